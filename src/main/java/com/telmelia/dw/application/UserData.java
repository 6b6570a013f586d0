package com.telmelia.dw.application;

import android.app.Application;
import android.view.View;

import com.telmelia.dw.model.User;
import com.telmelia.dw.model.UserInfo;

/**
 * 全局用户数据
 * The signed-in user's state, shared by every screen. userName and userId are the same account id
 * (the phone number).
 */
public class UserData extends Application {
	private String userName;
	private String sex;
	private User user;
	private UserInfo userInfo;
	private String headPicture;
	private String nickName;
	private boolean started = false;
	// HomeFragment checks the version once per launch and then clears this.
	private boolean checkVersion = true;
	private String orderNum;
	private String orderName;
	private View attachedView;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	// Not getUserId(): Context.getUserId() returns the system user's int id.
	public String getCurrentUserId() {
		return userName;
	}

	public void setUserId(String userId) {
		this.userName = userId;
	}

	public String getCurrentUserName() {
		return userName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	// Not getUser(): Context.getUser() returns the system UserHandle.
	public User getCurrentUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public String getHeadPicture() {
		return headPicture;
	}

	public void setHeadPicture(String headPicture) {
		this.headPicture = headPicture;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setStarted(boolean started) {
		this.started = started;
	}

	public boolean isCheckVersion() {
		return checkVersion;
	}

	public void setCheckVersion(boolean checkVersion) {
		this.checkVersion = checkVersion;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	// VipActivity names the order number orderNum, the other payments outTradeNo: one value.
	public void setOutTradeNo(String outTradeNo) {
		this.orderNum = outTradeNo;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	// 用户唯一标识: the profile upload sends it as the head picture, so it keeps the one on file.
	public String getUserKey() {
		return headPicture;
	}

	// The screen currently showing the user's data.
	public void attachView(View view) {
		this.attachedView = view;
	}
}
