package com.gallatix.bank.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Button;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.PayTestUser;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.constant.DownloadStatus;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.network.sessionmanager.SessionManager;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StartConfig;

/**
 * Job: the more tab's version entry finds a newer version on the server, the user confirms, the
 * app downloads the package (FileDownloader) to where it installs from and, once done, asks to
 * install it. Rules it rests on: a package the server lacks leaves the download paused; a newer
 * package already downloaded is offered for install when the main page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadApkToolsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<FileDownloadService.SeparateProcessService> service;
    private ActivityController<MainPageActivity> page;
    /** where the app saves version 9.9.9 and installs it from */
    private final File apk = new File(Environment.getExternalStorageDirectory(), "downloads/jiupay_9.9.9.apk");
    private final byte[] serverPackage = StartConfig.get().apk;

    @Before
    public void newerVersionOnServer() {
        TestUsers.loggedIn("13800000041", "abc123");
        StartConfig.get().apkVersion = "9.9.9";
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the user has allowed this app to install packages
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // Robolectric runs no service process: the library's service is bound in this one
        service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                service.get().onBind(new Intent()));
        // both sides share one message flow here: the service took it for its IPC side, the
        // app's side (as on first use of the library) takes it back
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    @After
    public void cleanUp() {
        FileDownloader.getImpl().pauseAll();
        FileDownloader.getImpl().unBindService();
        if (page != null) {
            page.pause().stop().destroy();
        }
        service.destroy();
        TestServer.settle();
        StartConfig.get().apkVersion = System.getProperty("gallatix.server.apkVersion");
        StartConfig.get().apk = serverPackage;
        DownloadApkTools.getInstance().downloadStatus = null;
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        SessionManager.getInstance().setSession(null);
    }

    @Test
    public void versionEntryDownloadsTheNewPackageAndAsksToInstallIt() throws Exception {
        MainPageActivity a = confirmUpdateOnMoreTab();
        TestServer.runUntil(() -> DownloadApkTools.getInstance().downloadStatus == DownloadStatus.COMPLETED);
        assertArrayEquals(StartConfig.get().apk, Files.readAllBytes(apk.toPath()));

        TestServer.settle();
        click(ShadowDialog.getLatestDialog(), a.getString(R.string.go_install));
        TestServer.settle();
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(FileProvider.getUriForFile(a, "com.gallatix.app.oem0002.fileProvider", apk), install.getData());
    }

    @Test
    public void packageMissingOnServerLeavesTheDownloadPausedWithNothingToInstall() {
        StartConfig.get().apk = null;
        MainPageActivity a = confirmUpdateOnMoreTab();
        TestServer.runUntil(() -> DownloadApkTools.getInstance().downloadStatus == DownloadStatus.PAUSED);
        TestServer.settle();
        assertFalse(apk.exists());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void mainPageOffersToInstallANewerPackageAlreadyDownloaded() throws Exception {
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), StartConfig.get().apk);
        page = Robolectric.buildActivity(MainPageActivity.class).setup();
        TestServer.settle();
        assertTrue(PayTestUser.dialogText().contains(page.get().getString(R.string.please_install_apk)));
    }

    @Test
    public void mainPageOffersNoOlderPackageWhoseDigitsRunLonger() throws Exception {
        // the app is 1.0; 0.9.1 is older, though "091" is more than "10"
        File older = new File(apk.getParentFile(), "jiupay_0.9.1.apk");
        older.getParentFile().mkdirs();
        Files.write(older.toPath(), StartConfig.get().apk);
        page = Robolectric.buildActivity(MainPageActivity.class).setup();
        TestServer.settle();
        assertFalse(PayTestUser.dialogText().contains(page.get().getString(R.string.please_install_apk)));
    }

    /** the more tab's version entry: the server offers 9.9.9, the user confirms the update */
    private MainPageActivity confirmUpdateOnMoreTab() {
        int answered = TestServer.state().count("refreshLoginInfo");
        page = Robolectric.buildActivity(MainPageActivity.class).setup();
        MainPageActivity a = page.get();
        TestServer.awaitAnswers("refreshLoginInfo", answered + 1);
        a.findViewById(R.id.mainpage_bottom_btn4).performClick();
        TestServer.settle();
        TestUsers.clickAndAwait(a, R.id.module_page_more_version_information, "apkUpgrade");
        click(ShadowDialog.getLatestDialog(), a.getString(R.string.confirm));
        return a;
    }

    /** clicks the dialog's button that shows text */
    private static void click(Dialog dialog, String text) {
        Button b = TestUsers.button(dialog.getWindow().getDecorView(), text);
        b.performClick();
    }
}
