/*
 * A clickable span whose onClick opens a fixed web address through an ACTION_VIEW intent, started
 * from the Context given to the constructor.
 */
package com.gallatix.bank.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

class MyURLSpan extends ClickableSpan {

    private String mUrl;
    private Context con;
    public MyURLSpan(String url, Context con) {
        mUrl = url;
        this.con = con;
    }


    @Override
    public void onClick(View widget) {
        Uri uri = Uri.parse("http://www.shop-portal.example/store.html");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        con.startActivity(intent);
    }
}
