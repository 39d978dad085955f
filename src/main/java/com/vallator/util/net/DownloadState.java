package com.vallator.util.net;

/**
 * Integer codes for a download's state: not started, downloading, or finished.
 */
public class DownloadState {
    /**
     * 没有下载
     */
    public static final int NOT_START=1;
    /**
     * 下载中
     */
    public static final int DOWNLOADING =2;
    /**
     * 已下载
     */
    public static final int FINISH=3;
}
