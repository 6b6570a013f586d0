/*
 * Splash screen that checks the app's signing certificate and then, after 3000 ms, routes to the
 * main tabs or to the login screen. checkSignature reads the package's first signature and hands
 * it to verifySignature, which parses it as an X.509 certificate and ends the process unless its
 * serial number matches a fixed value. NavigationTask marks the application as started. If the
 * "config" preferences hold a user ID and the remember flag, it rebuilds the user in UserData from
 * stored values and opens MainTabActivity; otherwise it opens LoginActivity.
 */
package com.telmelia.dw.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.telmelia.dw.MainTabActivity;
import com.telmelia.dw.R;
import com.telmelia.dw.application.UserData;
import com.telmelia.dw.model.User;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SplashActivity extends FragmentActivity{

    private long lastBackTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_splash);

        // The check runs synchronously before the delay is scheduled, so a failing check exits
        // before any navigation is posted.
        checkSignature();
        // The Handler is created on the main thread, so NavigationTask runs on the UI thread once
        // the 3000 ms have passed.
        new Handler().postDelayed(new NavigationTask(), 3000);
    }


    /*
     * 监听按下返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            // Unlike ResultActivity, a first press here only shows the toast and keeps the splash
            // screen open.
            if(currentTime - lastBackTime > 2000){
                Toast.makeText(this,"再按一次退出程序",Toast.LENGTH_SHORT).show();
                lastBackTime = System.currentTimeMillis();
            }else {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
                    // 直接退出整个应用
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(startMain);
                    System.exit(0);
                } else {
                    ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).restartPackage(getPackageName());
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 检测数字签名
     */
    public void checkSignature(){
        try {
            // Looks the package up by its fixed name with GET_SIGNATURES; only the first signature
            // in the array is checked.
            PackageInfo info = getPackageManager().getPackageInfo("com.telmelia.dw",PackageManager.GET_SIGNATURES);
            Signature[] sigs = info.signatures;
            Signature sig = sigs[0];
            System.out.println(sigs);
            if(sigs == null){
                System.exit(0);
            }
            verifySignature(sig.toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            System.exit(0) ;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void verifySignature(byte[] signature){
        CertificateFactory certFactory = null;
        try {
            certFactory = CertificateFactory.getInstance("X.509");
            X509Certificate cert =
                    (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(signature));
            String pubKey = cert.getPublicKey().toString();
            // The serial is compared in its decimal string form; the public key string is only
            // printed.
            String signNumber = cert.getSerialNumber().toString();
            System.out.println("pubKey:"+pubKey);
            System.out.println("signNumber:"+signNumber);
            if(!"89497310".equals(signNumber)){
                System.exit(0);
            }
        } catch (CertificateException e) {
            e.printStackTrace();
        }
    }

    class NavigationTask implements Runnable{

        @Override
        public void run() {
            // Mode 0 is MODE_PRIVATE. These preferences supply ID, PWD, SEX and isRemember.
            SharedPreferences sPreferences = getSharedPreferences("config",0);
            UserData userData = (UserData)getApplication();
            String uid = sPreferences.getString("ID", null);

            userData.setStarted(true);

            boolean isRemember = sPreferences.getBoolean("isRemember", false);

            // Both conditions are required, so a stored ID without the remember flag still leads
            // to login. A missing PWD or SEX becomes "".
            if(uid!= null && isRemember){
                User user = new User();
                userData.setUserName(uid);
                user.setUserName(uid);

                user.setPassword(sPreferences.getString("PWD", ""));
                userData.setSex(sPreferences.getString("SEX", ""));
                userData.setUser(user);

                Intent loginintent = new Intent(getApplication(),MainTabActivity.class);
                startActivity(loginintent);
            }else{
                startActivity(new Intent(getApplication(), LoginActivity.class));
            }

            // The splash finishes after either branch so it does not stay in the back stack.
            finish();
        }

    }
}
