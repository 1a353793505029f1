package com.landicorp.bluetooth.comm.api;

import android.annotation.SuppressLint;
import android.os.ConditionVariable;
import android.os.Message;
import com.landicorp.util.LogPrefix;
import com.landicorp.robert.comm.api.CommunicationCallBack;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;

@SuppressLint("DefaultLocale")
public class BluetoothCommManager extends CommunicationManagerBase {

    public static final int CHANNEL_7 = 7;

    public static final int ERROR_CODE_BUSY = -5;

    public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";

    public static final int ERR_WRITE = -13;

    public static final int ERROR_CONNECT_FAILED = -3;

    public static final int ERROR_TIMEOUT_CODE = -12;

    public static final int STATE_IDLE = 0x00;

    private Lock openLock = null;

    private boolean connected = false;

    private boolean disconnecting = false;

    private long ackTimeout = 1000;

    private long exchangeTimeout = 5000;

    private CommunicationCallBack callback = null;

    private SendThread frameReaderThread;

    private ConditionVariable closeCondition = null;

    private CommData commData = null;

    private Timer ackTimer = null;

    private Timer dataTimer = null;

    private long sendStartTime = 0;

    private int commMode = -1;

    private boolean exchangePending = false;

    private boolean autoReconnect = false;

    private boolean downloadIdle = true;

    private int downloadLength = 0;

    private ConditionVariable downloadCondition;

    private boolean downloading;

    private DownloadState downloadState;

    private byte[] receiveBuffer2;// 下载接收的数据

    private DownloadCallback downloadCallback;

    private List<Byte> downloadBuffer;


    private boolean awaitingReply;

