package com.gallatix.bank.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

/**
 * 首页各标签页的基类：持有所在 Activity 作为 Context，并由首页在切换标签时刷新
 */
public abstract class EnestBaseFragment extends Fragment {

    protected Context mContext;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    /** 重新加载本页显示的数据 */
    public abstract void refreshView();
}
