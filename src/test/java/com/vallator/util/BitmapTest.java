/*
 * Checks BitmapUtil and ImageFactory on PNG files and in-memory bitmaps of known sizes, comparing
 * output dimensions as WxH strings. Sources are filled from a fixed-seed random generator, so each
 * run writes the same pixels and compressed sizes repeat. One test also checks that thumbnail
 * generation leaves no open handle on its output and deletes the source.
 */
package com.vallator.util;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class BitmapTest {
    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    private static Bitmap bitmap(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Seed 1 keeps the pixels the same between runs. OR-ing 0xff000000 makes every pixel fully
        // opaque.
        Random r = new Random(1);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) b.setPixel(x, y, 0xff000000 | r.nextInt());
        return b;
    }

    private String file(int w, int h) throws Exception {
        File f = mTmp.newFile();
        try (FileOutputStream os = new FileOutputStream(f)) {
            bitmap(w, h).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return f.getPath();
    }

    private static String size(Bitmap b) {
        return b.getWidth() + "x" + b.getHeight();
    }

    /**
     * BitmapFactory.decodeFile returns null when it cannot decode the file, so an undecodable path
     * throws here rather than yielding a size.
     */
    private static String size(String path) {
        return size(BitmapFactory.decodeFile(path));
    }

    /**
     * Counts entries in the process file-descriptor table that resolve to this file, so 0 means
     * every stream on it was closed. This relies on Linux /proc.
     */
    private static long openHandles(String path) throws Exception {
        String real = new File(path).getCanonicalPath();
        long n = 0;
        for (File fd : new File("/proc/self/fd").listFiles()) if (fd.getCanonicalPath().equals(real)) n++;
        return n;
    }

    @Test
    public void bitmapUtilScalesDownOnlyAndStretchesToTarget() throws Exception {
        String out = mTmp.getRoot() + "/o.jpg";
        // A 2048x512 source in a 1024 box halves its longer side, giving 1024x256 with the aspect
        // kept. A 100x50 source already fits and is not enlarged.
        BitmapUtil.compressImage(bitmap(2048, 512), out, 1024, 1024, 90);
        assertEquals("1024x256", size(out));
        BitmapUtil.compressImage(bitmap(100, 50), out, 1024, 1024, 90);
        assertEquals("100x50", size(out));
        // The two-argument form turns 1500x3000 into 512x1024, capping the tall side at 1024 with
        // the aspect kept.
        BitmapUtil.compressImage(file(1500, 3000), out);
        assertEquals("512x1024", size(out));
        // convertToBitmap instead stretches to the exact target, ignoring aspect. It shrinks
        // 300x100 to 50x40 and also enlarges 30x10 to 500x400.
        assertEquals("50x40", size(BitmapUtil.convertToBitmap(file(300, 100), 50, 40)));
        assertEquals("500x400", size(BitmapUtil.convertToBitmap(file(30, 10), 500, 400)));
    }

    @Test
    public void bitmapUtilSkipsUndecodablePath() throws Exception {
        // Makes Robolectric refuse data that is not a real image, so the empty file is undecodable
        // as it would be on a device.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        String bad = mTmp.newFile().getPath(), out = mTmp.getRoot() + "/o.jpg";
        assertNull(BitmapUtil.convertToBitmap(bad, 50, 40));
        BitmapUtil.compressImage(bad, out);
        assertFalse(new File(out).exists());
    }

    @Test
    public void imageFactorySamplesByLongerSide() throws Exception {
        ImageFactory f = new ImageFactory();
        // ratio keeps the aspect and fits the limiting side. 400x300 in 100x100 gives 100x75, and
        // 300x800 in 1000x200 is limited by height, giving 75x200.
        assertEquals("100x75", size(f.ratio(file(400, 300), 100, 100)));
        assertEquals("75x200", size(f.ratio(file(300, 800), 1000, 200)));
        assertEquals("100x100", size(f.ratio(file(400, 400), 100, 100)));
        assertEquals("100x75", size(f.ratio(bitmap(400, 300), 100, 100)));
        assertEquals("100x100", size(f.ratio(bitmap(400, 400), 100, 100)));

        String src = file(300, 800), out = mTmp.getRoot() + "/t.jpg";
        // The final true deletes the source once the thumbnail is written, as the exists check
        // below confirms.
        f.ratioAndGenThumb(src, out, 1000, 200, true);
        assertEquals("75x200", size(out));
        assertEquals(0, openHandles(out));
        assertFalse(new File(src).exists());

        src = file(200, 200);
        f.compressAndGenImage(src, out, 20, true);
        // The limit of 20 is in kilobytes. The output must be at most 20*1024 bytes while staying
        // 200x200, so only quality is lowered.
        assertTrue(new File(out).length() <= 20 * 1024);
        assertEquals("200x200", size(out));
        assertFalse(new File(src).exists());
    }
}
