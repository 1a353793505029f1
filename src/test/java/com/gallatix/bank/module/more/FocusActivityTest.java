package com.gallatix.bank.module.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.utils.file.FileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Focus (opened from the more tab): saving the QR code writes the picture and adds it to the
 * gallery (which decodes it, hence real graphics) and closes the screen. The screen sends nothing
 * to the server, so it runs without the native packet library, which belongs to the default sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FocusActivityTest {
    private final SettingsTests.Screens screens = new SettingsTests.Screens();

    @Before
    public void cardMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void cleanUp() {
        screens.close();
    }

    @Test
    public void savingTheQrCodeWritesThePictureAndCloses() {
        TestUsers.appStarted();
        FocusActivity focus = screens.open(FocusActivity.class, null);

        File saved = new File(FileUtil.getPicPath(), "focuse_sft.png");
        focus.findViewById(R.id.bt_save_ewm).performClick();
        TestServer.runUntil(focus::isFinishing);
        TestServer.settle();

        assertTrue(saved.length() > 0);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
