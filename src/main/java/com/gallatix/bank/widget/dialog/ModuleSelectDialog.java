/*
 * DialogFragment-based dialog configured through a nested Builder that holds a fragment manager, a
 * cancelable flag and two click listeners. create() wraps the builder in a new dialog, showDialog
 * adds it through the builder's fragment manager, onCreateView inflates dialog_general and
 * onViewCreated applies the cancelable flag. An instance without a builder, such as one rebuilt by
 * the framework through the no-argument constructor, falls back to a default Builder and is
 * therefore not cancelable.
 */
package com.gallatix.bank.widget.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.gallatix.app.oem0002.R;

/**
 * description: 模块选择时候的弹出Dialog
 */

public class ModuleSelectDialog extends BaseDialogFragment{

    private Builder mBuilder;

    /**
     * Used when the framework recreates the fragment; mBuilder is then null until onCreateView
     * supplies a default.
     */
    public ModuleSelectDialog() {
    }

    @SuppressLint("ValidFragment")
    public ModuleSelectDialog(Builder builder) {
        mBuilder = builder;
    }

    @Override
    public void showDialog() {
        // Without a builder or a fragment manager nothing is shown and no error is raised.
        if (mBuilder == null || mBuilder.getFragmentManager() == null) {
            return;
        }
        FragmentTransaction ft = mBuilder.getFragmentManager().beginTransaction();
        // Tagged with the simple class name "ModuleSelectDialog"; commitAllowingStateLoss avoids
        // an exception when the activity state is already saved, at the cost of the transaction
        // possibly being lost on restore.
        ft.add(this, this.getClass().getSimpleName());
        ft.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (mBuilder == null) {
            mBuilder = new Builder();
        }
        View view = inflater.inflate(R.layout.dialog_general, container);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads isCance from the builder; a default Builder yields false.
        setCancelable(mBuilder.isCance());

    }

    /**
     * 设置建造器
     */
    public static class Builder {
        private FragmentManager fragmentManager;
        private OnClickListener onClickListener, onClickListener2;
        /**
         * Defaults to false, leaving the dialog non-cancelable unless setCance(true) is called.
         */
        private boolean isCance;

        public Builder setCance(boolean cance) {
            isCance = cance;
            return this;
        }

        public boolean isCance() {
            return isCance;
        }

        public Builder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public FragmentManager getFragmentManager() {
            return fragmentManager;
        }

        public Builder setOnClickListener(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder setOnClickListener2(OnClickListener onClickListener2) {
            this.onClickListener2 = onClickListener2;
            return this;
        }


        public BaseDialogFragment create() {
            return new ModuleSelectDialog(this);
        }
    }
}
