/*
 * Loads one page of recommended users for the across fragment on a worker thread. It builds the
 * request from pageIndex, the filter values saved in the "config" preferences and the opposite of
 * mUserData's sex, then parses the JSON reply into a PageBean of UserInfo. On success it stores
 * the page in userList and the total in pageCount, then sends what 1 to acrossFragment.handler. A
 * null parse or any throwable sends what 0. The fragment fields are written on this worker thread
 * before the message is queued, so the handler sees them once it runs.
 */
package com.telmelia.dw.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import com.google.gson.Gson;
import com.telmelia.dw.model.PageBean;
import com.telmelia.dw.model.UserInfo;
import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class AcrossRecommendLoader implements Runnable {
	final AcrossFragment acrossFragment;

	AcrossRecommendLoader(AcrossFragment acrossFragment) {
		this.acrossFragment = acrossFragment;
	}

	public void run() {
		Message message = new Message();
		String sex = acrossFragment.mUserData.getSex();
		String wantedSex = "";
		// Requests the opposite sex: 男 gives 女 and 女 gives 男. Any other value, including null,
		// leaves wantedSex empty.
		if("男".equals(sex)){
			wantedSex = "女";
		}else if("女".equals(sex)){
			wantedSex = "男";
		}
		try {
			// getActivity() is null once the fragment is detached, so this call then throws and
			// ends in the catch with what 0.
			SharedPreferences sharedPreferences = acrossFragment.getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
			String liveIn = sharedPreferences.getString("liveIn", ""); // 所在地
			// With no saved filter, the request asks for height 150 to 220, degree -1 to 5, age 18
			// to 66, and an empty liveIn and monthlyIncome.
			String height = sharedPreferences.getString("height", "150");// 身高
			String heightend = sharedPreferences.getString("heightend",	"220");
			String degree = sharedPreferences.getString("degree","-1");// 学历
			String degreeend = sharedPreferences.getString("degreeend","5");
			String age = sharedPreferences.getString("age","18");// 年龄
			String ageend = sharedPreferences.getString("ageend","66");
			String monthlyIncome = sharedPreferences.getString("monthlyIncome","");// 月收入

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// pageIndex is sent as decimal text, so page 0 is "0".
			params.add(new BasicNameValuePair("page", acrossFragment.pageIndex+""));
			params.add(new BasicNameValuePair("liveIn",liveIn));
			params.add(new BasicNameValuePair("height",height));
			params.add(new BasicNameValuePair("heightend",heightend));
			params.add(new BasicNameValuePair("degree",degree));
			params.add(new BasicNameValuePair("degreend",degreeend));
			params.add(new BasicNameValuePair("age",age));
			params.add(new BasicNameValuePair("ageend",ageend));
			params.add(new BasicNameValuePair("monthlyIncome",monthlyIncome));
			params.add(new BasicNameValuePair("sex",wantedSex));
			String result = HttpConnectUtil.connect(URLConstantUtil.URLGETrecommendNew,	params);
			// The TypeToken subclass keeps the full generic type, so Gson builds UserInfo objects
			// for the page rather than plain maps.
			PageBean<UserInfo> bean = new Gson().fromJson(result,new AcrossRecommendTypeToken(this).getType());
			// Gson returns null for a null or empty reply, and that case takes the what 0 path.
			if (bean != null) {
				acrossFragment.userList = bean.getPage();
				acrossFragment.pageCount = bean.getTotalPages();
				message.what = 1;
			} else {
				message.what = 0;
			}
			acrossFragment.handler.sendMessage(message);
		} catch (Throwable e) {
			e.printStackTrace();
			message.what = 0;
			acrossFragment.handler.sendMessage(message);
		}
	}
}
