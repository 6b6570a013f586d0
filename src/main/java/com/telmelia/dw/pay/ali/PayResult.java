/*
 * Splits a raw payment reply on semicolons and keeps the text inside the braces of each known key;
 * parts with other keys are ignored.
 */
package com.telmelia.dw.pay.ali;

/**
 * 支付宝支付结果
 * Reads resultStatus, result and memo out of a reply such as
 * resultStatus={9000};memo={...};result={...}.
 */
public class PayResult {
	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			// resultStatus must be tested before result, because result is a prefix of it;
			// swapped, a resultStatus part would fill result.
			if (part.startsWith("resultStatus")) {
				resultStatus = valueOf(part, "resultStatus");
			} else if (part.startsWith("result")) {
				result = valueOf(part, "result");
			} else if (part.startsWith("memo")) {
				memo = valueOf(part, "memo");
			}
		}
	}

	private static String valueOf(String part, String key) {
		String prefix = key + "={";
		// Takes the text after key={ up to the last }, e.g. resultStatus={9000} gives 9000; a part
		// without the exact key={ prefix, such as result=ok, gives null.
		return part.startsWith(prefix) ? part.substring(prefix.length(), part.lastIndexOf("}")) : null;
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

	public String getMemo() {
		return memo;
	}
}
