/*
 * Acts as a process-wide facade that owns one ReaderBase, built from the Context passed when the
 * instance is created, and forwards each call to it. Results come back through listener callbacks,
 * not return values. clearScreen and the four key loaders wrap the caller's listener in a
 * DisplayLinesListener or LoadKeyListener that maps the generic success callback to a specific
 * one, and the track-data methods build a TrackDataParam first. getInstance must be called before
 * anything else, and release cancels the reader and drops the singleton so the next getInstance
 * creates a fresh one.
 */
package com.landicorp.mpos.reader;

import android.content.Context;

import com.landicorp.bluetooth.comm.api.DownloadCallback;
import com.landicorp.mpos.param.M1AuthParam;
import com.landicorp.mpos.param.PinDataParam;
import com.landicorp.mpos.param.TrackDataParam;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.mpos.readerBase.ReaderBase;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import com.landicorp.robert.comm.api.DeviceInfo;

public class ReaderManager {

	/**
	 * Shared singleton, created lazily by getInstance and set back to null by release.
	 */
	private static ReaderManager instance = null;
	/**
	 * Zero; passed as the flag argument to every loadKey call and as the mode for track cipher
	 * reads.
	 */
	private final static byte defaultFlag = 0;
	protected ReaderBase reader = null;
	
	private ReaderManager(Context context){
		reader = new ReaderBase(context);
	}	
	
	/**
	 * When an instance exists, the context argument is ignored, so only the first call, or the
	 * first after release, uses it. If the ReaderBase constructor throws, the exception is
	 * swallowed and null is returned, so callers must check for null; the next call tries again.
	 */
	public static synchronized ReaderManager getInstance(Context context){
		if(instance != null){
			return instance;
		}
		else{
			try{			
				instance = new ReaderManager(context);
			}
			catch(Exception ex){
				instance = null;
			}
			return instance;
		}
	}	
	
	public void setTag(String tag){
		
	}
	
	/**
	 * The transport flags and timeout pass straight through; found devices are reported to the
	 * listener.
	 */
	public void searchDevices(CommunicationManagerBase.DeviceSearchListener listener,boolean useLandiBT,boolean useLandiUSBHost,long timeout){
		reader.searchDevices(listener,useLandiBT, useLandiUSBHost, timeout);
	}	
	
	/**
	 * The names do not match: disconnect calls stopSearch, cancel calls stop, and release calls
	 * cancel on the reader.
	 */
	public void disconnect(){		
		reader.stopSearch();
	}
	
	public void openDevice(DeviceInfo deviceInfo,BasicReaderListeners.OpenDeviceListener listener){		
		reader.openDevice(deviceInfo,listener);
	}		
	
	public void cancel(){
		reader.stop();		
	}
	
	public void release(){
		// The reader is cancelled before the singleton is dropped. A later getInstance builds a
		// new ReaderBase, while references obtained earlier still point at this manager and its
		// cancelled reader.
		reader.cancel();
		instance = null;
	}
	
	public void getDeviceInfo(BasicReaderListeners.GetDeviceInfoListener listener){
		reader.getDeviceInfo(listener);
	}

	public void getDateTime(BasicReaderListeners.GetDateTimeListener listener){
		reader.getDateTime(listener);
	}
	
	public void setDateTime(String dateTime, BasicReaderListeners.SetDateTimeListener listener){
		reader.setDateTime(dateTime, listener);
	}	
	
	public void powerUpIcCard(byte cardPosition,BasicReaderListeners.PowerUpICCardListener listener){
		reader.powerUpICCard(cardPosition, listener);
	}	
	
	public void powerDownIcCard(byte cardPosition,BasicReaderListeners.PowerDownICCardListener listener){
		reader.powerDownICCard(cardPosition, listener);
	}	
	
	public void sendApdu(byte cardPosition, byte[] apdu,BasicReaderListeners.SendAPDUListener listener){
		reader.sendAPDU(cardPosition, apdu, listener);
	}
	
	// Clears the screen by displaying a blank line
	public void clearScreen(final BasicReaderListeners.ClearScreenListener listener){
		reader.displayLines(1, 1,"    ",true,120, new BasicReaderListeners.DisplayLinesListener(){
			@Override
			public void onError(int errorCode, String message) {
				// The caller's listener is used without a null check, so a null listener only
				// fails once the reader calls back.
				listener.onError(errorCode, message);
			}
			@Override
			public void onDisplayLinesSucc() {
				listener.onClearScreenSucc();
			}			
		});
	}	
	
	public void displayLines(int startLineIndex,int lineCount, String contents, boolean isDisplayImmediately,int timeout, BasicReaderListeners.DisplayLinesListener listener){
		reader.displayLines(startLineIndex, lineCount, contents, isDisplayImmediately, timeout,listener);
	}	
	
	public void waitForCard(BasicReaderListeners.WaitCardType cardlist,String title,String msg,int timeout,BasicReaderListeners.WaitingCardListener listener){
		reader.waitingCard(cardlist,title,msg, timeout, listener);					
	}
	
	public void enterFirmwareUpdateMode(BasicReaderListeners.EnterFirmwareUpdateModeListener listener){		
		reader.enterFirmwareUpdateMode(listener);
	}
	
	public void downloadFirmware(String firmwareFilePath, DownloadCallback callback){
		reader.downloadFile(firmwareFilePath, callback);		
	}		

