/*
 * Plain holder for the header, data, response, extra and status bytes of one APDU exchange, each a
 * byte array that stays null until set.
 */
package com.landicorp.mpos.readerBase.command;

public class ApduData
{

    private byte apduHeader[];
    private byte apduData[];
    private byte apduResponse[];
    private byte apduExtra[];
    private byte apduStatus[];

    public ApduData()
    {
    }

    public byte[] getApduHeader()
    {
        return apduHeader;
    }

    /**
     * Setters keep the caller's array rather than a copy, so later changes to that array are seen
     * through the getters.
     */
    public void setApduHeader(byte apduHeader[])
    {
        this.apduHeader = apduHeader;
    }

    public byte[] getApduData()
    {
        return apduData;
    }

    public void setApduData(byte apduData[])
    {
        this.apduData = apduData;
    }

    public byte[] getApduResponse()
    {
        return apduResponse;
    }

    public void setApduResponse(byte apduResponse[])
    {
        this.apduResponse = apduResponse;
    }

    public byte[] getApduExtra()
    {
        return apduExtra;
    }

    public void setApduExtra(byte apduExtra[])
    {
        this.apduExtra = apduExtra;
    }

    public byte[] getApduStatus()
    {
        return apduStatus;
    }

    public void setApduStatus(byte apduStatus[])
    {
        this.apduStatus = apduStatus;
    }
}
