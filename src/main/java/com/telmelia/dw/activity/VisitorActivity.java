/*
 * Shows another user's profile and offers greet, chat and like actions. When come equals
 * IntentConUtil.HF (互访), the intent carries the whole profile, and readIntentData copies it into
 * the views. The CustA, MineLoveA and PhotoWA entries pass only userName; for those, fetchRunnable
 * loads the profile on a new thread behind a progress dialog. initViews also starts the visitor
 * update and visitor add tasks on their own threads. handler is a VisitorMessageHandler built on
 * this activity, and fillProfile turns raw profile values into display text.
 */
package com.telmelia.dw.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telmelia.dw.R;
import com.telmelia.dw.application.UserData;
import com.telmelia.dw.util.IntentConUtil;
import com.telmelia.dw.util.URLConstantUtil;
import com.telmelia.dw.view.RoundCornerImageView;
import com.telmelia.dw.view.TitleView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 他人资料
 * @ClassName: VisitorActivity
 * @Description: 他人资料界面
 * 
 */
public class VisitorActivity extends BaseActivity {
	// Result codes of the add, love and update tasks; the handler acts on 6 to 9 only.
	static int MSG_ADD_SUCCESS = 1;
	static int MSG_ADD_FAILED = 0;
	static int MSG_UPDATE_SUCCESS = 2;
	static int MSG_UPDATE_FAILED = 3;
	static int MSG_LOVE_SUCCESS = 4;
	static int MSG_LOVE_FAILED = 5;

	/**
	 * 主标题栏控件
	 */
	private TitleView titleView = null;

	/**
	 * 访客昵称
	 */
	String nickName = null;
	/**
	 * 访客头像
	 */
	String headPicture = null;
	/**
	 * 简介
	 */
	TextView briefView = null;
	/**
	 * 访客头像显示控件
	 */
	private RoundCornerImageView headPicView = null;

	/**
	 * 图片加载器
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * 图片显示设置
	 */
	private DisplayImageOptions displayOptions = null;

	/**
	 * 年龄控件
	 */
	private TextView ageView = null;
	/**
	 * 身高控件
	 */
	private TextView heightView = null;
	/**
	 * 学历控件
	 */
	private TextView degreeView = null;
	/**
	 * 是否有小孩
	 */
	private TextView haveChildView = null;
	/**
	 * 体重
	 */
	private TextView weightView = null;

	/**
	 * 血型
	 */
	private TextView bloodGroupView = null;
	/**
	 * 现状
	 */
	private TextView nowStatusView = null;
	/**
	 * 民族
	 */
	private TextView nationView = null;
	
	/**
	 * 打招呼
	 */
	private Button sayButton = null;
	/**
	 * 聊一聊
	 */
	private Button talkButton = null;
	
	/**
	 * 用户名
	 */
	String userName = null;
	
    /**
     * 应用程序全局数据
     */
	UserData userData = null;
	
	/**
	 * 说话内容
	 */
	String extraText = null;
	
	/**
	 * 标签
	 */
	String[] choices = { "喜欢" };
	
	/**
	 * 微信API接口
	 */
	final IWXAPI wxApi = WXAPIFactory.createWXAPI(this,null);	

	/**
	 * 异步消息处理器
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new VisitorMessageHandler(this);
	
	/**
	 * 异步任务
	 */
	private Runnable fetchRunnable = new VisitorPersonalInfoLoadTask(this);
	/**
	 * 异步任务
	 */
	Runnable loveAddRunnable = new VisitorLoveAddTask(this);
	/**
	 * 异步任务
	 */
	private Runnable visitorAddRunnable = new VisitorAddTask(this);
	/**
	 * 异步任务
	 */
	private Runnable visitorUpdateRunnable = new VisitorUpdateTask(this);
	/**
	 * 异步任务
	 */
	Runnable talkAddRunnable = new VisitorTalkAddTask(this);
	/**
	 * 异步任务
	 */
	Runnable talkUpdateRunnable = new VisitorTalkUpdater(this);
	
	/**
	 * 进度框
	 */
	 private ProgressDialog progressDialog = null; 
	

