package com.landicorp.bluetooth.comm.api;

import android.annotation.SuppressLint;
import android.os.ConditionVariable;
import com.landicorp.log.LogPrefix;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Runs file downloads over the connection. downloadFileData waits on downloadCondition and then
 * reads downloadState, so downloadState must be set before the condition is opened.
 */
@SuppressLint("DefaultLocale") public class BluetoothCommManager extends CommunicationManagerBase
{
	public static final int CHANNEL_0 = 0x00;

	public static final int STATE_IDLE = 0x00;
	public static final int STATE_CONNECTED2 = 0x02;
	public static final String EXTRA_PAIRING_VARIANT="android.bluetooth.device.extra.PAIRING_VARIANT";
    private boolean connected=false;
    private boolean autoReconnect=false;
    private boolean downloadIdle = true;	//Download channel is idle
    private int downloadMode;
    
    private List<Byte>   downloadBuffer;
    private ConditionVariable downloadCondition;
    private byte[] receiveBuffer2;
	private int downloadLength;

    private boolean downloading;					
    private boolean awaitingReply;
   
    private DownloadCallback downloadCallback;
    private DownloadCallback downloadCallback2;
    private int totalFrames;	//Total number of frames to be sent
    /**
     * Counts the frames of UNS entries already sent. It grows by each entry's frame count only
     * after its sendFile returns 0.
     */
    private int baseFrame;	

   
    private boolean downloadAborted;
    
    /**
     * These are the bytes of the closing request, sent after every file has gone out. Completion
     * is reported only if the reply leaves downloadState at DOWNLOAD_SEND_OK.
     */
    private byte[] downloadHeader;	
    
    /**
     * After each wait on downloadCondition, only DOWNLOAD_SEND_OK lets the download go on. Every
     * other value ends it.
     */
    private enum DownloadState
    {
    	DOWNLOAD_START,
    	DOWNLOAD_END,
    	DOWNLOAD_SEND_OK,
    	DOWNLOAD_RECEIVE,
    	DOWNLOAD_TIMEOUT,
    	DOWNLOAD_ERROR
    } 
   
    private DownloadState downloadState;
    
	
   
    private enum FrameState
    {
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

	private enum ConnectState
	{
		NOTSTART,
		START,
		FINISHED
	}
	
	
   
    /**
     * Ends a download whose package failed validation. State is reset before the callback thread
     * starts, so a callback that begins a new download finds the channel idle. The log text is the
     * same whatever errorCode is.
     */
    private void rejectDownload(final int errorCode)
    {
    	Logger.e("BluetoothCommManager", LogPrefix.getPrefix() + "uns file header invalid");
    	downloadBuffer.clear();
    	downloading = false;
    	awaitingReply = false;
    	downloadLength = 0;
    	downloadIdle = true;
    	downloadState = DownloadState.DOWNLOAD_END;
    	// The error goes to downloadCallback on its own thread, so the caller returns without
    	// running the callback.
    	new Thread() {
    		@Override
    		public void run()
    		{
    			if (downloadCallback != null)
    			{
    				downloadCallback.onDownloadError(errorCode);
    			}
    		}
    	}.start();
    }
    
