// Stand-in for a Landi card reader (the M35 the app connects to over Bluetooth): the reader itself
// is not rebuilt. It takes the command frames the bundled reader code builds (cell id, CLA, INS,
// two-byte Lc, TLV data, Le) and answers each with TLV data and status word 9000, built from the
// stand-in card data (standin.reader.StandInCard): device information, card presented, tracks,
// PAN, PIN block (from the PIN and account sent, or the keypad PIN of the card data), TUSN and
// MAC. Commands it has no data for are answered with 9000 alone.
package com.landicorp.robert.comm.api;

import com.landicorp.robert.comm.adapter.CommParameter;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.reader.StandInCard;

public class LandiStandInDevice extends CommunicationManagerBase {
    private static final Map<DeviceCommunicationChannel, LandiStandInDevice> devices = new EnumMap<>(DeviceCommunicationChannel.class);

    private static final long LINK_DELAY_MS = 30;

    private final DeviceCommunicationChannel channel;
    private volatile boolean connected;
    private ExecutorService worker;

    private LandiStandInDevice(DeviceCommunicationChannel channel) {
        this.channel = channel;
    }

    static synchronized LandiStandInDevice get(DeviceCommunicationChannel channel) {
        if (channel == null) {
            channel = DeviceCommunicationChannel.BLUETOOTH;
        }
        LandiStandInDevice d = devices.get(channel);
        if (d == null) {
            d = new LandiStandInDevice(channel);
            devices.put(channel, d);
        }
        return d;
    }

