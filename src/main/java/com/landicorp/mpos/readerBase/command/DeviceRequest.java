/*
 * Plain holder pairing a text label with a CredentialStatus request and a transaction
 * ResponseType. All three start null and are changed only through the setters.
 */
package com.landicorp.mpos.readerBase.command;

public class DeviceRequest
{

    private String label;
    private CredentialStatus request;
    private com.landicorp.mpos.model.transaction.ResponseType responseType;

    public DeviceRequest()
    {
    }

    public CredentialStatus getRequest()
    {
        return request;
    }

    public void setRequest(CredentialStatus request)
    {
        this.request = request;
    }

    public com.landicorp.mpos.model.transaction.ResponseType getResponseType()
    {
        return responseType;
    }

    public void setResponseType(com.landicorp.mpos.model.transaction.ResponseType responseType)
    {
        this.responseType = responseType;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }
}
