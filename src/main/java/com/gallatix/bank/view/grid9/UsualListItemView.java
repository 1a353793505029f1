/*
 * Shows a list row with a title and a green marker text, and holds the id, title and usual flag
 * that go with it. setData is the single call that stores all three and updates both TextViews.
 * The marker shows the string resource when the row is usual and is emptied otherwise.
 */
package com.gallatix.bank.view.grid9;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.view.base.AbsCustomView;

public class UsualListItemView extends AbsCustomView {
	private TextView mTitleText;
	private TextView mUsualText;
	private String mTitle;
	private String mId;
	private boolean isUsual;
	/**
	 * Resolved once per instance when the view is constructed.
	 */
	private final String USUAL_DEFAULT_TEXT= ValueUtil.getString( R.string.string_usual_list_item_view_tip01 );

	public UsualListItemView( Context context ) {
		super( context );
	}

	public UsualListItemView( Context context, AttributeSet attrs ) {
		super( context, attrs );
	}

	public boolean getIsUsual() {
		return this.isUsual;
	}

	public void setIsUsual( boolean isUsual ) {
		this.isUsual= isUsual;
	}

	public String getmTitle() {
		return this.mTitle;
	}

	public void setmTitle( String mTitle ) {
		this.mTitle= mTitle;
	}

	public String getmId() {
		return this.mId;
	}

	/**
	 * Takes a String, so it overloads View.setId(int). It stores the value in mId without changing
	 * the view id.
	 */
	public void setId( String id ) {
		this.mId= id;
	}

	public void setTextViewOnClickListener( View.OnClickListener listener ) {
		mTitleText.setOnClickListener( listener );
		mUsualText.setOnClickListener( listener );
	}

	@Override
	protected void inflateView() {
		setContentView( R.layout.eb_usual_list_item_view );
		mTitleText= (TextView) findViewById( R.id.title );
		mUsualText= (TextView) findViewById( R.id.usual );
		mUsualText.setTextColor( Color.GREEN );
	}

	@Override
	protected void registerViewEvents() {
	}


	/**
	 *  设置标题
	 * @param title
	 */
	public void setTitleText( String title ) {
		// Stores the title only; the title TextView is updated by setData.
		setmTitle( title );
	}

	public void setData( String id, String title, boolean usual ) {
		setTitleText( title );
		setId( id );
		setIsUsual( usual );
		mTitleText.setText( title );
		if ( usual ) {
			mUsualText.setText( USUAL_DEFAULT_TEXT );
		}
		else {
			mUsualText.setText( "" );
		}
	}



}
