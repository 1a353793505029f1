package com.example.lib_location_detection;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.example.lib_location_detection.listener.LocalTestingListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The environment check reports adb debugging, a non-official install path, and success. */
@RunWith(RobolectricTestRunner.class)
public class LocalTestingToolsTest {

    @Test
    public void reportsAdbDebuggingAndAnUnofficialInstallPath() {
        final List<String> reports = new ArrayList<>();
        LocalTestingTools tools = LocalTestingTools.with(RuntimeEnvironment.getApplication())
                .setLocalTestingListener(new LocalTestingListener() {
                    @Override
                    public void inspectSuccess() {
                        reports.add("ok");
                    }

                    @Override
                    public void inspectFail(String content) {
                        reports.add(content);
                    }
                });
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ADB_ENABLED, 1);

        tools.startInspect();
        tools.appDivision("/mnt/sdcard/download/x/y/app.apk").startInspect();
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        tools.appDivision("/data/app/com.gallatix.app.oem0002/base.apk").startInspect();

        assertEquals(3, reports.size());
        assertEquals("检测到开启了开启位置模拟功能,即将退出...", reports.get(0));
        assertEquals("检测到非官方app,即将退出...", reports.get(1));
        assertEquals("ok", reports.get(2));
    }
}
