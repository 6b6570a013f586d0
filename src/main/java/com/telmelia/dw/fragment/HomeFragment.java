/*
 * Runs a screen with a slideshow, a pull-to-refresh scroll area and a list of users, filled by
 * background runnables and Handlers that are each built with this fragment. onActivityCreated
 * calls loadData, and so does onResume when no current user id is known; loadData rebuilds the
 * views, adapter and refresh setup and, while the UserData flag is set, runs one version check.
 * LoadTask waits one second, inserts an empty vertical block at the top of ll_listparent and,
 * while currentPage is at most totalPages, starts loadRunnable again. The slideshow is stopped
 * when the fragment is hidden or destroyed.
 */
package com.telmelia.dw.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telmelia.dw.R;
import com.telmelia.dw.adapter.HomeAdapter;
import com.telmelia.dw.application.UserData;
import com.telmelia.dw.model.SelectFriend;
import com.telmelia.dw.model.UserInfo;
import com.telmelia.dw.model.Version;
import com.telmelia.dw.util.SharedPreferencesUtil;
import com.telmelia.dw.view.SlideShowView;
import com.telmelia.dw.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

	TitleView mTitleView = null;
	ListView mContentView = null;
	HomeAdapter mAdapter = null;
	List<UserInfo> userList = null;
	int totalPages = 0;
	int lastItem = 0;
	UserData userData = null;
	Integer isUp = null;
	SelectFriend selectFriend = null;
	ProgressDialog progressDialog;
	PullToRefreshScrollView mPullToRefreshView;
	private SlideShowView mSlideShowView;
	private ScrollView mScrollView;
	int currentPage = 0;//默认page
	
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_home, null);
		return rootView;
	}
	
	/**
	 * loadData calls initViews before it reads userData, because initViews is what assigns
	 * userData from the Application on this path.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		//取得标题栏
		mTitleView = (TitleView)getView().findViewById(R.id.title);
		//设置标题
		mTitleView.setTitle("正在加载...");
		//设置标题栏左事件
		mTitleView.setLeftButtonAction("", new EmptyTitleClickListener(this));
		//设置标题栏右事件
		mTitleView.setRightButtonAction("", new EmptyTitleActionListener(this));				
		//开始加载
		loadData();
	}	
	
	public void onResume() {
		super.onResume();
		// This path runs when UserData is missing or has no current user id; after saving the "ID"
		// from the private "config" preferences it calls loadData again, which starts another load
		// thread and rebuilds the adapter around a new empty list.
		if(null==userData||null==userData.getCurrentUserId()){
			try{
				SharedPreferences share = getActivity().getSharedPreferences("config",  Context.MODE_PRIVATE );
				userData = (UserData)getActivity().getApplication();
				String id = share.getString("ID", null);
				userData.setUserId(id);
				loadData();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	//开始加载数据
	private void loadData() {
		//初始化列表
		initViews();	
		//初始化内容
		initAdapter();	
		//初始化页信息
		if(null==userList || userList.isEmpty()) {
			//清零页索引
			currentPage=0;
		}
		//初始化刷新
		initRefresh();	
		//检查版本
		if(userData.isCheckVersion()) {
			//检查版本更新
			checkVersion();	
			//清除版本检测标志
			userData.setCheckVersion(false);
		}
	}
	
	//初始化列表
	private void initViews() {
		//获取内容列表
		mContentView = (ListView)getView().findViewById(R.id.lv_content);
		//取得幻灯片对象
		mSlideShowView = (SlideShowView)getView().findViewById(R.id.slideshowView);
		//绑定幻灯片单击
		mSlideShowView.setImageClick(new RankingListClickListener(this));
		//取得用户数据对象
		userData = (UserData)getActivity().getApplication();
		//开线程进行数据加载
		new Thread(initRunnable).start();
	}
	
	//新线程执行对象
	private Runnable initRunnable = new HomePersonalLoader(this);
	
	//建立适配器
	private void initAdapter() {		
		//列表项为对象 建立数据对象
		userList = new ArrayList<UserInfo>();					
		//新建适配器
		mAdapter = new HomeAdapter(getView().getContext(),userList);
		//关联适配器
		mContentView.setAdapter(mAdapter);
		//单击事件监听器
		mContentView.setOnItemClickListener(new HomeItemClickListener(this));
		//注册滚动监听
		mContentView.setOnScrollListener(new HomeScrollListener(this));	
	}
	
	//提示对话框
	void showMessage(String message){
		// Only the positive button gets a listener; the null negative listener still closes the
		// dialog when tapped.
		new AlertDialog.Builder(getActivity())  
        .setTitle("提示")  
        .setMessage(message) 
        .setPositiveButton("确定", new HomeDismissListener(this))  
        .setNegativeButton("取消", null)
        .show(); 
	}

	//提示对话框
	final void showNoRecommendDialog() {
		new AlertDialog.Builder(getActivity())  
        .setTitle("提示")  
        .setMessage("您设置的交友条件,暂无推荐。修改交友条件,获取更多推荐？") 
        .setPositiveButton("确定", new HomeUserInfoDialogListener(this))  
        .setNegativeButton("取消", null)
        .show(); 		
	}
	
	//vip会员的提示对话框
	final void showVipRecommendDialog(){
		new AlertDialog.Builder(getActivity())  
        .setTitle("提示")  
        .setMessage("普通会员暂时就这么多推荐,Vip会员会有更多推荐。充值Vip会员立即推荐？") 
        .setPositiveButton("确定", new HomeVipDialogListener(this))  
        .setNegativeButton("取消", null)
        .show(); 	
	}
		
	//初始化刷新机制
	private void initRefresh() {
		
		// Mode.BOTH lets the view be pulled from the top and from the bottom, and
		// HomeRefreshListener is called for both; the four labels set here are the texts shown
		// while pulling.
		mPullToRefreshView = (PullToRefreshScrollView)getView().findViewById(R.id.prs_sc);
		mPullToRefreshView.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新");
		mPullToRefreshView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		mPullToRefreshView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		mPullToRefreshView.getLoadingLayoutProxy().setReleaseLabel("松手刷新");
		mPullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRefreshView.setOnRefreshListener(new HomeRefreshListener(this));	
		//获取滚动层
		mScrollView = mPullToRefreshView.getRefreshableView();
	}	
	
	//根据参数构造页面
	private LinearLayout createContentLayout() {
		
		// Only an empty vertical layout is built; LoadTask calls this from its background thread
		// and then adds the result to the page.
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		return layout;
	}
	
	//保存交友条件
	void saveFriendFilter(SelectFriend friend) {
		// A null filter saves nothing; otherwise each of the eight criteria goes under its own
		// preference key, with ranges stored as separate start and end keys such as "age" and
		// "ageend".
		if(null!=friend) {
			SharedPreferencesUtil.putShared(getActivity(), "liveIn", friend.getLiveIn());
			SharedPreferencesUtil.putShared(getActivity(), "height", friend.getHeight());
			SharedPreferencesUtil.putShared(getActivity(), "heightend", friend.getHeightend());
			SharedPreferencesUtil.putShared(getActivity(), "age", friend.getAge());
			SharedPreferencesUtil.putShared(getActivity(), "ageend", friend.getAgeend());
			SharedPreferencesUtil.putShared(getActivity(), "degree", friend.getDegree());
			SharedPreferencesUtil.putShared(getActivity(), "degreeend", friend.getDegreeend());
			SharedPreferencesUtil.putShared(getActivity(), "monthlyIncome", friend.getMonthlyIncome());
		}
	}
	
	//加载推荐数据
	Runnable loadRunnable = new HomeRecommendLoader(this);
	
	//主线程收集结果
	@SuppressLint("HandlerLeak")
	Handler dataHandler = new HomeMessageHandler(this);	
	
	//推荐数据页面加载线程
	class LoadTask extends AsyncTask<Void,Void,LinearLayout> {
		
		@Override
		protected LinearLayout doInBackground(Void... params) {
			
			// layout stays null if the sleep is interrupted, and that null is what onPostExecute
			// then hands to showContent.
			LinearLayout layout = null;
			try {
				//暂停1秒
				Thread.sleep(1000);
				//模拟数据加入效果
				layout = createContentLayout();
		       
			} catch (InterruptedException e) {
				Log.e("msg","GetDataTask:"+e.getMessage());
			}
			return layout;
		}
		
		@Override
		protected void onPostExecute(LinearLayout result) {
			//显示新的数据
			showContent(result);
			super.onPostExecute(result);
		}
		
		//显示加载出来的数据
		protected void showContent(LinearLayout layout) {
			
			//由父级栏位添加子栏位
			LinearLayout body = (LinearLayout)getView().findViewById(R.id.ll_listparent);
			//添加到指定位置1.View 2.布局宽度和高度
			body.addView(layout, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			//转入后继加载
			if(currentPage<=totalPages){
				// The new block has just been inserted at index 0, above earlier ones; the next
				// load starts only while currentPage has not passed totalPages, so with totalPages
				// 3 a currentPage of 3 still loads and 4 stops.
				new Thread(loadRunnable).start();
			}
			//告诉刷新控件刷新完成
			mPullToRefreshView.onRefreshComplete();
		}
	}	
	
	//初始化版本检测对话框
	ProgressDialog checkDialog = null;
	
	//获取服务端版本号
	Handler checkHandler = new HomeVersionHandler(this);
		
	//创建新线程的目的是获取版本信息
	private Runnable checkRunnable = new VersionCheckTask(this);
	
	//保存服务端返回的版本信息
	Version version = null;
	
	//版本检测
	private void checkVersion() {
		
		// The progress dialog is put on screen before the thread starts, and it is kept in a field
		// rather than a local so it can be reached after this method returns.
		checkDialog = ProgressDialog.show(getActivity(), "提示", "正在检测...");//加载动画
		new Thread(checkRunnable).start();//开启一个线程方法
	}

	//用于提供升级是否确认
	protected void showUpgradeDialog() {
		
		new AlertDialog.Builder(getActivity())  
        .setTitle("升级提示")  
        .setMessage("检测到新版本确认升级？") 
        .setPositiveButton("确定", new HomeStartDownloadListener(this))  
        .setNegativeButton("取消", new HomeUpdateCancelListener(this))
        .show();
	}
	
	//下载更新包	
	Runnable upgradeRunnable = new ApkDownloadTask(this);
	
	//获取当前版本号
	final String getVersionName()  {
		//返回应用程序版本标签。
		String versionName = "";
		// Any Throwable, such as a missing package entry or a detached fragment, is swallowed and
		// "" is returned; otherwise the manifest versionName is returned, which is null if the
		// manifest declares none.
		try {
			//获取包管理器
			PackageManager pm = getActivity().getPackageManager();
			//检索应用程序的全部信息
			PackageInfo pi = pm.getPackageInfo(getActivity().getPackageName(), 0);
			//版本标签
			versionName = pi.versionName;
		} catch(Throwable th) {
			
		}
		return versionName ;
	}
	/**
	 * Both branches need mSlideShowView, so nothing happens before initViews has found it.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {//隐藏fragmen返回Home
		// The slideshow is released while this fragment is hidden and starts again when it shows.
		if(hidden && null!=mSlideShowView) {
			mSlideShowView.release();//根据标志进行线程关闭
		} else if(null!=mSlideShowView) {
			mSlideShowView.startAutoScroll();
		}
		super.onHiddenChanged(hidden);
	}
	@Override
	public void onDestroy() {
		// Releasing here also covers a fragment destroyed while visible, which onHiddenChanged
		// would not have stopped.
		if(null!=mSlideShowView){
			mSlideShowView.release();//根据标志进行线程关闭
		}
		super.onDestroy();
	}
}
