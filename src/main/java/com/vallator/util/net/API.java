package com.vallator.util.net;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.vallator.rabbit.data.NetBaseData;
import com.vallator.util.ToastMaker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.Map;

public class API {

	/**
	 * success is true only when the server code is "0"; data is the raw JSON when type is null,
	 * otherwise result parsed as type, and null on failure.
	 */
	public static interface IApiCallback<T> {
		/**
		 * 请求结果回调函数
		 * 
		 * @param success
		 * @param msg
		 * @param data
		 */
		public void onResult(boolean success, String msg, T data);
	}

	/**
	 * 向服务器获取服务器数据
	 * 
	 * @param url
	 *            url地址
	 * @param type
	 *            返回数据的格式，是String还是实体类
	 * @param callback
	 *            回调接口
	 */
	public static void getNetData(String url, final Type type,
			final IApiCallback callback) {
		// Response listeners run on the thread Volley delivers responses on, so callbacks may
		// touch the UI.
		StringRequest mRequest = null;

		mRequest = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String json) {

						Gson gson = new Gson();
						try {
							NetBaseData data = gson.fromJson(json, NetBaseData.class);
							// Non-"0" codes, including any server error, report the server message
							// with null data.
							if (!data.getCode().equals("0")) {
								callback.onResult(false, data.getMessage(), null);
								return;
							} else {
								if (type == null) {
									// With a null type the caller receives the full response
									// string, not just result.
									callback.onResult(true, data.getMessage(), json);
								} else {
									JsonObject object = getObject(json);
									Object obj = gson.fromJson(
											object.get("result"), type);
									callback.onResult(true, data.getMessage(),
											obj);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							// A body that is not JSON, lacks code or whose result does not parse
							// reports failure with null data, as postNetData does.
							Log.e("TAG", e.getMessage());
							callback.onResult(false, "出现未知异常", null);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						ToastMaker
								.showToastLong("网络错误,请检查网络连接");
						callback.onResult(false, "网络错误,请检查网络连接",
								null);
					}
				});
		MyRequest.addQueue(mRequest);
	}

	/**
	 * 通过post请求访问服务器
	 * 
	 * @param url
	 *            url地址
	 * @param type
	 *            返回数据的格式，是String还是实体类
	 * @param callback
	 *            回调接口
	 * @param postParams
	 *            post上传参数
	 */
	public static void postNetData(String url, final Type type,
			final IApiCallback callback, final Map<String, String> postParams) {
		StringRequest mRequest = null;

		mRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String json) {
						Log.e("TAG", json);
						Gson gson = new Gson();
						try {
							NetBaseData data = gson.fromJson(json, NetBaseData.class);
							if (!data.getCode().equals("0")) {
								callback.onResult(false, data.getMessage(), null);
							} else {
								if (type == null) {
									callback.onResult(true, data.getMessage(), json);
								} else {
									JsonObject object = getObject(json);
									Object obj = gson.fromJson(
											object.get("result"), type);
									callback.onResult(true, data.getMessage(),
											obj);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							// A body that is not JSON, lacks code or whose result does not parse
							// reports failure with null data, which typed callbacks accept.
							callback.onResult(false,
									"出现未知异常", null);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						Log.e("TAG", error.getMessage(), error);
						ToastMaker
								.showToastLong("网络错误,请检查网络连接");
						callback.onResult(false, "网络错误,请检查网络连接",
								null);
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				// Called by Volley to form-encode the body; the map passed in is used as is.
				return postParams;
			}
		};
		// 20-second timeout with zero retries, so a POST is never resent automatically.
		mRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		MyRequest.addQueue(mRequest);
	}

	public static JsonObject getObject(String json) throws JsonSyntaxException {
		JsonParser parser = new JsonParser();
		// Throws if the body is not a JSON object, for example a top-level array.
		return parser.parse(json).getAsJsonObject();
	}
}
