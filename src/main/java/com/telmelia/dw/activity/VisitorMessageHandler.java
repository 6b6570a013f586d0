/*
 * Receives results for VisitorActivity and updates its fields and views on the handler's looper.
 * Every message first dismisses the progress indicator, whatever its code. what 6 and 8 carry a
 * UserInfo in obj and fill the nickname, brief, head picture, userName and profile rows. 7 and 9
 * show a load-failed toast. Any other code only dismisses.
 */
package com.telmelia.dw.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.telmelia.dw.model.UserInfo;

/**
 * 消息类handler
 */
class VisitorMessageHandler extends Handler {
    final VisitorActivity activity;

    VisitorMessageHandler(VisitorActivity visitorActivity) {
        this.activity = visitorActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.dismissProgress();
        switch (msg.what) {
            case 6:
                UserInfo ui = (UserInfo) msg.obj;
                activity.nickName = ui.getNickName();
                activity.briefView.setText(ui.getBrief());
                activity.headPicture = ui.getHeadPicture();
                // userName is replaced with the name returned by the server. The add, love, talk
                // and update tasks later send this value.
                activity.userName = ui.getUserName();
                // Age is turned into a string by concatenation before fillProfile. The other
                // values are passed as UserInfo returns them.
                activity.fillProfile(ui.getAge() + "", ui.getHeight(), ui.getDegree(), ui.getHaveChild(), ui.getWeight(), ui.getBloodGroup(), ui.getNowStatus(), ui.getNation());
                break;
            case 7:
                Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
                break;
            case 8:
                UserInfo uii = (UserInfo) msg.obj;
                activity.nickName = uii.getNickName();
                activity.briefView.setText(uii.getBrief());
                activity.headPicture = uii.getHeadPicture();
                activity.userName = uii.getUserName();
                activity.fillProfile(uii.getAge() + "", uii.getHeight(), uii.getDegree(), uii.getHaveChild(), uii.getWeight(), uii.getBloodGroup(), uii.getNowStatus(), uii.getNation());
                break;
            case 9:
                Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
