/*
 * Spinner subclass that has only a Context constructor, so it is built in code; its detach
 * override only calls the parent.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.widget.Spinner;

public class MySpinner extends Spinner
{

    public MySpinner(Context context)
    {
        super(context);
        
    }
    
    @Override
    protected void onDetachedFromWindow() {  
        super.onDetachedFromWindow();  

    }  
    
}
