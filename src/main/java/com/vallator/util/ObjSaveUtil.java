/*
 * Saves objects as Gson JSON, either under a SettingUtil preference key or in a file through
 * FileUtil, and reads them back given the target Type.
 */
package com.vallator.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class ObjSaveUtil {
	
	public static void saveData(String p, Object o) {
		String jsonStr = new Gson().toJson(o);
        SettingUtil.setString(p, jsonStr);
	}

    public static Object getData(String p, Type t) {
		String jsonStr = SettingUtil.getString(p);
		// When nothing is stored under p, this returns null without calling Gson.
		if (StringUtil.isEmpty(jsonStr)) {
			return null;
		}
		return new Gson().fromJson(jsonStr, t);
	}
    
    public static void saveDataByFile(String p, Object o) {
		String jsonStr = new Gson().toJson(o);
        FileUtil.writeFileSdcardFile(p, jsonStr);
	}
	
    public static Object getByDataByFile(String p, Type t) {
		String jsonStr = FileUtil.readFileSdcardFile(p);
		return new Gson().fromJson(jsonStr, t);
	}
}