	public void loadMacKey(final Byte keyId, byte[] encryptedKey,final BasicReaderListeners.LoadMacKeyListener listener){
		// All four key loaders follow this pattern. Only the key type differs (MAC, PIN, TDK for
		// track, Session), the flag is always defaultFlag, and an adapter maps onLoadKeySucc to
		// the type-specific success callback.
		reader.loadKey(BasicReaderListeners.KeyType.MAC_KEY, keyId, defaultFlag, encryptedKey, new BasicReaderListeners.LoadKeyListener(){
			@Override
			public void onError(int errorCode, String message) {
				listener.onError(errorCode, message);
			}
			@Override
			public void onLoadKeySucc() {
				listener.onLoadMacKeySucc();
			}			
		});		
	}
	
	public void loadPinKey(final Byte keyId, byte[] encryptedKey,final BasicReaderListeners.LoadPinKeyListener listener){
		reader.loadKey(BasicReaderListeners.KeyType.PIN_KEY, keyId, defaultFlag, encryptedKey, new BasicReaderListeners.LoadKeyListener(){
			@Override
			public void onError(int errorCode, String message) {
				listener.onError(errorCode, message);
			}
			@Override
			public void onLoadKeySucc() {
				listener.onLoadPinKeySucc();
			}			
		});
	}
	
	public void loadTrackKey(final Byte keyId, byte[] encryptedKey,final BasicReaderListeners.LoadTrackKeyListener listener){
		// Track keys load under KeyType.TDK_KEY.
		reader.loadKey(BasicReaderListeners.KeyType.TDK_KEY, keyId, defaultFlag, encryptedKey, new BasicReaderListeners.LoadKeyListener(){
			@Override
			public void onError(int errorCode, String message) {
				listener.onError(errorCode, message);
			}
			@Override
			public void onLoadKeySucc() {
				listener.onLoadTrackKeySucc();
			}			
		});
	}	
	
	public void loadSessionKey(final Byte keyId, byte[] encryptedKey,final BasicReaderListeners.LoadSessionKeyListener listener){
		reader.loadKey(BasicReaderListeners.KeyType.Session_KEY, keyId, defaultFlag, encryptedKey, new BasicReaderListeners.LoadKeyListener(){
			@Override
			public void onError(int errorCode, String message) {
				listener.onError(errorCode, message);
			}
			@Override
			public void onLoadKeySucc() {
				listener.onLoadSessionKeySucc();
			}			
		});
	}	
	
	public void getTrackDataCipher(BasicReaderListeners.GetTrackDataCipherListener listener){
		// Cipher reads use mode 0 with key index 1. getTrackDataPlain uses mode 1 and leaves the
		// key index at whatever TrackDataParam defaults to.
		TrackDataParam p = new TrackDataParam();
		p.setMode(defaultFlag);
		p.setKeyIndex((byte) 1);
		reader.getTrackDataCipher(p, listener);
	}
	
	public void getTrackDataPlain(BasicReaderListeners.GetTrackDataPlainListener listener){
		TrackDataParam p = new TrackDataParam();
		p.setMode((byte) 1);
		reader.getTrackDataPlain(p, listener);
	}			
	
	public void createQrCodeImage(String content, byte qrCodeSize,BasicReaderListeners.CreateQrCodeImageListener listener){
		
	}	
	
	public void encryptPinData(PinDataParam p, final BasicReaderListeners.EncryptPinDataListener listener){
		reader.encryptPinData(p, listener);
	}
	
	/**
	 * Only this instance method is synchronized, so concurrent getSignImage calls on one manager
	 * run one at a time but are not serialized against any other forwarding method.
	 */
	public synchronized void getSignImage(byte[] signArea,byte encryptionType,BasicReaderListeners.GetSignImageListener listener){
		reader.getSignImage(signArea, encryptionType, listener);
	}		

	public void getRandomCode(BasicReaderListeners.GetRandomCodeListener listener){		
		reader.getRandomCode(null, listener);
	}	

	/**
	 * The M1 card methods check no call order; each request goes to the reader as soon as it is
	 * made.
	 */
	public void activeM1Card(BasicReaderListeners.ActiveM1CardListener listener){
		reader.activeM1Card(listener);
	}
	
	public void authM1Card(M1AuthParam authParam,BasicReaderListeners.AuthM1CardListener listener){
		reader.authM1Card(authParam, listener);
	}	
	
	public void readM1CardData(int blockNo,BasicReaderListeners.ReadM1CardDataListener listener){
		reader.readM1CardData(blockNo, listener);
	}	
	
	public void writeM1CardData(int blockNo,byte[] data,BasicReaderListeners.WriteM1CardDataListener listener){
		reader.writeM1CardData(blockNo, data, listener);
	}	
	
	public void addDataToM1Card(int blockNo,int value,BasicReaderListeners.AddDataToM1CardListener listener){
		reader.addDataToM1Card(blockNo, value, listener);
	}	
		
	public void subDataFromM1Card(int blockNo,int value,BasicReaderListeners.SubDataFromM1CardListener listener){
		reader.subDataFromM1Card(blockNo, value, listener);
	}	
		
	public void copyDataFromM1Card(int blockNo,int desBlockNo,BasicReaderListeners.CopyDataFromM1CardListener listener){
		reader.copyDataFromM1Card(blockNo, desBlockNo, listener);
	}

	public void powerOffW1Card(BasicReaderListeners.PowerOffW1CardListener listener){
		reader.powerOffW1Card(listener);
	}

	public void getTusnInfo(String signAreaData, BasicReaderListeners.GetTusnInfoListener listener) {
		reader.getTusnInfo(signAreaData, listener);
	}
	
}
