/*
 * Builds the PIN entry request and returns the PIN. readData turns the fields of pinParams that
 * are set into hex-string tag values in params before the base class builds the bytes. onSuccess
 * reads tag FF07 from the reply and passes it to pinListener.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.model.PinInputParams;
import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.util.StringUtil;

public class InputPinCommand extends BaseCommandCell
{

    /**
     * Must be set before readData runs. Each non-null value or non-zero number becomes one tag.
     */
    public PinInputParams pinParams = null;
    public BasicReaderListeners.InputPinListener pinListener = null;

    public InputPinCommand()
    {
        super("FF8A");
        cla = 3;
        ins = 0;
    }

    @Override
    public byte[] readData()
    {
        params.put("FF1C", "01");
        if(pinParams.getTagFF18() != null)
            params.put("FF18", StringUtil.byte2HexStr(pinParams.getTagFF18()));
        if(pinParams.getTagFF04() != null)
            params.put("FF04", StringUtil.byte2HexStr(pinParams.getTagFF04()));
        if(pinParams.getTagFF40() != null)
            params.put("FF40", StringUtil.byte2HexStr(pinParams.getTagFF40()));
        // Single values are written with %02x, so 10 becomes 0a.
        if(pinParams.getTagFF42() != null)
            params.put("FF42", String.format("%02x", new Object[] {
                pinParams.getTagFF42()
            }));
        if(pinParams.getTagFF05() != null)
            params.put("FF05", String.format("%02x", new Object[] {
                pinParams.getTagFF05()
            }));
        if(pinParams.getTagFF03() != null)
            params.put("FF03", StringUtil.byte2HexStr(pinParams.getTagFF03()));
        if(pinParams.getTagFF77() != 0)
            params.put("FF77", String.format("%02x", new Object[] {
                Integer.valueOf(pinParams.getTagFF77())
            }));
        // A non-zero FF78 is sent twice, under FF78 and FF7E; e.g. 6 gives 06 for both.
        if(pinParams.getTagFF78() != 0)
        {
            params.put("FF78", String.format("%02x", new Object[] {
                Integer.valueOf(pinParams.getTagFF78())
            }));
            params.put("FF7E", String.format("%02x", new Object[] {
                Integer.valueOf(pinParams.getTagFF78())
            }));
        }
        return super.readData();
    }

    @Override
    protected void onSuccess()
    {
        // A reply without FF07 still calls onInputPinSucc, passing null.
        Response2 resp = parseTlv().get("FF07");
        byte pin[] = resp != null ? resp.getValue() : null;
        if(pinListener != null)
            pinListener.onInputPinSucc(pin);
    }
}
