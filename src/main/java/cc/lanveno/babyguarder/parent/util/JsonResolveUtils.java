/*
 * Blocking network calls that post a form and parse the JSON reply with Gson. They must run off
 * the main thread.
 */
package cc.lanveno.babyguarder.parent.util;

import cc.lanveno.babyguarder.model.UserModel;
import cc.lanveno.babyguarder.share.URL;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

/**
 * 网络请求与 JSON 解析
 */
public class JsonResolveUtils {

	/**
	 * 登录: 服务器返回的用户信息, login 标明是否通过
	 */
	public static UserModel LoginNet(String account, String password) throws Exception {
		// The [APPFLAG] placeholder is set to 1 before connecting.
		String url = URL.LOGIN.replace("[APPFLAG]", "1");
		// Both fields are URL-encoded as UTF-8, so an account "a b" is sent as username=a+b.
		byte[] body = ("username=" + URLEncoder.encode(account, "UTF-8") + "&password="
				+ URLEncoder.encode(password, "UTF-8")).getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new java.net.URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = conn.getOutputStream();
		out.write(body);
		out.close();
		// An HTTP error status makes getInputStream throw, so the caller gets an exception rather
		// than a model.
		Reader reader = new InputStreamReader(conn.getInputStream(), "UTF-8");
		try {
			return new Gson().fromJson(reader, UserModel.class);
		} finally {
			reader.close();
			conn.disconnect();
		}
	}
}
