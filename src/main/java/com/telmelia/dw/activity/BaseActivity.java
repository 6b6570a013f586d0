package com.telmelia.dw.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

public abstract class BaseActivity extends Activity implements View.OnClickListener {
    public long lastBackPressTime = 0;

    protected abstract void initData();

    protected abstract void initTitle();

    protected abstract void initViews();

    protected abstract void setLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, which setLayout calls later through initAll.
        requestWindowFeature(1);
        initAll();
    }

    /**
     * The order matters. The layout must exist before initViews looks views up, and subclasses
     * build their lists in initViews before initTitle and initData run.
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

    @Override // android.app.Activity
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4 && event.getAction() == 0) {
            if (System.currentTimeMillis() - this.lastBackPressTime > 2000) {
                finish();
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                this.lastBackPressTime = System.currentTimeMillis();
            } else if (Build.VERSION.SDK_INT > 7) {
                Intent i = new Intent("android.intent.action.MAIN");
                i.addCategory("android.intent.category.HOME");
                i.setFlags(268435456);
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
