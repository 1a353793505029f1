/*
 * Plain mutable holder of a code byte, a mode byte, text fields for serial number, hardware id,
 * model, version and date, and a raw byte array. All fields are null until set.
 */
package com.landicorp.mpos.readerBase.command;

public class TransactionInfo
{

    /**
     * Boxed, so null marks a code or mode that was never set.
     */
    private Byte code;
    private Byte mode;
    private String serialNumber;
    private String hardwareId;
    private String model;
    private String version;
    /**
     * Kept as plain text, with no format checked.
     */
    private String date;
    private byte data[];

    public TransactionInfo()
    {
    }

    public Byte getCode()
    {
        return code;
    }

    public void setCode(Byte code)
    {
        this.code = code;
    }

    public String getSerialNumber()
    {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber)
    {
        this.serialNumber = serialNumber;
    }

    public String getModel()
    {
        return model;
    }

    public void setModel(String model)
    {
        this.model = model;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public String getDate()
    {
        return date;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public byte[] getData()
    {
        return data;
    }

    /**
     * Stores the caller's array itself, so later changes to it show through getData.
     */
    public void setData(byte data[])
    {
        this.data = data;
    }

    public String getHardwareId()
    {
        return hardwareId;
    }

    public void setHardwareId(String hardwareId)
    {
        this.hardwareId = hardwareId;
    }

    public Byte getMode()
    {
        return mode;
    }

    public void setMode(Byte mode)
    {
        this.mode = mode;
    }
}
