/*
 * Builds a home-page block with a title, a "more" link and a grid, inflated into a caller-supplied
 * LinearLayout. Callers fill it through setters, most often with a
 * MainFristFragmentXinyongdaiAdapter and an item click listener, and they can reach the widgets
 * through the getters. The default index string is only stored and returned here.
 */
package com.gallatix.bank.view.mainfirst;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.widget.view.MyGridView;

public class XinyongdaiView extends View {
    private Context mContext;
    private TextView xinyongdaiTitle;
    private TextView xinyongdaiMore;
    private MyGridView xinyongdaiMv;

   //分类的默认索引
    private  String defaultIndex;

    public String getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(String defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    public XinyongdaiView(Context context,LinearLayout linearLayout) {
        this(context, null,linearLayout);
    }

    public XinyongdaiView(Context context, @Nullable AttributeSet attrs,LinearLayout linearLayout) {
        this(context, attrs, 0,linearLayout);
    }

    public XinyongdaiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, LinearLayout linearLayout) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context,linearLayout);
    }


    private void init(Context context,LinearLayout linearLayout) {
        // With attachToRoot true, the returned view is the parent linearLayout, so the title,
        // "more" and grid lookups search the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_first_xinyongdai, linearLayout, true);

        xinyongdaiTitle = (TextView) view.findViewById(R.id.xinyongdai_title);
        xinyongdaiMore = (TextView) view.findViewById(R.id.xinyongdai_more);
        xinyongdaiMv = (MyGridView) view.findViewById(R.id.xinyongdai_mv);
    }

    /**设置标题*/
    public  void  setXinyongdaiTitle(String title){
        xinyongdaiTitle.setText(title);
        
    }

    /**设置更多*/
    public  void setXinyongdaiMore(String text){
        xinyongdaiMore.setText(text);
    }

    /**
     * 设置适配器
     */
    public void setXinyongdaiMv( MainFristFragmentXinyongdaiAdapter mainFristFragmentXinyongdaiAdapter,AdapterView.OnItemClickListener onItemClickListener) {
        // The click listener goes to the same grid as the adapter. It receives the clicked
        // position, which indexes the adapter's list.
        xinyongdaiMv.setAdapter(mainFristFragmentXinyongdaiAdapter);
        xinyongdaiMv.setOnItemClickListener(onItemClickListener);
    }

    /**给更多设置监听事件*/
    public void setMoreClickListener(OnClickListener onClickListener){
        xinyongdaiMore.setOnClickListener(onClickListener);
    }

    public TextView getXinyongdaiTitle() {
        return xinyongdaiTitle;
    }

    public TextView getXinyongdaiMore() {
        return xinyongdaiMore;
    }

    public MyGridView getXinyongdaiMv() {
        return xinyongdaiMv;
    }
}
