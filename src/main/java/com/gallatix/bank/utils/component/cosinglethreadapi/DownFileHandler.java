/*
 * Runs one resumable HTTP download per down call on its own thread, writing to the file from the
 * length it already has. status tells the loop whether to keep reading. worker marks the only
 * thread whose results count, so a thread replaced by a later down call exits without callbacks.
 * pause and stop only set status, and the loop notices the change after the current block. When
 * the thread ends, the listener's pause or stop is called; stop also signals normal completion or
 * an error.
 */
package com.gallatix.bank.utils.component.cosinglethreadapi;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 单个文件的下载任务：在一个后台线程里从已下载的长度处续传到 path/fileName，
 * 边下载边回调进度；暂停与停止在读完当前一块后生效
 */
public class DownFileHandler {

	private static final int IDLE = 0;
	private static final int RUNNING = 1;
	private static final int PAUSED = 2;
	private static final int STOPPED = 3;

	private final DownInterface downInterface;
	private final DowningListenter listener;
	private volatile int status = IDLE;
	private volatile Thread worker;

	public DownFileHandler(DownInterface downInterface, DowningListenter listener) {
		this.downInterface = downInterface;
		this.listener = listener;
	}

	/** 开始或继续下载；已在下载时不重复启动 */
	public synchronized void down() {
		if (status == RUNNING) {
			return;
		}
		status = RUNNING;
		// A resumed download waits for the old thread to close the file, so the new thread reads
		// the final length.
		final Thread previous = worker;
		worker = new Thread(new Runnable() {
			@Override
			public void run() {
				if (previous != null) {
					try {
						previous.join();
					} catch (InterruptedException e) {
						return;
					}
				}
				transfer();
			}
		}, "DownFileHandler-" + downInterface.getDownId());
		worker.start();
	}

	public void pause() {
		status = PAUSED;
	}

	public void stop() {
		status = STOPPED;
	}

	private void transfer() {
		File dir = new File(downInterface.getPath());
		dir.mkdirs();
		File file = new File(dir, downInterface.getFileName());
		// The bytes already on disk set the resume offset.
		int downed = file.exists() ? (int) file.length() : 0;
		int total = downed;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(downInterface.getDownUrl()).openConnection();
			if (downed > 0) {
				conn.setRequestProperty("Range", "bytes=" + downed + "-");
			}
			int code = conn.getResponseCode();
			// A 200 reply means the server ignored Range and sent the whole file, so writing
			// restarts at 0; a 206 keeps the offset. Example: 1000 bytes on disk and a 206
			// carrying 500 bytes give a total of 1500 and a seek to 1000.
			if (code == HttpURLConnection.HTTP_OK) {
				downed = 0;
			}
			total = downed + conn.getContentLength();
			InputStream in = conn.getInputStream();
			RandomAccessFile out = new RandomAccessFile(file, "rw");
			try {
				// setLength truncates the file when the download restarts from 0.
				out.setLength(downed);
				out.seek(downed);
				byte[] buf = new byte[8192];
				int n;
				// The worker check ends a superseded thread, even though status is RUNNING again
				// for its replacement.
				while (status == RUNNING && worker == Thread.currentThread() && (n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
					downed += n;
					listener.dowing(downInterface, downed, total);
				}
			} finally {
				out.close();
				in.close();
			}
		} catch (Exception e) {
			synchronized (this) {
				// Only the current worker marks the download stopped, so a failing old thread
				// cannot change its replacement's status.
				if (worker == Thread.currentThread()) {
					status = STOPPED;
				}
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		synchronized (this) {
			if (worker != Thread.currentThread()) {
				return;
			}
		// After a stop, an error or the end of the stream, status returns to IDLE; after a pause
		// it stays PAUSED until down is called again.
		if (status == PAUSED) {
			listener.pause(downInterface, downed, total);
		} else {
			status = STOPPED;
			listener.stop(downInterface, downed, total);
		}
		if (status != PAUSED) {
			status = IDLE;
		}
		}
	}
}
