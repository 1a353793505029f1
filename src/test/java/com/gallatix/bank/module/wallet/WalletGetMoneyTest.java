/*
 * Drives a withdrawal from the wallet page to the get-money screen against the test server. Each
 * test logs in and puts a balance row and card rows into the server tables.
 * getMoneyFromTheWalletPage then opens the wallet bill screen, adds the main wallet fragment, taps
 * withdraw and returns the intent started after the withDrawInit answer. The tests build the
 * get-money screen from that intent. They check which card is shown, that a withdrawal is stored
 * once the six digits are given, and that no withDraw call goes out when the withdrawal type has
 * no minimum amount.
 */
package com.gallatix.bank.module.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.InPacketwithDrawInitBody;
import com.gallatix.bank.module.mainpage.MainWalletFragment;
import com.gallatix.bank.module.user.helper.LockHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.MoneyFunctions;

/** Get money: from the wallet page the balance is withdrawn to the settlement card; the server keeps the withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class WalletGetMoneyTest {

    @Test
    public void balanceIsWithdrawnToTheCard() {
        // loggedIn returns the server's user row, so the login id is read from it rather than
        // assumed.
        String id = TestUsers.loggedIn("13800000361", "abc123").get("loginID").getAsString();
        // The balance, 50000, is stored as a string in the accounts table and keyed by login id.
        TestServer.state().table(MoneyFunctions.ACCOUNTS).add(MoneyFunctions.row("loginID", id, "balance", "50000"));
        // A card with useType 01 is the one the screen shows; the second test puts a 02 card
        // beside it to check that choice.
        TestServer.state().table("store.cards").add(MoneyFunctions.row("loginID", id, "cardSeq", "C1",
                "cardNo", "6217000000000001", "orgNo", "105", "openBankName", "中国建设银行", "useType", "01"));
        Intent next = getMoneyFromTheWalletPage();
        WalletGetMoneyActivity a = Robolectric.buildActivity(WalletGetMoneyActivity.class, next).setup().get();
        // the card named by its bank, as the add-card screen sent it
        assertEquals("中国建设银行(0001)", ((TextView) a.findViewById(R.id.tv_wallet_bankcard)).getText().toString());
        TestUsers.type(a, R.id.money, "100");
        // The withdraw button is tapped first; okClick is then called directly on the activity
        // with 123456 rather than through any view.
        a.findViewById(R.id.btn_wallet_togetmoney).performClick();
        // The count is taken just before okClick, so waiting for n + 1 waits for the call it
        // sends.
        int n = TestServer.state().count("withDraw");
        a.okClick("123456");
        TestServer.awaitAnswers("withDraw", n + 1);
        // The withdrawals table is expected to hold exactly this one row, so it must be empty when
        // this test starts.
        assertEquals(1, TestServer.state().table(MoneyFunctions.WITHDRAWALS).size());
    }

    @Test
    public void theCardShownIsTheSettlementCardWithdrawnTo() {
        String id = TestUsers.loggedIn("13800000364", "abc123").get("loginID").getAsString();
        TestServer.state().table(MoneyFunctions.ACCOUNTS).add(MoneyFunctions.row("loginID", id, "balance", "50000"));
        TestServer.state().table("store.cards").add(MoneyFunctions.row("loginID", id, "cardSeq", "C1",
                "cardNo", "6217000000000001", "orgNo", "105", "openBankName", "中国建设银行", "useType", "02"));
        TestServer.state().table("store.cards").add(MoneyFunctions.row("loginID", id, "cardSeq", "C2",
                "cardNo", "6222000000000002", "orgNo", "102", "openBankName", "中国工商银行", "useType", "01"));
        WalletGetMoneyActivity a = Robolectric.buildActivity(WalletGetMoneyActivity.class, getMoneyFromTheWalletPage()).setup().get();
        // The label is the bank name followed by the card number's last four digits:
        // 6222000000000002 gives (0002), taken from the useType 01 card.
        assertEquals("中国工商银行(0002)", ((TextView) a.findViewById(R.id.tv_wallet_bankcard)).getText().toString());
    }

    @Test
    public void aTypeWithNoMinimumSendsNoWithdrawal() {
        String id = TestUsers.loggedIn("13800000365", "abc123").get("loginID").getAsString();
        TestServer.state().table(MoneyFunctions.ACCOUNTS).add(MoneyFunctions.row("loginID", id, "balance", "50000"));
        TestServer.state().table("store.cards").add(MoneyFunctions.row("loginID", id, "cardSeq", "C1",
                "cardNo", "6217000000000001", "orgNo", "105", "openBankName", "中国建设银行", "useType", "01"));
        Intent next = getMoneyFromTheWalletPage();
        // the server sent the type without its minimum amount
        InPacketwithDrawInitBody body = (InPacketwithDrawInitBody) next.getSerializableExtra(InPacketwithDrawInitBody.class.getSimpleName());
        // The minimum is cleared on the first type's first sub-type, and the edited body is put
        // back under the same key before the screen is built from the intent.
        body.getWithDrawTypeList().get(0).getExWithdrawTypeList().get(0).setMinCashMoney(null);
        next.putExtra(InPacketwithDrawInitBody.class.getSimpleName(), body);
        WalletGetMoneyActivity a = Robolectric.buildActivity(WalletGetMoneyActivity.class, next).setup().get();
        TestUsers.type(a, R.id.money, "100");
        int n = TestServer.state().count("withDraw");
        a.okClick("123456");
        // settle lets pending work finish, so the unchanged count shows that okClick sent no
        // withDraw call.
        TestServer.settle();
        assertEquals(n, TestServer.state().count("withDraw"));
    }

    /** The get-money screen that the wallet page's withdraw button starts. */
    private static Intent getMoneyFromTheWalletPage() {
        // the banks the main page has cached
        LockHelper.getInstance().setBankCard("{\"bankList\":[]}");
        // the wallet page, as a screen of the app shows it
        WalletBillActivity m = TestUsers.startAndAwait(WalletBillActivity.class, null, "queryWithDrawList");
        // commitNow attaches the fragment at once, so its withdraw button can be found in the
        // activity on the next lines.
        m.getFragmentManager().beginTransaction().add(android.R.id.content, new MainWalletFragment()).commitNow();
        TestServer.settle();
        // The tap is awaited on withDrawInit; the intent started after that answer carries the
        // init body that the third test edits.
        TestUsers.clickAndAwait(m, R.id.module_page_wallet_enchashment, "withDrawInit");
        return TestUsers.nextStarted(m);
    }
}
