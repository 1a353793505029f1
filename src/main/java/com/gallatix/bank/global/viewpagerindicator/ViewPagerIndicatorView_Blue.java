/*
 * Compound view that stacks a horizontal row of text tabs above a ViewPager filling the remaining
 * height. setupLayout rebuilds both from a map, one tab per key and one page per value. Tapping a
 * tab moves the pager, and the pager's page-change listener calls select to recolor the tabs, so
 * the two stay in step whichever one the user touches.
 */
package com.gallatix.bank.global.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 蓝色标签页：上面一排标签（选中的为蓝色），下面左右滑动的页面。
 */
public class ViewPagerIndicatorView_Blue extends LinearLayout {
    private static final int COLOR_SELECTED = Color.rgb(0x2D, 0x8C, 0xF0);
    private static final int COLOR_NORMAL = Color.rgb(0x66, 0x66, 0x66);

    private final LinearLayout tabs;
    private final ViewPager pager;
    private final List<TextView> tabViews = new ArrayList<TextView>();

    public ViewPagerIndicatorView_Blue(Context context) {
        this(context, null);
    }

    public ViewPagerIndicatorView_Blue(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabs = new LinearLayout(context);
        tabs.setOrientation(HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pager = new ViewPager(context);
        // A generated id lets the pager's state, such as the current page, be saved and restored
        // with the view hierarchy.
        pager.setId(View.generateViewId());
        // Height 0 with weight 1 gives the pager all the height left under the tabs.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    /**
     * 按插入顺序，每项一个标签（键）和一页（值）
     */
    public void setupLayout(Map<String, View> map) {
        tabs.removeAllViews();
        tabViews.clear();
        // Tab i pairs with page i because keySet() and values() of the same unchanged map are
        // walked in the same order.
        final List<View> pages = new ArrayList<View>(map.values());
        int index = 0;
        for (String title : map.keySet()) {
            final int position = index++;
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            // Padding values are raw pixels, not dp.
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabViews.add(tab);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so a reference
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The pages are the map's own view instances; the pager adds them and removes them
                // as it pages, and they are never recreated.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Colors tab 0 as selected; with an empty map there are no tabs or pages, and the loop in
        // select does nothing.
        select(0);
    }

    private void select(int position) {
        for (int i = 0; i < tabViews.size(); i++) {
            // Only the colors change here; a position outside the tabs leaves every tab in the
            // normal gray.
            tabViews.get(i).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }
}
