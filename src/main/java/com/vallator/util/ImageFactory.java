/*
 * Shrinks images and writes them as JPEG files. ratio decodes a path, or re-decodes a bitmap's
 * JPEG bytes, with an inSampleSize set by the longer side, and ratioAndGenThumb stores that
 * result. compressAndGenImage keeps the pixel size and lowers quality until the bytes fit a KB
 * limit. The path overloads can delete the source after writing.
 */
package com.vallator.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageFactory {

	public Bitmap getBitmap(String pathName) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = false;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		opts.inSampleSize = 1;
		// RGB_565 uses 2 bytes per pixel and has no alpha channel, half the memory of ARGB_8888.
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeFile(pathName, opts);
	}

	public void storeImage(Bitmap image, String file) throws FileNotFoundException {
		OutputStream outStream = new FileOutputStream(file);
		// The finally block closes the stream whether or not compress throws, and a failure to
		// close is only printed.
		try {
			image.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
		} finally {
			try {
				outStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public Bitmap ratio(String pathName, float pixelW, float pixelH) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		// This bounds-only pass fills outWidth and outHeight without allocating pixels.
		BitmapFactory.decodeFile(pathName, opts);
		opts.inJustDecodeBounds = false;

		int w = opts.outWidth;
		int h = opts.outHeight;
		int size = 1;
		// Only the longer side is compared with its limit; a square image (w == h) is compared by
		// its width. For example, 4000x3000 with pixelW 1000 gives inSampleSize 4.
		if (w >= h && w > pixelW)
			size = (int) (opts.outWidth / pixelW);
		else if (w < h && h > pixelH)
			size = (int) (opts.outHeight / pixelH);
		if (size <= 0)
			size = 1;
		opts.inSampleSize = size;
		return BitmapFactory.decodeFile(pathName, opts);
	}

	public Bitmap ratio(Bitmap image, float pixelW, float pixelH) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, os);
		// If the quality-100 JPEG is over 1024 KB it is re-encoded at quality 50 before sizing; KB
		// are floored, so 1,049,599 bytes still counts as 1024 and passes.
		if (os.toByteArray().length / 1024 > 1024) {
			os.reset();
			image.compress(Bitmap.CompressFormat.JPEG, 50, os);
		}
		ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		BitmapFactory.decodeStream(is, null, newOpts);
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		int size = 1;
		if (w >= h && w > pixelW)
			size = (int) (newOpts.outWidth / pixelW);
		else if (w < h && h > pixelH)
			size = (int) (newOpts.outHeight / pixelH);
		if (size <= 0)
			size = 1;
		newOpts.inSampleSize = size;
		is = new ByteArrayInputStream(os.toByteArray());
		// Decodes from a fresh stream because the bounds pass already consumed the first one.
		return BitmapFactory.decodeStream(is, null, newOpts);
	}

	public void compressAndGenImage(Bitmap b, String outPath,
	                                int maxSize) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int bestQuality = 100;
		// Tries qualities 100, 90 and so on down to 0, at most eleven encodes; sizes are floored
		// to whole KB, so 200 KB plus 1000 bytes passes a maxSize of 200.
		b.compress(Bitmap.CompressFormat.JPEG, bestQuality, baos);
		// Quality drops by 10 each pass until the size is at most maxSize KB. If no quality meets
		// it, the quality-0 result is written.
		while (baos.toByteArray().length / 1024 > maxSize && bestQuality > 0) {
			baos.reset();
			bestQuality -= 10;
			b.compress(Bitmap.CompressFormat.JPEG, bestQuality, baos);
		}
		FileOutputStream fos = new FileOutputStream(outPath);
		fos.write(baos.toByteArray());
		fos.flush();
		fos.close();
	}

	public void compressAndGenImage(String path, String outPath, int maxSize, boolean delOri) throws IOException {
		Bitmap b = getBitmap(path);
		compressAndGenImage(b, outPath, maxSize);
		// The source is deleted only after the output is written; an IOException from compressing
		// or writing skips the deletion.
		if (delOri) {
			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}
		}
	}

	public void ratioAndGenThumb(Bitmap bitmap, String outPath,
	                             float pixelW, float pixelH) throws FileNotFoundException {
		Bitmap b = ratio(bitmap, pixelW, pixelH);
		// The sampled bitmap is written at JPEG quality 100, and the input bitmap is not recycled
		// here.
		storeImage(b, outPath);
	}

	public void ratioAndGenThumb(String path, String outPath,
	                             float pixelW, float pixelH, boolean delOri) throws FileNotFoundException {
		Bitmap b = ratio(path, pixelW, pixelH);
		storeImage(b, outPath);
		// The deletion comes after storeImage, so a FileNotFoundException for outPath leaves the
		// source in place.
		if (delOri) {
			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}
		}
	}
}
