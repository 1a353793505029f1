/*
 * Declares the operations on a list of usual menu nodes: a membership test, a copy of the current
 * list, add, remove, persist, and replacing the whole list.
 */
package com.gallatix.bank.module.usual;

import com.gallatix.bank.framework.tree.TreeNodeData;

import java.util.List;

/**
 * Function: (常用菜单的接口)
 */
public interface IUsual
{
    public boolean isUsual(TreeNodeData id);

    public List<TreeNodeData> getCurrentUsualList();

    public void saveUsual(TreeNodeData id);

    public void deleteUsual(TreeNodeData id);

    public void saveUsualList();

    public void setUserJustSetList(List<TreeNodeData> id);
}
