/*
 * Shows a grid of ranking entries through PhotoWallAdapter and offers a button that opens
 * RankingDetailActivity. The adapter starts on an empty list. initTitle sets a loading title and
 * starts the fetch runnable on a new thread. onDestroy calls the adapter's cancelLoading as the
 * screen goes away.
 */
package com.telmelia.dw.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.telmelia.dw.R;
import com.telmelia.dw.adapter.PhotoWallAdapter;
import com.telmelia.dw.application.UserData;
import com.telmelia.dw.model.PageBean;
import com.telmelia.dw.model.RankingList;
import com.telmelia.dw.view.TitleView;

import java.util.ArrayList;

public class RankingListActivity extends BaseActivity {

	GridView gridView;
	PhotoWallAdapter rankingAdapter;

	TitleView titleView = null;
	private Button saveButton = null;
	UserData userData = null;
	PageBean<RankingList> rankingPage = null; // 排行榜分页数据
	@SuppressLint("HandlerLeak")
	Handler handler = new RankingListHandler(this);
	private Runnable loadRunnable = new RankingListFetcher(this);
	
	@Override
	protected void setLayout() {
		this.setContentView(R.layout.activity_rankinglist);
	}

	@Override
	protected void initViews() {
		saveButton = (Button) findViewById(R.id.bt_ranklist_save);
		userData = (UserData) this.getApplication();

		gridView = (GridView) findViewById(R.id.photo_wall);
		ArrayList<RankingList> list = new ArrayList<RankingList>();
		// Starts empty and the grid is attached at once, so it shows nothing until entries are
		// added.
		rankingAdapter = new PhotoWallAdapter(this, 0, list, gridView);
		gridView.setAdapter(rankingAdapter);
	}

	@Override
	protected void initTitle() {
		/**
		 * 初始化标题
		 */
		// 获取标题对象
		titleView = (TitleView) findViewById(R.id.title);
		// 设置标题
		titleView.setTitle("正在加载...");
		// 设置标题左按钮
		titleView.setLeftButtonAction("返回", new RankingListBackListener(this));
		// The load runs off the UI thread and is started again on each initTitle call.
		new Thread(loadRunnable).start();
	}

	@Override
	protected void initData() {
		saveButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the save button is handled; any other id does nothing.
		switch (v.getId()) {
		
		case R.id.bt_ranklist_save:
			startActivity(new Intent(this,RankingDetailActivity.class));
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// super.onDestroy runs first, then cancelLoading is called on the adapter on every
		// destroy.
		super.onDestroy();
		// 退出时停止加载
		rankingAdapter.cancelLoading();
	}
	
}
