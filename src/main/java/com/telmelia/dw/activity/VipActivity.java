/*
 * Membership purchase screen: the user picks a payment channel and an amount, and the pay button
 * creates an order on the server and then hands off to the matching payment screen. The
 * constructor builds the price-loading runnable and the handler, and initViews shows a spinner and
 * starts that runnable on a new thread. onClick validates the choice, builds an Order with a
 * generated number, stores the number and name in UserData, and runs CreateOrderTask. That task
 * posts the order fields, treats any response containing "sucess" as success, and then starts
 * PayWXActivity or PayAliActivity with the trade number, fee and body.
 */
package com.telmelia.dw.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.telmelia.dw.R;
import com.telmelia.dw.application.UserData;
import com.telmelia.dw.model.Order;
import com.telmelia.dw.model.PriceList;
import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;
import com.telmelia.dw.view.TitleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class VipActivity extends BaseActivity {
	
	private TitleView titleView = null;
	
	RadioGroup payWayGroup = null;
	RadioGroup moneyGroup = null;
	
	private Button payButton = null;
	
	/**
	 * onClick refuses to create an order while either of these is still null.
	 */
	String payWay = null;
	String money = null;
	
	private String outTradeNo = null;
	private Double totalFee = 0.0;
	/**
	 * Copied unchanged into the order; it stays 0 unless something assigns it.
	 */
	Integer howYear = 0;
	
	List<PriceList> priceList = null;
	
	int pageIndex = 0;
	int pageCount = 0;
	
	private UserData userData = null;
	
	private ProgressDialog progressDialog = null;
	
	private Runnable loadTask;
	
	@SuppressLint("HandlerLeak") 
	Handler handler;
	
	/**
	 * The runnable and handler receive this activity at construction, before onCreate has run.
	 */
	public VipActivity(){
		this.loadTask = new VipPriceLoadTask(this);
		this.handler = new VipPriceHandler(this);
	}

	@Override
	protected void initTitle() {
		titleView = (TitleView) findViewById(R.id.title);
    	titleView.setTitle("Vip服务");
    	titleView.setLeftButtonAction("返回", new VipBackClickListener(this));
	}

	@Override
	protected void initViews() {
		userData = (UserData)getApplication();
		payWayGroup = (RadioGroup) findViewById(R.id.rg_payway);
		moneyGroup = (RadioGroup) findViewById(R.id.rg_money);
		payButton = (Button) findViewById(R.id.bt_vip_pay);
		payWayGroup.setOnCheckedChangeListener(new VipPayChannelListener(this));
		moneyGroup.setOnCheckedChangeListener(new VipDurationListener(this));
		showProgress("正在加载...");
		new Thread(loadTask).start();
	}
	
	private void showProgress(String message){
		// A single dialog is created once and reused; each call resets its style and message and
		// shows it again.
		if(progressDialog == null){
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(message);
		progressDialog.show();
	}
	
	final void dismissProgress(){
		  if(progressDialog != null){
			  progressDialog.dismiss();
		  }
	}
	
	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_vip);
	}

	@Override
	protected void initData() {
		// payButton is bound in initViews, so initViews must have run before this.
		payButton.setOnClickListener(this);
	}
	
	private String generateOrderNum(){
		Random random = new Random();
		// Four S letters zero-pad the milliseconds to four digits, making the timestamp 18 digits.
		// The random part, 0 to 999999, is appended without padding, so numbers are 19 to 24
		// digits long. Example: 45 ms prints as 0045, and a random 7302 adds four more digits.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSSS");
		String before = sdf.format(new Date());
		String after = String.valueOf(random.nextInt(1000000));
		return before + after;
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.bt_vip_pay:
			if(userData.getCurrentUser() != null){
				// Users whose level role is "2" or "3" are stopped here; with no current user the
				// check is skipped.
				if("2".equals(userData.getCurrentUser().getLevelRole()) || "3".equals(userData.getCurrentUser().getLevelRole())){
					Toast.makeText(this, "您已经是会员啦！", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			
			if(money == null){
				Toast.makeText(this,"请选择支付金额", Toast.LENGTH_SHORT).show();
				return;
			}
			if(payWay == null){
				Toast.makeText(this,"请选择支付方式", Toast.LENGTH_SHORT).show();
				return;
			}
			// money must hold a numeric string, because Double.parseDouble throws
			// NumberFormatException otherwise.
			totalFee = Double.parseDouble(money);
			outTradeNo = generateOrderNum();
			
			UserData application = (UserData)getApplication();
			application.setOrderNum(outTradeNo);
			application.setOrderName("会员服务");
			
			Order order = new Order();
			order.setOrderNum(outTradeNo);
			order.setUserName(application.getUserName());
			order.setOrderName("会员服务");
			order.setPayWay(payWay);
			order.setPrice(totalFee);
			order.setBeginDate(new Date());
			order.setHowYear(howYear);
			// New orders start with status 0; ResultActivity later posts the payment outcome
			// against the order's id.
			order.setStatus(0);
			
			new CreateOrderTask(this).execute(order);
			break;
		default:
			break;
		}
	}
	
	private class CreateOrderTask extends AsyncTask<Order, Integer, String>{
		
		private ProgressDialog progressDialog = null;
		private Context context = null;
		
		public CreateOrderTask(Context context){
			this.context = context;
		}

		@Override
		protected String doInBackground(Order... params) {
			return createOrder(params);
		}

		protected String createOrder(Order... params){
			List<NameValuePair> qparams = new ArrayList<>();
			// Each field is concatenated with "", so null values are sent as "null" and the price
			// goes in Double form, such as 30.0.
			qparams.add(new BasicNameValuePair("userName", params[0].getUserName() + ""));
			qparams.add(new BasicNameValuePair("orderName", params[0].getOrderName() + ""));
			qparams.add(new BasicNameValuePair("price", params[0].getPrice() + ""));
			qparams.add(new BasicNameValuePair("payWay", params[0].getPayWay() + ""));
			qparams.add(new BasicNameValuePair("orderNum", params[0].getOrderNum() + ""));
			qparams.add(new BasicNameValuePair("status", params[0].getStatus() + ""));
			qparams.add(new BasicNameValuePair("howYear", params[0].getHowYear() + ""));

			String str = HttpConnectUtil.connect(URLConstantUtil.URLVipAdd, qparams);
			
			// Success is detected by the substring "sucess" anywhere in the body; every other
			// response returns "fail".
			int i = str.indexOf("sucess");
			if(i > -1){
				return "sucess";
			}
			
			return "fail";
		}
		
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@SuppressLint("NewApi")
		@Override
		protected void onCancelled(String result) {
			super.onCancelled(result);
		}

		@Override
		protected void onPostExecute(String result) {
			onOrderResult(result);
		}
		
		protected void onOrderResult(String result){
			if(progressDialog != null){
				progressDialog.dismiss();
			}
			if("sucess".equals(result)){
				Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();
				// payWay must equal one of these two display strings exactly; with any other value
				// a successful order shows the toast but neither starts a payment nor finishes.
				if("微信支付".equals(payWay)){
					Intent intent = new Intent(VipActivity.this, PayWXActivity.class);
					intent.putExtra("out_trade_no", outTradeNo);
					intent.putExtra("total_fee", totalFee);
					intent.putExtra("body", "会员服务");
					
					startActivity(intent);
					finish();
				}else if("支付宝支付".equals(payWay)){
					Intent intent = new Intent(VipActivity.this, PayAliActivity.class);
					intent.putExtra("out_trade_no", outTradeNo);
					intent.putExtra("total_fee", totalFee);
					intent.putExtra("body", "会员服务");
					
					startActivity(intent);
					finish();
				}
				
			}else{
				// On failure, the screen closes right after the toast.
				Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
				finish();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is built on the Context passed in, which is this activity.
			progressDialog = new ProgressDialog(context);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.setMessage("正在生成订单...");
			progressDialog.show();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
		
	}

}
