/*
 * Runs DownloadThread and DownloadManager against a local HTTP server that serves a fixed
 * 5000-byte body. The handler signals mAsked when a request arrives and then holds its reply until
 * mRelease opens, so a test can inspect the manager while a download is in flight. Callbacks
 * record finish states and progress values in thread-safe lists, which the test thread reads
 * afterwards.
 */
package com.vallator.util.net;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DownloadThreadTest {
    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();
    private HttpServer mServer;
    /**
     * Each byte is i*7 truncated to a byte, so a wrong offset or a lost chunk changes the saved
     * file.
     */
    private final byte[] mBody = new byte[5000];
    private final List<Integer> mProgress = new CopyOnWriteArrayList<>();
    private final List<Integer> mStates = new CopyOnWriteArrayList<>();
    /**
     * mRelease gates the server's reply, and mAsked tells the test that the request has reached
     * the server.
     */
    private final CountDownLatch mRelease = new CountDownLatch(1), mAsked = new CountDownLatch(1);

    @Before
    public void serve() throws Exception {
        for (int i = 0; i < mBody.length; i++) mBody[i] = (byte) (i * 7);
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/f", ex -> {
            mAsked.countDown();
            try {
                // The wait lasts at most 10 seconds, so a test that never releases still gets a
                // reply instead of leaving the handler blocked.
                mRelease.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ex.sendResponseHeaders(200, mBody.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(mBody);
            }
        });
        mServer.start();
    }

    @After
    public void stop() {
        mServer.stop(0);
    }

    /**
     * Builds a download whose callbacks record into the shared lists and count done down on
     * finish. The tag is the key DownloadManager tracks it under.
     */
    private DownloadThread thread(String url, File out, String tag, CountDownLatch done) {
        return new DownloadThread(url, out.getPath(), new DownloadThread.IOnDownLoad() {
            public void onFinish(int state) {
                mStates.add(state);
                done.countDown();
            }

            public void onProgress(int progress) {
                mProgress.add(progress);
            }
        }, tag);
    }

    @Test
    public void pullDownloadsOncePerTagWithProgress() throws Exception {
        File out = mTmp.newFile();
        String url = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/f";
        CountDownLatch done = new CountDownLatch(1);
        // Both threads share the tag ok. The second pull is expected to be ignored, so the manager
        // keeps t and twin is never started.
        DownloadThread t = thread(url, out, "ok", done), twin = thread(url, out, "ok", done);
        DownloadManager.mSingleton.pull(t);
        DownloadManager.mSingleton.pull(twin);
        assertSame(t, DownloadManager.mSingleton.get("ok"));
        assertEquals(Thread.State.NEW, twin.getState());
        mRelease.countDown();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // join waits for the thread to end, after which the manager no longer holds its tag.
        t.join(10000);
        assertEquals(List.of(DownloadThread.IOnDownLoad.SUCCESS), mStates);
        assertArrayEquals(mBody, Files.readAllBytes(out.toPath()));
        assertNull(DownloadManager.mSingleton.get("ok"));
        // Progress ends at 100 and rises strictly, so no percentage is reported twice.
        assertEquals(100, (int) mProgress.get(mProgress.size() - 1));
        for (int i = 1; i < mProgress.size(); i++) assertTrue(mProgress.get(i) > mProgress.get(i - 1));
    }

    @Test
    public void startedDirectlyRegistersAndDownloads() throws Exception {
        File out = mTmp.newFile();
        CountDownLatch done = new CountDownLatch(1);
        DownloadThread t = thread("http://127.0.0.1:" + mServer.getAddress().getPort() + "/f", out, "direct", done);
        t.start();
        // Waiting until the request reaches the server ensures the next check sees the thread
        // mid-run, when a directly started thread has registered itself under its tag.
        assertTrue(mAsked.await(10, TimeUnit.SECONDS));
        assertSame(t, DownloadManager.mSingleton.get("direct"));
        mRelease.countDown();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(List.of(DownloadThread.IOnDownLoad.SUCCESS), mStates);
        assertArrayEquals(mBody, Files.readAllBytes(out.toPath()));
    }

    @Test
    public void missingFileClosedPortOrUnknownLengthReportsFailOnly() throws Exception {
        // Opened up front so /f never holds its reply in this test.
        mRelease.countDown();
        mServer.createContext("/chunked", ex -> {
            // A length of 0 makes HttpServer send the body chunked with no Content-Length, which
            // is the unknown-length case.
            ex.sendResponseHeaders(200, 0);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(mBody);
            }
        });
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        // A path with no handler, a port with nothing listening, and the chunked reply must each
        // end in one FAIL with no progress reported.
        String[] urls = {"http://127.0.0.1:" + mServer.getAddress().getPort() + "/none",
                "http://127.0.0.1:" + closed + "/f", "http://127.0.0.1:" + mServer.getAddress().getPort() + "/chunked"};
        for (String url : urls) {
            CountDownLatch done = new CountDownLatch(1);
            DownloadThread t = thread(url, mTmp.newFile(), url, done);
            DownloadManager.mSingleton.pull(t);
            assertTrue(done.await(10, TimeUnit.SECONDS));
            t.join(10000);
            // Each failed download also removes its tag, here the url, from the manager.
            assertNull(DownloadManager.mSingleton.get(url));
        }
        assertEquals(List.of(DownloadThread.IOnDownLoad.FAIL, DownloadThread.IOnDownLoad.FAIL, DownloadThread.IOnDownLoad.FAIL), mStates);
        assertTrue(mProgress.isEmpty());
    }
}
