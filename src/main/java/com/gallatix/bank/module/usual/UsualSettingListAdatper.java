/*
 * Adapts the direct children of one menu tree node into rows of UsualListItemView, each showing
 * the child's id and title and whether an equal node is in UsualSettingActivity.mTreeList. The
 * activity builds one adapter per level. Because getView reads the shared static list on every
 * call, redrawing the rows reflects the latest edits.
 */
package com.gallatix.bank.module.usual;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gallatix.bank.framework.tree.GenericTreeNode;
import com.gallatix.bank.framework.tree.TreeNodeData;
import com.gallatix.bank.view.grid9.UsualListItemView;

import java.util.ArrayList;

/**
 * Function:(菜单操作的结构和树结构之间的转换)
 */
public class UsualSettingListAdatper extends BaseAdapter
{
    private Context mContext;

    private ArrayList<GenericTreeNode<TreeNodeData>> mList = null;

    /*
     * 在构造函数中将TreeNode类型转为List类型， 方便用ListView展示。
     */
    public UsualSettingListAdatper(Context context, GenericTreeNode<TreeNodeData> root)
    {
        this.mContext = context;
        // If getChildren throws, the adapter falls back to an empty list and shows no rows.
        try
        {
            mList = root.getChildren();

        }
        catch (Exception e)
        {
            e.printStackTrace();
            mList = new ArrayList<GenericTreeNode<TreeNodeData>>();

        }
    }

    @Override
    public int getCount()
    {
        return mList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = null;
        // A new row view is built on every call and convertView is not reused, so no state carries
        // over from one row to another.
        view = new UsualListItemView(mContext);
        boolean isUsual = false;
        String title = "";
        // When position is out of range, the size checks leave id and title as empty strings and
        // isUsual as false.
        if (mList.size() > position)
        {

            title = mList.get(position).getData().getTitle();
        }
        String id = "";
        if (mList.size() > position)
        {

            id = mList.get(position).getData().getId();
            TreeNodeData t = new TreeNodeData(id, title);
            isUsual = UsualSettingActivity.mTreeList.contains(t);
        }

        ((UsualListItemView) view).setData(id, title, isUsual);

        return view;
    }

}
