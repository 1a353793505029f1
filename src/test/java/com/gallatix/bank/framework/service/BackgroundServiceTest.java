package com.gallatix.bank.framework.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.gallatix.bank.global.BankApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app starts its background service on launch; leaving the app stops it. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {

    @Test
    public void theLaunchStartsTheServiceAndExitStopsIt() {
        BankApp app = BankApp.getApp();
        app.init();
        assertEquals(BackgroundService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        BackgroundService service = Robolectric.buildService(BackgroundService.class).create().get();
        assertSame(service, BackgroundService.getInstance());

        app.exitApp();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
