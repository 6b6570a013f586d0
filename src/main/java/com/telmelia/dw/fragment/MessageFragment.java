/*
 * Fills a pull-to-refresh list of TalkMap entries for the current user. onActivityCreated takes
 * UserData from the Application and finds lv_message; initRefreshList then starts refreshRunnable
 * on a new thread, puts a TalkListAdapter over talkList and registers the click and refresh
 * listeners. refreshHandler and refreshRunnable are built with this fragment when it is
 * constructed. RefreshTalkTask waits one second, then only asks the adapter to redraw and ends the
 * refresh animation.
 */
package com.telmelia.dw.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telmelia.dw.R;
import com.telmelia.dw.adapter.TalkListAdapter;
import com.telmelia.dw.application.UserData;
import com.telmelia.dw.model.TalkMap;
import com.telmelia.dw.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends Fragment {

	private final int messageType = 2;
	TitleView mTitle = null;
	PullToRefreshListView mContent = null;
	TalkListAdapter mAdapter = null;
	int pageIndex = 0;//页索引
	int pageCount = 0;//切个分页总数
	List<TalkMap> talkList = null;
	UserData mUserData = null;
	private int state = 0;
		
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_message, null);
		return rootView;
	}
	
	public void onActivityCreated(Bundle savedInstanceState) {
		// initList must run before initRefreshList, because initRefreshList configures mContent.
		super.onActivityCreated(savedInstanceState);
		//取得标题栏
		mTitle = (TitleView)getView().findViewById(R.id.title);
		//设置标题
		mTitle.setTitle("正在加载...");
		//设置标题栏左事件
		mTitle.setLeftButtonAction("", new MessageTitleClickListener(this));
		//设置标题栏右事件
		mTitle.setRightButtonAction("", new MessageTitleListener(this));				
		//初始化数据
		initUserData();				
		//初始化列表
		initList();
		//初始化列表项
		initRefreshList();
	}
	
	public void onResume() {
		super.onResume();
		// This path runs only when UserData or its current user id is missing; it puts back the
		// saved "ID" but does not start the talk list load again.
		if(null==mUserData||null==mUserData.getCurrentUserId()){
			try{
				SharedPreferences share = getActivity().getSharedPreferences("config",  Context.MODE_PRIVATE );
				mUserData = (UserData)getActivity().getApplication();
				String id = share.getString("ID", null);
				mUserData.setUserId(id);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	//无消息时的提示对话框
	final void showEmptyDialog() {
		
		// Either button closes the dialog; only the positive one also runs a listener built with
		// this fragment.
		new AlertDialog.Builder(getActivity())  
        .setTitle("提示")  
        .setMessage("暂无消息") 
        .setPositiveButton("确定", new ConfirmDismissListener(this))  
        .setNegativeButton("取消", null)
        .show(); 			
	}
	
	//提示对话框
	final void showMessage(String title) {
		
		new AlertDialog.Builder(getActivity())  
        .setTitle("提示")  
        .setMessage(title) 
        .setPositiveButton("确定", new CancelDismissListener(this))  
        .setNegativeButton("取消", null)
        .show(); 	
	}

	//初始化用户数据，取得保存的用户数据
	private void initUserData() {
		mUserData = (UserData)getActivity().getApplication();
	}
	
	//初始化列表
	private void initList() {
		//取得列表对象
		mContent = (PullToRefreshListView)getView().findViewById(R.id.lv_message);
	}
	
	/**
	 * The list uses Mode.BOTH, so MessagePullToRefreshListener is called for pulls from either
	 * end.
	 */
	private void initRefreshList() {
		//加载我的消息：有谁联系我
		new Thread(refreshRunnable).start();
		//列表项为列表对象
		talkList = new ArrayList<TalkMap>();
		//新建适配器
		mAdapter = new TalkListAdapter(getView().getContext(), talkList);
		//关联适配器
		mContent.setAdapter(mAdapter);
		//绑定单击事件
		mContent.setOnItemClickListener(new ChatItemClickListener(this));
		//支持刷新机制
		mContent.setMode(PullToRefreshBase.Mode.BOTH);
		//设置滚动条更新机制
		mContent.setOnRefreshListener(new MessagePullToRefreshListener(this));
	}

	//联系我的刷新对象
	@SuppressLint("HandlerLeak")
	Handler refreshHandler = new MessageListHandler(this);
	
	//刷新执行过程
	private Runnable refreshRunnable = new LoadTalkListTask(this);
	
	class RefreshTalkTask extends AsyncTask<Void,Void,String> {
		
		@Override
		protected String doInBackground(Void... params) {
			
			try {
				// An interrupted sleep is ignored, and the fixed string is still returned.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				
			}
			
			// The returned text is passed to finishRefresh, which does not use it.
			return "Added after refresh...I add";
		}	

		@Override
		protected void onPostExecute(String result) {
			//实现刷新
			finishRefresh(result);
			super.onPostExecute(result);
		}
		
		//实现刷新的方法
		protected void finishRefresh(String result) {
			
			// notifyDataSetChanged redraws from whatever talkList holds now; onRefreshComplete is
			// what takes the list out of its refreshing state.
			mAdapter.notifyDataSetChanged();//通知数据适配器数据改变
			mContent.onRefreshComplete();//通知滚动条部件刷新完成		
		}
	}	
}
