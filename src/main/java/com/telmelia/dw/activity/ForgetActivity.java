/*
 * Resets a forgotten password in two steps on one screen: 获取验证码 asks SMSSDK to send a code to the
 * entered phone, and 提交 submits that phone and code back to SMSSDK. SMSSDK events reach
 * smsEventHandler, which is registered only between onResume and onPause. UpdatePasswordTask posts
 * phone and password to the update-password URL and, on success, opens LoginActivity and finishes
 * this screen. phone and password are activity fields that every click reads again, so the task
 * sends whatever the last click stored.
 */
package com.telmelia.dw.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telmelia.dw.R;
import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;
import com.telmelia.dw.view.TitleView;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.smssdk.SMSSDK;

/**
 * 忘记密码
 * The new password is saved once the SMS code sent to the phone is accepted.
 */
public class ForgetActivity extends Activity implements View.OnClickListener {

	private TitleView titleView; // 标题视图
	private EditText phoneView;
	private EditText codeView;
	private EditText passwordView;
	private ProgressDialog progressDialog = null;
	String phone = null; // 手机号
	private String password = null;

	private ForgetSmsEventHandler smsEventHandler = new ForgetSmsEventHandler(this);
	@SuppressLint("HandlerLeak")
	ForgetHandler handler = new ForgetHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forget);
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle("忘记密码");
		titleView.setLeftButtonAction("返回", new ForgetBackListener(this));
		phoneView = (EditText) findViewById(R.id.et_phone);
		codeView = (EditText) findViewById(R.id.et_code);
		passwordView = (EditText) findViewById(R.id.et_password);
		findViewById(R.id.bt_get_code).setOnClickListener(this);
		findViewById(R.id.bt_submit).setOnClickListener(this);
	}

	// 短信回调只交给前台的界面
	@Override
	protected void onResume() {
		super.onResume();
		// Registered after super.onResume and removed in onPause before super.onPause, so each
		// resume adds one registration and each pause removes it.
		SMSSDK.registerEventHandler(smsEventHandler);
	}

	@Override
	protected void onPause() {
		SMSSDK.unregisterEventHandler(smsEventHandler);
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		// Both buttons read the phone and password first. The phone check applies to either button
		// and the password check only to 提交, so a code can be requested while the password box is
		// empty.
		phone = phoneView.getText().toString().trim();
		password = passwordView.getText().toString();
		if (phone.length() == 0) {
			Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (v.getId() == R.id.bt_submit && password.length() == 0) {
			Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
			return;
		}
		// The dialog is kept in a field so dismissDialog can close it later; onClick itself never
		// closes it.
		progressDialog = ProgressDialog.show(this, "提示", "正在提交...");
		if (v.getId() == R.id.bt_get_code) {
			SMSSDK.getVerificationCode(phone);
		} else {
			SMSSDK.submitVerificationCode(phone, codeView.getText().toString().trim());
		}
	}

	void dismissDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 修改密码
	 */
	class UpdatePasswordTask extends AsyncTask<String, Integer, Map<String, Object>> {
		@Override
		protected Map<String, Object> doInBackground(String... params) {
			try {
				List<NameValuePair> list = new ArrayList<NameValuePair>();
				list.add(new BasicNameValuePair("userName", phone));
				list.add(new BasicNameValuePair("password", password));
				String json = HttpConnectUtil.connect(URLConstantUtil.URLUpdatePassword, list);
				return new Gson().fromJson(json, new ForgetMapTypeToken(this).getType());
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(Map<String, Object> result) {
			// Success needs a non-null map whose success entry equals the string "true". Any other
			// value, a missing entry or a null map shows 密码修改失败 and keeps this screen open.
			if (result != null && "true".equals(result.get("success"))) {
				Toast.makeText(ForgetActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
				startActivity(new Intent(ForgetActivity.this, LoginActivity.class));
				finish();
			} else {
				Toast.makeText(ForgetActivity.this, "密码修改失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
