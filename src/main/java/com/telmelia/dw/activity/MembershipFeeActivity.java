/*
 * Static membership-fee page: it loads its layout under a 会员服务 title with a 返回 button.
 */
package com.telmelia.dw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.telmelia.dw.R;
import com.telmelia.dw.view.TitleView;

/**
 * 会员费用说明
 */
public class MembershipFeeActivity extends Activity {
	private TitleView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_membership);
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle("会员服务");
		titleView.setLeftButtonAction("返回", new MembershipFinishListener(this));
	}
}
