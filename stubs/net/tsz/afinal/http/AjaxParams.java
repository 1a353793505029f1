/*
 * Stand-in for afinal's AjaxParams (net.tsz.afinal, not served by any registry): text fields and
 * file streams that EwbHttp posts as multipart/form-data.
 */
package net.tsz.afinal.http;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class AjaxParams {
    final Map<String, String> urlParams = new LinkedHashMap<String, String>();
    final Map<String, InputStream> fileParams = new LinkedHashMap<String, InputStream>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    public void put(String key, InputStream stream) {
        if (key != null && stream != null) {
            fileParams.put(key, stream);
        }
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }

    public Map<String, InputStream> getFileParams() {
        return fileParams;
    }
}
