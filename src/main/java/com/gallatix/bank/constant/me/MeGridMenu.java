/*
 * Persists each account's chosen menu icons in preferences and rebuilds them into FunctionList
 * objects, falling back to the lists held in IconList when nothing is stored. A save joins each
 * entry's Fid with ';' under a key made of the LOGIN_ID preference plus a suffix. A read splits
 * that string, resolves each Fid against IconList for the page's IconType, and keeps only enabled
 * entries. Fids missing from the Me page's IconList entry are also searched in the account's
 * added-menu list. Without a LOGIN_ID, reads get nothing from storage and saves do nothing.
 */
package com.gallatix.bank.constant.me;

import android.util.Log;

import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.ArrayList;
import java.util.List;

public class MeGridMenu {
    public static List<FunctionList> getDefalutMeMenuList() {
        return defalutMeMenuList;
    }

    public static void setDefalutMeMenuList(
            List<FunctionList> defalutMeMenuList) {
        MeGridMenu.defalutMeMenuList = defalutMeMenuList;
    }

    public static List<FunctionList> getDefalutDDFMenuList() {
        return defalutDDFMenuList;
    }

    public static void setDefalutDDFMenuList(
            List<FunctionList> defalutDDFMenuList) {
        MeGridMenu.defalutDDFMenuList = defalutDDFMenuList;
    }

    /**
     * Suffixes appended to the login id to form per-account preference keys; for example, login id
     * u1 gives u1me_menu and u1ddf_menu.
     */
    static final String ME_GRID_MENU_SP_KEY = "me_menu";
    static final String DDF_GRID_MENU_SP_KEY = "ddf_menu";
    static final String HEAD_GRID_MENU_SP_KEY = "head_menu";

    //每个账号添加的菜单列表
    static final String ME_GRID_MENU_ADD_ICON = "add_menu";

    static List<FunctionList> defalutMeMenuList = new ArrayList<FunctionList>();
    static List<FunctionList> defalutDDFMenuList = new ArrayList<FunctionList>();

    // 这些图标不能删除
    final static FunctionList cantDeleteIconIdList[] = {
    };


    final static FunctionList ddfIconIdList[] = {
    };

    /**
     * Returns the stored list whenever one exists, even an empty one. A null from storage, or any
     * exception, falls through to the Me entry of IconList; an exception first shows a toast.
     */
    public static List<FunctionList> getMeMenuList() {
        try {
            List<FunctionList> list = getMeNativeMenuByID();
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            CommonUtils.showToast("获取用户默认列表失败");
        }
        // This fallback can itself be null when IconList holds no Me entry; the loop below only
        // logs display names.
        List<FunctionList> list = IconList.getMap().get(
                IconType.IconME.getId());
        if (list != null && list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {
                Log.d("getmemenu", "list----page.equals(\"01\"):" + list.get(i).getDisplayName());
            }
        }

        return list;

    }


    /**
     * Same lookup order as getMeMenuList, but for the DDF page, and exceptions are dropped without
     * a toast.
     */
    public static List<FunctionList> getDDFMenuList() {
        try {
            List<FunctionList> list = getDdfNativeMenuByID();
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
        }
        List<FunctionList> list = IconList.getMap().get(
                IconType.IconDDF.getId());
        return list;

    }

    /**
     * Unlike the other getters there is no IconList fallback: null means either no stored
     * added-menu list or a failure while reading it.
     */
    public static List<FunctionList> getAddMenuList() {
        try {
            List<FunctionList> list = getAddNativeMenuByID();
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
        }
        return null;
    }

    // 从本地缓存中得到“我的”页的 menu
    private static List<FunctionList> getMeNativeMenu() {
        if (BusinessFactory.getUserInstance().getUserInformation().getLoginID() != null)
            return getList(BusinessFactory.getUserInstance().getUserInformation().getLoginID() + ME_GRID_MENU_SP_KEY, IconType.IconME);
        else return null;
    }

    private static List<FunctionList> getDDFNativeMenu() {
        if (BusinessFactory.getUserInstance().getUserInformation().getLoginID() != null) {
            return getList(BusinessFactory.getUserInstance().getUserInformation().getLoginID() + DDF_GRID_MENU_SP_KEY, IconType.IconDDF);
        }
        return null;
    }

    private static List<FunctionList> getAddNativeMenu() {

        if (BusinessFactory.getUserInstance().getUserInformation().getLoginID() != null)
            return getList(BusinessFactory.getUserInstance().getUserInformation().getLoginID() + ME_GRID_MENU_ADD_ICON, IconType.IconDDF);
        else return null;
    }

    // 按当前登录账号从缓存中得到“我的”页的 menu
    private static List<FunctionList> getMeNativeMenuByID() {
        List<FunctionList> list = null;
        // An empty LOGIN_ID returns null, so the public getter falls back to the default list.
        String loginID = PreferenceManager.getValueByKey("LOGIN_ID");
        if (ValueUtil.isStrEmpty(loginID)) {
            return list;
        }
        String s = (String) PreferenceManager.get(loginID + ME_GRID_MENU_SP_KEY, "");
        list = getList(loginID + ME_GRID_MENU_SP_KEY, IconType.IconME);
        return list;
    }

    private static List<FunctionList> getDdfNativeMenuByID() {
        List<FunctionList> list = null;
        String loginID = PreferenceManager.getValueByKey("LOGIN_ID");
        if (ValueUtil.isStrEmpty(loginID)) {
            return list;
        }
        list = getList(loginID + DDF_GRID_MENU_SP_KEY, IconType.IconDDF);
        return list;
    }

