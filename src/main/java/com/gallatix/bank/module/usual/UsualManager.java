/*
 * Keeps one process-wide static list of usual menu nodes. The list is loaded from preferences when
 * the single instance is first built, and saveUsualList writes it back as one comma-joined string.
 * Callers either edit the live list through saveUsual and deleteUsual, or take a copy with
 * getCurrentUsualList, edit it, and hand it back through setUserJustSetList before saving.
 */
package com.gallatix.bank.module.usual;

import com.gallatix.bank.framework.tree.TreeNodeData;
import com.gallatix.bank.utils.common.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: (常用菜单功能的管理)
 */

public class UsualManager implements IUsual
{

    private static UsualManager mInstance;

    private static List<TreeNodeData> mUsualIdList;

    private final String SP_SAVE_KEY_STRING = "usual list";

    public List<TreeNodeData> getmUsualIdList()
    {
        return mUsualIdList;
    }

    private UsualManager()
    {
        initList();
    }

    private void initList()
    {
        mUsualIdList = new ArrayList<TreeNodeData>();
        getUsualList();
    }

    @Override
    public boolean isUsual(TreeNodeData id)
    {
        return mUsualIdList.contains(id);
    }

    public static UsualManager getInstance()
    {
        if (mInstance == null)
            mInstance = new UsualManager();
        return mInstance;
    }

    public void saveUsualList()
    {

        String value = "";
        if (mUsualIdList != null && mUsualIdList.size() > 0)
        {
            for (TreeNodeData e : mUsualIdList)
            {
                value += e.toString() + ",";
            }
        }
        // The loop leaves a comma after the last entry, so two nodes A and B give "A,B," and this
        // trims it to "A,B". An empty or null list saves an empty string.
        if (value.endsWith(","))
        {
            value = value.substring(0, value.length() - 1);
        }

        PreferenceManager.save(SP_SAVE_KEY_STRING, value);
    }

    private void getUsualList()
    {
        String list = PreferenceManager.getValueByKey(SP_SAVE_KEY_STRING);
        if (list != null && !list.equals(""))
        {
            String[] split = list.split(",");
            for (String s : split)
            {
                // Each entry must split on ':' into exactly two parts, used as id and title in
                // that order. For example "7:Pay" becomes id "7" and title "Pay", while "7", "7:"
                // or "7:a:b" is skipped.
                String[] split2 = s.split(":");
                if (split2 == null || split2.length != 2)
                {
                    continue;
                }
                TreeNodeData treeNodeData = new TreeNodeData(split2[0], split2[1]);
                mUsualIdList.add(treeNodeData);
            }

        }

    }

    @Override
    public void saveUsual(TreeNodeData id)
    {
        // Adds without a membership check, so the same node can be stored twice.
        mUsualIdList.add(id);
    }

    @Override
    public void deleteUsual(TreeNodeData id)
    {
        if (mUsualIdList.contains(id))
        {
            mUsualIdList.remove(id);
        }
    }

    @Override
    public List<TreeNodeData> getCurrentUsualList()
    {
        List<TreeNodeData> list = new ArrayList<TreeNodeData>();
        for (TreeNodeData r : mUsualIdList)
            list.add(r);

        return list;
    }

    @Override
    public void setUserJustSetList(List<TreeNodeData> id)
    {
        // Stores the given list object itself, so later changes the caller makes to it also change
        // the manager's list.
        mUsualIdList = id;
    }
}
