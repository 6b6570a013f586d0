/*
 * Drives a screen with a title bar, a head picture and three actions, each with a button and a
 * label. After the view exists, onActivityCreated wires the title bar, takes the shared UserData
 * from the Application, builds image options, binds the six action views and starts loadRunnable
 * on a new thread. The Runnable and Handler fields are all built with this fragment when it is
 * constructed, so they exist before any loading starts. Every click goes through onClick, which
 * checks the user's level first: "2" or "3" opens the praise, chat or gift confirmation dialog,
 * and any other level opens the VIP prompt.
 */
package com.telmelia.dw.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telmelia.dw.R;
import com.telmelia.dw.application.UserData;
import com.telmelia.dw.model.UserInfo;
import com.telmelia.dw.view.RoundCornerImageView;
import com.telmelia.dw.view.TitleView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AcrossFragment extends Fragment implements View.OnClickListener{

	TitleView mTitle = null;
	RoundCornerImageView headPic;
	private Button btn_priase;
	private Button btn_talk;
	private Button btn_songcaili;
	private TextView tv_priase;
	private TextView tv_talk;
	private TextView tv_songcaili;
	List<UserInfo> userList = null;//用户列表
	int pageIndex = 0;//页索引
	int pageCount = 0;//切个分页总数
	ImageLoader imageLoader = ImageLoader.getInstance();//图片加载器
	DisplayImageOptions options = null;//图片加载选项
	String userId = null;
	static int ADD_TALK_SUCCESS=1;
	static int ADD_TALK_FAIL=0;

	//请求码定义
	static int UPDATE_TALK_SUCCESS=2;
	static int UPDATE_TALK_FAIL=3;
	UserData mUserData = null;//用户信息
	String talkContent = null;//当前消息内容
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Inflating with a null parent means the root's layout attributes from fragment_across are
		// not applied as layout params; the fragment manager attaches the returned view itself.
		View rootView = inflater.inflate(R.layout.fragment_across, null);
		return rootView;
	}
	public void onActivityCreated(Bundle savedInstanceState) {
		// mUserData is assigned before bindViews and startLoading, so the loader thread and the
		// click handling find it set; getView() is usable here because onCreateView has already
		// returned the root.
		super.onActivityCreated(savedInstanceState);
		//取得标题栏
		mTitle = (TitleView)getView().findViewById(R.id.title);
		//设置标题
		mTitle.setTitle("正在加载...");
		//设置标题栏左事件
		mTitle.setLeftButtonAction("", new AcrossTitleLeftListener(this));
		//设置标题栏右事件
		mTitle.setRightButtonAction("", new AcrossTitleRightListener(this));
		//初始化数据
		mUserData = (UserData)getActivity().getApplication();
		//初始化图片加载选项
		initDisplayOptions();
		//绑定元素
		bindViews();		
		//开始加载
		startLoading();
	}	
	public void onResume() {
		super.onResume();
		// onActivityCreated runs before onResume and already sets mUserData, so this path runs
		// only while mUserData is still null; it puts back the "ID" saved in the private "config"
		// preferences, which is null if none was stored.
		if(null==mUserData) {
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
	private void initDisplayOptions() {
		// Images are cached in memory and on disc, with separate placeholder drawables while
		// loading, for an empty URI and after a failure.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
					.cacheOnDisc(true).showImageOnLoading(R.drawable.loading)
					.showImageForEmptyUri(R.drawable.loadnull)
					.showImageOnFail(R.drawable.loaderror).build();
	}

	//绑定元素
	private void bindViews() {
	headPic = (RoundCornerImageView)getView().findViewById(R.id.iv_headpic_id);
	//顶！按钮绑定
	btn_priase =(Button)getView().findViewById(R.id.bt_priase);
	tv_priase = (TextView)getView().findViewById(R.id.tv_priase);
	//聊一聊 按钮绑定
	btn_talk = (Button)getView().findViewById(R.id.bt_talk);
	tv_talk = (TextView)getView().findViewById(R.id.tv_talk);
	//送彩礼按钮绑定
	btn_songcaili = (Button) getView().findViewById(R.id.bt_songcaili);
	tv_songcaili = (TextView) getView().findViewById(R.id.tv_songcaili);
	//顶！事件
	btn_priase.setOnClickListener(this);
	tv_priase.setOnClickListener(this);
	//聊一聊事件
	btn_talk.setOnClickListener(this);
	tv_talk.setOnClickListener(this);
	//送彩礼事件
	btn_songcaili.setOnClickListener(this);
	tv_songcaili.setOnClickListener(this);
	}
	
	//执行加载
	private void startLoading() {
		new Thread(loadRunnable).start();
	}
		
	//加载推荐数据
	private Runnable loadRunnable = new AcrossRecommendLoader(this);
	
	//获取推荐数据
	Handler handler = new RandomUserHandler(this);
	
	//聊一聊对话框
	private void showChatDialog() {
		
		// The EditText is final so the confirm listener gets the same instance that holds whatever
		// the user typed.
		final EditText txt = new EditText(getActivity());
		new AlertDialog.Builder(getActivity())
		.setTitle("聊一聊")
		.setView(txt)
		.setPositiveButton("确定", new AcrossCommentDialogListener(this,txt))
		.setNegativeButton("取消", null)
		.show();
	}

	//获取下一执行线程对象
	Runnable sendTalkRunnable = new AcrossSendTalkTask(this);
	
	//处理发送结果
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new AcrossMessageHandler(this);
	
	//刷新执行过程
	Runnable updateTalkRunnable = new AcrossUpdateTalkTask(this);
	
	//顶消息对话框		
	private void showPraiseDialog() {
		
		new AlertDialog.Builder(getActivity())
		.setTitle("提示")
		.setMessage("+1")
		.setPositiveButton("确定", new AcrossPraiseConfirmListener(this))
		.setNegativeButton("取消", null)
		.show();	
	}
	
	//送彩礼讯息对话框
	private void showGiftDialog(){
		new AlertDialog.Builder(getActivity())  
        .setTitle("提示")  
        .setMessage("确认要送彩礼吗") 
        .setPositiveButton("确定", new AcrossGiftConfirmListener(this))  
        .setNegativeButton("取消", null)
        .show(); 
	}
	
	//用户不是Vip会员时的对话框
	private void showVipDialog() {
		new AlertDialog.Builder(getActivity())  
        .setTitle("提示")  
        .setMessage("您不是Vip会员,不能联系邂逅的缘分。充值Vip会员立即联系？") 
        .setPositiveButton("确定", new AcrossVipDialogListener(this))  
        .setNegativeButton("取消", null)
        .show(); 
	}
	@Override
	public void onClick(View v) {
		
		
		// Appending an empty string turns the level into text so it can be compared with "2" and
		// "3"; for example, a level of 1 on any of the six views leads to showVipDialog.
		String level = mUserData.getUserInfo().getLevelRole()+"";//区分vip会员
		// Each button and its label are separate cases with identical bodies; any other id matches
		// no case and does nothing.
		switch(v.getId()) {
		//顶
		case R.id.bt_priase:
			if("2".equals(level)||"3".equals(level)) {
				showPraiseDialog();//显示“顶”对话框	
			}else {
				showVipDialog();
			}	
			break;
			
		case R.id.tv_priase:
			if("2".equals(level)||"3".equals(level)) {
				showPraiseDialog();//显示“顶”对话框	
			}else {
				showVipDialog();
			}	
			break;
		//聊一聊	
		case R.id.bt_talk:
			if("2".equals(level)||"3".equals(level)) {
				showChatDialog();//显示聊一聊对话框
			}else {
				showVipDialog();
			}	
			break;	
		case R.id.tv_talk:
			if("2".equals(level)||"3".equals(level)) {
				showChatDialog();//显示聊一聊对话框
			}else {
				showVipDialog();
			}	
			break;

		//送彩礼	
		case R.id.bt_songcaili:
			if("2".equals(level)||"3".equals(level)) {
				showGiftDialog();//显示送彩礼讯息对话框
			}else {
				showVipDialog();
			}	
			break;	
		case R.id.tv_songcaili:
			if("2".equals(level)||"3".equals(level)) {
				showGiftDialog();//显示送彩礼讯息对话框
			}else {
				showVipDialog();
			}	
			break;				
		}
	}

}
