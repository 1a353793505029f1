/*
 * Holds one advertisement image entry: an identifier, the address the image is loaded from, the
 * address to open on click, a position, a size text, a cache flag and the loaded drawable.
 * BitmapDownloader reads the source address and position from it on a worker thread, writes the
 * drawable back, and then passes the same object on through a Handler message.
 */
package com.gallatix.bank.network.downloadbitmap;

import android.graphics.drawable.Drawable;

public class AdvertiseBitmap
{
    String mID;
    String mSourceURL;
    String mClickURL;
    /**
     * BitmapDownloader copies this into Message.arg1 so that the receiver can tell which slot the
     * image belongs to.
     */
    int mIndex;
    /**
     * The constructor does not set this, so it stays null until setmSize is called.
     */
    String mSize;

    /**
     * The constructor sets this to false, and only setmIsCache changes it.
     */
    boolean mIsCache;
    /**
     * This is null until a download finishes, and it stays null when the image could not be read.
     */
    Drawable mDrawable;

    public Drawable getmDrawable()
    {
        return mDrawable;
    }

    public void setmDrawable(Drawable mDrawable)
    {
        this.mDrawable = mDrawable;
    }

    public boolean ismIsCache()
    {
        return mIsCache;
    }

    public void setmIsCache(boolean mIsCache)
    {
        this.mIsCache = mIsCache;
    }

    /**
     * The name argument is stored as mID. The size and drawable are left unset.
     */
    public AdvertiseBitmap(String name, String sourceUrl, String clickUrl, int index)
    {
        super();
        this.mID = name;
        this.mIndex = index;
        this.mSourceURL = sourceUrl;
        this.mClickURL = clickUrl;
        this.mIsCache = false;
    }

    /**
     * @return 返回mSourceURL
     */
    public String getmSourceURL()
    {
        return mSourceURL;
    }

    /**
     * @param mSourceURL
     *            设置 mSourceURL
     */
    public void setmSourceURL(String mSourceURL)
    {
        this.mSourceURL = mSourceURL;
    }

    /**
     * @return 返回mClickURL
     */
    public String getmClickURL()
    {
        return mClickURL;
    }

    /**
     * @param mClickURL
     *            设置 mClickURL
     */
    public void setmClickURL(String mClickURL)
    {
        this.mClickURL = mClickURL;
    }

    /**
     * @return 返回mIndex
     */
    public int getmIndex()
    {
        return mIndex;
    }

    /**
     * @param mIndex
     *            设置 mIndex
     */
    public void setmIndex(int mIndex)
    {
        this.mIndex = mIndex;
    }

    /**
     * @return 返回mID
     */
    public String getmID()
    {
        return mID;
    }

    /**
     * @param mID
     *            设置 mID
     */
    public void setmID(String mID)
    {
        this.mID = mID;
    }

    /**
     * @return 返回mSize
     */
    public String getmSize()
    {
        return mSize;
    }

    /**
     * @param mSize
     *            设置 mSize
     */
    public void setmSize(String mSize)
    {
        this.mSize = mSize;
    }

}
