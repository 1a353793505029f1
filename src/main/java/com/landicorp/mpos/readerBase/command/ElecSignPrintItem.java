/*
 * Print item for a cached electronic signature. The page must be 0 to 4, the font is fixed to
 * NORMAL, and since no dot type is set, toPrintBytes writes 0 in its place.
 */
package com.landicorp.mpos.readerBase.command;

public class ElecSignPrintItem extends PrintItem
{

    private static final long serialVersionUID = 1L;

    public ElecSignPrintItem(Alignment alignPos, byte page, byte content[])
    {
        if(page < 0 || page > 4)
            throw new IllegalArgumentException("Wrong Page, Page Scope : 0 ~ 4");
        type = ItemType.ELEC_SIGN_CACHE;
        this.alignPos = alignPos;
        font = FontType.NORMAL;
        this.page = page;
        this.content = content;
    }
}
