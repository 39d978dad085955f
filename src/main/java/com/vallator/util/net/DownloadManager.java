package com.vallator.util.net;

import java.util.HashMap;

public class DownloadManager {

	/**
	 * Static map keyed by tag, used only under the singleton's lock; at most one thread per tag is kept.
	 */
	private static HashMap<String, DownloadThread> mThreadMap = new HashMap<String, DownloadThread>();

	/**
	 * 单例对象
	 */
	public static DownloadManager mSingleton =new DownloadManager();

	private DownloadManager(){};
	/**
	 * 压入一个下载线程
	 * @param thread
	 *            下载线程
	 */
	public synchronized void pull(DownloadThread thread) {
		// A tag already present is ignored, so a second thread with the same tag is never started.
		if (get(thread.mTag) == null) {
			mThreadMap.put(thread.mTag, thread);
			// Starting is done here only for new tags; the thread's own run calls pull again,
			// which finds itself and does nothing; a thread started directly registers here
			// from its run and must not be started twice.
			if (thread.getState() == Thread.State.NEW) {
				thread.start();
			}
		}
	}

	/**
	 * 通过Tag获取对应的下载线程
	 * @param tag
	 *            下载线程的Tag
	 * @return 对应的下载线程
	 */
	public synchronized DownloadThread get(String tag) {
		if (mThreadMap.containsKey(tag)) {
			return mThreadMap.get(tag);
		}
		return null;
	}

	/**
	 * 通过Tag移除对应的下载线程
	 * @param tag
	 *            下载线程的Tag
	 */
	public synchronized void remove(String tag) {
		if (mThreadMap.containsKey(tag)) {
			mThreadMap.remove(tag);
		}
	}
}
