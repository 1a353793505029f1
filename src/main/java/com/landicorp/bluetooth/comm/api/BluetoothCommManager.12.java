package com.landicorp.bluetooth.comm.api;

import android.annotation.SuppressLint;
import android.os.ConditionVariable;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import com.landicorp.util.LogPrefix;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Bluetooth communication manager built on CommunicationManagerBase. The file download here runs
 * on the caller's thread and is paced only by downloadCondition.
 */
@SuppressLint("DefaultLocale")
public class BluetoothCommManager extends CommunicationManagerBase {
    /**
     * This is the same key as the Android platform's BluetoothDevice.EXTRA_PAIRING_VARIANT intent
     * extra.
     */
    public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";
    private boolean connected = false;
    private boolean autoReconnect = false;
    private boolean downloadIdle = true;
    /**
     * Bytes of file data per packet, set only by prepareDownload from the device type.
     */
    private int frameSize;
    private int downloadMode;
    private List<Byte> downloadBuffer;
    private ConditionVariable downloadCondition;
    /**
     * Holds the reply bytes of the latest exchange; they are read at fixed positions after each
     * wait.
     */
    private byte[] receiveBuffer2;
    private int downloadLength;
    private boolean downloading;
    private boolean awaitingReply;
    private CommunicationManagerBase.DownloadCallback downloadCallback;
    private CommunicationManagerBase.DownloadCallback downloadCallback2;
    private int currentFrame;
    private int progressOffset;
    private boolean downloadCancelled;
    private boolean clearBufferRequired;
    private byte[] downloadHeader;
    private DownloadState downloadState;
    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTED2 = 2;
    public static final int CHANNEL_7 = 7;

    /**
     * Sends an UNS file to the device in stages. It checks the file, optionally clears the device
     * buffer, handshakes with the file CRC and size, sends the data in 4096-byte frames and waits
     * for a final reply. The calling thread is blocked for the whole transfer. Every outcome is
     * reported on a newly started thread, never the caller's, so the callback can run after this
     * method returns. Each exit first resets the download fields to idle. Codes: -6 not open, -4
     * file not found, -5 read failure, -1 too short or wrong type, -16 buffer clear failed, -3
     * handshake failed, -12 packet timeout, -14 and -15 cancelled, -100 other transfer failures.
     */
    private void downloadFile(String filePath, CommunicationManagerBase.DownloadCallback downloadCallback) {
        this.downloadCallback2 = downloadCallback;
        // downloadCallback is set only once the device is open, so this path reports through
        // downloadCallback2, which was just assigned.
        if (!this.connected) {
            Logger.error("BluetoothCommManager", LogPrefix.prefix() + "Device is not open");
            this.downloadBuffer.clear();
            this.downloading = false;
            this.awaitingReply = false;
            this.downloadLength = 0;
            this.downloadIdle = true;
            this.downloadState = DownloadState.DOWNLOAD_END;
            (new Thread() {
                public void run() {
                    if (BluetoothCommManager.this.downloadCallback2 != null) {
                        BluetoothCommManager.this.downloadCallback2.onDownloadError(-6);
                    }

                }
            }).start();
        } else {
            this.downloadCallback = downloadCallback;
            this.downloading = true;
            this.downloadState = DownloadState.DOWNLOAD_START;
            this.downloadIdle = false;
            this.awaitingReply = false;
            this.downloadLength = 0;

            int n;
            // receiveBuffer2 is zeroed before each exchange so bytes left from an earlier reply
            // cannot pass the fixed-position checks that follow a wait.
            for(n = 0; n < this.receiveBuffer2.length; ++n) {
                this.receiveBuffer2[n] = 0;
            }

            Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "filePath=" + filePath);

            FileInputStream is;
            try {
                is = new FileInputStream(filePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "downLoad FileNotFoundException--1");
                this.downloadBuffer.clear();
                this.downloading = false;
                this.awaitingReply = false;
                this.downloadLength = 0;
                this.downloadIdle = true;
                this.downloadState = DownloadState.DOWNLOAD_END;
                (new Thread() {
                    public void run() {
                        if (BluetoothCommManager.this.downloadCallback != null) {
                            BluetoothCommManager.this.downloadCallback.onDownloadError(-4);
                        }

                    }
                }).start();
                return;
            }

            int fileLen = 0;

            try {
                // available() is taken as the file size. A single read must then fill the whole
                // array. A short read is not retried; it is reported as -5 below.
                fileLen = is.available();
            } catch (IOException e) {
                e.printStackTrace();
                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "downLoad IOException--1");
                this.downloadBuffer.clear();
                this.downloading = false;
                this.awaitingReply = false;
                this.downloadLength = 0;
                this.downloadIdle = true;
                this.downloadState = DownloadState.DOWNLOAD_END;

                try {
                    is.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }

                (new Thread() {
                    public void run() {
                        if (BluetoothCommManager.this.downloadCallback != null) {
                            BluetoothCommManager.this.downloadCallback.onDownloadError(-5);
                        }

                    }
                }).start();
                return;
            }

            byte[] fileData = new byte[fileLen];

