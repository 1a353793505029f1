/*
 * Keeps help text for app screens in memory, keyed by business id, and stores the raw help payload
 * in a local file, helpinfo.txt, with an update timestamp kept in preferences. saveHelpInfo writes
 * the payload and the timestamp. initHelpByFile later reads the file back, parses it by reflection
 * into an AppHelp packet and rebuilds the static map from key to content. getHelpInfo maps an
 * activity class to its BusinessNameWithId entry and looks up that entry's id in the map, so it
 * returns null until initHelpByFile has loaded a non-empty list. getTimestampFromHelpFile reports
 * the stored timestamp only while the file exists.
 */
package com.gallatix.bank.constant.ebmenu;

import android.content.Context;

import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhappinit.AppHelp;
import com.gallatix.bank.entity.transcode.ejyhappinit.helpList;
import com.gallatix.bank.network.packet.commom.CommonInPacket;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.file.BaseFileUtil;
import com.gallatix.bank.utils.file.FileUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BusinessHelpInfoManager {
    private static final String HELP_INFO_FILE_NAME = "helpinfo.txt";

    private static List<String> mNativeBusinessCode = new ArrayList<>();
    /**
     * Null until initHelpByFile parses a non-empty help list. Each successful load replaces the
     * whole map, and a file with an empty list leaves the previous map in place. If the list
     * repeats a key, the content listed last is kept.
     */
    private static HashMap<String, String> mNativeHelperInfo;

    /**
     * Returns null when no help has been loaded or the id has no entry. The returned title comes
     * from the enum constant, not from the file.
     */
    private static HelpInfoEntity getNativeHelpInfoByCode(String businessId, String title) {
        if (mNativeHelperInfo != null && mNativeHelperInfo.containsKey(businessId)) {
            return new HelpInfoEntity(title, mNativeHelperInfo.get(businessId));
        }
        return null;
    }

    public static HelpInfoEntity getHelpInfo(Class cla) {
        HelpInfoEntity info = null;
        if (cla != null) {
            String busId = null;
            String title = null;
            BusinessNameWithId[] results = BusinessNameWithId.values();
            // The loop does not stop at the first match, so if several constants carried the same
            // class, the last one in declaration order would win. Constants with a null class
            // never match, because cla is non-null here.
            for (BusinessNameWithId result : results) {
                if (cla.equals(result.getCla())) {
                    busId = result.getId();
                    title = result.getTitle();
                }
            }
            if (busId != null && title != null) {
                info = getNativeHelpInfoByCode(busId, title);
            }
        }
        return info;
    }

    /**
     * 暂存“帮助文档” 本地
     *
     * @param context
     * @param helpInfo
     */
    public static void saveHelpInfo(Context context, String helpInfo, String mTimestamp) {
        // Null or empty payloads are ignored entirely: neither the timestamp nor the file changes.
        if (StringUtil.isNotEmpty(helpInfo)) {
            // The timestamp is saved before the file is written, so a failed write still leaves
            // the new timestamp stored.
            Object[] mTimestamps = {Contant.UP_TIME_STAMP, mTimestamp};
            PreferenceManager.save(mTimestamps);

            String fullFileName = FileUtil.getFilePath() + File.separator + HELP_INFO_FILE_NAME;
            try {
                byte[] buffer = helpInfo.getBytes("utf-8");
                BaseFileUtil.saveToPhoneByPath(fullFileName, buffer, context, 0);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从本地文件中读取“帮助文档”数据
     *
     * @return JSON String
     */
    private static String getHelpInfoFromFile(Context context) {
        String fullFileName = FileUtil.getFilePath() + File.separator + HELP_INFO_FILE_NAME;
        String helpInfoString = null;
        try {
            // Any failure, including a missing file, is logged and yields null, which
            // initHelpByFile treats the same as empty content.
            byte[] buffer = BaseFileUtil.readFileFromPhoneByPath(fullFileName, context);
            helpInfoString = new String(buffer, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return helpInfoString;
    }

    /**
     * 从本地读取“帮助文档”时间戳值
     *
     * @return validTimeStamp 如果时间戳存在则返回时间戳，否则返回null
     */
    public static String getTimestampFromHelpFile(Context context) {
        String fullFileName = FileUtil.getFilePath() + File.separator + HELP_INFO_FILE_NAME;

        String validTimeStamp = null;
        try {
            File helpFile = new File(fullFileName);
            // A stored timestamp only counts while the file it describes exists, so a missing file
            // returns null even if the preference is set.
            if (helpFile.exists() == false) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        validTimeStamp = PreferenceManager.getValueByKey(Contant.UP_TIME_STAMP);
        // Turns an empty stored value into null, so callers check only one case.
        validTimeStamp = StringUtil.isNotEmpty(validTimeStamp) ? validTimeStamp : null;
        return validTimeStamp;
    }


    /**
     * 加载“帮助文档”数据
     */
    public static void initHelpByFile(Context context) {
        String helpInfo2 = getHelpInfoFromFile(context);
        LogFactory.d("test", "helpInfo2:" + helpInfo2);
        if (StringUtil.isNotEmpty(helpInfo2)) {
            try {
                // If parsing fails, getInPacketEntity returns null and the getHelpList call then
                // throws. The catch below absorbs that and leaves the current map unchanged.
                AppHelp appHelp = (AppHelp) getInPacketEntity("appinit", "AppHelp", helpInfo2);
                List<helpList> helpList = appHelp.getHelpList();
                if (helpList != null && helpList.size() > 0) {
                    mNativeHelperInfo = new HashMap<String, String>();
                    for (helpList object : helpList) {
                        mNativeHelperInfo.put(object.getKey(), object.getContent());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static Object getInPacketEntity(String transCode, String inPacketName, String plainData) {
        Object obj = null;
        // For example, ("appinit", "AppHelp") becomes
        // com.gallatix.bank.entity.transcode.ejyhappinit.AppHelp. If no class has that name, null is
        // returned.
        inPacketName = String.format("com.gallatix.bank.entity.transcode.ejyh%s.%s",
                transCode.toLowerCase(), inPacketName);
        // transCode is lowercased before formatting, so "APPINIT" resolves to the same package as
        // "appinit".
        try {
            obj = commonParse(plainData, inPacketName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Loads the class by its full name and lets CommonInPacket turn the payload into an instance
     * of it. A missing class or a failed parse is logged and rethrown here, and getInPacketEntity
     * then turns it into null.
     */
    private static Object commonParse(String plainData, String classPathName) throws Exception {
        CommonInPacket<?> commonInPacket = new CommonInPacket<>(plainData);

        Class<?> inPacketClass = null;
        try {
            inPacketClass = Class.forName(classPathName);
            return commonInPacket.parseData(inPacketClass);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

}
