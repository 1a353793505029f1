/*
 * Tree node holding data, a parent link and an ordered child list. addChild keeps parent and child
 * linked both ways, and find walks the subtree in preorder.
 */
package com.gallatix.bank.framework.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用树节点：数据、父节点与有序子节点
 */
public class GenericTreeNode<T> {

    private T data;
    private GenericTreeNode<T> parent;
    /**
     * Final, so the list object is fixed for the node's life. getChildren hands out this same
     * list, and adding through it leaves the child's parent unset.
     */
    private final ArrayList<GenericTreeNode<T>> children = new ArrayList<GenericTreeNode<T>>();

    public GenericTreeNode() {
    }

    public GenericTreeNode(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public GenericTreeNode<T> getParent() {
        return parent;
    }

    public ArrayList<GenericTreeNode<T>> getChildren() {
        return children;
    }

    public GenericTreeNode<T> getChildAt(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to size minus 1.
        return children.get(index);
    }

    public void addChild(GenericTreeNode<T> child) {
        // Sets the parent before appending, so the child is linked both ways. Child order follows
        // the order of calls.
        child.parent = this;
        children.add(child);
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /** 在以本节点为根的子树中先序查找数据相等的节点 */
    public GenericTreeNode<T> find(T target) {
        // Null data matches only a null target; otherwise equals decides. For TreeNodeData that
        // compares id and title only.
        if (data == null ? target == null : data.equals(target)) {
            return this;
        }
        // Children are tried in order and the first preorder match wins, so a duplicate deep in an
        // earlier branch hides one in a later branch.
        for (GenericTreeNode<T> child : children) {
            GenericTreeNode<T> found = child.find(target);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
