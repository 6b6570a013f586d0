/*
 * Shows the about screen with no system title bar, puts a custom title and a left button wired to
 * AboutFinishListener in TitleView, and takes over the back key. lastBackPressTime is the only
 * state onKeyDown reads and updates to pick between finishing and exiting.
 */
package com.telmelia.dw.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.telmelia.dw.R;
import com.telmelia.dw.view.TitleView;

public class AboutActivity extends FragmentActivity {
    private TitleView titleView;
    /**
     * Zero means no press has been recorded. Because currentTimeMillis is far above 2000, the
     * first back press always takes the finish branch.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires this before setContentView, so the two calls cannot swap places.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_about);
        initTitleBar();
    }

    private void initTitleBar() {
        this.titleView = (TitleView) findViewById(R.id.title);
        this.titleView.setTitle("关于");
        this.titleView.setLeftButtonAction("返回", new AboutFinishListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is consumed. Other keys and actions fall through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - this.lastBackPressTime > 2000) {
                finish();
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                this.lastBackPressTime = System.currentTimeMillis();
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
                // Reached for a press within 2000 ms of the recorded one. For example, presses
                // 1500 ms apart fail the check because 1500 is not above 2000. Above ECLAIR_MR1
                // the home screen comes up in a new task and the process exits.
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                System.exit(0);
            } else {
                // On ECLAIR_MR1 and lower, restartPackage on this package is used instead.
                ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                am.restartPackage(getPackageName());
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
