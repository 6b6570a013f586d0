/*
 * Pays one order through Alipay. onCreate reads out_trade_no, body and total_fee from the intent,
 * shows them and starts PayAliAccountCheckTask behind a progress dialog. pay() builds the order
 * string, signs it with RsaSigner and runs AliPayRunnable with the signed string behind a second
 * dialog. ExternalFragment is placed into the fl_buy container on every creation.
 */
package com.telmelia.dw.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.TextView;

import com.telmelia.dw.R;
import com.telmelia.dw.pay.ali.ExternalFragment;
import com.telmelia.dw.pay.ali.RsaSigner;
import com.telmelia.dw.view.TitleView;

import java.net.URLEncoder;

/**
 * 支付宝支付
 * Checks the Alipay account, then pays the order named by the extras out_trade_no, total_fee and
 * body; PayAliResultHandler opens ResultActivity with the outcome.
 */
public class PayAliActivity extends FragmentActivity {
	// 商户PID、收款账号、商户私钥：由商户填写
	private static final String PARTNER = "YOUR_ALIPAY_PARTNER";
	private static final String SELLER = "YOUR_ALIPAY_SELLER";
	private static final String RSA_PRIVATE = "YOUR_ALIPAY_RSA_PRIVATE_KEY";

	private TitleView titleView;
	ProgressDialog progressDialog = null;
	String outTradeNo = null;
	String body = null;
	private double totalFee = 0;

	@SuppressLint("HandlerLeak")
	Handler handler = new PayAliResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_payali);
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle("支付宝支付");
		titleView.setLeftButtonAction("返回", new PayAliFinishListener(this));
		getSupportFragmentManager().beginTransaction().add(R.id.fl_buy, new ExternalFragment()).commit();
		Intent intent = getIntent();
		outTradeNo = intent.getStringExtra("out_trade_no");
		body = intent.getStringExtra("body");
		// A missing total_fee gives 0, while a missing out_trade_no stops setup below with an
		// error dialog and no account check.
		totalFee = intent.getDoubleExtra("total_fee", 0);
		if (outTradeNo == null) {
			new AlertDialog.Builder(this).setTitle("提示").setMessage("订单信息有误")
					.setPositiveButton("确定", new PayAliDialogListener(this)).show();
			return;
		}
		((TextView) findViewById(R.id.tv_ali_order)).setText("订单号：" + outTradeNo + "\n商品：" + body + "\n金额：" + totalFee + "元");
		progressDialog = ProgressDialog.show(this, "提示", "正在检查支付宝账户...");
		new Thread(new PayAliAccountCheckTask(this)).start();
	}

	/**
	 * 签名订单并调用支付，在后台线程执行
	 */
	void pay() {
		String orderInfo = getOrderInfo();
		String sign = RsaSigner.sign(orderInfo, RSA_PRIVATE);
		try {
			// Concatenating "" turns a null signature into the text null before encoding. If
			// encoding throws, the raw signature is used.
			sign = URLEncoder.encode(sign + "", "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The signature is appended after the signed fields, so the signed text is exactly
		// orderInfo.
		String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
		progressDialog = ProgressDialog.show(this, "提示", "正在支付...");
		new Thread(new AliPayRunnable(this, payInfo)).start();
	}

	private String getOrderInfo() {
		// Each value is wrapped in double quotes, and body fills both subject and body. For
		// example, out_trade_no A1, body 会员 and totalFee 30 give
		// …&out_trade_no="A1"&subject="会员"&body="会员"&total_fee="30.0"…, because the double prints
		// with one decimal.
		return "partner=\"" + PARTNER + "\"&seller_id=\"" + SELLER + "\"&out_trade_no=\"" + outTradeNo
				+ "\"&subject=\"" + body + "\"&body=\"" + body + "\"&total_fee=\"" + totalFee
				+ "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
	}
}
