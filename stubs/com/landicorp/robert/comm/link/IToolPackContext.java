// Stand-in for the Landi communication SDK's link layer (com.landicorp.robert.comm.link), not
// bundled with the app: pack size and frame numbers.
package com.landicorp.robert.comm.link;

public interface IToolPackContext {
    void ResetContext();

    void SetPackSize(int size);

    void SetPackNum(short number);

    short GetPackNum();
}
