/*
 * Builds the app's main screen as a bottom tab bar of four fragment tabs and turns the back key
 * into a press-twice-to-exit gesture. onCreate inflates the layout, then initTabs walks three
 * parallel arrays by index: fragment classes, icon drawables and titles. Each tab gets its own
 * indicator view from buildTabView. lastExitTime is the only state kept between key presses, and
 * onKeyDown reads and updates it to decide between a hint toast and leaving the app.
 */
package com.telmelia.dw;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.telmelia.dw.fragment.AcrossFragment;
import com.telmelia.dw.fragment.HomeFragment;
import com.telmelia.dw.fragment.MessageFragment;
import com.telmelia.dw.fragment.MineFragment;

public class MainTabActivity extends FragmentActivity {

    private LayoutInflater inflater;
    private FragmentTabHost tabHost;

    /**
     * Index i in this array, tabIcons and tabTitles describes the same tab, so all three must stay
     * in the same order and length.
     */
    private Class[] fragmentClasses = new Class[]{HomeFragment.class,AcrossFragment.class,
            MessageFragment.class, MineFragment.class};
    private int[] tabIcons = new int[]{R.drawable.tab_home_btn,R.drawable.tab_across_btn,
            R.drawable.tab_message_btn,R.drawable.tab_mine_btn};
    private String[] tabTitles = new String[]{"首页","邂逅","消息","我的"};

    /**
     * Zero makes the very first back press always count as "too long ago", because the current
     * time minus zero is far above 2000 ms.
     */
    public long lastExitTime = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android only accepts a window feature request before any content is set, so this call
        // has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_tab_layout);
        initTabs();
    }

    private void initTabs() {
        inflater = LayoutInflater.from(this);
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // FragmentTabHost must be set up before any addTab call; R.id.real_tab is the container
        // the selected tab's fragment is placed into.
        tabHost.setup(this, getSupportFragmentManager(),R.id.real_tab);
        // The loop bound comes only from fragmentClasses, so tabIcons and tabTitles need at least
        // as many entries or indexing throws.
        final int mTabCount = fragmentClasses.length;
        for(int i = 0;i < mTabCount; i++){
            // The title doubles as the tab's tag, so two tabs with the same title would share a
            // tag.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(buildTabView(i));
            tabHost.addTab(tabSpec,fragmentClasses[i],null);
        }
    }

    private View buildTabView(int pos){
        // Inflated with no parent, so the tab host decides this indicator view's layout parameters
        // when it attaches it.
        View view = inflater.inflate(R.layout.tab_item_view,null);
        ((ImageView)view.findViewById(R.id.tab_item_iv)).setImageResource(tabIcons[pos]);
        ((TextView)view.findViewById(R.id.tab_item_tv)).setText(tabTitles[pos]);
        return view;
    }
    // 退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	
		// Only the down action of the back key is handled here; every other key or action goes to
		// the default handling below.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: first press at time t shows the toast and stores t; a second press at
			// t+1500 is within 2000 ms and exits, while one at t+2500 shows the toast again and
			// restarts the window.
			if (System.currentTimeMillis() - lastExitTime > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastExitTime = System.currentTimeMillis();
			} else {
				// Newer platforms (above API 7) send the user to the home screen and then end the
				// process; older ones go through ActivityManager instead.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
					Intent home = new Intent(Intent.ACTION_MAIN);
					home.addCategory(Intent.CATEGORY_HOME);
					home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(home);
					System.exit(0);
				} else {
					ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
					am.restartPackage(getPackageName());
				}
			}
			// Returning true consumes every back press, so the activity is never finished through
			// the default back behaviour.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}


}