	/**
	 * 标题栏
	 */
	@Override
	protected void initTitle() {
		// The title shows whatever nickName holds when this runs; the field starts as null, and
		// only the 互访 path of readIntentData sets it.
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle(nickName);
		titleView.setLeftButtonAction("返回", new VisitorBackListener(this));
		// The right button shows only the showaddress_add_bt image with empty text, and
		// VisitorRightListener handles its clicks.
		titleView.setRightButtonBackground(R.drawable.showaddress_add_bt);
		titleView.setRightButtonAction("", new VisitorRightListener(this));
	}
	
	/**
	 * 喜欢
	 */
	final void showChoiceDialog(){
	    // Lists the choices array (its one item is 喜欢) with nothing preselected, because of the
	    // -1. Picking an item goes to VisitorFriendDialogListener, and 取消 just closes the dialog.
	    new AlertDialog.Builder(this)
        .setTitle("提示")
        .setIcon(android.R.drawable.ic_dialog_info)
                .setSingleChoiceItems(choices, -1,
                        new VisitorFriendDialogListener(this))
        .setNegativeButton("取消",null).show();
	}
	

	/**
	 * 视图
	 */
	@Override
	protected void initViews() {
		// 简介
		briefView = (TextView) findViewById(R.id.tv_brief);
		//头像
		headPicView = (RoundCornerImageView) findViewById(R.id.iv_headpic_visitor);
		// 年龄
		ageView = (TextView) findViewById(R.id.tv_visitor_age);
		// 身高
		heightView = (TextView) findViewById(R.id.tv_visitor_height);
		// 学历
		degreeView = (TextView) findViewById(R.id.tv_visitor_degree);
		// 是否有小孩
		haveChildView = (TextView) findViewById(R.id.tv_visitor_havechild);
		// 体重
		weightView = (TextView) findViewById(R.id.tv_visitor_weight);
		// 血型
		bloodGroupView = (TextView) findViewById(R.id.tv_visitor_bloodGroup);
		// 现状
		nowStatusView = (TextView) findViewById(R.id.tv_visitor_nowStatus);
		// 民族
		nationView = (TextView) findViewById(R.id.tv_visitor_nation);
		//打招呼
		sayButton = (Button) findViewById(R.id.bt_visitor_say);
		//聊一聊
		talkButton = (Button) findViewById(R.id.bt_visitor_talk);
		
		//注册微信
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		
		//查看他人资料
		readIntentData();
		//初始化图片显示设置
		initImageOptions();	
		//取得应用程序全局数据
		userData = (UserData)getApplication();
		//异步读取数据
		new Thread(visitorUpdateRunnable).start();
		// Both tasks start after userData and userName are set, so each can read them; the two
		// threads run at the same time in no fixed order.
		new Thread(visitorAddRunnable).start();
	}

	/**
	 * 初始化图片显示设置
	 */
	private void initImageOptions(){
		// Images are cached in memory and on disc. The loading drawable shows while an image
		// loads, and loaderror shows for an empty URI or a failed load.
		displayOptions = new DisplayImageOptions.Builder()
    	.cacheInMemory(true)
		.cacheOnDisc(true)
		.showImageOnLoading(R.drawable.loading)
		.showImageForEmptyUri(R.drawable.loaderror)
		.showImageOnFail(R.drawable.loaderror)
		.build();
	}

