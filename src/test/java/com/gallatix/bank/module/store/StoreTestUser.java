package com.gallatix.bank.module.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatix.bank.TestServer;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.user.helper.LockHelper;
import com.gallatix.bank.network.sessionmanager.SessionManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.server.BankServer;

/** Test helper: a user registered on the server stand-in and logged in on the app's side. */
final class StoreTestUser {
    static final String MOBILE = "13800138000";

    private StoreTestUser() {
    }

    /** the server's record of the user, now logged in */
    static JsonObject login() {
        TestServer.asLaunched();
        // the server lives as long as the sandbox: each test starts from a fresh user and no records
        TestServer.state().answered.clear();
        for (String table : new String[]{"store.cards", "store.cardHistory", "store.goods", "store.orders", "store.zeroFee"}) {
            TestServer.state().table(table).clear();
        }
        JsonObject u = TestServer.state().addUser(MOBILE, BankServer.pin("a123456"));
        InPacketloginBody body = new InPacketloginBody();
        body.setLoginID(MOBILE);
        body.setMobile(MOBILE);
        body.setMemberCode(u.get("memberCode").getAsLong());
        BusinessFactory.getUserInstance().setUserInformation(body);
        // no session left from an earlier test's user: the server knows this one by its member code
        SessionManager.getInstance().setSession(null);
        // the bank list the main page keeps after asking the server for it
        String banks = "{\"bankList\":[{\"orgNo\":\"102\",\"bankName\":\"中国工商银行\",\"bankLogo\":\"\"},"
                + "{\"orgNo\":\"308\",\"bankName\":\"招商银行\",\"bankLogo\":\"\"}]}";
        LockHelper.getInstance().setBankCard(banks);
        LockHelper.getInstance().setBankCard_credit(banks);
        // the main page starts Fresco before any store screen opens
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        return u;
    }

    /** a card kept by the server for the user, as addBankCard stores it */
    static JsonObject card(String cardSeq, String cardNo, String orgNo, String useType) {
        JsonObject card = new JsonObject();
        card.addProperty("loginID", MOBILE);
        card.addProperty("cardSeq", cardSeq);
        card.addProperty("cardNo", cardNo);
        card.addProperty("cardHolder", "张三");
        card.addProperty("orgNo", orgNo);
        card.addProperty("cardType", "01");
        card.addProperty("useType", useType);
        card.addProperty("isSelfCard", "1");
        card.addProperty("cardStatus", "00");
        card.addProperty("cardStatusDesc", "正常");
        TestServer.state().table("store.cards").add(card);
        return card;
    }

    /** whether the tip dialog the screens show (after a short delay) holds this text */
    static boolean tipShows(String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && holds(dialog.getWindow().getDecorView(), text);
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
