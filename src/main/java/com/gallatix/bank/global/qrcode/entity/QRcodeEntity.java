package com.gallatix.bank.global.qrcode.entity;

import com.gallatix.bank.utils.common.StringUtil;

import java.lang.reflect.Field;

public class QRcodeEntity {
    private String TYPE;
    private String OEM;
    private String LOGINID;

    public QRcodeEntity() {
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String tYPE) {
        TYPE = tYPE;
    }

    public String getOEM() {
        return OEM;
    }

    public void setOEM(String oEM) {
        OEM = oEM;
    }

    public String getLOGINID() {
        return LOGINID;
    }

    public void setLOGINID(String lOGINID) {
        LOGINID = lOGINID;
    }

    @Override
    public String toString() {
        // Fields are written in the fixed order OEM, TYPE, LOGINID, each ending in '|'. An empty
        // field becomes a single space, e.g. "OEM:X|TYPE: |LOGINID:abc|".
        StringBuffer sb = new StringBuffer();
        if (StringUtil.isEmpty(OEM)) {
            sb.append("OEM: |");
        } else {
            sb.append("OEM:" + OEM + "|");
        }
        if (StringUtil.isEmpty(TYPE)) {
            sb.append("TYPE: |");
        } else {
            sb.append("TYPE:" + TYPE + "|");
        }
        if (StringUtil.isEmpty(LOGINID)) {
            sb.append("LOGINID: |");
        } else {
            sb.append("LOGINID:" + LOGINID + "|");
        }

        return sb.toString();
    }

    public static QRcodeEntity formartEntity(String value) {
        QRcodeEntity entity = new QRcodeEntity();
        // All spaces are removed first. The placeholder "TYPE: " becomes "TYPE:", which has no
        // value and is skipped, so that field stays null. Spaces inside real values are
        // lost as well.
        String[] parameters = value.replaceAll(" ", "").split("\\|");
        if (parameters != null && parameters.length > 0) {
            for (int i = 0; i < parameters.length; i++) {

                String[] map = parameters[i].split(":", 2);
                // Only key:value pairs with a value are applied. The split is at the first ':', so a
                // value that itself contains ':', such as a URL, is kept whole.
                if (map != null && map.length == 2 && map[1].length() > 0) {
                    parlse(map, entity);
                }
            }
        } else {
            entity = null;
        }

        return entity;

    }

    private static void parlse(String[] map, QRcodeEntity entity) {

        Field field = null;
        try {
            // The key must match a declared field name exactly and case-sensitively, e.g. LOGINID.
            // Unknown keys are logged and skipped.
            field = entity.getClass().getDeclaredField(map[0]);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if (field != null) {
            String name = field.getName();
            try {
                entity.getClass().getMethod(getMethodName(name), String.class).invoke(entity, map[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Capitalizes the first letter to form the setter name: "LOGINID" -> "setLOGINID".
     */
    private static String getMethodName(String name) {
        String first = name.substring(0, 1);
        String rest = name.substring(1, name.length());
        return "set" + first.toUpperCase() + rest;

    }


}
