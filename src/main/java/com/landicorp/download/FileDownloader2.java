/*
 * Pushes a local file to a connected device over a CommunicationManagerBase link, cutting the
 * bytes into numbered frames and blocks and reporting progress, completion or a negative error
 * code to a DownloadCallback. A public entry point checks the connection, starts a looper thread
 * whose handler turns the manager's onSendOK, onReceive and onError callbacks into openings of two
 * ConditionVariables, and then runs the whole exchange on the caller's thread, blocking on those
 * conditions after every exchangeData call. Files are read whole, classified by marker strings in
 * their first 16 bytes or by the path suffix, optionally narrowed to matching sub-files of a
 * container, and sent as a command, a CRC handshake, a block stream and an end command.
 * sendBuffer, recvBuffer, recvLength and errorCode are shared between the caller's thread and the
 * looper thread, so overlapping downloads on one instance would share them, and releaseHandler
 * runs after each download to stop the looper.
 */
package com.landicorp.download;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.landicorp.bluetooth.comm.api.Crc16;
import com.landicorp.bluetooth.comm.api.DownloadCallback;
import com.landicorp.bluetooth.comm.api.Logger;
import com.landicorp.util.LogPrefix;
import com.landicorp.robert.comm.api.CommunicationCallBack;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import com.landicorp.uns.result;
import com.landicorp.uns.unsUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * The instance itself is passed as the listener to every exchangeData call; its callback methods
 * only forward events to notifyHandler, while the waiting and all protocol decisions happen in the
 * download methods on the caller's thread.
 */
public class FileDownloader2 implements CommunicationCallBack{

	private static final String LOG_TAG = "download";
	/**
	 * When false, download and downloadHardcfgSettings skip the one-byte 0x80 probe and go
	 * straight to the frame protocol in downloadFile or downloadFilteredFile; downloadUnsFile is
	 * reached only through the probe.
	 */
	private boolean abroadVersion  =false;
	/**
	 * A frame is 4096 bytes and is sent as up to four blocks of BLOCK_SIZE (1024) bytes; frame
	 * counts round up, so a 10000-byte file gives 10000 / 4096 = 2 remainder 1808, hence 3 frames.
	 */
	private final int FRAME_SIZE = 0x1000;
	private final int BLOCK_SIZE = 0x400;

	/**
	 * Codes handed to DownloadCallback.onDownloadError; all are negative, and the reserved ones
	 * are not passed anywhere in this class.
	 */
	public static final int ERR_INVALID_FILE           = -1;  //文件不合法
	public static final int ERR_UNSUPPORTED_SUBFILE    = -2;  //子文件类型不支持
	public static final int ERR_PROTOCOL               = -3;  //通信失败
	public static final int ERR_FILE_NOT_FOUND         = -4;  //文件未找到
	public static final int ERR_FILE_IO                = -5;  //文件访问失败
	public static final int ERR_DEVICE_NOT_OPEN        = -6;  //未连接手持
	public static final int ERR_RESERVED_7             = -7;  //no use
	public static final int ERR_RESERVED_8             = -8;  //no use
	public static final int ERR_RESERVED_9             = -9;  //no use
	public static final int ERR_RESERVED_10            = -10; //no use
	public static final int ERR_SEND_TIMEOUT           = -11; //传输超时
	public static final int ERR_RESERVED_12            = -12;  //no use
	public static final int ERR_CRC                    = -13; //校验失败
	public static final int ERR_SUSPENDED              = -14; //手动取消
	public static final int ERR_SUSPEND_FAILED         = -15; //取消处理失败
	public static final int ERR_CLEAR_BUFFER           = -16; //清空旧手持缓存失败
	public static final int ERR_MODE_NOT_DUPLEX        = -17; //未设置选项"SetCommunicationMode(MODE_DUPLEX)"
	public static final int ERR_NO_MATCHING_FILE       = -18; //未找到匹配文件
	/**
	 * Used for failures in the block stream, the end command or an interrupted pause, where no
	 * narrower code is chosen.
	 */
	public static final int ERR_DOWNLOAD               = -100;
	
	/**
	 * CTRL类型
	 */
	public static final int TYPE_CTRL = 0;
	/**
	 * USER类型
	 */
	public static final int TYPE_USER = 1;
	/**
	 * PARA类型
	 */
	public static final int TYPE_PARA = 2;
	/**
	 * UNS类型
	 */
	public static final int TYPE_UNS = 3;
	/**
	 * FONT类型
	 */
	public static final int TYPE_FONT = 4;
	/**
	 * USCFG类型
	 */
	public static final int TYPE_USCFG = 5;
	/**
	 * DBCFG类型
	 */
	public static final int TYPE_DBCFG = 6;
	/**
	 * PROMPT类型
	 */
	public static final int TYPE_PMPT = 7;
	/**
	 * BTFW类型
	 */
	public static final int TYPE_BTFW = 8;
	/**
	 * GM类型
	 */
	public static final int TYPE_GM = 9;
	
	/**
	 * newLand 文件类型
	 * 
	 */
	public static final int TYPE_NEW_LAND = 50;
	/**
	 * 不支持的新文件类型
	 */
	public static final int TYPE_NO_SUPPORT = 51;
	
	/**
	 * fileKind chooses how sendFileData classifies the data: FILE_KIND_NLP skips the 16-byte
	 * marker scan and forces type 50, which is sent with type byte 0x4E.
	 */
	private final int FILE_KIND_DEFAULT=0;
	private final int FILE_KIND_NLP=1; 
	/**
	 * Written by downloadFile and downloadFilteredFile from the path suffix and read by
	 * sendFileData, so it must be assigned before sendFileData runs.
	 */
	private int  fileKind=FILE_KIND_DEFAULT;
	/**
	 * Replaced by each entry point; the error and progress threads read this field when they run
	 * rather than capturing it, so a later download call redirects notifications whose threads
	 * have not run yet.
	 */
	private DownloadCallback downloadCallback = null;
	/**
	 * Payload for the next exchangeData call; each command clears and refills it, so it only ever
	 * holds the latest command.
	 */
	private List<Byte> sendBuffer = new ArrayList<Byte>();
	/**
	 * Filled by the looper thread from the latest received packet and read by the download thread
	 * once readCondition opens; it is zeroed before commands whose reply is checked so an old
	 * reply byte cannot satisfy a new check.
	 */
	private byte[]recvBuffer = new byte[512];
	/**
	 * Opened by the looper when a packet arrives; the download thread waits on it with a timeout
	 * after a confirmed send and closes it right after, so the next wait needs a new packet.
	 */
	private ConditionVariable readCondition = null;
	/**
	 * Opened on onSendOK and also on onError, so a failed send wakes the waiter at once; the
	 * waiter tells the two apart by testing errorCode after the wait.
	 */
	private ConditionVariable sendOkCondition = null;
	private ReceiveThread receiveThread=null;
	/**
	 * Handler bound to ReceiveThread's looper; it is null before that thread has run and after
	 * releaseHandler, and callbacks arriving then are dropped.
	 */
	private Handler notifyHandler=null;

	/**
	 * Last code from onError; it is reset to 0 only when download or downloadHardcfgSettings
	 * starts, so once an error arrives every later send check in the same download fails.
	 */
	private int errorCode = 0;
	/**
	 * Length of the latest packet; only the probe in download reads it, requiring at least 2 bytes
	 * before looking at the reply.
	 */
	private int recvLength  = 0;
	/**
	 * On only for the duration of downloadWithClear; downloadUnsFile reads it to send the
	 * buffer-clear command before the file, and clears it on a failed clear.
	 */
	private boolean clearBeforeDownload = false;
	/**
	 * Set from any thread by suspendDownload and polled before each block; the block loops clear
	 * it after sending the suspend command, but a request made while no block loop runs stays set
	 * and stops the next one at its first block.
	 */
	private boolean suspendRequested = false;
	/**
	 * Scratch copies of the last reported frame; the values sent to the callback are copied into
	 * final locals first so the notifier thread sees a fixed snapshot.
	 */
	private int progressIndex = 0;
	private int progressTotal = 0;
	/**
	 * What codes of messages posted to notifyHandler; arg1 carries the packet length or the error
	 * code.
	 */
	private final static int MSG_SEND_OK = 1;
	private final static int MSG_RECEIVE_DATA = 2;
	private final static int MSG_ERROR = 3;
	/**
	 * Five bytes sent after all frames to finish a transfer; downloadUnsFile then expects a reply
	 * starting 0x60 0x05, while sendFileData only waits for the send to be confirmed.
	 */
	private byte[] endCommand = {0x60,(byte) 0x55,(byte)0x55,(byte) 0x55,(byte) 0x55};
	/**
	 * True while sendFileData sends the sub-files of a UNS container; sendFileSegment then reports
	 * progress across all sub-files rather than per segment.
	 */
	private boolean unsFileFlag = false;
    /**
     * Frame count of all sub-files together and of those already finished; sub-files of 5000 and
     * 9000 bytes give 2 + 3 = 5 frames, and while the second is sent unsFramesSent is 2.
     */
    private int unsTotalFrames = 0;
    private int unsFramesSent = 0;
    /**
     * Timeout in ms for each data block, chosen by the entry point from the channel; commands and
     * handshakes use fixed timeouts instead.
     */
    private int sendTimeout=3000;
    

  public FileDownloader2() {
  }
  
  /**
   * Only raises the flag; the running block loop notices it before its next block, sends the
   * suspend command and reports ERR_SUSPENDED or ERR_SUSPEND_FAILED.
   */
  public void suspendDownload() {
	  Logger.d(LOG_TAG, LogPrefix.prefix()+"set bDownloadSuspend = true");
	  suspendRequested = true;
  }

