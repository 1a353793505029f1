/*
 * Lazily created singleton that keeps the life banner list in a public static field;
 * saveLifeBanner replaces it for every caller, and getBanner returns null until something is
 * saved.
 */
package com.gallatix.bank.tools;

import com.gallatix.bank.entity.transcode.ejyhappinit.lifeBannerList;

import java.util.List;

public class LifeBannerListTools {
    private static LifeBannerListTools mLifeBannerListTools;
    public static List<lifeBannerList> mLifeBanner;

    public static LifeBannerListTools getInstance() {
        if (mLifeBannerListTools == null) {
            mLifeBannerListTools = new LifeBannerListTools();
        }
        return mLifeBannerListTools;
    }

    public List<lifeBannerList> getBanner() {
        return mLifeBanner;
    }

    public void saveLifeBanner(List<lifeBannerList> life) {
        this.mLifeBanner = life;
    }

}
