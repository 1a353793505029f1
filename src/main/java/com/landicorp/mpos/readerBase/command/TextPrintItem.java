/*
 * Text print item. The string is encoded as GBK and must come to at most 1000 bytes, the page must
 * be 0 to 4, and null text prints as empty.
 */
package com.landicorp.mpos.readerBase.command;

import java.io.UnsupportedEncodingException;

public class TextPrintItem extends PrintItem
{

    private static final long serialVersionUID = 1L;

    /**
     * Leaves dotType null, so toPrintBytes writes 0 for it.
     */
    public TextPrintItem(Alignment alignPos, FontType font, byte page, String content)
    {
        if(page < 0 || page > 4)
            throw new IllegalArgumentException("Wrong Page, Page Scope : 0 ~ 4");
        if(content == null)
            content = "";
        type = ItemType.TEXT;
        this.alignPos = alignPos;
        this.font = font;
        this.page = page;
        try
        {
            this.content = content.getBytes("gbk");
        }
        catch(UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        // The limit counts encoded bytes. 600 Chinese characters take 1200 GBK bytes and are
        // rejected, while 1000 ASCII characters pass.
        if(this.content.length > 1000)
            throw new IllegalArgumentException("Content too long! Length Scope: 0 ~ 1000");
    }

    /**
     * Same checks as the other constructor, plus a dot size that is written into the frame.
     */
    public TextPrintItem(Alignment alignPos, FontType font, byte page, DotType dotType, String content)
    {
        if(page < 0 || page > 4)
            throw new IllegalArgumentException("Wrong Page, Page Scope : 0 ~ 4");
        if(content == null)
            content = "";
        type = ItemType.TEXT;
        this.alignPos = alignPos;
        this.font = font;
        this.page = page;
        this.dotType = dotType;
        try
        {
            this.content = content.getBytes("gbk");
        }
        catch(UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        if(this.content.length > 1000)
            throw new IllegalArgumentException("Content too long! Length Scope: 0 ~ 1000");
    }
}
