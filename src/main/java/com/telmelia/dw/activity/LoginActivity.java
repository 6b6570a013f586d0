/*
 * Handles sign-in and sign-up on one screen. 登录 stores the phone in userName and runs
 * LoginPersonalLoader on a new thread behind a ProgressUtil dialog; 获取验证码 and 注册 go through
 * SMSSDK, whose events reach smsEventHandler only while the activity is resumed. LoginTask and
 * RegisterTask read userName, phoneNumber, password and sex from the activity's fields when they
 * run, so the values stored by the last click are the ones sent. A successful login saves the
 * credentials, fills UserData and replaces this screen with MainTabActivity; a successful
 * registration only records the sex.
 */
package com.telmelia.dw.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telmelia.dw.MainTabActivity;
import com.telmelia.dw.R;
import com.telmelia.dw.application.UserData;
import com.telmelia.dw.model.User;
import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.ProgressUtil;
import com.telmelia.dw.util.URLConstantUtil;
import com.telmelia.dw.view.TitleView;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.smssdk.SMSSDK;

/**
 * 登录、注册
 * Login with phone number and password; registration after the SMS code sent to the phone is
 * accepted.
 */
public class LoginActivity extends Activity implements View.OnClickListener {

	private TitleView titleView; // 标题视图
	private EditText phoneView; // 手机号
	private EditText passwordView; // 密码
	private EditText codeView; // 验证码
	RadioGroup sexGroup; // 性别
	/**
	 * agreed and sex are never assigned in this class after construction, and 注册 is refused until
	 * agreed is true and sex is non-null.
	 */
	boolean agreed = false; // 是否同意协议
	String sex = null; // 注册性别
	/**
	 * The login phone and the registration phone are kept in separate fields, so a code request
	 * does not overwrite the login account.
	 */
	String userName = null; // 登录手机号
	String phoneNumber = null; // 注册手机号
	private String password = null;

