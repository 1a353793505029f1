/*
 * Checks adding and removing a home-page icon through the long-press dialog. Setup swaps the
 * shared start menus for a small set and teardown puts them back. The test logs in through the
 * real login screen, adds fid 1011 by passing the picker's result back to the main page, and then
 * removes it. After each step it checks both the grid adapter and the account's saved preference.
 */
package com.gallatix.bank.module.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.network.sessionmanager.SessionManager;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.widget.dialog.DiaLogShow;
import com.gallatix.bank.widget.view.FormLineView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.server.StartConfig;

/**
 * Job: a long press on a home icon lets the user add an icon picked on MainPageAddIconActivity, or
 * remove the pressed one; the home page keeps the choice for the account.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPageHomeIconsTest {
    /**
     * The mobile number is also the prefix of the preference key "me_menu" under which the home
     * page saves the chosen icons.
     */
    private static final String MOBILE = "13800000031";

    /**
     * The start menus in place before this test, put back in teardown because StartConfig is
     * shared.
     */
    private String[][] menus;

    @Before
    public void homeWithThreeIcons() {
        menus = StartConfig.get().menus;
        // Each row starts with an id, a flag and a title, followed by pairs of fid and name. The
        // first row lists 1002, 1082 and 5100.
        StartConfig.get().menus = new String[][]{
                {"01", "1", "我的", "1002", "我的店铺", "1082", "云闪付", "5100", "我的资产"},
                {"02", "1", "服务", "1011", "余额查询", "3000", "积分兑换"},
        };
    }

    @After
    public void loggedOut() {
        // The saved menus are put back first so later tests see the usual configuration.
        StartConfig.get().menus = menus;
        SessionManager.getInstance().setSession(null);
    }

    @Test
    public void addAndRemoveAHomeIcon() {
        ActivityController<MainPageActivity> controller = loginToMainPage();
        MainPageActivity page = controller.get();
        MainFristFragment home = (MainFristFragment) BankApp.getApp().getItemFrag(MainFristFragment.class.getSimpleName());
        GridView grid = (GridView) home.getView().findViewById(R.id.page_me_gridview_top);
        // The home grid starts with 5100 as its only cell.
        assertEquals("[5100]", fids(grid).toString());

        // add: the picker lists the functions; the one a finger picks by its icon shows on the home page
        longPress(grid).getOk().performClick();
        // The dialog's OK button starts the picker for a result. Its intent is kept so the same
        // request can be answered below.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        MainPageAddIconActivity picker = Robolectric.buildActivity(MainPageAddIconActivity.class, pick).setup().get();
        android.view.ViewGroup choices = (android.view.ViewGroup) picker.findViewById(R.id.mainpage_addicon_gridview);
        for (int i = 0; i < choices.getChildCount(); i++) {
            // A picker cell's tag holds its FunctionList, and the touch goes to the icon inside
            // the cell, as a finger would.
            if ("1011".equals(((FunctionList) choices.getChildAt(i).getTag()).getFid())) {
                MainPageRoutesTest.touch(picker, choices.getChildAt(i).findViewById(R.id.grid_icon));
            }
        }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result is delivered while the page is paused and the page is resumed afterwards,
        // following the usual lifecycle around a returning activity.
        controller.pause();
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        controller.resume();
        TestServer.settle();
        assertTrue(fids(grid).contains("1011"));
        // The saved list is read back under the mobile number plus "me_menu", which shows the
        // choice is stored for this account.
        assertTrue(PreferenceManager.get(MOBILE + "me_menu", "").toString().contains("1011"));

        // remove: the pressed icon leaves the home page and the kept list
        int at = fids(grid).indexOf("1011");
        // A long press on the new cell's position opens the same dialog, but this time its cancel
        // button removes the pressed icon.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, at, at);
        ((DiaLogShow) ShadowDialog.getLatestDialog()).getCancel().performClick();
        // Lets the removal finish before the grid and the saved list are checked.
        TestServer.settle();
        assertFalse(fids(grid).contains("1011"));
        assertFalse(PreferenceManager.get(MOBILE + "me_menu", "").toString().contains("1011"));
        controller.pause().stop().destroy();
    }

    private ActivityController<MainPageActivity> loginToMainPage() {
        // The account is registered on the test server first, so the login below can succeed.
        TestUsers.registered(MOBILE, "a12345");
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((FormLineView) login.findViewById(R.id.et_module_user_username)).getEditTextView().setText(MOBILE);
        ((FormLineView) login.findViewById(R.id.et_module_user_password)).getEditTextView().setText("a12345");
        // The appInit count is read before the login click, so the wait covers the request that
        // this login triggers.
        int inits = TestServer.state().count("appInit");
        login.findViewById(R.id.bt_module_user_login).performClick();
        TestServer.awaitAnswers("appInit", inits + 1);
        // The intent the login screen started is used to build the main page, just as the app
        // would open it.
        Intent next = shadowOf(login).getNextStartedActivity();
        ActivityController<MainPageActivity> controller = Robolectric.buildActivity(MainPageActivity.class, next).setup();
        TestServer.settle();
        return controller;
    }

    private static DiaLogShow longPress(GridView grid) {
        // The long-press listener is called directly at position 0. The dialog it shows is the
        // latest one Robolectric recorded.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        return (DiaLogShow) ShadowDialog.getLatestDialog();
    }

    /**
     * Lists the fids of the grid's adapter items in order, whether or not their cells are laid
     * out.
     */
    private static List<String> fids(GridView grid) {
        List<String> fids = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            fids.add(((FunctionList) grid.getAdapter().getItem(i)).getFid());
        }
        return fids;
    }
}
