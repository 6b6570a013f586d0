/*
 * Mood feed screen built on BaseActivity's hooks. initViews finds the pull-to-refresh list and
 * starts loadRunnable on a background thread, and initTitle shows a loading title with a back
 * button. Entries are kept in moons, which MoonAdapter displays. handler, page, pageCount, moons
 * and adapter are package-private, reachable from the helper classes in this package.
 * showMoodDialog pops up one mood's text.
 */
package com.telmelia.dw.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Handler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telmelia.dw.R;
import com.telmelia.dw.adapter.MoonAdapter;
import com.telmelia.dw.application.UserData;
import com.telmelia.dw.model.Moon;
import com.telmelia.dw.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class DynamicActivity extends BaseActivity {
    MoonAdapter adapter = null;

    @SuppressLint({"HandlerLeak"})
    Handler handler = new DynamicHandler(this);
    List<Moon> moons = null;

    int page = 0;
    int pageCount = 0;
    private int refreshCount = 0;
    UserData userData = null;
    private Runnable loadRunnable = new DynamicLoader(this);

    PullToRefreshListView listView = null;
    TitleView titleView = null;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_dynamic);
    }

    @Override
    protected void initViews() {
        this.listView = (PullToRefreshListView) findViewById(R.id.lv_dynamic);
        this.userData = (UserData) getApplication();
        initList();
    }

    private void initList() {
        // The loader thread is started before moons and the adapter exist. Both are then created
        // on the UI thread in the next lines.
        new Thread(this.loadRunnable).start();
        this.moons = new ArrayList<>();
        this.adapter = new MoonAdapter(this, this.moons);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new DynamicItemClickListener(this));
        // BOTH lets the list be pulled from the start and from the end, each reported to
        // DynamicRefreshListener.
        this.listView.setMode(PullToRefreshBase.Mode.BOTH);
        this.listView.setOnRefreshListener(new DynamicRefreshListener(this));
    }

    @Override
    protected void initTitle() {
        this.titleView = (TitleView) findViewById(R.id.title);
        this.titleView.setTitle("正在加载...");
        this.titleView.setLeftButtonAction("返回", new DynamicBackListener(this));
    }

    @Override
    protected void initData() {
    }

    final void showMoodDialog(String mood) {
        // A null mood shows nothing. Otherwise the mood is the message, and the confirm button
        // goes to DynamicDialogListener.
        if (mood != null) {
            new AlertDialog.Builder(this).setTitle("心情").setMessage(mood).setPositiveButton("确定", new DynamicDialogListener(this)).show();
        }
    }

    /**
     * Refresh task that sleeps about one second off the UI thread. Then, on the UI thread, it
     * tells the adapter to redraw from moons and ends the pull animation.
     */
    class DynamicRefreshTask extends AsyncTask<Void, Void, String> {

        protected String fetchNewItem(Void... params) {
            try {
                // An interrupted sleep only ends the pause early, and the task still completes.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return "Added after refresh...I add";
        }

        protected void onRefreshDone(String result) {
            DynamicActivity.this.adapter.notifyDataSetChanged();
            DynamicActivity.this.listView.onRefreshComplete();
            super.onPostExecute(result);
        }

        @Override
        protected String doInBackground(Void... params) {
            return fetchNewItem(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onRefreshDone(result);
        }
    }
}
