package com.gallatix.bank.module.creditapply;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Temporary credit limit: offered from the server; refused when the wallet cannot pay its fee. */
@RunWith(RobolectricTestRunner.class)
public class CreditApplyTest {

    @Test
    public void temporaryLimitNeedsTheFeeInTheWallet() {
        TestUsers.loggedIn("13800000352", "abc123");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TemporaryCreditApply_newActivity.class)
                .putExtra("limitType", "10").putExtra("limitName", "临时额度");
        TemporaryCreditApply_newActivity a = TestUsers.startAndAwait(TemporaryCreditApply_newActivity.class, i, "applyLimitAmount");
        assertEquals("500.00", ((TextView) a.findViewById(R.id.tv_temporary_fee)).getText().toString().replaceAll("[^0-9.]", ""));
        int sent = TestServer.state().count("limitAmountSub");
        a.findViewById(R.id.btn_temporary_submit).performClick();
        // balance 0 < fee: refused before any request
        assertEquals(sent, TestServer.state().count("limitAmountSub"));
    }
}
