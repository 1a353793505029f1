/*
 * Callback for an inspection result: success, or failure with a message.
 */
package com.example.lib_location_detection.listener;

public interface LocalTestingListener {
    void inspectSuccess();

    void inspectFail(String content);
}
