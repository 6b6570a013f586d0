package com.telmelia.dw.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 聊天数据获取结果，后台线程交互
 * */
class ChatHandler extends Handler{

	final ChatActivity owner;

	ChatHandler(ChatActivity activity) {
        owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    	super.handleMessage(msg);
    	// Every load branch dismisses the loading dialog, if one exists, and restores the nickname,
    	// so the screen never stays in its loading state. 2 and 3 report a sent message.
    	switch (msg.what) {
    	case 0://————————————失败
    		if (owner.loadingDialog != null)
    			owner.loadingDialog.dismiss();
    		owner.nickNameView.setText(owner.nickName);
    		Toast.makeText(owner, "获取失败", Toast.LENGTH_SHORT).show();
    		break;
    	case 1: //————————————成功
    		if (owner.loadingDialog != null)
    			owner.loadingDialog.dismiss();
    		owner.nickNameView.setText(owner.nickName);
    		// Only what 1 shows messages; 0 and any other load code toast a failure.
    		owner.showMessages();
    		break;
    	case 2://————————————发送成功（ChatSendRunnable）
    		break;
    	case 3://————————————发送失败（ChatSendRunnable）
    		Toast.makeText(owner, "发送失败", Toast.LENGTH_SHORT).show();
    		break;
    	default://————————————失败
    		if (owner.loadingDialog != null)
    			owner.loadingDialog.dismiss();
    		owner.nickNameView.setText(owner.nickName);
    		Toast.makeText(owner, "获取失败", Toast.LENGTH_SHORT).show();
    		break;
    	}
    }
}
