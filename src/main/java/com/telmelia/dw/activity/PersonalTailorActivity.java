/*
 * Offers two actions: the consult button shows a confirm/cancel dialog with a placeholder message,
 * and the book button opens PersonalTPayActivity. The buttons found in initViews get their click
 * listener in initData, so initViews must run first.
 */
package com.telmelia.dw.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.telmelia.dw.R;
import com.telmelia.dw.view.TitleView;

public class PersonalTailorActivity extends BaseActivity {

	private TitleView titleView = null;
	private Button consultButton = null;	//咨询按钮
	private Button bookButton = null;	//预约按钮
	@Override
	protected void initTitle() {
		/**
		 * 初始化标题
		 */
		// 获取标题对象
		titleView = (TitleView) findViewById(R.id.title);
		// 设置标题
		titleView.setTitle("私人定制");
		// 设置标题左按钮
		titleView.setLeftButtonAction("返回", new PersonalTailorBackListener(this));
	}

	@Override
	protected void initViews() {
		consultButton = (Button) findViewById(R.id.bt_personalt_consult);
		bookButton = (Button) findViewById(R.id.bt_personalt_book);
	}

	@Override
	protected void setLayout() {
		this.setContentView(R.layout.activity_personaltailor);
	}

	@Override
	protected void initData() {
		consultButton.setOnClickListener(this);
		bookButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// super.onClick runs before the id is matched.
		super.onClick(v);
		switch (v.getId()) {
		 case R.id.bt_personalt_consult:
			 showConsultDialog();
			break;
		 case R.id.bt_personalt_book:
			startActivity(new Intent(this,PersonalTPayActivity.class));
			break;
		}
	}

	/**
	 * 显示提示对话框
	 */
	private void showConsultDialog() {
		// The dialog is built and shown at once; what each button does is left to the two listener
		// objects made from this activity.
		new AlertDialog.Builder(this)
				.setTitle("联系红娘")
				.setMessage("敬请期待！")
				.setPositiveButton("确定",
						new PersonalTailorConfirmListener(this))
				.setNegativeButton("取消",
						new PersonalTailorCancelListener(this)).show();
	}
}
