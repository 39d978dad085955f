/*
 * Static helpers that decode, downscale and re-encode bitmaps. compressImage shrinks an image to
 * fit a box and writes it as JPEG. Its path overload decodes the file, calls the Bitmap overload,
 * then recycles the source, and the two-argument form supplies LENGTH and QUALITY. convertToBitmap
 * samples a file and stretches it to a set size, and cropImageUri starts a crop activity.
 */
package com.vallator.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class BitmapUtil {
	
	/**
	 * 压缩到1024*1024
	 */
	public static final int QUALITY = 90;
	/**
	 * Default maximum width and height, in pixels, used by the two-argument compressImage.
	 */
	public static final int LENGTH = 1024;
	
	public static Bitmap convertToBitmap(String path, int w, int h) {
		BitmapFactory.Options opts = new BitmapFactory.Options();     
		opts.inJustDecodeBounds = true;                 
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;  
		// With inJustDecodeBounds set, this pass fills only outWidth and outHeight and allocates
		// no pixels.
		BitmapFactory.decodeFile(path, opts);     

		int           width  = opts.outWidth;            
		int           height = opts.outHeight;                      
		float         scaleWidth  = 0.f, scaleHeight = 0.f;            

		// When the image already fits, both scales stay 0, which gives inSampleSize 0, and the
		// decoder treats that as 1.
		if (width > w || height > h) {                      
			scaleWidth  = ((float) width)  / w;      
			scaleHeight = ((float) height) / h;           
		}                           
		opts.inJustDecodeBounds = false;                    
		float scale = Math.max(scaleWidth, scaleHeight);       
		// The larger ratio, truncated, becomes the sample size: a 4000x3000 file into 1000x1000
		// gives ratios 4 and 3, so inSampleSize 4.
		opts.inSampleSize = (int)scale;                              
		Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
		// The result is always stretched to exactly w by h, so the source aspect ratio is not
		// kept. A path that cannot be decoded gives null.
		return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, w, h, true);      
	}
	
	/**
	 * The crop result is written as JPEG to corUri instead of being returned in the intent, and
	 * resultCode is passed as the request code that onActivityResult receives.
	 */
	public static void cropImageUri(Activity a, Uri oriUri , Uri corUri, int w, int h, int resultCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(oriUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", w);
		intent.putExtra("aspectY", h);
		intent.putExtra("outputX", w);
		intent.putExtra("outputY", h);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, corUri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		a.startActivityForResult(intent, resultCode);
	}
	
	public static void compressImage(String dph, String dphOut) {
		compressImage(dph, dphOut, LENGTH, LENGTH, QUALITY);
	}
	
	/**
	 * The decoded bitmap is recycled only after the nested call has written the output file. A
	 * path that cannot be decoded writes nothing.
	 */
	public static void compressImage(String dph, String dphOut, int maxWidth, int maxHeight, int quality) {
		Bitmap b = BitmapFactory.decodeFile(dph);
		if (b == null) return;
		compressImage(b, dphOut, maxWidth, maxHeight, quality);
		// When no scaling happens, createBitmap may return the source itself, which the nested
		// call then recycles, so this check keeps b from being recycled twice.
		if(!b.isRecycled() ) b.recycle();
	}
	
	public static void compressImage(Bitmap bitMap, String dphOut, int maxWidth, int maxHeight, int quality) {
        try {
            int originW = bitMap.getWidth();
            int originH = bitMap.getHeight();
            
            float ratioW = (float)maxWidth / originW;
            float ratioH = (float)maxHeight / originH;
            
            // Capping each ratio at 1 means an image smaller than the box is never enlarged.
            if (ratioW >= 1) {
                ratioW = 1;
            }
            if (ratioH >= 1) {
                ratioH = 1;
            }
            
            // The smaller ratio keeps the aspect ratio and meets both limits: 3000x2000 in
            // 1024x1024 gives ratios of about 0.34 and 0.51, so the output is about 1024x683.
            float ratio = Math.min(ratioW, ratioH);
            
            Matrix matrix = new Matrix();
            matrix.postScale(ratio, ratio);
            
            Bitmap resizedBitmap = Bitmap.createBitmap(
            		bitMap, 0, 0, originW, originH, matrix, false);
            
            File out = new File(dphOut);
            FileOutputStream fos = new FileOutputStream(out);
            // The stream is flushed only when compress reports success, and always closed.
            try {
                if (resizedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)) {
                    fos.flush();
                }
            } finally {
                fos.close();
            }
            if(!resizedBitmap.isRecycled()) resizedBitmap.recycle();
        } catch (Exception e) {
            // Any failure, including an output path that cannot be written, is only printed, and
            // the caller gets no signal.
            e.printStackTrace();
        }
    }

	/**
	 * 从Assets中读取图片
	 */
	public static  Bitmap getImageFromAssetsFile(Context context, String fileName)
	{
	    Bitmap image = null;
	    AssetManager am = context.getResources().getAssets();
	    try
	    {
	        InputStream is = am.open(fileName);
	        image = BitmapFactory.decodeStream(is);
	        is.close();
	    }
	    catch (Exception e)
	    {
	        e.printStackTrace();
	    }
	 
	    // image stays null when the asset cannot be opened or its data cannot be decoded.
	    return image;
	}
}
