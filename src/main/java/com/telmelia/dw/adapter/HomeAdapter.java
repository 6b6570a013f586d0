/*
 * Backs the home list of user profile cards. The constructor turns UserInfo objects into
 * string-keyed maps, and getView reads those keys back into a cached view holder. Degree,
 * verification and level codes become labels, colours and a badge icon. Each clickable view gets a
 * fresh listener object that holds this adapter and the row position. The dialog methods build the
 * confirm dialogs for talk, praise, gift and report, each handing its confirm action to a listener
 * object. The status constants, the three task runnables and homeHandler are all built with a
 * reference to this adapter.
 */
package com.telmelia.dw.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmelia.dw.R;
import com.telmelia.dw.application.UserData;
import com.telmelia.dw.model.UserInfo;
import com.telmelia.dw.util.URLConstantUtil;
import com.telmelia.dw.view.RoundCornerImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeAdapter extends BaseAdapter implements OnClickListener {
	/**
	 * Rows are maps keyed by view names, such as tv_age and iv_headpic, and getView looks up these
	 * same keys, so both sides must change together.
	 */
	List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	Context context = null;
	
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	String talkContent = null;

	UserData userData = null;

	String pendingUserName = null;
	
	/**
	 * Result codes from 0 to 5, one success and one failure value each for adding a talk, updating
	 * a talk and submitting a complaint.
	 */
	static int TALK_ADD_SUCCESS = 1;
	static int TALK_ADD_FAILED = 0;
	static int TALK_UPDATE_SUCCESS = 2;
	static int TALK_UPDATE_FAILED = 3;
	static int COMPLAINT_SUCCESS = 4;
	static int COMPLAINT_FAILED = 5;

	/**
	 * Each task and the handler are created once per adapter and get this adapter passed in.
	 */
	Runnable talkAddTask = new TalkAddTask(this);
	Runnable talkStatusTask = new TalkStatusTask(this);
	Runnable complaintTask = new ComplaintSubmitTask(this);

	@SuppressLint("HandlerLeak")
	Handler homeHandler = new ResultHandler(this);
	
	/**
	 * This constructor leaves context, options and userData null and builds no items.
	 */
	public HomeAdapter(){
		
	}

	public HomeAdapter(Context context, List<UserInfo> userInfos) {

		this.context = context;
		// The cast needs the application object to be a UserData instance, or construction throws
		// ClassCastException.
		userData = (UserData) context.getApplicationContext();
		// Unlike the other list adapters, this one keeps images only in the disk cache, not in
		// memory.
		options = new DisplayImageOptions.Builder().cacheInMemory(false)
				.cacheOnDisc(true).showImageOnLoading(R.drawable.loading)
				.showImageForEmptyUri(R.drawable.loadnull)
				.showImageOnFail(R.drawable.loaderror).build();
		buildItems(userInfos);
	}

	/**
	 * Appends to items without clearing them first, so a second call adds rows after the existing
	 * ones.
	 */
	public void buildItems(List<UserInfo> userInfos) {
		for (int i = 0; i < userInfos.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			try{
				// A null head picture becomes the string "null", which has length 4, so users
				// without a picture are skipped. A path like "a.jpg" (length 5) passes.
				if (userInfos.get(i)!=null&&("" + userInfos.get(i).getHeadPicture()).length() > 4) {
					
					map.put("iv_headpic", userInfos.get(i).getHeadPicture());
					map.put("tv_age", userInfos.get(i).getAge());
					map.put("tv_brief", userInfos.get(i).getBrief() == null ? ""
							: userInfos.get(i).getBrief());
					map.put("tv_nikename", userInfos.get(i).getNickName());
					map.put("tv_height", userInfos.get(i).getHeight());
					map.put("tv_degree", userInfos.get(i).getDegree());
					map.put("tv_havechild", userInfos.get(i).getHaveChild());
					// The praise count view starts at 0 and counts the praises given from this list.
					map.put("tv_priasenum", 0);
					map.put("tv_realpic", userInfos.get(i).getIsVerify());
					map.put("userName", userInfos.get(i).getUserName());
					map.put("weight", userInfos.get(i).getWeight());
					map.put("bloodGroup", userInfos.get(i).getBloodGroup());
					map.put("nowStatus", userInfos.get(i).getNowStatus());
					map.put("nation", userInfos.get(i).getNation());
					map.put("levelRole",userInfos.get(i).getLevelRole());
					// The map is added only after every put succeeds. If a getter throws, the
					// catch drops just that user and the loop goes on with the next one.
					items.add(map);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeViewHolder viewHolder = null;
		// Finding the views happens only when a row is inflated; recycled rows reuse the holder
		// stored in their tag.
		if (convertView == null) {
			viewHolder = new HomeViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_home, null);

			viewHolder.headPic = (RoundCornerImageView) convertView
					.findViewById(R.id.iv_headpic_id);
			viewHolder.age = (TextView) convertView.findViewById(R.id.tv_age);
			viewHolder.brief = (TextView) convertView
					.findViewById(R.id.tv_brief);
			viewHolder.nickName = (TextView) convertView
					.findViewById(R.id.tv_nikename);
			viewHolder.height = (TextView) convertView
					.findViewById(R.id.tv_height);
			viewHolder.degree = (TextView) convertView
					.findViewById(R.id.tv_degree);
			viewHolder.haveChild = (TextView) convertView
					.findViewById(R.id.tv_havechild);
			viewHolder.praise = (TextView) convertView
					.findViewById(R.id.tv_priase);
			viewHolder.praiseNum = (TextView) convertView
					.findViewById(R.id.tv_priasenum);
			viewHolder.talk = (TextView) convertView.findViewById(R.id.tv_talk);
			viewHolder.songcaili = (TextView) convertView
					.findViewById(R.id.tv_songcaili);
			viewHolder.report = (TextView) convertView
					.findViewById(R.id.tv_jubao);
			viewHolder.talkButton = (Button) convertView
					.findViewById(R.id.bt_talk);
			viewHolder.songcaiButton = (Button) convertView
					.findViewById(R.id.bt_songcaili);
			viewHolder.praiseButton = (Button) convertView
					.findViewById(R.id.bt_priase);
			viewHolder.realPic=(TextView) convertView.findViewById(R.id.tv_realpic);
			viewHolder.levelRoleIcon=(ImageView) convertView.findViewById(R.id.iv_levelRole);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HomeViewHolder) convertView.getTag();
		}
		// 获姓名、年龄等、头像
		viewHolder.headPic.setTag(URLConstantUtil.URLIMG
				+ items.get(position).get("iv_headpic"));
		imageLoader.displayImage("" + viewHolder.headPic.getTag(),
				viewHolder.headPic, options);
		
		// Values are concatenated with an empty string, so a missing key or null value appears as
		// the text null.
		viewHolder.age.setText("" + items.get(position).get("tv_age"));
		viewHolder.brief.setText("" + items.get(position).get("tv_brief"));
		viewHolder.nickName.setText("" + items.get(position).get("tv_nikename"));
		viewHolder.height.setText("" + items.get(position).get("tv_height"));
		
		// 学历判断
		String degree = "" + items.get(position).get("tv_degree");
		// Degree codes 0 to 5 each get their own label. Any other value, including null, falls
		// back to the same label as code 0.
		if ("0".equals(degree)) {
			viewHolder.degree.setText("专科以下");
		} else if ("1".equals(degree)) {
			viewHolder.degree.setText("专科");
		} else if ("2".equals(degree)) {
			viewHolder.degree.setText("本科");
		} else if ("3".equals(degree)) {
			viewHolder.degree.setText("硕士");
		} else if ("4".equals(degree)) {
			viewHolder.degree.setText("博士");
		} else if ("5".equals(degree)) {
			viewHolder.degree.setText("博士以上");
		} else {
			viewHolder.degree.setText("专科以下");
		}
		String realPic=""+items.get(position).get("tv_realpic");
		String levelRole=""+items.get(position).get("levelRole");
		// Level codes 2 and 3 get a red nickname and a visible badge. Both branches reset colour
		// and visibility because recycled rows keep what the previous row set.
		if("2".equals(levelRole)||"3".equals(levelRole)){
			viewHolder.nickName.setTextColor(Color.RED);
			viewHolder.levelRoleIcon.setBackgroundResource(R.drawable.vip);
			viewHolder.levelRoleIcon.setVisibility(View.VISIBLE);
		}else{
			viewHolder.nickName.setTextColor(Color.BLACK);
			if (viewHolder.levelRoleIcon != null) {
				viewHolder.levelRoleIcon.setVisibility(View.INVISIBLE);
			}
		}
		
		
		// Verification code 1 clears the label. Code 3 and any value not listed share the same
		// label.
		if("0".equals(realPic)){
			viewHolder.realPic.setText("未审核");
		}else if("1".equals(realPic)){
			viewHolder.realPic.setText("");	
		}else if("2".equals(realPic)){
			viewHolder.realPic.setText("非本人");
		}else if("3".equals(realPic)){
			viewHolder.realPic.setText("正在审核");	
		}else{
			viewHolder.realPic.setText("正在审核");	
		}
		

		viewHolder.haveChild.setText(""
				+ items.get(position).get("tv_havechild"));
		viewHolder.praiseNum.setText(""
				+ items.get(position).get("tv_priasenum"));
		// New listeners are built on every bind so each carries the current position. A recycled
		// row would otherwise act on the row it showed before.
		viewHolder.praise.setOnClickListener(new PraiseClickListener(this,position));
		viewHolder.praiseButton.setOnClickListener(new PraiseButtonClickListener(this,position));
		viewHolder.talkButton.setOnClickListener(new TalkButtonClickListener(this,position));
		viewHolder.talk.setOnClickListener(new TalkClickListener(this,position));
		viewHolder.songcaili.setOnClickListener(new GiftClickListener(this,position));
		viewHolder.songcaiButton.setOnClickListener(new GiftButtonClickListener(this,position));
		viewHolder.report.setOnClickListener(new ReportClickListener(this,position));
		return convertView;
	}

	// 聊一聊
	final void showTalkDialog() {
		// The EditText is passed into the confirm listener so the typed text can be read when the
		// dialog is confirmed.
		EditText editText = new EditText(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("聊一聊").setView(editText)
                .setPositiveButton("确定", new ContentConfirmListener(this,editText))
                .setNegativeButton("取消", null);
        builder.show();
	}

	// 点赞
	final void showPraiseDialog() {
		// Cancel has no listener, so it only closes the dialog; confirming is handled by
		// PraiseDialogListener.
		new AlertDialog.Builder(context).setTitle("提示").setMessage("+1")
				.setPositiveButton("确定", new PraiseDialogListener(this))
				.setNegativeButton("取消", null).show();

	}

	// 送彩礼
	final void showGiftDialog() {
		// Confirm delegates to GiftDialogListener; cancel just closes the dialog.
		new AlertDialog.Builder(context).setTitle("提示")
				.setMessage("确认要送彩礼吗")
				.setPositiveButton("确定", new GiftDialogListener(this))
				.setNegativeButton("取消", null).show();

	}

	// 举报
	final void showReportDialog() {
		// Confirming hands off to ReportConfirmListener; cancelling only closes the dialog.
		new AlertDialog.Builder(context).setTitle("提示").setMessage("您要举报吗")
				.setPositiveButton("确定", new ReportConfirmListener(this))
				.setNegativeButton("取消", null).show();

	}

	// 内部类
	private class HomeViewHolder {
		/**
		 * Holds every view of one row, so findViewById runs once per inflated row instead of on
		 * every bind.
		 */
		public RoundCornerImageView headPic;
		public TextView nickName;
		public TextView age;
		public TextView height;
		public TextView degree;
		public TextView haveChild;
		public TextView brief;
		public TextView praise;
		public TextView praiseNum;
		public TextView talk;
		public TextView songcaili;
		public TextView report;
		public TextView realPic;// 实名认证
		public Button talkButton;
		public Button songcaiButton;
		public Button praiseButton;
		public ImageView levelRoleIcon;

	}

	@Override
	public void onClick(View v) {
		// No view ids are handled; every click goes to the default case and returns.
		int id = v.getId();
		switch (id) {
		default:
			return;
		}

	}
}
