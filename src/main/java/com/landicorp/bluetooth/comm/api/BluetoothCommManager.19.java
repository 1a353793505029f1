package com.landicorp.bluetooth.comm.api;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

@SuppressLint("DefaultLocale") public class BluetoothCommManager extends CommunicationManagerBase {

	/**
	 * The standard Serial Port Profile UUID.
	 */
	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private static boolean bondAttempted = false;
	private static boolean testMode = false;
	public static final int ERROR_SUCCESS = 0;
	public static final int MSG_UNPACK_DATA = 2;
	public static final int ERR_ARGUMENT = -2;
	public static final int ERROR_BUSY = -11;
	public static final int ERROR_CODE_BUSY = -5;
	public static final int CMD_OPEN = 11;
	public enum DeviceType{
		TYPE_LANDI,
		TYPE_NEWLAND,
		TYPE_PAX,
	}
	
	public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";

	private class ConnectThread extends Thread {
		private BluetoothSocket socket;
		private final BluetoothDevice device;
		private int retryCount = 0;
		private int rfCommMethod2Used=0;
		private int rfCommMethod3Used=0;

		@SuppressLint("NewApi")
		public ConnectThread(BluetoothDevice device) {
			this.device = device;
			this.retryCount = 0;
			this.rfCommMethod2Used=0;
			this.rfCommMethod3Used=0;
			BluetoothSocket tmp = null;

			// Parameters loaded from the file system take precedence. When the load returns null,
			// commParam is used instead. Either way the outer fields are overwritten.
			BluetoothCommParam commParamCC = loadCommParam(appContext);

			if(commParamCC == null)
			{
				Logger.d("BluetoothCommManager", "load par from FileSystem failed, load it from base table");
				rfCommMethod = commParam.XCP_getRfCommMethod();
				sleepTime = commParam.XCP_getSleepTime();
				pairMode = commParam.XCP_getNeedPair();
				Logger.d("BluetoothCommManager", "phone model=" + Build.MODEL + ",RfCommMethod=" + rfCommMethod + ",sleepTime=" + sleepTime + ",needPair=" + pairMode);
			}
			else
			{
				Logger.d("BluetoothCommManager", "load par from FileSystem successful");
				rfCommMethod = commParamCC.XCP_getRfCommMethod();
				sleepTime = commParamCC.XCP_getSleepTime();
				pairMode = commParamCC.XCP_getNeedPair();
				Logger.d("BluetoothCommManager", "phone model=" + Build.MODEL + ",RfCommMethod=" + rfCommMethod + ",sleepTime=" + sleepTime + ",needPair=" + pairMode);
			}
			if(testMode)
			{
				Logger.d("BluetoothCommManager", "isTestMode-user parameter:needPair=" + testNeedPair + ",rfCommMethod=" + testRfCommMethod + ",sleepTime=" + testSleepTime);
				pairMode = testNeedPair;
				rfCommMethod = testRfCommMethod;
				sleepTime = testSleepTime;
			}
			else
			{
				Logger.d("BluetoothCommManager", "is not in TestMode");
			}
			// Test overrides apply to one ConnectThread only. The test fields are then overwritten
			// with the values actually used.
			testMode= false;
			testNeedPair = pairMode;
			testSleepTime = sleepTime;
			testRfCommMethod = rfCommMethod;

			Logger.d("BluetoothCommManager", "Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);

			// Below API 10 only the standard RFCOMM socket (method 3) is used
			if(Build.VERSION.SDK_INT <10)
			{
				Logger.d("BluetoothCommManager", "Build.VERSION.SDK_INT<10,use RfCommMethod 3");
				// This runs after the test overrides, so on these versions method 3 is used even
				// in test mode.
				rfCommMethod = 3;
			}

			try {
				if (rfCommMethod == 1) {
					Logger.d("BluetoothCommManager", "RfCommMethod=1,phone model=" + Build.MODEL);
					// retryCount is set to 1 only for method 1. The two Used flags record which
					// method created the socket.
					this.retryCount = 1;
					tmp = BondUtils.createRfcommSocketByUuid(device.getClass(), device, SPP_UUID);
				}
				else if (rfCommMethod == 2) {
					Logger.d("BluetoothCommManager", "RfCommMethod=2,phone model=" + Build.MODEL);
					this.rfCommMethod2Used = 1;
					tmp = BondUtils.createRfcommSocketByChannel(device.getClass(), device, 6);
				}
				else if (rfCommMethod == 3) {
					Logger.d("BluetoothCommManager", "RfCommMethod=3,phone model=" + Build.MODEL);
					this.rfCommMethod3Used = 1;
					tmp = device.createRfcommSocketToServiceRecord(SPP_UUID);

				}
				else {
					Logger.d("BluetoothCommManager", "RfCommMethod is default,phone model=" + Build.MODEL);
					this.rfCommMethod3Used = 1;
					rfCommMethod = 3;
					tmp = device.createRfcommSocketToServiceRecord(SPP_UUID);
				}

			} catch (IOException e) {
				Logger.error("BluetoothCommManager", "create() failed", e);
				if (!breakRequested) {
					//don't do anything here
				}
			} catch (IllegalArgumentException e) {
				Logger.error("BluetoothCommManager", "IllegalArgumentException-", e);
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				Logger.error("BluetoothCommManager", "NoSuchMethodException-", e);
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				Logger.error("BluetoothCommManager", "IllegalAccessException-", e);
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				Logger.error("BluetoothCommManager", "InvocationTargetException-", e);
				e.printStackTrace();
			}
			// If socket creation threw, socket stays null. SendThread then gets null streams and
			// its loop returns on the first pass.
			socket = tmp;
		}

	}//inner class ConnectThread

