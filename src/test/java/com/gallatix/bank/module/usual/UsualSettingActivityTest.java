/*
 * Checks that a menu marked as usual on the usual-settings screen is saved and shows as marked
 * again. Before each test a small menu tree is written to the app's private menu file and
 * reloaded. open builds the screen for the transfer node and records its controller. After each
 * test, any screen still alive is destroyed and an empty usual list is saved, so the saved
 * preference does not carry over. The test taps the second row, confirms, presses back and
 * confirms again, then reads the saved preference and a fresh screen's rows.
 */
package com.gallatix.bank.module.usual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import com.gallatix.bank.TestUsers;
import com.gallatix.bank.framework.tree.TreeNodeData;
import com.gallatix.bank.module.multilevelmenu.operationmanager.MenuOperationManager;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.view.grid9.UsualListItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** Usual settings: a menu marked usual and saved on leaving is kept, and shows marked when the screen opens again. */
@RunWith(RobolectricTestRunner.class)
public class UsualSettingActivityTest {
    /**
     * The tree has one transfer node (id 10) with two children, ids 101 and 102; open shows node
     * 10, so rows 0 and 1 are these two children.
     */
    private static final String MENUS = "{\"menulist\":{\"id\":\"0\",\"title\":\"全部\",\"children\":["
            + "{\"id\":\"10\",\"title\":\"转账\",\"children\":["
            + "{\"id\":\"101\",\"title\":\"行内转账\"},{\"id\":\"102\",\"title\":\"跨行转账\"}]}]}}";

    /**
     * Every controller built by open is kept here so cleanUp can tear down the screens a test left
     * alive.
     */
    private final ArrayList<ActivityController<UsualSettingActivity>> opened = new ArrayList<>();

    /** the menu file the app keeps in its own storage, read again as on a new login */
    @Before
    public void menusKept() throws Exception {
        TestUsers.appStarted();
        try (OutputStream out = RuntimeEnvironment.getApplication().openFileOutput("cq_menu_json.txt", Context.MODE_PRIVATE)) {
            out.write(MENUS.getBytes(StandardCharsets.UTF_8));
        }
        // reLoginRefrush makes the manager read the file just written instead of menus loaded
        // earlier.
        MenuOperationManager.getInstance().reLoginRefrush();
    }

    @After
    public void cleanUp() {
        for (ActivityController<UsualSettingActivity> c : opened) {
            // Screens already destroyed are skipped; the rest are taken through pause, stop and
            // destroy so none outlives the test.
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        // An empty list is set and saved, so the preference left behind holds no usual menus for
        // the next test.
        UsualManager.getInstance().setUserJustSetList(new ArrayList<TreeNodeData>());
        UsualManager.getInstance().saveUsualList();
    }

    private UsualSettingActivity open() {
        // The node to show is passed as a TreeNodeData extra under the manager's key, with only
        // its id and title.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UsualSettingActivity.class)
                .putExtra(MenuOperationManager.getInstance().MENU_TREE_NODE_INTENT_KEY, new TreeNodeData("10", "转账"));
        ActivityController<UsualSettingActivity> c = Robolectric.buildActivity(UsualSettingActivity.class, i).setup();
        opened.add(c);
        return c.get();
    }

    private static UsualListItemView row(UsualSettingActivity page, int position) {
        // Rows are read from the flipper's current child, so they come from whichever menu level
        // is shown.
        ListView list = (ListView) page.mViewFlipper.getCurrentView();
        return (UsualListItemView) list.getAdapter().getView(position, null, list);
    }

    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the positive button posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMenuMarkedUsualIsKeptAfterSaving() {
        UsualSettingActivity page = open();
        UsualListItemView second = row(page, 1);
        assertEquals("跨行转账", second.getmTitle());
        assertFalse(second.getIsUsual());

        ListView list = (ListView) page.mViewFlipper.getCurrentView();
        // The tap opens a dialog, which the following confirm accepts.
        list.performItemClick(second, 1, 1);
        confirm();
        // Back is sent through onKeyDown directly; the screen asks again, and after that second
        // confirm it is finishing and the list has been saved.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        confirm();

        assertTrue(page.isFinishing());
        // The saved value joins id and title with a colon, here 102 and the second child's title.
        assertEquals("102:跨行转账", PreferenceManager.getValueByKey("usual list"));
        UsualSettingActivity again = open();
        // A new screen reads the saved list, so row 1 shows as marked and row 0 does not.
        assertTrue(row(again, 1).getIsUsual());
        assertFalse(row(again, 0).getIsUsual());
    }
}
