/*
 * Handles the user info screen's result codes: every code dismisses the progress and shows a
 * toast. Code 1 copies nicke_name into both the user data and its current user, and code 2
 * installs a loaded profile.
 */
package com.telmelia.dw.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.telmelia.dw.model.PersonalBean;

class UserInfoHandler extends Handler {

	final UserInfoActivity activity;

	UserInfoHandler(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0:// 修改失败
				activity.dismissProgress();
				Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
				break;
			case 1:// 修改成功
				try {
					activity.dismissProgress();
					Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
					activity.userData.setNickName(activity.nicke_name);
					activity.userData.getCurrentUser().setNickName(activity.nicke_name);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:// 加载成功
				try {
					activity.dismissProgress();
					Toast.makeText(activity, "加载成功", Toast.LENGTH_SHORT).show();
					// Code 2 expects msg.obj to be a PersonalBean. userInfo and selectFriend are
					// set first so that initAll, loadUserId and fillFormFields see them. An
					// exception here is only printed, after the success toast has already shown.
					PersonalBean personalBean = (PersonalBean) msg.obj;
					activity.userInfo = personalBean.getUserInfo();
					activity.selectFriend = personalBean.getSelectFriend();
					activity.initAll();
					activity.loadUserId();//初始化用户ID
					activity.fillFormFields();//填充表单
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 3:// 加载失败
				activity.dismissProgress();
				Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
				// A failed load still calls initAll, so the screen is set up without loaded data.
				activity.initAll();
				break;
			default:
				activity.dismissProgress();
				Toast.makeText(activity, "失败", Toast.LENGTH_SHORT).show();
				break;
		}
	}
}
