/*
 * Runs reader commands one at a time over a single channel, and also opens the device and
 * downloads files to it. sendCommand appends a command to commandQueue and submits one task to a
 * single-thread executor. Each task sends the queue head through exchangeData, passing this object
 * as the callback, and then blocks on responseLatch. onReceive, onTimeout and onError deliver the
 * outcome to the head, remove it or clear the queue, and count the latch down so the next task can
 * run. cancelExchange, stopCommands and reset shut the executor down, and sendCommand builds a new
 * one when it finds it shut down.
 */
package com.landicorp.mpos.readerBase;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.landicorp.download.FileDownloader2;
import com.landicorp.download.FileFilter;
import com.landicorp.bluetooth.comm.api.DownloadCallback;
import com.landicorp.mpos.model.ReaderInfo;
import com.landicorp.robert.comm.adapter.CommParameter;
import com.landicorp.robert.comm.api.CommunicationCallBack;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import com.landicorp.robert.comm.api.DeviceInfo;
import com.landicorp.robert.comm.setting.AudioCommParam;
import com.landicorp.robert.comm.setting.CommParamLoader;
import com.landicorp.robert.comm.util.StringUtil;
import com.landicorp.sdcard.SDCard;
import com.landicorp.system.ProductInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeviceController implements CommunicationCallBack {
	/**
	 * Pending commands. Index 0 is the one being sent or awaited, and release sets the list to
	 * null.
	 */
	public ArrayList<ReaderLink> commandQueue = null;
	/**
	 * Set by openDevice or openAudioDevice. It is null before any open and after release, and
	 * isConnected then reports false.
	 */
	private CommunicationManagerBase communicationManager = null;
	private boolean debugEnabled = false;
	public static final String TAG = "CommandMachine";
	/**
	 * True only while runNextCommand waits for a reply. onReceive drops data when it is false, and
	 * onError uses it to tell a failing command from a link that dropped between commands.
	 */
	private volatile boolean running = false;
	/**
	 * A new latch with count one is made for each sent command, and whichever callback ends that
	 * command counts it down.
	 */
	private CountDownLatch responseLatch = null;
	private CommParamLoader<AudioCommParam> paramLoader;
	private AudioCommParam audioParam;
	private CommParameter commParameter;
	private Context context;

	/**
	 * Has a single thread, so tasks run strictly in order and each blocks until its command ends.
	 */
	private ExecutorService executor;
	public static DeviceController instance = null;
	private static final String DEFAULT_PARAMS_PATH = "com/landicorp/robert/comm/setting/M15CommParams.xml";

	/**
	 * Logging starts off, with level 0 and the Bluetooth logger disabled, until setDebugMode turns
	 * it on.
	 */
	public DeviceController(Context context) {
		this.context = context;
		CommunicationManagerBase.getLogCtrl().setDebugLevel(0);
		com.landicorp.bluetooth.comm.api.Logger.setEnabled(false);

		commandQueue = new ArrayList<ReaderLink>();
		executor = Executors.newSingleThreadExecutor();
	}

	private void log(String strLog) {
		if (debugEnabled) {
			Log.d(getClass().getSimpleName(), strLog);
		}
	}

	/**
	 * The first call creates the controller and later calls return the same one, ignoring their
	 * context. If the constructor throws, this returns null and the next call tries again.
	 */
	public static synchronized DeviceController getInstance(Context context) {
		if (instance != null) {
			return instance;
		}
		try {
			instance = new DeviceController(context);
		} catch (Exception e) {
			instance = null;
		}
		return instance;
	}

	public synchronized void searchDevices(
			CommunicationManagerBase.DeviceSearchListener listener, boolean blueToothClassic, boolean blueToothLe,
			long searchTimeMS) {
		CommunicationManagerBase.searchDevices(listener, blueToothClassic, blueToothLe, searchTimeMS, context);
	}

	public synchronized void stopSearch() {
		CommunicationManagerBase.stopSearchDevices();
	}

	public void setDebugMode(boolean enable) {
		this.debugEnabled = enable;
		if (debugEnabled) {
			CommunicationManagerBase.getLogCtrl().setDebugLevel(-1);//打开输出宿主的log
			com.landicorp.bluetooth.comm.api.Logger.setEnabled(true);
		} else {
			CommunicationManagerBase.getLogCtrl().setDebugLevel(0); //取消SDK调试信息
			com.landicorp.bluetooth.comm.api.Logger.setEnabled(false);
		}
	}

	public void cancelOpen() {
		if (communicationManager != null) {
			communicationManager.breakOpenProcess();
		}
	}

	/**
	 * The manager for the device's channel replaces the stored one even when opening fails. A
	 * return of 0 means success, and any other code is logged and gives false.
	 */
	public boolean openDevice(DeviceInfo deviceInfo) {
		communicationManager = CommunicationManagerBase.getInstance(deviceInfo.getDevChannel(), context);
		int nReturn = communicationManager.openDevice(deviceInfo.getIdentifier(), null, CommunicationManagerBase.CommunicationMode.MODE_DUPLEX);
		if (nReturn == 0)
			return true;
		else {
			log("openDeviceSync Fail = " + nReturn);
			return false;
		}

	}

	/**
	 * The parameter file is looked up at the SD card path plus TestApp/<model>/<model>.xml, e.g.
	 * TestApp/M/M.xml for model M. The bundled resource is used when storage is not mounted or the
	 * file gives null.
	 */
	public synchronized void openAudioDevice(final BasicReaderListeners.OpenDeviceListener listener) {
		paramLoader = new CommParamLoader<AudioCommParam>("audio");
		String filePath = new SDCard().getSDCardPath() + "TestApp/" + ProductInfo.getModel()
				+ "/" + ProductInfo.getModel() + ".xml";

		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			audioParam = paramLoader.LoadFromFileSystem(filePath);
			if (audioParam == null) {
				audioParam = paramLoader.LoadFromResource(DEFAULT_PARAMS_PATH);
			}
		} else {
			log("no sdcard");
			audioParam = paramLoader.LoadFromResource(DEFAULT_PARAMS_PATH);
		}
		// If both loads give null, commParameter keeps its earlier value, which is null on a first
		// call.
		if (audioParam != null) {
			log("openAudioDevice audioCommParam != null");
			commParameter = new CommParameter(audioParam, CommParameter.CommParamType.TYPE_AUDIOJACK);
		}
		// The audio jack channel is opened with an empty identifier. A result of 0 calls openSucc,
		// and anything else calls openFail.
		communicationManager = CommunicationManagerBase.getInstance(CommunicationManagerBase.DeviceCommunicationChannel.AUDIOJACK, context);
		int ret = communicationManager.openDevice("",
				commParameter, null, CommunicationManagerBase.CommunicationMode.MODE_DUPLEX);
		if (ret == 0)
			listener.openSucc();
		else
			listener.openFail();
	}

	/**
	 * Download new file 文件下载
	 *
	 * @param downloadChannel channel of download files
	 */
	public void download(String downloadChannel, DownloadCallback downloadCallback) {
		// Without a connected manager nothing is sent, and the callback gets error -1 at once.
		if (communicationManager != null && communicationManager.isConnected()) {

			FileDownloader2 fileDownloader = new FileDownloader2();
			fileDownloader.download(communicationManager, downloadChannel, downloadCallback);
		} else {
			downloadCallback.onDownloadError(-1);
		}
	}

	/**
	 * Download new file 文件下载
	 *
	 * @param downloadChannel channel of download files
	 */
	public void downloadPackage(String downloadChannel, ReaderInfo pkg, DownloadCallback downloadCallback) {
		if (communicationManager != null && communicationManager.isConnected()) {
			FileDownloader2 fileDownloader = new FileDownloader2();
			List<FileFilter> filterList = new ArrayList<>();
			// productModel is split on dashes, and the second part is the product name; e.g.
			// X-H5S0 gives H5S0.
			String[] str = pkg.productModel != null ? pkg.productModel.split("-") : new String[0];
			// With no second part, the plain download without filters is used.
			if (pkg.productModel != null && str.length >= 2) {
				FileFilter firmwareFilter = new FileFilter();
				// The CTRL version is taken from characters 48 to 50 of versionInfo when it has at
				// least 64 characters. Otherwise it is chosen by model, checked in this order:
				// H5S0 gives 541, H5S2 gives 741, H8 gives 641, and any other model gets no
				// version.
				if (pkg.versionInfo != null && pkg.versionInfo.length() >= 64) {
					firmwareFilter.setFilter(null, str[1], "CTRL", pkg.versionInfo.substring(48, 51));
				} else if (pkg.productModel.contains("H5S0")) {
					firmwareFilter.setFilter(null, str[1], "CTRL", "541");
				} else if (pkg.productModel.contains("H5S2")) {
					firmwareFilter.setFilter(null, str[1], "CTRL", "741");
				} else if (pkg.productModel.contains("H8")) {
					firmwareFilter.setFilter(null, str[1], "CTRL", "641");
				} else {
					firmwareFilter.setFilter(null, str[1], "CTRL", null);
				}
				filterList.add(firmwareFilter);

				FileFilter firmwareUserFilter = new FileFilter();
				firmwareUserFilter.setFilter(null, str[1], "USER", null);
				filterList.add(firmwareUserFilter);

				FileFilter firmwareUserFilter2 = new FileFilter();
				// H5 models also accept the USER file of the H8 model with the same two
				// characters, and H8 models accept the H5 one. For H5S0, substring(2, 4) is S0,
				// giving H8S0, so the product name must have at least four characters.
				if (pkg.productModel.contains("H5")) {
					firmwareUserFilter2.setFilter(null, "H8" + str[1].substring(2, 4), "USER", null);
					filterList.add(firmwareUserFilter2);
				} else if (pkg.productModel.contains("H8")) {
					firmwareUserFilter2.setFilter(null, "H5" + str[1].substring(2, 4), "USER", null);
					filterList.add(firmwareUserFilter2);
				}

				fileDownloader.downloadWithFilters(communicationManager, downloadChannel, filterList, downloadCallback);
			} else {
				fileDownloader.download(communicationManager, downloadChannel, downloadCallback);
			}

		} else {
			downloadCallback.onDownloadError(-1);
		}
	}

	/**
	 * Acts only while connected. It clears running so late replies are dropped, and shutdownNow
	 * interrupts a runNextCommand waiting on the latch. The head gets the fixed response 8E11 and
	 * is flushed, the queue is emptied, and then the manager cancels its exchange.
	 */
	public void cancelExchange() {
		this.running = false;
		if ((communicationManager != null) && communicationManager.isConnected()) {
			executor.shutdownNow();
			if (commandQueue == null || commandQueue.size() == 0) {
			} else {
				ReaderLink readerLink = commandQueue.get(0);
				if (readerLink != null) {
					readerLink.setResponseData(StringUtil.hexStr2Bytes("8E11"));
					readerLink.flush();
				}

			}
			if (commandQueue != null) {
				commandQueue.clear();
			}
			communicationManager.cancelExchange();

		}
	}

	public boolean isConnected() {
		if (communicationManager == null) {
			return false;
		} else {
			return communicationManager.isConnected();

		}
	}

	/**
	 * The shared instance is cleared first, so getInstance builds a new controller. Closing,
	 * freeing resources and dropping the queue happen only when a manager exists.
	 */
	public void release() {
		instance = null;
		if (communicationManager != null) {
			communicationManager.closeDevice();
			communicationManager.closeResource();
			communicationManager = null;
			commandQueue = null;
			executor.shutdownNow();
		}
	}

	/**
	 * Unlike release, this keeps the manager object and the list, and only closes the device and
	 * empties the queue.
	 */
	public void stopCommands() {
		executor.shutdownNow();
		if (communicationManager != null)
			communicationManager.closeDevice();
		if (commandQueue != null) {
			commandQueue.clear();
		}
	}

	/**
	 * When connected, this sends the fixed bytes FFFF0000000000 directly, outside the queue and
	 * without this object as callback, with a timeout of 100 * 1000.
	 */
	public void reset() {
		executor.shutdownNow();

		if (isConnected()) {
			byte[] b = StringUtil.hexStr2Bytes("FFFF0000000000");
			List<Byte> byteList = new ArrayList<Byte>();
			for (int index = 0; index < b.length; index++)
				byteList.add(b[index]);

			communicationManager.exchangeData(byteList, 100 * 1000L);
		}

		if (commandQueue != null) {
			commandQueue.clear();
		}
	}

	/**
	 * Fails the command with -3 when not connected. Otherwise each call queues one command and
	 * submits one task, and that task sends whatever is at the head when it runs.
	 */
	public void sendCommand(BaseCommandCell command) {
		if (!isConnected()) {
			log("Device disconnect !!");
			command.reportError(-3, "通讯未连接!");
			return;
		}
		if (commandQueue == null)
			log("commandPack == null");
		synchronized (commandQueue) {
			commandQueue.add(command);// 压入队列
		}
		log("ADD new Command to list= " + command.getClass().getName());
		if ((executor == null) || (executor.isShutdown())) {
			executor = Executors.newSingleThreadExecutor();
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				runNextCommand();
			}

		});
	}

	/**
	 * Callbacks remove the head, not this method. The only exception is a failed send, which gets
	 * no callback.
	 */
	private void runNextCommand() {
		if (commandQueue == null || commandQueue.isEmpty()) {
			log("exchangceDataWithMpos commandPack empty");
			return;
		}

		running = false;
		ReaderLink command = commandQueue.get(0);// 获取队头
		log("Run Command = " + command.getClass().getName());

		byte sendContent[] = command.readData();// 读取需要发送到卡片的数据
		// getStatus is taken as seconds; e.g. 30 gives a timeout of 30000.
		int timeOut = command.getStatus() * 1000;// 获取超时时间
		log("Send data = " + StringUtil.byte2HexStr(sendContent));

		List<Byte> sendData = new ArrayList<Byte>();
		for (int byteCount = 0; byteCount < sendContent.length; byteCount++)
			sendData.add(sendContent[byteCount]);
		// The latch exists and running is set before exchangeData, so a reply that comes before
		// exchangeData returns still reaches the command and releases this run.
		responseLatch = new CountDownLatch(1);
		running = true;
		int ret = communicationManager.exchangeData(sendData, timeOut, this);// 发送卡片指令
		// A non-zero return means no callback will follow, so the command is removed and told -2
		// here instead of waiting on the latch.
		if (ret == 0) {
			try {
				responseLatch.await();
			} catch (Exception e) {
				e.printStackTrace();
			}
			log("Out Exchange Data with POS");
			running = false;
		} else {
			log("Send failed!!!");
			running = false;
			responseLatch = null;
			synchronized (commandQueue) {
				commandQueue.remove(command);
			}
			command.reportError(-2, "发送数据失败");
		}

	}

	/**
	 * A timeout resets the head and clears the whole queue, dropping any later commands as well,
	 * then releases the waiting task.
	 */
	@Override
	public void onTimeout() {
		log("onTimeout");
		if (commandQueue.isEmpty()) {
			log("commandPack is empty");
		} else {
			ReaderLink command = commandQueue.get(0);
			command.reset();// 重置命令包
			synchronized (commandQueue) {
				commandQueue.clear();
			}
		}
		responseLatch.countDown();
	}

	/**
	 * Only calls close on the head, which stays queued until a reply, timeout or error.
	 */
	@Override
	public void onSendOK() {
		log("onSendOK");
		if (commandQueue.isEmpty()) {
			log("commandPack is empty");
		} else {
			commandQueue.get(0).close();
		}

	}

	/**
	 * While running, the reply is stored in the head and flushed, the head is removed, and the
	 * latch is released.
	 */
	@Override
	public void onReceive(byte response[]) {
		log("Rev data = " + StringUtil.byte2HexStr(response));
		if (!running) {
			log("Not Running command!!!");
			return;
		}
		if (commandQueue == null) {
			log("commandPack == null");
			return;
		}
		if (commandQueue.isEmpty()) {
			log("commandPack is empty");
		} else {
			ReaderLink command = commandQueue.get(0);// 获取队头
			command.setResponseData(response);
			command.flush();
			if (commandQueue != null)
				synchronized (commandQueue) {
					if (commandQueue.size() > 0)
						commandQueue.remove(0);
				}
		}
		responseLatch.countDown();
	}

	/**
	 * Intermediate data goes to the head. The head stays queued and the latch is untouched, so the
	 * exchange keeps waiting.
	 */
	@Override
	public void onProgress(byte[] response) {
		log("on progress data = " + StringUtil.byte2HexStr(response));
		if (commandQueue.isEmpty()) {
			log("commandPack is empty");
		} else {
			ReaderLink command = commandQueue.get(0);// 获取队头
			command.dispatchMessage(response);
		}

	}

	@Override
	public void onHealthDataChange(byte[] healthInfo) {
	}

	/**
	 * Codes 20 and 21 clear the whole queue. If a command is running, the head gets the error
	 * first; if none is, a broadcast with deviceState close is sent. Any other code except 12 and
	 * 13 fails and removes only the head, and later commands stay queued.
	 */
	@Override
	public void onError(int error, String message) {
		log("onError code = " + error);
		if (error == 20 || error == 21)// 通讯异常
		{
			if (running) {// 当有命令在运行时
				if (commandQueue.isEmpty()) {
					log("commandPack is empty");
				} else {
					ReaderLink command = commandQueue.get(0);
					command.reportError(error, message);
					synchronized (commandQueue) {
						commandQueue.clear();
					}
				}
				if (responseLatch != null)
					responseLatch.countDown();
			} else {
				Intent intent = new Intent();
				intent.setAction("com.landicorp.bleBroadcast");
				intent.putExtra("deviceState", "close");
				context.sendBroadcast(intent);
				if (responseLatch != null)
					responseLatch.countDown();
				synchronized (commandQueue) {
					commandQueue.clear();
				}
			}

		} else if (error == 12 || error == 13)// these codes are ignored
		{

		} else {

			if (commandQueue.isEmpty()) {
				log("commandPack is empty");
			} else {
				ReaderLink command = commandQueue.get(0);
				command.reportError(error, message);
				if (commandQueue != null)
					synchronized (commandQueue) {
						if (commandQueue.size() > 0)
							commandQueue.remove(0);
					}
			}
			if (responseLatch != null)
				responseLatch.countDown();
		}

	}

}
