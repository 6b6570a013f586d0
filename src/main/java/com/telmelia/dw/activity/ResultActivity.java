/*
 * Shows the outcome of a payment and reports it back to the server. onCreate reads the trade
 * number and pay flag from the launching intent, sets the result text and, on success, sets the
 * current user's level role to 2 before starting QueryOrderTask. The task shows a spinner and
 * looks the order up by number on a background thread. If an order comes back, it posts that
 * order's id with status "1" for a successful payment or "0" otherwise. The activity finishes
 * whenever it pauses.
 */
package com.telmelia.dw.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telmelia.dw.R;
import com.telmelia.dw.application.UserData;
import com.telmelia.dw.model.Order;
import com.telmelia.dw.model.OrderObj;
import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;
import com.telmelia.dw.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ResultActivity extends Activity {

    private TitleView titleView;
    private TextView resultText;

    private String outTradeNo = null;
    private String payFlag = null;
    private String payModel = null;
    private String orderId = null;

    private UserData userData = null;

    private long lastBackTime = 0;

    private QueryOrderTask queryTask = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_result);

        // The Application object is cast to UserData so that readIntentExtras can change the
        // current user's level role.
        userData = (UserData)getApplication();

        initViews();

        // Order matters here: initViews must bind resultText before readIntentExtras writes to it,
        // and queryOrder reads the outTradeNo and payFlag fields that readIntentExtras fills.
        readIntentExtras();
        queryOrder();

        titleView.setLeftButtonAction("返回", new ResultBackListener(this));


    }

    private void initViews(){
        titleView = (TitleView) findViewById(R.id.title);
        resultText = (TextView) findViewById(R.id.result_tv);
    }

    private void queryOrder(){
        queryTask = new QueryOrderTask();
        // Status "1" is sent only when payFlag is exactly "true"; any other value, including
        // "null" from a missing extra, sends "0".
        if("true".equals(payFlag)){
            queryTask.execute(outTradeNo, "1");
        }else{
            queryTask.execute(outTradeNo, "0");
        }
    }

    private void readIntentExtras(){
        Intent intent = getIntent();
        // Concatenating with "" turns a missing extra into the string "null" instead of a null
        // reference, so the later equals checks never see null.
        this.outTradeNo = ""+intent.getCharSequenceExtra("out_trade_no");
        this.payFlag = ""+intent.getCharSequenceExtra("payflag");
        this.orderId = ""+intent.getCharSequenceExtra("id");
        this.payModel = ""+intent.getCharSequenceExtra("paymodel");

        if("true".equals(payFlag)){
            resultText.setText("支付成功");
            userData.getCurrentUser().setLevelRole(2);
        }else{
            resultText.setText("支付失败");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }

    @Override
    protected void onDestroy() {
        // The screen finishes as soon as it pauses, so the query's dialog closes with it.
        queryTask.dismissDialog(null);
        super.onDestroy();
    }

    /*
     * 监听按下返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            // A first press, or one more than 2000 ms after the last, closes this screen, shows
            // the toast and records the time. Example: a press at 10000 ms stores 10000, and a
            // press at 11500 ms gives 1500, which is not over 2000, so the exit branch runs.
            if(currentTime - lastBackTime > 2000){
                finish();
                Toast.makeText(this,"再按一次退出程序",Toast.LENGTH_SHORT).show();
                lastBackTime = System.currentTimeMillis();
            }else {
                // Above ECLAIR_MR1 it brings the home screen up as a new task and then ends the
                // process; older levels use ActivityManager.restartPackage instead.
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
            // Returning true consumes the back key, so the default back handling does not also
            // run.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Takes params[0] as the order number and params[1] as the status string to post, and yields
     * the fetched Order or null.
     */
    class QueryOrderTask extends AsyncTask<String, Integer, Order> {
        private ProgressDialog progressDialog = null;
        @Override
        protected Order doInBackground(String... params) {
            return fetchOrder(params);
        }

        @Override
        protected void onCancelled(Order order) {
            onOrderCancelled(order);
        }

        @Override
        protected void onPostExecute(Order order) {
            // Only the spinner is closed; the returned Order is not shown anywhere.
            dismissDialog(order);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            onProgressValues(values);
        }

        protected Order fetchOrder(String...params){
            List<NameValuePair> qparams = new ArrayList<>();
            qparams.add(new BasicNameValuePair("orderNum", params[0] + ""));
            String str = HttpConnectUtil.connect(URLConstantUtil.URLResultGet, qparams);

            Order result = null;
            // A body of exactly {"order":null} is not parsed and leaves result null. Any exception
            // inside the try is swallowed, so the result is either null or whatever order was
            // parsed before the failure.
            if(!str.equals("{\"order\":null}")){
                try {
                    OrderObj obj = new Gson().fromJson(str, new ResultOrderType(this).getType());
                    result = obj.getOrder();

                    // The update identifies the order by the id the server returned, not by the
                    // trade number, and its response is ignored.
                    if(result != null){
                        List<NameValuePair> uparams = new ArrayList<>();
                        uparams.add(new BasicNameValuePair("id", result.getId()+""));
                        uparams.add(new BasicNameValuePair("status", params[1] + ""));
                        HttpConnectUtil.connect(URLConstantUtil.URLResultUpdate, uparams);
                    }
                }catch (Exception e){
                }
            }

            return result;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @SuppressLint("NewApi")
        protected void onOrderCancelled(Order result){
            super.onCancelled(result);
        }

        protected void dismissDialog(Order order){
            // The dialog exists only once onPreExecute has run, so this guard covers calls made
            // before that.
            if(progressDialog != null){
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ResultActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(false);
            // The spinner cannot be dismissed by the user while the request runs; it closes in
            // onPostExecute or when the activity is destroyed.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("正在加载...");
            progressDialog.show();
        }

        protected void onProgressValues(Integer...values){
            super.onProgressUpdate(values);
        }
    }
}
