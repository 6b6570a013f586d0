/*
 * Shows the signed-in user's favourites in a pull-to-refresh list. initList starts
 * MineLoveLoadTask on its own thread, binds the collects list to the adapter and attaches click
 * and refresh listeners, each of which is given this activity. A pull from either end reaches
 * MineLoveRefreshListener, and LoadTask ends a pull by redrawing the list from its current
 * contents.
 */
package com.telmelia.dw.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telmelia.dw.R;
import com.telmelia.dw.adapter.CollectListAdapter;
import com.telmelia.dw.application.UserData;
import com.telmelia.dw.model.Collect;
import com.telmelia.dw.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MineLoveActivity extends BaseActivity {
    CollectListAdapter adapter = null;

    @SuppressLint({"HandlerLeak"})
    Handler mainHandler = new MineLoveHandler(this);
    List<Collect> collects = null;

    /**
     * Both counters start at 0 and this class never changes them.
     */
    int pageIndex = 0;
    int pageCount = 0;
    UserData userData = null;
    private Runnable loadRunnable = new MineLoveLoadTask(this);

    PullToRefreshListView listView = null;
    TitleView titleView = null;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_minelove);
    }

    @Override
    protected void initViews() {
        this.listView = (PullToRefreshListView) findViewById(R.id.lv_minelove);
        this.userData = (UserData) getApplication();
        initList();
    }

    private void initList() {
        new Thread(this.loadRunnable).start();
        // The adapter starts empty: MineLoveHandler appends the loaded collects to it.
        this.collects = new ArrayList<>();
        this.adapter = new CollectListAdapter(this, this.collects);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new MineLoveItemClickListener(this));
        // BOTH lets a pull from the top and a pull from the bottom each trigger the refresh
        // listener.
        this.listView.setMode(PullToRefreshBase.Mode.BOTH);
        this.listView.setOnRefreshListener(new MineLoveRefreshListener(this));
    }

    @Override
    protected void initTitle() {
        this.titleView = (TitleView) findViewById(R.id.title);
        // The title reads 正在加载... until something else changes it; this class never sets it again.
        this.titleView.setTitle("正在加载...");
        this.titleView.setLeftButtonAction("返回", new MineLoveFinishListener(this));
    }

    @Override
    protected void initData() {
    }

    /**
     * The pull's task: it redraws the list after a short pause and ends the pull indicator.
     */
    class LoadTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            try {
                // An interrupt only shortens the one-second wait; the list is still redrawn
                // afterwards.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            MineLoveActivity.this.adapter.notifyDataSetChanged();
            // onRefreshComplete must run after every pull, or the list keeps showing its
            // refreshing header.
            MineLoveActivity.this.listView.onRefreshComplete();
            super.onPostExecute(result);
        }
    }
}
