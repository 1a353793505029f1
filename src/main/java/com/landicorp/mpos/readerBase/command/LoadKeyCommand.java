/*
 * Builds a key loading request. ins is chosen from keyType, and the data sent is keyUsage, then
 * keyVersion, then the key bytes, as one raw hex string. onSuccess only notifies loadKeyListener.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.util.StringUtil;

public class LoadKeyCommand extends BaseCommandCell
{

    public BasicReaderListeners.KeyType keyType;
    public Byte keyUsage;
    public byte keyData[];
    public Byte keyVersion;
    public BasicReaderListeners.LoadKeyListener loadKeyListener = null;

    public LoadKeyCommand()
    {
        super("FF8A");
        cla = 1;
    }

    @Override
    public byte[] readData()
    {
        // A keyType that matches none of these leaves ins as it was.
        if(keyType == BasicReaderListeners.KeyType.MAC_KEY)
            ins = 3;
        else
        if(keyType == BasicReaderListeners.KeyType.TDK_KEY)
            ins = 1;
        else
        if(keyType == BasicReaderListeners.KeyType.PIN_KEY)
            ins = 2;
        else
        if(keyType == BasicReaderListeners.KeyType.MASTER_KEY)
            ins = -17;
        else
        if(keyType == BasicReaderListeners.KeyType.Session_KEY)
            ins = 4;
        // keyUsage, keyVersion and keyData must all be set before this runs. A 16-byte key gives
        // an 18-byte payload.
        byte cmdData[] = new byte[keyData.length + 2];
        cmdData[0] = keyUsage.byteValue();
        cmdData[1] = keyVersion.byteValue();
        System.arraycopy(keyData, 0, cmdData, 2, keyData.length);
        params.put(RAW_SEND_DATA_KEY, StringUtil.byte2HexStr(cmdData));
        return super.readData();
    }

    @Override
    protected void onSuccess()
    {
        if(loadKeyListener != null)
            loadKeyListener.onLoadKeySucc();
    }
}
