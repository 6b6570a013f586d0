/*
 * Receives the Messages built by LoginSmsEventHandler, with arg1 as the SMS event, arg2 as the
 * result and obj as the data. A result of -1 counts as success: it may start a RegisterTask, and
 * events 3 and 2 each get a toast. Any other result treats data as a Throwable, prints it and
 * shows a verification code error toast.
 */
package com.telmelia.dw.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

/**
 * 注册，登录异步消息处理器类
 * @ClassName: LoginSmsHandler  
 * @Description: 注册，登录异步消息处理器类
 * 
 */
class LoginSmsHandler extends Handler{

    final LoginActivity activity;

	LoginSmsHandler(LoginActivity aActivity) {
	    super();
	    activity = aActivity;
	}
        @Override  
        public void handleMessage(Message msg) {  
            super.handleMessage(msg);  
            int event = msg.arg1;  
            int result = msg.arg2;  
            Object data = msg.obj;  
            Log.e("event", "event=" + event);  
            if (result == -1) {   
                //返回数据中包含手机号时执行注册
                if (("" + data).indexOf(activity.phoneNumber) >= 0) {  
                    // The registration check runs before the event toasts and does not depend on
                    // them, so one message can both start registration and show a toast.
                    activity.new RegisterTask().execute("");  
                }  
                if(event==3){//提交验证码成功  
                    Toast.makeText(activity.getApplicationContext(), "提交验证码成功",   
                            Toast.LENGTH_SHORT).show();  
                } else if (event == 2) {  
                    Toast.makeText(activity.getApplicationContext(), "验证码已经发送",   
                            Toast.LENGTH_SHORT).show();  
                }  
            } else{ 
                ((Throwable)data).printStackTrace();
                Toast.makeText(activity, "验证码错误",   
                        Toast.LENGTH_SHORT).show(); 
                
            }  
        }  
    }