  /**
   * 清空指令文件下载 <br>
   *
   * 使用SetCommunicationMode(MODE_HALF_DUPLEX)或SetCommunicationMode(MODE_SIMPLEX)，
   * 该方法无效，需使用SetCommunicationMode(MODE_DUPLEX)  <br>
   */
  public void downloadWithClear(CommunicationManagerBase mManager, String path, DownloadCallback dlCB) {
	  Logger.d(LOG_TAG, LogPrefix.prefix()+"set bDownloadClear = true");
	  // download runs synchronously, so the flag is on only for that run and is turned off again
	  // when it returns; downloadUnsFile is where it is acted on.
	  clearBeforeDownload = true;
	  download(mManager, path, dlCB);
	  clearBeforeDownload = false;
  }
  /**
   * Runs the whole download on the calling thread and returns when it ends; results reach dlCB
   * from separate short-lived threads, so a callback may run before or after this method returns.
   */
  public void download(final CommunicationManagerBase mManager,String filePath,DownloadCallback dlCB){
	  Logger.d(LOG_TAG, LogPrefix.prefix()+"downLoad(mManager, path, dlCB) begin");
	  downloadCallback = dlCB;
	  // These precondition failures return before the looper is started, so no releaseHandler is
	  // needed; the error is posted from a new thread.
	  if(!mManager.isConnected()){
		  Logger.e(LOG_TAG, LogPrefix.prefix()+"device is not open");
		  new Thread() {
				@Override
				public void run() {
					if (downloadCallback != null)
						downloadCallback.onDownloadError(ERR_DEVICE_NOT_OPEN);
				}
			}.start();	
	  }
	  else if(mManager.getCommunicationMode()!=1){ // duplex mode required
		  Logger.e(LOG_TAG, LogPrefix.prefix()+"Communication Mode is not MODE_DUPLEX");
		  new Thread() {
				@Override
				public void run() {
					if (downloadCallback != null)
						downloadCallback.onDownloadError(ERR_MODE_NOT_DUPLEX);
				}
			}.start();	
	  }else{
		  // Data blocks get 25000 ms over the audio jack channel and 3000 ms on any other channel.
		  if(mManager.getDeviceCommunicationChannel()==CommunicationManagerBase.DeviceCommunicationChannel.AUDIOJACK){
			  sendTimeout = 25000;
			  Logger.d(LOG_TAG, LogPrefix.prefix()+"sendTimeout="+sendTimeout);
		  }else{
			  sendTimeout = 3000;
			  Logger.d(LOG_TAG, LogPrefix.prefix()+"sendTimeout="+sendTimeout);
		  }
		  // New condition variables and a cleared errorCode for every run, so an opened condition
		  // or an error from an earlier run cannot end a wait in this one.
		  errorCode = 0;
		  readCondition = new ConditionVariable();
		  sendOkCondition = new ConditionVariable();	
		  Logger.e(LOG_TAG, LogPrefix.prefix()+"creat receiveDataThread");
		  // block waits until run() has created notifyHandler; without it the first onSendOK could
		  // arrive while notifyHandler is null, be dropped, and leave the send wait to time out.
		  receiveThread = new ReceiveThread();
		  receiveThread.start();
		  receiveThread.handlerReady.block();
		  // Each branch below calls releaseHandler once the protocol work has ended, which quits
		  // the looper started above.
		  if(!abroadVersion){
			  // no need detect new protocol, directly download
			  Logger.d(LOG_TAG, LogPrefix.prefix()+"bAbroadVersion=false,old protocal");
			  downloadFile(mManager,filePath,dlCB);
			  releaseHandler();
		  }else{
			  // The probe sends the single byte 0x80 and waits 3000 ms for the send and 3000 ms
			  // for a reply; silence means the older protocol, handled by downloadFile.
			  sendBuffer.clear();
			  sendBuffer.add((byte) 0x80);
			  for(int i=0;i<recvBuffer.length;i++)
				  recvBuffer[i]=0;
			  recvLength = 0;
			  mManager.exchangeData(sendBuffer, 3000, this);
			  Logger.d(LOG_TAG, LogPrefix.prefix()+"mSendOkCondition block");
			  boolean OkCondition = sendOkCondition.block(3000);
			  sendOkCondition.close();	
			  Logger.d(LOG_TAG, LogPrefix.prefix()+"mSendOkCondition close");
			  if(OkCondition&&(errorCode==0)){
				  Logger.d(LOG_TAG, LogPrefix.prefix()+"mDataReadCondition block");
				  boolean recvCondition = readCondition.block(3000);
				  readCondition.close();
				  Logger.d(LOG_TAG, LogPrefix.prefix()+"mDataReadCondition close");
				  if(!recvCondition){
					  // no reply when sending CMD 0x80, old protocal
					  Logger.e(LOG_TAG, LogPrefix.prefix()+"old protocal");
					  downloadFile(mManager,filePath,dlCB);
					  releaseHandler();
				  }else{
					  // A reply shorter than 2 bytes cannot be judged, so it is reported as
					  // ERR_PROTOCOL.
					  if(recvLength<2){
						  Logger.e(LOG_TAG, LogPrefix.prefix()+"downloadRcvLen<2");
						  releaseHandler();
						  new Thread() {
							  @Override
							  public void run() {
								  if (downloadCallback != null)
									  downloadCallback.onDownloadError(ERR_PROTOCOL);
							  }
						  }.start();
					  }else{
						  byte tmprcv1 = recvBuffer[0];
						  byte tmprcv2 = recvBuffer[1];
						  // Either the first byte echoes 0x80 or the second is 0x01; both select
						  // downloadUnsFile, anything else is ERR_PROTOCOL.
						  if (((tmprcv1 & 0xff) == 0x80) || (tmprcv2 == 0x01)) {
							  downloadUnsFile(mManager,filePath,dlCB);
							  releaseHandler();
						  }else{
							  Logger.e(LOG_TAG, LogPrefix.prefix()+"(tmprcv1!=0x80)&&(tmprcv2!=0x01)");
							  releaseHandler();
							  new Thread() {
								  @Override
								  public void run() {
									  if (downloadCallback != null)
										  downloadCallback.onDownloadError(ERR_PROTOCOL);
								  }
							  }.start();
						  }
					  }
				  }
			  }else{
				  // can't send CMD 0x80
				  Logger.d(LOG_TAG, LogPrefix.prefix()+"onSendOk not called,failed...");
				  releaseHandler();
				  new Thread() {
					  @Override
					  public void run() {
						  if (downloadCallback != null){
							  // onError code 20 is reported as ERR_SEND_TIMEOUT; any other failure
							  // to send the probe, including no confirmation within 3000 ms, as
							  // ERR_PROTOCOL.
							  if(errorCode==20){
								  downloadCallback.onDownloadError(ERR_SEND_TIMEOUT);
							  }else{
								  downloadCallback.onDownloadError(ERR_PROTOCOL);
							  }
						  }
					  }
				  }.start();
			  }
		  }
	  }
  }
  /**
   * Same preconditions and looper setup as download, without the probe: with abroadVersion false
   * it calls downloadFilteredFile, and with it true only a log line is written and no callback
   * fires.
   */
  private void downloadHardcfgSettings(final CommunicationManagerBase mManager,String filePath,DownloadCallback dlCB,String hardcfg, List<FileFilter> filters){
	  Logger.d(LOG_TAG, LogPrefix.prefix()+"downLoad(mManager, path, dlCB, hardcfg) begin");
	  Logger.d(LOG_TAG, LogPrefix.prefix()+"filePath="+filePath+",hardcfg="+hardcfg);
	  downloadCallback = dlCB;
	  if(!mManager.isConnected()){
		  Logger.e(LOG_TAG, LogPrefix.prefix()+"device is not open");
		  new Thread() {
				@Override
				public void run() {
					if (downloadCallback != null)
						downloadCallback.onDownloadError(ERR_DEVICE_NOT_OPEN);
				}
			}.start();	
	  }
	  else if(mManager.getCommunicationMode()!=1){ // duplex mode required
		  Logger.e(LOG_TAG, LogPrefix.prefix()+"Communication Mode is not MODE_DUPLEX");
		  new Thread() {
				@Override
				public void run() {
					if (downloadCallback != null)
						downloadCallback.onDownloadError(ERR_MODE_NOT_DUPLEX);
				}
			}.start();	
	  }else{
		  if(mManager.getDeviceCommunicationChannel()==CommunicationManagerBase.DeviceCommunicationChannel.AUDIOJACK){
			  sendTimeout = 25000;
			  Logger.d(LOG_TAG, LogPrefix.prefix()+"sendTimeout="+sendTimeout);
		  }else{
			  sendTimeout = 3000;
			  Logger.d(LOG_TAG, LogPrefix.prefix()+"sendTimeout="+sendTimeout);
		  }
		  errorCode = 0;
		  readCondition = new ConditionVariable();
		  sendOkCondition = new ConditionVariable();	
		  Logger.e(LOG_TAG, LogPrefix.prefix()+"creat receiveDataThread");
		  receiveThread = new ReceiveThread();
		  receiveThread.start();
		  receiveThread.handlerReady.block();
		  if(!abroadVersion){
			  // no need detect new protocol, directly download
			  Logger.d(LOG_TAG, LogPrefix.prefix()+"bAbroadVersion=false,old protocal");
			  // filters win over hardcfg; chooseFileBytes applies the same precedence again on the
			  // data.
			  if(filters != null) {
				  downloadFilteredFile(mManager, filePath, dlCB,null, filters);
			  }else {
				  downloadFilteredFile(mManager,filePath,dlCB,hardcfg, null);
			  }
			  releaseHandler();
		  }else{
			  Logger.d(LOG_TAG, LogPrefix.prefix()+"no support");
			  releaseHandler();
		  }
	  }
  }
  
  
  /**
   * 使用硬件配置的固件覆盖文件下载<br>
   *
   * 可同时下载多个硬件或软件版本的固件，以指定硬件配置进入对应的固件<br>
   *
   * 设置的配置字段如下，其中"H1S1"代表文件中硬件配置的字段内容，"*"代表文件硬件配置中
   * 后面开放给用户的字段<br>
   * H1S1* --> H1S1<br>
   * H2S2* --> H2S2<br>
   *
   * 使用SetCommunicationMode(MODE_DUPLEX)有效，使用SetCommunicationMode(MODE_HALF_DUPLEX)或SetCommunicationMode(MODE_SIMPLEX)无效 <br>
   */
  public void downloadWithHardcfg(CommunicationManagerBase mManager,String filePath, DownloadCallback dlCB,String hardcfg) {
	  // Keeps only the container sub-files whose name field matches hardcfg, as done by
	  // extractHardcfgFiles.
	  downloadHardcfgSettings(mManager, filePath, dlCB, hardcfg, null);
  }
  /**
   * Keeps only the container sub-files whose version info matches at least one filter, as done by
   * filterUnsFile.
   */
  public void downloadWithFilters(CommunicationManagerBase mManager,String filePath, List<FileFilter> filters, DownloadCallback dlCB) {
	  downloadHardcfgSettings(mManager, filePath, dlCB, null, filters);
  }
  
