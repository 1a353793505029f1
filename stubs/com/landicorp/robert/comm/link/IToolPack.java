// Stand-in for the Landi communication SDK's link layer (com.landicorp.robert.comm.link), not
// bundled with the app: packs data into frames.
package com.landicorp.robert.comm.link;

public interface IToolPack {
    void PackData(byte type, byte[] data);

    CommPackage GetPackByIndex(int index);
}
