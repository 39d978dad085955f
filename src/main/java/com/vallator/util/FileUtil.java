/*
 * Writes a string to a file path and reads a file back as UTF-8 text; ObjSaveUtil stores its JSON
 * through these methods.
 */
package com.vallator.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.http.util.EncodingUtils;

public class FileUtil {
	
	/** * 定义向固定路径写文件 */
	public static void writeFileSdcardFile(String fileName,String write_str) {
		try {
			FileOutputStream fout = new FileOutputStream(fileName);
			byte[] bytes = write_str.getBytes();
			// Overwrites any existing file, and the string is encoded with the platform default
			// charset.
			fout.write(bytes);
			fout.close(); 
		} catch (Exception e) { 
			e.printStackTrace();
		} 
	}
	public static String readFileSdcardFile(String fileName) {
		String res = "";
		try {
			FileInputStream fin = new FileInputStream(fileName);
			int length = fin.available();
			byte [] buffer = new byte[length];
			fin.read(buffer);
			res = EncodingUtils.getString(buffer, "UTF-8");
			fin.close();
		} catch (Exception e) { 
			e.printStackTrace(); 
		}
		// Returns an empty string when the file cannot be opened or read.
		return res;
	}
}
