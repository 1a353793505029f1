/*
 * Loads a JSON list of error codes from an app asset and classifies server codes against it. The
 * first successful constructor call parses the asset into a static list that all instances share,
 * and later constructions reuse it, so an instance must be constructed before isSpecialCode can
 * find anything. A lookup walks that list for a matching code and maps the entry's process type to
 * ErrorCodeTypeEnum.
 */
package com.gallatix.bank.network.rescode;

import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.file.FileUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecialCode {
    private final String ERROR_CODE_FILE_NAME = "ErrorCodeListjson.txt";
    private static ArrayList<ErrorCodeEntity> errorList;

    public SpecialCode() {
        if (errorList == null) {
            String errorCodeString = FileUtil.readContentFromAssets(BankApp.getApp(), ERROR_CODE_FILE_NAME);
            try {
                // A parse failure is only printed and leaves the list null, so the next
                // construction reads the asset again.
                JSONObject json = new JSONObject(errorCodeString);
                initSpecialCode(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initSpecialCode(JSONObject json) {
        errorList = new ArrayList<>();
        // "errorList" may be an array or a single object
        JSONArray arrayErrorList = json.optJSONArray("errorList");
        if (arrayErrorList != null) {
            int errorListLength = arrayErrorList.length();
            for (int i = 0; i < errorListLength; i++) {
                JSONObject item = arrayErrorList.optJSONObject(i);
                if (item != null) {
                    errorList.add(new ErrorCodeEntity(item));
                }
            }
        } else {
            JSONObject item = json.optJSONObject("errorList");
            if (item != null) {
                errorList.add(new ErrorCodeEntity(item));
            }
        }
    }

    public ArrayList<ErrorCodeEntity> getErrorList() {
        return errorList;
    }

    /**
     * Writes the shared static list, which replaces the codes for every instance; setting null
     * makes the next constructor reload the asset.
     */
    public void setErrorList(ArrayList<ErrorCodeEntity> errorList) {
        this.errorList = errorList;
    }

    // 检测此code是否为异常code
    public ErrorCodeTypeEnum isSpecialCode(String code) {
        if (errorList == null || code == null)
            return null;
        for (ErrorCodeEntity errCodeEntity : errorList) {
            if (errCodeEntity == null)
                continue;

            // The first matching entry whose type is "0" to "3" decides; an entry with any other
            // type is passed over, and later entries with the same code are still checked.
            if (errCodeEntity.getErrorCode().equals(code)) {
                String type = errCodeEntity.getProcessType();
                if (type.equals("0")) {
                    return ErrorCodeTypeEnum.Normal;
                } else if (type.equals("1")) {
                    return ErrorCodeTypeEnum.SessionTimeOut;
                } else if (type.equals("2")) {
                    return ErrorCodeTypeEnum.ServiceError;
                } else if (type.equals("3")) {
                    return ErrorCodeTypeEnum.NotUserButStk;
                }
            }
        }
        // Null means the code is not listed or none of its entries has a mapped type.
        return null;
    }
}
