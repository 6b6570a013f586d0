package com.telmelia.dw.activity;

import android.os.Message;

import cn.smssdk.EventHandler;

/**
 * 注册,登录短信事件类
 * @ClassName: LoginSmsEventHandler  
 * @Description: 注册,登录短信事件类
 * 
 */
class LoginSmsEventHandler extends EventHandler {

    final LoginActivity activity;

		LoginSmsEventHandler(LoginActivity aActivity) {
		    super();
		    activity = aActivity;
		}

		@Override  
        public void afterEvent(int event, int result, Object data) {  
            // The event goes to smsHandler as a Message. arg1, arg2 and obj must match what
            // LoginSmsHandler reads.
            Message msg = new Message();  
            msg.arg1 = event;  
            msg.arg2 = result;  
            msg.obj = data;  
            activity.smsHandler.sendMessage(msg);  
        }  
    }
