/*
 * Sends a file to a device over a Bluetooth socket using a framed, acknowledged protocol, and
 * reports errors, progress and completion through a DownloadCallback. startDownload reads and
 * screens the file, downloadFileData sends a CRC notice and hands each file or sub file to
 * sendFileOfType, which runs two handshakes and then sends the data in blocks, and an end frame
 * closes the download. Every send goes through exchangeData, which frames the bytes with
 * FrameCodec, arms timers and blocks until CtrlThread releases it. Bytes posted to unpackHandler
 * are parsed by unpackFrame into CommData messages for CtrlThread, which answers ACK, NAK,
 * replies, timeouts and disconnects and hands results back through downloadState and
 * downloadCondition, mostly under exchangeLock.
 */
package com.landicorp.download2;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothSocket;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.landicorp.bluetooth.comm.api.DownloadCallback;
import com.landicorp.bluetooth.comm.api.Crc16;
import com.landicorp.bluetooth.comm.api.Logger;
import com.landicorp.util.LogPrefix;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One instance serves one socket: the constructor starts its threads at once and endDownload stops
 * them. The caller's thread, CtrlThread, UnpackThread, the two Timer threads and the short
 * callback threads all touch the plain fields below, and they coordinate through exchangeLock,
 * unpackLock and three ConditionVariables.
 */
public class LandiDownloader{
	/**
	 * typeFile codes chosen by downloadFileData. Raw values 0 to 4 are also used there for the
	 * CTRL, USER, PAR, UNS and FONT headers, and sendFileOfType turns each code into the second
	 * byte of its first handshake.
	 */
	public static final int FILE_TYPE_JPG = 12;
	public static final int FILE_TYPE_DLM = 13;
	public static final int FILE_TYPE_NLP = 50;
	public static final int FILE_TYPE_NO_SUPPORT = 51;

	// download return values and callback error codes
	public static final int ERROR_GENERIC = -1;
	public static final int ERROR_UNSUPPORTED_TYPE = -2;
	public static final int ERROR_SEND_FAILED = -3;
	public static final int ERROR_FILE_NOT_FOUND = -4;
	public static final int ERROR_SEND_DATA_FAILED = -5;
	public static final int ERROR_DEVICE_NOT_OPEN = -6;
	public static final int ERROR_ALREADY_DOWNLOADING = -7;
	public static final int ERROR_HANDSHAKE = -8;
	public static final int ERROR_NAK = -9;
	public static final int ERROR_NOT_SENT = -10;
	public static final int ERROR_RECONNECT = -11;
	public static final int ERROR_HANDSHAKE_TIMEOUT = -12;
	public static final int ERROR_CRC = -13;
	public static final int ERROR_RESERVED = -17;
	public static final int ERROR_NO_MATCH_FILE = -18;
	public static final int ERROR_EXCHANGE = -100;

    private static final String TAG = "landiDownload";
	private static final String VERSION = "1.1.7.0510";

	/**
	 * Retry limit for resendCount (NAK and timeout resends) and sendErrorCount (wrong ACK
	 * resends). Each counter is checked before it is incremented, so with 3 a frame goes out at
	 * most four times before the exchange gives up.
	 */
	private static final int RESEND_DATA_TIMES = 3;
	/**
	 * unpackFrame requires every frame to begin with FRAME_STX and end with FRAME_ETX; any other
	 * byte in those places raises a FrameException.
	 */
	private static final byte FRAME_STX = 0x02;
	private static final byte FRAME_ETX = 0x03;
	private static final byte FRAME_RESERVE = 0x17;

	/**
	 * Same values as the public STATE_* constants further down. CtrlThread switches on these while
	 * setState is called with the public ones, so both sets must keep equal values.
	 */
	private static final int STATE_DISCONNECTED_ALT = 0;
	private static final int STATE_CONNECTING_ALT = 1;
	private static final int STATE_CONNECTED_ALT = 2;
	private static final int STATE_SENDING_ALT = 3;
	private static final int STATE_RECVING_ALT = 4;
	private static final int STATE_RESERVED_5 = 5;
	private static final int STATE_RESERVED_6 = 6;

	public static final int MODE_DUPLEX = 2;

	public static final int RESULT_FAILED = -1;
	public static final int RESULT_INVALID = -2;
	public static final int RESULT_BUSY = -3;
	public static final int RESULT_NOT_OPEN = -4;
	public static final int RESULT_TIMEOUT = -5;
	public static final int RESULT_CODE_A = -11;
	public static final int RESULT_CODE_B = -12;
	public static final int RESULT_CODE_C = -13;
	public static final int RESULT_CODE_D = -14;

	public static final int MODE_SINGLE = 1;
	public static final int FILE_TYPE_VOICE = 11;
	public static final int FILE_TYPE_RESERVED_12 = 12;
	public static final int STATE_DISCONNECTED = 0;
	public static final int STATE_CONNECTING = 1;
	public static final int STATE_CONNECTED = 2;
	public static final int STATE_SENDING = 3;
	public static final int STATE_RECVING = 4;
	/**
	 * typeFile codes 5 to 10, matched against substrings of the 16-byte header in
	 * downloadFileData.
	 */
	public static final int FILE_TYPE_USCFG = 5;
	public static final int FILE_TYPE_DBCFG = 6;
	public static final int FILE_TYPE_PMPT = 7;
	public static final int FILE_TYPE_BTFW = 8;
	public static final int FILE_TYPE_GM = 9;
	public static final int FILE_TYPE_DLA = 10;
	public static final int FILE_TYPE_VOICE_ALT = 11;

	/**
	 * One per instance. The constructor clears it, and this instance's CtrlThread sets it.
	 */
	private Handler ctrlHandler = null;
	private static boolean connected = false;

	/**
	 * Link state, one of the STATE_* values 0 to 4. exchangeData sets SENDING, a valid ACK sets
	 * RECVING, unpackFrame moves CONNECTED to RECVING when a frame arrives unasked, and
	 * resetToConnected returns to CONNECTED. CtrlThread picks its handling from this value.
	 */
	private int state;
	private ConnectThread connectThread = null;
	/**
	 * Result and wait object shared by connectBluetooth and ConnectThread. CtrlThread also opens
	 * connectCondition, with connectResult false, when a disconnect arrives in the CONNECTING
	 * state.
	 */
	private boolean connectResult = false;
	private ConditionVariable connectCondition = null;
	/**
	 * Taken with a one-second tryLock by ConnectThread.cancel before it closes the socket.
	 */
	private Lock socketLock = null;
	private CtrlThread ctrlThread = null;
	private UnpackThread unpackThread = null;
	/**
	 * Parser position within the frame now being assembled. It, rawDataList, frameData,
	 * frameBuffer and lrc are changed under unpackLock, and the constructor and CtrlThread's
	 * frame-error path reset all five together.
	 */
	private UnpackState unpackState = UnpackState.STX;
	/**
	 * Received bytes not yet parsed. They persist between unpackFrame calls, so a frame split over
	 * several reads is finished by a later call.
	 */
	private ArrayList<Byte> rawDataList = new ArrayList<Byte>();
	private ArrayList<Byte> frameData = new ArrayList<Byte>();
	private FrameBuffer frameBuffer = null;
	/**
	 * Running XOR of the type, number, length and data bytes of the current frame; STX and ETX are
	 * not included.
	 */
	private byte lrc = 0;
	private Object dataLock = new Object();
	private Object unpackLock = new Object();
	private Object stateLock = new Object();
	private boolean deviceOpen = false;
	/**
	 * True from the moment exchangeData accepts a send until a valid ACK or resetToConnected.
	 * While it is true a second exchangeData call returns -1 at once.
	 */
	private boolean exchanging = false;
	private Lock exchangeLock = null;
	/**
	 * Defaults that resetToConnected and resetToDisconnected restore; exchangeData recomputes both
	 * for each send.
	 */
	private long mAckTimeout = 1000L;
	private long mWaitTimeout = 5000L;
	/**
	 * Set by unpackFrame under exchangeLock when a frame's LRC does not match, and cleared by
	 * CtrlThread after it sends a NAK for that frame.
	 */
	private boolean lrcError = false;
	/**
	 * Marks that unpackFrame moved the state from CONNECTED to RECVING for a frame that arrived
	 * while no exchange was running; CtrlThread uses it to step back to CONNECTED.
	 */
	private boolean lastStateIsConnected = false;
	/**
	 * Created inside UnpackThread and null until that thread has run. Messages with what 2 and a
	 * byte[] in obj are fed to unpackFrame.
	 */
	public Handler unpackHandler = null;

	private final int MODE_FIRST = 0;
	private final int MODE_SECOND = 1;
	private int commMode = MODE_FIRST;

	/**
	 * Both start at 75536, outside 0..65535, the range unpackFrame builds frame numbers in, so the
	 * first data frame received is never taken as a repeat of an earlier one.
	 */
	private int recvFrameNum = 75536;
	private int lastRecvFrameNum = 75536;
	private int resendCount = 0;
	/**
	 * ackTimer fires AckTimeoutTask, which posts arg1 5; waitTimer fires WaitDataTimeoutTask,
	 * which posts arg1 14. Both are replaced on each exchange and cancelled when the awaited reply
	 * arrives.
	 */
	private Timer ackTimer = null;
	private Timer waitTimer = null;
	/**
	 * The last frame handed to exchangeData, kept so that NAK, wrong-ACK and timeout handling can
	 * resend it unchanged.
	 */
	private CommData sendComm = null;

	/**
	 * When true, exchangeData also arms the wait-data timer.
	 */
	private boolean idle = true;
	/**
	 * Blocks the thread inside exchangeData; each path that ends an exchange opens it, and
	 * exchangeData closes it again before waiting.
	 */
	private ConditionVariable sendCondition = null;

	private int sendErrorCount = 0;

	/**
	 * True from downloadFileData's start until a failure path or endDownload. The success path
	 * leaves it true, so another download on this instance is refused until endDownload runs.
	 */
	private boolean downloading = false;
	/**
	 * When true, a valid ACK opens downloadCondition itself. The handshakes clear it, so there the
	 * download thread is woken only by the data reply that follows the ACK.
	 */
	private boolean sendingFlag = false;
	/**
	 * Created closed for each download. CtrlThread writes downloadState and then opens it; each
	 * waiting step blocks up to 10 s, reads downloadState and closes it again for the next step.
	 */
	private ConditionVariable downloadCondition = null;
	/**
	 * Holds the first 512 bytes of the latest data frame received while downloading;
	 * sendFileOfType reads bytes 0 to 4 from it after each handshake.
	 */
	private byte recvBuffer[] = new byte[512];
	private byte endFrame[] = {0x60,0x55,0x55,0x55,0x55};
	/**
	 * The result of the latest exchange as CtrlThread sees it. The download thread reads it after
	 * downloadCondition opens or times out, so any value other than the one a step expects counts
	 * as a failure.
	 */
	private DownloadState downloadState = DownloadState.DOWNLOAD_START;
	private int lastDisconnectState = -1;

	/**
	 * BUF_SIZE is the frame used for counting and progress; BLOCK_SIZE is the piece sent in one
	 * exchange, so each frame takes up to two exchanges. Example: a 5000-byte file is 2 frames and
	 * 3 blocks of 2048, 2048 and 904 bytes.
	 */
	final private int BUF_SIZE = 4096;
	private final int BLOCK_SIZE = 2048;
	private final int TYPE_ZERO = 0;
	private final int TYPE_ONE = 1;

	/**
	 * Set to TYPE_ONE when the path ends in NLP or nlp; then the header is not examined and the
	 * file is sent as FILE_TYPE_NLP.
	 */
	private int downloadMode = TYPE_ZERO;
	private List<Byte> sendList = new ArrayList<Byte>();
	private int receivedLen = 0;
	private DownloadCallback downloadCallback = null;
	/**
	 * dlCallback receives errors found before a download starts; downloadCallback is set once it
	 * starts and receives the later errors, progress and completion.
	 */
	private DownloadCallback dlCallback = null;
	/**
	 * Total frames over all sub files of a UNS download, the denominator of its progress reports.
	 */
	private int allFileTotalFrame = 0;
	// frames of the sub files already sent in an UNS download
	private int mPositionInfo = 0;
	private boolean sendUNS = false;
	private int progressFrame = 0;
	private int progressBase = 0;
	private short frameLength = 0;
	/**
	 * Frame number parsed so far for the frame being assembled; frameLength holds its data length.
	 */
	private int frameNumber = 0;
	private CommThread commThread;