            int readLen;
            try {
                readLen = is.read(fileData);
            } catch (IOException e) {
                e.printStackTrace();
                Logger.error("BluetoothCommManager", LogPrefix.prefix() + "is.read failed--IOException--");
                this.downloadBuffer.clear();
                this.downloading = false;
                this.awaitingReply = false;
                this.downloadLength = 0;
                this.downloadIdle = true;
                this.downloadState = DownloadState.DOWNLOAD_END;

                try {
                    is.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }

                (new Thread() {
                    public void run() {
                        if (BluetoothCommManager.this.downloadCallback != null) {
                            BluetoothCommManager.this.downloadCallback.onDownloadError(-5);
                        }

                    }
                }).start();
                return;
            }

            // An empty file reads 0 bytes into a 0-length array, so it passes this check and is
            // rejected by the length test as -1.
            if (readLen != fileLen) {
                Logger.error("BluetoothCommManager", LogPrefix.prefix() + "file size!=readLen,size=" + fileLen + ",readLen=" + readLen);
                this.downloadBuffer.clear();
                this.downloading = false;
                this.awaitingReply = false;
                this.downloadLength = 0;
                this.downloadIdle = true;
                this.downloadState = DownloadState.DOWNLOAD_END;

                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                (new Thread() {
                    public void run() {
                        if (BluetoothCommManager.this.downloadCallback != null) {
                            BluetoothCommManager.this.downloadCallback.onDownloadError(-5);
                        }

                    }
                }).start();
            } else if (fileLen < 16) {
                Logger.error("BluetoothCommManager", LogPrefix.prefix() + "fileLen<16, no surport this file");
                this.downloadBuffer.clear();
                this.downloading = false;
                this.awaitingReply = false;
                this.downloadLength = 0;
                this.downloadIdle = true;
                this.downloadState = DownloadState.DOWNLOAD_END;

                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                (new Thread() {
                    public void run() {
                        if (BluetoothCommManager.this.downloadCallback != null) {
                            BluetoothCommManager.this.downloadCallback.onDownloadError(-1);
                        }

                    }
                }).start();
            } else {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.error("BluetoothCommManager", LogPrefix.prefix() + "is.close() failed--IOException--11--");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    (new Thread() {
                        public void run() {
                            if (BluetoothCommManager.this.downloadCallback != null) {
                                BluetoothCommManager.this.downloadCallback.onDownloadError(-5);
                            }

                        }
                    }).start();
                    return;
                }

                // Only the first 16 bytes are checked, and "LANDI-UNS" may appear anywhere within
                // them. Decoding is UTF-8, which replaces malformed bytes instead of throwing.
                byte[] fileType = new byte[16];

                for(n = 0; n < 16; ++n) {
                    fileType[n] = fileData[n];
                }

                String fileTypeString = null;

