/*
 * Shows the signed-in user's profile page: nickname, avatar, VIP mark and verification label from
 * the UserData application object, plus menu rows that open other activities, a feedback dialog,
 * an update check and logout. Network and upload work runs in Runnable fields started on fresh
 * Threads, and results come back through the Handler fields built with this fragment. Avatar
 * changes go through PhotoPicker and PhotoIntentHelper, whose callbacks here base64-encode the
 * chosen image and start the upload task. A missing profile is fetched from the server on first
 * display and on resume.
 */
package com.telmelia.dw.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telmelia.dw.R;
import com.telmelia.dw.activity.AboutActivity;
import com.telmelia.dw.activity.CustomerActivity;
import com.telmelia.dw.activity.DynamicActivity;
import com.telmelia.dw.activity.MineLoveActivity;
import com.telmelia.dw.activity.MoonActivity;
import com.telmelia.dw.activity.PersonalTailorActivity;
import com.telmelia.dw.activity.UserInfoActivity;
import com.telmelia.dw.activity.VipActivity;
import com.telmelia.dw.application.UserData;
import com.telmelia.dw.cutphoto.BitmapUtil;
import com.telmelia.dw.cutphoto.CropResultListener;
import com.telmelia.dw.cutphoto.PhotoIntentHelper;
import com.telmelia.dw.cutphoto.PhotoPicker;
import com.telmelia.dw.model.User;
import com.telmelia.dw.model.UserInfo;
import com.telmelia.dw.model.Version;
import com.telmelia.dw.util.SharedPreferencesUtil;
import com.telmelia.dw.util.URLConstantUtil;
import com.telmelia.dw.view.RoundCornerImageView;
import com.telmelia.dw.view.TitleView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class MineFragment extends Fragment implements CropResultListener, View.OnClickListener{
	// 标题
	private TitleView titleView = null;
	// 主体内容
	private Button exitButton = null;
	RoundCornerImageView headPicView = null;
	TextView realNameStatus = null;
	// 关于
	private LinearLayout aboutLayout = null;
	// 升级
	private LinearLayout upLayout = null;
	// 建议
	private LinearLayout adviceLayout = null;
	// 动态
	private LinearLayout dynamicLayout = null;
	// 客服
	private LinearLayout customerLayout = null;
	// 收藏
	private LinearLayout mineLoveLayout = null;
	// 会员
	private LinearLayout vipLayout = null;
    // 私人裁缝
	private LinearLayout personalTailorLayout = null;
	
	private Button detailButton = null;
	private Button takePhotoButton = null;
    private Button writeButton = null;
	
    TextView nicknameView = null;
    
    PhotoPicker picker;
    
    String userId = null;
    
    ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions = null;
	ProgressDialog progressDialog;
	
    /**
     * Positions 0 and 1 are the indexes AlbumChoiceListener receives from the choice dialog.
     */
    String[] photoChoices = { "相册", "拍照" };
    int uploadSuccessCode = 2;
    String userImagePath = "img/user";
    
    String headFileName = null;
    String uploadImage = null;
    
    
    UserData userData = null;
    
    String phone = null;
    String adviceText = null;
    Integer isUp = null;
    ImageView levelRoleIcon = null;

	/**
	 * Each Handler and Runnable below is built once per fragment with a reference to it, so every
	 * Thread started from one of these fields reuses the same Runnable object.
	 */
	@SuppressLint("HandlerLeak")
	Handler imageHandler = new UserInfoHandler(this);
	private Runnable userInfoLoader = new LoadPersonalInfoTask(this);

	// 头像上传
	private Runnable uploadHeadTask = new UploadHeadPictureTask(this);
	Runnable uploadHeadNameTask = new UploadHeadNameTask(this);
	private ProgressDialog loadingDialog = null;

	// 反馈
	@SuppressLint("HandlerLeak")
	Handler submitHandler = new MineResultHandler(this);
	private Runnable submitTask = new SubmitFeedbackTask(this);

	// 版本检测
	ProgressDialog checkDialog = null;
	Handler checkHandler = new VersionCheckHandler(this);

	// 版本检测线程
	private Runnable checkTask = new FetchVersionTask(this);
	Version latestVersion = null;
	Runnable upgradeTask = new DownloadApkTask(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null root drops the root element's layout_* attributes, since no parent
		// is given to build LayoutParams from.
		return inflater.inflate(R.layout.fragment_mine, null);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// initTitle and initViews call getView(), which is set once onCreateView has returned;
		// initViews must also come before the profile check because it assigns userData.
		super.onActivityCreated(savedInstanceState);
		// 初始化标题
		initTitle();
		// 初始化界面控件
		initViews();
		// 加载用户信息
		if (userData.getUserInfo() != null) {
			showUserInfo();
		} else {
			loadUserInfoFromServer();
		}
		// launchCamera and pickFromAlbum dereference picker, so it must be set before those paths
		// can be reached.
		picker = new PhotoPicker(getActivity());
		initDisplayOptions();
		// 初始化退出方法
		bindExitListener();
		bindClickListeners();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Unlike onActivityCreated, a profile without a head picture also counts as missing here
		// and triggers a reload.
		if (userData.getUserInfo() != null && userData.getHeadPicture()!=null && userData.getHeadPicture().length()>0) {
			showUserInfo();
		} else {
			// userId falls back to the "ID" value kept by SharedPreferencesUtil when the
			// application object had none.
			if(userId==null||"".equals(userId)){
				userId = SharedPreferencesUtil.get(
						getActivity(), "ID");
			}
			loadUserInfoFromServer();
		}
	}

	private void initDisplayOptions() {
		// Images are cached in memory and on disk; the three drawables cover loading, an empty URI
		// and a failed load.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.showImageOnLoading(R.drawable.loading)
				.showImageForEmptyUri(R.drawable.loadnull)
				.showImageOnFail(R.drawable.loaderror)
				.build();
	}

	/**
	 * Looks up every view by id from the inflated layout and reads the current user id;
	 * realNameStatus starts blank until showUserInfo sets it.
	 */
	private void initViews() {
		exitButton = (Button) getView().findViewById(R.id.bt_exit);
		headPicView = (RoundCornerImageView) getView().findViewById(R.id.iv_mi_headpic_id);
		// 关于
		aboutLayout = (LinearLayout) getView().findViewById(R.id.ll_about);
		// 升级
		upLayout = (LinearLayout) getView().findViewById(R.id.ll_up);
		// 建议
		adviceLayout = (LinearLayout) getView().findViewById(R.id.ll_advice);
		// 动态
		dynamicLayout = (LinearLayout) getView().findViewById(R.id.ll_dynamic);
		// 客服
		customerLayout = (LinearLayout) getView().findViewById(R.id.ll_customer);
		//收藏
		mineLoveLayout = (LinearLayout) getView().findViewById(R.id.ll_minelove);
		// 会员
		vipLayout = (LinearLayout) getView().findViewById(R.id.ll_vip);
		// 私人裁缝
		personalTailorLayout = (LinearLayout) getView().findViewById(R.id.ll_personaltailor);
		// 详情按钮
		detailButton = (Button) getView().findViewById(R.id.bt_detail);
		nicknameView = (TextView) getView().findViewById(R.id.tv_nikename);
		realNameStatus = (TextView) getView().findViewById(R.id.tv_realpic);
		levelRoleIcon = (ImageView) getView().findViewById(R.id.iv_levelRole);
		

		//照相按钮
		takePhotoButton = (Button) getView().findViewById(R.id.bt_takephoto);
		//写日记按钮
		writeButton = (Button) getView().findViewById(R.id.bt_write);

		// The application must be a UserData instance, or this cast throws ClassCastException.
		userData = (UserData) getActivity().getApplication();
		userId = userData.getCurrentUserId();
		realNameStatus.setText("");
	}

	/**
	 * All these views share this fragment's onClick, which dispatches on view id; the exit button
	 * gets its own listener in bindExitListener.
	 */
	private void bindClickListeners() {
		aboutLayout.setOnClickListener(this);
		upLayout.setOnClickListener(this);
		// 反馈
		adviceLayout.setOnClickListener(this);
        //动态分享
		dynamicLayout.setOnClickListener(this);
		//客服
		customerLayout.setOnClickListener(this);
		//收藏
		mineLoveLayout.setOnClickListener(this);
		vipLayout.setOnClickListener(this);
		//私人裁缝
		personalTailorLayout.setOnClickListener(this);
		//详情按钮
		detailButton.setOnClickListener(this);
		//昵称
		nicknameView.setOnClickListener(this);
		//头像
		headPicView.setOnClickListener(this);
		//选择照片按钮
		takePhotoButton.setOnClickListener(this);
		//跳转至写日记界面按钮
		writeButton.setOnClickListener(this);
	}

	private void initTitle() {
		titleView = (TitleView) getView().findViewById(R.id.title);
		titleView.setTitle("我的");
		// Both title buttons get empty labels; their actions live in MineTitleClickListener and
		// MineTitleListener.
		titleView.setLeftButtonAction("", new MineTitleClickListener(this));
		titleView.setRightButtonAction("", new MineTitleListener(this));
	}
	private void bindExitListener() {
		exitButton.setOnClickListener(new ExitClickListener(this));
	}

	/**
	 * 加载个人资料（服务器）
	 */
	private void loadUserInfoFromServer() {
		userData.attachView(getView());
		userData.attachView(getView());
		// Each call starts a new Thread on the same userInfoLoader, so calls that overlap run it
		// concurrently.
		Thread thread = new Thread(userInfoLoader);
		thread.start();
	}

	private void showUserInfo() {
		try {
			userData.attachView(getView());
			userData.attachView(getView());
			if (userData != null) {
				nicknameView.setText(userData.getNickName());
				String headPath = userData.getHeadPicture();
				// An empty or missing head path asks the user to set a photo instead of loading an
				// image.
				if (headPath == null || "".equals(headPath)) {
					showNoAvatarDialog();
				} else {
					// The tag keeps the full URL, URLIMG plus the stored path, and the next call
					// reads it back as the address to load.
					headPicView.setTag(URLConstantUtil.URLIMG
							+ headPath);
					imageLoader.displayImage(headPicView.getTag()+"",
							headPicView, displayOptions);
				}
				// 会员标识及审核状态
				UserInfo userInfo = userData.getUserInfo();
				// getLevelRole()+"" turns the role into text, so a null role becomes "null" and
				// matches neither; role 3 becomes "3", giving a red nickname and the vip
				// background.
				if ("2".equals(userInfo.getLevelRole()+"")
						|| "3".equals(userInfo.getLevelRole()+"")) {
					nicknameView.setTextColor(Color.RED);
					levelRoleIcon.setBackgroundResource(R.drawable.vip);
				}
				// isVerify 0, 1, 2 and 3 map to unverified, blank, not the person and under
				// review; null or any other value shows the upload prompt.
				if (userInfo.getIsVerify() != null
						&& userInfo.getIsVerify() == 0) {
					realNameStatus.setText("未审核");
				} else if (userInfo.getIsVerify() != null
						&& userInfo.getIsVerify() == 1) {
					realNameStatus.setText("");
				} else if (userInfo.getIsVerify() != null
						&& userInfo.getIsVerify() == 2) {
					realNameStatus.setText("非本人");
				} else if (userInfo.getIsVerify() != null
						&& userInfo.getIsVerify() == 3) {
					realNameStatus.setText("正在审核");
				} else {
					realNameStatus.setText("点击上传");
				}
			}
		} catch (Exception e) {
			// Any exception is only printed, so views set before it keep their new values and
			// later ones stay unchanged.
			e.printStackTrace();
		}
	}

	/**
	 * Clears the isRemember flag in the private "config" preferences, then blanks the user id and
	 * user on UserData; commit() writes synchronously before returning.
	 */
	protected void logout() {
		// 清除记住登录标志
		SharedPreferences preferences = getActivity().getSharedPreferences(
				"config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("isRemember", false);
		editor.commit();
		UserData userData = (UserData) getActivity().getApplication();
		//清除ID
		userData.setUserId(null);
		// The cast on null selects the setUser overload that takes a User.
		userData.setUser((User)null);
	}

	@Override
	public void onClick(View v) {
		// Avatar and take-photo both open the same source chooser; the advice row opens a text
		// dialog and the upgrade row starts checkUpdate, while the other rows just start their
		// activity.
		switch (v.getId()) {
		
		case R.id.iv_mi_headpic_id:
			showPhotoChoiceDialog();
			break;
		case R.id.bt_detail://详情
			startActivity(new Intent(getActivity(), UserInfoActivity.class));
			break;
		case R.id.bt_takephoto:
			showPhotoChoiceDialog();
			break;
		case R.id.bt_write://写日记
			startActivity(new Intent(getActivity(), MoonActivity.class));
			break;
			//私人裁缝
		case R.id.ll_personaltailor:
			startActivity(new Intent(getActivity(), PersonalTailorActivity.class));
			
			break;
			//会员
		case R.id.ll_vip:
			startActivity(new Intent(getActivity(), VipActivity.class));
			
			break;
        //收藏	
		case R.id.ll_minelove:
			startActivity(new Intent(getActivity(), MineLoveActivity.class));			
			break;
			
		
		// 客服
		case R.id.ll_customer:
			
			startActivity(new Intent(getActivity(), CustomerActivity.class));
			break;
		case R.id.ll_dynamic:
			startActivity(new Intent(getActivity(), DynamicActivity.class));
			break;
		// 反馈
		case R.id.ll_advice:
			showSuggestionDialog();
			break;
		case R.id.ll_up:
			checkUpdate();
			break;
		case R.id.ll_about:
			startActivity(new Intent(getActivity(), AboutActivity.class));
			break;
			
			default:
			break;
		}
	}

	final void showPhotoChoiceDialog() {
		// Initial choice -1 leaves no item checked; picking an item is handled by
		// AlbumChoiceListener, and OK and Cancel only close the dialog.
		new AlertDialog.Builder(getActivity())
				.setTitle("选择")
				.setSingleChoiceItems(photoChoices, -1,
						new AlbumChoiceListener(this))
				.setPositiveButton("确定", null).setNegativeButton("取消", null)
				.show();
	}

	/**
	 * 未上传头像提示窗口
	 */
	final void showNoAvatarDialog() {
		// Confirming goes to CancelUploadDialogListener; cancel only closes the dialog.
		new AlertDialog.Builder(getActivity())
				.setTitle("提示")
				.setMessage("您尚未设置形象照片，确定设置吗？")
				.setPositiveButton("确定", new CancelUploadDialogListener(this))
				.setNegativeButton("取消", null).show();
	}

	/**
	 * 照相
	 */
	final void launchCamera() {
		picker.refresh();
		picker.enable = true;
		// With compress false, onImageCropped is the callback that encodes and uploads the result.
		picker.compress = false;
		startActivityForResult(
				PhotoIntentHelper.buildCameraIntent(picker),
				PhotoIntentHelper.REQUEST_CAMERA);
	}

	/**
	 * 相册
	 */
	final void pickFromAlbum() {
        // The album path needs mounted external storage; otherwise only a long toast is shown.
        if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) // 检查SD卡是否存在
			{
		picker.refresh();
		picker.enable = true;
		picker.compress = false;
		startActivityForResult(
				PhotoIntentHelper.buildAlbumIntent(picker),
				PhotoIntentHelper.REQUEST_ALBUM);
			}
        else
        	Toast.makeText(getActivity().getApplicationContext(),
				"请确认是否插入SD卡", Toast.LENGTH_LONG).show();
	}

	private void showSuggestionDialog() {
		// The EditText is passed to FeedbackDialogListener, which runs when OK is pressed.
		EditText view = new EditText(getActivity());
		new AlertDialog.Builder(getActivity())
				.setTitle("建议内容")
				.setView(view)
				.setPositiveButton("确定",
						new FeedbackDialogListener(this, view))
				.setNegativeButton("取消", null).show();
	}

	/**
	 * 提交意见反馈
	 */
	final void submitAdvice() {
		// The loading dialog cannot be dismissed with back, so hideLoading has to be called when
		// the submit result arrives.
		showLoading("正在提交...");
		Thread thread = new Thread(submitTask);
		thread.start();
	}

	private void showLoading(String message) {
		// One dialog is created lazily and reused; each call resets its style and message before
		// showing it.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(getActivity());
		}
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 设置风格为圆形进度条
		loadingDialog.setIndeterminate(false); // 设置进度条是否为不明确
		loadingDialog.setCancelable(false); // 设置进度条是否可以按退回键取消
		loadingDialog.setMessage(message);
		loadingDialog.show();
	}

	final void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		// PhotoIntentHelper receives this fragment as the listener for camera, album and crop
		// results.
		PhotoIntentHelper.handleResult(this, reqCode, resultCode,
				data);
		if (reqCode == 1) {
			Log.e("MineFragment", "");
		}
	}

	@Override
	public void onDestroy() {
		PhotoIntentHelper.release();
		super.onDestroy();
	}

	@Override
	public PhotoPicker getPhotoPicker() {
		return picker;
	}

	/**
	 * Encodes the bitmap as quality-100 JPEG and returns its Base64 text, or null for a null
	 * bitmap or an IOException. Base64.DEFAULT inserts a line break every 76 output characters; n
	 * bytes give 4*ceil(n/3) characters before those breaks, e.g. 300 bytes become 400 characters.
	 */
	public static String bitmapToBase64(Bitmap bitmap) {

		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

				baos.flush();
				baos.close();

				byte[] bitmapBytes = baos.toByteArray();
				result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (baos != null) {
					baos.flush();
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public void onImageCropped(Uri uri) {
		Log.d("MineFragment", "Crop Uri in path: " + uri.getPath());
		try {
			// 压缩模式下由 onImageCompressed 负责上传
			if (!picker.compress) {
				// Clearing both ImageLoader caches drops every cached image, not only the avatar,
				// so later loads fetch again.
				imageLoader.clearDiskCache();
				imageLoader.clearMemoryCache();
				uploadImage = bitmapToBase64(BitmapUtil.decodeUri(
						getActivity(), uri));
				// The preview is set at once, before the upload result is known.
				headPicView.setImageBitmap(BitmapUtil.decodeUri(getActivity(),
						uri));
				if (uploadImage != null || "".equals(uploadImage) || "null".equals(uploadImage)) {
					showLoading("正在上传...");
					Thread thread = new Thread(uploadHeadTask);
					thread.start();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onImageCompressed(Uri uri) {
		Log.d("MineFragment", "onCompressed Uri in path: " + uri.getPath());
		try {
			// Same steps as onImageCropped but with no compress check, so every call encodes,
			// previews and uploads the image.
			imageLoader.clearDiskCache();
			imageLoader.clearMemoryCache();
			uploadImage = bitmapToBase64(BitmapUtil.decodeUri(
					getActivity(), uri));
			headPicView.setImageBitmap(BitmapUtil.decodeUri(getActivity(),
					uri));
			if (uploadImage != null || "".equals(uploadImage) || "null".equals(uploadImage)) {
				showLoading("正在上传...");
				Thread thread = new Thread(uploadHeadTask);
				thread.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCropCancelled() {
		Toast.makeText(getActivity(), "取消!", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onCropFailed(String message) {
		Toast.makeText(getActivity(), "失败: " + message, Toast.LENGTH_LONG).show();
	}

	@Override
	public void startIntentForResult(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}

	private void checkUpdate() {
		// checkDialog is stored in a field; ProgressDialog.show displays it right away, and it
		// stays until something dismisses it.
		checkDialog = ProgressDialog.show(getActivity(), "提示", "正在检测...");
		Thread thread = new Thread(checkTask);
		thread.start();
	}

	/**
	 * 有更新版本提示
	 */
	protected void showUpgradeDialog() {
		// OK goes to StartDownloadListener and cancel to UpdateCancelListener.
		new AlertDialog.Builder(getActivity())
				.setTitle("升级提示")
				.setMessage("检测到新版本确认升级？")
				.setPositiveButton("确定", new StartDownloadListener(this))
				.setNegativeButton("取消", new UpdateCancelListener(this))
				.show();
	}

	// 获取当前版本号
	final String getVersionName() {
		// Returns the installed versionName, or "" when the package lookup throws, since every
		// Throwable is swallowed.
		String version = "";
		try {
			PackageManager manager = getActivity().getPackageManager();
			PackageInfo info = manager.getPackageInfo(getActivity()
					.getPackageName(), 0);
			version = info.versionName;
		} catch (Throwable e) {
		}
		return version;
	}
}
