/*
 * Base for screens that build themselves through four subclass hooks and share a two-press back
 * key exit. onCreate drops the system title bar and then calls the hooks in a fixed order. It also
 * implements View.OnClickListener with an empty onClick that subclasses may override.
 */
package com.telmelia.dw.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

public abstract class BaseActivity extends Activity implements View.OnClickListener {
    /**
     * Time of the last back press that took the finish branch. It starts at zero, so the first
     * press always finishes.
     */
    public long lastBackPressTime = 0;

    protected abstract void initData();

    protected abstract void initTitle();

    protected abstract void initViews();

    protected abstract void setLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initAll();
    }

    /**
     * setLayout must run first because initViews and initTitle look up views from that layout.
     * requestWindowFeature has already run in onCreate, as Android requires it before content is
     * set.
     */
    private void initAll() {
        setLayout();
        initViews();
        initTitle();
        initData();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A press more than 2000 ms after the recorded one finishes this activity, shows the
            // toast and restarts the timer.
            if (System.currentTimeMillis() - this.lastBackPressTime > 2000) {
                finish();
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                this.lastBackPressTime = System.currentTimeMillis();
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
                // Reached when presses come within 2000 ms, for example 700 ms apart. Above
                // ECLAIR_MR1 it brings up the home screen in a new task and ends the process. At
                // lower levels it calls restartPackage.
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                System.exit(0);
            } else {
                ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                am.restartPackage(getPackageName());
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
