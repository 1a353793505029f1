// Stand-in for the Landi communication SDK's link layer (com.landicorp.robert.comm.link), not
// bundled with the app: packs a message into one
// frame (pack sizes of 0x7fff hold any message the app sends) numbered from the context's number,
// and unpacks received frames, refusing a wrong LRC and flagging a repeated frame number.
package com.landicorp.robert.comm.link;

public class PackageTool implements IToolPack, IToolUnPack, IToolPackContext {
    private int packSize = 0x7fff;
    private short packNum;
    private CommPackage packed;
    private byte[] unpacked;

    @Override
    public void ResetContext() {
        packSize = 0x7fff;
        packNum = 0;
        packed = null;
        unpacked = null;
    }

    @Override
    public void SetPackSize(int size) {
        packSize = size;
    }

    @Override
    public void SetPackNum(short number) {
        packNum = number;
    }

    @Override
    public short GetPackNum() {
        return packNum;
    }

    @Override
    public void PackData(byte type, byte[] data) {
        if (data != null && data.length > packSize) {
            throw new IllegalArgumentException("data longer than one pack: " + data.length);
        }
        packed = new CommPackage(type, packNum, data);
    }

    @Override
    public CommPackage GetPackByIndex(int index) {
        return index == 0 ? packed : null;
    }

    @Override
    public int AddPack(CommPackage pack) {
        if (!pack.lrcMatches()) {
            return -1;
        }
        if (pack.getFrameNumber() == packNum) {
            return -11;
        }
        packNum = pack.getFrameNumber();
        unpacked = pack.getFrameData();
        return 0;
    }

    @Override
    public byte[] UnPackData() {
        return unpacked;
    }
}
