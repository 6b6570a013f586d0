/*
 * Visitor list screen built on BaseActivity's hooks. initViews finds the pull-to-refresh list and
 * starts loadRunnable on a background thread, and initTitle shows a loading title with a back
 * button. Visitors are kept in the visitors list that VisitorAdapter displays. handler, page,
 * pageCount, visitors and adapter are package-private, reachable from the helper classes in this
 * package. showVipDialog offers a VIP prompt whose confirm action is handled by
 * CustomerVipDialogListener.
 */
package com.telmelia.dw.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Handler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telmelia.dw.R;
import com.telmelia.dw.adapter.VisitorAdapter;
import com.telmelia.dw.application.UserData;
import com.telmelia.dw.model.VisitorMap;
import com.telmelia.dw.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class CustomerActivity extends BaseActivity {
    VisitorAdapter adapter = null;
    private Runnable loadRunnable = new CustomerVisitorLoader(this);

    @SuppressLint({"HandlerLeak"})
    Handler handler = new CustomerHandler(this);

    PullToRefreshListView listView = null;
    int page = 0;
    int pageCount = 0;
    private int refreshCount = 0;
    UserData userData = null;
    List<VisitorMap> visitors = null;
    TitleView titleView = null;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_customer);
    }

    @Override
    protected void initViews() {
        this.listView = (PullToRefreshListView) findViewById(R.id.lv_customer);
        // Runs inside initViews, before initTitle and initData, per BaseActivity's order.
        this.userData = (UserData) getApplication();
        initList();
    }

    private void initList() {
        // The loader thread is started before visitors and the adapter exist. Both are then
        // created on the UI thread in the next lines.
        new Thread(this.loadRunnable).start();
        this.visitors = new ArrayList<>();
        this.adapter = new VisitorAdapter(this, this.visitors);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new CustomerItemClickListener(this));
        // BOTH lets the list be pulled from the start and from the end, each reported to
        // CustomerRefreshListener.
        this.listView.setMode(PullToRefreshBase.Mode.BOTH);
        this.listView.setOnRefreshListener(new CustomerRefreshListener(this));
    }

    @Override
    protected void initTitle() {
        this.titleView = (TitleView) findViewById(R.id.title);
        this.titleView.setTitle("正在加载...");
        this.titleView.setLeftButtonAction("返回", new CustomerBackListener(this));
    }

    @Override
    protected void initData() {
    }

    final void showVipDialog() {
        // A null negative listener makes Cancel just dismiss the dialog.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("您不是Vip会员,浏览访客受限。充值Vip会员立即访问？").setPositiveButton("确定", new CustomerVipDialogListener(this)).setNegativeButton("取消", null).show();
    }

    /**
     * Refresh task that sleeps about one second off the UI thread. Then, on the UI thread, it
     * tells the adapter to redraw from visitors and ends the pull animation.
     */
    class VisitorRefreshTask extends AsyncTask<Void, Void, String> {

        protected String fetchNewItem(Void... params) {
            try {
                // An interrupted sleep only ends the pause early, and the task still completes.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return "Added after refresh...I add";
        }

        protected void onRefreshDone(String result) {
            CustomerActivity.this.adapter.notifyDataSetChanged();
            CustomerActivity.this.listView.onRefreshComplete();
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
