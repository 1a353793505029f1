/*
 * Compound view that inflates a three-text row layout through AbsCustomView and fills it through
 * setText. inflateView binds the top-left, bottom-left and right text views, and
 * registerViewEvents attaches no listeners.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.view.base.AbsCustomView;

public class ElcTicketLineView extends AbsCustomView{

    private TextView leftTopTv;
    private TextView leftBottomTv;
    private TextView rightTv;


    public void setText(String leftTopStr,String leftBottomStr,String rightStr){
        // The three fields are assigned only in inflateView, so this throws NullPointerException
        // if it is called before that runs.
        leftTopTv.setText(leftTopStr);
        leftBottomTv.setText(leftBottomStr);
        rightTv.setText(rightStr);
    }



    public ElcTicketLineView(Context context) {
        super(context);
    }

    public ElcTicketLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void inflateView() {
        setContentView(R.layout.elc_ticket_date_lineview);
        leftTopTv = (TextView) findViewById(R.id.elc_date_lefttop_text);
        leftBottomTv = (TextView) findViewById(R.id.elc_date_leftbottom_text);
        rightTv = (TextView) findViewById(R.id.elc_date_right_text);


    }

    @Override
    protected void registerViewEvents() {

    }
}
