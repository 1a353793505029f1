/*
 * Maps numeric encryption error codes to user-facing messages taken from string resources. The
 * table is filled once, when the class is first loaded, so ValueUtil must be able to read
 * resources by then. After that, parseErrorCode only looks codes up and never changes the map.
 */
package com.gallatix.bank.network.encrypt;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.HashMap;

public class EncryptError
{
    private static HashMap<Integer, String> mErrorInfoMap;

    static
    {
        // The keys are the codes 0 through 8, each with one resource string.
        mErrorInfoMap = new HashMap<Integer, String>();
        mErrorInfoMap.put(Integer.valueOf(0), ValueUtil.getString(R.string.string_encrypt_error_tip00));
        mErrorInfoMap.put(Integer.valueOf(1), ValueUtil.getString(R.string.string_encrypt_error_tip01));
        mErrorInfoMap.put(Integer.valueOf(2), ValueUtil.getString(R.string.string_encrypt_error_tip02));
        mErrorInfoMap.put(Integer.valueOf(3), ValueUtil.getString(R.string.string_encrypt_error_tip03));
        mErrorInfoMap.put(Integer.valueOf(4), ValueUtil.getString(R.string.string_encrypt_error_tip04));
        mErrorInfoMap.put(Integer.valueOf(5), ValueUtil.getString(R.string.string_encrypt_error_tip05));
        mErrorInfoMap.put(Integer.valueOf(6), ValueUtil.getString(R.string.string_encrypt_error_tip06));
        mErrorInfoMap.put(Integer.valueOf(7), ValueUtil.getString(R.string.string_encrypt_error_tip07));
        mErrorInfoMap.put(Integer.valueOf(8), ValueUtil.getString(R.string.string_encrypt_error_tip08));
    }

    /**
     * 解析错误码
     * 
     * @param pCode
     *            错误码
     * @return 返回错误信息
     */
    public static String parseErrorCode(int pCode)
    {
        // Codes outside 0–8 are not keys, so the lookup returns null. For example,
        // parseErrorCode(9) and parseErrorCode(-1) both give null.
        return mErrorInfoMap.get(Integer.valueOf(pCode));
    }
}