    /**
     * 应答超时处理
     */
    private class WaitAckTimeoutTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread. openLock keeps the state check from interleaving with an
            // exchange being set up, and the error event is posted only in device states 3 or 5.
            openLock.lock();
            Logger.d("BluetoothCommManager", "WaitAckTimeoutTask--DeviceState=" + getDeviceState());
            if (getDeviceState() == 3
                    || getDeviceState() == 5) {
                if (messageHandler != null) {
                    Logger.d("BluetoothCommManager",
                            "WaitAckTimeoutTask-send ack timeout error handle event");
                    Message message = messageHandler
                            .obtainMessage();
                    message.arg1 = 5;
                    message.obj = null;
                    message.sendToTarget();
                }
            }
            openLock.unlock();
        }
    }

    /**
     * 数据等待超时处理
     */
    private class WaitDataTimeoutTask extends TimerTask {
        @Override
        public void run() {
            // The lock order here is mSendLock, then openLock. Code that takes both must use the
            // same order, or it can deadlock with this task.
            synchronized (mSendLock) {
                openLock.lock();
                if (messageHandler != null) {
                    Logger.d("BluetoothCommManager", "WaitDataTimeoutTask-send data timeout error handle event");
                    Message message = messageHandler
                            .obtainMessage();
                    message.arg1 = 14;
                    message.obj = null;
                    message.sendToTarget();
                }
                openLock.unlock();
            }

        }

    }

    public interface StatusListener {
        void onResult(int result);
    }

    /**
     * 发送下载挂起指令并等待终端应答
     *
     * @return 0 成功，-1 失败
     */
    private int runDownloadHandshake() {
        int ret;
        ret = 0;
        Logger.d("BluetoothCommManager", LogPrefix.get() + "download suspend");
        // Only the first five bytes, FF FF FF FF 'S', are queued; the rest of the 20-byte array is
        // not sent.
        byte[] downloadSendData = new byte[20];
        downloadSendData[0] = (byte) 0xFF;// 是下载数据，还是命令，这块需要区分下
        downloadSendData[1] = (byte) 0xFF;
        downloadSendData[2] = (byte) 0xFF;
        downloadSendData[3] = (byte) 0xFF;
        downloadSendData[4] = 'S';
        downloadBuffer.clear();
        for (int j = 0; j < 5; j++) {
            downloadBuffer.add(downloadSendData[j]);
        }
        this.downloadLength = 0;
        // Clearing the reply buffer keeps bytes from an earlier reply from passing the check
        // below.
        for (int j = 0; j < receiveBuffer2.length; j++) {
            this.receiveBuffer2[j] = 0;
        }
        this.awaitingReply = false;
        // 此处开始发送
        this.downloadIdle = true;
        // On send failure every download field is reset to its idle value and downloadState
        // becomes DOWNLOAD_END, as on the timeout, error and unknown-state paths below.
        if (exchangeDataInternal(downloadBuffer, 10000L) < 0) {
            Logger.d("BluetoothCommManager", LogPrefix.get() + "downloadSendData failed");
            this.downloadBuffer.clear();
            this.downloading = false;
            this.awaitingReply = false;
            this.downloadLength = 0;
            this.downloadIdle = true;
            this.downloadState = DownloadState.DOWNLOAD_END;
            ret = -1;
        } else {
            Logger.d("BluetoothCommManager", LogPrefix.get() + "mDownLoadCondition block");
            // Waits at most 10 s, then close() resets the condition so the next handshake waits
            // again. The outcome is read only from downloadState.
            this.downloadCondition.block(10000L);
            this.downloadCondition.close();
            Logger.d("BluetoothCommManager", LogPrefix.get() + "mDownLoadCondition close");

            Logger.d("BluetoothCommManager", LogPrefix.get() + "mDownloadState=" + this.downloadState);
            switch (this.downloadState) {
                case DOWNLOAD_RECEIVE:
                    // A received reply must start with 0x06 followed by 'S'. A mismatch returns -1
                    // but, unlike the paths below, leaves the download fields as they are.
                    if (receiveBuffer2[0] != 0x06
                            || receiveBuffer2[1] != 'S') {
                        Logger.e("BluetoothCommManager", LogPrefix.get()
                                + "downloadRcvData[0]!=0x06||downloadRcvData[1]!='S'");
                        ret = -1;
                    }
                    break;
                case DOWNLOAD_TIMEOUT:
                    Logger.e("BluetoothCommManager", LogPrefix.get() + "DOWNLOAD_TIMEOUT");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    ret = -1;
                    break;
                case DOWNLOAD_ERROR:
                    Logger.e("BluetoothCommManager", LogPrefix.get() + "DOWNLOAD_ERROR");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    ret = -1;
                    break;
                default:
                    Logger.e("BluetoothCommManager", LogPrefix.get() + "default--DOWNLOAD_ERROR");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    ret = -1;
                    break;
            }
        }
        return ret;
    }

    /**
     * 读取文件 获取文件值
     *
     * @param filePath 文件地址
     * @return 文件内容；{0x01} 打开文件出错，{0x02} 读取文件内容出错
     */
    private byte[] readFileBytes(String filePath) {

        FileInputStream is;
        int mFileSize = 0;
        Logger.d("BluetoothCommManager", LogPrefix.get() + "filePath=" + filePath);
        try {
            is = new FileInputStream(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Logger.d("BluetoothCommManager", LogPrefix.get() + "downLoad FileNotFoundException--1");
            return new byte[]{0x01};
        }
        byte[] buffer = null;
        try {
            // available() is taken as the whole file size, and a single read() must return exactly
            // that many bytes. A shorter read is reported as {0x02}.
            mFileSize = is.available();
            buffer = new byte[mFileSize];
        } catch (IOException e) {
            e.printStackTrace();
            Logger.d("BluetoothCommManager", LogPrefix.get() + "downLoad IOException--1");
            try {
                is.close();
            } catch (IOException exc) {
                exc.printStackTrace();
            }
            return new byte[]{0x02};
        }
        int readLen = 0;
        try {
            readLen = is.read(buffer);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.e("BluetoothCommManager", LogPrefix.get()
                    + "is.read failed--IOException--");
            try {
                is.close();
            } catch (IOException exc) {
                exc.printStackTrace();
            }
            return new byte[]{0x02};
        }

        if (readLen != mFileSize) {
            Logger.e("BluetoothCommManager", LogPrefix.get() + "file size!=readLen,size="
                    + mFileSize + ",readLen=" + readLen);
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return new byte[]{0x02};
        }
        // Even with every byte read, a failed close is still reported as {0x02}.
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            Logger.e("BluetoothCommManager", LogPrefix.get()
                    + "is.close() failed--IOException--");
            return new byte[]{0x02};
        }
        return buffer;
    }

    /**
     * 截取下载文件，拷贝指定的多个文件
     *
     * @param file   指定文件对应的字节数组
     * @param config 指定硬件配置对应的硬件串号
     * @return 返回只包含指定硬件配置文件的Tms文件字节数组
     */
    private byte[] extractSubFiles(byte[] file, String config) {

        Logger.trace("BluetoothCommManager", LogPrefix.get() + "config=" + config);

        String strcfg = null;
        int readLen = file.length;
        int subFileNum = 0;
        int subFileLen = 0;
        int subFileHead = 0;// 为每个子文件+32

        int mFileSize = file.length;
        // The sub-file count is little-endian in header bytes 18 and 19: 0x02 at 18 and 0x00 at 19
        // give 2. The input must hold at least the 128-byte header plus 32 bytes per entry, or the
        // copies below throw.
        int fileNum2 = ((file[19] & 0xFF) & 0xFF) << 8;
        fileNum2 |= file[18] & 0xFF;
        int length = 4;
        Logger.trace("BluetoothCommManager", LogPrefix.get() + "readLen=" + readLen + ",fileNum2="
                + fileNum2);
        // 子文件数据缓存
        byte[] buffer = new byte[mFileSize];
        // 待返回文件
        byte[] newFileData = new byte[mFileSize];
        int newFileLen = 0;
        // 原始文件信息入口区
        System.arraycopy(file, 0, newFileData, 0, 128);
        newFileLen += 128;

        // H1S1 and H2S2 compare four name bytes. H3S3 compares three bytes against the text from
        // index 5 of config, padded with a space when shorter, so "H3S3-AB" matches the name "AB
        // ".
        if (config.contains("H1S1")) {
            strcfg = "H1S1";
            length = "H1S1".length();
        } else if (config.contains("H2S2")) {
            strcfg = "H2S2";
            length = "H2S2".length();

        } else if (config.contains("H3S3")) {
            if (config.length() < 7) {
                Logger.trace("BluetoothCommManager", LogPrefix.get()
                        + "the parameter config is illegal--config.length()<7");
                return new byte[]{0x01};
            } else {
                strcfg = config.substring(5);
                if (strcfg.length() < 3)
                    strcfg += " ";
            }
            length = 3;
        } else {
            Logger.trace("BluetoothCommManager", LogPrefix.get()
                    + "the parameter config is illegal");
            return new byte[]{0x01};
        }
        Logger.trace("BluetoothCommManager", LogPrefix.get() + "strcfg=" + strcfg);
        byte[] fileName = new byte[length];

        // 获取64区的文件名信息如果有H1S1则复制
        for (int i = 0; i < fileNum2; i++) {
            // Entry i starts at 128 + 32 * i. Bytes 0 to 3 hold the little-endian data address,
            // and bytes 4 to 7 hold the little-endian length. Bytes 0x10 0x20 0x30 0x40 at offset
            // 0 give addr 0x40302010.
            subFileHead = (i * 32 + 128);// 128是入口地址
            Logger.trace("BluetoothCommManager", LogPrefix.get() + "subFileHead=" + subFileHead);
            int addr = (((file[subFileHead + 3] & 0xFF) & 0xFF) << 8);
            addr |= file[subFileHead + 2] & 0xFF;
            addr = (((addr) & 0xFFFF) << 8) | (file[subFileHead + 1] & 0xFF);
            addr = (((addr) & 0xFFFFFF) << 8) | (file[subFileHead] & 0xFF);
            Logger.trace("BluetoothCommManager", LogPrefix.get() + "addr=" + addr);
            int singleFileLen = ((file[subFileHead + 7] & 0xFF) & 0xFF) << 8;
            singleFileLen |= file[subFileHead + 6] & 0xFF;
            singleFileLen = (((singleFileLen) & 0xFFFF) << 8)
                    | (file[subFileHead + 5] & 0xFF);
            singleFileLen = (((singleFileLen) & 0xFFFFFF) << 8)
                    | (file[subFileHead + 4] & 0xFF);
            Logger.trace("BluetoothCommManager", LogPrefix.get() + "singleFileLen=" + singleFileLen);
            // Only a config exactly equal to "H1S1" or "H2S2" reads the name at addr + 5. Every
            // other config, including longer ones that contain those tags, reads it at addr + 48.
            if ((config.compareTo("H1S1") == 0)
                    || (config.compareTo("H2S2") == 0)) {
                System.arraycopy(file, addr + 5, fileName, 0, length);
            } else {
                System.arraycopy(file, addr + 48, fileName, 0, length);
            }
            String strFileName = null;
            try {
                // UTF-8 is a charset every Java platform must support, so the catch below is not
                // reached in practice.
                strFileName = new String(fileName, new String("UTF-8"));
                Logger.trace("BluetoothCommManager", LogPrefix.get() + "strFileName=" + strFileName
                        + ".");
                if (strFileName.compareTo(strcfg) == 0) {
                    System.arraycopy(file, subFileHead, newFileData, newFileLen,
                            32);
                    // 写入子文件在数据区中的偏移
                    int temp = subFileLen;
                    for (int j = 0; j < 4; j++) {
                        newFileData[newFileLen] = (byte) (((temp >> (j * 8)) & 0xFF));
                        newFileLen += 1;
                    }
                    newFileLen += 28;
                    System.arraycopy(file, addr, buffer, subFileLen,
                            singleFileLen);
                    subFileLen += singleFileLen;
                    subFileNum++;
                }
            } catch (UnsupportedEncodingException e) {
                Logger.trace("BluetoothCommManager", LogPrefix.get()
                        + "get hardconfig UnsupportedEncodingException");
                e.printStackTrace();
            }
        }
        byte[] sendBuffer;
        // No matching entry is reported with the one-byte array {0x01}, the same marker used for
        // an unrecognised config.
        if (subFileNum < 1) {
            Logger.trace("BluetoothCommManager", LogPrefix.get() + "not find bin files");
            return new byte[]{0x01};
        } else {
            // 修改文件条数
            newFileData[18] = (byte) (subFileNum & 0xFF);
            newFileData[19] = (byte) (((subFileNum >> 8) & 0xFF));
            Logger.trace("BluetoothCommManager", LogPrefix.get() + "subFileNum=" + subFileNum + ",newFileData[18]=" + newFileData[18] + ",newFileData[19]=" + newFileData[19]);
            // 追加子文件数据
            System.arraycopy(buffer, 0, newFileData, newFileLen, subFileLen);
            newFileLen += subFileLen;

            // 保存实际长度
            int actualLen = newFileLen;
            Logger.trace("BluetoothCommManager", LogPrefix.get() + "subFilesLen=" + subFileLen);
            // 修正各个子文件的地址
            for (int c = 0; c < subFileNum; c++) {
                subFileHead = (c * 32 + 128);// 128是入口地址
                int addr = (((newFileData[subFileHead + 3] & 0xFF) & 0xFF) << 8);
                addr |= newFileData[subFileHead + 2] & 0xFF;
                addr = (((addr) & 0xFFFF) << 8)
                        | (newFileData[subFileHead + 1] & 0xFF);
                addr = (((addr) & 0xFFFFFF) << 8)
                        | (newFileData[subFileHead] & 0xFF);

                int subfileLen = ((newFileData[subFileHead + 7] & 0xFF) & 0xFF) << 8;
                subfileLen |= newFileData[subFileHead + 6] & 0xFF;
                subfileLen = (((subfileLen) & 0xFFFF) << 8)
                        | (newFileData[subFileHead + 5] & 0xFF);
                subfileLen = (((subfileLen) & 0xFFFFFF) << 8)
                        | (newFileData[subFileHead + 4] & 0xFF);
                addr += (subFileNum * 32 + 128);
                Logger.trace("BluetoothCommManager", LogPrefix.get() + "addr=" + addr + ",subfileLen=" + subfileLen);
                // 写回加上入口区长度后的地址
                newFileData[subFileHead + 3] = (byte) (((addr >> 24) & 0xFF));
                newFileData[subFileHead + 2] = (byte) (((addr >> 16) & 0xFF));
                newFileData[subFileHead + 1] = (byte) (((addr >> 8) & 0xFF));
                newFileData[subFileHead] = (byte) ((addr & 0xFF));

            }

            // The CRC covers everything from byte 18 to the end, so it must come after the count
            // and address rewrites. It is stored little-endian in bytes 16 and 17.
            byte[] check = new byte[actualLen - 18];
            System.arraycopy(newFileData, 18, check, 0,
                    actualLen - 18);
            // 计算CRC
            Crc16 crc = new Crc16();
            short usCrc = crc.calculate(check);
            newFileData[16] = (byte) (usCrc & 0xFF);
            newFileData[17] = (byte) (usCrc >> 8 & 0xFF);
            int sendBufferlen = actualLen;

            sendBuffer = new byte[sendBufferlen];
            System.arraycopy(newFileData, 0, sendBuffer, 0,
                    sendBufferlen);

        }
        return sendBuffer;
    }

    @Override
    public int exchangeData(List<Byte> data, long timeout,
                            CommunicationCallBack callback) {
        int result = 0;
        openLock.lock();
        Logger.e("BluetoothCommManager", "exchange timeout:" + timeout);
        // Returns -2 when not connected, -3 during a download and -1 while an exchange is in
        // progress. The lock is released on each of these paths before returning.
        if (!connected) {
            Logger.e("BluetoothCommManager", "exhangeData Device is not open");
            openLock.unlock();
            return -2;

        } else if (downloading) {
            Logger.e("BluetoothCommManager", "exchangeData\uff1a is downloading state,you cann't do anything ");
            openLock.unlock();
            return -3;
        } else {
            if (disconnecting) {
                Logger.e("BluetoothCommManager",
                        "exchanging data,can't enter exchanging data");
                openLock.unlock();
                return -1;
            } else {
                this.exchangePending = true;
                sendStartTime = System.currentTimeMillis();

                this.callback = callback;
                Logger.d("BluetoothCommManager", "Enter Sending!");
                // This flag marks an exchange in progress; any exchange arriving while it stays
                // true returns -1.
                this.disconnecting = true;

                setDeviceState(3);

                byte[] d = new byte[data.size()];
                for (int i = 0; i < data.size(); i++) {
                    d[i] = data.get(i);
                }

                // 计算超时
                ackTimeout = (data.size() / (1024 * 3)) * 1000
                        + 2000;
                Logger.d("BluetoothCommManager", "mAckTimeout = " + ackTimeout);

                // Cancel the previous Timer so a task left from an earlier exchange cannot fire
                // into this one. Each Timer owns a thread that cancel() ends.
                if (ackTimer != null) {
                    ackTimer.cancel();
                    ackTimer = null;
                }
                ackTimer = new Timer();
                ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);

                // The data wait is never shorter than the ack wait. A 1000 ms request with a 5000
                // ms ack timeout waits 5000 ms.
                if (timeout > ackTimeout) {
                    this.exchangeTimeout = timeout;
                } else {
                    this.exchangeTimeout = ackTimeout;
                }

                // The data timeout is armed only in comm mode 0 and when downloadIdle is true.
                // Otherwise only the ack timer guards the exchange.
                if ((commMode == 0)
                        && (downloadIdle)) {
                    if (dataTimer != null) {
                        dataTimer.cancel();
                        dataTimer = null;
                    }
                    dataTimer = new Timer();
                    dataTimer.schedule(new WaitDataTimeoutTask(),
                            this.exchangeTimeout);
                }

                this.commData = new CommData((byte) 68,
                        data);
                result = this.sendCommData(this.commData);
                // The condition is reset while openLock is still held and before waiting, so only
                // an open issued by another thread after this point ends the wait. The lock must
                // be released before block(), which has no timeout, because the timeout tasks need
                // openLock to run.
                this.closeCondition.close();
                openLock.unlock();
                Logger.d("BluetoothCommManager", "mSendFrameBlockConditione block");
                this.closeCondition.block();
                Logger.e("BluetoothCommManager", "mSendFrameBlockConditione block and close...");

            }
        }
        return result;
    }

    @Override
    public int exchangeData(List<Byte> data, long timeout) {
        int result = 0;
        openLock.lock();
        Logger.e("BluetoothCommManager", "exchange timeout:" + timeout);
        if (!connected) {
            Logger.e("BluetoothCommManager", "exhangeData Device is not open");
            openLock.unlock();
            return -2;

        } else if (downloading) {
            Logger.e("BluetoothCommManager", "exchangeData\uff1a is downloading state,you cann't do anything ");
            openLock.unlock();
            return -3;
        } else {
            if (disconnecting) {
                Logger.e("BluetoothCommManager",
                        "exchanging data,can't enter exchanging data");
                openLock.unlock();
                return -1;
            } else {
                this.exchangePending = true;
                sendStartTime = System.currentTimeMillis();

                Logger.d("BluetoothCommManager", "Enter Sending!");
                this.disconnecting = true;

                setDeviceState(3);

                byte[] d = new byte[data.size()];
                for (int i = 0; i < data.size(); i++) {
                    d[i] = data.get(i);
                }

                // 计算超时
                ackTimeout = (data.size() / (1024 * 3)) * 1000
                        + 2000;
                Logger.d("BluetoothCommManager", "mAckTimeout = " + ackTimeout);

                if (ackTimer != null) {
                    ackTimer.cancel();
                    ackTimer = null;
                }
                ackTimer = new Timer();
                ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);

                if (timeout > ackTimeout) {
                    this.exchangeTimeout = timeout;
                } else {
                    this.exchangeTimeout = ackTimeout;
                }

                if ((commMode == 0)
                        && (downloadIdle)) {
                    if (dataTimer != null) {
                        dataTimer.cancel();
                        dataTimer = null;
                    }
                    dataTimer = new Timer();
                    dataTimer.schedule(new WaitDataTimeoutTask(),
                            this.exchangeTimeout);
                }

                this.commData = new CommData((byte) 68,
                        data);
                result = this.sendCommData(this.commData);
                this.closeCondition.close();
                openLock.unlock();
                Logger.d("BluetoothCommManager", "mSendFrameBlockConditione block");
                this.closeCondition.block();
                Logger.e("BluetoothCommManager", "mSendFrameBlockConditione block and close...");
            }
        }
        return result;
    }

    /**
     * Same sequence as exchangeData, but without the downloading check, so the download handshake
     * can send while downloading is set. The data timer here depends only on downloadIdle, not on
     * commMode. Returns -2 when not connected and -1 while another exchange is in progress.
     */
    private int exchangeDataInternal(List<Byte> data, long timeout) {
        int result = 0;
        openLock.lock();
        Logger.e("BluetoothCommManager", "exchange timeout:" + timeout);
        if (!connected) {
            Logger.e("BluetoothCommManager", "exhangeData Device is not open");
            openLock.unlock();
            return -2;

        } else {
            if (disconnecting) {
                Logger.e("BluetoothCommManager",
                        "exchanging data,can't enter exchanging data");
                openLock.unlock();
                return -1;
            } else {
                sendStartTime = System.currentTimeMillis();

                Logger.d("BluetoothCommManager", "Enter Sending!");
                this.disconnecting = true;

                setDeviceState(3);

                byte[] d = new byte[data.size()];
                for (int i = 0; i < data.size(); i++) {
                    d[i] = data.get(i);
                }

                // 计算超时
                ackTimeout = (data.size() / (1024 * 3)) * 1000
                        + 2000;
                Logger.d("BluetoothCommManager", "mAckTimeout = " + ackTimeout);

                if (ackTimer != null) {
                    ackTimer.cancel();
                    ackTimer = null;
                }
                ackTimer = new Timer();
                ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);

                if (timeout > ackTimeout) {
                    this.exchangeTimeout = timeout;
                } else {
                    this.exchangeTimeout = ackTimeout;
                }

                if ((downloadIdle)) {
                    if (dataTimer != null) {
                        dataTimer.cancel();
                        dataTimer = null;
                    }
                    dataTimer = new Timer();
                    dataTimer.schedule(new WaitDataTimeoutTask(),
                            this.exchangeTimeout);
                }

                this.commData = new CommData((byte) 68,
                        data);
                result = this.sendCommData(this.commData);
                this.closeCondition.close();
                openLock.unlock();
                Logger.d("BluetoothCommManager", "mSendFrameBlockConditione block");
                this.closeCondition.block();
                Logger.e("BluetoothCommManager", "mSendFrameBlockConditione block and close...");
            }
        }
        return result;
    }

    /**
     * Always returns 0, even when the frame could not be written. Failure is reported only through
     * the delayed condition open and the download callback with -100.
     */
    private int sendCommData(CommData commData) {
        try {
            FrameParser frame = FrameBuilder.build(commData);
            this.frameReaderThread.write(frame.toBytes());

        } catch (NullPointerException e) {
            Logger.e("BluetoothCommManager",
                    "exchangeData(CommData commdata)--NullPointerException");
            // The release runs on its own thread after 200 ms because the caller calls
            // closeCondition.close() only after this method returns. Opening at once would be
            // undone by that close and leave the caller blocked in block() forever.
            new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    closeCondition.open();
                    if (downloadCallback != null) {
                        downloadCallback
                                .onDownloadError(-100);
                    }
                }
            }.start();
        }
        return 0;
    }

    private enum FrameState {
        STX, FRAMETYPE, FRAMENUMBER_HI, FRAMENUMBER_LO, FRAMELENGTH_HI, FRAMELENGTH_LO, FRAMEDATA, FRAMELRC, FRAMEETX,
    }

    private enum ConnectState {
        NOTSTART, START, FINISHED
    }

    private enum DownloadState {
        DOWNLOAD_START,
        DOWNLOAD_END,
        DOWNLOAD_SEND_OK,
        DOWNLOAD_RECEIVE,
        DOWNLOAD_TIMEOUT,
        DOWNLOAD_ERROR
    }

}
