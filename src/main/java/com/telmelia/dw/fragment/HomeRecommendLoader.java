/*
 * Fetches one page of recommended users for the home list on a worker thread. The page number
 * comes from currentPage, the filter ranges from selectFriend, and the sex from the opposite of
 * userData's sex. A parsed reply replaces userList with that page's rows, stores totalPages and
 * sends what 1 to dataHandler. A null parse sends 0, and any throwable sends 4.
 */
package com.telmelia.dw.fragment;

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

/**
 * 加载数据Runnable
 * 
 */
class HomeRecommendLoader implements Runnable {
	final HomeFragment homeFragment;

	HomeRecommendLoader(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	public void run() {
		Message message = new Message();
		String sex = homeFragment.userData.getSex();
		// wantedSex defaults to 无 when sex is neither 男 nor 女.
		String wantedSex = "无";
		if("男".equals(sex)){
			wantedSex = "女";
		}else if("女".equals(sex)){
			wantedSex = "男";
		}
		try {
			// Each filter falls back to "" when selectFriend is null, so no range is applied; the
			// across loader uses saved preference defaults instead.
			String liveIn = "";
			if(homeFragment.selectFriend != null){
				liveIn = homeFragment.selectFriend.getLiveIn();//所在地
			}
			String height = "";
			if(homeFragment.selectFriend != null){
				height = homeFragment.selectFriend.getHeight();// 身高
			}
			String heightend = "";
			if(homeFragment.selectFriend != null){
				heightend = homeFragment.selectFriend.getHeightend();
			}
			String degree = "";
			if(homeFragment.selectFriend != null){
				degree = homeFragment.selectFriend.getDegree();// 学历
			}
			String degreeend = "";
			if(homeFragment.selectFriend != null){
				degreeend = homeFragment.selectFriend.getDegreeend();
			}
			String age = "";
			if(homeFragment.selectFriend != null){
				age = homeFragment.selectFriend.getAge();// 年龄
			}
			String ageend = "";
			if(homeFragment.selectFriend != null){
				ageend = homeFragment.selectFriend.getAgeend();
			}
			String monthlyIncome = "";
			if(homeFragment.selectFriend != null){
				monthlyIncome = homeFragment.selectFriend.getMonthlyIncome();// 月收入
			}
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// HomeRefreshListener raises currentPage before it starts a load, so this sends the
			// page being requested.
			params.add(new BasicNameValuePair("page", homeFragment.currentPage+""));
			params.add(new BasicNameValuePair("liveIn",liveIn));
			params.add(new BasicNameValuePair("height",height));
			params.add(new BasicNameValuePair("heightend",heightend));
			params.add(new BasicNameValuePair("degree",degree));
			params.add(new BasicNameValuePair("degreend",degreeend));
			params.add(new BasicNameValuePair("age",age));
			params.add(new BasicNameValuePair("ageend",ageend));
			params.add(new BasicNameValuePair("monthlyIncome",monthlyIncome));
			params.add(new BasicNameValuePair("sex",wantedSex));
			String result = HttpConnectUtil.connect(URLConstantUtil.URLGETrecommendNew, params);
			PageBean<UserInfo> bean = new Gson().fromJson(result,new HomeRecommendTypeToken(this).getType());
			if (bean != null) {
				// userList holds only this page's rows; earlier pages are not kept in it.
				homeFragment.userList = bean.getPage();
				homeFragment.totalPages = bean.getTotalPages();
				message.what = 1;
			} else {
				message.what = 0;
			}
			homeFragment.dataHandler.sendMessage(message);
		} catch (Throwable e) {
			e.printStackTrace();
			// Code 4 makes HomeMessageHandler show the 数据加载失败 message instead of the
			// no-recommendation dialog.
			message.what = 4;
			homeFragment.dataHandler.sendMessage(message);
		}
	}
}
