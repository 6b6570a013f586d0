/*
 * Posts a 说说 for the signed-in user. A click on the post button saves the typed text in content,
 * shows a progress dialog and runs MoonPostTask on a new thread, and dismissProgress closes that
 * dialog. userId is the account id that initViews reads from UserData.
 */
package com.telmelia.dw.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telmelia.dw.R;
import com.telmelia.dw.application.UserData;
import com.telmelia.dw.view.TitleView;

/**
 * 发表说说
 */
public class MoonActivity extends BaseActivity {
    private TitleView titleView = null;
    private EditText contentView = null;
    private Button postButton = null;
    private ProgressDialog progressDialog = null;

    String userId = null; // 当前登录账号
    String content = null; // 说说内容

    @SuppressLint({"HandlerLeak"})
    Handler handler = new MoonResultHandler(this);
    /**
     * One MoonPostTask instance is shared by every click, and each click starts a new thread on
     * it.
     */
    private Runnable postRunnable = new MoonPostTask(this);

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_moon);
    }

    @Override
    protected void initViews() {
        contentView = (EditText) findViewById(R.id.et_moon);
        postButton = (Button) findViewById(R.id.bt_moon_post);
        userId = ((UserData) getApplication()).getUserName();
    }

    @Override
    protected void initTitle() {
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setTitle("发表说说");
        titleView.setLeftButtonAction("返回", new MoonFinishListener(this));
    }

    @Override
    protected void initData() {
        // Passing this requires BaseActivity to be a View.OnClickListener; onClick below handles
        // the button.
        postButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_moon_post) {
            // content is stored exactly as typed: it is not trimmed and may be empty.
            content = contentView.getText().toString();
            progressDialog = ProgressDialog.show(this, "提示", "正在发表...");
            new Thread(postRunnable).start();
        }
    }

    // 关闭进度框
    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
