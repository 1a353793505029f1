package com.gallatix.bank.module.wealth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.module.user.UserRegisterActivityTest;
import com.gallatix.bank.view.BussinessAdverAdapterImpl;
import com.umeng.socialize.ShareAction;

import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StartConfig;

/** From the wealth page of a user registered in the app, my QR code and picture share: the posters and pictures the server offers every user listed and served, one shared with its picture through the share stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WealthShareTest {

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** the row's child view of a laid-out list */
    static View child(RecyclerView rv, int position, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void sharesMyQrPoster() {
        UserRegisterActivityTest.register("13800000121", "");

        QrcodeActivity a = TestUsers.startAndAwait(QrcodeActivity.class, opened(R.id.tv_qrcode_share), "c2cQrCode");
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_adver);
        assertEquals(StartConfig.get().posters.length, rv.getAdapter().getItemCount());
        sharesLoadedPicture(rv, () -> ((BussinessAdverAdapterImpl) rv.getAdapter()).getBitmap(0));
    }

    /** the screen the wealth page (life tab cell 5200) opens with the given button */
    static Intent opened(int button) {
        WealthActivity w = TestUsers.startAndAwait(WealthActivity.class, null, "wealth");
        w.findViewById(button).performClick();
        return TestUsers.nextStarted(w);
    }

    /** once row 0's picture has loaded from the server, its share goes out with that picture */
    static void sharesLoadedPicture(RecyclerView rv, Supplier<Bitmap> loaded) {
        View share = child(rv, 0, R.id.share_ll);
        TestServer.runUntil(() -> loaded.get() != null);
        share.performClick();
        assertEquals("WEIXIN 分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals("WEIXIN: image 240x240", ShareAction.lastShared);
    }

    @Test
    public void sharesAPictureWithText() {
        UserRegisterActivityTest.register("13800000122", "");

        PictureShareActivity a = TestUsers.startAndAwait(PictureShareActivity.class, opened(R.id.tv_picture_share), "c2cImageText");
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_picture);
        assertEquals(StartConfig.get().imageTexts.length, rv.getAdapter().getItemCount());
        sharesLoadedPicture(rv, () -> ((PictureAdapter) rv.getAdapter()).getBitmap(0));
    }
}
