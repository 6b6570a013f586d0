/*
 * Adapter for the conversation list. fillItems turns each TalkMap into a map of display strings,
 * marks every row unread, and picks which side's picture and nickname to show by comparing the
 * TalkMap's userName with the logged-in user. getView binds the map to a recycled row, loads the
 * avatar through ImageLoader and colours the read label. markRead updates one row's state in place
 * and redraws.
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
import com.telmelia.dw.model.TalkMap;
import com.telmelia.dw.util.URLConstantUtil;
import com.telmelia.dw.view.RoundCornerImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TalkListAdapter extends BaseAdapter {

    private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>(); // 存放所有项目的列表
    private Context context = null; // 需要该model的布局文件的context

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions = null;

    private UserData userData = null;
    /**
     * 默认构造函数
     */
    public TalkListAdapter() {
    }

    /**
     * 构造函数
     *
     * @param context
     */
    public TalkListAdapter(Context context,List<TalkMap> talkMapList) {
        this.context = context;
        // The application context must be UserData. fillItems reads userData, so this assignment
        // has to come before it.
        userData = (UserData) this.context.getApplicationContext();

        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                .showImageOnLoading(R.drawable.loading)
                .showImageForEmptyUri(R.drawable.loadnull)
                .showImageOnFail(R.drawable.loaderror).build();

        // 初始化数据

        fillItems(talkMapList);
    }

    /**
     * Position -1 means no row and is ignored; any other out-of-range index throws from items.get.
     * The read state lives only in this adapter's items.
     */
    public void markRead(int position) {
        if (!(position == -1)) {
            items.get(position).put("tv_unread", "已读");
            this.notifyDataSetChanged();
        }
    }

    /**
     * 填充列表的适配器
     */
    public void fillItems(List<TalkMap> talkMapList) {

        // Appends to items, so a second call duplicates rows.
        for (int i = 0; i < talkMapList.size(); i++) {

            Map<String, Object> tmp = new HashMap<String, Object>();
            // If the current user matches the TalkMap's userName, the row shows the talk-side
            // picture and nickname with flag "0"; otherwise it shows the user-side ones with flag
            // "1". A null current user name throws here.
            if (userData.getCurrentUserName().equals(talkMapList.get(i).getUserName())) {
                tmp.put("iv_m_headpic", talkMapList.get(i).getTalkPicture());
                tmp.put("tv_m_brief", talkMapList.get(i).getTalkContent());
                tmp.put("tv_m_nikename", talkMapList.get(i).getTalkNikeName());
                tmp.put("tv_unread", "未读");
                tmp.put("userName", talkMapList.get(i).getUserName());

                tmp.put("userPicture", talkMapList.get(i).getUserPicture());
                tmp.put("talkPicture", talkMapList.get(i).getTalkPicture());
                tmp.put("talkName", talkMapList.get(i).getTalkName());

                tmp.put("flag", "0");
            } else {

                tmp.put("iv_m_headpic", talkMapList.get(i).getUserPicture());
                tmp.put("tv_m_brief", talkMapList.get(i).getTalkContent());
                tmp.put("tv_m_nikename", talkMapList.get(i).getUserNikeName());
                tmp.put("tv_unread", "未读");
                tmp.put("userName", talkMapList.get(i).getUserName());
                tmp.put("talkName", talkMapList.get(i).getTalkName());

                tmp.put("userPicture", talkMapList.get(i).getUserPicture());
                tmp.put("talkPicture", talkMapList.get(i).getTalkPicture());

                tmp.put("flag", "1");
            }
            items.add(tmp);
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
        TalkViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new TalkViewHolder();
            // Inflated only for a new row; later binds reuse the holder stored as the tag.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_messagefragment_item, null);

            viewHolder.avatar = (RoundCornerImageView) convertView.findViewById(R.id.iv_m_headpic_id);
            viewHolder.brief = (TextView) convertView.findViewById(R.id.tv_m_brief);
            viewHolder.nickname = (TextView) convertView.findViewById(R.id.tv_m_nikename);
            viewHolder.unread = (TextView) convertView.findViewById(R.id.tv_unread);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (TalkViewHolder) convertView.getTag();
        }
        // 头像
        viewHolder.avatar.setTag(URLConstantUtil.URLIMG + items.get(position).get("iv_m_headpic"));
        // The tag set just above, URLIMG plus the stored picture path, is also the URL passed to
        // displayImage; a null path becomes the text "null".
        imageLoader.displayImage(viewHolder.avatar.getTag() + "", viewHolder.avatar,displayOptions);

        viewHolder.brief.setText(items.get(position).get("tv_m_brief") + "");
        viewHolder.nickname.setText(items.get(position).get("tv_m_nikename") + "");
        viewHolder.unread.setText(items.get(position).get("tv_unread") + "");

        // The colour follows the text: the unread label is red, and anything else, including the
        // read label set by markRead, is light grey. Both branches set a colour because a recycled
        // row would otherwise keep the previous row's colour.
        if ("未读".equals(items.get(position).get("tv_unread") + "")) {
            viewHolder.unread.setTextColor(Color.RED);
        } else {
            viewHolder.unread.setTextColor(Color.LTGRAY);
        }

        return convertView;
    }

    /**
     * 封装每一个状态项目
     *
     */
    private class TalkViewHolder {

        public RoundCornerImageView avatar;
        public TextView nickname;
        public TextView brief;
        public TextView unread;

    }

}
