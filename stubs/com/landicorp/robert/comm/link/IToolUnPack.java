// Stand-in for the Landi communication SDK's link layer (com.landicorp.robert.comm.link), not
// bundled with the app: takes frames back apart.
package com.landicorp.robert.comm.link;

public interface IToolUnPack {
    /** 0 when a message is complete, -10 when more frames follow, -11 for a repeat, else < 0. */
    int AddPack(CommPackage pack);

    byte[] UnPackData();
}
