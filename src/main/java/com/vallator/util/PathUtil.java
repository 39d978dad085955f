/*
 * Fixed paths under external storage: an app folder with album, temp and data subfolders, plus
 * named temp and data files. The static block tries to create the folders when the class is first
 * loaded. getRealPathFromURI resolves a content Uri to the file path held in its media DATA
 * column.
 */
package com.vallator.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public class PathUtil {
	public  static final String ROOT              = Environment.getExternalStorageDirectory().getPath();
	public  static final String MY_ROOT           = ROOT + "/before18";
	public  static final String ALBUM_ROOT        = MY_ROOT + "/album";
		
	public  static final String TEMP_ROOT 	      = MY_ROOT + "/tmp";
	public  static final String HEADPHOTO_TMP     = TEMP_ROOT + "/head.tmp";
	public  static final String ALBUM_TMP 	      = TEMP_ROOT + "/album.tmp";
	public  static final String UPLOAD_TMP   	      = TEMP_ROOT + "/upload.tmp";
	public  static final String SHARE_COMPRESS_TMP= TEMP_ROOT + "/share_compress.tmp";
	public  static final String HEADPHOTO_CROP_TMP = TEMP_ROOT + "/head_crop.tmp";
	
	public  static final String SCHOOL_VERSION_ZIP_ROOT = TEMP_ROOT + "/school.zip";
	
	public  static final String DATA_ROOT         = MY_ROOT + "/data";
	public  static final String SCHOOL_DATA       = DATA_ROOT + "/school.txt";
	
	static
	{
		// mkdir creates only the last path component, so MY_ROOT must be made before the three
		// folders inside it.
		File dirFile = new File(MY_ROOT);
		if(!dirFile.exists()){
			dirFile.mkdir();
		} 
		dirFile = new File(TEMP_ROOT);
		if(!dirFile.exists()){
			dirFile.mkdir();
		} 
		dirFile = new File(DATA_ROOT);
		if(!dirFile.exists()){
			dirFile.mkdir();
		} 
		dirFile = new File(ALBUM_ROOT);
		if(!dirFile.exists()){
			dirFile.mkdir();
		} 
	}
	
	public static String getRealPathFromURI(Context context, Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
		String result = null;
		try {
			// With no rows, result stays null; otherwise the path from the first row is returned.
			if (cursor.moveToFirst()) {
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				result  = cursor.getString(column_index);
			}
		} finally {
			cursor.close();
		}
		return result;
	}
}
