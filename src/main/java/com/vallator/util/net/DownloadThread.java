/*
 * Downloads one URL to a file on a low-priority thread and reports whole-percent progress and a
 * final SUCCESS or FAIL through IOnDownLoad. On run it registers itself with DownloadManager under
 * its tag, then streams the response to disk. The success, unknown-length, null-stream and
 * exception paths each remove the tag before calling onFinish, so a finished download no longer
 * holds its tag.
 */
package com.vallator.util.net;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadThread extends Thread{

    /**
     * 下载路径
     */
    private String mUrl;
    /**
     * 保存路径
     */
    private String mPath;
    /**
     * 下载回调接口
     */
    private IOnDownLoad mIOnDownLoad;

    /**
     * 获取文件大小
     */
    private int mFileSize=0;

    /**
     * 已下载数据大小
     */
    private double downLoadFileSize = 0;
    /**
     * 线程标记
     */
    public String mTag;
    /**
     * 带标记的下载线程
     * @param url 下载路径
     * @param path 保存路径
     * @param iOnDownLoad 回调接口
     * @param tag 下载线程的TAG
     */
    public DownloadThread(String url, String path, IOnDownLoad iOnDownLoad,String tag) {
        mUrl = url;
        mPath = path;
        mIOnDownLoad = iOnDownLoad;
        mTag=tag;
        // Minimum priority lets other threads be scheduled ahead of the download.
        this.setPriority(Thread.MIN_PRIORITY);
    }

    /**
     * 设置下载的回调接口
     * @param iOnDownLoad 回调接口
     */
    public void setOnDownLoad(IOnDownLoad iOnDownLoad){
        // Each callback reads the field when it fires, so a listener set during a download gets
        // the later progress and the result; null stops callbacks because every call checks for
        // it.
        mIOnDownLoad=iOnDownLoad;
    }

    /**
     * Thread的Run方法
     */
    @Override
    public void run() {
        try {
            // Registering first lets DownloadManager.get find this thread by tag while it runs;
            // when pull itself started the thread, this call finds the tag already present.
            DownloadManager.mSingleton.pull(this);
            down_file();
        } catch (Exception e) {
            // Any exception from down_file, such as a network or file error, frees the tag and
            // reports FAIL.
            DownloadManager.mSingleton.remove(mTag);
            if (mIOnDownLoad != null) {
                mIOnDownLoad.onFinish(IOnDownLoad.FAIL);
            }
            e.printStackTrace();
        }
    }
    /**
     * 解析下载
     * @throws IOException
     */
    public void down_file() throws IOException {

        URL url = new URL(mUrl);

        //通过URL，连接到网络，然后返回一个URLConnection
        URLConnection conn = url.openConnection();

        //连接上conn，这里只对资源进行确认，还没有开始进行数据获取

        conn.connect();

        //打开连接的时候，获得InputStream
        InputStream in = conn.getInputStream();
        // fos stays null until the checks pass, so finally closes it only if it was opened.
        FileOutputStream fos = null;
        try {

            //获得文件的长度
            mFileSize = conn.getContentLength();
            // An unknown length (-1) reports FAIL and stops the download.
            if(mFileSize<=0) {
                DownloadManager.mSingleton.remove(mTag);
                if (mIOnDownLoad!=null){
                    mIOnDownLoad.onFinish(IOnDownLoad.FAIL);}
                return;
            }

            if (in == null) {
                DownloadManager.mSingleton.remove(mTag);
                if (mIOnDownLoad!=null) {
                    mIOnDownLoad.onFinish(IOnDownLoad.FAIL);
                }
                return;
            };

            // Any existing file at mPath is overwritten.
            fos = new FileOutputStream(mPath);

            //mFileSize是总长,numRead是当次读取

            byte[] buffer = new byte[1024];

            int numRead = 0;

            // Starting at -1 makes the first chunk always report, even when it rounds to 0%.
            int rate = -1;

            while ((numRead = in.read(buffer)) != -1) {
                fos.write(buffer, 0, numRead);
                // As a double, downLoadFileSize * 100 does not overflow the way an int product
                // would past about 21 MB.
                downLoadFileSize += numRead;

                // Example: 524288 bytes read of 2048000 gives 52428800 / 2048000 = 25.6, cut to
                // 25; onProgress fires only when this whole percent changes.
                int progress=(int) (downLoadFileSize * 100 / mFileSize);
                if (mIOnDownLoad!=null&&progress!=rate){
                    rate=progress;
                    mIOnDownLoad.onProgress(rate);

                }

            }
            // Removing before onFinish lets a listener register a new download under the same tag
            // from inside the callback.
            DownloadManager.mSingleton.remove(mTag);
            if (mIOnDownLoad!=null){
                mIOnDownLoad.onFinish(IOnDownLoad.SUCCESS);}
        } finally {
            //关闭输入输出流
            try {
                // in is never null here because getInputStream returned before the try; a failure
                // while closing is only printed.
                in.close();
                if (fos != null) fos.close();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * 下载回调接口
     */
    public interface IOnDownLoad{
        /**
         * Values passed to onFinish; they are separate from the DownloadState codes.
         */
        int SUCCESS=0;
        int FAIL=1;


        public void onFinish(int state);
        public void onProgress(int progress);
    }

}
