/*
 * Posts a UTF-8 text/xml body to host plus path over HttpURLConnection and returns the whole
 * response body as a UTF-8 string. It can also check whether a connected network is active. The
 * lazy singleton holds no state.
 */
package com.pridalia.imobpay.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求：以 text/xml 提交报文并取回应答
 */
public class HttpsUtils {

	/**
	 * 10 s to connect and 15 s for each read, so a long response is fine as long as data keeps
	 * arriving.
	 */
	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 15000;

	private static HttpsUtils instance;

	public static synchronized HttpsUtils getInstance() {
		if (instance == null)
			instance = new HttpsUtils();
		return instance;
	}

	/**
	 * 当前是否有已连接的网络
	 */
	public static boolean checkNet(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A null network info means there is no active network.
		return info != null && info.isConnected();
	}

	/**
	 * 超时抛出 SocketTimeoutException，404 抛出 FileNotFoundException，均交给调用者处理
	 */
	public String HttpsPost(String host, String path, String body) throws IOException {
		// host and path are joined as is; a host ending in a slash and a path without a leading
		// one give a single separator.
		HttpURLConnection conn = (HttpURLConnection) new URL(host + path).openConnection();
		try {
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			// The body goes out once the output stream is written and closed.
			out.write(body.getBytes("UTF-8"));
			out.close();
			// For an HTTP error status getInputStream throws, so no error body is returned.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				result.write(buffer, 0, len);
			}
			in.close();
			// Bytes are decoded only after all are read, so a multi-byte character split across
			// two reads stays whole.
			return result.toString("UTF-8");
		} finally {
			// Runs on success and on exception alike.
			conn.disconnect();
		}
	}
}
