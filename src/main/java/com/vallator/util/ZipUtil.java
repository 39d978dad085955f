/*
 * Extracts zip archives with java.util.zip: one method writes every entry as a file inside a
 * directory, the other copies just the first entry's bytes to a single file. Both copy through a
 * buffer until read returns -1 and close their streams in finally blocks, so files are released
 * and the exception still reaches the caller when copying throws.
 */
package com.vallator.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class ZipUtil {

    /**
     * Each entry becomes one flat file in descDir, because URL-encoding the name turns '/' into
     * %2F, so an entry a/b.txt is written as a%2Fb.txt rather than into a subfolder.
     */
    public static void unzip(File zipFile, String descDir) throws ZipException,
            IOException {

        File pathFile = new File(descDir);
        //descDir代表存放解压后文件的目录

        if (!pathFile.exists()) {

            // The mkdirs result is not checked; if the directory cannot be made, the later
            // FileOutputStream throws.
            pathFile.mkdirs();

        }

        //建立ZipFile对象

        ZipFile zip = new ZipFile(zipFile);

        //遍历zip中的每个entry

        try {

            for (Enumeration entries = zip.entries(); entries.hasMoreElements(); ) {

                ZipEntry entry = (ZipEntry) entries.nextElement();

                String zipEntryName = entry.getName();

                //entry的输入流

                InputStream in = zip.getInputStream(entry);

                // entry名经URL编码后作为文件名

                String path = URLEncoder.encode(zipEntryName, "UTF-8");

                File file = new File(descDir, path);

                // The encoded name holds no separator, so the parent checked here is descDir
                // itself, already created above.
                if (!file.exists()) {

                    File parent = file.getParentFile();

                    if (!parent.exists()) {

                        parent.mkdirs();

                    }

                }

                // An existing file with the same encoded name is overwritten.
                OutputStream out = new FileOutputStream(file);

                try {

                    //读入过程
                    byte[] buff = new byte[1024 * 1024];

                    int readLen = 0;

                    readLen = in.read(buff);

                    while (readLen != -1) {

                        out.write(buff, 0, readLen);

                        readLen = in.read(buff);

                    }

                } finally {

                    // Both streams of an entry are closed before the next entry is opened, so at
                    // most one entry's streams are open at a time.
                    out.close();

                    in.close();

                }

            }

        } finally {

            zip.close();

        }

    }

    /**
     * 仅解压zip中的第一个entry到指定文件
     */
    public static void unzip(String zipFileString, String outPathString) throws IOException {
        // outPathString names the target file itself, not a directory, and the entry's own name is
        // not used.
        File file = new File(zipFileString);
        File outPath = new File(outPathString);
        ZipInputStream zipStream = null;
        FileOutputStream out = null;
        try{
            zipStream = new ZipInputStream(new FileInputStream(file));
        // getNextEntry returns null for a zip with no entries.
        ZipEntry zipEntry = zipStream.getNextEntry();

            // If the zip is empty or the first entry is a directory nothing is written and outPath
            // is left untouched.
            if (zipEntry != null && !zipEntry.isDirectory()) {
                out = new FileOutputStream(outPath);
                int bufferSize = 4096;
                byte[] buffer = new byte[bufferSize];
                // ZipInputStream.read returns -1 at the end of the current entry, so only the
                // first entry's data is copied.
                for (int len; (len = zipStream.read(buffer)) != -1; ) {
                    out.write(buffer, 0, len);
                }
            }
    }finally {
            // out stays null when nothing was written, and zipStream stays null if opening the
            // file failed, so each is closed only if opened.
            if (out != null) {
                out.close();
            }
            if (zipStream != null) {
                zipStream.close();
            }
        }
    }
}
