/*
 * Device-activation screen with a three-step progress indicator and a button that opens
 * MposPayNewActivity. initTitleBar sets the title text, and installViews inflates the layout and
 * configures the steps. registerEvents attaches the click handler to the button that installViews
 * binds, so the button has to be bound before registerEvents runs.
 */
package com.gallatix.bank.module.mainpage;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.module.paycheckout.MposPayNewActivity;
import com.gallatix.bank.module.paycheckout.entity.MposType;
import com.gallatix.bank.view.stepsview.StepsViewNew;

/**
 * 设备激活
 */
public class MachineActiveActivity extends AbsContentActivity {

    private StepsViewNew svRzStep;
    private Button btSuperCommit;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        mTitleBar.setTitleText(getString(R.string.machine_active));
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.activity_machine_active);
        svRzStep = (StepsViewNew) findViewById(R.id.sv_rz_step);
        btSuperCommit = (Button) findViewById(R.id.bt_super_commit);

        // Labels and hints are matched by index; each of the three steps gets an empty hint.
        String[] steps = {"实名认证", "超级认证", "设备绑定"};
        String[] stepsHint = {"", "", ""};
        // Position 2 is the index of the third label, 设备绑定, in steps.
        svRzStep
                .setLabels(steps)
                .setLabelsHintLayout(stepsHint)
                .setColorIndicator(getResources().getColor(R.color.titlebar_global))
                .setBarColor(getResources().getColor(R.color.login_register_background_grey))
                .setLabelColor(R.color.black_little)
                .setCompletedPosition(2);
    }

    @Override
    protected void registerEvents() {
        btSuperCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MachineActiveActivity.this, MposPayNewActivity.class);
                // pay_type carries a MposType built with code 0 and the add-card title string;
                // putExtra accepts it only as a Serializable or Parcelable.
                intent.putExtra("pay_type", new MposType(0, getString(R.string.module_store_bank_add_card_right_title_1)));
                intent.putExtra("hello", "hello");
                startActivity(intent);
            }
        });
    }
}
