/*
 * Blocking HTTP helpers over HttpURLConnection. connect sends a form POST, connectHead sends a GET
 * with the parameters in the query string, and getApk streams a response into a file. All three
 * use the same timeouts. The two text requests encode their parameters through encode and read
 * their body through read.
 */
package com.telmelia.dw.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 网络请求
 */
public class HttpConnectUtil {
	/**
	 * Milliseconds, used for both connect and read, so each phase gives up after 15 seconds.
	 */
	private static final int TIMEOUT = 15000;

	// 表单POST请求，返回响应内容；失败时返回空字符串
	public static String connect(String url, List<? extends NameValuePair> params) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(encode(params).getBytes("UTF-8"));
			out.close();
			// read also returns error-page bodies, so an HTTP 500 that has a body comes back as
			// that text, not as the empty string.
			return read(conn);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	// 参数放在请求地址上的GET请求
	public static String connectHead(String url, List<? extends NameValuePair> params) {
		try {
			// The ? is added even with no parameters, leaving the URL ending in ?.
			HttpURLConnection conn = (HttpURLConnection) new URL(url + "?" + encode(params)).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			return read(conn);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	// 下载文件到path，失败返回null
	public static File getApk(String url, String path) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			// Only 200 is accepted, so any other status, such as 206 or 404, gives null and writes
			// no file.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			File file = new File(path);
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Skips pairs with a null value and URL-encodes names and values as UTF-8, e.g. a=1, b=null,
	 * c="x y" gives a=1&c=x+y; null params give an empty string.
	 */
	private static String encode(List<? extends NameValuePair> params) throws Exception {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (NameValuePair pair : params) {
				if (pair.getValue() == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}

	private static String read(HttpURLConnection conn) throws Exception {
		// Codes below 400 read the normal stream and others the error stream, which may be null
		// when there is no body; the loop then yields an empty string.
		InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while (in != null && (len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		conn.disconnect();
		return out.toString("UTF-8");
	}
}
