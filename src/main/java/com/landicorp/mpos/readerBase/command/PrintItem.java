/*
 * Base for printable items. Subclasses fill the type, alignment, font, page, content and optional
 * dot type, and toPrintBytes packs them into a fixed header followed by the content. Each enum
 * maps a constant to the byte written for it.
 */
package com.landicorp.mpos.readerBase.command;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;

public class PrintItem
    implements Serializable
{

    private static final long serialVersionUID = 1L;

    protected PrintItem()
    {
    }

    /**
     * Layout: bytes 27 and 6, page, type, alignment, font, the fixed byte 5, dot type or 0, then
     * the content length as two bytes, high then low, then the content. For 300 content bytes the
     * length bytes are 1 and 44.
     */
    public byte[] toPrintBytes()
    {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        bo.write(27);
        bo.write(6);
        bo.write(page);
        bo.write(type.toByte());
        bo.write(alignPos.toByte());
        bo.write(font.toByte());
        bo.write(5);
        if(dotType != null)
            bo.write(dotType.toByte());
        else
            bo.write(0);
        bo.write(content.length / 256);
        bo.write(content.length % 256);
        // ByteArrayOutputStream does not throw here. The catch only satisfies the IOException that
        // OutputStream.write(byte[]) declares.
        try
        {
            bo.write(content);
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        return bo.toByteArray();
    }

    protected ItemType type;
    protected Alignment alignPos;
    protected FontType font;
    protected byte page;
    protected byte content[];
    protected DotType dotType;

    public static enum Alignment
    {
        MID((byte)0),LEFT((byte)1),
        RIGHT((byte)2);

        public byte toByte()
        {
            return value;
        }

        private byte value;

        private Alignment(byte value)
        {
            this.value = value;
        }
    }

    public static enum ItemType
    {
        TEXT((byte)0),QRCODE((byte)1),
        ELEC_SIGN_CACHE((byte)2);

        public byte toByte()
        {
            return value;
        }

        private byte value;

        private ItemType(byte value)
        {
            this.value = value;
        }
    }

    public static enum DotType
    {
        PRINTDOT_16X16((byte)17),PRINTDOT_24X16((byte)33),
        PRINTDOT_24X24((byte)34),PRINTDOT_32X24((byte)50);

        public byte toByte()
        {
            return value;
        }

        private byte value;

        private DotType(byte value)
        {
            this.value = value;
        }
    }

    public static enum FontType
    {
        NORMAL((byte)0),ZOME2X2((byte)1),
        ZOME3X3((byte)2),ZOME1X1((byte)17),
        ZOME1X2((byte)18),ZOME1X3((byte)19),
        ZOME2X1((byte)33),ZOME2X3((byte)35),
        ZOME3X1((byte)49),ZOME3X2((byte)50);

        public byte toByte()
        {
            return value;
        }

        /**
         * Changes the byte for that constant everywhere it is used, because each enum constant is
         * one shared object.
         */
        public void setByte(byte b)
        {
            value = b;
        }

        private byte value;

        private FontType(byte value)
        {
            this.value = value;
        }
    }
}
