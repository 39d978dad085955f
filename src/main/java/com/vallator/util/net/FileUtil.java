/*
 * Small file helpers: delete a path, read a text file into one string, and copy an Android raw
 * resource to a device path once. Errors are printed rather than thrown, so callers get an empty
 * or partial string, or no exported file, instead of an exception.
 */
package com.vallator.util.net;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtil {

	/**
	 * 删除文件
	 * @param fullPath
	 */
	public static void deleteFile(String fullPath) {
		File file = new File(fullPath);
		if (file.exists()) {
			// The result of delete is not checked, so a failed delete goes unreported.
			file.delete();
		}
	}

	/** 
	 * 读取文本文件
	 * @param filePath
	 * @return
	 */
	public static String ReadTxtFile(String filePath) {
		String fileContent = "";
		File f = new File(filePath); 
		// A directory returns an empty string, as does a missing or unreadable file through the
		// catch.
		if (f.isDirectory()) return fileContent;
		try (InputStream instream = new FileInputStream(f)) {
			if (instream != null) {
				InputStreamReader inputreader = new InputStreamReader(instream);
				BufferedReader buffreader = new BufferedReader(inputreader);
				String line = "";
				//分行读取
				while ((line = buffreader.readLine()) != null) {
					// Every line, the last one too, gets a trailing newline, so "a\nb" reads back
					// as "a\nb\n"; the text is decoded with the platform default charset.
					fileContent += line + "\n";
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return fileContent;
	}

	// 将raw资源导出到设备上的文件，文件已存在则跳过
	public static void exportAssetToDevice(Context context, int assetFilePath,
                                           String device) {
		File f = new File(device);
		// An existing file is kept as is, even if its contents differ from the resource.
		if (f.isFile()) {
			return;
		}
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			is = context.getResources().openRawResource(assetFilePath);
			fos = new FileOutputStream(device);

			int len = 0;
			byte[] buf = new byte[8192];

			while ((len = is.read(buf)) > 0) {
				fos.write(buf, 0, len);
			}
		} catch (Exception exc) {
			exc.printStackTrace();
			// A partial copy is deleted so that a later call exports the resource again.
			f.delete();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (fos != null) {
					fos.flush();
					fos.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	}
}
