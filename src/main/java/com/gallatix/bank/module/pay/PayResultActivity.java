/*
 * Displays the outcome of a pay operation, read from a ResultView stored in the intent under its
 * class's simple name. The result type chooses the icon and title colour, the title and two
 * messages fill the text views, and optional fields add a title-bar ticket button and an action
 * button. The intent is read again and the views refilled on every onResume. A signature image is
 * then loaded from a file-path extra if that file exists.
 */
package com.gallatix.bank.module.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.module.pay.entity.ResultView;
import com.gallatix.bank.module.store.StoreRNSuperAttNewActivity;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;

import java.io.File;

public class PayResultActivity extends AbsContentActivity {

    /**
     * Public intent extra keys; PATH names the extra holding the image file path that
     * showImageView reads.
     */
    public static String PAY_RESULT = "pay_result";
    public static String PATH = "show_path";
    public static String TITLE = "title";
    public static String M1 = "m1";
    public static String M2 = "m2";
    private String title;
    private String m2;
    private String m1;
    private ImageView iconImage;
    private TextView titleView;
    private TextView msg1;
    private TextView msg2;
    private Button toReturn;

    /**
     * Set from the ResultView; stays null when none is passed, and in that case showIcon leaves
     * the icon and texts unchanged.
     */
    PayResult result;
    ResultView resultView;
    private ImageView showImage;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
        mTitleBar.setTitleText(R.string.module_sys_opera_result_title);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_pay_result_view);

        iconImage = (ImageView) findViewById(R.id.iv_pay_resualt_icon);
        titleView = (TextView) findViewById(R.id.tx_pay_result_title);

        msg1 = (TextView) findViewById(R.id.msg1);
        msg2 = (TextView) findViewById(R.id.msg2);
        toReturn = (Button) findViewById(R.id.bt_click);
    }

    @Override
    protected void registerEvents() {

    }

    @Override
    protected void onResume() {

        super.onResume();

        // Reading the result here instead of in installViews means it is applied again each time
        // the screen returns to the foreground, which resets listeners, button visibility and
        // texts.
        getResult();

    }

    private void getResult() {

        resultView = (ResultView) getIntent().getSerializableExtra(ResultView.class.getSimpleName());

        if (resultView != null) {
            result = resultView.getType();
            title = resultView.getTitle();
            m1 = resultView.getMsg1();
            m2 = resultView.getMsg2();

            String type = resultView.getTransType();
            // Only a transType of exactly "PayByCardActivity" shows the right title button. It
            // opens the ticket page with no extras and leaves this screen open.
            if (type != null && type.equals("PayByCardActivity")) {
                mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.VISIBLE);
                mTitleBar.setTitleRightBtn(ValueUtil.getString(R.string.string_pay_Electronic_ticket), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PayResultActivity.this.startActivity(new Intent(PayResultActivity.this, PayElcTicketPage.class));
                    }
                });
            }

            // A non-empty button text shows the button, which opens the store screen and finishes
            // this one. An empty or null text hides the button.
            if (!StringUtil.isEmpty(resultView.getBt())) {
                toReturn.setVisibility(View.VISIBLE);
                toReturn.setText(resultView.getBt());
                toReturn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, StoreRNSuperAttNewActivity.class));
                        ((Activity) mContext).finish();
                    }
                });
            } else {
                toReturn.setVisibility(View.GONE);
            }
        }
        showIcon();

        showImageView();


    }

    private void showIcon() {
        // When there is no result type nothing here runs, so the title and messages are not set
        // either; a ResultView with a null type shows no texts.
        if (result != null) {
            switch (result) {
                case SUCESS:
                    iconImage.setBackgroundResource(R.drawable.payright);
                    titleView.setTextColor(getResources().getColor(R.color.pay_sucess));
                    break;
                case FAIL:
                    iconImage.setBackgroundResource(R.drawable.paywrong);
                    titleView.setTextColor(getResources().getColor(R.color.red));
                    break;
                case HAVEPROBLEM:
                    iconImage.setBackgroundResource(R.drawable.paypro);
                    titleView.setTextColor(getResources().getColor(R.color.pay_pro));
                    break;
            }
            // Applied after the switch, so the texts are filled for every one of the three types.
            titleView.setText(title);
            msg1.setText(m1);
            msg2.setText(m2);
        }
    }

    private void showImageView() {
        showImage = (ImageView) findViewById(R.id.iv_pay_result_sign);

        // A missing or empty path, or a path to a file that does not exist, leaves the image view
        // as the layout defines it.
        String path = getIntent().getStringExtra(PATH);
        if (!StringUtil.isEmpty(path)) {
            File mFile = new File(path);
            if (mFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                showImage.setImageBitmap(bitmap);
            }
        }
    }


    /**
     * The three outcomes, each mapped by showIcon to its own icon and title colour.
     */
    public enum PayResult {
        SUCESS,
        FAIL,
        HAVEPROBLEM
    }
}
