/*
 * Runs on the main thread and turns imageHandler messages into profile UI changes. Loaded user
 * data fills the nickname, avatar, VIP marking and verification label. It is also copied into
 * fragment.userData, which the upload tasks later read for the head-picture path. Upload success
 * closes loading and starts the name update.
 */
package com.telmelia.dw.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.telmelia.dw.R;
import com.telmelia.dw.model.UserInfo;
import com.telmelia.dw.util.URLConstantUtil;

/**
 * Handles code 1 from LoadPersonalInfoTask, with a UserInfo or null in obj. It also handles the
 * upload-success code fragment.uploadSuccessCode; 0, a failed upload or load, closes the loading
 * dialog. Other codes are ignored.
 */
class UserInfoHandler extends Handler {

	final MineFragment fragment;

	UserInfoHandler(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			try {
				UserInfo userInfo = (UserInfo) msg.obj;
				// A null UserInfo still clears the nickname and loads the avatar from URLIMG
				// alone.
				fragment.nicknameView.setText(userInfo == null ? "" : userInfo.getNickName());
				String headPicture = userInfo == null ? "" : userInfo.getHeadPicture();
				fragment.headPicView.setTag(URLConstantUtil.URLIMG + headPicture);
				// The tag holds the full image URL, and displayImage reads it back as the address
				// to load.
				fragment.imageLoader.displayImage(fragment.headPicView.getTag() + "", fragment.headPicView, fragment.displayOptions);
				// 设置头像
				if (userInfo != null) {
					// A profile without a head picture prompts the no-avatar dialog, and userData
					// then gets a null path, so the upload tasks take their fallback branches.
					if (userInfo.getHeadPicture() == null) {
						fragment.showNoAvatarDialog();
					}
					fragment.userData.setHeadPicture(userInfo.getHeadPicture());
					fragment.userData.setNickName(userInfo.getNickName());
					fragment.userData.setUserInfo(userInfo);
					// levelRole 2 or 3 turns the nickname red and shows the VIP icon; other roles
					// leave the views unchanged.
					if ((userInfo.getLevelRole() != null && userInfo.getLevelRole() == 2)
							|| (userInfo.getLevelRole() != null && userInfo.getLevelRole() == 3)) {
						fragment.nicknameView.setTextColor(Color.RED);
						fragment.levelRoleIcon.setBackgroundResource(R.drawable.vip);// vip
					}
					// isVerify maps 0 to "未审核", 1 to blank, 2 to "非本人" and 3 to "正在审核". Null or
					// any other value shows "点击上传".
					if (userInfo.getIsVerify() != null && userInfo.getIsVerify() == 0) {
						fragment.realNameStatus.setText("未审核");
					} else if (userInfo.getIsVerify() != null && userInfo.getIsVerify() == 1) {
						fragment.realNameStatus.setText("");
					} else if (userInfo.getIsVerify() != null && userInfo.getIsVerify() == 2) {
						fragment.realNameStatus.setText("非本人");
					} else if (userInfo.getIsVerify() != null && userInfo.getIsVerify() == 3) {
						fragment.realNameStatus.setText("正在审核");
					} else {
						fragment.realNameStatus.setText("点击上传");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (msg.what == fragment.uploadSuccessCode) {
			fragment.hideLoading();
			// After a picture upload succeeds, uploadHeadNameTask starts on a new thread.
			new Thread(fragment.uploadHeadNameTask).start();
		} else if (msg.what == 0) {
			fragment.hideLoading();
		}
	}
}
