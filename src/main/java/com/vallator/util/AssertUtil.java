/*
 * Reads a whole text file from the app's assets into one string, returning null when opening or
 * reading fails.
 */
package com.vallator.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AssertUtil {

	/**
	 * 从Assets中读取文本
	 */
	public static String getFromAssets(Context app, String fileName){
		try (InputStreamReader inputReader = new InputStreamReader(
					app.getResources().getAssets().open(fileName));
			 BufferedReader bufReader = new BufferedReader(inputReader)) {
			String line = "";String JSontxt = "";
			// readLine strips the line breaks and none are added back, so the lines are joined end
			// to end.
			while((line = bufReader.readLine()) != null)
				JSontxt += line;
			return JSontxt;
		} catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
}
