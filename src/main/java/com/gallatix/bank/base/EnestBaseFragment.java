/*
 * Base for the home tab fragments. onAttach keeps the host activity as mContext, and
 * displayMetrics casts it back to Activity to read the screen size. The size helpers and
 * countGridItemSize therefore only work after attach. showProgress and dismissDialog forward to
 * the host only when it is an AbsBaseActivity.
 */
package com.gallatix.bank.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 首页各标签页的基类：持有所在 Activity 作为 Context，并由首页在切换标签时刷新
 */
public abstract class EnestBaseFragment extends Fragment {

    protected Context mContext;
    /** 本页自身，交给需要以页面身份打开其他页面的适配器 */
    protected Fragment mFragment = this;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mContext is null before attach, so calling a size helper earlier throws a
        // NullPointerException.
        mContext = activity;
    }

    /** 屏幕宽度（像素） */
    protected int getWindowWidthSize() {
        return displayMetrics().widthPixels;
    }

    /** 屏幕高度（像素） */
    protected int getWindowHeight() {
        return displayMetrics().heightPixels;
    }

    /**
     * 计算图标网格每个单元的边长（像素）：屏幕宽度按 dp 计，至少两列，每多一列所需宽度递增 30dp
     */
    protected int countGridItemSize() {
        DisplayMetrics dm = displayMetrics();
        // Converts pixels to dp, since densityDpi/160 is the scale factor; for example, 1080 px at
        // 480 dpi gives 360 dp.
        float dw = dm.widthPixels / (dm.densityDpi / 160f);
        int columnCount = 2;
        int column = 160;
        // Continuing the example: 360-190 = 170 > 0 gives 3 columns and leaves 10; 10 > 0 gives 4
        // columns and leaves -180, so the loop stops at 4.
        dw = dw - 30 - 160;
        while (dw > 0) {
            columnCount = columnCount + 1;
            dw = dw - column;
            column = column + 30;
        }
        // Integer division drops the remainder; in the example, 1080/4 = 270 px per column before
        // the ratio is applied.
        int childSize = dm.widthPixels / columnCount;
        return Math.round(childSize * com.gallatix.bank.view.draggablegirdview.DraggableGridView.childRatio);
    }

    private DisplayMetrics displayMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /** 在所在页面上显示等待框 */
    public void showProgress(String msg) {
        // A detached fragment has no activity, so the instanceof test fails and nothing is shown.
        if (getActivity() instanceof AbsBaseActivity) {
            ((AbsBaseActivity) getActivity()).showProgress(msg);
        }
    }

    /** 关闭所在页面的等待框 */
    public void dismissDialog() {
        if (getActivity() instanceof AbsBaseActivity) {
            ((AbsBaseActivity) getActivity()).dismissDialog();
        }
    }

    /** 重新加载本页显示的数据 */
    public abstract void refreshView();
}
