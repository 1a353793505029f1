package com.landicorp.bluetooth.comm.api;

import android.annotation.SuppressLint;
import android.os.ConditionVariable;
import com.landicorp.util.LogPrefix;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import java.util.List;

@SuppressLint("DefaultLocale")
public class BluetoothCommManager extends CommunicationManagerBase {
    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTED2 = 2;
    private boolean autoReconnect = false;
    private int downloadMode;
    public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";
    private boolean downloadIdle = true;
    private boolean downloading;
    private boolean awaitingReply;
    private int frameSize;
    private List<Byte> downloadBuffer;
    private byte[] receiveBuffer2;
    private DownloadState downloadState;
    private int downloadLength;
    private ConditionVariable downloadCondition;
    private DownloadCallback downloadCallback2;
    private DownloadCallback downloadCallback;
    private int totalFrames;
    private int baseFrame;
    private int currentFrame;
    private int progressOffset;
    private boolean downloadAborted;

    /**
     * Every outcome reaches the callback on a new thread, so this method returns before any error
     * callback runs.
     */
    private void downLoadWithConfig(String filePath, DownloadCallback callback, String hardConfig) {
        Logger.d("BluetoothCommManager", LogPrefix.prefix() + "filePath=" + filePath + ",hardcfg=" + hardConfig);
        downloadMode = 0;
        downloadCallback2 = callback;
        downloadCallback = callback;
        // Only an all-upper or all-lower NLP suffix selects mode 1, so a mixed-case suffix stays
        // in mode 0.
        if (filePath.endsWith("NLP") || filePath.endsWith("nlp")) {
            Logger.d("BluetoothCommManager", LogPrefix.prefix() + "newLand download--0");
            downloadMode = 1;
        }
        byte[] fileData = this.readFileBytes(filePath);
        int fileLength = fileData.length;
        // A one-byte result from readFileBytes marks a read failure. Byte 1 reports -4, byte 2
        // reports -5, and any other byte reports nothing. A real one-byte file also takes this
        // branch.
        if (fileLength == 1) {
            Logger.d("BluetoothCommManager", LogPrefix.prefix() + "downLoad FileNotFoundException");
            switch (fileData[0]) {
                case 1:
                    (new Thread() {
                        public void run() {
                            if (downloadCallback != null) {
                                downloadCallback.onDownloadError(-4);
                            }

                        }
                    }).start();
                    break;
                case 2:
                    (new Thread() {
                        public void run() {
                            if (downloadCallback != null) {
                                downloadCallback.onDownloadError(-5);
                            }

                        }
                    }).start();
            }
        } else if (fileLength < 16) {
            Logger.e("BluetoothCommManager", LogPrefix.prefix() + "fileLen<16, no surport this file");
            (new Thread() {
                public void run() {
                    if (downloadCallback != null) {
                        downloadCallback.onDownloadError(-1);
                    }

                }
            }).start();
        } else {
            byte[] subfile = extractSubFiles(fileData, hardConfig);
            // extractSubFiles signals no match with the single byte 1, which reports -18.
            if (subfile.length == 1 && subfile[0] == 1) {
                Logger.e("BluetoothCommManager", LogPrefix.prefix() + "NOT_FIND_MATCH_FILE");
                (new Thread() {
                    public void run() {
                        if (downloadCallback != null) {
                            downloadCallback.onDownloadError(-18);
                        }

                    }
                }).start();
            } else {
                downloadFileData(subfile, callback);
            }
        }

    }