	private class UnpackThread extends Thread {

		public void run() {
			// Handler() binds to the current thread's Looper, so it must be prepared first. Until
			// this runs, mDispatchHandler is null and received data is dropped.
			Looper.prepare();
			mDispatchHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					Logger.d("BluetoothCommManager", "UnpackDataThread handleMessage data len=:"+msg.arg1);
					switch (msg.what) {
					case MSG_UNPACK_DATA:
						byte[] data = (byte[]) msg.obj;
						Logger.d("BluetoothCommManager", "data len=" + data.length);
						try {
							unpackFrame(data, data.length);
						} catch (PacketException e) {
							Logger.e("BluetoothCommManager", e.toString());

							if(messageHandler != null) {
								Message errMsg = messageHandler.obtainMessage();
								// A frame the unpacker rejects is reported to messageHandler with
								// arg1=7 and no data.
								errMsg.arg1 = 7;
								errMsg.obj =  null;
								errMsg.sendToTarget();
							}
						}
						break;
					default:
						break;
					}
				}
			};
			// Blocks here, handling unpack messages on this thread.
			Looper.loop();
		}
	}//UnpackThread

	/** 读写线程 **/
	private class SendThread extends Thread {
		private  BluetoothSocket socket;
		private final InputStream inputStream;
		private final OutputStream outputStream;

		public SendThread(BluetoothSocket bluetoothSocket) {
			Logger.d("BluetoothCommManager", "create ExchangeThread");
			socket = bluetoothSocket;
			InputStream tmpIn = null;
			OutputStream tmpOut = null;

			// Get the BluetoothSocket input and output streams
			try {
				tmpIn = socket.getInputStream();
				tmpOut = socket.getOutputStream();
			} catch (IOException e) {
				Logger.error("BluetoothCommManager", "temp sockets not created", e);
			} catch (NullPointerException e) {
				Logger.error("BluetoothCommManager", "ExchangeThread--socket=null,return now", e);
			}

			inputStream = tmpIn;
			outputStream = tmpOut;
		}

		public void run() {

			byte[] buffer = new byte[4096];
			int readLen;
			byte[] data;

			try {
				/** 循环读取 **/
				while (!broadcastReady) {
					dataLock.lock();
					if(!defaultAdapter.isEnabled())
					{
						Logger.d("BluetoothCommManager", "BluetoothAdapter is disabled");
						{
							if(dataLock!=null) { try{ dataLock.unlock(); }
							catch (IllegalMonitorStateException e) {
								Logger.e("BluetoothCommManager","IllegalMonitorStateException when msocketLock.unlock() in ExchangeThread run()");
							} }
						}
						// Reports arg1=20 unless a close is already under way.
						if(!broadcastReady && messageHandler != null) {
							Message msg = messageHandler.obtainMessage();
							msg.arg1 = 20;
							msg.obj =  null;
							msg.sendToTarget();
						}
						return ;
					}
					if (socket != null) {
						// Read only when bytes are already pending, so the read does not wait and
						// dataLock is released every pass.
						if(inputStream.available() != 0) {
							Logger.d("BluetoothCommManager", "begin read");
							// Set only while read runs, so cancel2 can close the socket at once
							// instead of waiting for dataLock. The flag is static and shared by
							// all instances.
							bondAttempted = true;

							Logger.d("BluetoothCommManager", "begin read------22222");
							for (int i = 0; i < buffer.length; i++) {
								buffer[i] = 0;
							}

							readLen = inputStream.read(buffer);

							bondAttempted = false;
							if (readLen > 0) {
								// Copies exactly readLen bytes into a new array, so the buffer can
								// be reused while the dispatcher still holds the data. For
								// example, a 37-byte read gives a 37-byte array and arg1=37.
								data = new byte[readLen];
								System.arraycopy(buffer, 0, data, 0, readLen);

								Logger.e("BluetoothCommManager", "read thread readLen="
										+ readLen);
								if(mDispatchHandler != null) {
									mDispatchHandler.obtainMessage(MSG_UNPACK_DATA,readLen,-1,data).sendToTarget();
								}
							}
						}
					}
					else {
						{
							dataLock.unlock();
						}
						return ;
					}
					{
						// Released before the 10 ms sleep so cancel2 can get the lock between
						// passes.
						dataLock.unlock();
					}
					try {
						Thread.sleep(10);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}//while
				Logger.d("BluetoothCommManager", "user close device, so exit ExchangeThread");
			} catch (IOException e) {
				Logger.e("BluetoothCommManager", "IOException in ExchangeThread run()");
				// An unlock by a thread that does not hold the lock throws
				// IllegalMonitorStateException, which is logged here instead of propagating.
				if(dataLock!=null) { try{ dataLock.unlock(); } catch (IllegalMonitorStateException ee) { Logger.e("BluetoothCommManager","IllegalMonitorStateException when " +
						"msocketLock.unlock() in ExchangeThread run()");
				} }
				// A failure after broadcastReady is set counts as a user close and is not
				// reported.
				if(!broadcastReady && messageHandler != null) {
					Message msg = messageHandler.obtainMessage();
					msg.arg1 = 20;
					msg.obj =  null;
					msg.sendToTarget();
				}
			}
			catch (NullPointerException e1) {
				e1.printStackTrace();
				Logger.e("BluetoothCommManager", "NullPointerException in ExchangeThread run()");

				if(dataLock!=null) { try{ dataLock.unlock(); } catch (IllegalMonitorStateException ee) { Logger.e("BluetoothCommManager","IllegalMonitorStateException when " +
						"msocketLock.unlock() in ExchangeThread run()");
				} }

			}
			catch (Exception e)
			{
				e.printStackTrace();
				Logger.e("BluetoothCommManager", "unknown Exception in ExchangeThread run()");
				if(dataLock!=null) { try{ dataLock.unlock(); }catch (IllegalMonitorStateException ee) { Logger.e("BluetoothCommManager","IllegalMonitorStateException when " +
						"msocketLock.unlock() in ExchangeThread run()");
				} }
			}

		}// run

		/**
		 * 写数据
		 *
		 * @param buffer
		 */
		public void write(byte[] buffer) {
			try {
				// Unlike the read loop, a write failure reports arg1=20 even when broadcastReady
				// is set.
				outputStream.write(buffer);
			} catch (IOException e) {
				Logger.error("BluetoothCommManager", "Exception during write", e);
				if(messageHandler != null) {
					Message msg = messageHandler.obtainMessage();
					msg.arg1 = 20;
					msg.obj =  null;
					msg.sendToTarget();
				}
			}
		}

		/**
		 * When a read is in progress, the socket is closed without the lock. Otherwise it waits up
		 * to 1 s for dataLock and closes the socket whether or not the lock was obtained,
		 * unlocking only if it was.
		 */
		public void cancel2() {
			boolean lockGet;

			try {
				Logger.d("BluetoothCommManager",
						"ExchangeThread--cancel()");
				if (bondAttempted) {
					Logger.d("BluetoothCommManager",
							"ExchangeThread--cancel()--readBlockFlag="
									+ bondAttempted);
					if(socket != null)
					{
						socket.close();
						// Setting socket to null makes the read loop take its else branch and
						// return on its next pass.
						socket = null;
					}
				}
				else {
					try {
						// An interrupt while waiting counts as not getting the lock.
						lockGet = dataLock.tryLock(1, TimeUnit.SECONDS);
					} catch (InterruptedException e) {
						e.printStackTrace();
						lockGet = false;
					}
					Logger.d("BluetoothCommManager",
							"ExchangeThread--cancel()--get socketObjectLock");
					if(socket != null)
					{
						socket.close();
						socket = null;
					}


					if(lockGet) {
						dataLock.unlock();
					}
				}

			} catch (IOException e) {
				Logger.error("BluetoothCommManager", "close() of connect socket failed", e);
			}
		}

	}//inner class SendThread


	/**
	 * Static, so every instance reports to the same handler.
	 */
	private static Handler messageHandler= null;

	private BluetoothAdapter defaultAdapter = null;

	private BluetoothCommParam commParam=null;

	private Handler mDispatchHandler = null;

	private Lock dataLock = null;


	private static short testRfCommMethod=-1;
	private static short testNeedPair=-1;
	private static short testSleepTime=-1;
	private static Context appContext;


	private short sleepTime =-1;

	private short pairMode =-1;




	private boolean broadcastReady=false;
	private boolean breakRequested=false;
	private boolean autoReconnect=false;

	private short rfCommMethod =-1;



	private enum DownloadState {
		DOWNLOAD_START,
		DOWNLOAD_END,
		DOWNLOAD_SEND_OK,
		DOWNLOAD_RECEIVE,
		DOWNLOAD_TIMEOUT,
		DOWNLOAD_ERROR
	}


	private enum FrameState {
		STX, FRAMETYPE, FRAMENUMBER_HI, FRAMENUMBER_LO, FRAMELENGTH_HI, FRAMELENGTH_LO, FRAMEDATA, FRAMELRC, FRAMEETX
	}


	private enum ConnectState {
		NOTSTART,
		START,
		FINISHED
	}



}//class BluetoothCommManager
