/*
 * Asks the reader whether a master key is present using command code FF8B with cla and ins 0. The
 * answer is read from the first byte of the raw reply, not from TLV tags.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;

public class QuerryKeyInfoCommand extends BaseCommandCell {
    public BasicReaderListeners.QuerryKeyInfoListener querryKeyInfoListener=null;

    public QuerryKeyInfoCommand() {
        super("FF8B");
        this.cla =0x00;
        this.ins = 0x00;
    }

    @Override
    protected void onSuccess() {
        // An empty reply produces no callback at all.
        if (responseData.length > 0) {
            if(0xFF!=((int)responseData[0]&0xFF)){//返回值0xFF代表未检测到主密钥
                querryKeyInfoListener.onQuerryKeyInfoSucc(BasicReaderListeners.QuerryMasterKeyResult.HAS_MATERKEY, responseData[0]);
            }else{
                querryKeyInfoListener.onQuerryKeyInfoSucc(BasicReaderListeners.QuerryMasterKeyResult.NO_MASTERKEY, null);
            }
        }
    }
}
