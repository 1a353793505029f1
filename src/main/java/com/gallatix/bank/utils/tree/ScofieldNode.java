/*
 * Generic tree node holding an id of type T, a parent link and a mutable list of children, plus a
 * fold flag that starts as true (unfolded).
 */
package com.gallatix.bank.utils.tree;

import java.util.ArrayList;

public class ScofieldNode<T> {

    /** 节点id */
    protected T id;
    /** 父节点 */
    protected ScofieldNode<T> parentNode;
    /** 子节点列表 */
    protected ArrayList<ScofieldNode<T>> childNodes = new ArrayList<ScofieldNode<T>>();

    /** 是否展开 */
    protected boolean isUnFolded = true;

    public T getId() {
        return id;
    }

    public void setId(T id) {
        this.id = id;
    }

    public ScofieldNode<T> getParentNode() {
        return parentNode;
    }

    public void setParentNode(ScofieldNode<T> parentNode) {
        this.parentNode = parentNode;
    }

    public ArrayList<ScofieldNode<T>> getChildNodes() {
        return childNodes;
    }

    public void setChildNodes(ArrayList<ScofieldNode<T>> childNodes) {
        this.childNodes = childNodes;
    }

    public boolean isUnFolded() {
        return isUnFolded;
    }

    public void setUnFolded(boolean isUnFolded) {
        this.isUnFolded = isUnFolded;
    }

    /**
     * 获取层级
     */
    public int getLevel() {
        // Recursive walk up the parent links: a root returns 0, and a node two links below the
        // root returns 2.
        return parentNode==null ? 0 : parentNode.getLevel() + 1;
    }

    @Override
    public String toString() {
        // Prints only the parent's id, because printing the parent itself would print its
        // childNodes, which contain this node, and recurse without end.
        return "ScofieldNode [id=" + id + ", parentNode=" + (parentNode == null ? null : parentNode.id) + ", childNodes="
                + childNodes + ", isUnFolded=" + isUnFolded + "]";
    }

}
