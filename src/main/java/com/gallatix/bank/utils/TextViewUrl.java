/*
 * Swaps every URLSpan in a TextView's text for a MyURLSpan over the same range, so taps on links
 * run MyURLSpan's click handling instead. The work happens once, from the constructor, on the text
 * set at that moment.
 */
package com.gallatix.bank.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.widget.TextView;

public class TextViewUrl {

    private TextView textUrl;
    private Context con;

    public TextViewUrl(Context con, TextView widget) {
        super();
        this.con=con;
        this.textUrl=widget;
        init();
    }

    private void init() {

        CharSequence text = textUrl.getText();

        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable)textUrl.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style=new SpannableStringBuilder(text);
            // clearSpans drops every span copied from the original, not only URL spans, so the new
            // text carries only the spans added below. Their positions are therefore read from sp.
            style.clearSpans();//should clear old spans
            for(URLSpan url : urls){
                MyURLSpan myURLSpan = new MyURLSpan(url.getURL(), con);
                style.setSpan(myURLSpan, sp.getSpanStart(url),sp.getSpanEnd(url),Spannable
                        .SPAN_EXCLUSIVE_INCLUSIVE);
            }

            textUrl.setText(style);
        }
    }

}
