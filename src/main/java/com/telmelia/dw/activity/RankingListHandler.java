/*
 * Shows the ranking list on a photo-wall grid. Every message resets the title, code 0 shows a
 * toast, and code 1 fills the grid. Any other code, such as the fetcher's 2, changes only the
 * title.
 */
package com.telmelia.dw.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.telmelia.dw.adapter.PhotoWallAdapter;
import com.telmelia.dw.model.RankingList;

import java.util.ArrayList;
import java.util.List;

class RankingListHandler extends Handler {

    final RankingListActivity activity;

    RankingListHandler(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.titleView.setTitle("鹊桥榜");
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                Toast.makeText(activity, "榜上无人", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                //遍历网络数据，找出有头像的
                // 如果是第一次加载，则新建adapter
                if (activity.rankingAdapter == null) {
                    activity.rankingAdapter = new PhotoWallAdapter(activity,
                            0, activity.rankingPage.getPage(), activity.gridView);
                }
                activity.gridView.setAdapter(activity.rankingAdapter);
                // 在适配器里添加数据
                List<RankingList> list = new ArrayList<RankingList>();
                for (int i = 0; i < activity.rankingPage.getPage().size(); i++) {
                    // Only entries whose showPic is longer than five characters are kept. An entry
                    // with a five-character showPic is dropped, just like one with none.
                    if (activity.rankingPage.getPage().get(i).getShowPic() != null
                            && activity.rankingPage.getPage().get(i).getShowPic().length() > 5) {
                        list.add(activity.rankingPage.getPage().get(i));
                    }
                }
                activity.rankingAdapter.setItems(list);
                activity.rankingAdapter.notifyDataSetChanged();
                break;
        }
    }
}