	/**
	 * Startup runs in a fixed order: FrameCodec gets its block size and first frame number, the
	 * parser is reset, then CommThread, CtrlThread and UnpackThread start, and only after the
	 * pauses is the device marked open and CONNECTED.
	 */
	public LandiDownloader(BluetoothSocket socket, String name){

		Logger.verbose(TAG, LogPrefix.get() + "landiDownload version=" + VERSION);

		ctrlThread = null;
		unpackThread = null;
		frameBuffer = null;
		lrc = (byte) 0;
		deviceOpen = false;
		exchanging = false;
		lrcError = false;
		ctrlHandler = null;
		lastStateIsConnected = false;
		unpackHandler = null;
		resendCount = 0;
		ackTimer = null;
		waitTimer = null;
		sendComm = null;
		idle = true;
		sendCondition = new ConditionVariable();
		connected = false;
	    sendErrorCount = 0;
		downloading = false;
		sendingFlag = false;

		unpackState = UnpackState.STX;
		exchangeLock = new ReentrantLock();
		socketLock = new ReentrantLock();
		rawDataList.clear();
		frameData.clear();
		frameBuffer = new FrameBuffer();

		try {
			// Random is seeded with the constant 256, so every instance draws the same value.
			// nextInt()%256 lies in -255..255 and the byte cast keeps its low 8 bits as the
			// starting frame number.
			int pingValue = new Random(256).nextInt()%256;
			byte framNum = (byte) pingValue;
			Logger.verbose(TAG, LogPrefix.get() + "creator fun--framNum ="+framNum);
			// FrameCodec's frame counter is shared with the resend code, which treats the counter
			// minus 8 as the number of the frame last sent.
			FrameCodec.init(BLOCK_SIZE, (short) framNum, (short)0, (byte) 1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Done under unpackLock, the lock unpackFrame holds while it parses.
		synchronized (unpackLock) {
			unpackState = UnpackState.STX;
			rawDataList.clear();
			frameData.clear();
			frameBuffer = new FrameBuffer();
			lrc = (byte) 0;
		}

		commThread = new CommThread(socket);
		commThread.start();

		try {
			// A fixed pause after starting CommThread; nothing here waits on that thread for a
			// signal.
			Thread.sleep(100);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		Logger.error(TAG,LogPrefix.get()+ "creat CtrlThread");
		// ctrlHandler and unpackHandler are created inside these threads, so until each thread has
		// reached Looper.prepare they stay null; timer tasks, unpackFrame and CommThread.send drop
		// their messages while ctrlHandler is null.
		ctrlThread = new CtrlThread();
		ctrlThread.start();
		Logger.error(TAG,LogPrefix.get()+ "creat UnpackDataThread");
		unpackThread = new UnpackThread();
		unpackThread.start();

	    try {
	           Thread.sleep(100);
	    } catch (InterruptedException e) {
	           e.printStackTrace();
	    }
	    // exchangeData returns -2 until deviceOpen is set here.
	    deviceOpen = true;
		exchanging = false;
		// CtrlThread drops received frames while the state is DISCONNECTED, so this must be set
		// before replies can be handled.
		setState(STATE_CONNECTED);
	}


	/**
	 * Timers are cancelled first so their tasks cannot post to a handler whose looper is being
	 * quit. A thread blocked in exchangeData is woken at the end; one waiting on
	 * downloadCondition is not woken here.
	 */
	public void endDownload() {
		Logger.error(TAG, LogPrefix.get() + "downloadEnd begin");


		if (waitTimer != null){
			waitTimer.cancel();
			waitTimer = null;
		}

		if (ackTimer != null){
			ackTimer.cancel();
			ackTimer = null;
		}


		// Quitting the looper ends CtrlThread after its current message. With ctrlHandler null,
		// later timer ticks, parsed frames and write failures are no longer reported.
		if (ctrlHandler != null) {
			ctrlHandler.removeMessages(0);
			ctrlHandler.getLooper().quit();
			ctrlHandler = null;
			ctrlThread = null;
		}

		if (unpackHandler != null) {
			unpackHandler.removeMessages(0);
			unpackHandler.getLooper().quit();
			unpackHandler = null;
			unpackThread = null;
		}

		// After this, sendCommData finds no CommThread, and its failure path reports
		// ERROR_EXCHANGE for any further send.
		if (commThread != null) {
			commThread.cancel();
			commThread = null;
		}

		// Resets the flags downloadFileData checks, so a new download is no longer refused as
		// already running.
		sendList.clear();
		downloading = false;
		sendingFlag = false;
		receivedLen = 0;
		idle = true;
		downloadState = DownloadState.DOWNLOAD_END;


		sendCondition.open();

		Logger.error(TAG, LogPrefix.get() + "downloadEnd end");
	}

    /**
     * Same as the two-argument form, but the file first passes through packHardConfig, which keeps
     * only the sub files whose name field matches hardcfg. Returns 0 on success or a negative
     * code; most failures also fire dlCallback.onDownloadError on a new thread.
     */
    public int startDownload(String filePath,
    		DownloadCallback dlCB,String hardcfg) {

    	Logger.debug(TAG, LogPrefix.get() + "downLoad(path, dlCB, hardcfg) begin");
    	Logger.debug(TAG, LogPrefix.get() + "filePath="+filePath+",hardcfg="+hardcfg);

    	int retValue = ERROR_FILE_NOT_FOUND;
    	downloadMode = TYPE_ZERO;
    	dlCallback = dlCB;

    	// Only the exact suffixes NLP and nlp switch modes; a mixed-case ending such as Nlp keeps
    	// TYPE_ZERO.
    	if(filePath.endsWith("NLP")||filePath.endsWith("nlp")){
    		Logger.debug(TAG, LogPrefix.get() + "newLand download--0");
    		downloadMode = TYPE_ONE;
    	}


    	byte[] rawFileData = readFileBytes(filePath);
    	int fileLen = rawFileData.length;

    	// A one-byte result is taken as a readFileBytes marker: 1 means the file could not be
    	// opened, 2 that it could not be fully read. A real one-byte file holding 1 or 2 is
    	// handled the same way, and any other one-byte file falls to default with no callback and
    	// a return of ERROR_FILE_NOT_FOUND.
    	if (fileLen == 1) {
    		Logger.debug(TAG, LogPrefix.get() + "downLoad FileNotFoundException");
    		switch (rawFileData[0]) {
			case 1:
				// Errors are reported on a new thread, so the callback may run before or after
				// this method returns its code.
				new Thread() {
		    		public void run() {
		    			if (dlCallback != null) {
		    				dlCallback.onDownloadError(ERROR_FILE_NOT_FOUND);
		    			}
		    		}
		    	}.start();
		    	retValue = ERROR_SEND_FAILED;
				break;
			case 2:
				new Thread() {
            		public void run() {
            			if (dlCallback != null) {
            				dlCallback.onDownloadError(ERROR_SEND_DATA_FAILED);
            			}
            		}
            	}.start();
            	// The return stays ERROR_FILE_NOT_FOUND here while the callback receives
            	// ERROR_SEND_DATA_FAILED.
            	break;
			default:
				break;
			}

    	}else if(fileLen < 16){
    		Logger.error(TAG, LogPrefix.get() + "fileLen<16, no surport this file");
    		new Thread() {
        		public void run() {
        			if (dlCallback != null) {
        				dlCallback.onDownloadError(ERROR_GENERIC);
        			}
        		}
        	}.start();
    		retValue = ERROR_GENERIC;
    	}else{
    		// packHardConfig returns the single byte 1 when hardcfg is not recognised or no sub
    		// file matches it; any other result is a rebuilt package with a fresh CRC.
    		byte[] rawFileData2 =packHardConfig(rawFileData,hardcfg);
            if(rawFileData2.length ==1 && rawFileData2[0] == 1) {
            	   Logger.error(TAG, LogPrefix.get() + "NOT_FIND_MATCH_FILE");
       			   new Thread() {
                   		public void run() {
                   			if (dlCallback != null) {
                   				dlCallback.onDownloadError(ERROR_NO_MATCH_FILE);
                   			}
                   		}
                   }.start();
       			   retValue=ERROR_GENERIC;
               }else{
            	   retValue=downloadFileData(rawFileData2, dlCB);
               }


    	}
		return retValue;
	}

    /**
     * Reads the file whole and downloads it as it is, with the same one-byte markers and length
     * check as the three-argument form.
     */
    public int startDownload(String filePath, DownloadCallback dlCB) {

    	Logger.debug(TAG, LogPrefix.get() + "downLoad(path, dlCB");

    	int retValue = ERROR_FILE_NOT_FOUND;
    	downloadMode = TYPE_ZERO;
    	dlCallback = dlCB;

    	if(filePath.endsWith("NLP")||filePath.endsWith("nlp")){
    		Logger.debug(TAG, LogPrefix.get() + "newLand download--0");
    		downloadMode = TYPE_ONE;
    	}

    	byte[] rawFileData = readFileBytes(filePath);
    	int fileLen = rawFileData.length;

    	if (fileLen == 1) {
    		Logger.debug(TAG, LogPrefix.get() + "downLoad FileNotFoundException");
    		switch (rawFileData[0]) {
			case 1:
				new Thread() {
            		public void run() {
            			if (dlCallback != null) {
            				dlCallback.onDownloadError(ERROR_FILE_NOT_FOUND);
            			}
            		}
            	}.start();

            	retValue = ERROR_SEND_FAILED;
				break;
			case 2:
				new Thread() {
            		public void run() {
            			if (dlCallback != null) {
            				dlCallback.onDownloadError(ERROR_SEND_DATA_FAILED);
            			}
            		}
            	}.start();
            	break;
			default:
				break;
			}

    	}else if(fileLen < 16){
    		Logger.error(TAG, LogPrefix.get() + "fileLen<16, no surport this file");
    		new Thread() {
        		public void run() {
        			if (dlCallback != null) {
        				dlCallback.onDownloadError(ERROR_GENERIC);
        			}
        		}
        	}.start();
    		retValue = ERROR_GENERIC;
    	}else{
           retValue=downloadFileData(rawFileData, dlCB);
    	}
		return retValue;
	}

	/**
	 * Runs one download on the caller's thread and returns only when it ends. It claims the
	 * download, works out the file type, sends a CRC notice, sends each file through
	 * sendFileOfType and finishes with endFrame. Returns 0 on success, else a negative code.
	 */
	private int downloadFileData(byte[] rawFileData ,DownloadCallback dlCB){
    	int fileLen = rawFileData.length;
    	dlCallback = dlCB;
    	int retValue;
        // Checked without a lock; deviceOpen becomes true at the end of the constructor and false
        // only through resetToDisconnected.
        if(!deviceOpen){
    		Logger.error(TAG, LogPrefix.get() + "Device is not open");
    		sendList.clear();
        	downloading = false;
    		sendingFlag = false;
    		receivedLen = 0;
    		idle = true;
			downloadState = DownloadState.DOWNLOAD_END;
    		new Thread() {
        		public void run() {
        			if (dlCallback != null) {
        				dlCallback.onDownloadError(ERROR_DEVICE_NOT_OPEN);
        			}
        		}
        	}.start();
    		return ERROR_DEVICE_NOT_OPEN;
    	}else if(downloading){
    		Logger.error(TAG, LogPrefix.get() + "is downloading state,you cann't download again");
            new Thread() {
        		public void run() {
        			if (dlCallback != null) {
        				dlCallback.onDownloadError(ERROR_ALREADY_DOWNLOADING);
        			}
        		}
        	}.start();
    		return ERROR_ALREADY_DOWNLOADING;
    	}else{
    		// A new, closed ConditionVariable per download, so an open left over from an earlier
    		// run cannot release the first wait.
    		downloadCondition = new ConditionVariable();
    		downloadCallback = dlCB;
    		downloading = true;
    		downloadState = DownloadState.DOWNLOAD_START;
    	    idle = false;
    		sendingFlag = false;
    		receivedLen = 0;
    		for (int m = 0; m < recvBuffer.length; m++) {
    			recvBuffer[m] = 0;
    		}


    	byte[] fileTypeArr = new byte[16];
    	int typeFile;
        // The first 16 bytes are decoded as UTF-8 and searched with contains, first match winning.
        // A header holding two markers takes the earlier one in this chain; a header with none is
        // sent as FILE_TYPE_NO_SUPPORT rather than refused.
        if(downloadMode == TYPE_ZERO){
            for (int i = 0; i < 16; i++) {

            	fileTypeArr[i] = rawFileData[i];

            }
            try {
                String fileTypeString = new String(fileTypeArr, "UTF-8");
                Logger.verbose(TAG, LogPrefix.get() + "fileTypeString=" + fileTypeString);

                if (fileTypeString.contains("CTRL")) {
                    Logger.verbose(TAG, LogPrefix.get() + "file is CTRL file");
                    typeFile = 0;
                } else if (fileTypeString.contains("USER")) {
                    Logger.verbose(TAG, LogPrefix.get() + "file is USER file");
                    typeFile = 1;
                } else if (fileTypeString.contains("PAR")) {
                    Logger.verbose(TAG, LogPrefix.get() + "file is PARA file");
                    typeFile = 2;
                } else if (fileTypeString.contains("LANDI-UNS")) {
                    Logger.verbose(TAG, LogPrefix.get() + "file is UNS file");
                    typeFile = 3;
                } else if (fileTypeString.contains("FONT")) {
                    Logger.verbose(TAG, LogPrefix.get() + "file is FONT file");
                    typeFile = 4;
                } else if (fileTypeString.contains("USCFG")){
                	Logger.verbose(TAG, LogPrefix.get() + "file is USCFG file");
                	typeFile = FILE_TYPE_USCFG;
				}else if (fileTypeString.contains("DBCFG")){
					Logger.verbose(TAG, LogPrefix.get() + "file is DBCFG file");
					typeFile = FILE_TYPE_DBCFG;
				}else if (fileTypeString.contains("PMPT")){
					Logger.verbose(TAG, LogPrefix.get() + "file is PROMPT file");
					typeFile = FILE_TYPE_PMPT;
				}else if (fileTypeString.contains("BTFW")){
					Logger.verbose(TAG, LogPrefix.get() + "file is BTFW file");
					typeFile = FILE_TYPE_BTFW;
				}else if (fileTypeString.contains("GM")){
					Logger.verbose(TAG, LogPrefix.get() + "file is GM file");
					typeFile = FILE_TYPE_GM;
				}else if (fileTypeString.contains("DLA")){
					Logger.verbose(TAG, LogPrefix.get() + "file is DLA file");
					typeFile = FILE_TYPE_DLA;
				}else if (fileTypeString.contains("DLM")) {
                    Logger.verbose(TAG, LogPrefix.get() + "file is DLM file");
                    typeFile = FILE_TYPE_DLM;
                } else if (fileTypeString.contains("VOICE")) {
					Logger.verbose(TAG, LogPrefix.get() + "file is VOICE file");
					typeFile = FILE_TYPE_VOICE;
				}else if(fileTypeString.contains("JPG")){
					Logger.verbose(TAG, LogPrefix.get() + "file is JPG file");
					typeFile = FILE_TYPE_JPG;
				}else{
					com.landicorp.bluetooth.comm.api.Logger.error(TAG, LogPrefix.get() + "no surport type, set type=NO_SUPPORT, then download it to mPOS directly");
					typeFile = FILE_TYPE_NO_SUPPORT;
                }
            } catch (UnsupportedEncodingException e2) {

                e2.printStackTrace();
                Logger.error(TAG, LogPrefix.get() + "UnsupportedEncodingException");
                // UTF-8 support is required on every Java platform; if this did run, typeFile -1
                // would be refused later by sendFileOfType.
                typeFile = -1;
            }
        }else if(downloadMode == TYPE_ONE){
        	typeFile = FILE_TYPE_NLP;
        }else{
        	typeFile = -1;
        }

        int fileNum;
        int downloadedCount;

           // UNS package layout as read here: CRC16 low and high at bytes 16 and 17, sub file
           // count at 18 and 19 little-endian, then one 32-byte entry per sub file from byte 128,
           // with its offset in entry bytes 0 to 3 and its length in bytes 4 to 7, both
           // little-endian.
           if (typeFile == 3) {
        	    sendUNS = true;
                byte uns_CRC16_low = rawFileData[16];
                byte uns_CRC16_hi = rawFileData[17];
                // The byte is sign-extended before the multiply; the mask keeps only bits 8 to 15.
                // Example: byte 18 = 0x03 and byte 19 = 0x01 give 3 + 256 = 259 sub files.
                int t2 = ((int) rawFileData[19] * 256)&0xff00;
                int t3 = rawFileData[18]&0xff;
                int fileNum2 = t3 + t2;
    	    	Logger.verbose(TAG, LogPrefix.get() + "rawFileData[16]="+rawFileData[16]+
    	    			         ",rawFileData[17]="+rawFileData[17]+
    	    			         ",rawFileData[18]="+rawFileData[18]+
    	    			         ",rawFileData[19]="+rawFileData[19]);
    	    	Logger.verbose(TAG, LogPrefix.get() + "((int)rawFileData[18])&0xff=" + (((int)rawFileData[18])&0xff));
    	    	Logger.verbose(TAG, LogPrefix.get() + "fileNum=" + fileNum2);
    	    	Logger.verbose(TAG, LogPrefix.get() + "uns_CRC16_hi="+uns_CRC16_hi+",uns_CRC16_low="+uns_CRC16_low);

    	    	// The CRC covers bytes 18 to the end, so the count, the entries and all sub file
    	    	// data are protected; a mismatch ends the download with ERROR_CRC before anything
    	    	// is sent.
    	    	byte tmpData3[] = new byte[rawFileData.length-18];
    			for (int l = 18; l < rawFileData.length; l++) {
    				tmpData3[l - 18] = rawFileData[l];
    			}
    			Crc16 crc16_uns = new Crc16();
    			short result_uns = crc16_uns.calculate(tmpData3);
    			byte low_uns = (byte) (result_uns & 0xff);
    			byte high_uns = (byte) ((result_uns >> 8) & 0xff);
    			Logger.verbose(TAG, LogPrefix.get() + "cac_uns_CRC16_hi="+(((int)high_uns)&0xff)+",cac_uns_CRC16_low="+(((int)low_uns)&0xff)+",cac_uns_CRC16="+(result_uns&0xffff));
    			if(low_uns!= uns_CRC16_low || high_uns!= uns_CRC16_hi){
    				Logger.error(TAG, LogPrefix.get() + "uns CRC wrong");
    				sendList.clear();
                	downloading = false;
            		sendingFlag = false;
            		receivedLen = 0;
            		idle = true;

            		downloadState = DownloadState.DOWNLOAD_END;
            		new Thread() {
                		public void run() {
                			if (downloadCallback != null) {
                				downloadCallback.onDownloadError(ERROR_CRC);
                			}
                		}
                	}.start();
            		return ERROR_GENERIC;
    			}

    			// First pass over the entries: checks every sub file type and totals the frames
    			// before any data is sent, so an unsupported sub file stops the download with
    			// nothing transferred.
    			allFileTotalFrame = 0;
    			mPositionInfo = 0;
    	    	for(int k=0;k<fileNum2;k++){
    	    		int fileOffSet =0;
    	    		// Each byte is shifted into place and masked, so a negative byte cannot spread
    	    		// sign bits. Example: entry bytes 0x10, 0x27, 0x00, 0x00 give offset 0x2710 =
    	    		// 10000.
    	    		int t4 = ((int) rawFileData[131+k*32] * 256 * 256 * 256)&0xff000000;
    	    		int t5 = ((int) rawFileData[130+k*32] * 256 * 256)&0x00ff0000;
    	    		int t6 = ((int) rawFileData[129+k*32] * 256)&0x0000ff00;
    	    		int t7 = rawFileData[128+k*32]&0xff;
    	    		fileOffSet = t4 +t5 +t6+t7;

    	    		int fileLen2 = 0;
    	    		int t8 = ((int) rawFileData[135+k*32] * 256 * 256 * 256)&0xff000000;
    	    		int t9 = ((int) rawFileData[134+k*32] * 256 * 256)&0x00ff0000;
    	    		int t10 = ((int) rawFileData[133+k*32] * 256)&0x0000ff00;
    	    		int t11 = rawFileData[132+k*32]&0xff;
    	    		fileLen2 = t8 +t9 +t10+t11;

        	    	Logger.verbose(TAG, LogPrefix.get() + "k="+k+",fileOffSet="+fileOffSet+",fileLen="+fileLen2);

        	    	for (int i = 0; i < 16; i++) {
    	            	fileTypeArr[i] = rawFileData[i+fileOffSet];
    	            }



    	            try {

                       String fileTypeString = new String(fileTypeArr, "UTF-8");
                       Logger.verbose(TAG, LogPrefix.get() + "k="+k+",fileTypeString="+fileTypeString);

                       if (fileTypeString.contains("CTRL")) {
                       	Logger.verbose(TAG, LogPrefix.get() + "k="+k+",file is CTRL file");

                       } else if (fileTypeString.contains("USER")) {
                       	Logger.verbose(TAG, LogPrefix.get() + "k="+k+",file is USER file");
                       } else if (fileTypeString.contains("PAR")) {
                       	Logger.verbose(TAG, LogPrefix.get() + "k="+k+",file is PARA file");
                            // PAR sub files are cut to 8192 bytes, so they never count as more
                            // than 2 frames.
                            if (fileLen2 > 8192) {
                            	Logger.verbose(TAG, LogPrefix.get() + "k="+k+",PARA file--fileLen=" + fileLen2 + ",set it to 8192");
                            	fileLen2 = 8192;
                            } else {
                            	Logger.verbose(TAG, LogPrefix.get() + "k="+k+",PARA file--fileLen=" + fileLen2);

                            }
                       } else if (fileTypeString.contains("FONT")) {
                       	Logger.verbose(TAG, LogPrefix.get() + "k="+k+",file is FONT file");

                       } else if (fileTypeString.contains("USCFG")) {
                       	Logger.verbose(TAG, LogPrefix.get() + "k="+k+",file is USCFG file");

                        } else if (fileTypeString.contains("DBCFG")) {
                        	Logger.verbose(TAG, LogPrefix.get() + "k="+k+",file is DBCFG file");

                        } else if (fileTypeString.contains("PMPT")) {
                        	Logger.verbose(TAG, LogPrefix.get() + "k="+k+",file is PROMPT file");

                        } else if (fileTypeString.contains("BTFW")) {
                        	Logger.verbose(TAG, LogPrefix.get() + "k="+k+",file is BTFW file");

                        } else if (fileTypeString.contains("GM")) {
                        	Logger.verbose(TAG, LogPrefix.get() + "k="+k+",file is GM file");

                        } else if (fileTypeString.contains("DLA")) {
                        	Logger.verbose(TAG, LogPrefix.get() + "k="+k+",file is DLA file");

                        } else if (fileTypeString.contains("DLM")) {
                            Logger.verbose(TAG, LogPrefix.get() + "k=" + k + ",file is DLM file");

                        } else if (fileTypeString.contains("VOICE")) {
							Logger.verbose(TAG, LogPrefix.get() + "k="+k+",file is VOICE file");

						} else if (fileTypeString.contains("JPG")) {
								Logger.verbose(TAG, LogPrefix.get() + "k="+k+",file is JPG file");

						} else {
						   // The sub file chain has no UNS test, so a nested UNS package ends up
						   // here as unsupported.
						   Logger.error(TAG, LogPrefix.get() + "k="+k+",no surport type--0");
						   sendList.clear();
				        	downloading = false;
				    		sendingFlag = false;
				    		receivedLen = 0;
				    		idle = true;
				    		downloadState = DownloadState.DOWNLOAD_END;
				    		new Thread() {
				        		public void run() {
				        			if (downloadCallback != null) {
				        				downloadCallback.onDownloadError(ERROR_UNSUPPORTED_TYPE);
				        			}
				        		}
				        	}.start();
				    		return ERROR_GENERIC;
                       }
                   } catch (UnsupportedEncodingException e2) {

                       e2.printStackTrace();
                       Logger.error(TAG, LogPrefix.get() + "i=0,UnsupportedEncodingException--11");

                   }

                   // Ceiling division. Example: 5000 bytes give (5000 + 4095) / 4096 = 2 frames;
                   // 4096 bytes give exactly 1.
                   int singleFileTotalFrame = (fileLen2 + BUF_SIZE - 1) / BUF_SIZE;
    				allFileTotalFrame += singleFileTotalFrame;
    				Logger.verbose(TAG, LogPrefix.get() + "k="+k+",fileLen=" + fileLen2 + ",singleFileTotalFrame=" + singleFileTotalFrame);
    	    	}


				Logger.verbose(TAG, LogPrefix.get() + "AllFileTotalFrame=" + allFileTotalFrame);

				//notice uns type:='p' + CRC
				sendList.clear();
    			sendList.add((byte) 0x70);  //p
    			sendList.add(uns_CRC16_hi);
    			sendList.add(uns_CRC16_low);
				// sendingFlag true lets the ACK itself open downloadCondition with
				// DOWNLOAD_SEND_OK; idle false means no wait-data timer, since no data reply
				// follows the notice.
				sendingFlag = true;
    			idle = false;
    			// A negative result means only that the device is not open or another exchange is
    			// running; the outcome of the exchange itself is read from downloadState below.
    			int noticmmand = exchangeData(sendList,1000);

    			if (noticmmand < 0) {
    				Logger.verbose(TAG, LogPrefix.get() + "downloadSendData failed--222222");
    				sendList.clear();
                	downloading = false;
            		sendingFlag = false;
            		receivedLen = 0;
            		idle = true;
            		downloadState = DownloadState.DOWNLOAD_END;
            		new Thread() {
                		public void run() {
                			if (downloadCallback != null) {
                				downloadCallback.onDownloadError(ERROR_SEND_FAILED);
                			}
                		}
                	}.start();
    				return -2;
    			}
    			Logger.verbose(TAG, LogPrefix.get() + "mDownLoadCondition block--3333333");
    			// The notice's ACK has normally already opened downloadCondition while
    			// exchangeData was blocked. A ConditionVariable stays open, so this block returns
    			// at once, and close() re-arms it for the next step. If nothing opens it, the wait
    			// lasts 10 s and downloadState is still DOWNLOAD_START, which the default case
    			// treats as a failure.
    			downloadCondition.block(10000);
    			downloadCondition.close();
    			Logger.verbose(TAG, LogPrefix.get() + "mDownLoadCondition close--333333333");


    			Logger.verbose(TAG, LogPrefix.get() + "mDownloadState="+downloadState);

    			// Only DOWNLOAD_SEND_OK, written by a valid ACK, continues. The other cases return
    			// -2 without firing a callback here.
    			switch(downloadState){
    			case DOWNLOAD_TIMEOUT:
    				Logger.error(TAG, LogPrefix.get() + "DOWNLOAD_TIMEOUT--3");
    				sendList.clear();
                	downloading = false;
            		sendingFlag = false;
            		receivedLen = 0;
            		idle = true;
            		downloadState = DownloadState.DOWNLOAD_END;
            		return -2;
    			case DOWNLOAD_ERROR:
    				Logger.error(TAG, LogPrefix.get() + "DOWNLOAD_ERROR--3");
    				sendList.clear();
                	downloading = false;
            		sendingFlag = false;
            		receivedLen = 0;
            		idle = true;

            		downloadState = DownloadState.DOWNLOAD_END;
            		return -2;
    			case DOWNLOAD_SEND_OK:
    				break;
    			case DOWNLOAD_RECEIVE:
    			default:
    				Logger.error(TAG, LogPrefix.get() + "default--DOWNLOAD_ERROR--3");
    				sendList.clear();
                	downloading = false;
            		sendingFlag = false;
            		receivedLen = 0;
            		idle = true;

            		downloadState = DownloadState.DOWNLOAD_END;
            		return -2;
    			}


    			// Second pass: each entry is read again, its bytes copied out and its type set
    			// afresh, and it is sent. The loop stops at the first non-zero result, leaving i
    			// at the index of the failed sub file.
    			int re = 0;
    			int i;
    			for(i=0;i<fileNum2;i++){
    	    		int fileOffSet =0;
    	    		int t4 = ((int) rawFileData[131+i*32] * 256 * 256 * 256)&0xff000000;
    	    		int t5 = ((int) rawFileData[130+i*32] * 256 * 256)&0x00ff0000;
    	    		int t6 = ((int) rawFileData[129+i*32] * 256)&0x0000ff00;
    	    		int t7 = rawFileData[128+i*32]&0xff;
    	    		fileOffSet = t4 +t5 +t6+t7;

    	    		int fileLen2 = 0;
    	    		int t8 = ((int) rawFileData[135+i*32] * 256 * 256 * 256)&0xff000000;
    	    		int t9 = ((int) rawFileData[134+i*32] * 256 * 256)&0x00ff0000;
    	    		int t10 = ((int) rawFileData[133+i*32] * 256)&0x0000ff00;
    	    		int t11 = rawFileData[132+i*32]&0xff;
    	    		fileLen2 = t8 +t9 +t10+t11;

        	    	Logger.verbose(TAG, LogPrefix.get() + "i="+i+",fileOffSet="+fileOffSet+",fileLen="+fileLen2);

        	    	// The whole stored length is copied first; for a PAR sub file the 8192-byte
        	    	// cut applied below trims this copy before it is sent.
        	    	byte tmpData2[] = new byte[fileLen2];
        			for (int m = fileOffSet; m < (fileOffSet + fileLen2); m++) {
        				tmpData2[m - fileOffSet] = rawFileData[m];
        			}

        			for (int k = 0; k < 16; k++) {
    	            	fileTypeArr[k] = tmpData2[k];
    	            }
        			// Reset so that each sub file gets its own type and never inherits the
        			// previous one.
        			typeFile = -1;
        			try {

                        String fileTypeString = new String(fileTypeArr, "UTF-8");
                        Logger.verbose(TAG, LogPrefix.get() + "i="+i+",fileTypeString="+fileTypeString);

                        if (fileTypeString.contains("CTRL")) {
                        	Logger.verbose(TAG, LogPrefix.get() + "i="+i+",file is CTRL file");
                        	typeFile = 0;

                        } else if (fileTypeString.contains("USER")) {
                        	Logger.verbose(TAG, LogPrefix.get() + "i="+i+",file is USER file");
                             typeFile = 1;
                        } else if (fileTypeString.contains("PAR")) {
                        	Logger.verbose(TAG, LogPrefix.get() + "i="+i+",file is PARA file");
                             typeFile = 2;
                             if (fileLen2 > 8192) {
                             	Logger.verbose(TAG, LogPrefix.get() + "i="+i+",PARA file--fileLen=" + fileLen2 + ",set it to 8192");
                             	fileLen2 = 8192;
                             } else {
                             	Logger.verbose(TAG, LogPrefix.get() + "i="+i+",PARA file--fileLen=" + fileLen2);

                             }
                        } else if (fileTypeString.contains("FONT")) {
                        	Logger.verbose(TAG, LogPrefix.get() + "i="+i+",file is FONT file");
                             typeFile = 4;
                        } else if (fileTypeString.contains("USCFG")) {
                        	Logger.verbose(TAG, LogPrefix.get() + "i="+i+",file is USCFG file");
                        	typeFile = FILE_TYPE_USCFG;
                         } else if (fileTypeString.contains("DBCFG")) {
                         	Logger.verbose(TAG, LogPrefix.get() + "i="+i+",file is DBCFG file");
                         	typeFile = FILE_TYPE_DBCFG;
                         } else if (fileTypeString.contains("PMPT")) {
                         	Logger.verbose(TAG, LogPrefix.get() + "i="+i+",file is PROMPT file");
                         	typeFile = FILE_TYPE_PMPT;
                         } else if (fileTypeString.contains("BTFW")) {
                         	Logger.verbose(TAG, LogPrefix.get() + "i="+i+",file is BTFW file");
                         	typeFile = FILE_TYPE_BTFW;
                         } else if (fileTypeString.contains("GM")) {
                         	Logger.verbose(TAG, LogPrefix.get() + "i="+i+",file is GM file");
                         	typeFile = FILE_TYPE_GM;
                         } else if (fileTypeString.contains("DLA")) {
                         	Logger.verbose(TAG, LogPrefix.get() + "i="+i+",file is DLA file");
                         	typeFile = FILE_TYPE_DLA;
                         } else if (fileTypeString.contains("DLM")) {
                        	 Logger.verbose(TAG, LogPrefix.get() + "i="+i+",file is DLM file");
                        	 typeFile = FILE_TYPE_DLM;
                         } else if (fileTypeString.contains("VOICE")) {
							 Logger.verbose(TAG, LogPrefix.get() + "i="+i+",file is VOICE file");
							 typeFile = FILE_TYPE_VOICE;
						 } else if (fileTypeString.contains("JPG")) {
							 Logger.verbose(TAG, LogPrefix.get() + "i="+i+",file is JPG file");
							 typeFile = FILE_TYPE_JPG;
						 } else {
						   Logger.error(TAG, LogPrefix.get() + "i="+i+",no surport type--0");
						   sendList.clear();
				        	downloading = false;
				    		sendingFlag = false;
				    		receivedLen = 0;
				    		idle = true;

				    		downloadState = DownloadState.DOWNLOAD_END;
				    		new Thread() {
				        		public void run() {
				        			if (downloadCallback != null) {
				        				downloadCallback.onDownloadError(ERROR_UNSUPPORTED_TYPE);
				        			}
				        		}
				        	}.start();
				    		return ERROR_GENERIC;
                        }
                    } catch (UnsupportedEncodingException e2) {

                        e2.printStackTrace();
                        Logger.error(TAG, LogPrefix.get() + "i="+i+",UnsupportedEncodingException--11");
                    }

        			if (typeFile == 2) {
        				byte tmpData[] = new byte[fileLen2];
        				for (int m = 0 ; m < fileLen2; m++) {
        					tmpData[m] = tmpData2[m];
        				}

        				re = sendFileOfType(tmpData, typeFile,fileLen2);
    					if (re != 0) {
    						break;
    					}


        			} else {
        				re = sendFileOfType(tmpData2, typeFile,fileLen2);
    					if (re != 0) {
    						break;
    					}

        			}

					// Frames of the finished sub files offset the progress of the next one.
					// Example: after a 5000-byte first file, mPositionInfo is 2, so frame 0 of the
					// second file reports 0 + 1 + 2 of allFileTotalFrame.
					mPositionInfo += (fileLen2 + BUF_SIZE - 1) / BUF_SIZE;
    	    	}

    	    	retValue = re;
    	    	fileNum = fileNum2;
    	    	// Number of sub files sent in full; compared with fileNum to decide whether
    	    	// endFrame is sent. With a count of 0 in the header both are 0, and the package
    	    	// counts as complete with no data sent.
    	    	downloadedCount = i;
    	 	}else{
    			Logger.verbose(TAG, LogPrefix.get() + "not uns file");
    			Crc16 crc16 = new Crc16();
    			// For a single file the CRC covers the whole file as read, header included.
    			short result = crc16.calculate(rawFileData);
    			byte data_low = (byte) (result & 0xff);
                byte data_high = (byte) ((result >> 8) & 0xff);
    			Logger.verbose(TAG, LogPrefix.get() + "0x70+crc-- data_CRC16 = " + (result&0xffff) + ",data_CRC16_hi="+(((int) (data_high))&0xff)+
    					",data_CRC16_low="+(((int)data_low)&0xff));

				sendList.clear();
    			sendList.add((byte) 0x70);  //p
    			sendList.add(data_high);
    			sendList.add(data_low);
				sendingFlag = true;
    			idle = false;
    			int sendnc =0;
    			sendnc = exchangeData(sendList,1000);

    			if (sendnc < 0) {
    				Logger.verbose(TAG, LogPrefix.get() + "downloadSendData failed--3333333");
    				sendList.clear();
                	downloading = false;
            		sendingFlag = false;
            		receivedLen = 0;
            		idle = true;

            		downloadState = DownloadState.DOWNLOAD_END;
            		new Thread() {
                		public void run() {
                			if (downloadCallback != null) {
                				downloadCallback.onDownloadError(ERROR_SEND_FAILED);
                			}
                		}
                	}.start();
    				return -2;
    			}
    			Logger.verbose(TAG, LogPrefix.get() + "mDownLoadCondition block--44444444");
    			downloadCondition.block(10000);
    			downloadCondition.close();
    			Logger.verbose(TAG, LogPrefix.get() + "mDownLoadCondition close--44444444444");



    			Logger.verbose(TAG, LogPrefix.get() + "mDownloadState="+downloadState);

    			switch(downloadState){
    			case DOWNLOAD_TIMEOUT:
    				Logger.error(TAG, LogPrefix.get() + "DOWNLOAD_TIMEOUT--3");
    				sendList.clear();
                	downloading = false;
            		sendingFlag = false;
            		receivedLen = 0;
            		idle = true;
            		downloadState = DownloadState.DOWNLOAD_END;
            		return -2;
    			case DOWNLOAD_ERROR:
    				Logger.error(TAG, LogPrefix.get() + "DOWNLOAD_ERROR--3");
    				sendList.clear();
                	downloading = false;
            		sendingFlag = false;
            		receivedLen = 0;
            		idle = true;

            		downloadState = DownloadState.DOWNLOAD_END;
            		return -2;
    			case DOWNLOAD_SEND_OK:
    				break;
    			case DOWNLOAD_RECEIVE:
    			default:
    				Logger.error(TAG, LogPrefix.get() + "default--DOWNLOAD_ERROR--3");
    				sendList.clear();
                	downloading = false;
            		sendingFlag = false;
            		receivedLen = 0;
            		idle = true;

            		downloadState = DownloadState.DOWNLOAD_END;
            		return -2;
    			}
    			// A single file counts as one file; progress is reported against its own frame
    			// total because sendUNS is false.
    			fileNum = 1;
    			mPositionInfo = 0;
    			sendUNS = false;
    			// PAR files are cut to their first 8192 bytes before sending. Example: a
    			// 10000-byte PAR file is sent as 8192 bytes in 2 frames.
    			if(typeFile == 2){
    				if (fileLen > 8192) {
                    	Logger.verbose(TAG, LogPrefix.get() + "PARA file--size=" + fileLen + ",set it to 8192");
                    	fileLen = 8192;
    				}else{
    						Logger.verbose(TAG, LogPrefix.get() + "PARA file--fileLen=" + fileLen);
    				}


    				allFileTotalFrame = (fileLen + BUF_SIZE - 1) / BUF_SIZE;
    				Logger.verbose(TAG, LogPrefix.get() + "AllFileTotalFrame=" + allFileTotalFrame);

    				byte tmpData2[] = new byte[fileLen];
    				for (int m = 0 ; m < fileLen; m++) {
    					tmpData2[m] = rawFileData[m];
    				}

					retValue = sendFileOfType(tmpData2, typeFile,fileLen);
					if (retValue == 0) {
						downloadedCount = 1;
					} else {
						downloadedCount = 0;
					}


    			}else{
    				allFileTotalFrame = (fileLen + BUF_SIZE - 1) / BUF_SIZE;
    				Logger.verbose(TAG, LogPrefix.get() + "AllFileTotalFrame=" + allFileTotalFrame);

					retValue = sendFileOfType(rawFileData, typeFile,fileLen);
					if(retValue==0){
							    downloadedCount = 1;
					}else{
						    downloadedCount = 0;
					}

    		 }



    	}


    	Logger.verbose(TAG, LogPrefix.get() + "fileNum=" + fileNum + ",i=" + downloadedCount);

    	// endFrame is sent only once every file has gone through; otherwise the last non-zero
    	// result from sendFileOfType is returned.
    	if(downloadedCount == fileNum){
    		sendList.clear();
    		for(int l=0; l<endFrame.length; l++){
    		    sendList.add(endFrame[l]);
    		}

			// As with the notice, the ACK alone completes this step and no wait-data timer is
			// armed.
			sendingFlag = true;
    		idle = false;
    		int endnc = exchangeData(sendList,1000);
    		if(endnc<0){
    			Logger.verbose(TAG, LogPrefix.get() + "downloadSendData failed--5");
    			sendList.clear();
            	downloading = false;
        		sendingFlag = false;
        		receivedLen = 0;
        		idle = true;

        		downloadState = DownloadState.DOWNLOAD_END;
        		new Thread() {
            		public void run() {
            			if (downloadCallback != null) {
            				downloadCallback.onDownloadError(ERROR_EXCHANGE);
            			}
            		}
            	}.start();
        		return ERROR_HANDSHAKE;
    		} else{
    			Logger.verbose(TAG, LogPrefix.get() + "mDownLoadCondition block--5");
    			downloadCondition.block(10000);
    			downloadCondition.close();
    			Logger.verbose(TAG, LogPrefix.get() + "mDownLoadCondition close--5");


    			Logger.verbose(TAG, LogPrefix.get() + "mDownloadState="+downloadState);

    			switch(downloadState){
    			case DOWNLOAD_TIMEOUT:
    				Logger.error(TAG, LogPrefix.get() + "DOWNLOAD_TIMEOUT--5");
    				sendList.clear();
                	downloading = false;
            		sendingFlag = false;
            		receivedLen = 0;
            		idle = true;
            		downloadState = DownloadState.DOWNLOAD_END;
            		return ERROR_HANDSHAKE;
    			case DOWNLOAD_ERROR:
    				Logger.error(TAG, LogPrefix.get() + "DOWNLOAD_ERROR--5");
    				sendList.clear();
                	downloading = false;
            		sendingFlag = false;
            		receivedLen = 0;
            		idle = true;

            		downloadState = DownloadState.DOWNLOAD_END;
            		return ERROR_HANDSHAKE;
    			case DOWNLOAD_SEND_OK:
    				break;
    			case DOWNLOAD_RECEIVE:
    			default:
    				Logger.error(TAG, LogPrefix.get() + "default--DOWNLOAD_ERROR--5");
    				sendList.clear();
                	downloading = false;
            		sendingFlag = false;
            		receivedLen = 0;
            		idle = true;

            		downloadState = DownloadState.DOWNLOAD_END;
            		return ERROR_HANDSHAKE;
    			}

    			// On success downloading and downloadState are left as they are; endDownload
    			// resets them.
    			Logger.verbose(TAG, LogPrefix.get() + "Download successful");
    			new Thread() {
            		public void run() {
            			if (downloadCallback != null) {
            				downloadCallback.onDownloadComplete();
            			}
            		}
            	}.start();
    			return 0;
    		}
    	}else{
    		Logger.verbose(TAG, LogPrefix.get() + "Download failed--" + downloadedCount + " files downloaded");
    	}
    	}
    	return retValue;
    }

	/**
	 * Sends one file in three steps: a handshake whose data reply gives the device's stored CRC
	 * and frame number, a header with this file's CRC and length whose reply must begin with 6,
	 * and then the data in numbered blocks. Returns 0 when every frame has been handled, else a
	 * negative code.
	 */
	private int sendFileOfType(byte[] fileData, int typeFile, int fileLen) {
		Logger.debug(TAG, LogPrefix.get() + "begin,type=" + typeFile);
		// Clears the result of the previous step so that a stale DOWNLOAD_SEND_OK is not read as
		// this step's outcome.
		downloadState = DownloadState.DOWNLOAD_START;
		idle = false;
		// With sendingFlag false the handshake ACK does not open downloadCondition; only the data
		// reply, which sets DOWNLOAD_RECEIVE, wakes the waits below.
		sendingFlag = false;
		receivedLen = 0;
		for (int m = 0; m < recvBuffer.length; m++) {
			recvBuffer[m] = 0;
		}
		sendList.clear();
		// Every first handshake starts with 0x50, and the device's reply must start with 0x50 too.
		// Several types share a second byte: USER, DLA, DLM, VOICE and JPG use 0x55, and NLP and
		// NO_SUPPORT use 0x4e.
		sendList.add((byte) 0x50);
		if (typeFile == 0) {
			sendList.add((byte) 0x43);
		} else if (typeFile == 1) {
			sendList.add((byte) 0x55);
		} else if (typeFile == 2) {
			sendList.add((byte) 0x50);
		} else if (typeFile == 4) {
			sendList.add((byte) 0x44);
		} else if (typeFile == FILE_TYPE_USCFG) {
			sendList.add((byte) 0x47);
		} else if (typeFile == FILE_TYPE_DBCFG) {
			sendList.add((byte) 0x48);
		} else if (typeFile == FILE_TYPE_PMPT) {
			sendList.add((byte) 0x4f);
		} else if (typeFile == FILE_TYPE_BTFW) {
			sendList.add((byte) 0x51);
		} else if (typeFile == FILE_TYPE_GM) {
			sendList.add((byte) 0x49);
		} else if (typeFile == FILE_TYPE_NLP) {
			sendList.add((byte) 0x4e);
		} else if (typeFile == FILE_TYPE_NO_SUPPORT) {
			sendList.add((byte) 0x4e);
		} else if (typeFile == FILE_TYPE_DLA) {
			sendList.add((byte) 0x55);
		} else if (typeFile == FILE_TYPE_DLM) {
			sendList.add((byte) 0x55);
		} else if (typeFile == FILE_TYPE_VOICE) {
			sendList.add((byte) 0x55);
		} else if (typeFile == FILE_TYPE_JPG) {
			sendList.add((byte) 0x55);
		} else {
			Logger.error(TAG, LogPrefix.get() + "no surport type--2");
			sendList.clear();
			downloading = false;
			sendingFlag = false;
			receivedLen = 0;
			idle = true;
			downloadState = DownloadState.DOWNLOAD_END;
			new Thread() {
				public void run() {
					if (downloadCallback != null) {
						downloadCallback.onDownloadError(ERROR_GENERIC);
					}
				}
			}.start();
			return ERROR_GENERIC;
		}
		// idle is true for both handshake exchanges, so exchangeData arms the wait-data timer;
		// each of them needs a data reply after the ACK.
		idle = true;
		int retValue;
		// For this two-byte list the ACK timeout is 1500 ms and the wait-data timeout the larger
		// of 5000 and 1500, so 5000 ms.
		if (exchangeData(sendList, 5000) < 0) {
			Logger.error(TAG, LogPrefix.get() + "downloadSendData failed--1");
			sendList.clear();
			downloading = false;
			sendingFlag = false;
			receivedLen = 0;
			idle = true;
			downloadState = DownloadState.DOWNLOAD_END;
			new Thread() {
				public void run() {
					if (downloadCallback != null) {
						downloadCallback.onDownloadError(ERROR_SEND_FAILED);
					}
				}
			}.start();
			retValue = -2;
		} else {
			Logger.verbose(TAG, LogPrefix.get() + "mDownLoadCondition block--1");
			// Waits up to 10 s for CtrlThread to store the reply in recvBuffer and set
			// DOWNLOAD_RECEIVE.
			downloadCondition.block(10000);
			downloadCondition.close();
			Logger.verbose(TAG, LogPrefix.get() + "mDownLoadCondition close--1");
			Logger.verbose(TAG, LogPrefix.get() + "mDownloadState=" + downloadState);
			if (downloadState != DownloadState.DOWNLOAD_RECEIVE) {
				switch (downloadState) {
				case DOWNLOAD_TIMEOUT:
					Logger.error(TAG, LogPrefix.get() + "DOWNLOAD_TIMEOUT--1");
					break;
				case DOWNLOAD_ERROR:
					Logger.error(TAG, LogPrefix.get() + "DOWNLOAD_ERROR--1");
					break;
				default:
					Logger.error(TAG, LogPrefix.get() + "default--DOWNLOAD_ERROR--1");
					break;
				}
				sendList.clear();
				downloading = false;
				sendingFlag = false;
				receivedLen = 0;
				idle = true;
				downloadState = DownloadState.DOWNLOAD_END;
				new Thread() {
					public void run() {
						if (downloadCallback != null) {
							downloadCallback.onDownloadError(ERROR_SEND_FAILED);
						}
					}
				}.start();
				retValue = -2;
			} else if (recvBuffer[0] != 0x50) {
				Logger.verbose(TAG, LogPrefix.get() + "hand shake failed,tmprcv!=0x50");
				sendList.clear();
				downloading = false;
				sendingFlag = false;
				receivedLen = 0;
				idle = true;
				downloadState = DownloadState.DOWNLOAD_END;
				new Thread() {
					public void run() {
						if (downloadCallback != null) {
							downloadCallback.onDownloadError(ERROR_SEND_FAILED);
						}
					}
				}.start();
				retValue = -2;
			} else {
				byte rcv_CRC16_hi = recvBuffer[1];
				byte rcv_CRC16_low = recvBuffer[2];
				// Reply bytes 3 and 4 hold the device's frame number, high byte first; 65535 is
				// read as 0. Example: 0x01, 0x2C give 300; 0xFF, 0xFF give 0.
				int rcvFrameno = ((recvBuffer[3] * 256) & 0xff00) + (recvBuffer[4] & 0xff);
				if (rcvFrameno == 65535) {
					rcvFrameno = 0;
				}
				Logger.verbose(TAG, LogPrefix.get() + "rcv_CRC16_hi = " + rcv_CRC16_hi + ",rcv_CRC16_low=" + rcv_CRC16_low
						+ ",rcvFrameno=" + rcvFrameno);
				sendList.clear();
				byte[] headData = new byte[20];
				headData[0] = 6;
				Crc16 crc16 = new Crc16();
				short result = crc16.calculate(fileData);
				byte data_low = (byte) (result & 0xff);
				byte data_high = (byte) ((result >> 8) & 0xff);
				Logger.verbose(TAG, LogPrefix.get() + "data_CRC16 = " + (result & 0xffff) + ",data_CRC16_hi=" + (data_high & 0xff)
						+ ",data_CRC16_low=" + (data_low & 0xff));
				// same CRC on the device: resume from rcvFrameno, else send all frames
				int needFullSend;
				// When the device reports the same CRC as this file, frames below rcvFrameno are
				// skipped; otherwise every frame is sent.
				if (data_high == rcv_CRC16_hi && data_low == rcv_CRC16_low) {
					needFullSend = 0;
				} else {
					needFullSend = 1;
				}
				headData[1] = data_high;
				headData[2] = data_low;
				int totalFrame = (fileLen + BUF_SIZE - 1) / BUF_SIZE;
				Logger.verbose(TAG, LogPrefix.get() + "size = " + fileLen + ",totalframe=" + totalFrame + ",rcvFrameno=" + rcvFrameno);
				// Length is sent high byte first. Example: 5000 = 0x00001388 goes out as 00 00 13
				// 88.
				headData[3] = (byte) ((fileLen >> 24) & 0xff);
				headData[4] = (byte) ((fileLen >> 16) & 0xff);
				headData[5] = (byte) ((fileLen >> 8) & 0xff);
				headData[6] = (byte) (fileLen & 0xff);
				// Only bytes 0 to 6 of headData are sent: the 6 marker, the two CRC bytes and the
				// four length bytes.
				for (int m = 0; m < 7; m++) {
					sendList.add(headData[m]);
				}
				idle = true;
				if (exchangeData(sendList, 5000) < 0) {
					sendList.clear();
					downloading = false;
					sendingFlag = false;
					receivedLen = 0;
					idle = true;
					downloadState = DownloadState.DOWNLOAD_END;
					new Thread() {
						public void run() {
							if (downloadCallback != null) {
								downloadCallback.onDownloadError(ERROR_SEND_FAILED);
							}
						}
					}.start();
					retValue = -2;
				} else {
					Logger.verbose(TAG, LogPrefix.get() + "mDownLoadCondition block--2");
					downloadCondition.block(10000);
					downloadCondition.close();
					Logger.verbose(TAG, LogPrefix.get() + "mDownLoadCondition close--2");
					Logger.verbose(TAG, LogPrefix.get() + "mDownloadState=" + downloadState);
					if (downloadState != DownloadState.DOWNLOAD_RECEIVE) {
						switch (downloadState) {
						case DOWNLOAD_TIMEOUT:
							Logger.error(TAG, LogPrefix.get() + "DOWNLOAD_TIMEOUT--1");
							break;
						case DOWNLOAD_ERROR:
							Logger.error(TAG, LogPrefix.get() + "DOWNLOAD_ERROR--1");
							break;
						default:
							Logger.error(TAG, LogPrefix.get() + "default--DOWNLOAD_ERROR--1");
							break;
						}
						sendList.clear();
						downloading = false;
						sendingFlag = false;
						receivedLen = 0;
						idle = true;
						downloadState = DownloadState.DOWNLOAD_END;
						new Thread() {
							public void run() {
								if (downloadCallback != null) {
									downloadCallback.onDownloadError(ERROR_SEND_FAILED);
								}
							}
						}.start();
						retValue = -2;
					} else if (recvBuffer[0] != 6) {
						Logger.verbose(TAG, LogPrefix.get() + "hand shake failed,tmprcv!=0x06");
						sendList.clear();
						downloading = false;
						sendingFlag = false;
						receivedLen = 0;
						idle = true;
						downloadState = DownloadState.DOWNLOAD_END;
						new Thread() {
							public void run() {
								if (downloadCallback != null) {
									downloadCallback.onDownloadError(ERROR_SEND_FAILED);
								}
							}
						}.start();
						retValue = -2;
					} else {
						try {
							// A fixed 100 ms pause before the first data block.
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
							Logger.verbose(TAG, LogPrefix.get() + "downLoad IOException--2");
							sendList.clear();
							downloading = false;
							sendingFlag = false;
							receivedLen = 0;
							idle = true;
							downloadState = DownloadState.DOWNLOAD_END;
							new Thread() {
								public void run() {
									if (downloadCallback != null) {
										downloadCallback.onDownloadError(ERROR_EXCHANGE);
									}
								}
							}.start();
							return ERROR_HANDSHAKE;
						}
						byte[] blockData = new byte[BLOCK_SIZE];
						byte[] sendData = new byte[BLOCK_SIZE + 4];
						int sendLen = 0;
						// sendLen and sendLeft advance for every block, skipped or sent, so file
						// offsets stay in line with frame indexes when resuming.
						int sendLeft = fileLen;
						int i;
						// One pass per 4096-byte frame; the inner loop takes the halves at h = 0
						// and h = 2048.
						for (i = 0; i < totalFrame; i++) {
							Logger.verbose(TAG, LogPrefix.get() + "totalFrame=" + totalFrame + ",rcvFrameno=" + rcvFrameno + ",i=" + i);
							for (int h = 0; h < BUF_SIZE; h += BLOCK_SIZE) {
								sendingFlag = true;
								// Example for 5000 bytes: frame 0 takes 2048 and 2048, frame 1
								// takes 904 and then 0; a zero-length block is not sent.
								int blockLen = sendLeft > BLOCK_SIZE ? BLOCK_SIZE : sendLeft;
								Logger.verbose(TAG, LogPrefix.get() + " h=0,sendLen=" + sendLen + ",sendLeft=" + sendLeft);
								int realsize;
								for (realsize = 0; realsize < blockLen; realsize++) {
									blockData[realsize] = fileData[realsize + sendLen];
								}
								sendLen += realsize;
								sendLeft = fileLen - sendLen;
								// Example of a resume: with a matching CRC and rcvFrameno 3,
								// frames 0 to 2 are read past but neither sent nor reported in
								// progress.
								if ((needFullSend != 0 || i >= rcvFrameno) && realsize > 0) {
									// Each block starts with its frame index high byte first, then
									// the flag and a zero. Example: frame 300 gives 1 and 44.
									sendData[0] = (byte) (i / 256);
									sendData[1] = (byte) (i % 256);
									Logger.verbose(TAG, LogPrefix.get() + "sendData[0]=" + sendData[0] + ",sendData[1]="
											+ sendData[1] + ",realsize=" + realsize);
									// 0: more data follows in this frame, 1: last block of the frame
									if (h != BLOCK_SIZE && realsize >= BLOCK_SIZE && sendLeft >= 1) {
										// Example for 5000 bytes: frame 0 sends flags 0 then 1,
										// and frame 1 sends its 904-byte block with 1. A 2048-byte
										// file sends one block flagged 1 because nothing is left
										// after it.
										sendData[2] = 0;
									} else {
										sendData[2] = 1;
									}
									sendData[3] = 0;
									System.arraycopy(blockData, 0, sendData, 4, realsize);
									sendList.clear();
									for (int m = 0; m < realsize + 4; m++) {
										sendList.add(sendData[m]);
									}
									// No wait-data timer for blocks; each block is settled by its
									// ACK alone, which sendingFlag lets open downloadCondition.
									idle = false;
									if (exchangeData(sendList, 1000) < 0) {
										Logger.verbose(TAG, LogPrefix.get() + "downloadSendData failed--2");
										sendList.clear();
										downloading = false;
										sendingFlag = false;
										receivedLen = 0;
										idle = true;
										downloadState = DownloadState.DOWNLOAD_END;
										new Thread() {
											public void run() {
												if (downloadCallback != null) {
													downloadCallback.onDownloadError(ERROR_EXCHANGE);
												}
											}
										}.start();
										return ERROR_SEND_DATA_FAILED;
									}
									Logger.verbose(TAG, LogPrefix.get() + "mDownLoadCondition block--3");
									// Expects DOWNLOAD_SEND_OK from a valid ACK; a NAK or timeout
									// limit, a wrong-ACK limit or a stray message sets another
									// state and ends the file.
									downloadCondition.block(10000);
									downloadCondition.close();
									Logger.verbose(TAG, LogPrefix.get() + "mDownLoadCondition close--3");
									Logger.verbose(TAG, LogPrefix.get() + "mDownloadState=" + downloadState);
									if (downloadState != DownloadState.DOWNLOAD_SEND_OK) {
										switch (downloadState) {
										case DOWNLOAD_TIMEOUT:
											Logger.error(TAG, LogPrefix.get() + "DOWNLOAD_TIMEOUT--3");
											break;
										case DOWNLOAD_ERROR:
											Logger.error(TAG, LogPrefix.get() + "DOWNLOAD_ERROR--3");
											break;
										default:
											Logger.error(TAG, LogPrefix.get() + "default--DOWNLOAD_ERROR--3");
											break;
										}
										sendList.clear();
										downloading = false;
										sendingFlag = false;
										receivedLen = 0;
										idle = true;
										downloadState = DownloadState.DOWNLOAD_END;
										return ERROR_SEND_DATA_FAILED;
									}
								}
							}
							// Progress is reported once per frame actually sent, on a new thread
							// with the values copied into finals, so later frames cannot change
							// what an earlier report shows.
							if (needFullSend != 0 || i >= rcvFrameno) {
								if (sendUNS) {
									progressFrame = i;
									progressBase = mPositionInfo;
									final int pFrame = progressFrame;
									final int pBase = progressBase;
									final int pTotal = allFileTotalFrame;
									new Thread() {
										public void run() {
											if (downloadCallback != null) {
												int frame = pFrame;
												int base = pBase;
												int total = pTotal;
												downloadCallback.onDownloadProgress(frame + 1 + base, total);
											}
										}
									}.start();
								} else {
									progressFrame = i;
									progressBase = totalFrame;
									final int pFrame = progressFrame;
									final int pTotal = progressBase;
									new Thread() {
										public void run() {
											if (downloadCallback != null) {
												int frame = pFrame;
												int total = pTotal;
												downloadCallback.onDownloadProgress(frame + 1, total);
											}
										}
									}.start();
								}
							}
						}
						// A normal loop exit leaves i equal to totalFrame and gives 0.
						retValue = i == totalFrame ? 0 : ERROR_HANDSHAKE;
					}
				}
			}
		}
		return retValue;
	}

	/**
	 * Returns the file's bytes, or one-byte markers instead: 1 when the file cannot be opened, 2
	 * when its size cannot be read, a read or close fails, or the read returns fewer bytes than
	 * expected.
	 */
	private byte[] readFileBytes(String filePath) {

		Logger.debug(TAG, LogPrefix.get() + "filePath=" + filePath);

		FileInputStream is = null;
		byte[] rawFileData = null;
		try {
			is = new FileInputStream(filePath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Logger.debug(TAG, LogPrefix.get() + "downLoad FileNotFoundException--1");
			rawFileData = new byte[1];
			rawFileData[0] = 1;
			return rawFileData;
		}
		int size = 0;

		try {
			// available() is taken as the file size, and a single read must then return exactly
			// that many bytes, or the marker 2 is returned.
			size = is.available();
		} catch (IOException e) {
			e.printStackTrace();
			Logger.debug(TAG, LogPrefix.get() + "downLoad IOException--1");
			rawFileData = new byte[1];
			rawFileData[0] = 2;
			try {
				is.close();
			} catch (IOException e1) {

				e1.printStackTrace();
			}
			return rawFileData;
		}

		rawFileData = new byte[size];
		int readLen = 0;
		try {
			readLen = is.read(rawFileData);
		} catch (IOException e) {
			e.printStackTrace();
			Logger.error(TAG, LogPrefix.get() + "is.read failed--IOException--");
			rawFileData = new byte[1];
			rawFileData[0] = 2;
			try {
				is.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return rawFileData;
		}

		if (readLen != size) {
			Logger.error(TAG, LogPrefix.get() + "file size!=readLen,size=" + size + ",readLen=" + readLen);
			rawFileData = new byte[1];
			rawFileData[0] = 2;
			try {
				is.close();
			} catch (IOException e1) {

				e1.printStackTrace();
			}
			return rawFileData;
		}

		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
			Logger.error(TAG, LogPrefix.get() + " is.close() failed--IOException--");
			rawFileData = new byte[1];
			rawFileData[0] = 2;
			return rawFileData;
		}

		return rawFileData;

	}

	/**
	 * Builds a new package that keeps only the sub files whose name field matches config: the
	 * 128-byte header, the kept 32-byte entries packed from byte 128, then their data, with
	 * offsets, count and CRC rewritten. Returns the single byte 1 for an unknown config or no
	 * match.
	 */
	private byte[] packHardConfig(byte[] rawFileData,String config){
		Logger.verbose(TAG, LogPrefix.get() + "config="+config);
		int fileLen = rawFileData.length;

		// Sub file count, little-endian at bytes 18 and 19, the same place downloadFileData reads
		// it from.
		int fileNum2 = (rawFileData[18]&0xff) +(((rawFileData[19]&0xff)&0xff)<<8);
		Logger.verbose(TAG, LogPrefix.get() + "readLen="+fileLen+",fileNum2="+fileNum2);
		byte[] newFileData = new byte[fileLen];
		byte[] subFileData = new byte[fileLen];
		System.arraycopy(rawFileData, 0, newFileData, 0, 128);
		String strcfg = "";
		int strcfgLen =0;
		// contains is used, so any config that holds H1S1 or H2S2 selects that four-character
		// name, tested in this order.
		if(config.contains("H1S1")){
			strcfg = "H1S1";
			strcfgLen = strcfg.length();
		}else if(config.contains("H2S2")){
			strcfg = "H2S2";
			strcfgLen = strcfg.length();
		}else if(config.contains("H3S3")){
			int cfgLen = config.length();
			if(cfgLen < 7){
				Logger.verbose(TAG, LogPrefix.get() + "the parameter config is illegal--config.length()<7");
				byte[] tmpData0 = new byte[1];
				tmpData0[0] = 1;
				return tmpData0;
			}else{
				// The name is config from index 5 on, padded with one space when it has two
				// characters. Example: config H3S3-AB gives AB plus a space. A suffix longer than
				// three characters can never equal the three bytes read from each entry, so
				// nothing matches.
				strcfg = config.substring(5);
				if(strcfg.length()<3){
					strcfg = strcfg+" ";
				}
			}
			strcfgLen = 3;
		}else{
			Logger.verbose(TAG, LogPrefix.get() + "the parameter config is illegal");
			byte[] tmpData0 = new byte[1];
			tmpData0[0] = 1;
			return tmpData0;
		}

		Logger.verbose(TAG, LogPrefix.get() + "strcfg="+strcfg);


		byte[] fileName = new byte[strcfgLen];
    	int subFilesLen = 0;
    	int newFileLen =0;
    	int subFileNum =0;
    	newFileLen = 128;

		// Offset and length are read little-endian by shifting and OR-ing masked bytes. Example:
		// bytes 0x00, 0x10, 0x00, 0x00 give 0x1000 = 4096.
		for (int l = 0; l < fileNum2; l++) {
			int subFileHead = l * 32 + 128;
			Logger.verbose(TAG, LogPrefix.get() + "subFileHead="+subFileHead);

			int t17 = ((rawFileData[3 + subFileHead] & 0xff)&0xff)<<8;
			int t16 = (t17|(rawFileData[2 + subFileHead] & 0xff))<<8;
			int t15 = (t16|(rawFileData[1 + subFileHead] & 0xff))<<8;
			int addr = (t15|(rawFileData[0 + subFileHead] & 0xff));
			Logger.verbose(TAG, LogPrefix.get() + "addr="+addr);

			int t12 = ((rawFileData[7  + subFileHead] & 0xff)&0xff)<<8;
			int t18 = (t12|(rawFileData[6  + subFileHead] & 0xff))<<8;
			int t20 = (t18|(rawFileData[5 + subFileHead] & 0xff))<<8;
			int singleFileLen = (t20|(rawFileData[4 + subFileHead] & 0xff));

			Logger.verbose(TAG, LogPrefix.get() + "singleFileLen="+singleFileLen);

			// Exact equality, unlike the contains tests above: only a config of exactly H1S1 or
			// H2S2 reads the name at sub file offset 5; every other config, including a longer one
			// that holds H1S1, reads it at offset 48.
			if(config.compareTo("H1S1")==0 || config.compareTo("H2S2")==0){
				System.arraycopy(rawFileData, (addr + 5), fileName, 0, strcfgLen);
			}else{
			    System.arraycopy(rawFileData, (addr + 17 + 16 + 15), fileName, 0, strcfgLen);
			}

			try {
				String cfgFileName = new String(fileName, "UTF-8");
				Logger.verbose(TAG, LogPrefix.get() + "strFileName="+cfgFileName+".");
				if(cfgFileName.compareTo(strcfg) == 0){
						// A matching entry is copied into the next free header slot with its
						// offset rewritten to its position subFilesLen in the packed data, and its
						// data is appended to subFileData at subFilesLen.
						System.arraycopy(rawFileData, subFileHead, newFileData, newFileLen, 32);
						int j =0;
						// address of the sub file inside the packed data
						for (j = 0; j < 4; j++) {
							// The new entry's offset field gets subFilesLen, little-endian, which
							// is the sub file's position within the packed data alone; the later
							// loop turns it into a file offset.
							newFileData[newFileLen] =  (byte) (((subFilesLen) >> (j * 8)) & 0xff);
							newFileLen++;
						}
						// Skips the other 28 bytes of the entry, copied unchanged above, so
						// newFileLen moves 32 bytes per kept entry.
						newFileLen +=28;

						System.arraycopy(rawFileData, addr, subFileData, subFilesLen, singleFileLen);
						subFilesLen += singleFileLen;
						subFileNum++;
				}
			} catch (UnsupportedEncodingException e) {
				Logger.verbose(TAG, LogPrefix.get() + "get hardconfig UnsupportedEncodingException");
				e.printStackTrace();
			}
		}

		// No match here makes startDownload report ERROR_NO_MATCH_FILE.
		if(subFileNum<1){
			Logger.verbose(TAG, LogPrefix.get() + "not find bin files");
			byte[] tmpData0 = new byte[1];
			tmpData0[0] = 1;
			return tmpData0;
		}else{
			newFileData[18] = (byte)(subFileNum&0xff);
			newFileData[19] = (byte)((subFileNum>>8)&0xff);
			Logger.verbose(TAG, LogPrefix.get() + "subFileNum="+subFileNum+",newFileData[18]="+newFileData[18]+",newFileData[19]="+newFileData[19]);
			// Packed data starts right after the kept entries, at newFileLen = 128 + subFileNum*32.
			System.arraycopy(subFileData, 0, newFileData, newFileLen, subFilesLen);
			int actualLen = newFileLen+subFilesLen;
			Logger.verbose(TAG, LogPrefix.get() + "subFilesLen="+subFilesLen);

			// Turns each stored offset into a file offset by adding the header and entry table
			// size.
			for(int l=0; l<subFileNum; l++){
		        int subFileHead = l*32+128;
				int t17 = ((newFileData[3 + subFileHead] & 0xff)&0xff)<<8;
				int t16 = (t17|(newFileData[2 + subFileHead] & 0xff))<<8;
				int t15 = (t16|(newFileData[1 + subFileHead] & 0xff))<<8;
				int addr = (t15|(newFileData[0 + subFileHead] & 0xff));

				int t12 = ((newFileData[7  + subFileHead] & 0xff)&0xff)<<8;
				int t18 = (t12|(newFileData[6  + subFileHead] & 0xff))<<8;
				int t20 = (t18|(newFileData[5 + subFileHead] & 0xff))<<8;
				int subfileLen = (t20|(newFileData[4 + subFileHead] & 0xff));

				// Example: with 2 kept entries and a second sub file at packed offset 3000, the
				// new offset is 3000 + 128 + 64 = 3192.
				int newAddr = addr + 128 + (subFileNum*32);
				Logger.verbose(TAG, LogPrefix.get() + "addr="+newAddr+",subfileLen="+subfileLen);


				newFileData[3+subFileHead] = (byte) ((newAddr>>24)&0xff);
				newFileData[2+subFileHead] = (byte) ((newAddr>>16)&0xff);
				newFileData[1+subFileHead] = (byte) ((newAddr>>8)&0xff);
	    		newFileData[0+subFileHead] = (byte) (newAddr&0xff);
			}

			// CRC from byte 18 to the end of the new package, stored low byte at 16 and high at
			// 17, the layout downloadFileData checks.
			byte crcData[] = new byte[actualLen-18];
			System.arraycopy(newFileData, 18, crcData, 0, actualLen-18);

			Crc16 crc16 = new Crc16();
			short result = crc16.calculate(crcData);
			byte data_low = (byte) (result & 0xff);
			byte data_high = (byte) ((result >> 8) & 0xff);

			newFileData[16] = data_low;
			newFileData[17] = data_high;
			byte[] newFile = new byte[actualLen];
			System.arraycopy(newFileData, 0, newFile, 0, actualLen);
			return newFile;
		}

	}


	/**
	 * Sends one frame and blocks until CtrlThread ends the exchange. Returns -2 when the device is
	 * not open, -1 when another exchange is running, and 0 otherwise; sendTimer only raises the
	 * wait-data timeout.
	 */
	private int exchangeData(List<Byte> sendList, long sendTimer) {
		// Held during setup so CtrlThread, which takes this lock for every message, cannot handle
		// a reply before the state, timers and sendComm are in place.
		exchangeLock.lock();

		Logger.error(TAG, "exchange timeout:" + sendTimer);
		if (!deviceOpen) {
			Logger.error(TAG, "exhangeData Device is not open");
			exchangeLock.unlock();
			return -2;
		}

		if (exchanging) {
			Logger.error(TAG, "exchanging data,can't enter exchanging data");
			exchangeLock.unlock();
			return -1;
		}

		Logger.verbose(TAG,"Enter Sending!");
		exchanging = true;
		// In SENDING, CtrlThread reads incoming frames as ACK or NAK for sendComm.
		setState(STATE_SENDING);

		byte[] sendData = new byte[sendList.size()];
		for (int i = 0; i < sendList.size(); i++) {
			sendData[i] = sendList.get(i).byteValue();
		}

		// One second per whole 3072 bytes plus 1500 ms. Example: a 2052-byte block or a 3-byte
		// notice gives 1500 ms; 6144 bytes give 3500 ms.
		mAckTimeout = ((sendList.size() / (3 * 1024)) * 1000) + 1500;
		Logger.verbose(TAG,"mAckTimeout = " + mAckTimeout);

		if (ackTimer != null) {
			ackTimer.cancel();
			ackTimer = null;
		}
		ackTimer = new Timer();
		ackTimer.schedule(new AckTimeoutTask(), mAckTimeout);


		// The wait-data timeout is the larger of sendTimer and the ACK timeout. Example: sendTimer
		// 5000 and ACK timeout 1500 give 5000 ms.
		if (sendTimer > mAckTimeout) {
			mWaitTimeout = sendTimer;
		} else {
			mWaitTimeout = mAckTimeout;
		}

		if (idle) {
	        if (waitTimer != null){
	            waitTimer.cancel();
	            waitTimer = null;
	        }

	        waitTimer = new Timer();
	        waitTimer.schedule(new WaitDataTimeoutTask(), mWaitTimeout);
		}

		// Every frame sent here is type 0x44, the same type CtrlThread treats as a data frame when
		// it receives one.
		sendComm = new CommData((byte) 0x44, sendList);

		sendCommData(sendComm);

		// Closed while exchangeLock is still held; CtrlThread cannot process the ACK until the
		// unlock below, so its open() always comes after this close().
		sendCondition.close();

		exchangeLock.unlock();

		Logger.debug(TAG, "mSendFrameBlockConditione block");
		// This blocks with no timeout. It is released only when CtrlThread sees an ACK, runs out
		// of retries, or sees a disconnect while sending, by the failure path of sendCommData, or
		// by endDownload.
		// The method returns 0 in every one of those cases, so callers read the outcome from
		// downloadState, not from this value.
		sendCondition.block();
		Logger.error(TAG, "mSendFrameBlockConditione block and close...");

		return 0;
	}

	/**
	 * Steps of unpackFrame in frame order: STX, type, frame number high and low, length high and
	 * low, data, LRC, ETX.
	 */
	private enum UnpackState{
		STX,
		FRAMETYPE,
		FRAMENUMBER_HI,
		FRAMENUMBER_LO,
		FRAMELENGTH_HI,
		FRAMELENGTH_LO,
		FRAMEDATA,
		FRAMELRC,
		FRAMEETX
	}

	/**
	 * Values CtrlThread and the download thread exchange through downloadState; SEND_OK comes from
	 * an ACK, RECEIVE from a data reply, TIMEOUT from a wait-data timeout in RECVING, and ERROR
	 * from the other failures.
	 */
	private enum DownloadState{
		DOWNLOAD_START,
		DOWNLOAD_END,
		DOWNLOAD_SEND_OK,
		DOWNLOAD_RECEIVE,
		DOWNLOAD_TIMEOUT,
		DOWNLOAD_ERROR,
	}


	private int getState() {
		return state;
	}

	private void setState(int st) {
		state = st;
	}

	/**
	 * Ends the current exchange, so exchangeData accepts a new one, and restores the default
	 * timeouts.
	 */
	private void resetToConnected() {
		mAckTimeout = 1000;
		mWaitTimeout = 5000;
		setState(STATE_CONNECTED);
		exchanging = false;
	}

	/**
	 * Also clears deviceOpen, after which exchangeData refuses every send.
	 */
	private void resetToDisconnected() {
		mAckTimeout = 1000;
		mWaitTimeout = 5000;
		setState(STATE_DISCONNECTED);
		exchanging = false;
		deviceOpen = false;
	}


	/**
	 * Starts a ConnectThread and waits up to 60 s for its result. Returns 0 when the socket
	 * connected, else RESULT_INVALID after setting DISCONNECTED and closing the socket.
	 */
	private int connectBluetooth(BluetoothSocket socket) {
		connectResult = false;
		connectCondition = new ConditionVariable();
		connectThread = new ConnectThread(socket);
		connectThread.start();
		connectCondition.block(1000 * 60);
		connectCondition.close();
		connectCondition = null;

		if (connectResult) {
			Logger.error(TAG, "connecting bluetooth success");
			return 0;
		} else {
			setState(STATE_DISCONNECTED);
			if (connectThread != null) {
				connectThread.cancel();
				connectThread = null;
			}

			 try {
			           Thread.sleep(100);
			    } catch (InterruptedException e) {
			           e.printStackTrace();
			    }
			Logger.error(TAG, "connecting bluetooth failed");
			return RESULT_INVALID;
		}
	}


	/**
	 * Packs the frame with FrameCodec and writes it. A write IOException is reported by
	 * CommThread.send as a disconnect; a NullPointerException, such as when CommThread is gone
	 * after endDownload or a disconnect, releases the sender and reports ERROR_EXCHANGE. Always
	 * returns 0.
	 */
	private int sendCommData(CommData sendcommdata) {
		try{
			FrameBuffer frameBuffer2 = FrameCodec.pack(sendcommdata);
			commThread.send(frameBuffer2.toBytes());
		}catch(NullPointerException e){
	       Logger.error(TAG, "exchangeData(CommData commdata)--NullPointerException");
		   new Thread() {
				public void run() {
				try {
			        // The 200 ms pause lets exchangeData reach its sendCondition.close(), which
			        // runs only after this method returns. An open() before that close would be
			        // undone and leave the sender blocked.
			        Thread.sleep(200);
			    } catch (InterruptedException e) {
			        e.printStackTrace();
			    }
					sendCondition.open();
					if (downloadCallback != null) {
						downloadCallback.onDownloadError(ERROR_EXCHANGE);
					}
				}
			}.start();
		}

		return 0;
	}

	private class ConnectThread extends Thread {

		private BluetoothSocket mmSocket;

		/**
		 * Holds only the socket; run connects it and cancel closes it.
		 */
		@SuppressLint("NewApi")
		public ConnectThread(BluetoothSocket socket) {
			mmSocket = socket;
		}

		@SuppressLint("NewApi")
		public void run() {
			Logger.info(TAG, "BEGIN ConnectThread ");

			boolean result = false;
			try {
				if(mmSocket == null){
					Logger.error(TAG, "mmSocket == null--1--");
					result = false;
				}else{
				    // Waits 3 s before connect(), which blocks until the link is made or fails.
				    Thread.sleep(3000);

					Logger.verbose(TAG, "BEGIN mmSocket.connect()");
					mmSocket.connect();
					result = true;
				}

			} catch (IOException e) {
				Logger.error(TAG, "connect failed--1--IOException--message=" + e.getMessage());
				result = false;
			} catch (InterruptedException e) {

				e.printStackTrace();
				Logger.error(TAG, "connect failed--1--InterruptedException");
				result = false;
			}catch (IllegalArgumentException ex) {
                ex.printStackTrace();
                result = false;
            }catch(NullPointerException e){

				e.printStackTrace();
				Logger.error(TAG, "connect failed--2--NullPointerException");
				result = false;
			}

			// On failure the socket is closed through the connectThread field before the waiter is
			// released, so connectBluetooth sees connectResult false.
			if (result == false) {
				Logger.error(TAG, "connect failed");
				if(connectThread != null)
					connectThread.cancel();
				connectThread = null;
				connectResult = false;
			    connectCondition.open();
			} else {
				Logger.error(TAG, "connect ok");
				connectResult = true;
				connectCondition.open();
			}
		}

		/**
		 * Closes the socket even when the lock cannot be had within one second; the lock is
		 * released only if it was taken.
		 */
		public void cancel() {
			try {

				Logger.verbose(TAG, "SetupConnectionThread--cancel()");
				boolean getLock = false;
				try {
					getLock = socketLock.tryLock(1, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					e.printStackTrace();
					getLock = false;
				}
				Logger.verbose(TAG, "SetupConnectionThread--cancel()--get socketObjectLock");
				if(mmSocket != null){
				  mmSocket.close();
				  mmSocket = null;
				}

				if (getLock)
					socketLock.unlock();
			} catch (IOException e) {
				Logger.exception(TAG, "unable to close socket,socket during connection failure", e);
			}
		}

	}

	/**
	 * Runs its own Looper so that every reply, timeout and failure is handled one message at a
	 * time on this thread.
	 */
	private class CtrlThread extends Thread{
	    @Override
	    public void run() {
	        Looper.prepare();

	        ctrlHandler = new Handler(){

	            @Override
	            public void handleMessage(Message msg) {
	                // arg1 0 carries a parsed CommData from unpackFrame; 20 comes from
	                // CommThread.send on a write failure, 5 from AckTimeoutTask, 14 from
	                // WaitDataTimeoutTask and 7 from UnpackThread on a FrameException. Any value
	                // other than 0 and 20 takes the error branch at the end.
	                int result = msg.arg1;
	                Logger.error(TAG,"CtrlThread handleMessage result:" + result);

	                // Every branch below must call exchangeLock.unlock() exactly once before
	                // leaving, early returns included. exchangeData, unpackFrame and both timer
	                // tasks wait on this lock.
	                exchangeLock.lock();
	                Logger.error(TAG,"CtrlThread  lock " + 1);

					if (result == 0) {
						CommData recvCommData = (CommData) msg.obj;

						if (recvCommData == null) {
							Logger.error(TAG, "recvCommData==null");
						}

						int state = LandiDownloader.this.getState();
						Logger.error(TAG,"Device state:" + state);
						// Frames that arrive in DISCONNECTED, CONNECTING or CONNECTED are dropped.
						// unpackFrame has already moved CONNECTED to RECVING before posting, so an
						// unasked frame normally lands in the RECVING case.
						switch (state) {
						case STATE_DISCONNECTED_ALT:
							exchangeLock.unlock();
							break;
						case STATE_CONNECTING_ALT:
							exchangeLock.unlock();
							break;
						case STATE_CONNECTED_ALT:
						    exchangeLock.unlock();
						    break;
						case STATE_SENDING_ALT:

						    // Taken only while commMode is MODE_SECOND; the data frame is ACKed
						    // and no exchange result is set.
						    if (commMode == MODE_SECOND && recvCommData.getType() == 0x44) {
                                Logger.verbose(TAG,"in state_sending--MODE_DUPLEX--receive data");
                                recvFrameNum = recvCommData.getFrameNumber();
                                Logger.verbose(TAG,"recvData framNum=" + recvFrameNum);

                                byte[] recvData = new byte[recvCommData
                                        .getData().size()];
                                for (int i = 0; i < recvCommData
                                        .getData().size(); i++) {
                                    recvData[i] = (Byte) recvCommData
                                            .getData().get(i);
                                }

                                CommData sendCommData = new CommData(
                                        (byte) 0x41, null);
                                // The ACK is packed with the counter set to the received number
                                // plus one, then the counter is put back so the outgoing data
                                // numbering is unchanged.
                                int tmpFrame = FrameCodec.getFrameNumber();
                                FrameCodec
                                        .setFrameNumber((short) (recvFrameNum + 1));
                                sendCommData(sendCommData);
                                FrameCodec.setFrameNumber((short) tmpFrame);
                                if (recvFrameNum == lastRecvFrameNum) {
                                    Logger.verbose(TAG,"in state_sending--MODE_DUPLEX-received same fram,but we have received it last time,abandon it now");
                                } else {
                                	lastRecvFrameNum = recvFrameNum;
                                }

                                exchangeLock.unlock();
                               }else{
                                if (recvCommData.getType() == 0x41) { //ack
                        			Logger.debug(TAG, "received ACK:FrameNum=" + recvCommData.getFrameNumber() + ",last send data framNUM=" + (FrameCodec.getFrameNumber() - 8));
                        			boolean isRight;
                        			// When the counter is 0 to 7 the last sent number, counter
                        			// minus 8, has wrapped below zero, so it is rebuilt as 0x10000
                        			// plus counter minus 8. Example: counter 3 gives 0xfffb and
                        			// expects ACK 0xfffc; counter 7 gives 0xffff, and ACK 0 is
                        			// accepted by the first test.
                        			if((FrameCodec.getFrameNumber()>=0) && (FrameCodec.getFrameNumber()<=7)){
                        				// the last sent frame number wrapped below zero
                        				int lastFrame = 0x10000 + FrameCodec.getFrameNumber() - 8;
                        				if(recvCommData.getFrameNumber() == 0 && lastFrame == 0xffff){
                        					isRight = true;
                                            } else if (recvCommData.getFrameNumber() == (lastFrame + 1)){
                                    		isRight = true;
                                            } else {
                                            isRight = false;
                                            }
                        			}else if(recvCommData.getFrameNumber() == FrameCodec.getFrameNumber() - 8 + 1){
                        				isRight = true;
                                	}else{
                                		isRight = false;
                                	}

                                	// A valid ACK clears both retry counters, ends the exchange,
                                	// moves to RECVING so a following data reply is accepted, and
                                	// stops the ACK timer; a wait-data timer armed for a handshake
                                	// keeps running.
                                	if (isRight) {
                                		resendCount = 0;
                                		sendErrorCount = 0;
                                		exchanging = false;
                                		setState(STATE_RECVING);
                                		if (ackTimer != null) {
                                			ackTimer.cancel();
                                			ackTimer = null;
                                		}

                                		Logger.debug(TAG, "send open 2");
						                sendCondition.open();

						               resendCount = 0;

						               if (downloading){
                                		     downloadState = DownloadState.DOWNLOAD_SEND_OK;
                                		     if (sendingFlag){
                                		        downloadCondition.open();
                                		        Logger.verbose(TAG, "mDownLoadCondition open--0");
                                		     }
                                    }
                                } else {
                            		// After three wrong ACKs the exchange ends with the state back
                            		// at CONNECTED, the sender is woken, and a download fails with
                            		// ERROR_HANDSHAKE.
                            		if (sendErrorCount >= RESEND_DATA_TIMES) {
                            			sendErrorCount = 0;
                            			resetToConnected();
                            			Logger.debug(TAG, "STATE_SEND - Recv wrong ACK SendData Times too many!- stopResolve");
                                        Logger.debug(TAG, "send open 9");
                                        sendCondition.open();
                                        if (ackTimer != null) {
                                            ackTimer.cancel();
                                            ackTimer = null;
                                        }


                                        if(downloading){
                                        	downloadState = DownloadState.DOWNLOAD_ERROR;
                                        	downloadCondition.open();
                            				Logger.verbose(TAG, "mDownLoadCondition open--1");
                                        	new Thread() {
                                        		public void run() {
                                        			if (downloadCallback != null) {
                                        				downloadCallback.onDownloadError(ERROR_HANDSHAKE);
                                        			}
                                        		}
                                        	}.start();
                                        }

                                    } else {
                                        Logger.error(TAG, "received wrong ACK, resend data");
                                        int t = FrameCodec.getFrameNumber();
                                        int re = t-8;
                                        // The code treats the counter minus 8 as the last sent
                                        // number, so the repeat of sendComm is packed from that
                                        // position; restoring t afterwards keeps the numbering of
                                        // later frames. A fresh ACK timer covers the repeat.
                                        FrameCodec.setFrameNumber((short) re);
                                        Logger.error(TAG, "resend data framNumber=" + FrameCodec.getFrameNumber());
                                        if (ackTimer != null) {
                                            ackTimer.cancel();
                                            ackTimer = null;
                                        }
                                        ackTimer = new Timer();
                                        ackTimer.schedule(new AckTimeoutTask(),mAckTimeout);
                                        sendCommData(sendComm);

                                        FrameCodec.setFrameNumber((short) t);

                                        sendErrorCount++;
	                                }
	                            }}else if(recvCommData.getType() == 0x4e){  //nak
	                        		// Three NAKs end the exchange the same way as three wrong
	                        		// ACKs, and also stop the wait-data timer. resendCount is
	                        		// shared with the timeout resends in the error branch.
	                        		if (resendCount >= RESEND_DATA_TIMES) {
	                        			resendCount = 0;
	                        			resetToConnected();
	                        			Logger.debug(TAG, "STATE_SEND - Recv NAK SendData Times too many!- stopResolve");
	                        			Logger.debug(TAG, "send open 3");
							                sendCondition.open();
	                        			if (ackTimer != null) {
	                        				ackTimer.cancel();
	                        				ackTimer = null;
	                        			}


	                        			if (waitTimer != null){
	                        				waitTimer.cancel();
	                        				waitTimer = null;
	                                    }

	                        			if(downloading){
	                                    	downloadState = DownloadState.DOWNLOAD_ERROR;
	                                    	downloadCondition.open();
	                        				Logger.verbose(TAG, "mDownLoadCondition open--2");
	                                        	new Thread() {
	                                        		public void run() {
	                                        			if (downloadCallback != null) {
	                                        				downloadCallback.onDownloadError(ERROR_HANDSHAKE);
	                                        			}
	                                        		}
	                                        	}.start();
	                                    }

	                        		} else {
	                        			Logger.error(TAG, "received NAK, resend data");
	                        			int t = FrameCodec.getFrameNumber();
	                        			int re = t-8;
	                        			FrameCodec.setFrameNumber((short) re);
	                        			Logger.error(TAG, "resend data framNumber=" + FrameCodec.getFrameNumber());

	                        			if (ackTimer != null) {
	                        				ackTimer.cancel();
	                        				ackTimer = null;
	                        			}
	                        			ackTimer = new Timer();
	                        			ackTimer.schedule(new AckTimeoutTask(),mAckTimeout);
	                        			sendCommData(sendComm);

	                        			FrameCodec.setFrameNumber((short) t);
	                        			resendCount++;
                                    	}
	                        	}else if(recvCommData.getType() == 0x44
	                                	 ||recvCommData.getType() == 0x4d){
		                             Logger.verbose(TAG,"received data or message in sending state");
		                             if(recvCommData.getType() == 0x44){
		                            	 // A data frame that repeats the last received number is
		                            	 // ACKed again; any other data frame or message received
		                            	 // while sending is dropped.
		                            	 if(lastRecvFrameNum == recvCommData.getFrameNumber()){
		                            	 	    CommData sendCommData2 = new CommData((byte) 0x41, null);
                                                int tmpFrame = FrameCodec.getFrameNumber();
                                                FrameCodec.setFrameNumber((short) (recvFrameNum + 1));
                                                sendCommData(sendCommData2);
                                                FrameCodec.setFrameNumber((short) tmpFrame);
		                             	}
		                             }

		                        }else if(recvCommData.getType() == 0x50){
		                           Logger.verbose(TAG,"receive paramater fram in sending state,abandon");
		                        }else{
		                        	Logger.verbose(TAG,"unknoe commond,abandon...");
		                        }

                            	exchangeLock.unlock();
							}
							break;
						// Reached after a valid ACK, or when unpackFrame moved an idle link from
						// CONNECTED to RECVING for an unasked frame.
						case STATE_RECVING_ALT:
		                {
		                 	if (recvCommData == null) {
								Logger.verbose(TAG, "recvCommData==null in ctrl thread");

							}
							if (recvCommData.getData() == null) {
								Logger.verbose(TAG,"recvCommData.getData()==null in ctrl thread");

							}
							Logger.verbose(TAG, "SUCCESS STATE_RECVING");


							recvFrameNum = recvCommData.getFrameNumber();
							Logger.verbose(TAG,"SUCCESS STATE_RECVING,FrameNum= " + recvFrameNum);

	                   		// ACK, NAK and 0x50 frames are dropped here; if the frame arrived on
	                   		// an idle link, the state returns to CONNECTED.
	                   		if (recvCommData.getType() == 0x41
	                				|| recvCommData.getType() == 0x4e
	                				|| recvCommData.getType() == 0x50) {

								Logger.verbose(TAG, "COMMAND/NAK/PARAMATER ABANDON");

								if(lastStateIsConnected){
                                    Logger.verbose(TAG,"lastStateIsConnected=true,set it false--1");
                                    lastStateIsConnected = false;
                                    setState(STATE_CONNECTED);
								}

	                			exchangeLock.unlock();
	                		}else if(recvCommData.getType() == 0x44) {
	                			if(lastStateIsConnected){
                                    Logger.verbose(TAG,"lastStateIsConnected=true,set it false--2");
                                    lastStateIsConnected = false;
								}

	                			byte[] recvData = new byte[recvCommData
	                					.getData().size()];
	                			for (int i = 0; i < recvCommData
	                					.getData().size(); i++) {
	                				recvData[i] = (Byte) recvCommData
	                						.getData().get(i);
	                				// Only the first 512 bytes are kept, and only while
	                				// downloading; byte 0 is the reply byte the handshakes test.
	                				if(downloading && i < recvBuffer.length){
	                					recvBuffer[i] = (Byte) recvCommData
		                						.getData().get(i);
	                				}
	                			}

	                			// send ack
	                			CommData sendCommData = new CommData(
	                					(byte) 0x41, null);
	                			int tmpFrame = FrameCodec.getFrameNumber();
	                			FrameCodec
	                			.setFrameNumber((short) (recvFrameNum + 1));
	                			sendCommData(sendCommData);
	                			FrameCodec.setFrameNumber((short) tmpFrame);

	              				//frameNum is same with last received,abandon it
	                			if (recvFrameNum == lastRecvFrameNum) {
	                				Logger.verbose(TAG,"received same fram,but we have received it last time,abandon it now");
	                				resetToConnected();
	                				exchangeLock.unlock();
	                				break;
	                			} else {
	                				lastRecvFrameNum = recvFrameNum;
	                			}

	                			// A new data reply ends the exchange and stops the wait timer; the
	                			// lock is released before downloadState is set and
	                			// downloadCondition opened.
	                			resetToConnected();

	                			if (waitTimer != null){
	                				waitTimer.cancel();
	                				waitTimer = null;
	                            }

							    exchangeLock.unlock();

							    Logger.verbose(TAG, "downloadFlag=" + downloading+",commMode="+commMode);
							    if(downloading){
							    	 receivedLen = recvData.length;
							    	 downloadState = DownloadState.DOWNLOAD_RECEIVE;
							    	 downloadCondition.open();
							    	 Logger.verbose(TAG, "mDownLoadCondition open--3");
							    }
	                		}else if(recvCommData.getType() == 0x4d) {
	                			if(lastStateIsConnected){
	                				Logger.verbose(TAG,"lastStateIsConnected=true,set it false--3");
	                				lastStateIsConnected = false;
	                			}

	                			byte[] recvData = new byte[recvCommData
	                					.getData().size()];
	                			for (int i = 0; i < recvCommData
	                					.getData().size(); i++) {
	                				recvData[i] = (Byte) recvCommData
	                						.getData().get(i);
	                			}

				    			// A 0x4d message during a download ends the current step with
				    			// DOWNLOAD_ERROR and ERROR_NAK. Outside a download it is dropped
				    			// and the state stays RECVING.
				    			if (downloading) {
				    				if (ackTimer != null) {
										ackTimer.cancel();
										ackTimer = null;
									}

				    				if (waitTimer != null){
		                				waitTimer.cancel();
		                				waitTimer = null;
		                            }
				    				resetToConnected();
				    				exchangeLock.unlock();
				    				downloadState = DownloadState.DOWNLOAD_ERROR;
			    					downloadCondition.open();
							    	Logger.verbose(TAG, "mDownLoadCondition open--333");

				    				new Thread() {
				                		public void run() {
				                			if (downloadCallback != null) {
				                				downloadCallback.onDownloadError(ERROR_NAK);
				                			}
				                		}
				                	}.start();
				    			} else {
				    				exchangeLock.unlock();
				    			}


	                		}else{
								if(lastStateIsConnected){
                                    Logger.verbose(TAG,"lastStateIsConnected=true,set it false--4");
                                    lastStateIsConnected = false;
                                }

	                			if (ackTimer != null) {
									ackTimer.cancel();
									ackTimer = null;
								}
	                			if (waitTimer != null){
	                				waitTimer.cancel();
	                				waitTimer = null;
	                            }
				    			resetToConnected();
				    			exchangeLock.unlock();

				    			if (downloading) {
				    				downloadState = DownloadState.DOWNLOAD_ERROR;
					    			downloadCondition.open();
							    	Logger.verbose(TAG, "mDownLoadCondition open--4");

								  new Thread() {
		                              public void run() {
		                      			  if (downloadCallback != null) {
		                  				  downloadCallback.onDownloadError(ERROR_NAK);
		                  			  }
		                      		  }
		                          }.start();
								}

							}
		                }
		                	break;
						default:
							break;
						}
					} else if(result == 20) {  // disconnected
					   Logger.error(TAG, "ctrl thread--disconnect,deviceState=" + LandiDownloader.this.getState());
					   switch (LandiDownloader.this.getState()) {
						case STATE_DISCONNECTED_ALT:
							lastDisconnectState = 0;
							exchangeLock.unlock();
							break;
						// Releases connectBluetooth with connectResult false.
						case STATE_CONNECTING_ALT:
							connectResult = false;
							exchangeLock.unlock();
							connectCondition.open();
							lastDisconnectState = 1;
							break;
						case STATE_CONNECTED_ALT:
						    // A write failure while the link is up tears everything down: the
						    // connect and comm threads are cancelled, UnpackThread's looper is
						    // quit, and this thread's own looper is quit after the message.
						    if (!deviceOpen) {
									Logger.error(TAG, "already closed device");
									exchangeLock.unlock();
									break;
							}

							if (connectThread != null) {
								connectThread.cancel();
								connectThread = null;
							}

							if (commThread != null) {
								commThread.cancel();
								commThread = null;
							}

							ctrlHandler = null;
							ctrlThread = null;
							if (unpackHandler != null) {
							   unpackHandler.removeMessages(0);
							   unpackHandler.getLooper().quit();
							   unpackHandler = null;
							   unpackThread = null;
							}

							if (ackTimer != null){
								ackTimer.cancel();
								ackTimer = null;
							}

							getLooper().quit();

							lastDisconnectState = 2;
							exchangeLock.unlock();
							break;
						case STATE_SENDING_ALT:
							if (!deviceOpen) {
								Logger.error(TAG, "already closed device");
								exchangeLock.unlock();
								break;
							}

							if (connectThread != null) {
								connectThread.cancel();
								connectThread = null;
							}

							if (commThread != null) {
								commThread.cancel();
								commThread = null;
							}
							ctrlHandler = null;
							ctrlThread = null;

							if (unpackHandler != null) {
							   unpackHandler.removeMessages(0);
							   unpackHandler.getLooper().quit();
							   unpackHandler = null;
							   unpackThread = null;
							}

							if (ackTimer != null){
								ackTimer.cancel();
								ackTimer = null;
							}
							Logger.verbose(TAG, "send open 7");
							// Unlike the CONNECTED and RECVING cases, a thread blocked in
							// exchangeData is woken here.
							sendCondition.open();

							getLooper().quit();

							exchangeLock.unlock();
							lastDisconnectState = 3;
							break;
						case STATE_RECVING_ALT:
						    if (!deviceOpen) {
								Logger.error(TAG, "already closed device");
								exchangeLock.unlock();
								break;
							}

							if (connectThread != null) {
								connectThread.cancel();
								connectThread = null;
							}

							if (commThread != null) {
								commThread.cancel();
								commThread = null;
							}
							ctrlHandler = null;
							ctrlThread = null;

							if (unpackHandler != null) {
							   unpackHandler.removeMessages(0);
							   unpackHandler.getLooper().quit();
							   unpackHandler = null;
							   unpackThread = null;
							}

							if (ackTimer != null){
								ackTimer.cancel();
								ackTimer = null;
							}

							getLooper().quit();

							exchangeLock.unlock();
							lastDisconnectState = 4;
							break;
						default:
							break;
						}
					} else {  //all other error
				         int errorFrameNum = 0;
				         DeviceException df = new DeviceException(8,
								"Unknown Error, call closeResource and open device again.");
						   df.setCode(result);
						   df.setDetail(result);
						   // Releases exchangeLock before taking unpackLock. unpackFrame holds
						   // unpackLock while it takes exchangeLock, so holding exchangeLock here
						   // while waiting for unpackLock could leave both threads waiting on each
						   // other.
						   if(result == 7){  //FRAME ERROR
							   Logger.error(TAG, "ctrlThead--FRAMEFORMAT ERROR,code="+result);
							   exchangeLock.unlock();
							   synchronized (unpackLock) {
									unpackState = UnpackState.STX;
									rawDataList.clear();
									frameData.clear();
									// The frame number parsed so far for the bad frame; a NAK
									// below is sent with this number plus one.
									errorFrameNum = frameBuffer.getFrameNumber();
									Logger.error(TAG, "ctrlThead--FRAMEFORMAT ERROR,frameNum =" + errorFrameNum);
									frameBuffer = new FrameBuffer();
									lrc = (byte)0;
							   }
							   exchangeLock.lock();
						   }

				        boolean isOpenLock = false;
				        Logger.debug(TAG, "DeviceState=" + LandiDownloader.this.getState());
						switch (LandiDownloader.this.getState()) {
						case STATE_DISCONNECTED_ALT:
							exchangeLock.unlock();
							return;
						case STATE_CONNECTING_ALT:
							exchangeLock.unlock();
							return;
						case STATE_CONNECTED_ALT:
						    // In CONNECTED, a frame error only sends a NAK when the cause was an
						    // LRC mismatch; other error results stop the ACK timer and fail a
						    // running download.
						    if (result == 7) {
								Logger.verbose(TAG,"STATE_CONNECTED--lrcError=" + lrcError);
								if (lrcError){
								    Logger.verbose(TAG,"STATE_CONNECTED--LRC ERROR,send NAK");
							        CommData sendCommData = new CommData((byte) 0x4e, null);  //NAK
							        int tmpFrame = FrameCodec.getFrameNumber();
                                    FrameCodec.setFrameNumber((short) (errorFrameNum+1));
                                    sendCommData(sendCommData);
                                    FrameCodec.setFrameNumber((short) tmpFrame);
                                    lrcError = false;
								}
								isOpenLock = true;
							}else {
								if (ackTimer != null) {
									ackTimer.cancel();
									ackTimer = null;
								}
							}

							exchangeLock.unlock();
							if (!isOpenLock) {
							    if (downloading) {
								    downloadState = DownloadState.DOWNLOAD_ERROR;
	                				downloadCondition.open();
	                			    Logger.verbose(TAG, "mDownLoadCondition open--9");
								}
							}
							return;
						case STATE_SENDING_ALT:
							// In SENDING, every error result, whether ACK timeout, wait-data
							// timeout or frame error, resends sendComm until resendCount reaches
							// the limit.
							if (result == 14) {  //waiting data time out
								Logger.verbose(TAG, "wait data timeout--state=STATE_SENDING");
							}
							{   //resend
							    // At the limit the exchange ends, both timers stop, the sender is
							    // woken, and a download fails with ERROR_RECONNECT.
							    if(resendCount >= RESEND_DATA_TIMES){
								    resetToConnected();
								    Logger.verbose(TAG, "STATE_SEND-reconnect--send reach max 2");
								    sendCondition.open();
								    if (ackTimer != null) {
									   ackTimer.cancel();
									   ackTimer = null;
								    }

								    if (waitTimer != null){
	                				   waitTimer.cancel();
	                				   waitTimer = null;
	                			    }

	    							Logger.error(TAG, "reconnect--send reach max 2, set STATE_DISCONNECT");

	                       			if(downloading){
	                                   	downloadState = DownloadState.DOWNLOAD_ERROR;
	                                   	downloadCondition.open();
	                       				Logger.verbose(TAG, "mDownLoadCondition open--11");
	                                       	new Thread() {
	                                       		public void run() {
	                                       			if (downloadCallback != null) {
	                                       				downloadCallback.onDownloadError(ERROR_RECONNECT);
	                                       			}
	                                       		}
	                                       	}.start();
	                             	}

							    }else{
    								Logger.error(TAG, "timeout, resend data");
							    	int tArq = FrameCodec.getFrameNumber();
    								int ret = tArq -8;
    								FrameCodec.setFrameNumber((short) ret);
    								Logger.error(TAG, "resend data framNumber=" + FrameCodec.getFrameNumber());
    								if (ackTimer != null) {
    									ackTimer.cancel();
    									ackTimer = null;
    								}

    								ackTimer = new Timer();
    								ackTimer.schedule(new AckTimeoutTask(),mAckTimeout);

    								sendCommData(sendComm);
    								FrameCodec.setFrameNumber((short) tArq);

    								resendCount = resendCount + 1;
							    }
							}
							exchangeLock.unlock();
							return;
						case STATE_RECVING_ALT:
							// In RECVING, a frame error with an LRC mismatch sends a NAK and keeps
							// waiting; the exchange is not ended.
							if (result == 7) {
								Logger.verbose(TAG, "STATE_RECVING--lrcError=" + lrcError);
								if (lrcError){
								    Logger.verbose(TAG, "STATE_RECVING--LRC ERROR,send NAK");
							        CommData sendCommData = new CommData((byte) 0x4e, null);  //NAK
							        int tmpFrame = FrameCodec.getFrameNumber();
                                    FrameCodec.setFrameNumber((short) (errorFrameNum+1));
                                    sendCommData(sendCommData);
                                    FrameCodec.setFrameNumber((short) tmpFrame);
                                    lrcError = false;
								}
								isOpenLock =true;
							}else {
								resetToConnected();
								if (ackTimer != null) {
									ackTimer.cancel();
									ackTimer = null;
								}

								if (waitTimer != null){
	                				waitTimer.cancel();
	                				waitTimer = null;
	                            }
							}
							exchangeLock.unlock();
							if (!isOpenLock) {
								// A wait-data timeout in RECVING means the ACK came but no data
								// reply followed; the download step ends with DOWNLOAD_TIMEOUT and
								// ERROR_HANDSHAKE_TIMEOUT.
								if (result == 14) { //waiting data time out
									Logger.verbose(TAG, "wait data timeout--state=STATE_RECVING");
			                		if(downloading){
				                		downloadState = DownloadState.DOWNLOAD_TIMEOUT;
				                		downloadCondition.open();
				                		Logger.verbose(TAG, "mDownLoadCondition open--12");
				                		new Thread() {
				                			public void run() {
				                			if (downloadCallback != null) {
				                			Logger.verbose(TAG, "call download callback--" + "DOWNLOAD_ERROR_HANDSHARK_TIMEOUT");
				                			downloadCallback.onDownloadError(ERROR_HANDSHAKE_TIMEOUT);
				                		}else{
				                			Logger.verbose(TAG, "dlCallback==null");
				                		}
				                	}
				                	}.start();
			                		}
			                		return;
								}else{
					                // Any other error result here, such as a late ACK timeout,
					                // ends the step with DOWNLOAD_ERROR and ERROR_EXCHANGE.
					                if(downloading){
				                		downloadState = DownloadState.DOWNLOAD_ERROR;
				                        downloadCondition.open();
				                		Logger.verbose(TAG, "mDownLoadCondition open--13");
				                		new Thread() {
				                		public void run() {
				                			if (downloadCallback != null) {
				                				downloadCallback.onDownloadError(ERROR_EXCHANGE);
				                			}
				                		}
					                	}.start();
				                	}
								}
							}
							return;
						default:
							break;
						}

					}


	            }

	        };

	        Looper.loop();

	    }

	}

	/**
	 * Runs its own Looper, so incoming bytes are parsed in order on one thread apart from
	 * CtrlThread.
	 */
	private class UnpackThread extends Thread{
	    @Override
	    public void run() {
	        Looper.prepare();

	        unpackHandler = new Handler(){

	            @Override
	            public void handleMessage(Message msg) {
	                byte[] data;

	                Logger.verbose(TAG,"UnpackDataThread handleMessage data len=:" + msg.arg1);

	                switch(msg.what){
	                // what 2 carries a byte[] in obj; arg1 is only logged, and the whole array is
	                // parsed.
	                case 2:
	                    data = (byte[]) msg.obj;
	                    Logger.verbose(TAG,"data len=" + data.length);

	                    try {

	                        unpackFrame(data, data.length);
	                    } catch (FrameException e) {
	                        Logger.error(TAG, e.toString());
			                if (ctrlHandler != null) {
			                    Message exchangeMsg = ctrlHandler.obtainMessage();
			                    exchangeMsg.arg1 = 7;
			                    exchangeMsg.obj = null;
			                    exchangeMsg.sendToTarget();
			                }
	                    }
	                    break;
	                default:
	                    break;
	                }

	            }
	        };

	        Looper.loop();
	    }
	}

	/**
	 * Appends the bytes and parses as many frames as they hold, one step per byte. Each finished
	 * frame is posted to CtrlThread as a CommData with its type, data copy and number; a bad byte
	 * throws a FrameException and leaves the parser where it stopped.
	 */
	public void unpackFrame(byte[] data, int len) throws FrameException{
        synchronized (unpackLock) {

			for (int i = 0; i < len; i++) {
				rawDataList.add(data[i]);
			}
			Logger.verbose(TAG, "UnPackBluetoothFrame, rawDataList.size="+ rawDataList.size() + ",curUnpackState="+ unpackState);
    		// The loop runs until rawDataList is empty; the step reached is kept in unpackState
    		// for the next call.
    		while (rawDataList.size() != 0){
				switch (unpackState) {
				case STX:
					Logger.verbose(TAG, "STX");
					if (rawDataList.get(0) == FRAME_STX) {
						frameBuffer.setStx(rawDataList.get(0));
						rawDataList.remove(0);
						unpackState = UnpackState.FRAMETYPE;
					} else {
						Logger.verbose(TAG, "STX is wrong!");
						FrameException frameException = new FrameException("STX is wrong!");
						frameException.setCode(-1);
						throw frameException;
					}
					break;
				case FRAMETYPE:
					Logger.verbose(TAG, "FRAMETYPE");
					Logger.verbose(TAG, "FRAMETYPE=" + rawDataList.get(0));
					if (rawDataList.get(0) == 0x50
						||rawDataList.get(0) == 0x53
					||rawDataList.get(0) == 0x41
					||rawDataList.get(0) == 0x4e
					||rawDataList.get(0) == 0x4d
					||rawDataList.get(0) == 0x44
					||rawDataList.get(0) == 0x43){
							// Example LRC: type 0x41, number 00 05, length 00 00 and no data give
							// 0x41 ^ 0x05 = 0x44.
							this.lrc = (byte) (this.lrc ^ rawDataList.get(0));
							frameBuffer.setType(rawDataList.get(0));
							rawDataList.remove(0);
							unpackState = UnpackState.FRAMENUMBER_HI;
					} else {
						Logger.verbose(TAG, "FrameType is wrong!");
						FrameException frameException = new FrameException("FrameType is wrong!");
						frameException.setCode(-3);
						throw frameException;
					}
					break;
				case FRAMENUMBER_HI:
					Logger.verbose(TAG, "FRAMENUMBER_HI,FRAMENUMBER_HI="+ (rawDataList.get(0)&0xff));
					this.lrc = (byte) (this.lrc ^ rawDataList.get(0));
					this.frameNumber = 0;
					// The shift happens before the mask, so a negative byte loses its sign bits.
					// Example: 0x01 gives 0x0100.
					this.frameNumber = rawDataList.get(0) << 8 & 0xff00;
					rawDataList.remove(0);
					unpackState = UnpackState.FRAMENUMBER_LO;
					break;
				case FRAMENUMBER_LO:
					Logger.verbose(TAG, "FRAMENUMBER_LO,FRAMENUMBER_LO="+ (rawDataList.get(0)&0xff));
					this.frameNumber = (rawDataList.get(0) & 0xff) | this.frameNumber;
					Logger.verbose(TAG,"RcvFrameNumber=" + this.frameNumber);
					this.lrc = (byte) (this.lrc ^ rawDataList.get(0));
					rawDataList.remove(0);
					frameBuffer.setFrameNumber(this.frameNumber);
					unpackState = UnpackState.FRAMELENGTH_HI;
					break;
				case FRAMELENGTH_HI:
					Logger.verbose(TAG, "FRAMELENGTH_HI");
					this.lrc = (byte) (this.lrc ^ rawDataList.get(0));
					this.frameLength = 0;
					// The high byte goes into a short, so a high byte of 0x80 or more makes the
					// length negative and it is refused; the largest length accepted is 0x7fff.
					// Example: 0x08, 0x04 give 2052.
					this.frameLength = (short) (rawDataList.get(0) << 8);
					rawDataList.remove(0);
					unpackState = UnpackState.FRAMELENGTH_LO;
					break;
				case FRAMELENGTH_LO:
					Logger.verbose(TAG, "FRAMELENGTH_LO");
					this.frameLength = (short) ((rawDataList.get(0) & 0xff) | this.frameLength);
					Logger.verbose(TAG, "frameLength=" + this.frameLength);
					if ((this.frameLength < 0) || (this.frameLength > 0xfffe)) {
						Logger.verbose(TAG, "FrameLength is wrong!");
						FrameException frameException = new FrameException("FrameLength is wrong!");
						frameException.setCode(-2);
						throw frameException;
					}
					this.lrc = (byte) (this.lrc ^ rawDataList.get(0));
					rawDataList.remove(0);
					frameBuffer.setLength(this.frameLength);
					unpackState = UnpackState.FRAMEDATA;
					break;
				case FRAMEDATA:
					// With a length of 0 no data byte is taken, and the same pass moves straight
					// to the LRC step.
					if (frameData.size() < frameBuffer.getLength()) {
						this.lrc = (byte) (this.lrc ^ rawDataList.get(0));
						frameData.add(rawDataList.get(0));
						rawDataList.remove(0);
					}

					if(frameData.size() == frameBuffer.getLength()){
					    Logger.verbose(TAG, "FRAMEDATA--read all data=" + frameData.size());
					    frameBuffer.setData(frameData);
					    unpackState = UnpackState.FRAMELRC;
					}
					break;
				case FRAMELRC:
					Logger.verbose(TAG, "FRAMELRC");
					byte lrcErrData = rawDataList.get(0);
					rawDataList.remove(0);
					Logger.verbose(TAG, " calcLRC:" +(this.lrc&0xff) + " compareLRC:" + (lrcErrData&0xff) );
					// lrc is not cleared on this path; CtrlThread resets it to 0 when it handles
					// the frame error that follows.
					if (this.lrc != lrcErrData) {
						FrameException frameException = new FrameException("FrameLRC is wrong! "+ "calcLRC:" + (this.lrc&0xff) + " compareLRC:" + (lrcErrData&0xff));
						exchangeLock.lock();
						lrcError = true;
						exchangeLock.unlock();
						frameException.setCode(-4);
						throw frameException;
					}

					frameBuffer.setLrc(lrcErrData);
					this.lrc = 0;
					unpackState = UnpackState.FRAMEETX;
					break;
				case FRAMEETX:
					Logger.verbose(TAG, "FRAMEETX");
					if (rawDataList.get(0) != FRAME_ETX) {
						Logger.verbose(TAG, "ETX is wrong!");
						FrameException frameException = new FrameException("ETX is wrong!");
						frameException.setCode(-5);
						throw frameException;
					}
					frameBuffer.setEtx(rawDataList.get(0));
					rawDataList.remove(0);

					Logger.verbose(TAG,"rawDataList size="+rawDataList.size());

					// The message gets its own copy of the data because frameData is cleared and
					// reused for the next frame.
					ArrayList<Byte> tmpMessageData = new ArrayList<Byte>();
					for (int i = 0; i < frameData.size(); i++) {
						tmpMessageData.add(frameData.get(i));
					}


					CommData recvCommData = new CommData(frameBuffer.getType(), tmpMessageData);
					recvCommData.setFrameNumber(frameBuffer.getFrameNumber());
					frameData.clear();
					unpackState = UnpackState.STX;

					frameBuffer = new FrameBuffer();
					// The state change and the post happen under exchangeLock, so CtrlThread and
					// exchangeData see the state and the queued frame together. With no
					// ctrlHandler the frame is dropped.
					exchangeLock.lock();
					if (ctrlHandler != null) {
						int tmpState = getState();
						// Only an idle link is moved to RECVING; in SENDING the frame is left for
						// CtrlThread to test as an ACK or NAK.
						if((tmpState == STATE_CONNECTED)){
                            setState(STATE_RECVING);
                            lastStateIsConnected = true;
						}
						Logger.verbose(TAG, "UnPackBluetoothFrame-send data handle event");
						Message fefMsg = ctrlHandler.obtainMessage();
						fefMsg.arg1 = 0; //receive data
						fefMsg.obj = recvCommData;
						fefMsg.sendToTarget();
					}

					exchangeLock.unlock();
					break;
				default:
					break;
				}
    		}

        }

	}

	private class CommThread extends Thread {


		private BluetoothSocket mmSocket;
		private final InputStream mmIn;
		private final OutputStream mmOut;

		public CommThread(BluetoothSocket m) {
			Logger.verbose(TAG, "create ExchangeThread");
			mmSocket = m;
			InputStream tmpIn = null;
			OutputStream tmpOut = null;
			// If the streams cannot be obtained, mmOut stays null, and a later write then fails
			// with a NullPointerException that sendCommData catches.
			try {
				tmpIn = m.getInputStream();
				tmpOut = m.getOutputStream();
			} catch (IOException e) {
				Logger.exception(TAG, "temp sockets not created", e);
			}
			mmIn = tmpIn;
			mmOut = tmpOut;
		}

		public void run() {
		}

		public void cancel() {
		}

		/**
		 * Writes the packed frame; an IOException is sent to CtrlThread as arg1 20 and handled
		 * there as a disconnect.
		 */
		public void send(byte[] buffer) {

			try {
				mmOut.write(buffer);
			} catch (IOException e) {
				Logger.exception(TAG, "Exception during write", e);
				if (ctrlHandler != null) {
					Message deviceError = ctrlHandler.obtainMessage();
					deviceError.arg1 = 20; // disconnect signal
					deviceError.obj = null;
					deviceError.sendToTarget();
				}

			}

		}

	}

	/**
	 * Runs on the Timer's own thread and posts arg1 14 under exchangeLock; CtrlThread resends in
	 * SENDING and ends the step in RECVING.
	 */
	private class WaitDataTimeoutTask extends TimerTask {
		@Override
		public void run() {
			exchangeLock.lock();
			if (ctrlHandler != null) {
				Message fefMsg = ctrlHandler.obtainMessage();
				fefMsg.arg1 = 14; // wait data timeout
				fefMsg.obj = null;
				fefMsg.sendToTarget();
			}
			exchangeLock.unlock();
		}
	}

	/**
	 * Posts arg1 5 when no ACK came within mAckTimeout; exchangeData, NAK, wrong-ACK and timeout
	 * handling each schedule a new one for every send or resend.
	 */
	private class AckTimeoutTask extends TimerTask {
		@Override
		public void run() {
			exchangeLock.lock();
			if (ctrlHandler != null) {
				Logger.verbose(TAG, "WaitAckTimeoutTask-send ack timeout error handle event");
				Message fefMsg = ctrlHandler.obtainMessage();
				fefMsg.arg1 = 5;
				fefMsg.obj = null;
				fefMsg.sendToTarget();
			}
			exchangeLock.unlock();
		}
	}
}