    /**
     * Downloads one file, or each file packed in a UNS container, after a 0x70 request carrying
     * the CRC16. It then sends downloadHeader to close the transfer. Callbacks always run on
     * separate threads. On success closeResource is called as well.
     */
    private void downloadFileData(byte[] fileData,DownloadCallback callback)
    {
    	// Stored before the connection check, so the not-connected error (-6) can be reported
    	// without replacing downloadCallback, which may still belong to an earlier download.
    	downloadCallback2 = callback;
    	
    	
    	if (!connected)
		{
			Logger.e("BluetoothCommManager", LogPrefix.getPrefix() + " Device is not open");
			downloadBuffer.clear();
			downloading = false;
			awaitingReply = false;
			downloadLength = 0;
			downloadIdle = true;
	    	downloadState = DownloadState.DOWNLOAD_END;
	    	new Thread() {
				@Override
				public void run()
				{
					if (downloadCallback2 != null)
					{
						downloadCallback2.onDownloadError(-6);
					}
				}
			}.start();
			return;
		}
    	
    	
    	
    	// downloadCallback is replaced only once the connection check has passed.
    	downloadCallback = callback;
		
    	
    	downloading = true;
    	downloadState = DownloadState.DOWNLOAD_START;
    	
    	downloadIdle = false;
    	awaitingReply = false;
    	downloadLength = 0;
    	// Clears reply bytes left over from a previous exchange.
    	for(int i1 = 0;i1<receiveBuffer2.length;i1++){
    		receiveBuffer2[i1] = 0;
    	}
    	
    	
    	
    	int fileType = -1;
    	int length;
    	
    	byte[] fileTypeBuffer = new byte[16];
    	
    	
    	length = fileData.length;
    	
    	
    	// Mode 0 picks the type from the first 16 bytes. Mode 1 always uses type 50. Any other
    	// mode leaves -1, which takes the single-file path.
    	if (downloadMode == 0)
		{
			// A file shorter than 16 bytes leaves the rest of the buffer zero.
			for(int i = 0;i<16 && i<length;i++){
				fileTypeBuffer[i] = fileData[i];
			}
			
			
			try{
				String fileTypeString = new String(fileTypeBuffer,new String("UTF-8"));
				Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "fileTypeString="+fileTypeString);
				// The order of checks matters because contains() matches anywhere in the 16 bytes.
				// A tag holding both "PAR" and "LANDI-UNS" is taken as PARA, and "GM" is tried
				// last, so any earlier tag wins.
				if (fileTypeString.contains("CTRL"))
		    	{
		    		fileType = 0x00;
		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"file is CTRL file");
		    	}
		    	else if(fileTypeString.contains("USER"))
		    	{
		    		fileType = 0x01;
		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"file is USER file");
		    	}
		    	else if(fileTypeString.contains("PAR"))
		    	{
		    		fileType = 0x02;
		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"file is PARA file");
		    	}
		    	else if(fileTypeString.contains("LANDI-UNS"))//for uns file
		    	{
		    		fileType = 0x03;
		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"file is UNS file");
		    	}
		    	else if(fileTypeString.contains("FONT"))//for FONT file
		    	{
		    		fileType = 0x04;
		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"file is FONT file");
		    	}
		    	else if(fileTypeString.contains("USCFG"))//for USCFG file
		    	{
		    		fileType = 0x05;
		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"file is USCFG file");
		    	}
		    	else if(fileTypeString.contains("DBCFG"))//for DBCFG file
		    	{
		    		fileType = 0x06;
		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"file is DBCFG file");
		    	}
		    	else if(fileTypeString.contains("PMPT"))//for PROMPT file
		    	{
		    		fileType = 0x07;
		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"file is PROMPT file");
		    	}
		    	else if(fileTypeString.contains("BTFW"))//for BTFW file
		    	{
		    		fileType = 0x08;
		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"file is BTFW file");
		    	}
		    	else if(fileTypeString.contains("GM"))//for GM file
		    	{
		    		fileType = 0x09;
		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"file is GM file");
		    	}
		    	else
		    	{
		    		Logger.e("BluetoothCommManager", LogPrefix.getPrefix() +"no surport type, set type=NO_SUPPORT, then download it to mPOS directly");
		    		// An unknown tag is still downloaded, with type 51.
		    		fileType = 51;
		    	}
			}catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				Logger.e("BluetoothCommManager", LogPrefix.getPrefix() +"download:UnsupportedEncodingException");
				fileType = -1;
			}
		}
    	else if (downloadMode == 1)
		{
    		fileType = 50;
		}
			
		
    	
    	// i ends up as the count of files sent, and it must equal fileNum for the closing request
    	// to go out. It is also borrowed as the index of the CRC copy and reset before the second
    	// pass.
    	int i = 0;
    	int fileNum;
    	int singleFileTotalFrame = 0;
    	// UNS layout: bytes 0..15 hold the tag. Bytes 16..17 hold the CRC16, low byte first, over
    	// byte 18 to the end. Bytes 18..19 hold the entry count. From byte 128 there is one
    	// 32-byte directory entry per packed file.
    	if (fileType == 0x03)
    	{
    		// downloadAborted stays true on the UNS path and is cleared only on the single-file
    		// path.
    		downloadAborted = true;
    		// 20 bytes is the least needed to read the CRC and the entry count.
    		if (length < 20)
    		{
    			rejectDownload(-13);
    			return;
    		}
    		byte uns_CRC16_low = fileData[16];
    		byte uns_CRC16_hi = fileData[17];
    		// number of packed files, little-endian in bytes 18..19
    		fileNum = ((int)fileData[19]*256 & 0xff00) + ((int)fileData[18] & 0xff);
    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "rawFileData[16]="+fileData[16]+",rawFileData[17]="+fileData[17]+",rawFileData[18]="+fileData[18]+",rawFileData[19]="+fileData[19]);
    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "((int)rawFileData[18])&0xff="+((int)fileData[18]&0xff));
    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "fileNum="+fileNum);

        	Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "uns_CRC16_hi="+uns_CRC16_hi+",uns_CRC16_low="+uns_CRC16_low);
    		// The CRC covers the count, the directory and the packed files, but not the tag or the
    		// CRC bytes themselves.
    		byte[] uns_download_data = new byte[length - 16 - 2];
    		for(i = 16+2;i<length;i++){
    			uns_download_data[i-(16+2)] = fileData[i];
    		}
    		Crc16 uns_crc = new Crc16();
	
    		short cac_uns_CRC16 = uns_crc.calculate(uns_download_data);
    		byte cac_uns_CRC16_low = (byte)(cac_uns_CRC16&0xff);
    		byte cac_uns_CRC16_hi = (byte)((cac_uns_CRC16>>8)&0xff);
    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "cac_uns_CRC16_hi="+((int)cac_uns_CRC16_hi&0xff)+",cac_uns_CRC16_low="+((int)cac_uns_CRC16_low&0xff)+",cac_uns_CRC16="+((int)cac_uns_CRC16&0xffff));
    		// Compared byte by byte because calculate returns a signed short.
    		if ((cac_uns_CRC16_low != uns_CRC16_low)||(cac_uns_CRC16_hi != uns_CRC16_hi))
    		{
    			Logger.e("BluetoothCommManager", LogPrefix.getPrefix() + "uns CRC wrong");
        		downloadBuffer.clear();
        		downloading = false;
        		awaitingReply = false;
        		downloadLength = 0;
        		downloadIdle = true;
    	    	downloadState = DownloadState.DOWNLOAD_END;
    	    	new Thread() {
    	    		@Override
    	    		public void run() 
                    {
    	    			if (downloadCallback != null)
    					{
    	    				downloadCallback.onDownloadError(-13);
    					}
    	    		}
    	    	}.start();
    	    	
    	    	
    			return;
    		}
    		
    		int k = 0;
    		totalFrames = 0;
    		baseFrame = 0;
	    	// First pass: checks every directory entry and totals the frames before anything is
	    	// sent. A bad entry is then rejected while the device has received nothing.
	    	for(k = 0;k<fileNum;k++){
	    		// Entry k holds its offset at k*32+128..131 and its length at k*32+132..135, both
	    		// little-endian. For k=1 that is 160..163 and 164..167.
	    		if (k*32+135 >= length)
	    		{
	    			rejectDownload(-13);
	    			return;
	    		}
	    		int fileOffSet = 0;
				// Each byte is moved into place and masked, so a negative byte does not fill the
				// upper bits with ones.
				fileOffSet |= 0xff000000 & ((int)fileData[k*32+131]*256*256*256) ;
				fileOffSet |= 0xff0000 & ((int)fileData[k*32+130]*256*256) ;
				fileOffSet |= 0xff00 & ((int)fileData[k*32+129]*256) ;
				fileOffSet |= 0xff & ((int)fileData[k*32+128]);
				
    			int fileLen = 0;
    			fileLen |= 0xff000000 & ((int)fileData[k*32+135]*256*256*256) ;
    			fileLen |= 0xff0000 & ((int)fileData[k*32+134]*256*256) ;
    			fileLen |= 0xff00 & ((int)fileData[k*32+133]*256) ;
    			fileLen |= 0xff & ((int)fileData[k*32+132]);
    			Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",fileOffSet="+fileOffSet+",fileLen="+fileLen);
    			// fileLen must be at least 16 to read the entry's tag. Comparing against length -
    			// fileLen avoids the int overflow that fileOffSet + fileLen could hit.
    			if (fileOffSet < 0 || fileLen < 16 || fileOffSet > length - fileLen)
    			{
    				rejectDownload(-13);
    				return;
    			}
    			for (i = 0; i < 16; i++)
				{
					fileTypeBuffer[i] = fileData[i + fileOffSet];
				}
    			
    			try{
    				String fileTypeString = new String(fileTypeBuffer,new String("UTF-8"));
    				Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",fileTypeString="+fileTypeString);
    				// "LANDI-UNS" is not accepted here, so a UNS nested in a UNS is rejected with
    				// -2.
    				if (fileTypeString.contains("CTRL"))
    		    	{
			    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",file is CTRL file");
    		    	}
    		    	else if(fileTypeString.contains("USER"))
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",file is USER file");
    		    	}
    		    	else if(fileTypeString.contains("PAR"))
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",file is PARA file");
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",PARA file--fileLen="+fileLen);
    		    	}
    		    	else if(fileTypeString.contains("FONT"))//for FONT file
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",file is FONT file");
    		    	}
    		    	else if(fileTypeString.contains("USCFG"))//for USCFG file
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",file is USCFG file");
    		    	}
    		    	else if(fileTypeString.contains("DBCFG"))//for DBCFG file
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",file is DBCFG file");
    		    	}
    		    	else if(fileTypeString.contains("PMPT"))//for PROMPT file
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",file is PROMPT file");
    		    	}
    		    	else if(fileTypeString.contains("BTFW"))//for BTFW file
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",file is BTFW file");
    		    	}
    		    	else if(fileTypeString.contains("GM"))//for GM file
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",file is GM file");
    		    	}
    		    	else
    		    	{
    		    		Logger.e("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",no surport type--0");
    		    		downloadBuffer.clear();
    		    		downloading = false;
    		    		awaitingReply = false;
    		    		downloadLength = 0;
    		    		downloadIdle = true;
    		    		downloadState = DownloadState.DOWNLOAD_END;
    		    		
    		    		new Thread() {
    		    			@Override
    		    			public void run() 
    		                {
    		    				if (downloadCallback != null)
    		    				{
    		    					downloadCallback.onDownloadError(-2);
    		    				}
    		    			}
    		    		}.start();
    		    		return;
    		    	}
    			}catch (UnsupportedEncodingException e) {
    				e.printStackTrace();
    				Logger.e("BluetoothCommManager", LogPrefix.getPrefix() +"i=0,UnsupportedEncodingException--11");
    			}
    			
    			// Frames are 4096 bytes, rounded up. fileLen 10000 gives 3 frames, and 4096 gives
    			// 1.
    			singleFileTotalFrame = (fileLen + 4096 - 1)/4096;
    			
    			totalFrames += singleFileTotalFrame;
    			
    			Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",fileLen="+fileLen+",singleFileTotalFrame="+singleFileTotalFrame);
    		}
    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"AllFileTotalFrame="+totalFrames);
    		// announce the download: 0x70 followed by the CRC16 (high, low)
    		downloadBuffer.clear();
    		downloadBuffer.add((byte)0x70);
    		downloadBuffer.add(uns_CRC16_hi);
    		downloadBuffer.add(uns_CRC16_low);


    		// Set before the request goes out, so a reply is expected as soon as it can arrive.
    		awaitingReply = true;
    		downloadIdle = false;
    		
    		// exchangeDataInternal is given 1000 ms. The answer is then awaited on
    		// downloadCondition for up to 10 s.
    		if (exchangeDataInternal(downloadBuffer, 1000L) >= 0)
    		{
    			Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "mDownLoadCondition block");
    			downloadCondition.block(10000L);
    			// close() re-arms the condition, so the next block() waits instead of returning at
    			// once.
    			downloadCondition.close();
    			
    			Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "mDownLoadCondition close");
        		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"mDownloadState="+downloadState);
        		// If the 10 s wait ends with no reply, downloadState is still DOWNLOAD_START and
        		// the default branch ends the download.
        		switch (downloadState)
    			{
    				case DOWNLOAD_SEND_OK:
    					break;
    				
    				case DOWNLOAD_TIMEOUT:
    					Logger.e("BluetoothCommManager", LogPrefix.getPrefix() + "DOWNLOAD_TIMEOUT");
    					downloadBuffer.clear();
    		    		downloading = false;
    		    		awaitingReply = false;
    		    		downloadLength = 0;
    		    		downloadIdle = true;
    		    		downloadState = DownloadState.DOWNLOAD_END;
    		    		return;
    		
    				case DOWNLOAD_ERROR:
    					Logger.e("BluetoothCommManager", LogPrefix.getPrefix() + "DOWNLOAD_ERROR");
    					downloadBuffer.clear();
    		    		downloading = false;
    		    		awaitingReply = false;
    		    		downloadLength = 0;
    		    		downloadIdle = true;
    		    		downloadState = DownloadState.DOWNLOAD_END;
    		    		
    					return;
    		
    				default:
    					Logger.e("BluetoothCommManager", LogPrefix.getPrefix() + "default--DOWNLOAD_ERROR");
    					downloadBuffer.clear();
    		    		downloading = false;
    		    		awaitingReply = false;
    		    		downloadLength = 0;
    		    		downloadIdle = true;
    		    		downloadState = DownloadState.DOWNLOAD_END;
    		    		
    					return;
    			}
    		}
    		else
        	{
        		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "downloadSendData failed");
        		downloadBuffer.clear();
        		downloading = false;
        		awaitingReply = false;
        		downloadLength = 0;
        		downloadIdle = true;
    	    	downloadState = DownloadState.DOWNLOAD_END;
    	    	
    	    	new Thread() {
	    			@Override
	    			public void run() 
	                {
	    				if (downloadCallback != null)
	    				{
	    					downloadCallback.onDownloadError(-3);
	    				}
	    			}
	    		}.start();
    	    	
    			return;
        	}
    		
    		// Second pass: the entries were checked above, so offsets and lengths are not checked
    		// again. A break leaves i below fileNum, which the check after the branches treats as
    		// failure.
    		for(i = 0;i<fileNum;i++){
	    		int fileOffSet = 0;
				fileOffSet |= 0xff000000 & ((int)fileData[i*32+131]*256*256*256) ;
				fileOffSet |= 0xff0000 & ((int)fileData[i*32+130]*256*256) ;
				fileOffSet |= 0xff00 & ((int)fileData[i*32+129]*256) ;
				fileOffSet |= 0xff & ((int)fileData[i*32+128]);
				
    			int fileLen = 0;
    			fileLen |= 0xff000000 & ((int)fileData[i*32+135]*256*256*256) ;
    			fileLen |= 0xff0000 & ((int)fileData[i*32+134]*256*256) ;
    			fileLen |= 0xff00 & ((int)fileData[i*32+133]*256) ;
    			fileLen |= 0xff & ((int)fileData[i*32+132]);
    			Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",fileOffSet="+fileOffSet+",fileLen="+fileLen);
    			
    			byte[] singleFileData = new byte[fileLen];
    			
    			for(int j = fileOffSet;j<fileOffSet+fileLen;j++)
    			{
					singleFileData[j - fileOffSet] = fileData[j];
    			}
    			
    			for(int j = 0;j<16;j++){
    				fileTypeBuffer[j] = singleFileData[j];
    			}
    			
    			// Reset for each entry, so a type from the previous entry is never reused.
    			fileType = -1;
    			try{
    				String fileTypeString = new String(fileTypeBuffer,new String("UTF-8"));
    				Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",fileTypeString="+fileTypeString);
    				if (fileTypeString.contains("CTRL"))
    		    	{
			    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",file is CTRL file");
			    		fileType = 0x00;
    		    	}
    		    	else if(fileTypeString.contains("USER"))
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",file is USER file");
    		    		fileType = 0x01;
    		    	}
    		    	else if(fileTypeString.contains("PAR"))
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",file is PARA file");
    		    		fileType = 0x02;
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",PARA file--fileLen="+fileLen);
    		    	}
    		    	else if(fileTypeString.contains("FONT"))//for FONT file
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",file is FONT file");
    		    		fileType = 0x04;
    		    	}
    		    	else if(fileTypeString.contains("USCFG"))//for USCFG file
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",file is USCFG file");
    		    		fileType = 0x05;
    		    	}
    		    	else if(fileTypeString.contains("DBCFG"))//for DBCFG file
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",file is DBCFG file");
    		    		fileType = 0x06;
    		    	}
    		    	else if(fileTypeString.contains("PMPT"))//for PROMPT file
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",file is PROMPT file");
    		    		fileType = 0x07;
    		    	}
    		    	else if(fileTypeString.contains("BTFW"))//for BTFW file
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",file is BTFW file");
    		    		fileType = 0x08;
    		    	}
    		    	else if(fileTypeString.contains("GM"))//for GM file
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",file is GM file");
    		    		fileType = 0x09;
    		    	}
    		    	else
    		    	{
    		    		Logger.e("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",no surport type--0");
    		    		downloadBuffer.clear();
    		    		downloading = false;
    		    		awaitingReply = false;
    		    		downloadLength = 0;
    		    		downloadIdle = true;
    		    		downloadState = DownloadState.DOWNLOAD_END;
    		    		
    		    		new Thread() {
    		    			@Override
    		    			public void run() 
    		                {
    		    				if (downloadCallback != null)
    		    				{
    		    					downloadCallback.onDownloadError(-2);
    		    				}
    		    			}
    		    		}.start();
    		    		
    		    		return;
    		    		
    		    	}
    			}catch (UnsupportedEncodingException e) {
    				e.printStackTrace();
    				Logger.e("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",UnsupportedEncodingException--11");
    				
    			}
    			
    			// PARA data is handed to sendFile as a separate copy.
    			if (fileType == 0x02)
    			{
    				byte[] paraFileData = new byte[fileLen];
					for(int j = 0;j<fileLen;j++)
					{
						paraFileData[j] = singleFileData[j];
					}
					if (sendFile(paraFileData,fileType,fileLen) != 0)
					{
						break;
					}
    			}
    			else 
				{
    				if (sendFile(singleFileData,fileType,fileLen) != 0)
					{
						break;
					}
				}
    			
    			// baseFrame advances only after sendFile has returned 0.
    			singleFileTotalFrame = (fileLen + 4096 - 1)/4096;
    			
    			baseFrame += singleFileTotalFrame;
    			
    		}
    	}
    	else 
		{
    		// Single-file path: the CRC16 covers the whole file, followed by the same 0x70 request
    		// as for UNS.
    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + " not uns file");
    		Crc16 crc = new Crc16();
    		short c = crc.calculate(fileData);
    		byte data_CRC16_low = (byte)(c&0xff);
    		byte data_CRC16_hi = (byte)((c>>8)&0xff);
    		
    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "0x70+crc-- data_CRC16 = "+((int)c&0xffff)+",data_CRC16_hi="+((int)data_CRC16_hi&0xff)+",data_CRC16_low="+((int)data_CRC16_low&0xff));
    		
	    	downloadBuffer.clear();
	    	downloadBuffer.add((byte)0x70);
	    	downloadBuffer.add(data_CRC16_hi);
	    	downloadBuffer.add(data_CRC16_low);
	    	
	    	awaitingReply = true;
    		downloadIdle = false;
    		
    		if (exchangeDataInternal(downloadBuffer, 1000L) >= 0)
    		{
    			Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "mDownLoadCondition block");
    			downloadCondition.block(10000L);
    			downloadCondition.close();
    			
    			Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "mDownLoadCondition close");
        		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"mDownloadState="+downloadState);
        		switch (downloadState)
    			{
    				case DOWNLOAD_SEND_OK:
    					break;
    				
    				case DOWNLOAD_TIMEOUT:
    					Logger.e("BluetoothCommManager", LogPrefix.getPrefix() + "DOWNLOAD_TIMEOUT");
    					downloadBuffer.clear();
    		    		downloading = false;
    		    		awaitingReply = false;
    		    		downloadLength = 0;
    		    		downloadIdle = true;
    		    		downloadState = DownloadState.DOWNLOAD_END;
    		    		return;
    		
    				case DOWNLOAD_ERROR:
    					Logger.e("BluetoothCommManager", LogPrefix.getPrefix() + "DOWNLOAD_ERROR");
    					downloadBuffer.clear();
    		    		downloading = false;
    		    		awaitingReply = false;
    		    		downloadLength = 0;
    		    		downloadIdle = true;
    		    		downloadState = DownloadState.DOWNLOAD_END;
    					return;
    		
    				default:
    					Logger.e("BluetoothCommManager", LogPrefix.getPrefix() + "default--DOWNLOAD_ERROR");
    					downloadBuffer.clear();
    		    		downloading = false;
    		    		awaitingReply = false;
    		    		downloadLength = 0;
    		    		downloadIdle = true;
    		    		downloadState = DownloadState.DOWNLOAD_END;
    		    		return;
    			}
    		}
    		else
        	{
        		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "downloadSendData failed-");
        		downloadBuffer.clear();
        		downloading = false;
        		awaitingReply = false;
        		downloadLength = 0;
        		downloadIdle = true;
    	    	downloadState = DownloadState.DOWNLOAD_END;
    	    	
    	    	new Thread() {
	    			@Override
	    			public void run() 
	                {
	    				if (downloadCallback != null)
	    				{
	    					downloadCallback.onDownloadError(-3);
	    				}
	    			}
	    		}.start();
        		
        		return;
        	}
    		
    		// The final check needs i == fileNum, so i becomes 1 only when sendFile returns 0.
    		fileNum = 1;
    		baseFrame = 0;
    		downloadAborted = false;
    		
		    if (fileType == 0x02)
			{
    			Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"PARA file--fileLen="+length);
				totalFrames = (length + 4096 - 1)/4096;
				Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"AllFileTotalFrame="+totalFrames);
				
				byte[] paraFileData = new byte[length];
				for(int j = 0;j<length;j++)
				{
					paraFileData[j] = fileData[j];
				}
				if (sendFile(paraFileData, fileType, length) == 0)
        		{
    				i = 1;
        		}
			}
    		else
    		{
            	totalFrames = (length + 4096 - 1)/4096;
            	
            	Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"AllFileTotalFrame="+totalFrames);
            	if (sendFile(fileData, fileType, length) == 0)
        		{
            		i = 1;
        		}
    		}
    			
		}
    	Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"fileNum="+fileNum+",i="+i);
    	// This also holds for a UNS with zero entries, which goes straight from the 0x70 request
    	// to the closing request.
    	if (i == fileNum)
    	{
    		downloadBuffer.clear();
    		
    		for (i = 0; i < downloadHeader.length; i++)
    		{
    			downloadBuffer.add(downloadHeader[i]);
    		}
    		
    		awaitingReply = true;
    		downloadIdle = false;
    		
    		if (exchangeDataInternal(downloadBuffer, 1000L) >= 0)
    		{
    			
    			Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "mDownLoadCondition block");
    			downloadCondition.block(10000L);
    			downloadCondition.close();
    			
    			Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "mDownLoadCondition close");
        		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"mDownloadState="+downloadState);
        		switch (downloadState)
    			{
    				// This is the only path that reports completion.
    				case DOWNLOAD_SEND_OK:
    					Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "Download successful");
    					downloadBuffer.clear();
    		    		downloading = false;
    		    		awaitingReply = false;
    		    		downloadLength = 0;
    		    		downloadIdle = true;
    		    		downloadState = DownloadState.DOWNLOAD_END;
    		    		
    		    		new Thread() {
    		    			@Override
    		    			public void run() 
    		                {
    		    				if (downloadCallback != null)
    		    				{
    		    					downloadCallback.onDownloadComplete();
    		    				}
    		    			}
    		    		}.start();
    		    		// closeResource runs after the callback thread starts, so the callback may
    		    		// run before or after it.
    		    		closeResource();
    		    		return;
    		
    				case DOWNLOAD_TIMEOUT:
    					Logger.e("BluetoothCommManager", LogPrefix.getPrefix() + "DOWNLOAD_TIMEOUT");
    					downloadBuffer.clear();
    		    		downloading = false;
    		    		awaitingReply = false;
    		    		downloadLength = 0;
    		    		downloadIdle = true;
    		    		downloadState = DownloadState.DOWNLOAD_END;
    		    		break;
    		
    				case DOWNLOAD_ERROR:
    					Logger.e("BluetoothCommManager", LogPrefix.getPrefix() + "DOWNLOAD_ERROR");
    					downloadBuffer.clear();
    		    		downloading = false;
    		    		awaitingReply = false;
    		    		downloadLength = 0;
    		    		downloadIdle = true;
    		    		downloadState = DownloadState.DOWNLOAD_END;
    		    		break;
    		
    				default:
    					Logger.e("BluetoothCommManager", LogPrefix.getPrefix() + "default--DOWNLOAD_ERROR");
    					downloadBuffer.clear();
    		    		downloading = false;
    		    		awaitingReply = false;
    		    		downloadLength = 0;
    		    		downloadIdle = true;
    		    		downloadState = DownloadState.DOWNLOAD_END;
    		    		break;
    			}
    			
    		}
    		else
    		{
    			Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "downloadSendData failed");
    			downloadBuffer.clear();
		    	downloading = false;
		    	awaitingReply = false;
		    	downloadLength = 0;
		    	downloadIdle = true;
		    	downloadState = DownloadState.DOWNLOAD_END;
		    	
		    	new Thread() {
	    			@Override
	    			public void run() 
	                {
	    				if (downloadCallback != null)
	    				{
	    					downloadCallback.onDownloadError(-100);
	    				}
	    			}
	    		}.start();
		    	

    		}
    	}
    	else
    	{
    		// Reached when a sendFile has not returned 0. State is reset here without a callback
    		// from this method.
    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "Download failed--"+i+" files downloaded");
    		downloadBuffer.clear();
    		downloading = false;
    		awaitingReply = false;
    		downloadLength = 0;
    		downloadIdle = true;
	    	downloadState = DownloadState.DOWNLOAD_END;
    	
    	}
    }
    
}