	private LoginSmsEventHandler smsEventHandler = new LoginSmsEventHandler(this);
	@SuppressLint("HandlerLeak")
	LoginHandler mainHandler = new LoginHandler(this);
	@SuppressLint("HandlerLeak")
	LoginSmsHandler smsHandler = new LoginSmsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle("登录");
		phoneView = (EditText) findViewById(R.id.et_phone);
		passwordView = (EditText) findViewById(R.id.et_password);
		codeView = (EditText) findViewById(R.id.et_code);
		sexGroup = (RadioGroup) findViewById(R.id.rg_sex);
		sexGroup.setOnCheckedChangeListener(new LoginGenderListener(this));
		((CheckBox) findViewById(R.id.cb_agree)).setOnCheckedChangeListener(new LoginCheckListener(this));
		findViewById(R.id.bt_login).setOnClickListener(this);
		findViewById(R.id.bt_get_code).setOnClickListener(this);
		findViewById(R.id.bt_register).setOnClickListener(this);
		findViewById(R.id.bt_protocol).setOnClickListener(this);
		findViewById(R.id.bt_forget).setOnClickListener(this);
	}

	// 短信回调只交给前台的界面
	@Override
	protected void onResume() {
		super.onResume();
		SMSSDK.registerEventHandler(smsEventHandler);
	}

	@Override
	protected void onPause() {
		SMSSDK.unregisterEventHandler(smsEventHandler);
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		String phone = phoneView.getText().toString().trim();
		// password is read for every button, including 协议 and 忘记密码, so it always matches the box
		// at the last click.
		password = passwordView.getText().toString();
		switch (v.getId()) {
		case R.id.bt_login:
			if (phone.length() == 0 || password.length() == 0) {
				Toast.makeText(this, "请输入手机号和密码", Toast.LENGTH_SHORT).show();
				return;
			}
			userName = phone;
			ProgressUtil.getProgress(this, "正在登录...");
			new Thread(new LoginPersonalLoader(this)).start();
			break;
		case R.id.bt_get_code:
			if (phone.length() == 0) {
				Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
				return;
			}
			phoneNumber = phone;
			SMSSDK.getVerificationCode(phone);
			break;
		case R.id.bt_register:
			// The checks run in this order, so with nothing filled in the user sees only the
			// agreement prompt. The code box is not checked here.
			if (!agreed) {
				Toast.makeText(this, "请同意用户协议", Toast.LENGTH_SHORT).show();
			} else if (sex == null) {
				Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
			} else if (phone.length() == 0 || password.length() == 0) {
				Toast.makeText(this, "请输入手机号和密码", Toast.LENGTH_SHORT).show();
			} else {
				// Overwrites the number saved by 获取验证码, so RegisterTask sends the number that was
				// in the box when 注册 was pressed.
				phoneNumber = phone;
				SMSSDK.submitVerificationCode(phone, codeView.getText().toString().trim());
			}
			break;
		case R.id.bt_protocol:
			startActivity(new Intent(this, ProtocolActivity.class));
			break;
		case R.id.bt_forget:
			startActivity(new Intent(this, ForgetActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * 登录
	 */
	class LoginTask extends AsyncTask<String, Integer, User> {
		@Override
		protected User doInBackground(String... params) {
			try {
				List<NameValuePair> list = new ArrayList<NameValuePair>();
				list.add(new BasicNameValuePair("userName", userName));
				list.add(new BasicNameValuePair("password", password));
				String json = HttpConnectUtil.connect(URLConstantUtil.URLLogin, list);
				// Only the user entry of the reply map is used. A null reply and a missing entry
				// both give null, which is shown as 手机号或密码错误.
				Map<String, User> map = new Gson().fromJson(json, new UserMapTypeToken(this).getType());
				return map == null ? null : map.get("user");
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(User user) {
			if (user == null) {
				Toast.makeText(LoginActivity.this, "手机号或密码错误", Toast.LENGTH_SHORT).show();
				return;
			}
			SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
			// commit writes synchronously, so ID, PWD and isRemember are saved before
			// MainTabActivity starts.
			sp.edit().putString("ID", userName).putString("PWD", password).putBoolean("isRemember", true).commit();
			UserData userData = (UserData) getApplication();
			userData.setUser(user);
			userData.setUserName(userName);
			// setUserName and setUserId write the same UserData field, so both store the login
			// phone.
			userData.setUserId(userName);
			startActivity(new Intent(LoginActivity.this, MainTabActivity.class));
			// Finishing removes the login screen from the back stack, so Back from MainTabActivity
			// does not return here.
			finish();
		}
	}

	/**
	 * 注册
	 */
	class RegisterTask extends AsyncTask<String, Integer, Map<String, Object>> {
		@Override
		protected Map<String, Object> doInBackground(String... params) {
			try {
				List<NameValuePair> list = new ArrayList<NameValuePair>();
				list.add(new BasicNameValuePair("userName", phoneNumber));
				list.add(new BasicNameValuePair("password", password));
				list.add(new BasicNameValuePair("sex", sex));
				String json = HttpConnectUtil.connect(URLConstantUtil.URLRegister, list);
				return new Gson().fromJson(json, new ObjectMapTypeToken(this).getType());
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(Map<String, Object> result) {
			if (result != null && "true".equals(result.get("success"))) {
				Toast.makeText(LoginActivity.this, "注册成功，请登录", Toast.LENGTH_SHORT).show();
				// On success only the sex is saved; the password is not stored until a later
				// login.
				getSharedPreferences("config", MODE_PRIVATE).edit().putString("SEX", sex).commit();
			} else {
				// Concatenating an empty string turns a msg of any type into text. Without a map
				// or a msg, the generic 注册失败 is shown.
				Toast.makeText(LoginActivity.this, result != null && result.get("msg") != null ? result.get("msg") + "" : "注册失败",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