    private static List<FunctionList> getAddNativeMenuByID() {
        List<FunctionList> list = null;
        String loginID = PreferenceManager.getValueByKey("LOGIN_ID");
        if (ValueUtil.isStrEmpty(loginID)) {
            return list;
        }
        String s = (String) PreferenceManager.get(loginID + ME_GRID_MENU_ADD_ICON, "");
        // Added icons are resolved against the DDF icon list, so getEntity's added-menu search,
        // which runs only for the Me type, is not re-entered from here.
        list = getList(loginID + ME_GRID_MENU_ADD_ICON, IconType.IconDDF);
        return list;
    }

    /**
     * Looks up a Fid first in the page's IconList entry; if that entry is missing, the loop
     * throws, and the public getters catch it. For the Me page, an unmatched Fid is then searched
     * in the added-menu list, which is re-read from preferences on each call. A match there is
     * flagged setDefault(false) on that object before being returned. Null means the Fid is found
     * in neither list.
     */
    private static FunctionList getEntity(String id, IconType type) {
        List<FunctionList> iconList = IconList.getMap().get(type.getId());
        for (FunctionList i : iconList) {
            if (i.getFid().equals(id)) {
                return i;
            }
        }
        if (type.getId().equals(IconType.IconME.getId())) {
            List<FunctionList> list = getAddMenuList();
            if (list != null)
                for (FunctionList i : list) {
                    if (i.getFid().equals(id)) {
                        i.setDefault(false);
                        return i;
                    }
                }
        }
        return null;
    }

    private static List<FunctionList> getList(String spKey, IconType type) {
        List<FunctionList> list = null;
        // An empty stored string returns null, which tells callers to use defaults. A non-empty
        // string whose Fids all fail to resolve or are disabled yields an empty list instead, and
        // callers return that empty list as is.
        String spString = (String) PreferenceManager.get(spKey, "");
        Log.d("spString", "spString:" + spString);
        if (spString != null && !spString.equals("")) {
            list = new ArrayList<FunctionList>();
            String iconids[] = spString.split(";");
            FunctionList e;
            for (int i = 0; i < iconids.length; i++) {
                e = getEntity(iconids[i], type);
                // Only entries whose getIsEnabled() is 1 are kept. Unknown Fids are skipped, and a
                // Fid stored twice is added twice.
                if (e != null&&e.getIsEnabled()==1) {
                    list.add(e);
                }
            }

        }
        return list;
    }

    private static boolean isInclude(FunctionList e) {
        List<FunctionList> list = IconList.getMap().get(IconType.IconME.getId());
        for (FunctionList func : list) {
            if (func.getFid().equals(e.getFid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds "fid1;fid2;" and trims the last ';'; for example, Fids a and b are saved as a;b. A
     * null or empty list saves an empty string, which getList later reads as nothing stored.
     */
    private static void saveList(String spKey, List<FunctionList> list) {
        {
            if (list != null && list.size() > 0) {
                String info = "";
                for (int i = 0; i < list.size(); i++) {
                    info += list.get(i).getFid() + ";";
                }
                if (info.endsWith(";")) {
                    info = info.substring(0, info.length() - 1);
                }
                PreferenceManager.save(spKey, info);
            } else {
                PreferenceManager.save(spKey, "");
            }
        }
    }

    /**
     * Does nothing when LOGIN_ID is empty; the three save methods below apply the same guard.
     */
    public static void saveMeListToNative(List<FunctionList> list) {
        String loginId = PreferenceManager.getValueByKey("LOGIN_ID");
        if (!ValueUtil.isStrEmpty(loginId)) {
            saveList(loginId + ME_GRID_MENU_SP_KEY, list);
        }
    }

    public static void saveDDFListToNative(List<FunctionList> list) {
        String loginId = PreferenceManager.getValueByKey("LOGIN_ID");
        if (!ValueUtil.isStrEmpty(loginId)) {
            saveList(loginId + DDF_GRID_MENU_SP_KEY, list);
        }
    }

    public static void saveHeadListToNative(List<FunctionList> list) {

        String loginId = PreferenceManager.getValueByKey("LOGIN_ID");
        if (!ValueUtil.isStrEmpty(loginId)) {
            saveList(loginId + HEAD_GRID_MENU_SP_KEY, list);
        }
    }

    public static void saveAddListToNative(List<FunctionList> list) {

        String loginId = PreferenceManager.getValueByKey("LOGIN_ID");
        if (!ValueUtil.isStrEmpty(loginId)) {
            saveList(loginId + ME_GRID_MENU_ADD_ICON, list);
        }
    }

    /**
     * Collects each entry of ddfIconIdList that is absent from the current Me list, comparing
     * through contains and so through FunctionList.equals. It calls getMeMenuList on every call,
     * so the stored-list read and its fallback run each time.
     */
    public static List<FunctionList> getUnusedIconListInMy() {
        List<FunctionList> unusedList = new ArrayList<FunctionList>();

        List<FunctionList> usedIconList = MeGridMenu.getMeMenuList();
        for (FunctionList ddficon : MeGridMenu.ddfIconIdList) {
            if (!usedIconList.contains(ddficon)) {
                unusedList.add(ddficon);
            }
        }
        return unusedList;
    }

}
