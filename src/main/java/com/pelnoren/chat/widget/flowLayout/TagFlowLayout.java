/*
 * A FlowLayout whose tags, built by setAdapter from a TagAdapter, toggle their own selected state
 * when clicked. Selected positions are kept in a set; each toggle hands the select listener a copy
 * of it, and then the click listener is told which tag was hit.
 */
package com.pelnoren.chat.widget.flowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * 可多选的标签流式布局：点击标签切换选中（View 的 selected 状态），选中集合变化时通知 OnSelectListener
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    /**
     * Holds the positions, not the views, of the currently selected tags.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    /**
     * The raw TagAdapter type makes the getView call with the item unchecked.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Setting an adapter discards the previous selection and views, then builds every tag
        // again.
        mSelectedView.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            // Copied to a final local so the click handler captures this item's position.
            final int position = i;
            tagView.setClickable(true);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(tagView, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }


    private void toggle(View view, int position) {
        if (view.isSelected()) {
            view.setSelected(false);
            mSelectedView.remove(position);
        } else {
            view.setSelected(true);
            mSelectedView.add(position);
        }
        if (mOnSelectListener != null) {
            // Passes a copy, so the listener cannot change the layout's own set.
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }
}