  /**
   * Sends a whole UNS container as one stream: checks the file, optionally clears the device
   * buffer, exchanges the file CRC and size, streams 4096-byte frames as 1024-byte blocks and
   * finishes with endCommand, checking the device's reply at each command step. Every failure
   * posts one error callback and returns.
   */
  private void downloadUnsFile(final CommunicationManagerBase mManager,String filePath,DownloadCallback dlCB){
	  downloadCallback = dlCB;
	  recvLength=0;

	  for(int i=0;i<recvBuffer.length;i++)
		  recvBuffer[i]=0;
	  Logger.d(LOG_TAG, LogPrefix.prefix()+"filePath="+filePath);
	  FileInputStream is;
	  try {
		  is = new FileInputStream(filePath);
	  } catch (FileNotFoundException e2) {
		  e2.printStackTrace();
		  Logger.d(LOG_TAG, LogPrefix.prefix()+"downLoad FileNotFoundException--1");
		  sendBuffer.clear();
		  recvLength=0;
		  new Thread() {
			  @Override
			  public void run() {
				  if (downloadCallback != null)
					  downloadCallback.onDownloadError(ERR_FILE_NOT_FOUND);
			  }
		  }.start();
		  return;
	  }
	  int readLen=0;
	  int fileLen=0;
	  try {
		  // available() is taken as the file size here; the single read below must return exactly
		  // that many bytes or the download ends with ERR_FILE_IO.
		  fileLen = is.available();
	  } catch (IOException e2) {
		  e2.printStackTrace();
		  Logger.d(LOG_TAG, LogPrefix.prefix()+"downLoad IOException--1");
		  sendBuffer.clear();
		  recvLength=0;	
		  try {
			  is.close();
		  } catch (IOException e) {
			  e.printStackTrace();
		  }
		  new Thread() {
			  @Override
			  public void run() {
				  if (downloadCallback != null)
					  downloadCallback.onDownloadError(ERR_FILE_IO);
			  }
		  }.start();
		  return;
	  }
	  byte[] rawFileData_tmp = new byte[fileLen];
	  try {
		  readLen = is.read(rawFileData_tmp);
	  } catch (IOException e1) {
		  e1.printStackTrace();
		  Logger.e(LOG_TAG, LogPrefix.prefix()+"is.read failed--IOException--");
		  sendBuffer.clear();
		  recvLength=0;
		  try {
			  is.close();
		  } catch (IOException e) {
			  e.printStackTrace();
		  }
		  new Thread() {
			  @Override
			  public void run() {
				  if (downloadCallback != null)
					  downloadCallback.onDownloadError(ERR_FILE_IO);
			  }
		  }.start();
		  return;
	  }
	  if(readLen!=fileLen){
		  Logger.e(LOG_TAG, LogPrefix.prefix()+"file size!=readLen,size="+fileLen
				  +",readLen="+readLen);
		  sendBuffer.clear();
		  recvLength=0;
		  try {
			  is.close();
		  } catch (IOException e) {
			  e.printStackTrace();
		  }
		  new Thread() {
			  @Override
			  public void run() {
				  if (downloadCallback != null)
					  downloadCallback.onDownloadError(ERR_FILE_IO);
			  }
		  }.start();
		  return;
	  }
	  // 最少要留16个byte存入unsfilehead
	  if(readLen<16){
		  Logger.e(LOG_TAG, LogPrefix.prefix()+"fileLen<16, no surport this file");
		  sendBuffer.clear();
		  recvLength=0;
		  try {
			  is.close();
		  } catch (IOException e) {
			  e.printStackTrace();
		  }
		  new Thread() {
			  @Override
			  public void run() {
				  if (downloadCallback != null)
					  downloadCallback.onDownloadError(ERR_INVALID_FILE);
			  }
		  }.start();
		  return;
	  }
	  try {
		  is.close();
	  } catch (IOException e2) {
		  e2.printStackTrace();
		  Logger.e(LOG_TAG, LogPrefix.prefix()+"is.close() failed--IOException--11--");
		  sendBuffer.clear();
		  recvLength=0;
		  new Thread() {
			  @Override
			  public void run() {
				  if (downloadCallback != null)
					  downloadCallback.onDownloadError(ERR_FILE_IO);
			  }
		  }.start();
		  return;
	  }
	  // Only the first 16 bytes are tested for the UNS marker string; decoding them as UTF-8
	  // serves only this substring test.
	  byte[] rawFileData = new byte[16];
	  for(int i=0;i<16;i++){
		  rawFileData[i] = rawFileData_tmp[i];
	  }
	  try {
		  String fileTypeString = new String(rawFileData,"UTF-8");
		  Logger.d(LOG_TAG, LogPrefix.prefix()+"fileTypeString="+fileTypeString);
		  if(fileTypeString.contains("LANDI-UNS")){
			  Logger.d(LOG_TAG, LogPrefix.prefix()+"file is UNS file");
		  } else{
			  Logger.e(LOG_TAG, LogPrefix.prefix()+"no surport type");
			  sendBuffer.clear();
			  recvLength=0;
			  new Thread() {
				  @Override
				  public void run() {
					  if (downloadCallback != null)
						  downloadCallback.onDownloadError(ERR_INVALID_FILE);
				  }
			  }.start();
			  return;
		  }
	  }catch (UnsupportedEncodingException e) {
		  e.printStackTrace();
		  Logger.e(LOG_TAG, LogPrefix.prefix()+"UnsupportedEncodingException");
	  }
	  // 数据下载前先清除旧手持缓存
	  if(clearBeforeDownload){
		  // The clear command 0x30 0x43 must be answered with 0x30 0x05 within 10000 ms; each
		  // failure also clears the flag and reports ERR_CLEAR_BUFFER.
		  Logger.log(LOG_TAG, LogPrefix.prefix()+"clear device buffer");
		  sendBuffer.clear();
		  sendBuffer.add((byte) 0x30);
		  sendBuffer.add((byte) 0x43);
		  recvLength=0;
		  for(int k=0;k<recvBuffer.length;k++)
			  recvBuffer[k]=0;
		  mManager.exchangeData(sendBuffer, 3000, this);
		  Logger.d(LOG_TAG, LogPrefix.prefix()+"mSendOkCondition block");
		  boolean OkCondition = sendOkCondition.block(3000);
		  sendOkCondition.close();	
		  Logger.d(LOG_TAG, LogPrefix.prefix()+"mSendOkCondition close");
		  if(OkCondition&&(errorCode==0)){
			  Logger.d(LOG_TAG, LogPrefix.prefix()+"mDataReadCondition block");
			  boolean recvCondition = readCondition.block(10000);
			  readCondition.close();
			  Logger.d(LOG_TAG, LogPrefix.prefix()+"mDataReadCondition close");
			  if(!recvCondition){
				  Logger.e(LOG_TAG, LogPrefix.prefix()+"read data timeout");
				  sendBuffer.clear();
				  recvLength=0;
				  clearBeforeDownload = false;
				  new Thread() {
					  @Override
					  public void run() {
						  if (downloadCallback != null)
							  downloadCallback.onDownloadError(ERR_CLEAR_BUFFER);
					  }
				  }.start();
				  return;
			  }else{
				  if(recvBuffer[0] == 0x30
						  && recvBuffer[1] == 0x05){
					  Logger.d(LOG_TAG, LogPrefix.prefix()+"clear device buf successful");
				  }else{
					  Logger.e(LOG_TAG, LogPrefix.prefix()+"clear device buf failed");
					  sendBuffer.clear();
					  recvLength=0;
					  clearBeforeDownload = false;
					  new Thread() {
						  @Override
						  public void run() {
							  if (downloadCallback != null)
								  downloadCallback.onDownloadError(ERR_CLEAR_BUFFER);
						  }
					  }.start();
					  return;
				  }
			  }
		  }else{
			  Logger.d(LOG_TAG, LogPrefix.prefix()+"onSendOk not called, failed");
			  sendBuffer.clear();
			  recvLength=0;
			  clearBeforeDownload = false;
			  new Thread() {
				  @Override
				  public void run() {
					  if (downloadCallback != null)
						  downloadCallback.onDownloadError(ERR_CLEAR_BUFFER);
				  }
			  }.start();
			  return;
		  }
	  }
	  // CRC16 over the whole file, split into high and low bytes; the command sent is 0x70, CRC
	  // high, CRC low and the size as four big-endian bytes, so 10000 bytes give 00 00 27 10.
	  Crc16 crc16 = new Crc16();
	  short cac_uns_CRC16 = crc16.calculate(rawFileData_tmp);
	  byte cac_uns_CRC16_low = (byte) (cac_uns_CRC16 & 0xFF);
	  byte cac_uns_CRC16_hi = (byte) ((cac_uns_CRC16>>8) & 0xFF);
	  Logger.d(LOG_TAG, LogPrefix.prefix()+"cac_uns_CRC16_hi="+(cac_uns_CRC16_hi&0xff)
			  +",cac_uns_CRC16_low="+(cac_uns_CRC16_low&0xff)+",cac_uns_CRC16="+
			  (cac_uns_CRC16&0xffff));
	  int size = fileLen;
	  // Ceiling division: 8192 bytes give exactly 2 frames, 8193 give 3.
	  int totalFrame = (size%FRAME_SIZE>0)?(size/FRAME_SIZE+1):(size/FRAME_SIZE);
	  byte[] data = new byte[20];
	  data[0]  = (byte) 0x70;
	  data[1]  = cac_uns_CRC16_hi;
	  data[2]  = cac_uns_CRC16_low;
	  data[3] = (byte) ((size>>24)&0xff);
	  data[4] = (byte) ((size>>16)&0xff);
	  data[5] = (byte) ((size>>8)&0xff);
	  data[6] = (byte) (size&0xff);
	  Logger.d(LOG_TAG, LogPrefix.prefix() + "size=" + size
			  + ",data[3]=" + (data[3]&0xff)
			  + ",data[4]=" + (data[4]&0xff)
			  + ",data[5]=" + (data[5]&0xff)
			  + ",data[6]=" + (data[6]&0xff));
	  sendBuffer.clear();
	  for(int i=0;i<7;i++)
		  sendBuffer.add(data[i]);
	  recvLength=0;
	  for(int i=0;i<recvBuffer.length;i++)
		  recvBuffer[i]=0;
	  mManager.exchangeData(sendBuffer, 3000, this);
	  Logger.d(LOG_TAG, LogPrefix.prefix()+"mSendOkCondition block");
	  boolean OkCondition = sendOkCondition.block(3000);
	  sendOkCondition.close();	
	  Logger.d(LOG_TAG, LogPrefix.prefix()+"mSendOkCondition close");
	  if(OkCondition&&(errorCode==0)){
		  Logger.d(LOG_TAG, LogPrefix.prefix()+"mDataReadCondition block");
		  boolean recvCondition = readCondition.block(10000);
		  readCondition.close();
		  Logger.d(LOG_TAG, LogPrefix.prefix()+"mDataReadCondition close");
		  if(!recvCondition){
			  Logger.e(LOG_TAG, LogPrefix.prefix()+"read data timeout");
			  sendBuffer.clear();
			  recvLength=0;
			  new Thread() {
				  @Override
				  public void run() {
					  if (downloadCallback != null)
						  downloadCallback.onDownloadError(ERR_PROTOCOL);
				  }
			  }.start();
			  return;
		  }else{
			  // The reply must start with 0x70; bytes 1-2 are the CRC the device holds and bytes
			  // 3-4 a big-endian frame number, 0xffff being read as 0.
			  if(recvBuffer[0] != 0x70){
				  Logger.d(LOG_TAG, LogPrefix.prefix()+"hand shake failed,tmprcv!=0x70");
				  sendBuffer.clear();
				  recvLength=0;
				  new Thread() {
					  @Override
					  public void run() {
						  if (downloadCallback != null)
							  downloadCallback.onDownloadError(ERR_PROTOCOL);
					  }
				  }.start();
				  return;
			  }
			  byte rcv_CRC16_hi= recvBuffer[1];
			  byte rcv_CRC16_low= recvBuffer[2];
			  // Masking keeps a high byte's sign out of the sum: bytes 0x01 0x02 give 256 + 2 =
			  // 258.
			  int rcvFrameno = ((((int) recvBuffer[3]) * 256) & 0xff00) + (((int) recvBuffer[4]) & 0xff);
			  if (rcvFrameno == 0xffff) {
				  rcvFrameno = 0;
			  }
			  Logger.d(LOG_TAG, LogPrefix.prefix()+ " rcv_CRC16_hi = "+rcv_CRC16_hi+",rcv_CRC16_low="+rcv_CRC16_low+",rcvFrameno="+rcvFrameno);
			  // on a mismatch the whole file is sent, otherwise sending resumes at rcvFrameno
			  boolean crcMismatch = false;
			  // With matching CRCs and rcvFrameno 2, frames 0 and 1 are skipped and sending starts
			  // at frame 2; with different CRCs every frame is sent.
			  if (!((cac_uns_CRC16_hi == rcv_CRC16_hi) && (cac_uns_CRC16_low == rcv_CRC16_low))) {
				  crcMismatch=true;
				  Logger.d(LOG_TAG, LogPrefix.prefix()+" receive crc!=send crc");
			  } else{
				  Logger.d(LOG_TAG, LogPrefix.prefix()+" receive crc==send crc");
			  }
			  // The two bytes 0x06 'B' must be echoed back exactly before any data is sent.
			  sendBuffer.clear();
			  sendBuffer.add((byte) 0x06);
			  sendBuffer.add((byte) 'B');
			  recvLength=0;
			  for(int i=0;i<recvBuffer.length;i++)
				  recvBuffer[i]=0;
			  (mManager).exchangeData(sendBuffer, 3000, this);
			  Logger.d(LOG_TAG, LogPrefix.prefix()+"mSendOkCondition block");
			  boolean condition_1 = sendOkCondition.block(3000);
			  sendOkCondition.close();	
			  Logger.d(LOG_TAG, LogPrefix.prefix()+"mSendOkCondition close");
			  if(condition_1&&(errorCode==0)){
				  Logger.d(LOG_TAG, LogPrefix.prefix()+"mDataReadCondition block");
				  boolean condition_2 = readCondition.block(10000);
				  readCondition.close();
				  Logger.d(LOG_TAG, LogPrefix.prefix()+"mDataReadCondition close");
				  if(!condition_2){
					  Logger.e(LOG_TAG, LogPrefix.prefix()+"read data timeout");
					  sendBuffer.clear();
					  recvLength=0;
					  new Thread() {
						  @Override
						  public void run() {
							  if (downloadCallback != null)
								  downloadCallback.onDownloadError(ERR_PROTOCOL);
						  }
					  }.start();
					  return;
				  }else{
					  if(recvBuffer[0] != 0x06||recvBuffer[1] != 'B'){
						  Logger.d(LOG_TAG, LogPrefix.prefix()+"hand shake failed,downloadRcvData[0]!=0x06||downloadRcvData[1]!=B");
						  sendBuffer.clear();
						  recvLength=0;
						  new Thread() {
							  @Override
							  public void run() {
								  if (downloadCallback != null)
									  downloadCallback.onDownloadError(ERR_PROTOCOL);
							  }
						  }.start();
						  return;
					  }
					  // A 100 ms pause separates the handshake reply from the first block.
					  try {
						  Thread.sleep(100);
					  } catch (InterruptedException e) {
						  e.printStackTrace();
						  Logger.d(LOG_TAG, LogPrefix.prefix()+"downLoad IOException");
						  sendBuffer.clear();
						  recvLength=0;
						  new Thread() {
							  @Override
							  public void run() {
								  if (downloadCallback != null)
									  downloadCallback.onDownloadError(ERR_DOWNLOAD);
							  }
						  }.start();
						  return;
					  }
					  // data transmission
					  byte[] h = new byte[BLOCK_SIZE];
					  // Each packet is a 4-byte header plus up to 1024 data bytes copied through
					  // h.
					  byte[] sendData = new byte[BLOCK_SIZE+4];
					  int sendLeft = size;
					  int realsize = 0;
					  int i,k;
					  int sendLen = 0;
					  // The outer loop walks frames and the inner one the four 1024-byte slots of
					  // each frame; sendLen advances even for skipped frames, so the bytes copied
					  // always match the frame number.
					  for(i=0;i<totalFrame;i++){
						  Logger.d(LOG_TAG, LogPrefix.prefix()+"totalFrame="+totalFrame+",rcvFrameno="+
								  rcvFrameno+",i="+i);
						  for(int l = 0;l<FRAME_SIZE;l+=BLOCK_SIZE){
							  // The suspend command is sent from inside the stream and the
							  // transfer ends here whatever the device answers.
							  if(suspendRequested){
								  int retCode = -1;
								  retCode = sendSuspendCommand(mManager);
								  if(retCode==0){
									  Logger.d(LOG_TAG, LogPrefix.prefix()+" downLoadSuspend ok");
									  new Thread() {
										  @Override
										  public void run() {
											  if (downloadCallback != null)
												  downloadCallback.onDownloadError(ERR_SUSPENDED);
										  }
									  }.start();
								  }else{
									  Logger.e(LOG_TAG, LogPrefix.prefix()+"downLoadSuspend failed");
									  new Thread() {
										  @Override
										  public void run() {
											  if (downloadCallback != null)
												  downloadCallback.onDownloadError(ERR_SUSPEND_FAILED);
										  }
									  }.start();
								  }
								  sendBuffer.clear();
								  recvLength=0;
								  suspendRequested = false;
								  return;
							  }
							  // For 10000 bytes, frames 0 and 1 send four full blocks each, and
							  // frame 2 takes 1024, then 784, then 0 for its last two slots.
							  if(sendLeft > BLOCK_SIZE) realsize = BLOCK_SIZE;
							  else realsize = sendLeft;
							  Logger.d(LOG_TAG, LogPrefix.prefix()+"h="+0+",sendLen="+sendLen+",sendLeft="+sendLeft);
							  for (k = 0; k < realsize; k++) {
								  h[k] = rawFileData_tmp[k + sendLen];
							  }
							  sendLen += k;
							  sendLeft = size - sendLen;

							  // Skipped frames have already had their bytes consumed above, so
							  // nothing else changes for them.
							  if(crcMismatch|| (i >= rcvFrameno)){
								  
								  // Frame number as two big-endian bytes, so frame 258 gives 0x01
								  // 0x02; byte 2 is 0x80 for the fourth slot (l == 3072) or any
								  // short block, and byte 3 is always 0. For 10000 bytes the
								  // 784-byte block is flagged, and so are the empty slots after
								  // it, which go out as bare 4-byte headers.
								  sendData[0] = (byte) (i / 256);
								  sendData[1] = (byte) (i % 256);
								  // 0x80 marks the last block of a frame
								  if ((l == 3*BLOCK_SIZE) || (realsize < BLOCK_SIZE)) {
									  sendData[2] = (byte) 0x80;
								  }
								  else {
									  sendData[2] = 0x00;
								  }
								  sendData[3] = 0x00;
								  Logger.d(LOG_TAG, LogPrefix.prefix()+"sendData[2]="+sendData[2]+",sendData[3]="+sendData[3]
										  +",realsize="+realsize);
								  System.arraycopy(h, 0, sendData, 4, realsize);
								  sendBuffer.clear();
								  for(k=0; k<realsize+4; k++)
									  sendBuffer.add(sendData[k]);
								  // Data blocks only need a confirmed send; no reply is read, and
								  // 30 ms pass before the next block.
								  mManager.exchangeData(sendBuffer, sendTimeout, this);
								  Logger.d(LOG_TAG, LogPrefix.prefix()+"mSendOkCondition block");
								  boolean condition_3 = sendOkCondition.block(sendTimeout);
								  sendOkCondition.close();	
								  Logger.d(LOG_TAG, LogPrefix.prefix()+"mSendOkCondition close");
								  if(condition_3&&(errorCode==0)){
									  Logger.d(LOG_TAG, LogPrefix.prefix()+"mDownLoadCondition block");
								  }else{
									  Logger.d(LOG_TAG, LogPrefix.prefix()+"onSendOk not called, failed");
									  sendBuffer.clear();
									  recvLength=0;
									  new Thread() {
										  @Override
										  public void run() {
											  if (downloadCallback != null)
												  downloadCallback.onDownloadError(ERR_DOWNLOAD);
										  }
									  }.start();
									  return;
								  }
								  try {
									  Thread.sleep(30);
								  } catch (InterruptedException e) {
									  e.printStackTrace();
									  Logger.d(LOG_TAG, LogPrefix.prefix()+"downLoad IOException");
									  sendBuffer.clear();
									  recvLength=0;
									  new Thread() {
										  @Override
										  public void run() {
											  if (downloadCallback != null)
												  downloadCallback.onDownloadError(ERR_DOWNLOAD);
										  }
									  }.start();
									  return;
								  }
							  }
						  }
						  // Only frames actually sent are reported, counted from 1: after index 2
						  // of 3 frames the callback gets (3, 3).
						  if (crcMismatch || (i >= rcvFrameno)) {
							  progressIndex = i;
							  progressTotal = totalFrame;
							  final int progressCurrent = progressIndex+1;
							  final int progressAll = progressTotal;
							  new Thread() {
								  @Override
								  public void run() {
									  if (downloadCallback != null)
										  downloadCallback.onDownloadProgress(progressCurrent, progressAll);
								  }
							  }.start();
						  }
					  }
					  if(i==totalFrame){
						  sendBuffer.clear();
						  for(int o=0;o<endCommand.length;o++)
							  sendBuffer.add(endCommand[o]);
						  recvLength=0;
						  for(int j=0;j<recvBuffer.length;j++)
							  recvBuffer[j]=0;
						  // The reply wait grows with size, 6000 ms plus 0.04 ms per byte: 100000
						  // bytes wait 10000 ms (plus 5), while the send itself uses 3000 ms.
						  long timeOut = 6000 + (long)(0.04 * size);
						  Logger.d(LOG_TAG, LogPrefix.prefix() + "size=" + size
								  + ",timeout=" + timeOut);
						  mManager.exchangeData(sendBuffer, 3000, this);
						  Logger.d(LOG_TAG, LogPrefix.prefix()+"mSendOkCondition block");
						  boolean condition_tmp = sendOkCondition.block(3000);
						  sendOkCondition.close();	
						  Logger.d(LOG_TAG, LogPrefix.prefix()+"mSendOkCondition close");
						  if(condition_tmp&&(errorCode==0)){
							  Logger.d(LOG_TAG, LogPrefix.prefix()+"mDownLoadCondition block");
							  boolean condition_4 = readCondition.block(timeOut+5);
							  readCondition.close();
							  Logger.d(LOG_TAG, LogPrefix.prefix()+"mDownLoadCondition close");
							  if(!condition_4){
								  Logger.e(LOG_TAG, LogPrefix.prefix()+"DOWNLOAD_TIMEOUT");
								  sendBuffer.clear();
								  recvLength=0;
								  new Thread() {
									  @Override
									  public void run() {
										  if (downloadCallback != null)
											  downloadCallback.onDownloadError(ERR_DOWNLOAD);
									  }
								  }.start();
								  return;
							  }else{
								  // Only 0x60 0x05 counts as success; closeResource is called on
								  // the manager right after the completion thread is started.
								  if(recvBuffer[0] == 0x60 && recvBuffer[1] == 0x05){
									  Logger.d(LOG_TAG, LogPrefix.prefix()+"Download successful");
									  sendBuffer.clear();
									  recvLength=0;
									  new Thread() {
										  @Override
										  public void run() {
											  if (downloadCallback != null)
												  downloadCallback.onDownloadComplete();
										  }
									  }.start();mManager.closeResource();
									  return;
								  }else{
									  Logger.d(LOG_TAG, LogPrefix.prefix()+"download failed,downloadRcvData[0]!=0x60||downloadRcvData[1]!=0x05");
									  sendBuffer.clear();
									  recvLength=0;
									  new Thread() {
										  @Override
										  public void run() {
											  if (downloadCallback != null)
												  downloadCallback.onDownloadError(ERR_DOWNLOAD);
										  }
									  }.start();
									  return;
								  }
							  }
						  }else{
							  Logger.d(LOG_TAG, LogPrefix.prefix()+"onSendOk not called, failed");
							  sendBuffer.clear();
							  recvLength=0;
							  new Thread() {
								  @Override
								  public void run() {
									  if (downloadCallback != null)
										  downloadCallback.onDownloadError(ERR_DOWNLOAD);
								  }
							  }.start();
							  return;
						  }
					  }else{
						  Logger.d(LOG_TAG, LogPrefix.prefix()+"Download failed--"+(i)+" files downloaded");
						  sendBuffer.clear();
						  recvLength=0;
						  new Thread() {
							  @Override
							  public void run() {
								  if (downloadCallback != null)
									  downloadCallback.onDownloadError(ERR_DOWNLOAD);
							  }
						  }.start();
						  return;
					  }}
			  }else{
				  Logger.d(LOG_TAG, LogPrefix.prefix()+"onSendOk not called, failed");
				  sendBuffer.clear();
				  recvLength=0;
				  new Thread() {
					  @Override
					  public void run() {
						  if (downloadCallback != null)
							  downloadCallback.onDownloadError(ERR_PROTOCOL);
					  }
				  }.start();
				  return;
			  }
		  }
	  }else{
		  Logger.d(LOG_TAG, LogPrefix.prefix()+"onSendOk not called,failed");
		  sendBuffer.clear();
		  recvLength=0;
		  new Thread() {
			  @Override
			  public void run() {
				  if (downloadCallback != null)
					  downloadCallback.onDownloadError(ERR_PROTOCOL);
			  }
		  }.start();
		  return;
	  }
  }
  /**
   * Reads the file through readFileBytes, turns its one-byte error markers into callbacks, rejects
   * data under 16 bytes and hands the rest to sendFileData. A path ending in NLP or nlp (mixed
   * case matches neither) sets fileKind so no marker scan is done.
   */
  private void downloadFile(final CommunicationManagerBase mManager,String filePath,DownloadCallback dlCB){
	  Logger.d(LOG_TAG, LogPrefix.prefix()+"filePath="+filePath);
	  fileKind=FILE_KIND_DEFAULT;
	  downloadCallback = dlCB;
	  if(filePath.endsWith("NLP")||filePath.endsWith("nlp"))
	  {
		  Logger.d(LOG_TAG, LogPrefix.prefix()+"newLand download--0");
		  fileKind=FILE_KIND_NLP;
	  }
	  byte[] rawFileData = readFileBytes(filePath);
	  int length = rawFileData.length;
	  // readFileBytes reports errors as a one-byte array, so any one-byte result is taken as an
	  // error: 0x01 gives ERR_FILE_NOT_FOUND, 0x02 ERR_FILE_IO, and a real one-byte file with
	  // another byte ends with no callback.
	  if (length == 1) {
		  Logger.d(LOG_TAG, LogPrefix.prefix() + "downLoad FileNotFoundException");
		  switch (rawFileData[0]) {
		  case 0x01: // file not found
			  new Thread() {
				  @Override
				  public void run() {
					  if (downloadCallback != null)
						  downloadCallback.onDownloadError(ERR_FILE_NOT_FOUND);
				  }
			  }.start();
			  break;
		  case 0x02: // file could not be read
			  new Thread() {
				  @Override
				  public void run() {
					  if (downloadCallback != null)
						  downloadCallback.onDownloadError(ERR_FILE_IO);
				  }
			  }.start();
			  break;
		  default:
			  break;
		  }
	  } else if(length<16){
		  Logger.e(LOG_TAG, LogPrefix.prefix()+"fileLen<16, no surport this file");			  
		  new Thread() {
			  @Override
			  public void run() {
				  if (downloadCallback != null)
					  downloadCallback.onDownloadError(ERR_INVALID_FILE);
			  }
		  }.start();
	  }else{
		  sendFileData(mManager,rawFileData,dlCB);
	  }
  }
  /**
   * Classifies the data, then either walks a UNS container's sub-file table or sends the data as
   * one segment; both paths send a 0x70 + CRC command first, pass each part to sendFileSegment,
   * and send endCommand only if every part succeeded.
   */
  private void sendFileData(final CommunicationManagerBase mManager,byte[] rawFileData,DownloadCallback dlCB){
	  int size = rawFileData.length;
	  recvLength=0;
	  //init receive data array 0
	  for(int i=0;i<recvBuffer.length;i++)
		  recvBuffer[i]=0;
	  // Markers are tested in the order below and the first one contained wins, so a head holding
	  // both USER and PAR counts as USER; data with none is sent as TYPE_NO_SUPPORT with type byte
	  // 0x4E.
	  int fileType=TYPE_PARA;
	  byte[] rawFileHead = new byte[16];
	  if(fileKind==FILE_KIND_NLP)
		  fileType=TYPE_NEW_LAND;
	  else if (fileKind==FILE_KIND_DEFAULT){
		  for(int i=0;i<16;i++){
			  rawFileHead[i] = rawFileData[i];
		  }
		  try {
			  String fileTypeString = new String(rawFileHead,"UTF-8");
			  Logger.d(LOG_TAG, LogPrefix.prefix()+"fileTypeString="+fileTypeString);
			  if(fileTypeString.contains("CTRL")){
				  Logger.d(LOG_TAG, LogPrefix.prefix()+"file is CTRL file");
				  fileType=TYPE_CTRL;
			  } else if(fileTypeString.contains("USER")){
				  Logger.d(LOG_TAG, LogPrefix.prefix()+"file is USER file");
				  fileType=TYPE_USER;
			  } else if(fileTypeString.contains("PAR")){
				  Logger.d(LOG_TAG, LogPrefix.prefix()+"file is PARA file");
				  fileType=TYPE_PARA;
			  } else if(fileTypeString.contains("LANDI-UNS")){
				  Logger.d(LOG_TAG, LogPrefix.prefix()+"file is UNS file");
				  fileType=TYPE_UNS;
			  }else if(fileTypeString.contains("FONT")){
				  Logger.d(LOG_TAG, LogPrefix.prefix()+"file is FONT file");
				  fileType=TYPE_FONT;
			  } else if(fileTypeString.contains("USCFG")){
				  Logger.d(LOG_TAG, LogPrefix.prefix()+"file is USCFG file");
				  fileType=TYPE_USCFG;
			  } else if(fileTypeString.contains("DBCFG")){
				  Logger.d(LOG_TAG, LogPrefix.prefix()+"file is DBCFG file");
				  fileType=TYPE_DBCFG;
			  } else if(fileTypeString.contains("PMPT")) {
				  Logger.d(LOG_TAG, LogPrefix.prefix()+"file is PROMPT file");
				  fileType = TYPE_PMPT;
			  } else if(fileTypeString.contains("BTFW")) {
				  Logger.d(LOG_TAG, LogPrefix.prefix()+"file is BTFW file");
				  fileType = TYPE_BTFW;
			  } else if(fileTypeString.contains("GM")) {
				  Logger.d(LOG_TAG, LogPrefix.prefix()+"file is GM file");
				  fileType = TYPE_GM;
			  }else{
				  Logger.e(LOG_TAG, LogPrefix.prefix()+"no surport type, set type=NO_SUPPORT, then download it to mPOS directly");
				  fileType=TYPE_NO_SUPPORT;
			  }
		  }catch (UnsupportedEncodingException e) {
			  e.printStackTrace();
			  Logger.e(LOG_TAG, LogPrefix.prefix()+"download:UnsupportedEncodingException");
			  // -1 matches no type, so sendFileSegment later rejects it with ERR_INVALID_FILE
			  // without sending.
			  fileType=-1;
		  }
	  }
	  
	  
	  
	  int k = 0;
	  byte[] data;
	  int totalFrame;
	  int fileNum = 1;
	  int i=0;
	  // Container layout read here: bytes 16-17 hold the stored CRC (low first), bytes 18-19 the
	  // sub-file count (low first), and from byte 128 one 32-byte entry per sub-file whose bytes
	  // 0-3 are its offset and bytes 4-7 its length, both little-endian.
	  if(fileType==TYPE_UNS){
		  unsFileFlag=true;
		  // Header and table sizes are checked before any table index is read; 3 sub-files need at
		  // least 128 + 96 = 224 bytes.
		  if(size < 128){
			  Logger.e(LOG_TAG, LogPrefix.prefix()+"uns file head is incomplete, size="+size);
			  notifyInvalidFile();
			  return;
		  }
		  byte rcv_CRC16_hi;
		  byte rcv_CRC16_low;
		  rcv_CRC16_low = rawFileData[16];
		  rcv_CRC16_hi  = rawFileData[17];
		  // Byte 18 = 0x02 and byte 19 = 0x01 give 0x0100 + 0x02 = 258 sub-files.
		  fileNum = (rawFileData[19]*256)&0xff00;
		  fileNum += rawFileData[18]&0xff;//low
		  if(128 + fileNum*32 > size){
			  Logger.e(LOG_TAG, LogPrefix.prefix()+"uns sub file table out of range, fileNum="+fileNum+",size="+size);
			  notifyInvalidFile();
			  return;
		  }
		  int offset=0;
		  int offset1=0;
		  int offset2=0;
		  int offset3=0;
		  int fileLen = 0;

		  Logger.d(LOG_TAG, LogPrefix.prefix() + "rawFileData[16]=" + rawFileData[16]
				  + ",rawFileData[17]=" + rawFileData[17]
				  + ",rawFileData[18]=" + rawFileData[18]
				  + ",rawFileData[19]=" + rawFileData[19]);
		  Logger.d(LOG_TAG, LogPrefix.prefix() + "((int)rawFileData[18])&0xff="+(((int)rawFileData[18])&0xff));
		  Logger.d(LOG_TAG, LogPrefix.prefix()+"fileNum="+fileNum);
		  Logger.d(LOG_TAG, LogPrefix.prefix()+"uns_CRC16_hi="+rcv_CRC16_hi+",uns_CRC16_low="+rcv_CRC16_low);
		  // The stored CRC covers byte 18 to the end, everything after the CRC field itself; a
		  // mismatch stops with ERR_CRC before anything is sent.
		  byte[] uns_crc = new byte[size-18];
		  for(i=18;i<size;i++){
			  uns_crc[i-18]=rawFileData[i];
		  }
		  Crc16 crc16 = new Crc16();
		  short cac_uns_CRC16 = crc16.calculate(uns_crc);
		  byte cac_uns_CRC16_low = (byte) (cac_uns_CRC16 & 0xFF);
		  byte cac_uns_CRC16_hi = (byte) ((cac_uns_CRC16>>8) & 0xFF);
		  Logger.d(LOG_TAG, LogPrefix.prefix()+"cac_uns_CRC16_hi="+(cac_uns_CRC16_hi&0xff)
				  +",cac_uns_CRC16_low="+(cac_uns_CRC16_low&0xff)+",cac_uns_CRC16="+
				  (cac_uns_CRC16&0xffff));
		  if(cac_uns_CRC16_low != rcv_CRC16_low||cac_uns_CRC16_hi != rcv_CRC16_hi){
			  Logger.e(LOG_TAG, LogPrefix.prefix()+"uns CRC wrong");
			  sendBuffer.clear();
			  recvLength=0;
			  new Thread() {
				  @Override
				  public void run() {
					  if (downloadCallback != null)
						  downloadCallback.onDownloadError(ERR_CRC);
				  }
			  }.start();
			  return;
		  }
		  // A first pass checks every entry and sums frame counts before anything is sent, so a
		  // bad entry is reported with no partial transfer and unsTotalFrames is known for
		  // progress.
		  unsTotalFrames = 0;
		  unsFramesSent = 0;
		  for(k=0;k<fileNum;k++){
			  // Each byte is shifted into place and masked so sign extension cannot spill into
			  // higher bits: bytes 00 10 00 00 give 0x1000 = 4096. A set top bit makes the int
			  // negative, which the range check rejects.
			  offset3 = (((int)rawFileData[k*32+128+3])*256*256*256)&0xff000000;//high
			  offset2 = (((int)rawFileData[k*32+128+2])*256*256)&0xff0000;
			  offset1 = (((int)rawFileData[k*32+128+1])*256)&0xff00;
			  offset = (((int)rawFileData[k*32+128])&0xff);
			  offset += offset1;
			  offset += offset2;
			  offset += offset3;
			  offset3 = (((int)rawFileData[k*32+128+7])*256*256*256)&0xff000000;//high
			  offset2 = (((int)rawFileData[k*32+128+6])*256*256)&0xff0000;
			  offset1 = (((int)rawFileData[k*32+128+5])*256)&0xff00;
			  fileLen = (((int)rawFileData[k*32+128+4])&0xff);//low
			  fileLen += offset1;
			  fileLen += offset2;
			  fileLen += offset3;
			  Logger.d(LOG_TAG, LogPrefix.prefix()+"k="+k+",fileOffSet="+offset+",fileLen="+fileLen);
			  // Offset and length must lie inside the data and each sub-file needs 16 bytes for
			  // its own marker; writing the test as offset > size - fileLen avoids the overflow
			  // that offset + fileLen could hit.
			  if(offset < 0 || fileLen < 16 || offset > size - fileLen){
				  Logger.e(LOG_TAG, LogPrefix.prefix()+"k="+k+",sub file out of range");
				  notifyInvalidFile();
				  return;
			  }
			  for(i=0;i<16;i++){
				  rawFileHead[i] = rawFileData[i+offset];
			  }
			  try {
				  String fileTypeString = new String(rawFileHead,"UTF-8");
				  Logger.d(LOG_TAG, LogPrefix.prefix()+"k="+k+",fileTypeString="+fileTypeString);
				  if(fileTypeString.contains("CTRL")){
					  Logger.d(LOG_TAG, LogPrefix.prefix()+"k="+k+",file is CTRL file");
				  } else if(fileTypeString.contains("USER")){
					  Logger.d(LOG_TAG, LogPrefix.prefix()+"k="+k+",file is USER file");
				  } else if(fileTypeString.contains("PAR")){
					  Logger.d(LOG_TAG, LogPrefix.prefix()+"k="+k+",file is PARA file");
					  Logger.d(LOG_TAG, LogPrefix.prefix()+"k="+k+",PARA file--fileLen="+fileLen);
				  } else if(fileTypeString.contains("FONT")){
					  Logger.d(LOG_TAG, LogPrefix.prefix()+"k="+k+",file is FONT file");
				  } else if(fileTypeString.contains("USCFG")){
					  Logger.d(LOG_TAG, LogPrefix.prefix()+"k="+k+",file is USCFG file");
				  } else if(fileTypeString.contains("DBCFG")){
					  Logger.d(LOG_TAG, LogPrefix.prefix()+"k="+k+",file is DBCFG file");
				  } else if(fileTypeString.contains("PMPT")) {
					  Logger.d(LOG_TAG, LogPrefix.prefix()+"k="+k+",file is PROMPT file");
				  } else if(fileTypeString.contains("BTFW")) {
					  Logger.d(LOG_TAG, LogPrefix.prefix()+"k="+k+",file is BTFW file");
				  } else if(fileTypeString.contains("GM")) {
					  Logger.d(LOG_TAG, LogPrefix.prefix()+"k="+k+",file is GM file");
				  } else{
					  Logger.e(LOG_TAG, LogPrefix.prefix()+"k="+k+",no surport type--0");
					  sendBuffer.clear();
					  recvLength=0;
					  new Thread() {
						  @Override
						  public void run() {
							  if (downloadCallback != null)
								  downloadCallback.onDownloadError(ERR_UNSUPPORTED_SUBFILE);
						  }
					  }.start();
					  return;
				  }
			  }catch (UnsupportedEncodingException e) {
				  e.printStackTrace();
				  Logger.e(LOG_TAG, LogPrefix.prefix()+"i="+0+",UnsupportedEncodingException--11");
			  }
			  // Same ceiling division as for whole files, applied to each sub-file's own length.
			  int singleFileTotalFrame = 0;
			  singleFileTotalFrame = (fileLen%FRAME_SIZE>0)?(fileLen/FRAME_SIZE+1):(fileLen/FRAME_SIZE);
			  unsTotalFrames += singleFileTotalFrame;
			  Logger.d(LOG_TAG, LogPrefix.prefix()+"k="+k+",fileLen="+fileLen+",singleFileTotalFrame="+singleFileTotalFrame);
		  }
		  Logger.d(LOG_TAG, LogPrefix.prefix()+"AllFileTotalFrame="+unsTotalFrames);
		  // Only the stored CRC goes with 0x70 here and only the send is confirmed; no reply is
		  // read at this step.
		  data = new byte[20];
		  data[0]  = (byte) 0x70;
		  data[1]  = rcv_CRC16_hi;
		  data[2]  = rcv_CRC16_low;
		  sendBuffer.clear();
		  for(int count=0;count<3;count++)
			  sendBuffer.add(data[count]);
		  mManager.exchangeData(sendBuffer, 3000, this);
		  Logger.d(LOG_TAG, LogPrefix.prefix()+"mSendOkCondition block");
		  boolean condition_1 = sendOkCondition.block(3000);
		  sendOkCondition.close();	
		  Logger.d(LOG_TAG, LogPrefix.prefix()+"mSendOkCondition close");
		  if(condition_1 && (errorCode==0)){
			  Logger.d(LOG_TAG, LogPrefix.prefix()+"mDownLoadCondition block");
		  }else{
			  Logger.d(LOG_TAG, LogPrefix.prefix()+"onSendOk not called, failed");
			  sendBuffer.clear();
			  recvLength=0;
			  new Thread() {
				  @Override
				  public void run() {
					  if (downloadCallback != null)
						  downloadCallback.onDownloadError(ERR_PROTOCOL);
				  }
			  }.start();
			  return;
		  }
		  // send every sub file of the UNS file; i counts the sub files sent
		  for(i=0;i<fileNum;i++){
			  // The table is decoded again from the same bytes; the first pass has already checked
			  // each entry and its marker.
			  offset3 = (((int)rawFileData[i*32+128+3])*256*256*256)&0xff000000;//high
			  offset2 = (((int)rawFileData[i*32+128+2])*256*256)&0xff0000;
			  offset1 = (((int)rawFileData[i*32+128+1])*256)&0xff00;
			  offset = (((int)rawFileData[i*32+128])&0xff);
			  offset += offset1;
			  offset += offset2;
			  offset += offset3;
			  offset3 = (((int)rawFileData[i*32+128+7])*256*256*256)&0xff000000;//high
			  offset2 = (((int)rawFileData[i*32+128+6])*256*256)&0xff0000;
			  offset1 = (((int)rawFileData[i*32+128+5])*256)&0xff00;
			  fileLen = (((int)rawFileData[i*32+128+4])&0xff);//low
			  fileLen += offset1;
			  fileLen += offset2;
			  fileLen += offset3;
			  Logger.d(LOG_TAG, LogPrefix.prefix()+"i="+i+",fileOffSet="+offset+",fileLen="+fileLen);
			  byte[] subFileData = new byte[fileLen];
			  for(int m=offset;m<offset+fileLen;m++){
				  subFileData[m-offset] = rawFileData[m];
			  }
			  for(int m=0;m<16;m++){
				  rawFileHead[m] = subFileData[m];
			  }
			  int subFileType = -1;
			  try {
				  String fileTypeString = new String(rawFileHead,"UTF-8");
				  Logger.d(LOG_TAG, LogPrefix.prefix()+"i="+i+",fileTypeString="+fileTypeString);
				  if(fileTypeString.contains("CTRL")){
					  Logger.d(LOG_TAG, LogPrefix.prefix()+"i="+i+",file is CTRL file");
					  subFileType = TYPE_CTRL;
				  } else if(fileTypeString.contains("USER")){
					  Logger.d(LOG_TAG, LogPrefix.prefix()+"i="+i+",file is USER file");
					  subFileType = TYPE_USER;
				  } else if(fileTypeString.contains("PAR")){
					  Logger.d(LOG_TAG, LogPrefix.prefix()+"i="+i+",file is PARA file");
					  subFileType = TYPE_PARA;
					  Logger.d(LOG_TAG, LogPrefix.prefix()+"i="+i+",PARA file--fileLen="+fileLen);
				  } else if(fileTypeString.contains("FONT")){
					  Logger.d(LOG_TAG, LogPrefix.prefix()+"i="+i+",file is FONT file");
					  subFileType = TYPE_FONT;
				  } else if(fileTypeString.contains("USCFG")){
					  Logger.d(LOG_TAG, LogPrefix.prefix()+"i="+i+",file is USCFG file");
					  subFileType = TYPE_USCFG;
				  } else if(fileTypeString.contains("DBCFG")){
					  Logger.d(LOG_TAG, LogPrefix.prefix()+"i="+i+",file is DBCFG file");
					  subFileType = TYPE_DBCFG;
				  } else if(fileTypeString.contains("PMPT")) {
					  Logger.d(LOG_TAG, LogPrefix.prefix()+"i="+i+",file is PROMPT file");
					  subFileType = TYPE_PMPT;
				  } else if(fileTypeString.contains("BTFW")) {
					  Logger.d(LOG_TAG, LogPrefix.prefix()+"i="+i+",file is BTFW file");
					  subFileType = TYPE_BTFW;
				  } else if(fileTypeString.contains("GM")) {
					  Logger.d(LOG_TAG, LogPrefix.prefix()+"i="+i+",file is GM file");
					  subFileType = TYPE_GM;
				  } else{
					  Logger.e(LOG_TAG, LogPrefix.prefix()+"i="+i+",no surport type--0");
					  sendBuffer.clear();
					  recvLength=0;
					  new Thread() {
						  @Override
						  public void run() {
							  if (downloadCallback != null)
								  downloadCallback.onDownloadError(ERR_UNSUPPORTED_SUBFILE);
						  }
					  }.start();
					  return;
				  }
			  }catch (UnsupportedEncodingException e) {
				  e.printStackTrace();
				  Logger.e(LOG_TAG, LogPrefix.prefix()+"i="+i+",UnsupportedEncodingException--11");
			  }
			  // PARA sub-files are sent from a copy holding the same bytes; other types go
			  // directly from subFileData.
			  if(subFileType==TYPE_PARA){
				  byte[] paraData = new byte[fileLen];
				  for(int m=0;m<fileLen;m++){
					  paraData[m] = subFileData[m];
				  }
				  // A failed segment breaks out with i below fileNum, which skips the end command;
				  // sendFileSegment has already posted the error.
				  if(sendFileSegment(mManager,paraData,subFileType,fileLen)!=0)
					  break;
			  }else if(sendFileSegment(mManager,subFileData,subFileType,fileLen)!=0){
				  break;
			  }
			  // Adds this sub-file's frames so the next sub-file's progress continues from there.
			  unsFramesSent += (fileLen%FRAME_SIZE>0)?(fileLen/FRAME_SIZE+1):(fileLen/FRAME_SIZE);
		  }
	  }else{
		  // The whole data's CRC goes with 0x70, then the data is sent as a single segment with
		  // fileNum 1; i is set to 1 on success so the end-command check below passes.
		  Logger.d(LOG_TAG, LogPrefix.prefix()+"not uns file");
		  Crc16 crc16 = new Crc16();
		  short cac_uns_CRC16 = crc16.calculate(rawFileData);
		  byte cac_uns_CRC16_low = (byte) (cac_uns_CRC16 & 0xFF);
		  byte cac_uns_CRC16_hi = (byte) ((cac_uns_CRC16>>8) & 0xFF);
		  Logger.d(LOG_TAG, LogPrefix.prefix()+"0x70+crc-- data_CRC16 = "+ (cac_uns_CRC16&0xffff) +",data_CRC16_hi="+(cac_uns_CRC16_hi&0xff)+
				  ",data_CRC16_low="+(cac_uns_CRC16_low&0xff));
		  data = new byte[20];
		  data[0]  = (byte) 0x70;
		  data[1]  = cac_uns_CRC16_hi;
		  data[2]  = cac_uns_CRC16_low;
		  sendBuffer.clear();
		  for(int count=0;count<3;count++)
			  sendBuffer.add(data[count]);
		  mManager.exchangeData(sendBuffer, 3000, this);
		  Logger.d(LOG_TAG, LogPrefix.prefix()+"mSendOkCondition block");
		  boolean condition_1 = sendOkCondition.block(3000);
		  sendOkCondition.close();	
		  Logger.d(LOG_TAG, LogPrefix.prefix()+"mSendOkCondition close");
		  if(condition_1&&(errorCode==0)){
			  
			  Logger.d(LOG_TAG, LogPrefix.prefix()+"mDownLoadCondition block");
		  }else{
			  Logger.d(LOG_TAG, LogPrefix.prefix()+"onSendOk not called, failed-");
			  sendBuffer.clear();
			  recvLength=0;
			  new Thread() {
				  @Override
				  public void run() {
					  if (downloadCallback != null)
						  downloadCallback.onDownloadError(ERR_PROTOCOL);
				  }
			  }.start();
			  return;
		  }
		  fileNum = 1;
		  unsFramesSent = 0;
		  unsFileFlag = false;
		  // PARA data is sent from a copy holding the same bytes; other types go directly from
		  // rawFileData, with the same frame total either way.
		  if(fileType == TYPE_PARA){
			  Logger.d(LOG_TAG, LogPrefix.prefix()+"PARA file--fileLen="+size);
			  totalFrame = (size%FRAME_SIZE>0)?(size/FRAME_SIZE+1):(size/FRAME_SIZE);
			  unsTotalFrames = totalFrame;
			  Logger.d(LOG_TAG, LogPrefix.prefix()+"AllFileTotalFrame="+unsTotalFrames);
			  byte[] mybuf0 = new byte[size];
			  for(i=0;i<size;i++){
				  mybuf0[i] = rawFileData[i];
			  }
			  if(sendFileSegment(mManager,mybuf0, fileType, size)==0)
				  i=1;
			  else
				  i=0;
		  }else{
			  totalFrame = (size%FRAME_SIZE>0)?(size/FRAME_SIZE+1):(size/FRAME_SIZE);
			  unsTotalFrames = totalFrame;
			  Logger.d(LOG_TAG, LogPrefix.prefix()+"AllFileTotalFrame="+unsTotalFrames);
			  if(sendFileSegment(mManager, rawFileData, fileType, size)==0)
				  i=1;
			  else
				  i=0;
		  }
	  }
	  Logger.d(LOG_TAG, LogPrefix.prefix()+"fileNum="+fileNum+",i="+i);
	  // i equal to fileNum means every part went through; here the end command only needs a
	  // confirmed send, and success is reported without reading a reply.
	  if(i==fileNum){
		  sendBuffer.clear();
		  for(int o=0;o<endCommand.length;o++)
			  sendBuffer.add(endCommand[o]);
		  mManager.exchangeData(sendBuffer, 3000, this);
		  Logger.d(LOG_TAG, LogPrefix.prefix()+"mSendOkCondition block");
		  boolean condition_tmp = sendOkCondition.block(3000);
		  sendOkCondition.close();	
		  Logger.d(LOG_TAG, LogPrefix.prefix()+"mSendOkCondition close");
		  if(condition_tmp&&(errorCode==0)){
				  Logger.d(LOG_TAG, LogPrefix.prefix()+"mDownLoadCondition block");
				  Logger.d(LOG_TAG, LogPrefix.prefix() + "Download successful");
				  sendBuffer.clear();
				  recvLength=0;
				  new Thread() {
					  @Override
					  public void run() {
						  if (downloadCallback != null)
							  downloadCallback.onDownloadComplete();
					  }
				  }.start();mManager.closeResource();
			  }else{
				  Logger.d(LOG_TAG, LogPrefix.prefix()+"onSendOk not called, failed");
				  sendBuffer.clear();
				  recvLength=0;
				  new Thread() {
					  @Override
					  public void run() {
						  if (downloadCallback != null)
							  downloadCallback.onDownloadError(ERR_DOWNLOAD);
					  }
				  }.start();
			  }
	  }else{
		  // No callback here: the failing path in sendFileSegment has already reported its error.
		  Logger.d(LOG_TAG, LogPrefix.prefix()+"Download failed--"+(i)+" files downloaded");
		  sendBuffer.clear();
		  recvLength=0;
	  }
  }
  /**
   * Same reading and checks as downloadFile, but the data first passes through chooseFileBytes; a
   * one-byte 0x01 result means nothing matched and gives ERR_NO_MATCHING_FILE.
   */
  private void downloadFilteredFile(final CommunicationManagerBase mManager,String filePath,DownloadCallback dlCB, String hardcfg, List<FileFilter> filters) {
	  Logger.d(LOG_TAG, LogPrefix.prefix()+"filePath="+filePath);
	  fileKind=FILE_KIND_DEFAULT;
	  downloadCallback = dlCB;
	  if(filePath.endsWith("NLP")||filePath.endsWith("nlp"))
	  {
		  Logger.d(LOG_TAG, LogPrefix.prefix()+"newLand download--0");
		  fileKind=FILE_KIND_NLP;
	  }
	  byte[] rawFileData = readFileBytes(filePath);
	  int length = rawFileData.length;
	  if (length == 1) {
		  Logger.d(LOG_TAG, LogPrefix.prefix() + "downLoad FileNotFoundException");
		  switch (rawFileData[0]) {
		  case 0x01: // file not found
			  new Thread() {
				  @Override
				  public void run() {
					  if (downloadCallback != null)
						  downloadCallback.onDownloadError(ERR_FILE_NOT_FOUND);
				  }
			  }.start();
			  break;
		  case 0x02: // file could not be read
			  new Thread() {
				  @Override
				  public void run() {
					  if (downloadCallback != null)
						  downloadCallback.onDownloadError(ERR_FILE_IO);
				  }
			  }.start();
			  break;
		  default:
			  break;
		  }
	  } else if(length<16){
		  Logger.e(LOG_TAG, LogPrefix.prefix()+"fileLen<16, no surport this file");			  
		  new Thread() {
			  @Override
			  public void run() {
				  if (downloadCallback != null)
					  downloadCallback.onDownloadError(ERR_INVALID_FILE);
			  }
		  }.start();
	  }else{
		  byte[] file = chooseFileBytes(rawFileData, hardcfg, filters);
		  if (file.length == 1 && file[0]==0x01) {
			  Logger.e(LOG_TAG, LogPrefix.prefix()+"NOT_FIND_MATCH_FILE");			  
			  new Thread() {
				  @Override
				  public void run() {
					  if (downloadCallback != null)
						  downloadCallback.onDownloadError(ERR_NO_MATCHING_FILE);
				  }
			  }.start();
		  }else {
			  sendFileData(mManager,file,dlCB);
		  }
	  }
}

/**
 * Sends data as one typed segment: 0x50 plus a type byte, a reply with the device's CRC and frame
 * number, a 0x06 + CRC + size command answered by 0x06, then the frame stream. Returns 0 when
 * every frame was walked and -1 after posting an error.
 */
private int sendFileSegment(final CommunicationManagerBase mManager,byte[] sendData,int type,int size){
	Logger.d(LOG_TAG, LogPrefix.prefix()+"begin,type="+type);
	int ret = 0;
	recvLength=0;
	//init receive data array 0
	for(int i=0;i<recvBuffer.length;i++)
		recvBuffer[i]=0;
	sendBuffer.clear();
	sendBuffer.add((byte)0x50);
	// Type byte per kind; the NLP kind and TYPE_NO_SUPPORT share 0x4E, and any other value, such
	// as -1 from a failed decode, ends with ERR_INVALID_FILE before the link is used.
	if(type==TYPE_CTRL){
		sendBuffer.add((byte)0x43);
	}
	else if(type==TYPE_USER){
		sendBuffer.add((byte)0x55);
	}
	else if(type==TYPE_PARA){
		sendBuffer.add((byte)0x50);
	}else if(type==TYPE_FONT){
		sendBuffer.add((byte)0x44);
	}else if(type==TYPE_USCFG){
		sendBuffer.add((byte)0x47);
	}else if(type==TYPE_DBCFG){
		sendBuffer.add((byte)0x48);
	}
	else if(type==TYPE_PMPT){
		sendBuffer.add((byte)0x4f);
	}
	else if(type==TYPE_BTFW){
		sendBuffer.add((byte)0x51);
	}
	else if(type==TYPE_GM){
		sendBuffer.add((byte)0x49);
	}
	else if (type==TYPE_NEW_LAND){
		sendBuffer.add((byte)0x4E);
	}else if(type==TYPE_NO_SUPPORT){
		sendBuffer.add((byte)0x4E);
	}else{
		Logger.e(LOG_TAG, LogPrefix.prefix()+"no surport type");
		sendBuffer.clear();
		recvLength=0;
		new Thread() {
			@Override
			public void run() {
				if (downloadCallback != null)
					downloadCallback.onDownloadError(ERR_INVALID_FILE);
			}
		}.start();
		return -1;
	}
	mManager.exchangeData(sendBuffer, 3000, this);
	Logger.d(LOG_TAG, LogPrefix.prefix()+"mSendOkCondition block");
	boolean condition_1 = sendOkCondition.block(3000);
	sendOkCondition.close();	
	Logger.d(LOG_TAG, LogPrefix.prefix()+"mSendOkCondition close");
	if(condition_1&&(errorCode==0)){
		Logger.d(LOG_TAG, LogPrefix.prefix()+"mDataReadCondition block");
		boolean condition_2 = readCondition.block(10000);
		readCondition.close();
		Logger.d(LOG_TAG, LogPrefix.prefix()+"mDataReadCondition close");
		if(!condition_2){
			Logger.e(LOG_TAG, LogPrefix.prefix()+"read data timeout");
			sendBuffer.clear();
			recvLength=0;
			new Thread() {
				@Override
				public void run() {
					if (downloadCallback != null)
						downloadCallback.onDownloadError(ERR_PROTOCOL);
				}
			}.start();
			ret = -1;
		}else{
			// The reply must start with 0x50; bytes 1-2 are the device's CRC and bytes 3-4 a
			// big-endian frame number, 0xffff being read as 0.
			if(recvBuffer[0] != 0x50){
				Logger.d(LOG_TAG, LogPrefix.prefix()+"hand shake failed,tmprcv!=0x50");
				sendBuffer.clear();
				recvLength=0;
				new Thread() {
					@Override
					public void run() {
						if (downloadCallback != null)
							downloadCallback.onDownloadError(ERR_PROTOCOL);
					}
				}.start();
				ret = -1;
				return ret;
			}
			byte rcv_CRC16_hi= recvBuffer[1];
			byte rcv_CRC16_low= recvBuffer[2];
			int rcvFrameno = ((((int) recvBuffer[3]) * 256) & 0xff00) + (((int) recvBuffer[4]) & 0xff);
			if (rcvFrameno == 0xffff) {
				rcvFrameno = 0;
			}
			Logger.d(LOG_TAG, LogPrefix.prefix()+ " rcv_CRC16_hi = "+rcv_CRC16_hi+",rcv_CRC16_low="+rcv_CRC16_low+",rcvFrameno="+rcvFrameno);
			// on a mismatch the whole data is sent, otherwise sending resumes at rcvFrameno
			boolean crcMismatch = true;
			sendBuffer.clear();
			byte data[] = new byte[20];
			data[0]  = 0x06;
			Crc16 cCrc16 = new Crc16();
			// The CRC is over the whole sendData array; crcMismatch starts true and turns false
			// only when the device reported the same CRC, and then frames below rcvFrameno are
			// skipped.
			short cac_uns_CRC16 = cCrc16.calculate(sendData);
			byte cac_uns_CRC16_low = (byte) (cac_uns_CRC16 & 0xFF);
			byte cac_uns_CRC16_hi = (byte) ((cac_uns_CRC16>>8) & 0xFF);
			Logger.d(LOG_TAG, LogPrefix.prefix()+"data_CRC16 = "+ (cac_uns_CRC16&0xffff)+",data_CRC16_hi="+(cac_uns_CRC16_hi&0xff)+
					",data_CRC16_low="+(cac_uns_CRC16_low&0xff));
			if ((cac_uns_CRC16_hi == rcv_CRC16_hi) && (cac_uns_CRC16_low == rcv_CRC16_low))
			{
				crcMismatch=false;
			}
			data[1]  = cac_uns_CRC16_hi;
			data[2]  = cac_uns_CRC16_low;
			int totalframe = (size%FRAME_SIZE>0)?(size/FRAME_SIZE+1):(size/FRAME_SIZE);
			Logger.d(LOG_TAG, LogPrefix.prefix()+ " size = "+size+",totalframe="+totalframe+",rcvFrameno="+rcvFrameno);
			// Size as four big-endian bytes after 0x06 and the CRC, seven bytes in all; 5000 bytes
			// give 00 00 13 88.
			data[3]  = (byte) ((size>>24)&0xff);
			data[4]  = (byte) ((size>>16)&0xff);
			data[5]  = (byte) ((size>>8)&0xff);
			data[6]  = (byte) (size&0xff);
			for(int k=0;k<7;k++)
				sendBuffer.add(data[k]);
			mManager.exchangeData(sendBuffer, 3000, this);
			Logger.d(LOG_TAG, LogPrefix.prefix()+"mSendOkCondition block");
			boolean condition_3 = sendOkCondition.block(3000);
			sendOkCondition.close();	
			Logger.d(LOG_TAG, LogPrefix.prefix()+"mSendOkCondition close");
			if(condition_3&&(errorCode==0)){
				Logger.d(LOG_TAG, LogPrefix.prefix()+"mDataReadCondition block");
				boolean condition_4 = readCondition.block(10000);
				readCondition.close();
				Logger.d(LOG_TAG, LogPrefix.prefix()+"mDataReadCondition close");
				if(!condition_4){
					Logger.e(LOG_TAG, LogPrefix.prefix()+"read data timeout");
					sendBuffer.clear();
					recvLength=0;
					new Thread() {
						@Override
						public void run() {
							if (downloadCallback != null)
								downloadCallback.onDownloadError(ERR_PROTOCOL);
						}
					}.start();
					ret = -1;
					return ret;
				}else{
					byte tmprcv1 = recvBuffer[0];
					// Only the first reply byte is checked at this step.
					if(tmprcv1 != 0x06){
						Logger.d(LOG_TAG, LogPrefix.prefix()+"hand shake failed,tmprcv!=0x06");
						sendBuffer.clear();
						recvLength=0;
						new Thread() {
							@Override
							public void run() {
								if (downloadCallback != null)
									downloadCallback.onDownloadError(ERR_PROTOCOL);
							}
						}.start();
						ret = -1;
						return ret;
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
						Logger.d(LOG_TAG, LogPrefix.prefix()+"downLoad IOException");
						sendBuffer.clear();
						recvLength=0;
						new Thread() {
							@Override
							public void run() {
								if (downloadCallback != null)
									downloadCallback.onDownloadError(ERR_DOWNLOAD);
							}
						}.start();
						ret = -1;
						return ret;
					}
					byte[] h = new byte[BLOCK_SIZE];
					byte[] sendData_tmp = new byte[BLOCK_SIZE+4];
					int sendLeft = size;
					int realsize = 0;
					int i,k;
					int sendLen = 0;
					for(i=0;i<totalframe;i++){
						Logger.d(LOG_TAG, LogPrefix.prefix()+"totalFrame="+totalframe+",rcvFrameno="+
								rcvFrameno+",i="+i);
						// The flag is cleared before the suspend command is sent, and the single
						// code posted tells whether the device acknowledged it.
						for(int l = 0;l<FRAME_SIZE;l+=BLOCK_SIZE){
							if(suspendRequested){
								suspendRequested = false;
								final int suspendResult = (sendSuspendCommand(mManager)==0)?ERR_SUSPENDED:ERR_SUSPEND_FAILED;
								sendBuffer.clear();
								recvLength=0;
								new Thread() {
									@Override
									public void run() {
										if (downloadCallback != null)
											downloadCallback.onDownloadError(suspendResult);
									}
								}.start();
								return -1;
							}
							if(sendLeft > BLOCK_SIZE) 
								realsize = BLOCK_SIZE;
							else 
								realsize = sendLeft;
							Logger.d(LOG_TAG, LogPrefix.prefix()+" h=0,sendLen="+sendLen+",sendLeft="+sendLeft);
							for (k = 0; k < realsize; k++) {
								h[k] = sendData[k + sendLen];
							}
							sendLen += k;
							sendLeft = size - sendLen;
							// Skipped frames have consumed their bytes above, so sendLen stays in
							// step with i.
							if(!(crcMismatch||(i>=rcvFrameno)))
								continue;
							// Slots after the data ends hold no bytes and are not sent: for 5000
							// bytes frame 1 sends 904 bytes and skips its last three slots.
							if (realsize <= 0)
							{
								continue;
							}
							// Frame number as two big-endian bytes. sendLeft < 1 flags data that
							// ends exactly on a block: 5120 bytes end with a full 1024-byte block
							// in frame 1, flagged 0x01 because nothing is left.
							sendData_tmp[0] = (byte) (i / 256);
							sendData_tmp[1] = (byte) (i % 256);
							// 0x01 marks the last block of a frame or of the data
							if((l == 3 * BLOCK_SIZE) || (realsize < BLOCK_SIZE) || (sendLeft < 1)){
								sendData_tmp[2] = 0x01;
							}
							else {
								sendData_tmp[2] = 0x00;
							}
							sendData_tmp[3] = 0x00;
							System.arraycopy(h, 0, sendData_tmp, 4, realsize);
							sendBuffer.clear();
							for(k=0; k<realsize+4;k++)
								sendBuffer.add(sendData_tmp[k]);
							// Blocks here need only a confirmed send and follow each other with no
							// pause and no reply read.
							mManager.exchangeData(sendBuffer, sendTimeout, this);
							Logger.d(LOG_TAG, LogPrefix.prefix()+"mSendOkCondition block");
							boolean condition_5 = sendOkCondition.block(sendTimeout);
							sendOkCondition.close();	
							Logger.d(LOG_TAG, LogPrefix.prefix()+"mSendOkCondition close");
							if(condition_5&&(errorCode==0)){
								Logger.d(LOG_TAG, LogPrefix.prefix()+"mDownLoadCondition block");
							}else{
								Logger.d(LOG_TAG, LogPrefix.prefix()+"onSendOk not called,failed");
								sendBuffer.clear();
								recvLength=0;
								new Thread() {
									@Override
									public void run() {
										if (downloadCallback != null)
											downloadCallback.onDownloadError(ERR_DOWNLOAD);
									}
								}.start();
								ret = -1;
								return ret;
							}
						}
						if (crcMismatch || (i >= rcvFrameno)) {
							// Inside a container, frame i of the current sub-file is reported as i
							// + 1 + unsFramesSent out of unsTotalFrames: frame 0 of a second
							// sub-file after a 2-frame first one gives 3 of 5.
							if(unsFileFlag){
								progressIndex = i;
								progressTotal = unsFramesSent;
								final int progressCurrent = progressIndex+1+progressTotal;
								final int progressAll = unsTotalFrames;
								new Thread() {
									@Override
									public void run() {
										if (downloadCallback != null){
											downloadCallback.onDownloadProgress(progressCurrent, progressAll);
										}
									}
								}.start();
							}else{
								progressIndex = i;
								progressTotal = totalframe;
								final int progressCurrent = progressIndex+1;
								final int progressAll = progressTotal;
								new Thread() {
									@Override
									public void run() {
										if (downloadCallback != null){
											downloadCallback.onDownloadProgress(progressCurrent, progressAll);
										}
									}
								}.start();
							}
						} 

					}

					// ret is 0 when the frame loop ran to totalframe.
					if(i==totalframe){
						ret = 0;
					}else{
						ret = -1;
					}
				}
			}else{
				Logger.d(LOG_TAG, LogPrefix.prefix()+"onSendOk not called,failed");
				sendBuffer.clear();
				recvLength=0;
				new Thread() {
					@Override
					public void run() {
						if (downloadCallback != null)
							downloadCallback.onDownloadError(ERR_PROTOCOL);
					}
				}.start();
				ret = -1;
			}
		}
	}else{
		Logger.e(LOG_TAG, LogPrefix.prefix()+"onSendOk not called, failed");
		sendBuffer.clear();
		recvLength=0;
		new Thread() {
			@Override
			public void run() {
				if (downloadCallback != null)
					downloadCallback.onDownloadError(ERR_PROTOCOL);
			}
		}.start();
		ret = -1;
	}
	return ret;
}
/**
 * Sends FF FF FF FF 53 and expects a reply whose first byte is 0x06 and second is 'S' within 10000
 * ms; returns 0 on that reply and -1 on a failed send, a timeout or any other reply.
 */
private int sendSuspendCommand(final CommunicationManagerBase mManager){
	int ret=0;
	Logger.d(LOG_TAG, LogPrefix.prefix()+"download suspend");	
	byte [] command = new byte[20];
	command[0] = (byte)0xFF;
	command[1] = (byte)0xFF;
	command[2] = (byte)0xFF;
	command[3] = (byte)0xFF;
	command[4] = (byte)0x53;
	sendBuffer.clear();
	for(int i=0;i<5;i++)
		sendBuffer.add(command[i]);
	recvLength=0;
	for(int i=0;i<recvBuffer.length;i++)
		recvBuffer[i]=0;
	mManager.exchangeData(sendBuffer, 3000, this);
	Logger.d(LOG_TAG, LogPrefix.prefix()+"mSendOkCondition block");
	boolean condition_1 = sendOkCondition.block(3000);
	sendOkCondition.close();	
	Logger.d(LOG_TAG, LogPrefix.prefix()+"mSendOkCondition close");
	if(condition_1&&(errorCode==0)){
		Logger.d(LOG_TAG, LogPrefix.prefix()+"mDataReadCondition block");
		boolean condition_2 = readCondition.block(10000);
		readCondition.close();
		Logger.d(LOG_TAG, LogPrefix.prefix()+"mDataReadCondition close");
		if(!condition_2){
			Logger.e(LOG_TAG, LogPrefix.prefix()+"read data timeout");
			sendBuffer.clear();
			recvLength=0;
			ret = -1;
		}else{
			if(recvBuffer[0] != 0x06||recvBuffer[1] != 'S'){
				Logger.e(LOG_TAG, LogPrefix.prefix()+"downloadRcvData[0]!=0x06||downloadRcvData[1]!='S'");
				ret = -1;
			}
		}
	}else{
		ret = -1;
		Logger.d(LOG_TAG, LogPrefix.prefix()+"onSendOk not called, failed");
		sendBuffer.clear();
		recvLength=0;
	}
	return ret;
}

/**
 * Returns the whole file, or a one-byte marker on failure: 0x01 when the file cannot be opened,
 * 0x02 for any read or close error or when fewer bytes than available() were read. Callers must
 * test for length 1 before treating the result as data.
 */
private byte[] readFileBytes(String filePath){
	Logger.d(LOG_TAG, LogPrefix.prefix()+"filePath="+filePath);
	byte[] navieByteArray = null;
	FileInputStream is;
	try {
		is = new FileInputStream(filePath);
	} catch (FileNotFoundException e2) {
		e2.printStackTrace();
		Logger.d(LOG_TAG, LogPrefix.prefix()+"downLoad FileNotFoundException--1");
		navieByteArray = new byte[] { (byte) 0x01 }; // 0x01:file not found
		return navieByteArray;
	}
	int readLen=0;
	int fileLen=0;
	try {
		// available() is taken as the file size and a single read must fill that array.
		fileLen = is.available();
	} catch (IOException e2) {
		e2.printStackTrace();
		Logger.d(LOG_TAG, LogPrefix.prefix()+"downLoad IOException--1");
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		navieByteArray = new byte[] { (byte) 0x02 }; // 0x02:file could not be read
		return navieByteArray;
	}
	byte[] rawFileData_tmp = new byte[fileLen];
	try {
		readLen = is.read(rawFileData_tmp);
	} catch (IOException e1) {
		e1.printStackTrace();
		Logger.e(LOG_TAG, LogPrefix.prefix()+"is.read failed--IOException--");
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		navieByteArray = new byte[] { (byte) 0x02 }; // 0x02:file could not be read
		return navieByteArray;
	}
	if(readLen!=fileLen){
		Logger.e(LOG_TAG, LogPrefix.prefix()+" file size!=readLen,size="+fileLen
				+",readLen="+readLen);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		navieByteArray = new byte[] { (byte) 0x02 };// 0x02:file could not be read
		return navieByteArray;
	}
	try {
		is.close();
	} catch (IOException e2) {
		e2.printStackTrace();
		Logger.e(LOG_TAG, LogPrefix.prefix()+" is.close() failed--IOException--");
		navieByteArray = new byte[] { (byte) 0x02 };// 0x02:file could not be read
		return navieByteArray;
	}
	return rawFileData_tmp;
}
/**
 * Shared exit for the container checks in sendFileData: resets the send state and posts
 * ERR_INVALID_FILE from a new thread.
 */
private void notifyInvalidFile(){
	sendBuffer.clear();
	recvLength=0;
	new Thread() {
		@Override
		public void run() {
			if (downloadCallback != null)
				downloadCallback.onDownloadError(ERR_INVALID_FILE);
		}
	}.start();
}
/**
 * Builds a smaller UNS container holding only the sub-files whose name field equals the wanted
 * configuration: copies the 128-byte header, appends matching 32-byte entries and their data,
 * rebases the offsets and rewrites count and CRC. Returns the one-byte array 0x01 when the input
 * is malformed, the config is not accepted or nothing matches.
 */
private byte[] extractHardcfgFiles(byte[] rawFileData, String config){
	Logger.log(LOG_TAG, LogPrefix.prefix()+"config="+config);
	int size = rawFileData.length;
	byte[] newFileData = null;
	int fileNum=0;
	int subHeadsLen = 0;
	int allfilesize=0;
	int subFilesLen=0;
	int i=0;
	int j=0;
	int k=0;
	if(size < 128){
		Logger.log(LOG_TAG, LogPrefix.prefix()+"the file head is incomplete");
		newFileData = new byte[] { (byte) 0x01 };
		return newFileData;
	}
	// Sub-file count from bytes 18-19, low byte first, same layout as sendFileData reads.
	fileNum = ((rawFileData[19]&0xff&0xff)<<8)|(rawFileData[18]&0xff);
	Logger.log(LOG_TAG, LogPrefix.prefix()+"readLen="+size+",fileNum2="+fileNum);
	if(128 + 32*fileNum > size){
		Logger.log(LOG_TAG, LogPrefix.prefix()+"the sub file table is out of range");
		newFileData = new byte[] { (byte) 0x01 };
		return newFileData;
	}
	newFileData = new byte[size];
	byte[] subFileData = new byte[size];
	System.arraycopy(rawFileData, 0, newFileData, 0, 128);
	String strFileName = null;
	String strcfg = null;
	int cfgLen = 0;
	// A config containing H1S1 or H2S2 compares 4 name bytes; one containing H3S3 needs at least 7
	// characters and compares 3 bytes against the text from index 5, padded with a space when
	// shorter, so H3S3*AB is matched against "AB ".
	if(config.contains("H1S1")){
		strcfg = "H1S1";
		cfgLen = strcfg.length();
	}else if(config.contains("H2S2")){
		strcfg = "H2S2";
		cfgLen = strcfg.length();
	}else if(config.contains("H3S3")){
		if(config.length()<7){
			Logger.log(LOG_TAG, LogPrefix.prefix()+"the parameter config is illegal--config.length()<7");
			newFileData = new byte[] { (byte) 0x01 };
			return newFileData;
		}
		strcfg = config.substring(5);
		cfgLen = 3;
		if(strcfg.length() < 3)
			strcfg += " ";
	}else{
		Logger.log(LOG_TAG, LogPrefix.prefix()+"the parameter config is illegal");
		newFileData = new byte[] { (byte) 0x01 };
		return newFileData;
	}
	Logger.log(LOG_TAG, LogPrefix.prefix()+"strcfg="+strcfg);
	int addr=0;
	int singleFileLen=0;
	int tmpAddr1=0;
	int tmpAddr2=0;
	int tmpAddr3=0;
	byte[] fileName = new byte[cfgLen];
	for(i=0;i<fileNum;i++){
		int subFileHead = 128+32*i;// begin for subfile
		Logger.log(LOG_TAG, LogPrefix.prefix()+"subFileHead="+subFileHead);
		tmpAddr3=rawFileData[subFileHead+3]&0xff&0xff;
		tmpAddr2=rawFileData[subFileHead+2]&0xff;
		tmpAddr1=rawFileData[subFileHead+1]&0xff;
		tmpAddr2=(tmpAddr3<<8)|tmpAddr2;
		tmpAddr2=(tmpAddr2<<8)|tmpAddr1;
		addr=(tmpAddr2<<8)|(rawFileData[subFileHead]&0xff);
		Logger.log(LOG_TAG, LogPrefix.prefix()+"addr="+addr);
		tmpAddr3=rawFileData[subFileHead+7]&0xff&0xff;
		tmpAddr2=rawFileData[subFileHead+6]&0xff;
		tmpAddr1=rawFileData[subFileHead+5]&0xff;
		tmpAddr2=(tmpAddr3<<8)|tmpAddr2;
		tmpAddr2=(tmpAddr2<<8)|tmpAddr1;
		singleFileLen=(tmpAddr2<<8)|(rawFileData[subFileHead+4]&0xff);
		Logger.log(LOG_TAG, LogPrefix.prefix()+"singleFileLen="+singleFileLen);
		// The name is read 5 bytes into the sub-file only when config is exactly H1S1 or H2S2; any
		// other accepted config, including longer ones containing those, reads at 48.
		int nameOffset = ((config.compareTo("H1S1")==0)||(config.compareTo("H2S2")==0)) ? 5 : 48;
		// Offset and length must lie in the input and the name bytes must fit before its end;
		// written as subtractions so the sums cannot overflow.
		if(addr < 0 || singleFileLen < 0 || addr > size - singleFileLen || addr > size - nameOffset - cfgLen){
			Logger.log(LOG_TAG, LogPrefix.prefix()+"the sub file is out of range");
			newFileData = new byte[] { (byte) 0x01 };
			return newFileData;
		}
		if(!((config.compareTo("H1S1")==0)||(config.compareTo("H2S2")==0)))
			System.arraycopy(rawFileData,addr+48,fileName,0,cfgLen);
		else
			System.arraycopy(rawFileData,addr+5,fileName,0,cfgLen);
		try {
			strFileName = new String(fileName,"UTF-8");
			Logger.log(LOG_TAG, LogPrefix.prefix()+"strFileName="+strFileName+".");
			if((strFileName.compareTo(strcfg)) == 0){
				// newFileData has the input's size, so a match must fit after the header, the
				// entries written so far plus its own 32 bytes, and the data gathered so far.
				if(singleFileLen > size - 128 - subHeadsLen - 32 - subFilesLen){
					Logger.log(LOG_TAG, LogPrefix.prefix()+"the chosen sub files are out of range");
					newFileData = new byte[] { (byte) 0x01 };
					return newFileData;
				}
				System.arraycopy(rawFileData,subFileHead,newFileData,128+subHeadsLen,32);
				// the first 4 bytes of the copied head hold the sub file offset in the data area
				byte[] subHeadAddr = new byte[4];
				for(k=0;k<4;k++){
					// The offset is written little-endian relative to the start of the data area:
					// the first match gets 0, the second the first match's length.
					subHeadAddr[k] = (byte) (subFilesLen>>k*8&0xff);
					newFileData[128+subHeadsLen] = subHeadAddr[k];
					subHeadsLen++;
				}
				// The 4 bytes above plus 28 here advance by one full 32-byte entry.
				subHeadsLen += 28;
				System.arraycopy(rawFileData,addr,subFileData,subFilesLen,singleFileLen);
				subFilesLen += singleFileLen;
				j+=1;
			}
		}catch (UnsupportedEncodingException e) {
			Logger.log(LOG_TAG, LogPrefix.prefix()+"get hardconfig UnsupportedEncodingException");
			e.printStackTrace();
		}
	}
	int subFileNum=0;
	subFileNum = j;
	if(subFileNum < 1){
		Logger.log(LOG_TAG, LogPrefix.prefix()+"not find bin files");
		newFileData = new byte[] { (byte) 0x01 };
		return newFileData;
	}
	else{
		newFileData[18] = (byte) (subFileNum&0xff);
		newFileData[19] = (byte) ((subFileNum>>8)&0xff);
		Logger.log(LOG_TAG, LogPrefix.prefix()+"subFileNum="+subFileNum+",newFileData[18]="
				+newFileData[18]+",newFileData[19]="+newFileData[19]);
	}
	// The gathered data goes right after the last entry, so its start depends on how many entries
	// matched.
	System.arraycopy(subFileData,0,newFileData,128+subHeadsLen,subFilesLen);
	allfilesize = 128+subHeadsLen+subFilesLen;
	Logger.log(LOG_TAG, LogPrefix.prefix()+"subFilesLen="+subFilesLen);
	for(j=0;j<subFileNum;j++){
		int subFileHead = 128+32*j;// begin for subfile
		tmpAddr3=newFileData[subFileHead+3]&0xff&0xff;
		tmpAddr2=newFileData[subFileHead+2]&0xff;
		tmpAddr1=newFileData[subFileHead+1]&0xff;
		tmpAddr2=(tmpAddr3<<8)|tmpAddr2;
		tmpAddr2=(tmpAddr2<<8)|tmpAddr1;
		addr=(tmpAddr2<<8)|(newFileData[subFileHead]&0xff);
		tmpAddr3=newFileData[subFileHead+7]&0xff&0xff;
		tmpAddr2=newFileData[subFileHead+6]&0xff;
		tmpAddr1=newFileData[subFileHead+5]&0xff;
		tmpAddr2=(tmpAddr3<<8)|tmpAddr2;
		tmpAddr2=(tmpAddr2<<8)|tmpAddr1;
		singleFileLen=(tmpAddr2<<8)|(newFileData[subFileHead+4]&0xff);
		// Rebasing adds the header and entry sizes: matches of 1000 and 2000 bytes sit at 0 and
		// 1000 in the data area and become 192 and 1192, since 128 + 32 * 2 = 192; lengths stay as
		// copied.
		int newAddr = addr+128+32*subFileNum;
		Logger.log(LOG_TAG, LogPrefix.prefix()+"addr="+newAddr+",subfileLen="+singleFileLen);
		newFileData[subFileHead+3] = (byte) ((newAddr>>24)&0xff);
		newFileData[subFileHead+2] = (byte) ((newAddr>>16)&0xff);
		newFileData[subFileHead+1] = (byte) ((newAddr>>8)&0xff);
		newFileData[subFileHead] = (byte) (newAddr&0xff);
	}
	// get the crc
	byte[] uns_crc = new byte[allfilesize-18];
	// CRC over byte 18 to the new end, stored low byte at 16 and high at 17, the same layout
	// sendFileData checks before sending.
	System.arraycopy(newFileData,18,uns_crc,0,allfilesize-18);
	Crc16 crc16 = new Crc16();
	short cac_uns_CRC16 = crc16.calculate(uns_crc);
	newFileData[16] = (byte) (cac_uns_CRC16&0xFF);
	newFileData[17] = (byte) ((cac_uns_CRC16>>8)&0xFF);
	byte[] newFile = new byte[allfilesize];
	System.arraycopy(newFileData,0,newFile,0,allfilesize);
	return newFile;
}

/**
 * filters take precedence over config; with neither, the input is returned unchanged.
 */
private byte[] chooseFileBytes(byte[] rawFileData, String config, List<FileFilter> filters) {
	byte[] resultFile = null;
	if(filters != null) {
	    resultFile = filterUnsFile(rawFileData,filters);
	}else if(config != null){
		resultFile = extractHardcfgFiles(rawFileData,config);
	}else {
		resultFile = rawFileData;
	}
	
	
	return resultFile;
}

/**
 * Uses unsUtil to check the container, then lets each filter add the indexes of matching sub-files
 * to one rule-index handle, so the result is the union over all filters. The new container is
 * built in two calls, the first with a null buffer returning the needed length and the second
 * filling an array of that length, and the handle is released afterwards. Any failure leaves the
 * one-byte 0x01 result.
 */
private byte[] filterUnsFile(byte[] rawFileData,List<FileFilter> filters) {
	byte[] resultFile = {(byte) 0x01};
	byte [] rsnewFileData;
	unsUtil mUnstUtil =new unsUtil();
	int nLength = rawFileData.length;
	int returnCode=mUnstUtil.unsUtil_CheckValid(rawFileData,nLength);
	//is it an UNS file
	if(returnCode==result.SUCCESS_UNS_FILE)
	{
		// Zero or fewer sub-files leave the 0x01 result.
		int iSubFileNum_tmp=mUnstUtil.unsUtil_GetSubFileCount(rawFileData,nLength);
		if(iSubFileNum_tmp > 0)
		{
			// 0 means no sub-file picked yet; the value returned by each add call replaces it, so
			// it is passed through every select call in turn.
			long oUNSFileRuleIndexSet = 0;
			for (FileFilter filter: filters) {
				Logger.d(LOG_TAG, LogPrefix.prefix()+",filter="+filter);
				FileFilter.FilterType filterType=filter.getFilterType();
				switch (filterType){
				case LD_PlatformFilterType_COMMON:
					oUNSFileRuleIndexSet = selectByVersion(rawFileData,filter,iSubFileNum_tmp,oUNSFileRuleIndexSet,mUnstUtil);
					break;
			    case LD_PlatformFilterType_M3X:
			    	oUNSFileRuleIndexSet = selectByM3XVersion(rawFileData,filter,iSubFileNum_tmp,oUNSFileRuleIndexSet,mUnstUtil);
					break;
				default:
					Logger.e(LOG_TAG, LogPrefix.prefix()+"Unknown filterType of "+filterType);
				}
			}
			if (0 != oUNSFileRuleIndexSet)
			{
				int nNewUnsFileLen = 0;
				// The length returned by the first call sizes the array filled by the second; a
				// length of 0 or less keeps the 0x01 result.
				nNewUnsFileLen=mUnstUtil.unsUtil_CreateNewUNSFileFromOtherOne(rawFileData,nLength,null,nNewUnsFileLen, oUNSFileRuleIndexSet);
				if (nNewUnsFileLen > 0)
				{
					rsnewFileData = new byte[nNewUnsFileLen];
					mUnstUtil.unsUtil_CreateNewUNSFileFromOtherOne(rawFileData,nLength,rsnewFileData,nNewUnsFileLen, oUNSFileRuleIndexSet);
					resultFile = rsnewFileData;
				}
				// The handle is released only when at least one sub-file was picked, since
				// otherwise it is still 0.
				mUnstUtil.unsUtil_UNSFileRuleIndexSetRelease(oUNSFileRuleIndexSet);
			}else {
				Logger.e(LOG_TAG, LogPrefix.prefix()+"no file is picked");
			}
		}else{
			Logger.e(LOG_TAG, LogPrefix.prefix()+"UNS file has "+iSubFileNum_tmp+" files");
		}
	}else{
		Logger.e(LOG_TAG, LogPrefix.prefix()+"UNS file has a bad CRC");
	}
	return resultFile;
}

/**
 * Asks unsUtil for each sub-file's version info by index and adds the index when the filter
 * matches; the set passed in is extended and returned, so calls for several filters build one set.
 */
protected long selectByVersion(byte[] rawFileData, FileFilter filter, int subFileNum_tmp,long unsFileRuleIndexSet,unsUtil mUnstUtil) {
	int i;
	for( i = 0; i < subFileNum_tmp; i++ ) {
		if (filter.matches(mUnstUtil.unsUtil_GetSubFileVersionInfo(rawFileData, rawFileData.length,i))) {
			unsFileRuleIndexSet = mUnstUtil.unsUtil_UNSFileRuleIndexSetAdd(unsFileRuleIndexSet,i);
		}
	}
	return unsFileRuleIndexSet;
}
/**
 * Same as selectByVersion but matched against the M3X version info of each sub-file.
 */
protected long selectByM3XVersion(byte[] rawFileData, FileFilter filter, int subFileNum_tmp,long unsFileRuleIndexSet,unsUtil mUnstUtil) {
	int i;
	for( i = 0; i < subFileNum_tmp; i++ ) {
		if (filter.matches(mUnstUtil.unsUtil_GetSubM3XFileVersionInfo(rawFileData, rawFileData.length,i))) {
			unsFileRuleIndexSet = mUnstUtil.unsUtil_UNSFileRuleIndexSetAdd(unsFileRuleIndexSet,i);
		}
	}
	return unsFileRuleIndexSet;
}
/**
 * Quits the looper so ReceiveThread returns from Looper.loop and ends, then drops both references;
 * callbacks arriving afterwards find a null handler and are ignored. A second call does nothing
 * because notifyHandler is already null.
 */
private void releaseHandler(){
	if(notifyHandler!=null){
		Looper looper = notifyHandler.getLooper();
		notifyHandler.removeMessages(0);
		looper.quit();
		
		notifyHandler = null;
		receiveThread = null;
	}
}
/**
 * Runs on the manager's thread and only posts MSG_SEND_OK; the looper opens sendOkCondition.
 */
@Override
public void onSendOK() {
	Logger.d(LOG_TAG, "onSendOK");
	if (notifyHandler != null) {
		notifyHandler.obtainMessage(MSG_SEND_OK, -1, -1, null).sendToTarget();
	}
}

@Override
public void onProgress(byte[] data) {
}

/**
 * Copies the packet before posting so the message keeps its own bytes even if the caller's array
 * changes later; the looper then copies them into recvBuffer.
 */
@Override
public void onReceive(byte[] received) {
	Logger.d(LOG_TAG, "onReceive-data=" +LogPrefix.bytesToString(received,true));
	byte[] softcpyrcv = new byte[received.length];
	for(int i=0;i<softcpyrcv.length;i++){
		softcpyrcv[i]=received[i];
	}
	if (notifyHandler != null) {
		notifyHandler.obtainMessage(MSG_RECEIVE_DATA, softcpyrcv.length, -1, softcpyrcv).sendToTarget();
	}
}

/**
 * Only logged; the waits in the download methods end through their own ConditionVariable timeouts.
 */
@Override
public void onTimeout() {
	Logger.d(LOG_TAG, "onTimeout");		
}

/**
 * Posts the code as arg1; the looper stores it in errorCode and opens sendOkCondition so a waiting
 * send check wakes and fails. A wait for a reply is not woken by an error.
 */
@Override
public void onError(int code, String msg) {
	Logger.d(LOG_TAG, "onError-code="+code+",msg="+msg);
	if (notifyHandler != null) {
		notifyHandler.obtainMessage(MSG_ERROR, code, -1, null).sendToTarget();
	}
}

@Override
public void onHealthDataChange(byte[] healthData) {
}
/**
 * Owns the looper on which every manager callback is handled in order; the entry points block on
 * handlerReady until notifyHandler exists.
 */
private class ReceiveThread extends Thread{
	private final ConditionVariable handlerReady = new ConditionVariable();
	@Override
	public void run() {
		Looper.prepare();			
		// The no-argument Handler binds to the looper prepared just above, so handleMessage runs
		// on this thread.
		notifyHandler = new Handler(){
			@Override 
			public void handleMessage(Message msg) {
				Logger.d(LOG_TAG, "NotifyEventHandler--handle event=:" + (msg.what));
				switch(msg.what){
				case MSG_SEND_OK:{
					Logger.d(LOG_TAG, "NotifyEventHandler--send ok");
					sendOkCondition.open();
					break;
				}	
				case MSG_RECEIVE_DATA:{
					Logger.d(LOG_TAG, "NotifyEventHandler--received data, len=:"+msg.arg1);
					byte[] tmprcv = (byte[]) msg.obj;
					// The packet replaces the start of recvBuffer; bytes past its length keep the
					// zeroes written before the command was sent.
					for(int i=0;i<tmprcv.length;i++){
						recvBuffer[i] = tmprcv[i];
					}
					recvLength  = msg.arg1;
					readCondition.open();
					break;
				}					
				case MSG_ERROR:{
					Logger.d(LOG_TAG, "NotifyEventHandler--error happen,errorCode="+msg.arg1);
					errorCode = msg.arg1;
					sendOkCondition.open();
					break;
				}
				}
			}
		};
		// Opened after notifyHandler is assigned and before loop starts, so the waiting entry
		// point sees a non-null handler.
		handlerReady.open();
		Looper.loop();
	}
}
}
