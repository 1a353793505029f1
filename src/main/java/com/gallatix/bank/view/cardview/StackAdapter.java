/*
 * Holds a copy of the card data and turns each item into a card view for CardStackView. updateData
 * replaces the list and, once a view is attached, asks it to rebuild. The rebuild calls
 * createAndBind for every position in order: onCreateView for the position's view type, then
 * bindView with the item.
 */
package com.gallatix.bank.view.cardview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * CardStackView 的数据适配器：持有数据，创建并绑定卡片
 */
public abstract class StackAdapter<T> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * The caller's list is copied in, so later changes to it are not seen until updateData is
     * called again.
     */
    private final List<T> mData = new ArrayList<>();
    private CardStackView mView;

    public StackAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return mContext;
    }

    public LayoutInflater getLayoutInflater() {
        return mInflater;
    }

    public void updateData(List<T> data) {
        mData.clear();
        // A null list just empties the data.
        if (data != null) {
            mData.addAll(data);
        }
        // Before attach there is no view to rebuild; setAdapter refreshes once it attaches.
        if (mView != null) {
            mView.refresh();
        }
    }

    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for positions outside 0 to getItemCount() - 1.
        return mData.get(position);
    }

    public int getItemViewType(int position) {
        // Every item has type 0 unless a subclass overrides this.
        return 0;
    }

    void attach(CardStackView view) {
        mView = view;
    }

    CardStackView.ViewHolder createAndBind(ViewGroup parent, int position) {
        CardStackView.ViewHolder holder = onCreateView(parent, getItemViewType(position));
        bindView(getItem(position), position, holder);
        return holder;
    }

    protected abstract CardStackView.ViewHolder onCreateView(ViewGroup parent, int viewType);

    public abstract void bindView(T data, int position, CardStackView.ViewHolder holder);
}
