/*
 * On message what 1, picks a user from AcrossFragment's userList, sets headPic's tag to that
 * user's picture URL and fragment.userId to the user name, then loads the tagged URL into headPic.
 * Users whose isVerify is not 1, and an empty list, get the bare URLIMG base and an empty userId.
 * Every path sets the title, and an exception, such as from a null list, is printed after that.
 */
package com.telmelia.dw.fragment;

import android.os.Handler;
import android.os.Message;

import com.telmelia.dw.util.URLConstantUtil;

class RandomUserHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			fragment.mTitle.setTitle("邂逅");
			try {
					// 处理用户数据
					int randomIndex = (int) (Math.random() * 10);
					// randomIndex is 0 to 9 and wraps on shorter lists: 4 users and index 7 give 7
					// % 4 = 3, so users 0 and 1 come up 3 times in 10, users 2 and 3 twice.
					if (fragment.userList.size() > randomIndex) {
								if(fragment.userList.get(randomIndex).getIsVerify()!=null&&
										fragment.userList.get(randomIndex).getIsVerify()==1){
									fragment.headPic.setTag(URLConstantUtil.URLIMG
											+ fragment.userList.get(randomIndex).getHeadPicture());
									fragment.userId = fragment.userList.get(randomIndex)
											.getUserName();
								}else{
									fragment.headPic.setTag(URLConstantUtil.URLIMG);
									fragment.userId = "";
								}
					} else {
						if (fragment.userList.size() != 0) {
							int pos = randomIndex % fragment.userList.size();
								if (fragment.userList.get(pos).getIsVerify()!=null&&
										fragment.userList.get(pos).getIsVerify()==1) {
									fragment.headPic.setTag(URLConstantUtil.URLIMG
											+ fragment.userList.get(pos).getHeadPicture());
									fragment.userId = fragment.userList.get(pos)
											.getUserName();
								}else{
									fragment.headPic.setTag(URLConstantUtil.URLIMG);
									fragment.userId = "";
								}
						} else {
							fragment.headPic.setTag(URLConstantUtil.URLIMG);
							fragment.userId = "";
						}
					}
					fragment.imageLoader.displayImage(fragment.headPic.getTag() + "", fragment.headPic,
							fragment.options);
			} catch (Exception e) {
				fragment.mTitle.setTitle("邂逅");
				e.printStackTrace();
			}
			break;
		default:
			fragment.mTitle.setTitle("邂逅");
			break;
		}

	}

	final AcrossFragment fragment;

	RandomUserHandler(AcrossFragment acrossFragment) {
		super();
		this.fragment = acrossFragment;
	}
}
