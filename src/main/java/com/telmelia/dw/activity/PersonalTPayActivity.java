/*
 * Shows a price, lets the user choose a payment way, and on the pay button builds an Order and
 * posts it to the server in a background task. initViews puts up a loading progress and starts
 * loadRunnable on a new thread; both loadRunnable and handler are built from this activity.
 * onClick reads payWay, moneyText and howYear, then fills outTradeNo and price. PayOrderTask reads
 * those same outer fields again in onPostExecute to pick the next screen. initData relies on
 * initViews having set payButton first.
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
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.telmelia.dw.R;
import com.telmelia.dw.application.UserData;
import com.telmelia.dw.model.Order;
import com.telmelia.dw.model.PriceList;
import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.ProgressUtil;
import com.telmelia.dw.util.URLConstantUtil;
import com.telmelia.dw.view.TitleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PersonalTPayActivity extends BaseActivity{
	
	private TitleView titleView = null;
	private LinearLayout payLayout = null; // 支付布局
	RadioGroup payWayGroup = null; // 支付方式组
	private Button payButton = null; // 支付按钮
	TextView moneyText = null; // 价格显示
	/**
	 * Stays null until a payment way is chosen; onClick refuses to build an order while it is
	 * null.
	 */
	String payWay = null;
	
	/**
	 * Set in onClick just before the task starts and read again when the task finishes, so the
	 * value saved on UserData and the one passed on as an extra are the same number.
	 */
	private String outTradeNo = null;
	/**
	 * Parsed from moneyText's text at click time; 0.0 until then.
	 */
	private Double price = 0.0;
	/**
	 * Starts at 0 and is copied into the order as it stands when pay is pressed.
	 */
	private Integer howYear = 0;
	List<PriceList> priceList = null;
	
	int pageIndex = 0;
	int pageCount = 0;
	
	// 价格加载
	private Runnable loadRunnable = new PersonalTPayPriceFetcher(this);
	
	@SuppressLint("HandlerLeak")
	Handler handler = new PersonalTPayHandler(this);
	
	@Override
	protected void initTitle() {
		/**
		 * 初始化标题
		 */
		// 获取标题对象
		titleView = (TitleView) findViewById(R.id.title);
		// 设置标题
		titleView.setTitle("支付");
		// 设置标题左按钮
		titleView.setLeftButtonAction("返回", new PersonalTPayBackListener(this));
	}

	@Override
	protected void initViews() {
		payLayout = (LinearLayout) this.findViewById(R.id.ll_show_pay);
		payWayGroup = (RadioGroup) this.findViewById(R.id.rg_payway); // 获取支付方式对象
		payButton = (Button) this.findViewById(R.id.bt_personalt_pay); // 获取支付按钮对象
		moneyText = (TextView) this.findViewById(R.id.tv_money);
		payWayGroup.setOnCheckedChangeListener(new PersonalTPayCheckListener(this)); // 设置选项监听
		// Progress is put up before the price thread starts, so it is already visible however fast
		// the fetch runs.
		ProgressUtil.getProgress(PersonalTPayActivity.this, "正在加载...");
		// 启动价格加载线程
		new Thread(loadRunnable).start();
	}

	@Override
	protected void setLayout() {
		this.setContentView(R.layout.activity_personalt_pay);
	}

	@Override
	protected void initData() {
		// Uses payButton, so initViews must have run before this.
		payButton.setOnClickListener(this); // 设置支付按钮监听
	}
	
	/**
	 * 生成订单号的方法
	 *
	 * @return
	 */
	private String generateOrderNum() {
	   Random random = new Random();
	   String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSSS")
	      .format(new Date());
	   // The 18-character timestamp (SSSS pads milliseconds to four digits, so 123 ms becomes
	   // 0123) is followed by an unpadded random number from 0 to 999999, giving 19 to 24
	   // characters; a random value of 42 appends just "42".
	   return timeStamp + String.valueOf(random.nextInt(1000000));
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.bt_personalt_pay:
			try{
				// With no way chosen the order is not built: the toast shows and the click ends.
				// Otherwise the amount text is parsed next, so "199" becomes 199.0.
				if(null == payWay){
					Toast.makeText(PersonalTPayActivity.this, "请选择支付方式",
							Toast.LENGTH_SHORT).show();
					return;
				}
				// 金额
				price = Double.parseDouble(moneyText.getText() + "");
				// 订单号
				outTradeNo = generateOrderNum();
				UserData userData = (UserData) this.getApplication();
				// The order number is also kept on the shared application object.
				userData.setOutTradeNo(outTradeNo);
				Order order = new Order();
				order.setOrderNum(outTradeNo);
				order.setUserName(userData.getUserName());
				order.setOrderName("私人定制服务");
				order.setPayWay(payWay);
				order.setPrice(price);
				order.setBeginDate(new Date());
				order.setHowYear(howYear);
				order.setStatus(0);
				// 创建支付异步任务
				PayOrderTask task = new PayOrderTask(
						this);
				// 执行支付任务
				task.execute(order);
			}catch(Exception e){
				// Reached when moneyText's text does not parse as a double, such as empty text, or
				// when any later step throws; no task is started then.
				Toast.makeText(this, "请重新选择", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
	
	/**
	 * 
	 * 支付异步任务
	 * 
	 */
	private class PayOrderTask extends
			AsyncTask<Order, Integer, String> {

		/**
		 * Owned by this task: created in onPreExecute and dismissed in handleResult.
		 */
		private ProgressDialog progressDialog = null; // 进度对象
		private Context context = null; // 上下文对象
		
		public PayOrderTask(Context context) {
			this.context = context;
		}

		@Override
		protected String doInBackground(Order... params) {
			// 请求支付
			return requestPayment(params);
		}
		
		/**
		 * Runs on the background thread; sends the seven order fields as form pairs and reduces
		 * the reply to "sucess" or "fail".
		 */
		protected String requestPayment(Order... params) {
			// 当前返回的支付结果
			String result = "fail"; // 提交结果
			// 提交参数集合
			List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
			// Joining each value with "" sends a null getter result as the text "null" instead of
			// failing, and numbers as their decimal text.
			paramsList.add(new BasicNameValuePair("userName", params[0].getUserName() + ""));
			paramsList.add(new BasicNameValuePair("orderName", params[0].getOrderName() + ""));
			paramsList.add(new BasicNameValuePair("price", params[0].getPrice() + ""));
			paramsList.add(new BasicNameValuePair("payWay", params[0].getPayWay() + ""));
			paramsList.add(new BasicNameValuePair("orderNum", params[0].getOrderNum() + ""));
			paramsList.add(new BasicNameValuePair("status", params[0].getStatus() + ""));
			paramsList.add(new BasicNameValuePair("howYear", params[0].getHowYear() + ""));
			// 提交表单
			String requestResult = HttpConnectUtil.connect(
					URLConstantUtil.URLVipAdd, paramsList);
			// 处理提交结果
			if (requestResult.indexOf("sucess") > -1) {
				// Any reply containing "sucess" anywhere counts as success; every other reply,
				// including empty text, leaves "fail".
				result = "sucess";
			} 
			// 返回结果
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// 更新进度
			updateProgress(values);
		}

		@Override
		protected void onPostExecute(String result) {
			// 处理提交结果
			handleResult(result);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		/**
		 * The result-taking onCancelled overload exists from API 11, hence the lint suppression;
		 * it only passes on to handleCancelled.
		 */
		@SuppressLint("NewApi")
		@Override
		protected void onCancelled(String result) {
			// 处理取消事件的提示信息
			handleCancelled(result);
		}

		/**
		 * Runs on the UI thread before doInBackground; the dialog is not cancelable, so back can't
		 * dismiss it while the order is posted.
		 */
		@Override
		protected void onPreExecute() {
			// 任务启动，显示进度对话框
			super.onPreExecute();
			// 创建进度对话框
			progressDialog = new ProgressDialog(context);
			// 设置进度样式
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// 关闭不确定模式
			progressDialog.setIndeterminate(false);
			// 设置不可取消
			progressDialog.setCancelable(false);
			// 设置提交信息
			progressDialog.setMessage("正在生成订单...");
			// 显示进度
			progressDialog.show();
		}

		/**
		 * 更新进度
		 * 
		 * @param values
		 */
		protected void updateProgress(Integer... values) {
			super.onProgressUpdate(values);
		}

		/**
		 * 处理提交结果
		 * 
		 * @param result
		 */
		protected void handleResult(String result) {
			// 解散进度
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			// 表单提交成功
			if ("sucess".equals(result)) {
				Toast.makeText(this.context, "操作成功", Toast.LENGTH_SHORT)
						.show();
				// Only the two exact payWay strings lead on; with any other value the success
				// toast shows and this screen stays open.
				if ("微信支付".equals(payWay)) {
					Intent intent = new Intent(PersonalTPayActivity.this,
							PayWXActivity.class);
					intent.putExtra("out_trade_no", outTradeNo);
					intent.putExtra("total_fee", price);
					intent.putExtra("body", "会员服务");
					PersonalTPayActivity.this.startActivity(intent);
					PersonalTPayActivity.this.finish();
				} else if ("支付宝支付".equals(payWay)) {
					Intent intent = new Intent(PersonalTPayActivity.this,
							PayAliActivity.class);
					intent.putExtra("out_trade_no", outTradeNo);
					intent.putExtra("total_fee", price);
					intent.putExtra("body", "会员服务");
					PersonalTPayActivity.this.startActivity(intent);
					PersonalTPayActivity.this.finish();
				}
			} else {
				Toast.makeText(this.context, "操作失败", Toast.LENGTH_SHORT)
						.show();
				// A failed submit closes this screen; the user has to come back to try again.
				PersonalTPayActivity.this.finish();
			}
		}

		/**
		 * 处理取消事件的提示信息
		 * 
		 * @param result
		 */
		protected void handleCancelled(String result) {
			super.onCancelled(result);
		}
	}
	
}
