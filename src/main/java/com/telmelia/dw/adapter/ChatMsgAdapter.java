/*
 * Feeds a chat list view from a list of message entities, using two row layouts. Messages whose
 * type flag is true use the left layout and show the user picture; all others use the right layout
 * and show the talk picture. getItemViewType and getViewTypeCount tell the list to recycle rows
 * only within the same layout. getView then fills a cached holder with time, name, text and an
 * image loaded asynchronously. The adapter keeps a reference to the caller's list rather than a
 * copy, so the caller's changes show up after the next refresh.
 */
package com.telmelia.dw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmelia.dw.R;
import com.telmelia.dw.model.ChatMsgEntity;
import com.telmelia.dw.util.URLConstantUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ChatMsgAdapter extends BaseAdapter {

	private static final String TAG = ChatMsgAdapter.class.getSimpleName();

	private Context context;
	private List<ChatMsgEntity> messages;
	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	public ChatMsgAdapter(Context context, List<ChatMsgEntity> messages) {
		this.context = context;
		this.messages = messages;
		// Images are cached both in memory and on disk, with separate placeholders for loading, an
		// empty URI and a failed load.
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).
				showImageOnLoading(R.drawable.loading).
				showImageForEmptyUri(R.drawable.loadnull).
				showImageOnFail(R.drawable.loaderror).build();
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {

		// Type 0 is the left layout and type 1 the right one; these must match the isComMsg branch
		// in getView so recycled views have the expected layout.
		return messages.get(position).getMsgType() ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {

		// Two view types let ListView keep separate recycle pools, so a left row is never reused
		// for a right message.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMsgEntity entity = messages.get(position);

		boolean isComMsg = entity.getMsgType();

		ChatViewHolder viewHolder = null;
		// A holder is created only for freshly inflated rows; recycled rows already carry the
		// matching holder in their tag.
		if (convertView == null) {
			if (isComMsg) {
				convertView = inflater.inflate(R.layout.adapter_chat_left_item, null);
			} else {
				convertView = inflater.inflate(R.layout.adapter_chat_right_item, null);
			}

			viewHolder = new ChatViewHolder();
			viewHolder.sendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
			viewHolder.userName = (TextView) convertView.findViewById(R.id.tv_username);
			viewHolder.content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			viewHolder.headImage = (ImageView) convertView.findViewById(R.id.iv_userhead);
			viewHolder.isLeft = isComMsg;

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ChatViewHolder) convertView.getTag();
		}
		if(isComMsg){
			// The full image URL is the shared image base URL followed by the entity's picture
			// path; it is stored as the tag and read back as a string for the loader.
			viewHolder.headImage.setTag(URLConstantUtil.URLIMG
					+ entity.getUserPicture());
			imageLoader.displayImage("" + viewHolder.headImage.getTag(),
					viewHolder.headImage, options);
		}else{
			viewHolder.headImage.setTag(URLConstantUtil.URLIMG
					+ entity.getTalkPicture());
			imageLoader.displayImage("" + viewHolder.headImage.getTag(),
					viewHolder.headImage, options);
		}
		// Every text field is set on each bind, so a recycled row never keeps text from its
		// previous message.
		viewHolder.sendTime.setText(entity.getDate());
		viewHolder.userName.setText(entity.getName());
		viewHolder.content.setText(entity.getText());

		return convertView;
	}

	static class ChatViewHolder {
		public TextView sendTime;
		public TextView userName;
		public TextView content;
		public ImageView headImage;
		public boolean isLeft = true;
	}

}
