/*
 * Shows the signed-in user's mood posts as list rows. The constructor turns each Moon into a map
 * that pairs the post content with the head picture and nickname stored in the application-wide
 * UserData, so every row shows the same author. getView binds the map keys into a cached holder
 * and loads the head picture asynchronously from the image base URL. The read status is always an
 * empty string here.
 */
package com.telmelia.dw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmelia.dw.R;
import com.telmelia.dw.application.UserData;
import com.telmelia.dw.model.Moon;
import com.telmelia.dw.util.URLConstantUtil;
import com.telmelia.dw.view.RoundCornerImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 心情动态适配器
 * 
 */
public class MoonAdapter extends BaseAdapter{
	/**
	 * Rows are maps, and the keys written in buildItems must match the keys getView reads.
	 */
	private List<Map<String,Object>> items = new ArrayList<Map<String,Object>>();
	private Context context = null;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options = null;
	private UserData userData = null;
	public MoonAdapter(Context context, List<Moon> moons){
		this.context = context;
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).
				showImageOnLoading(R.drawable.loading).
				showImageForEmptyUri(R.drawable.loadnull).
				showImageOnFail(R.drawable.loaderror).build();
		// The application object must be a UserData instance; buildItems reads it, so it has to be
		// set before buildItems runs.
		userData = (UserData)context.getApplicationContext();
		buildItems(moons);
	}
	/**
	 * Appends one row per Moon and never clears items, so calling it again adds duplicate-looking
	 * rows after the old ones.
	 */
	public void buildItems(List<Moon> moons){
		for(int i=0;i<moons.size();i++){
			Map<String,Object> map = new HashMap<String,Object>();
			//头像和昵称取本人的数据
			map.put("iv_ml_headpic", userData.getHeadPicture());
			map.put("tv_ml_brief", moons.get(i).getContent());
			map.put("tv_ml_nikename", userData.getNickName());
			// The read key is always an empty string, so the read-status view is cleared on every
			// bind.
			map.put("tv_ml_read", "");
			items.add(map);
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
		DynamicViewHolder dynamicViewHolder = null;
		// The holder is built only for new rows; recycled rows carry it in their tag.
		if(convertView == null){
			dynamicViewHolder = new DynamicViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_dynamic_item, null);
			dynamicViewHolder.headPic = (RoundCornerImageView)convertView.findViewById(R.id.iv_dynamic_headpic);
			dynamicViewHolder.brief = (TextView)convertView.findViewById(R.id.tv_dynamic_brief);
			dynamicViewHolder.nickName = (TextView)convertView.findViewById(R.id.tv_dynamic_nikename);
			dynamicViewHolder.readStatus = (TextView)convertView.findViewById(R.id.tv_dynamic_read);
			convertView.setTag(dynamicViewHolder);
		}else{
			dynamicViewHolder = (DynamicViewHolder)convertView.getTag();
		}
		// The URL is the image base URL plus the user's picture path. A null path becomes the text
		// "null" and is still loaded.
		dynamicViewHolder.headPic.setTag(URLConstantUtil.URLIMG+items.get(position).get("iv_ml_headpic"));
        imageLoader.displayImage("" + dynamicViewHolder.headPic.getTag(), dynamicViewHolder.headPic, options);
		// All three texts are set on every bind, so recycled rows show the current post only.
		dynamicViewHolder.brief.setText("" + items.get(position).get("tv_ml_brief"));
		dynamicViewHolder.nickName.setText("" + items.get(position).get("tv_ml_nikename"));
		dynamicViewHolder.readStatus.setText("" + items.get(position).get("tv_ml_read"));
		return convertView;
	}

	private class DynamicViewHolder{
		public  RoundCornerImageView headPic;
	    public  TextView nickName;
	    public  TextView brief;
	    public  TextView readStatus;
	}
}
