package com.gallatix.bank.module.quickstart;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.global.business.BusinessFactory;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Quick start: the steps list opens with the finished registration, showing the user's mobile. */
@RunWith(RobolectricTestRunner.class)
public class QuickStartActivityTest {

    @Before
    public void loggedIn() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                java.nio.file.Files.createTempDirectory("lib").toString();
        TestServer.asLaunched();
        Fresco.initialize(RuntimeEnvironment.getApplication());
        JsonObject u = TestServer.state().addUser("13800000016", "abc123");
        InPacketloginBody body = new InPacketloginBody();
        body.setLoginID("13800000016");
        body.setMobile("13800000016");
        body.setCertStatus("0");
        body.setSuperCertStatus("0");
        body.setBindingBankCardNum("0");
        body.setMemberCode(u.get("memberCode").getAsLong());
        BusinessFactory.getUserInstance().setUserInformation(body);
        // the functions appInit gave the launcher: none of the optional steps
        IconList.getMap().put(IconType.IconME.getId(), new ArrayList<FunctionList>());
    }

    @Test
    public void firstStepIsTheFinishedRegistration() {
        QuickStartActivity page = Robolectric.setupActivity(QuickStartActivity.class);
        TestServer.settle();

        ListView list = (ListView) page.findViewById(R.id.lv_module_quick_start);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("注册成功", ((TextView) first.findViewById(R.id.quick_start_item_title)).getText().toString());
        assertEquals("您已完成注册13800000016",
                ((TextView) first.findViewById(R.id.quick_start_item_content)).getText().toString());
    }
}