    /** 0 when the address is one of the stand-in devices (the audio jack always is), else -1. */
    @Override
    public synchronized int openDevice(String identifier, CommParameter param, CommunicationCallBack cb, CommunicationMode mode) {
        if (channel != DeviceCommunicationChannel.AUDIOJACK && !StandInCard.knows(identifier)) {
            return -1;
        }
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor();
        }
        connected = true;
        return 0;
    }

    @Override
    public int exchangeData(List<Byte> data, long timeout) {
        return exchangeData(data, timeout, null);
    }

    /**
     * Answers on the device's own thread after a short link delay, as a reader does.
     */
    @Override
    public int exchangeData(List<Byte> data, long timeout, final CommunicationCallBack cb) {
        if (!connected) {
            return -1;
        }
        final byte[] frame = new byte[data.size()];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = data.get(i);
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(LINK_DELAY_MS);
                } catch (InterruptedException e) {
                    return;
                }
                byte[] reply = answer(frame);
                if (cb != null) {
                    cb.onSendOK();
                    cb.onReceive(reply);
                }
            }
        });
        return 0;
    }

    @Override
    public int cancelExchange() {
        return 0;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public synchronized void closeDevice() {
        connected = false;
    }

    @Override
    public DeviceCommunicationChannel getDeviceCommunicationChannel() {
        return channel;
    }

    /** The reply to one command frame: TLV data followed by 90 00 (6A 80 for a short frame). */
    static byte[] answer(byte[] frame) {
        if (frame.length < 7) {
            return new byte[]{(byte) 0x6A, (byte) 0x80};
        }
        String cell = String.format("%02X%02X", frame[0], frame[1]);
        int cla = frame[2] & 0xff;
        int lc = ((frame[4] & 0xff) << 8) | (frame[5] & 0xff);
        Map<String, byte[]> req = parse(frame, 6, Math.min(frame.length, 6 + lc));
        Map<String, byte[]> rsp = new LinkedHashMap<>();
        if (cell.equals("FF00") && cla == 4) {
            rsp.put("FF21", ascii(StandInCard.get("serial")));
            rsp.put("FF22", ascii(StandInCard.get("serial")));
            rsp.put("FF26", ascii("M35"));
            rsp.put("FF27", ascii("1.0"));
            rsp.put("FF28", ascii("1.0"));
            rsp.put("FF29", ascii("1.0"));
            rsp.put("FF30", new byte[]{100});
        } else if (cell.equals("FF01")) {
            rsp.put("FF4E", new byte[]{(byte) (StandInCard.isIcCard() ? 2 : 1)});
        } else if (cell.equals("FF8A") && cla == 4) {
            rsp.put("5F24", ascii(StandInCard.get("expiry")));
            rsp.put("FF0C", ascii(StandInCard.get("track2")));
            // a card with no track 3 still answers its (empty) track 3 entries
            rsp.put("FF0D", ascii(StandInCard.get("track3")));
            rsp.put("FF24", StandInCard.hex(evenHex(StandInCard.get("track2"))));
            rsp.put("FF25", StandInCard.hex(evenHex(StandInCard.get("track3"))));
        } else if (cell.equals("FF8A") && cla == 5) {
            rsp.put("FF03", ascii(StandInCard.get("pan")));
        } else if (cell.equals("FF8A") && cla == 9) {
            String pin = req.containsKey("FF03") ? new String(req.get("FF03"), StandardCharsets.US_ASCII) : "";
            String pan = req.containsKey("FF07") ? new String(req.get("FF07"), StandardCharsets.US_ASCII) : StandInCard.get("pan");
            rsp.put("FF07", StandInCard.pinBlock(pin, pan));
        } else if (cell.equals("FF8A") && cla == 3) {
            String pan = req.containsKey("FF03") ? new String(req.get("FF03"), StandardCharsets.US_ASCII) : StandInCard.get("pan");
            rsp.put("FF07", StandInCard.pinBlock(StandInCard.get("pin"), pan));
        } else if (cell.equals("FF8E")) {
            byte[] factor = req.containsKey("FF03") ? req.get("FF03") : new byte[0];
            rsp.put("FF3A", new byte[]{1});
            rsp.put("FF3B", ascii(StandInCard.get("serial")));
            rsp.put("FF3C", ascii(StandInCard.hex(StandInCard.mac(factor))));
        } else if (cell.equals("FF8A") && cla == 2) {
            // The MAC data: FF19, or FF10 where the reader API hands the data over in that tag.
            byte[] payload = req.containsKey("FF19") ? req.get("FF19") : req.containsKey("FF10") ? req.get("FF10") : new byte[0];
            rsp.put("FF0E", StandInCard.mac(payload));
        } else if (cell.equals("FF81") && (cla == 0x10 || cla == 0x12 || cla == 0x20)) {
            rsp.put("57", StandInCard.hex(evenHex(StandInCard.get("track2"))));
            rsp.put("5F24", StandInCard.hex(StandInCard.get("expiry").length() == 4 ? StandInCard.get("expiry") + "31" : "000000"));
            if (!StandInCard.get("cardSeq").isEmpty()) {
                rsp.put("5F34", StandInCard.hex(evenHex(StandInCard.get("cardSeq"))));
            }
            rsp.put("FF03", ascii(StandInCard.get("pan")));
            if (!StandInCard.get("icData").isEmpty()) {
                rsp.put("FF71", StandInCard.hex(StandInCard.get("icData")));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, byte[]> e : rsp.entrySet()) {
            byte[] tag = StandInCard.hex(e.getKey());
            out.write(tag, 0, tag.length);
            int n = e.getValue().length;
            if (n >= 0x80) {
                out.write(n > 0xff ? 0x82 : 0x81);
                if (n > 0xff) {
                    out.write(n >> 8);
                }
            }
            out.write(n & 0xff);
            out.write(e.getValue(), 0, n);
        }
        out.write(0x90);
        out.write(0x00);
        return out.toByteArray();
    }

    private static Map<String, byte[]> parse(byte[] b, int from, int to) {
        Map<String, byte[]> m = new LinkedHashMap<>();
        int i = from;
        while (i < to) {
            int start = i;
            if ((b[i++] & 0x1f) == 0x1f) {
                while (i < to && (b[i++] & 0x80) != 0) {
                }
            }
            if (i >= to) {
                break;
            }
            String tag = StandInCard.hex(java.util.Arrays.copyOfRange(b, start, i));
            int len = b[i++] & 0xff;
            if (len > 0x80) {
                int k = len & 0x7f;
                len = 0;
                while (k-- > 0 && i < to) {
                    len = (len << 8) | (b[i++] & 0xff);
                }
            }
            if (len < 0 || i + len > to) {
                break;
            }
            m.put(tag, java.util.Arrays.copyOfRange(b, i, i + len));
            i += len;
        }
        return m;
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    /** Track data as hex digits, 'D' for the separator, padded with F to an even length. */
    private static String evenHex(String s) {
        String h = s.replace('=', 'D');
        return h.length() % 2 == 0 ? h : h + "F";
    }
}
