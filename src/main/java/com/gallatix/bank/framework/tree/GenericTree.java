/*
 * Holds an optional root node. search and contains delegate to the root's preorder find and return
 * null or false when no root is set.
 */
package com.gallatix.bank.framework.tree;

/**
 * 通用树：持有根节点，按数据查找节点
 */
public class GenericTree<T> {

    private GenericTreeNode<T> root;

    public GenericTreeNode<T> getRoot() {
        return root;
    }

    public void setRoot(GenericTreeNode<T> root) {
        this.root = root;
    }

    public boolean isEmpty() {
        return root == null;
    }

    public boolean contains(T data) {
        return search(data) != null;
    }

    public GenericTreeNode<T> search(T data) {
        return root == null ? null : root.find(data);
    }
}
