/*
 * Shows a list of collected users. The constructor builds the image options and reads userData,
 * then converts each Collect into a string-keyed map held in items. getView binds one map to a row
 * with an avatar, brief, nickname and read-count view. Rows are recycled through a holder stored
 * as the view's tag, so each inflated row looks up its child views only once. Avatars load
 * asynchronously through the shared ImageLoader singleton.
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
import com.telmelia.dw.model.Collect;
import com.telmelia.dw.util.URLConstantUtil;
import com.telmelia.dw.view.RoundCornerImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectListAdapter extends BaseAdapter {

    private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>(); // 存放所有项目的列表
    private Context context = null; // 需要该model的布局文件的context

    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Built once in the constructor: caches in memory and on disc, and swaps in placeholder
     * drawables while loading, for an empty URI and on failure.
     */
    private DisplayImageOptions displayOptions = null;

    /**
     * Cast from the application context, so the app's Application class must be UserData or the
     * constructor throws ClassCastException.
     */
    private UserData userData = null;
    /**
     * 构造函数
     *
     * @param context
     */
    public CollectListAdapter(Context context,List<Collect> collectList) {
        this.context = context;
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                .showImageOnLoading(R.drawable.loading)
                .showImageForEmptyUri(R.drawable.loadnull)
                .showImageOnFail(R.drawable.loaderror).build();
        this.userData = (UserData) this.context.getApplicationContext();
        // 初始化数据

        fillItems(collectList);
    }

    /**
     * 填充列表的适配器
     */
    public void fillItems(List<Collect> collectList) {

        // Appends rather than replaces, so calling fillItems again adds duplicate rows for the
        // same Collect entries, and a null list throws NullPointerException. The brief is always
        // the fixed label and the read count is an empty string. userName is stored but getView
        // never shows it.
        for (int i = 0; i < collectList.size(); i++) {

            Map<String, Object> tmp = new HashMap<String, Object>();

            tmp.put("iv_ml_headpic", collectList.get(i).getcHeadPicture());
            tmp.put("tv_ml_brief", "我喜欢的");
            tmp.put("tv_ml_nikename", collectList.get(i).getcNikeName());
            tmp.put("tv_ml_read", "");
            tmp.put("userName", collectList.get(i).getCollectName());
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
        // Returns the row index, so the id follows the position rather than the Collect behind it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectViewHolder viewHolder = null;
        // The holder is attached as the tag, so recycled views skip findViewById. Inflating with a
        // null parent drops the parent's layout params.
        if (convertView == null) {
            viewHolder = new CollectViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_minelove_item, null);

            viewHolder.avatar = (RoundCornerImageView) convertView.findViewById(R.id.iv_ml_headpic);
            viewHolder.brief = (TextView) convertView.findViewById(R.id.tv_ml_brief);
            viewHolder.nickname = (TextView) convertView.findViewById(R.id.tv_ml_nikename);
            viewHolder.readCount = (TextView) convertView.findViewById(R.id.tv_ml_read);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (CollectViewHolder) convertView.getTag();
        }
        // 头像
        viewHolder.avatar.setTag(URLConstantUtil.URLIMG + items.get(position).get("iv_ml_headpic"));
        // The tag set just above holds the full URL, URLIMG plus the stored path, and is read back
        // here as the URL to load. A null path gives the prefix followed by "null".
        imageLoader.displayImage(""+viewHolder.avatar.getTag(), viewHolder.avatar,displayOptions);

        // Concatenating with an empty string turns a null value into the text "null" rather than
        // throwing.
        viewHolder.brief.setText(items.get(position).get("tv_ml_brief") + "");
        viewHolder.nickname.setText(items.get(position).get("tv_ml_nikename") + "");
        viewHolder.readCount.setText(items.get(position).get("tv_ml_read") + "");

        return convertView;
    }

    /**
     * 封装每一个状态项目
     *
     */
    private class CollectViewHolder {

        public RoundCornerImageView avatar;
        public TextView nickname;
        public TextView brief;
        public TextView readCount;

    }

}
