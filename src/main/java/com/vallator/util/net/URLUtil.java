package com.vallator.util.net;

import android.net.Uri;

import com.vallator.rabbit.R;
import com.vallator.rabbit.data.UserData;
import com.vallator.util.StrIdUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds request addresses on the server setting (R.string.server_url). Every request carries the
 * logged-in user's user_id unless the caller put one in.
 */
public class URLUtil {

	public static String getPostURL(String path) {
		return StrIdUtil.getString(R.string.server_url) + path;
	}

	/**
	 * path may end with "?"; params (may be null) follow it URL-encoded.
	 */
	public static String getURL(String path, Map<String, Object> params) {
		StringBuilder url = new StringBuilder(getPostURL(path));
		// A path that already holds "?" keeps its query.
		if (url.indexOf("?") < 0) {
			url.append('?');
		}
		// "/a?" and "/a?x=1&" take the first pair directly, while "/a?x=1" needs "&" first.
		char last = url.charAt(url.length() - 1);
		String separator = last == '?' || last == '&' ? "" : "&";
		// The pairs come from a HashMap, so their order is not fixed.
		for (Map.Entry<String, String> entry : getPostParams(params).entrySet()) {
			url.append(separator).append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue()));
			separator = "&";
		}
		return url.toString();
	}

	public static Map<String, String> getPostParams(Map<String, Object> params) {
		Map<String, String> postParams = new HashMap<>();
		if (params != null) {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				// Values become text through String.valueOf, so a null value is sent as "null".
				postParams.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		// A user_id the caller supplies wins over the logged-in user's id.
		if (UserData.isLogin() && !postParams.containsKey("user_id")) {
			postParams.put("user_id", String.valueOf(UserData.getUId()));
		}
		return postParams;
	}
}