	/**
	 * 设置布局
	 */
	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_visitor);
	}

	/**
	 * 设置监听
	 */
	@Override
	protected void initData() {
		//打招呼
		sayButton.setOnClickListener(this);
		//聊一聊
		talkButton.setOnClickListener(this);
	}


	/**
	 * 填充资料
	 * @param age 年龄
	 * @param height 身高
	 * @param degree 学历
	 * @param haveChild 是否有小孩
	 * @param weight 体重
	 * @param bloodGroup 血型
	 * @param nowStatus 现况
	 * @param nation 民族
	 */
	final void fillProfile(String age,String height,String degree,String haveChild,
			String weight,String bloodGroup,String nowStatus,String nation){
		
		//年龄转换
		if("null".equals(age)){
			// age falls back to "30" only for the text "null"; unlike the fields below, a real
			// null is not checked.
			age = "30";
		}
		//身高转换
		if(height==null||"null".equals(height)){
			height = "170";
		}
		// degree is a code from "0" to "5" that maps to a level name; any other value, null
		// included, stays 专科以下. For example, "2" gives 本科 and "9" gives 专科以下.
		String degreeC = "专科以下";
		if("0".equals(degree)){
			degreeC = "专科以下";
		}
		else if("1".equals(degree)){
			degreeC = "专科";
		}
		else if("2".equals(degree)){
			degreeC = "本科";
		}
		else if("3".equals(degree)){
			degreeC = "硕士";
		}
		else if("4".equals(degree)){
			degreeC = "博士";
		}
		else if("5".equals(degree)){
			degreeC = "博士以上";
		}
		
		//是否有小孩转换
		if(haveChild==null||"null".equals(haveChild)){
			// Each remaining field follows the same rule: null or the text "null" is replaced with
			// a fixed default before display.
			haveChild = "无孩子";
		}
		//体重
		if(weight==null||"null".equals(weight)){
			weight = "60";
		}
		//血型
		if(bloodGroup==null||"null".equals(bloodGroup)){
			bloodGroup = "O";
		}
		//现况
		if(nowStatus==null||"null".equals(nowStatus)){
			nowStatus = "离异";
		}
		//民族
		if(nation==null||"null".equals(nation)){
			nation = "汉族";
		}
		
		// Any exception while the views are set is printed, and the fields after the failing one
		// are left unchanged.
		try {
			//访客头像显示
			headPicView.setTag(URLConstantUtil.URLIMG+headPicture);
			// The image URI is URLIMG followed by headPicture; it is stored as the view's tag and
			// then read back from the tag for loading.
			imageLoader.displayImage(""+headPicView.getTag(), headPicView, displayOptions);

			//年龄
			ageView.setText(age);
			//身高
			heightView.setText(height);
			//学历
			degreeView.setText(degreeC);
			//是否有小孩
			haveChildView.setText(haveChild);
			//体重
			weightView.setText(weight);
			//血型
			bloodGroupView.setText(bloodGroup);
			//现况
			nowStatusView.setText(nowStatus);
			//民族
			nationView.setText(nation);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		// The greeting asks for confirmation and names nickName; only 确定 reaches
		// VisitorGreetDialogListener.
		case R.id.bt_visitor_say:
			//打招呼
        	new AlertDialog.Builder(this)
            .setTitle("打招呼")
		    .setMessage("你确定要和"+ nickName +"打招呼吗")
		    .setPositiveButton("确定",new VisitorGreetDialogListener(this))
		    .setNegativeButton("取消",null)
		    .show();
			break;
		case R.id.bt_visitor_talk:
			//聊一聊
			final EditText extraInput = new EditText(this);
		      // Each dialog gets a new EditText, which is handed to VisitorInputDialogListener so
		      // it can read the typed text when 确定 is pressed.
		      new AlertDialog.Builder(this)
		    .setTitle("聊一聊")
		    .setView(extraInput)
		    .setPositiveButton("确定",
		                new VisitorInputDialogListener(this,extraInput))
		     .setNegativeButton("取消",null)
		    .show();
			break;
		}
	}
	

	
	 /**
	  * 展示进度框
	  * @param signText 提示文字
	  */
	 private void showProgress(String signText){
	        // One ProgressDialog is created on first use and reused after that; each later call
	        // only changes its message and shows it again.
	        if(progressDialog==null){
	            progressDialog = new ProgressDialog(this);
	        }
	        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        progressDialog.setIndeterminate(false);
	        // The dialog cannot be cancelled, so it stays up until dismissProgress is called.
	        progressDialog.setCancelable(false);
	        progressDialog.setMessage(signText);
	        progressDialog.show();
	 }
	
	 /**
	  * 关闭进度框
	  */
	 final void dismissProgress(){
		 // The null check covers the 互访 path, where showProgress is never called.
		 if(progressDialog!=null){
			 progressDialog.dismiss();
		 }
	 }

	/**
	 * 读取传递过来的参数
	 */
	private void readIntentData(){
		// A come value that matches none of the four entries starts no fetch and leaves the views
		// at their layout text.
		try {
			//读取传递过来的参数
			Intent intent = getIntent();
			// Extras are read with getCharSequenceExtra plus "", so a missing extra becomes the
			// text "null", and the checks below rely on this. For example, with no age extra, age
			// is "null" and ageView keeps its layout text.
			String come = intent.getCharSequenceExtra("come")+"";
			// The 互访 entry brings the whole profile in the intent and starts no fetch, so no
			// progress dialog is shown.
			if(IntentConUtil.HF.equals(come)){//互访

				//昵称
				nickName = intent.getCharSequenceExtra("nickName")+"";
				//简介
				briefView.setText(intent.getCharSequenceExtra("brief"));
				
				//头像
				headPicture = intent.getCharSequenceExtra("headPicture")+"";
				//用户名
				userName = intent.getCharSequenceExtra("userName")+"";
				// Builds the head image URI the same way fillProfile does, from URLIMG and
				// headPicture through the view's tag.
				headPicView.setTag(URLConstantUtil.URLIMG+headPicture);
				imageLoader.displayImage(""+headPicView.getTag(), headPicView, displayOptions);

				//年龄
				String age = intent.getCharSequenceExtra("age")+"";
				// Unlike fillProfile, this shows values as received, with no defaults and no
				// degree code mapping; an empty value or "null" leaves the view untouched.
				if(!"null".equals(age)&&!"".equals(age)){
					ageView.setText(age);
				}
				
				//身高
				String height = intent.getCharSequenceExtra("height")+"";
				if(!"null".equals(height)&&!"".equals(height)){
					heightView.setText(height);
				}
				//学历
				String degree = intent.getCharSequenceExtra("degree")+"";
				if(!"null".equals(degree)&&!"".equals(degree)){
					degreeView.setText(degree);
				}
				//是否有小孩
				String havechild = intent.getCharSequenceExtra("havechild")+"";
				if(!"null".equals(havechild)&&!"".equals(havechild)){
					haveChildView.setText(havechild);
				}
				//体重
				String weight = intent.getCharSequenceExtra("weight")+"";
				if(!"null".equals(weight)&&!"".equals(weight)){
					weightView.setText(weight);
				}
				//血型
				String bloodGroup = intent.getCharSequenceExtra("bloodGroup")+"";
				if(!"null".equals(bloodGroup)&&!"".equals(bloodGroup)){
					bloodGroupView.setText(bloodGroup);
				}
				//现况
				String nowStatus = intent.getCharSequenceExtra("nowStatus")+"";
				if(!"null".equals(nowStatus)&&!"".equals(nowStatus)){
					nowStatusView.setText(nowStatus);
				}
				//民族
				String nation = intent.getCharSequenceExtra("nation")+"";
				if(!"null".equals(nation)&&!"".equals(nation)){
					nationView.setText(nation);
				}
			}else if(IntentConUtil.CustA.equals(come)){

				//用户名
				userName = intent.getCharSequenceExtra("userName")+"";
				//进度条显示
				showProgress("正在加载...");
				//异步读取数据
				new Thread(fetchRunnable).start();

			}else if(IntentConUtil.MineLoveA.equals(come)){//收藏进来的
				//用户名
				userName = intent.getCharSequenceExtra("userName")+"";	
				//进度条显示
				showProgress("正在加载...");
				//异步读取数据
				new Thread(fetchRunnable).start();
			}else if(IntentConUtil.PhotoWA.equals(come)){//照片墙进入

				//用户名
				userName = intent.getCharSequenceExtra("userName")+"";
				//进度条显示
				showProgress("正在加载...");
				//异步读取数据
				new Thread(fetchRunnable).start();
			}
		} catch (Exception e) {
			// The exception is printed, and whatever was set before the failure stays in place.
			e.printStackTrace();

		}
	}
}
