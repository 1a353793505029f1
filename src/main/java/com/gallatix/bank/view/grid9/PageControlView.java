/*
 * Draws a row of page-indicator dots and marks one as selected. createPoint rebuilds the dots for
 * a page count. moveToIndex then sets each dot's selected state so its selector drawable shows the
 * current page.
 */
package com.gallatix.bank.view.grid9;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.view.base.AbsCustomView;

import java.util.ArrayList;
import java.util.List;

public class PageControlView extends AbsCustomView {

    private LinearLayout llPageControl;
	/**
	 * Static, so every PageControlView shares one selected index. createPoint on any instance
	 * restores the index last chosen on any instance.
	 */
	private static int currentIndex= 0;
	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private List<TextView> tvList;
	
	@Override
	protected void inflateView() {
		tvList = new ArrayList<TextView>();
		setContentView(R.layout.page_control_view);
		llPageControl = (LinearLayout) findViewById( R.id.llPageControl );
	}

    public void createPoint( int count ) {
        llPageControl.removeAllViews();
	    tvList.clear();
        // A single page shows no dots. The views and the list are already cleared, and moveToIndex
        // is skipped.
        if ( count == 1 ) {
            return;
        }
        int width = (int) BankApp.getApp().getResources().getDimension( R.dimen.page_control_point_height_width );
        int marginLeftOrRight = (int) BankApp.getApp().getResources().getDimension( R.dimen.page_control_point_marin_left_right );
        // One LayoutParams object is shared by all dots.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( width, width );
		lp.leftMargin= marginLeftOrRight;
		lp.rightMargin= marginLeftOrRight;
        for ( int i = 0; i < count; i++ ) {
            TextView eachTv = new TextView( BankApp.getApp() );
            eachTv.setBackgroundResource( R.drawable.page_control_point_select );
            eachTv.setLayoutParams( lp );
            llPageControl.addView( eachTv );
	        tvList.add( eachTv );
        }
		moveToIndex( currentIndex );
    }

	public void moveToIndex( int index ) {

		// Out-of-range indexes are ignored. With three dots, index 3 changes nothing, and if the
		// stored index was 5 before createPoint(3), no dot ends up selected.
		if ( index >= 0 && index <= tvList.size() - 1 ) {
			currentIndex= index;
			final int size= tvList.size();
			for ( int i= 0; i < size; i++ ) {
				TextView eachTv= tvList.get( i );
				eachTv.setSelected( index == i );
			}
		}
	}

	@Override
	protected void registerViewEvents() {
	}
}