    /**
     * Runs a two-step handshake, then streams data in 4096-byte frames split into frameSize
     * packets. Each step waits up to 10 s on downloadCondition. It returns 0 when every frame is
     * done and -1 on any failure. data must hold at least len bytes, and frameSize must be
     * positive or the packet loop never advances.
     */
    private int sendFile(byte[] data, int flag, int len) {
        Logger.d("BluetoothCommManager", LogPrefix.prefix() + "begin,type=" + flag);
        this.downloadState = DownloadState.DOWNLOAD_START;
        this.downloadIdle = false;
        this.awaitingReply = false;
        this.downloadLength = 0;

        // Stale reply bytes are zeroed so an old reply cannot pass the first-byte check after the
        // wait.
        for (int i = 0; i < this.receiveBuffer2.length; ++i) {
            this.receiveBuffer2[i] = 0;
        }

        this.downloadBuffer.clear();
        this.downloadBuffer.add((byte) 80);
        if (flag == 0) {
            this.downloadBuffer.add((byte) 67);
        } else if (flag == 1) {
            this.downloadBuffer.add((byte) 85);
        } else if (flag == 2) {
            this.downloadBuffer.add((byte) 80);
        } else if (flag == 4) {
            this.downloadBuffer.add((byte) 68);
        } else if (flag == 5) {
            this.downloadBuffer.add((byte) 71);
        } else if (flag == 6) {
            this.downloadBuffer.add((byte) 72);
        } else if (flag == 7) {
            this.downloadBuffer.add((byte) 79);
        } else if (flag == 8) {
            this.downloadBuffer.add((byte) 81);
        } else if (flag == 9) {
            this.downloadBuffer.add((byte) 73);
        } else if (flag == 50) {
            this.downloadBuffer.add((byte) 78);
        } else {
            // Flags 50 and 51 send the same byte. Flag 3 and any value not listed are rejected
            // before anything is sent.
            if (flag != 51) {
                Logger.e("BluetoothCommManager", LogPrefix.prefix() + "no surport type");
                // Every failure path resets these same fields and leaves downloadState at
                // DOWNLOAD_END before returning -1.
                this.downloadBuffer.clear();
                this.downloading = false;
                this.awaitingReply = false;
                this.downloadLength = 0;
                this.downloadIdle = true;
                this.downloadState = DownloadState.DOWNLOAD_END;
                (new Thread() {
                    public void run() {
                        if (downloadCallback != null) {
                            downloadCallback.onDownloadError(-1);
                        }

                    }
                }).start();
                return -1;
            }

            this.downloadBuffer.add((byte) 78);
        }

        // Handshake packets go out with downloadIdle true, while data packets go out with it
        // false.
        this.downloadIdle = true;
        if (this.exchangeDataInternal(this.downloadBuffer, 5000L) < 0) {
            Logger.e("BluetoothCommManager", LogPrefix.prefix() + "downloadSendData failed");
            this.downloadBuffer.clear();
            this.downloading = false;
            this.awaitingReply = false;
            this.downloadLength = 0;
            this.downloadIdle = true;
            this.downloadState = DownloadState.DOWNLOAD_END;
            (new Thread() {
                public void run() {
                    if (downloadCallback != null) {
                        downloadCallback.onDownloadError(-3);
                    }

                }
            }).start();
            return -1;
        }

        Logger.d("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition block");
        // block returns after 10 s even if nothing signals, so a state still at DOWNLOAD_START
        // falls to the default failure. close re-arms the condition so the next wait needs a fresh
        // signal.
        this.downloadCondition.block(10000L);
        this.downloadCondition.close();
        Logger.d("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition close");
        Logger.d("BluetoothCommManager", LogPrefix.prefix() + "mDownloadState=" + this.downloadState);
        if (this.downloadState != DownloadState.DOWNLOAD_RECEIVE) {
            switch (this.downloadState) {
                case DOWNLOAD_TIMEOUT:
                    Logger.e("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_TIMEOUT");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    (new Thread() {
                        public void run() {
                            if (downloadCallback != null) {
                                downloadCallback.onDownloadError(-3);
                            }

                        }
                    }).start();
                    return -1;
                case DOWNLOAD_ERROR:
                    Logger.e("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_ERROR");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    (new Thread() {
                        public void run() {
                            if (downloadCallback != null) {
                                downloadCallback.onDownloadError(-3);
                            }

                        }
                    }).start();
                    return -1;
                default:
                    Logger.e("BluetoothCommManager", LogPrefix.prefix() + "default--DOWNLOAD_ERROR");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    (new Thread() {
                        public void run() {
                            if (downloadCallback != null) {
                                downloadCallback.onDownloadError(-3);
                            }

                        }
                    }).start();
                    return -1;
            }
        }

        if (this.receiveBuffer2[0] != 80) {
            Logger.d("BluetoothCommManager", LogPrefix.prefix() + "hand shake failed,tmprcv!=0x50");
            this.downloadBuffer.clear();
            this.downloading = false;
            this.awaitingReply = false;
            this.downloadLength = 0;
            this.downloadIdle = true;
            this.downloadState = DownloadState.DOWNLOAD_END;
            (new Thread() {
                public void run() {
                    if (downloadCallback != null) {
                        downloadCallback.onDownloadError(-3);
                    }

                }
            }).start();
            return -1;
        }

        byte rcv_CRC16_hi = this.receiveBuffer2[1];
        byte rcv_CRC16_low = this.receiveBuffer2[2];
        // The device's frame number is two big-endian bytes, so 0x01, 0x02 gives 258. The value
        // 65535 is read as 0, so sending starts from the first frame.
        int rcvFrameno = ((short) (this.receiveBuffer2[3] & 255) << 8) + (short) (this.receiveBuffer2[4] & 255);
        if (rcvFrameno == 65535) {
            rcvFrameno = 0;
        }

        Logger.d("BluetoothCommManager", LogPrefix.prefix() + "rcv_CRC16_hi = " + rcv_CRC16_hi + ",rcv_CRC16_low=" + rcv_CRC16_low + ",rcvFrameno=" + rcvFrameno);
        this.downloadBuffer.clear();
        byte[] buf = new byte[20];
        buf[0] = 6;
        Crc16 crc16 = new Crc16();
        // The CRC covers the whole data array, not just len bytes. It is sent to the device and
        // compared with the CRC the device reported.
        short data_CRC16 = crc16.calculate(data);
        byte data_CRC16_low = (byte) (data_CRC16 & 255);
        byte data_CRC16_hi = (byte) ((data_CRC16 >> 8) & 255);
        Logger.d("BluetoothCommManager", LogPrefix.prefix() + "data_CRC16 = " + (data_CRC16 & '\uffff') + ",data_CRC16_hi=" + (data_CRC16_hi & 255) + ",data_CRC16_low=" + (data_CRC16_low & 255));
        // a CRC mismatch means the whole file is sent again, otherwise only from the device's frame on
        int crcMismatch;
        if (data_CRC16_hi == rcv_CRC16_hi && data_CRC16_low == rcv_CRC16_low) {
            crcMismatch = 0;
        } else {
            crcMismatch = 1;
        }

        buf[1] = data_CRC16_hi;
        buf[2] = data_CRC16_low;
        // Rounds up to whole 4096-byte frames, so len 10000 gives 3 frames. A len of 0 gives 0
        // frames, and the method returns 0 after the two handshakes.
        int totalFrame = (len + 4096 - 1) / 4096;
        Logger.d("BluetoothCommManager", LogPrefix.prefix() + "size = " + len + ",totalframe=" + totalFrame + ",rcvFrameno=" + rcvFrameno);
        // The length goes out as four big-endian bytes, so 10000 becomes 00 00 27 10.
        buf[3] = (byte) ((len >> 24) & 255);
        buf[4] = (byte) ((len >> 16) & 255);
        buf[5] = (byte) ((len >> 8) & 255);
        buf[6] = (byte) (len & 255);

        for (int i = 0; i < 7; ++i) {
            this.downloadBuffer.add(buf[i]);
        }

        this.downloadIdle = true;
        if (this.exchangeDataInternal(this.downloadBuffer, 5000L) < 0) {
            this.downloadBuffer.clear();
            this.downloading = false;
            this.awaitingReply = false;
            this.downloadLength = 0;
            this.downloadIdle = true;
            this.downloadState = DownloadState.DOWNLOAD_END;
            (new Thread() {
                public void run() {
                    if (downloadCallback != null) {
                        downloadCallback.onDownloadError(-3);
                    }

                }
            }).start();
            return -1;
        }

        Logger.d("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition block");
        this.downloadCondition.block(10000L);
        this.downloadCondition.close();
        Logger.d("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition close");
        Logger.d("BluetoothCommManager", LogPrefix.prefix() + "mDownloadState=" + this.downloadState);
        if (this.downloadState != DownloadState.DOWNLOAD_RECEIVE) {
            switch (this.downloadState) {
                case DOWNLOAD_TIMEOUT:
                    Logger.e("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_TIMEOUT");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    (new Thread() {
                        public void run() {
                            if (downloadCallback != null) {
                                downloadCallback.onDownloadError(-3);
                            }

                        }
                    }).start();
                    return -1;
                case DOWNLOAD_ERROR:
                    Logger.e("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_ERROR");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    (new Thread() {
                        public void run() {
                            if (downloadCallback != null) {
                                downloadCallback.onDownloadError(-3);
                            }

                        }
                    }).start();
                    return -1;
                default:
                    Logger.e("BluetoothCommManager", LogPrefix.prefix() + "default--DOWNLOAD_ERROR");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    (new Thread() {
                        public void run() {
                            if (downloadCallback != null) {
                                downloadCallback.onDownloadError(-3);
                            }

                        }
                    }).start();
                    return -1;
            }
        }

        // The second handshake reply must start with 6, the same lead byte sent in buf[0].
        if (this.receiveBuffer2[0] != 6) {
            Logger.d("BluetoothCommManager", LogPrefix.prefix() + "hand shake failed,tmprcv!=0x06");
            this.downloadBuffer.clear();
            this.downloading = false;
            this.awaitingReply = false;
            this.downloadLength = 0;
            this.downloadIdle = true;
            this.downloadState = DownloadState.DOWNLOAD_END;
            (new Thread() {
                public void run() {
                    if (downloadCallback != null) {
                        downloadCallback.onDownloadError(-3);
                    }

                }
            }).start();
            return -1;
        }

        // A 100 ms pause sits between the accepted handshake and the first data packet. An
        // interrupt during it aborts the download with -100.
        try {
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Logger.d("BluetoothCommManager", LogPrefix.prefix() + "downLoad IOException");
            this.downloadBuffer.clear();
            this.downloading = false;
            this.awaitingReply = false;
            this.downloadLength = 0;
            this.downloadIdle = true;
            this.downloadState = DownloadState.DOWNLOAD_END;
            (new Thread() {
                public void run() {
                    if (downloadCallback != null) {
                        downloadCallback.onDownloadError(-100);
                    }

                }
            }).start();
            return -1;
        }

        byte[] temp = new byte[this.frameSize];
        // Four header bytes precede up to frameSize payload bytes.
        byte[] sendPacket = new byte[this.frameSize + 4];
        int sendLen = 0;
        int sendLeft = len;

        int result;
        for (result = 0; result < totalFrame; ++result) {
            Logger.d("BluetoothCommManager", LogPrefix.prefix() + "totalFrame=" + totalFrame + ",rcvFrameno=" + rcvFrameno + ",i=" + result);

            // each 4096-byte frame is sent in packets of frameSize bytes
            for (int h = 0; h < 4096; h = this.frameSize + h) {
                int sendLen1;
                this.awaitingReply = true;
                if (sendLeft > this.frameSize) {
                    sendLen1 = this.frameSize;
                } else {
                    sendLen1 = sendLeft;
                }

                Logger.d("BluetoothCommManager", LogPrefix.prefix() + "h=0,sendLen=" + sendLen + ",sendLeft=" + sendLeft);

                int j;
                for (j = 0; j < sendLen1; ++j) {
                    temp[j] = data[j + sendLen];
                }

                sendLen += j;
                sendLeft = len - sendLen;
                // Frames below the device's frame number are skipped only when both CRC bytes
                // match; their bytes are still copied and counted so later offsets stay aligned.
                // For example, with rcvFrameno 2 and a matching CRC, frames 0 and 1 are read but
                // not sent. The j > 0 test drops the empty slots left in the last frame once data
                // runs out.
                if ((crcMismatch != 0 || result >= rcvFrameno) && j > 0) {
                    // The packet header holds the frame number as two big-endian bytes, then the
                    // last-packet flag, then a zero byte. The payload follows from offset 4.
                    sendPacket[0] = (byte) (result / 256);
                    sendPacket[1] = (byte) (result % 256);
                    // Byte 2 is 1 on the last packet of a frame: the last slot of the 4096 bytes,
                    // a short chunk, or no data left. With frameSize 1024 the slots are h = 0,
                    // 1024, 2048 and 3072, and only h = 3072 is marked 1 when data remains.
                    if (h != 4096 - this.frameSize && j >= this.frameSize && sendLeft >= 1) {
                        sendPacket[2] = 0;
                    } else {
                        sendPacket[2] = 1;
                    }

                    sendPacket[3] = 0;
                    System.arraycopy(temp, 0, sendPacket, 4, j);
                    this.downloadBuffer.clear();

                    for (int l = 0; l < j + 4; ++l) {
                        this.downloadBuffer.add(sendPacket[l]);
                    }

                    this.downloadIdle = false;
                    if (this.exchangeDataInternal(this.downloadBuffer, 1000L) < 0) {
                        Logger.d("BluetoothCommManager", LogPrefix.prefix() + "downloadSendData failed");
                        this.downloadBuffer.clear();
                        this.downloading = false;
                        this.awaitingReply = false;
                        this.downloadLength = 0;
                        this.downloadIdle = true;
                        this.downloadState = DownloadState.DOWNLOAD_END;
                        (new Thread() {
                            public void run() {
                                if (downloadCallback != null) {
                                    downloadCallback.onDownloadError(-100);
                                }

                            }
                        }).start();
                        return -1;
                    }

                    Logger.d("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition block");
                    this.downloadCondition.block(10000L);
                    this.downloadCondition.close();
                    Logger.d("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition close");
                    Logger.d("BluetoothCommManager", LogPrefix.prefix() + "mDownloadState=" + this.downloadState);
                    // After each data packet the only accepted state is DOWNLOAD_SEND_OK. Unlike
                    // the handshake steps, a failure here returns -1 without calling
                    // onDownloadError.
                    if (this.downloadState != DownloadState.DOWNLOAD_SEND_OK) {
                        switch (this.downloadState) {
                            case DOWNLOAD_TIMEOUT:
                                Logger.e("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_TIMEOUT");
                                this.downloadBuffer.clear();
                                this.downloading = false;
                                this.awaitingReply = false;
                                this.downloadLength = 0;
                                this.downloadIdle = true;
                                this.downloadState = DownloadState.DOWNLOAD_END;
                                return -1;
                            case DOWNLOAD_ERROR:
                                Logger.e("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_ERROR");
                                this.downloadBuffer.clear();
                                this.downloading = false;
                                this.awaitingReply = false;
                                this.downloadLength = 0;
                                this.downloadIdle = true;
                                this.downloadState = DownloadState.DOWNLOAD_END;
                                return -1;
                            default:
                                Logger.e("BluetoothCommManager", LogPrefix.prefix() + "default--DOWNLOAD_ERROR");
                                this.downloadBuffer.clear();
                                this.downloading = false;
                                this.awaitingReply = false;
                                this.downloadLength = 0;
                                this.downloadIdle = true;
                                this.downloadState = DownloadState.DOWNLOAD_END;
                                return -1;
                        }
                    }
                }
            }

            if (crcMismatch != 0 || result >= rcvFrameno) {
                // With downloadAborted set, progress is offset by baseFrame and reported against
                // totalFrames. Otherwise it counts this call's frames against totalFrame. Skipped
                // frames report no progress.
                if (this.downloadAborted) {
                    this.currentFrame = result;
                    this.progressOffset = this.baseFrame;
                    (new Thread() {
                        public void run() {
                            if (downloadCallback != null) {
                                downloadCallback.onDownloadProgress(currentFrame + 1 + progressOffset, totalFrames);
                            }

                        }
                    }).start();
                } else {
                    this.currentFrame = result;
                    this.progressOffset = totalFrame;
                    (new Thread() {
                        public void run() {
                            if (downloadCallback != null) {
                                downloadCallback.onDownloadProgress(currentFrame + 1, progressOffset);
                            }

                        }
                    }).start();
                }
            }
        }

        if (result == totalFrame) {
            return 0;
        }

        return -1;
    }

    /**
     * sendFile waits for DOWNLOAD_RECEIVE after each handshake step and DOWNLOAD_SEND_OK after
     * each packet. Any other state after a wait is treated as failure, and every exit sets
     * DOWNLOAD_END.
     */
    private enum DownloadState {
        DOWNLOAD_START,
        DOWNLOAD_END,
        DOWNLOAD_SEND_OK,
        DOWNLOAD_RECEIVE,
        DOWNLOAD_TIMEOUT,
        DOWNLOAD_ERROR
    }

    private enum FrameState {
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

    private enum ConnectState {
        NOTSTART,
        START,
        FINISHED
    }
}