                try {
                    fileTypeString = new String(fileType, new String("UTF-8"));
                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "fileTypeString=" + fileTypeString);
                    if (!fileTypeString.contains("LANDI-UNS")) {
                        Logger.error("BluetoothCommManager", LogPrefix.prefix() + "no surport type");
                        this.downloadBuffer.clear();
                        this.downloading = false;
                        this.awaitingReply = false;
                        this.downloadLength = 0;
                        this.downloadIdle = true;
                        this.downloadState = DownloadState.DOWNLOAD_END;
                        (new Thread() {
                            public void run() {
                                if (BluetoothCommManager.this.downloadCallback != null) {
                                    BluetoothCommManager.this.downloadCallback.onDownloadError(-1);
                                }

                            }
                        }).start();
                        return;
                    }

                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "file is UNS file");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    Logger.error("BluetoothCommManager", LogPrefix.prefix() + "UnsupportedEncodingException");
                }

                // The device must answer 0x30 0x05. Every failure of this step reports -16 and
                // clears clearBufferRequired. After a success the flag stays set.
                if (this.clearBufferRequired) {
                    // ask the device to clear its receive buffer before the transfer
                    Logger.info("BluetoothCommManager", LogPrefix.prefix() + "clear device buffer");
                    this.downloadBuffer.clear();
                    this.downloadBuffer.add((byte) 48);
                    this.downloadBuffer.add((byte) 67);
                    this.downloadLength = 0;

                    for(n = 0; n < this.receiveBuffer2.length; ++n) {
                        this.receiveBuffer2[n] = 0;
                    }

                    this.awaitingReply = false;
                    this.downloadIdle = true;
                    if (this.exchangeDataInternal(this.downloadBuffer, 10000L) < 0) {
                        Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "downloadSendData failed");
                        this.downloadBuffer.clear();
                        this.downloading = false;
                        this.awaitingReply = false;
                        this.downloadLength = 0;
                        this.downloadIdle = true;
                        this.downloadState = DownloadState.DOWNLOAD_END;
                        this.clearBufferRequired = false;
                        (new Thread() {
                            public void run() {
                                if (BluetoothCommManager.this.downloadCallback != null) {
                                    BluetoothCommManager.this.downloadCallback.onDownloadError(-16);
                                }

                            }
                        }).start();
                        return;
                    }

                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition block");
                    // block returns when the condition is opened or after 10 seconds. Its result
                    // is not checked, so the outcome is read only from downloadState. close
                    // re-arms the condition so the next block waits for a new signal. Every wait
                    // in this method follows the same pattern.
                    this.downloadCondition.block(10000L);
                    this.downloadCondition.close();
                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition close");
                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownloadState=" + this.downloadState);
                    switch(this.downloadState) {
                        case DOWNLOAD_RECEIVE:
                            if (this.receiveBuffer2[0] != 48 || this.receiveBuffer2[1] != 5) {
                                Logger.error("BluetoothCommManager", LogPrefix.prefix() + "clear device buf failed");
                                this.downloadBuffer.clear();
                                this.downloading = false;
                                this.awaitingReply = false;
                                this.downloadLength = 0;
                                this.downloadIdle = true;
                                this.downloadState = DownloadState.DOWNLOAD_END;
                                this.clearBufferRequired = false;
                                (new Thread() {
                                    public void run() {
                                        if (BluetoothCommManager.this.downloadCallback != null) {
                                            BluetoothCommManager.this.downloadCallback.onDownloadError(-16);
                                        }

                                    }
                                }).start();
                                return;
                            }

                            Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "clear device buf successful");
                            break;
                        case DOWNLOAD_TIMEOUT:
                            Logger.error("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_TIMEOUT");
                            this.downloadBuffer.clear();
                            this.downloading = false;
                            this.awaitingReply = false;
                            this.downloadLength = 0;
                            this.downloadIdle = true;
                            this.downloadState = DownloadState.DOWNLOAD_END;
                            this.clearBufferRequired = false;
                            (new Thread() {
                                public void run() {
                                    if (BluetoothCommManager.this.downloadCallback != null) {
                                        BluetoothCommManager.this.downloadCallback.onDownloadError(-16);
                                    }

                                }
                            }).start();
                            return;
                        case DOWNLOAD_ERROR:
                            Logger.error("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_ERROR");
                            this.downloadBuffer.clear();
                            this.downloading = false;
                            this.awaitingReply = false;
                            this.downloadLength = 0;
                            this.downloadIdle = true;
                            this.downloadState = DownloadState.DOWNLOAD_END;
                            this.clearBufferRequired = false;
                            (new Thread() {
                                public void run() {
                                    if (BluetoothCommManager.this.downloadCallback != null) {
                                        BluetoothCommManager.this.downloadCallback.onDownloadError(-16);
                                    }

                                }
                            }).start();
                            return;
                        default:
                            Logger.error("BluetoothCommManager", LogPrefix.prefix() + "default--DOWNLOAD_ERROR");
                            this.downloadBuffer.clear();
                            this.downloading = false;
                            this.awaitingReply = false;
                            this.downloadLength = 0;
                            this.downloadIdle = true;
                            this.downloadState = DownloadState.DOWNLOAD_END;
                            this.clearBufferRequired = false;
                            (new Thread() {
                                public void run() {
                                    if (BluetoothCommManager.this.downloadCallback != null) {
                                        BluetoothCommManager.this.downloadCallback.onDownloadError(-16);
                                    }

                                }
                            }).start();
                            return;
                    }
                }

                // The CRC covers all fileLen bytes, including the 16-byte type area. The & 255
                // after >> 8 drops sign extension: a CRC of (short)0xABCD shifts to 0xFFAB, and
                // masking leaves 0xAB as the high byte, with 0xCD as the low byte. tmpcrc & 0xffff
                // logs the value unsigned.
                short tmpcrc = (new Crc16()).compute(fileData);
                byte cac_uns_CRC16_low = (byte)(tmpcrc & 255);
                byte cac_uns_CRC16_hi = (byte)(tmpcrc >> 8 & 255);
                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "cac_uns_CRC16_hi=" + (cac_uns_CRC16_hi & 255) + ",cac_uns_CRC16_low=" + (cac_uns_CRC16_low & 255) + ",cac_uns_CRC16=" + (tmpcrc & 0xffff));
                // This is the number of 4096-byte frames, rounded up. fileLen 10000 gives (10000 +
                // 4095) / 4096 = 3, so frames 0 to 2, with the last holding 1808 bytes.
                int totalFrame = (fileLen + 4096 - 1) / 4096;
                // handshake frame: 0x70, file CRC16 (hi, lo), file size (big-endian)
                byte[] s9data = new byte[]{112, cac_uns_CRC16_hi, cac_uns_CRC16_low, (byte)(fileLen >> 24 & 255), (byte)(fileLen >> 16 & 255), (byte)(fileLen >> 8 & 255), (byte)(fileLen & 255), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "size=" + fileLen + ",data[3]=" + (s9data[3] & 255) + ",data[4]=" + (s9data[4] & 255) + ",data[5]=" + (s9data[5] & 255) + ",data[6]=" + (s9data[6] & 255));
                this.downloadBuffer.clear();

                // Only the first 7 of the 20 bytes in s9data are sent. For fileLen 10000 (0x2710),
                // the size bytes are 0x00, 0x00, 0x27, 0x10.
                for(n = 0; n < 7; ++n) {
                    this.downloadBuffer.add(s9data[n]);
                }

                this.downloadLength = 0;

                for(n = 0; n < this.receiveBuffer2.length; ++n) {
                    this.receiveBuffer2[n] = 0;
                }

                this.awaitingReply = false;
                this.downloadIdle = true;

                if (this.exchangeDataInternal(this.downloadBuffer, 10000L) < 0) {
                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "downloadSendData failed");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    (new Thread() {
                        public void run() {
                            if (BluetoothCommManager.this.downloadCallback != null) {
                                BluetoothCommManager.this.downloadCallback.onDownloadError(-3);
                            }

                        }
                    }).start();
                    return;
                }

                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition block");
                this.downloadCondition.block(10000L);
                this.downloadCondition.close();
                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition close");
                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownloadState=" + this.downloadState);
                // Every failure of either handshake step reports -3. A DOWNLOAD_RECEIVE only ends
                // the wait; the reply bytes are checked after the switch.
                switch(this.downloadState) {
                    case DOWNLOAD_RECEIVE:
                        break;
                    case DOWNLOAD_TIMEOUT:
                        Logger.error("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_TIMEOUT");
                        this.downloadBuffer.clear();
                        this.downloading = false;
                        this.awaitingReply = false;
                        this.downloadLength = 0;
                        this.downloadIdle = true;
                        this.downloadState = DownloadState.DOWNLOAD_END;
                        (new Thread() {
                            public void run() {
                                if (BluetoothCommManager.this.downloadCallback != null) {
                                    BluetoothCommManager.this.downloadCallback.onDownloadError(-3);
                                }

                            }
                        }).start();
                        return;
                    case DOWNLOAD_ERROR:
                        Logger.error("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_ERROR");
                        this.downloadBuffer.clear();
                        this.downloading = false;
                        this.awaitingReply = false;
                        this.downloadLength = 0;
                        this.downloadIdle = true;
                        this.downloadState = DownloadState.DOWNLOAD_END;
                        (new Thread() {
                            public void run() {
                                if (BluetoothCommManager.this.downloadCallback != null) {
                                    BluetoothCommManager.this.downloadCallback.onDownloadError(-3);
                                }

                            }
                        }).start();
                        return;
                    default:
                        Logger.error("BluetoothCommManager", LogPrefix.prefix() + "default--DOWNLOAD_ERROR");
                        this.downloadBuffer.clear();
                        this.downloading = false;
                        this.awaitingReply = false;
                        this.downloadLength = 0;
                        this.downloadIdle = true;
                        this.downloadState = DownloadState.DOWNLOAD_END;
                        (new Thread() {
                            public void run() {
                                if (BluetoothCommManager.this.downloadCallback != null) {
                                    BluetoothCommManager.this.downloadCallback.onDownloadError(-3);
                                }

                            }
                        }).start();
                        return;
                }

                // The handshake reply must start with 0x70, echoing the request. Bytes 1 and 2
                // carry the device CRC (high, low) and bytes 3 and 4 its frame number.
                if (this.receiveBuffer2[0] != 112) {
                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "hand shake failed,tmprcv!=0x70");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    (new Thread() {
                        public void run() {
                            if (BluetoothCommManager.this.downloadCallback != null) {
                                BluetoothCommManager.this.downloadCallback.onDownloadError(-3);
                            }

                        }
                    }).start();
                    return;
                }

                byte rcv_CRC16_hi = this.receiveBuffer2[1];
                byte rcv_CRC16_low = this.receiveBuffer2[2];
                byte rcvFrameno_MSB = this.receiveBuffer2[3];
                byte rcvFrameno_LSB = this.receiveBuffer2[4];
                // frame number the device already holds; 0xFFFF means none
                int rcvFrameno = rcvFrameno_MSB * 256 & 0xff00 | rcvFrameno_LSB & 255;
                if (rcvFrameno == 0xffff) {
                    rcvFrameno = 0;
                }

                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "rcv_CRC16_hi = " + rcv_CRC16_hi + ",rcv_CRC16_low=" + rcv_CRC16_low + ",rcvFrameno=" + rcvFrameno);
                boolean receive_app = false;
                // A CRC mismatch sets receive_app, which sends every frame and ignores rcvFrameno.
                // Both sides of the comparison are signed bytes, so no masking is needed here.
                if (cac_uns_CRC16_hi != rcv_CRC16_hi || cac_uns_CRC16_low != rcv_CRC16_low) {
                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "receive crc!=send crc");
                    receive_app = true;
                } else {
                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "receive crc==send crc");
                }

                // Second handshake step: 0x06 0x42 is sent and must come back as the first two
                // reply bytes before any data is sent.
                this.downloadBuffer.clear();
                this.downloadBuffer.add((byte) 6);
                this.downloadBuffer.add((byte) 66);
                this.downloadLength = 0;

                for(n = 0; n < this.receiveBuffer2.length; ++n) {
                    this.receiveBuffer2[n] = 0;
                }

                this.awaitingReply = false;
                this.downloadIdle = true;
                if (this.exchangeDataInternal(this.downloadBuffer, 10000L) < 0) {
                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "downloadSendData failed");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    (new Thread() {
                        public void run() {
                            if (BluetoothCommManager.this.downloadCallback != null) {
                                BluetoothCommManager.this.downloadCallback.onDownloadError(-3);
                            }

                        }
                    }).start();
                    return;
                }

                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition block");
                this.downloadCondition.block(10000L);
                this.downloadCondition.close();
                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition close");
                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownloadState=" + this.downloadState);
                switch(this.downloadState) {
                    case DOWNLOAD_RECEIVE:
                        break;
                    case DOWNLOAD_TIMEOUT:
                        Logger.error("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_TIMEOUT");
                        this.downloadBuffer.clear();
                        this.downloading = false;
                        this.awaitingReply = false;
                        this.downloadLength = 0;
                        this.downloadIdle = true;
                        this.downloadState = DownloadState.DOWNLOAD_END;
                        (new Thread() {
                            public void run() {
                                if (BluetoothCommManager.this.downloadCallback != null) {
                                    BluetoothCommManager.this.downloadCallback.onDownloadError(-3);
                                }

                            }
                        }).start();
                        return;
                    case DOWNLOAD_ERROR:
                        Logger.error("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_ERROR");
                        this.downloadBuffer.clear();
                        this.downloading = false;
                        this.awaitingReply = false;
                        this.downloadLength = 0;
                        this.downloadIdle = true;
                        this.downloadState = DownloadState.DOWNLOAD_END;
                        (new Thread() {
                            public void run() {
                                if (BluetoothCommManager.this.downloadCallback != null) {
                                    BluetoothCommManager.this.downloadCallback.onDownloadError(-3);
                                }

                            }
                        }).start();
                        return;
                    default:
                        Logger.error("BluetoothCommManager", LogPrefix.prefix() + "default--DOWNLOAD_ERROR");
                        this.downloadBuffer.clear();
                        this.downloading = false;
                        this.awaitingReply = false;
                        this.downloadLength = 0;
                        this.downloadIdle = true;
                        this.downloadState = DownloadState.DOWNLOAD_END;
                        (new Thread() {
                            public void run() {
                                if (BluetoothCommManager.this.downloadCallback != null) {
                                    BluetoothCommManager.this.downloadCallback.onDownloadError(-3);
                                }

                            }
                        }).start();
                        return;
                }

                if (this.receiveBuffer2[0] != 6 || this.receiveBuffer2[1] != 66) {
                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "hand shake failed,downloadRcvData[0]!=0x06||downloadRcvData[1]!=B");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    (new Thread() {
                        public void run() {
                            if (BluetoothCommManager.this.downloadCallback != null) {
                                BluetoothCommManager.this.downloadCallback.onDownloadError(-3);
                            }

                        }
                    }).start();
                    return;
                }

                try {
                    // A fixed 100 ms pause separates the handshake from the first data packet. An
                    // interrupt here ends the download with -100. The catch consumes the interrupt
                    // and does not set the thread's flag again.
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "downLoad IOException");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    (new Thread() {
                        public void run() {
                            if (BluetoothCommManager.this.downloadCallback != null) {
                                BluetoothCommManager.this.downloadCallback.onDownloadError(-100);
                            }

                        }
                    }).start();
                    return;
                }

                // Each packet is frameSize data bytes behind a 4-byte header: frame number high,
                // frame number low, flag, and a zero byte. frameSize is set only in
                // prepareDownload, and only when a device type is given. It must be positive. It
                // must also divide 4096, or the last-packet flag will not land on the final slot
                // of each frame.
                byte[] perframe_data = new byte[this.frameSize];
                byte[] sendframe_data = new byte[this.frameSize + 4];
                int sendLen = 0;
                int sendLeft = fileLen;

                int h;
                for(h = 0; h < totalFrame; ++h) {
                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "totalFrame=" + totalFrame + ",rcvFrameno=" + rcvFrameno + ",i=" + h);

                    // each 4096-byte frame goes out in packets of frameSize bytes
                    for(int i = 0; i < 4096; i += this.frameSize) {
                        byte[] read_buf;
                        // Cancellation is checked before every packet, whether it would be sent or
                        // skipped, so it takes effect within one packet.
                        if (!this.downloadCancelled) {
                            int sendcnt = sendLeft > this.frameSize ? this.frameSize : sendLeft;
                            Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "h=" + 0 + ",sendLen=" + sendLen + ",sendLeft=" + sendLeft);
                            read_buf = perframe_data;

                            int j;
                            // The bytes are copied and sendLen advances before the skip test
                            // below, so frames the device already holds still use up their 4096
                            // bytes and later frames keep their file offsets. With rcvFrameno 2
                            // and frameSize 2048, the first packet actually sent starts at offset
                            // 8192.
                            for(j = 0; j < sendcnt; ++j) {
                                read_buf[j] = fileData[j + sendLen];
                            }

                            sendLen += j;
                            sendLeft = fileLen - sendLen;
                            // frames the device already has are skipped unless the CRC differs
                            if (receive_app || h >= rcvFrameno) {
                                sendframe_data[0] = (byte)(h / 256);
                                sendframe_data[1] = (byte)(h % 256);
                                // 0x80 marks the last packet of a frame
                                if (i != 4096 - this.frameSize && j >= this.frameSize) {
                                    sendframe_data[2] = 0;
                                } else {
                                    sendframe_data[2] = -128;
                                }

                                sendframe_data[3] = 0;
                                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "sendData[2]=" + sendframe_data[2] + ",sendData[3]=" + sendframe_data[3] + ",realsize=" + j);
                                System.arraycopy(read_buf, 0, sendframe_data, 4, j);
                                this.downloadBuffer.clear();

                                for(int k = 0; k < j + 4; ++k) {
                                    this.downloadBuffer.add(sendframe_data[k]);
                                }

                                // Data packets go out with awaitingReply true and downloadIdle
                                // false, and their wait expects DOWNLOAD_SEND_OK. The handshake
                                // and closing exchanges use false and true and expect
                                // DOWNLOAD_RECEIVE. Keep each flag pair with its expected state
                                // when changing a step.
                                this.awaitingReply = true;
                                this.downloadIdle = false;
                                // The send itself is given 1 second here, against 10 seconds for
                                // the other exchanges. The wait for its result is still up to 10
                                // seconds.
                                if (this.exchangeDataInternal(this.downloadBuffer, 1000L) < 0) {
                                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "downloadSendData failed");
                                    this.downloadBuffer.clear();
                                    this.downloading = false;
                                    this.awaitingReply = false;
                                    this.downloadLength = 0;
                                    this.downloadIdle = true;
                                    this.downloadState = DownloadState.DOWNLOAD_END;
                                    (new Thread() {
                                        public void run() {
                                            if (BluetoothCommManager.this.downloadCallback != null) {
                                                BluetoothCommManager.this.downloadCallback.onDownloadError(-100);
                                            }

                                        }
                                    }).start();
                                    return;
                                }

                                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition block");
                                this.downloadCondition.block(10000L);
                                this.downloadCondition.close();
                                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition close");
                                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownloadState=" + this.downloadState);
                                // Only DOWNLOAD_SEND_OK lets the transfer go on. A timeout reports
                                // -12 and every other state reports -100.
                                switch(this.downloadState) {
                                    case DOWNLOAD_SEND_OK:
                                        break;
                                    case DOWNLOAD_TIMEOUT:
                                        Logger.error("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_TIMEOUT");
                                        this.downloadBuffer.clear();
                                        this.downloading = false;
                                        this.awaitingReply = false;
                                        this.downloadLength = 0;
                                        this.downloadIdle = true;
                                        this.downloadState = DownloadState.DOWNLOAD_END;
                                        (new Thread() {
                                            public void run() {
                                                if (BluetoothCommManager.this.downloadCallback != null) {
                                                    BluetoothCommManager.this.downloadCallback.onDownloadError(-12);
                                                }

                                            }
                                        }).start();
                                        return;
                                    case DOWNLOAD_ERROR:
                                        Logger.error("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_ERROR");
                                        this.downloadBuffer.clear();
                                        this.downloading = false;
                                        this.awaitingReply = false;
                                        this.downloadLength = 0;
                                        this.downloadIdle = true;
                                        this.downloadState = DownloadState.DOWNLOAD_END;
                                        (new Thread() {
                                            public void run() {
                                                if (BluetoothCommManager.this.downloadCallback != null) {
                                                    BluetoothCommManager.this.downloadCallback.onDownloadError(-100);
                                                }

                                            }
                                        }).start();
                                        return;
                                    default:
                                        Logger.error("BluetoothCommManager", LogPrefix.prefix() + "default--DOWNLOAD_ERROR");
                                        this.downloadBuffer.clear();
                                        this.downloading = false;
                                        this.awaitingReply = false;
                                        this.downloadLength = 0;
                                        this.downloadIdle = true;
                                        this.downloadState = DownloadState.DOWNLOAD_END;
                                        (new Thread() {
                                            public void run() {
                                                if (BluetoothCommManager.this.downloadCallback != null) {
                                                    BluetoothCommManager.this.downloadCallback.onDownloadError(-100);
                                                }

                                            }
                                        }).start();
                                        return;
                                }

                                try {
                                    // A 30 ms pause follows each packet that was actually sent.
                                    // Skipped packets add no delay.
                                    Thread.sleep(30L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "downLoad IOException");
                                    this.downloadBuffer.clear();
                                    this.downloading = false;
                                    this.awaitingReply = false;
                                    this.downloadLength = 0;
                                    this.downloadIdle = true;
                                    this.downloadState = DownloadState.DOWNLOAD_END;
                                    (new Thread() {
                                        public void run() {
                                            if (BluetoothCommManager.this.downloadCallback != null) {
                                                BluetoothCommManager.this.downloadCallback.onDownloadError(-100);
                                            }

                                        }
                                    }).start();
                                    return;
                                }
                            }
                        } else {
                            // On cancel the device is told through runDownloadHandshake. A result
                            // of 0 reports -14 and anything else reports -15. downloadCancelled is
                            // cleared on this path, so the next download starts uncancelled.
                            if (this.runDownloadHandshake() == 0) {
                                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "downLoadSuspend ok");
                                (new Thread() {
                                    public void run() {
                                        if (BluetoothCommManager.this.downloadCallback != null) {
                                            BluetoothCommManager.this.downloadCallback.onDownloadError(-14);
                                        }

                                    }
                                }).start();
                            } else {
                                Logger.error("BluetoothCommManager", LogPrefix.prefix() + "downLoadSuspend failed");
                                (new Thread() {
                                    public void run() {
                                        if (BluetoothCommManager.this.downloadCallback != null) {
                                            BluetoothCommManager.this.downloadCallback.onDownloadError(-15);
                                        }

                                    }
                                }).start();
                            }

                            this.downloadBuffer.clear();
                            this.downloading = false;
                            this.awaitingReply = false;
                            this.downloadLength = 0;
                            this.downloadIdle = true;
                            this.downloadState = DownloadState.DOWNLOAD_END;
                            this.downloadCancelled = false;
                            return;
                        }
                    }

                    // Progress is reported once per frame that was actually sent, as frames done
                    // out of totalFrame. After frame 0 of 3 it reports 1 and 3. Skipped frames
                    // give no callback, so a resume from frame 2 first reports 3 of 3.
                    if (receive_app || h >= rcvFrameno) {
                        this.currentFrame = h;
                        this.progressOffset = totalFrame;
                        (new Thread() {
                            public void run() {
                                if (BluetoothCommManager.this.downloadCallback != null) {
                                    BluetoothCommManager.this.downloadCallback.onDownloadProgress(BluetoothCommManager.this.currentFrame + 1, BluetoothCommManager.this.progressOffset);
                                }

                            }
                        }).start();
                    }
                }

                if (h == totalFrame) {
                    this.downloadBuffer.clear();

                    // downloadHeader is sent unchanged as the closing request, with receiveBuffer2
                    // cleared for its reply.
                    for(n = 0; n < this.downloadHeader.length; ++n) {
                        this.downloadBuffer.add(this.downloadHeader[n]);
                    }

                    this.downloadLength = 0;

                    for(n = 0; n < this.receiveBuffer2.length; ++n) {
                        this.receiveBuffer2[n] = 0;
                    }

                    this.awaitingReply = false;
                    this.downloadIdle = true;
                    // The closing wait grows with file size: 6000 ms plus 0.04 ms per byte. For
                    // fileLen 100000 that is 6000 + 4000 = 10000 ms. The condition then waits 5 ms
                    // longer than the send timeout.
                    long timeout = 6000L + (long)((double)fileLen * 0.04D);
                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "size=" + fileLen + ",timeout=" + timeout);
                    if (this.exchangeDataInternal(this.downloadBuffer, timeout) < 0) {
                        Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "downloadSendData failed");
                        this.downloadBuffer.clear();
                        this.downloading = false;
                        this.awaitingReply = false;
                        this.downloadLength = 0;
                        this.downloadIdle = true;
                        this.downloadState = DownloadState.DOWNLOAD_END;
                        (new Thread() {
                            public void run() {
                                if (BluetoothCommManager.this.downloadCallback != null) {
                                    BluetoothCommManager.this.downloadCallback.onDownloadError(-100);
                                }

                            }
                        }).start();
                        return;
                    } else {
                        Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition block");
                        this.downloadCondition.block(timeout + 5L);
                        this.downloadCondition.close();
                        Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition close");
                        Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownloadState=" + this.downloadState);
                        switch(this.downloadState) {
                            case DOWNLOAD_RECEIVE:
                                // Only the reply 0x60 0x05 counts as success. It is the only path
                                // that calls closeResource, after the completion callback's thread
                                // has been started.
                                if (this.receiveBuffer2[0] == 96 && this.receiveBuffer2[1] == 5) {
                                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "Download successful");
                                    this.downloadBuffer.clear();
                                    this.downloading = false;
                                    this.awaitingReply = false;
                                    this.downloadLength = 0;
                                    this.downloadIdle = true;
                                    this.downloadState = DownloadState.DOWNLOAD_END;
                                    (new Thread() {
                                        public void run() {
                                            if (BluetoothCommManager.this.downloadCallback != null) {
                                                BluetoothCommManager.this.downloadCallback.onDownloadComplete();
                                            }

                                        }
                                    }).start();
                                    this.closeResource();
                                    return;
                                }

                                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "download failed,downloadRcvData[0]!=0x60||downloadRcvData[1]!=0x05");
                                this.downloadBuffer.clear();
                                this.downloading = false;
                                this.awaitingReply = false;
                                this.downloadLength = 0;
                                this.downloadIdle = true;
                                this.downloadState = DownloadState.DOWNLOAD_END;
                                (new Thread() {
                                    public void run() {
                                        if (BluetoothCommManager.this.downloadCallback != null) {
                                            BluetoothCommManager.this.downloadCallback.onDownloadError(-100);
                                        }

                                    }
                                }).start();
                                return;
                            case DOWNLOAD_TIMEOUT:
                                Logger.error("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_TIMEOUT");
                                this.downloadBuffer.clear();
                                this.downloading = false;
                                this.awaitingReply = false;
                                this.downloadLength = 0;
                                this.downloadIdle = true;
                                this.downloadState = DownloadState.DOWNLOAD_END;
                                (new Thread() {
                                    public void run() {
                                        if (BluetoothCommManager.this.downloadCallback != null) {
                                            BluetoothCommManager.this.downloadCallback.onDownloadError(-100);
                                        }

                                    }
                                }).start();
                                return;
                            case DOWNLOAD_ERROR:
                                Logger.error("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_ERROR");
                                this.downloadBuffer.clear();
                                this.downloading = false;
                                this.awaitingReply = false;
                                this.downloadLength = 0;
                                this.downloadIdle = true;
                                this.downloadState = DownloadState.DOWNLOAD_END;
                                (new Thread() {
                                    public void run() {
                                        if (BluetoothCommManager.this.downloadCallback != null) {
                                            BluetoothCommManager.this.downloadCallback.onDownloadError(-100);
                                        }

                                    }
                                }).start();
                                return;
                            default:
                                Logger.error("BluetoothCommManager", LogPrefix.prefix() + "default--DOWNLOAD_ERROR");
                                this.downloadBuffer.clear();
                                this.downloading = false;
                                this.awaitingReply = false;
                                this.downloadLength = 0;
                                this.downloadIdle = true;
                                this.downloadState = DownloadState.DOWNLOAD_END;
                                (new Thread() {
                                    public void run() {
                                        if (BluetoothCommManager.this.downloadCallback != null) {
                                            BluetoothCommManager.this.downloadCallback.onDownloadError(-100);
                                        }

                                    }
                                }).start();
                                return;
                        }
                    }
                } else {
                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "Download failed--" + h + " files downloaded");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    (new Thread() {
                        public void run() {
                            if (BluetoothCommManager.this.downloadCallback != null) {
                                BluetoothCommManager.this.downloadCallback.onDownloadError(-100);
                            }

                        }
                    }).start();
                    return;
                }
            }

        }
    }

    /**
     * Chooses frameSize and downloadMode from the device type, reads the file and passes it on.
     * Both callback fields are set first so every path below can report. With no device type,
     * frameSize keeps its earlier value. In that case raw mode (1) is chosen only by an "NLP" or
     * "nlp" suffix; other casings such as "Nlp" do not match.
     */
    private void prepareDownload(String filePath, CommunicationManagerBase.DownloadCallback downloadCallback, DeviceType deviceType) {
        Logger.debug("BluetoothCommManager", LogPrefix.prefix() + ",filePath=" + filePath + ",ManufacturerType=" + deviceType);
        this.downloadMode = 0;
        this.downloadCallback2 = downloadCallback;
        this.downloadCallback = downloadCallback;
        if (deviceType == null) {
            if (filePath.endsWith("NLP") || filePath.endsWith("nlp")) {
                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "newLand download--0");
                this.downloadMode = 1;
            }
        } else {
            if (deviceType == DeviceType.TYPE_LANDI || deviceType == DeviceType.TYPE_NEWLAND) {
                // LANDI and NEWLAND send 2048-byte packets, two per 4096-byte frame. PAX sends
                // 1024-byte packets, four per frame.
                this.frameSize = 2048;
            } else if (deviceType == DeviceType.TYPE_PAX) {
                this.frameSize = 1024;
            }

            if (deviceType == DeviceType.TYPE_NEWLAND || deviceType == DeviceType.TYPE_PAX) {
                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "raw download");
                this.downloadMode = 1;
            }
        }

        byte[] fileData = this.readFileBytes(filePath);
        int ret = fileData.length;
        // a one-byte result carries an error code instead of file content
        if (ret == 1) {
            Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "downLoad FileNotFoundException");
            switch(fileData[0]) {
                case 1:
                    (new Thread() {
                        public void run() {
                            if (BluetoothCommManager.this.downloadCallback != null) {
                                BluetoothCommManager.this.downloadCallback.onDownloadError(-4);
                            }

                        }
                    }).start();
                    break;
                case 2:
                    (new Thread() {
                        public void run() {
                            if (BluetoothCommManager.this.downloadCallback != null) {
                                BluetoothCommManager.this.downloadCallback.onDownloadError(-5);
                            }

                        }
                    }).start();
            }
        } else if (ret < 16) {
            // This is the same 16-byte minimum that downloadFile applies; shorter files report -1.
            Logger.error("BluetoothCommManager", LogPrefix.prefix() + "fileLen<16, no surport this file");
            (new Thread() {
                public void run() {
                    if (BluetoothCommManager.this.downloadCallback != null) {
                        BluetoothCommManager.this.downloadCallback.onDownloadError(-1);
                    }

                }
            }).start();
        } else {
            this.downloadFileData(fileData, downloadCallback);
        }

    }

    /**
     * The state read after each wait. Handshake and closing exchanges go on only after
     * DOWNLOAD_RECEIVE, and data packets only after DOWNLOAD_SEND_OK. Every exit sets
     * DOWNLOAD_END.
     */
    private static enum DownloadState {
        DOWNLOAD_START,
        DOWNLOAD_END,
        DOWNLOAD_SEND_OK,
        DOWNLOAD_RECEIVE,
        DOWNLOAD_TIMEOUT,
        DOWNLOAD_ERROR
    }

    /**
     * Passed to prepareDownload to choose the packet size and raw mode.
     */
    public static enum DeviceType {
        TYPE_LANDI,
        TYPE_NEWLAND,
        TYPE_PAX
    }

    private static enum FrameState {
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

    private static enum ConnectState {
        NOTSTART,
        START,
        FINISHED
    }
}
