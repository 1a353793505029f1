/*
 * Backs a draggable grid of functions through the MyDragGridBaseAdapter callbacks. reorderItems
 * moves one entry within the list, and setHideItem blanks the cell at one position. The list
 * passed to the constructor is modified in place, so the caller sees reorders and deletions. Cells
 * are inflated fresh on each getView with no recycling, so the hidden cell and the delete mark are
 * rebuilt on every refresh.
 */
package com.gallatix.bank.module.mainpage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.utils.AndroidResouceUtil;
import com.gallatix.bank.widget.view.MyDragGridBaseAdapter;

import java.util.Collections;
import java.util.List;

public class MainFristFragmentDragAdapter extends BaseAdapter implements MyDragGridBaseAdapter {
    private List<FunctionList> mListDatas;
    private Context mContext;
    private int imageSize;
    private LayoutInflater mInflater;

    public MainFristFragmentDragAdapter(Context context, List<FunctionList> meMenuList, int countGridSize) {
        this.mListDatas = meMenuList;
        this.mContext = context;
        this.imageSize = countGridSize;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read without a check.
        return mListDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mListDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call builds a new cell and the hidden and delete states
        // never carry over between positions.
        View view = mInflater.inflate(R.layout.draggable_item_view, null);
        ImageView mImageView = (ImageView) view.findViewById(R.id.grid_icon);
        TextView mTextView = (TextView) view.findViewById(R.id.grid_text);
        ImageView delete = (ImageView) view.findViewById(R.id.grid_point);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        mImageView.setLayoutParams(layoutParams);
        FunctionList function = mListDatas.get(position);
        if (function != null) {
            String uri = function.getIconUrl();
            Glide.with(mContext).load(uri).into(mImageView);
            String name = function.getDisplayName();
            if (!TextUtils.isEmpty(name)) {
                mTextView.setText(function.getDisplayName());
            } else {
                mTextView.setVisibility(View.GONE);
            }
        } else if (function != null) {
            mImageView.setBackgroundResource(AndroidResouceUtil
                    .getDrawableId(mContext, IconNum.getIconDefaultResId(function.getFid())));
            String name = function.getName();
            if (!TextUtils.isEmpty(name)) {
                mTextView.setText(name);
            } else {
                mTextView.setVisibility(View.GONE);
            }
        }
        // Only the cell at mHidePosition is made invisible; its start value of -1 matches no
        // position, so by default nothing is hidden.
        if (position == mHidePosition) {
            view.setVisibility(View.INVISIBLE);
        }
        // The delete mark shows only while isDraging is true.
        delete.setVisibility(isDraging ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // position is the one captured when this cell was built. After the removal,
                // notifyDataSetChanged rebuilds every cell, so later taps use fresh positions.
                mListDatas.remove(position);
                notifyDataSetChanged();
            }
        });

        return view;
    }

    /**
     * 重新排列
     */
    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        // Moves one entry by shifting the entries between the two positions by one place. For
        // example, [A,B,C,D] with old 1 and new 3 swaps 1-2 and then 2-3, giving [A,C,D,B] with B
        // at index 3. Equal positions change nothing. No notify happens here, so the caller must
        // redraw.
        FunctionList temp = mListDatas.get(oldPosition);
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(mListDatas, i, i + 1);
            }
        } else if (oldPosition > newPosition) {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(mListDatas, i, i - 1);
            }
        }
        mListDatas.set(newPosition, temp);
    }

    /**
     * 设置那个位置隐藏
     */
    private int mHidePosition = -1;

    @Override
    public void setHideItem(int hidePosition) {
        // Stores the position and redraws so that getView hides that cell; passing -1 shows all
        // cells again.
        mHidePosition = hidePosition;
        notifyDataSetChanged();
    }

    private boolean isDraging = false;
}
