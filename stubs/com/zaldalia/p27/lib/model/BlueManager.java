// Stand-in for the Zaldalia P27/P84 reader SDK's reader manager (com.zaldalia.p27.lib.model), not
// bundled with the app. The reader is not rebuilt: a search finds the readers listed in the stand-in
// card data (standin.reader.StandInCard), a connect to one of them succeeds, and each reader call
// answers with the result map the bundled CDCSwiperController reads ("0000" status "0000" for
// success, then numbered fields), built from that card data: card presented, card number, expiry,
// track 2/3, PIN block (under the PIN key) and MAC (under the MAC key).
package com.zaldalia.p27.lib.model;

import android.content.Context;

import com.zaldalia.p27.lib.bluetooth4.DcBleDevice;
import com.zaldalia.p27.lib.inter.BlueStateListener;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.reader.StandInCard;

public class BlueManager {
    private final BlueStateListener listener;
    private final List<DcBleDevice> devices = new ArrayList<>();
    private List<String> nameFilter;
    private DcBleDevice connected;

    private BlueManager(BlueStateListener listener) {
        this.listener = listener;
    }

    public static BlueManager creatBlueManager(Context context, BlueStateListener listener) {
        return new BlueManager(listener);
    }

    public void setNameFilter(List<String> names) {
        this.nameFilter = names;
    }

    public void startDiscovery(long timeoutMs) {
        devices.clear();
        for (String[] d : StandInCard.devices()) {
            if (nameFilter == null || nameFilter.isEmpty() || matches(d[0])) {
                devices.add(new DcBleDevice(d[0], d[1]));
                listener.scanDeviceState(1, devices.get(devices.size() - 1));
            }
        }
        listener.scanDeviceState(0, null);
    }

    private boolean matches(String name) {
        for (String f : nameFilter) {
            if (name.contains(f)) {
                return true;
            }
        }
        return false;
    }

    public void stopDiscovery() {
    }

    public List<DcBleDevice> getDeviceList() {
        return new ArrayList<>(devices);
    }

    public void startConnect(String address, long timeoutMs) {
        for (String[] d : StandInCard.devices()) {
            if (d[1].equalsIgnoreCase(address)) {
                connected = new DcBleDevice(d[0], d[1]);
                listener.conDeviceState(1, connected);
                return;
            }
        }
        listener.conDeviceState(2, null);
    }

    public boolean isConnected() {
        return connected != null;
    }

    public void disconnectDevice() {
        if (connected != null) {
            DcBleDevice d = connected;
            connected = null;
            listener.conDeviceState(0, d);
        }
    }

    public void cancleTrans() {
    }

    public void onDestroy() {
        connected = null;
    }

    private static Map<String, String> ok() {
        Map<String, String> m = new HashMap<>();
        m.put("0000", "0000");
        return m;
    }

    /** "01" serial, "02" initialised flag, "07" PSAM number; no "0C", so no tag 59 is asked. */
    public Map<String, String> getDeviceInfo() {
        Map<String, String> m = ok();
        m.put("01", StandInCard.get("serial"));
        m.put("02", "01");
        m.put("07", StandInCard.get("serial"));
        return m;
    }

    public Map<String, String> get59() {
        Map<String, String> m = new HashMap<>();
        m.put("0000", "0001");
        return m;
    }

    /** "01": the card presented, \u0001 magnetic or \u0002 IC. */
    public Map<String, String> startCSwiper(String amount, char cardType, int timeoutSeconds) {
        Map<String, String> m = ok();
        m.put("01", String.valueOf(StandInCard.isIcCard() ? '\u0002' : '\u0001'));
        return m;
    }

    /** The swiped card: number (hex of its digits), expiry, track lengths and tracks. */
    public Map<String, String> getCardNumber() {
        Map<String, String> m = ok();
        String track2 = StandInCard.get("track2");
        String track3 = StandInCard.get("track3");
        m.put("01", "00");
        m.put("04", "0000000000000000");
        m.put("05", StandInCard.hex(StandInCard.get("pan").getBytes(StandardCharsets.US_ASCII)));
        m.put("06", StandInCard.get("expiry"));
        m.put("08", String.format("%02X", track2.length()));
        m.put("09", String.format("%02X", track3.length()));
        m.put("0A", track2.replace('=', 'D'));
        m.put("0B", track3.replace('=', 'D'));
        return m;
    }

    /** IC cards are read as the swiped card is; the IC data (55) comes from the card data. */
    public Map<String, String> dealPBOCStandTrans(int transType, String amount) {
        Map<String, String> m = ok();
        m.put("55", StandInCard.get("icData"));
        m.put("twoMTEncData", StandInCard.get("track2").replace('=', 'D'));
        m.put("cardSN", StandInCard.get("cardSeq"));
        m.put("cardNumber", StandInCard.get("pan"));
        m.put("expiredDate", StandInCard.get("expiry"));
        m.put("random", "0000000000000000");
        m.put("tradeResult", "00");
        return m;
    }

    public Map<String, String> getPBOCRFIDTrans(int transType, String amount) {
        return dealPBOCStandTrans(transType, amount);
    }

    /** The PIN field given, encrypted under the PIN key ("01", hex). */
    public Map<String, String> getPinBlock(byte[] pinField, int cardType) {
        Map<String, String> m = ok();
        String field = StandInCard.hex(pinField);
        String pin = field.substring(2, 2 + Integer.parseInt(field.substring(0, 2)));
        m.put("01", StandInCard.hex(StandInCard.pinBlock(pin, StandInCard.get("pan"))));
        return m;
    }

    /** PIN entered on the reader's keypad (the "pin" setting): "02" PIN block and 16 zero KSN digits. */
    public Map<String, String> getPinBlock(int timeoutSeconds, int transType, String amount) {
        Map<String, String> m = ok();
        m.put("01", "01");
        m.put("02", StandInCard.hex(StandInCard.pinBlock(StandInCard.get("pin"), StandInCard.get("pan"))) + "0000000000000000");
        return m;
    }

    /** The MAC as eight hex characters (its first four bytes), "01". */
    public Map<String, String> calcMac(int keyIndex, byte[] data, boolean flag) {
        Map<String, String> m = ok();
        m.put("01", StandInCard.hex(StandInCard.mac(data)).substring(0, 8));
        return m;
    }

    public boolean loadWorkKey(int keyIndex, byte[] keys, byte[] checkValues) {
        return connected != null && keys != null && keys.length > 0;
    }
}
