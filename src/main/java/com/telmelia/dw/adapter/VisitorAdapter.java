/*
 * Lists profile visits as rows showing the other party of each visit. buildItems compares the
 * signed-in user's name from UserData with each visit's user name to pick whether to show the
 * visitor's or the visited user's picture, nickname and account name. Every row starts as unread.
 * markRead changes one row's status and refreshes the list. getView binds the map into a cached
 * holder and colours the status red when unread and light gray otherwise.
 */
package com.telmelia.dw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmelia.dw.R;
import com.telmelia.dw.application.UserData;
import com.telmelia.dw.model.VisitorMap;
import com.telmelia.dw.util.URLConstantUtil;
import com.telmelia.dw.view.RoundCornerImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 访客适配器类
 * 
 */
public class VisitorAdapter extends BaseAdapter{
	private List<Map<String,Object>> items = new ArrayList<Map<String,Object>>();
	private Context context = null;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options = null;
	private UserData userData = null;
	public VisitorAdapter(Context context, List<VisitorMap> visitorMaps){
		this.context = context;
		// Here an empty image URI shows the same drawable as a failed load.
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).
				showImageOnLoading(R.drawable.loading).
				showImageForEmptyUri(R.drawable.loaderror).
				showImageOnFail(R.drawable.loaderror).build();
		userData = (UserData)context.getApplicationContext();
		buildItems(visitorMaps);
	}
	/**
	 * Appends rows without clearing items first; every new row starts unread.
	 */
	public void buildItems(List<VisitorMap> visitorMaps){
		for(int i=0;i<visitorMaps.size();i++){
			Map<String,Object> map = new HashMap<String,Object>();
			//若本人是被访问人则显示访客信息，否则显示被访问人信息
			if(userData.getUserName().equals(visitorMaps.get(i).getUserName())){
				map.put("iv_ml_headpic",visitorMaps.get(i).getVisitorPicture());
				// A null visit content is replaced by a fixed default message in both branches.
				map.put("tv_ml_brief",visitorMaps.get(i).getVisitorContent()==null?"偷偷的来过，不要错过缘分哦！":visitorMaps.get(i).getVisitorContent());
				map.put("tv_ml_nikename",visitorMaps.get(i).getVisitorNikeName());
				map.put("tv_ml_read","未读");
				// The other party's account name is stored under userName; getView does not
				// display it.
				map.put("userName", visitorMaps.get(i).getVisitorName());
			}else{
				map.put("iv_ml_headpic",visitorMaps.get(i).getUserPicture());
				map.put("tv_ml_brief",visitorMaps.get(i).getVisitorContent()==null?"偷偷的来过，不要错过缘分哦！":visitorMaps.get(i).getVisitorContent());
				map.put("tv_ml_nikename",visitorMaps.get(i).getUserNikeName());
				map.put("userName", visitorMaps.get(i).getUserName());
				map.put("tv_ml_read","未读");
			}
			items.add(map);
		}
	}
	
	/**
	 * Index -1 is treated as "nothing to mark" and ignored. Any other index must be within items,
	 * or List.get throws. notifyDataSetChanged makes the list bind again, which turns that row's
	 * status light gray.
	 */
	public void markRead(int index){
		if(index != -1){
			items.get(index).put("tv_ml_read", "已读");
			notifyDataSetChanged();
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
		VisitorViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new VisitorViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_customer_item, null);
			viewHolder.headPic = (RoundCornerImageView)convertView.findViewById(R.id.iv_cust_headpic);
			viewHolder.brief = (TextView)convertView.findViewById(R.id.tv_cust_brief);
			viewHolder.nickName = (TextView)convertView.findViewById(R.id.tv_cust_nikename);
			viewHolder.readStatus = (TextView)convertView.findViewById(R.id.tv_cust_read);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (VisitorViewHolder)convertView.getTag();
		}
		// The head picture URL is the image base URL plus the stored picture path, kept as the tag
		// and read back as a string for the loader.
		viewHolder.headPic.setTag(URLConstantUtil.URLIMG+items.get(position).get("iv_ml_headpic"));
        imageLoader.displayImage("" + viewHolder.headPic.getTag(), viewHolder.headPic, options);
		viewHolder.brief.setText("" + items.get(position).get("tv_ml_brief"));
		viewHolder.nickName.setText("" + items.get(position).get("tv_ml_nikename"));
		viewHolder.readStatus.setText("" + items.get(position).get("tv_ml_read"));
		// Both branches set a colour because a recycled row would otherwise keep the colour of the
		// row it showed before.
		if("未读".equals("" + items.get(position).get("tv_ml_read"))){
			viewHolder.readStatus.setTextColor(Color.RED);
		}else{
			viewHolder.readStatus.setTextColor(Color.LTGRAY);
		}
		return convertView;
	}

	private class VisitorViewHolder{
		public  RoundCornerImageView headPic;
	    public  TextView nickName;
	    public  TextView brief;
	    public  TextView readStatus;
	}
}
