/*
 * Reads out_trade_no, body and total_fee from the launching intent and prints them as a three-line
 * summary under a 微信支付 title.
 */
package com.telmelia.dw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.telmelia.dw.R;
import com.telmelia.dw.view.TitleView;

/**
 * 微信支付
 * The screen an order opens for WeChat Pay: it shows the order.
 */
public class PayWXActivity extends Activity {
	private TitleView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_paywx);
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle("微信支付");
		titleView.setLeftButtonAction("返回", new WXPayBackListener(this));
		// A missing string extra prints as null and a missing total_fee as 0.0, giving for example
		// 金额：0.0元.
		Intent intent = getIntent();
		((TextView) findViewById(R.id.tv_wx_order)).setText("订单号：" + intent.getStringExtra("out_trade_no")
				+ "\n商品：" + intent.getStringExtra("body") + "\n金额：" + intent.getDoubleExtra("total_fee", 0) + "元");
	}
}
