/*
 * Shows a fixed menu built from three parallel arrays, where row i takes its image from
 * mImageIds[i], its title from mTitles[i] and its text from mMesseges[i].
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;

public class ImageTextListViewAdapter extends BaseAdapter {

    private Context context;
    private int[] mImageIds;
    private String[] mTitles;
    private String[] mMesseges;

    public ImageTextListViewAdapter(Context context, int[] mImageIds,
                                    String[] mTitles, String[] mMesseges) {
        this.context = context;
        this.mImageIds = mImageIds;
        this.mTitles = mTitles;
        this.mMesseges = mMesseges;
    }

    @Override
    public int getCount() {
        // The titles array sets the row count, so the image and message arrays must be at least as
        // long, or getView throws for the extra positions.
        return mTitles.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the row's title string.
        return mTitles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        // Every call inflates a new row and convertView is not used, so nothing from a previous
        // row carries over.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.sys_image_text_for_listview,
                        null);
        TextView title = (TextView) view
                .findViewById(R.id.sys_imagetext_text1);
        TextView messege = (TextView) view
                .findViewById(R.id.sys_imagetext_text2);
        ImageView image = (ImageView) view
                .findViewById(R.id.sys_imagetext_image);
        // The image id is applied as the background resource, not as the image content.
        image.setBackgroundResource(mImageIds[position]);
        title.setText(mTitles[position]);
        messege.setText(mMesseges[position]);
        return view;
    }

}
