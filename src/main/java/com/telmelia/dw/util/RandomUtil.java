/*
 * Builds an order number from the current time as 18 digits, then an unpadded random number below
 * 1,000,000, giving 19 to 24 characters in all.
 */
package com.telmelia.dw.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class RandomUtil {
	
	public static String genOutTradNo() {
		Random rd = new Random();
		String outTradNo = new SimpleDateFormat("yyyyMMddHHmmssSSSS")
				.format(new Date());
		return outTradNo + String.valueOf(rd.nextInt(1000000));
	}

}
