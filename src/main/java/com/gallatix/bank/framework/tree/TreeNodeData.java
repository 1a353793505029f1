/*
 * Data held by each menu tree node: an id, a title and a default flag. Equality and hashing use
 * only id and title.
 */
package com.gallatix.bank.framework.tree;

import java.io.Serializable;

/**
 * 菜单树节点数据：以 id 与 title 区分节点
 */
public class TreeNodeData implements Serializable {

    private String id;
    private String title;
    /** "1" 表示默认（常用）节点 */
    private String isDefault;

    /**
     * Leaves all fields null, including isDefault, which BaseTreeParser otherwise always sets.
     */
    public TreeNodeData() {
    }

    public TreeNodeData(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TreeNodeData)) {
            return false;
        }
        TreeNodeData other = (TreeNodeData) o;
        // isDefault is left out, so two nodes with the same id and title but different flags are
        // equal, and GenericTreeNode.find treats them as the same.
        return (id == null ? other.id == null : id.equals(other.id))
                && (title == null ? other.title == null : title.equals(other.title));
    }

    @Override
    public int hashCode() {
        // Matches equals: the same id and title give the same hash, and both null gives 0.
        return (id == null ? 0 : id.hashCode()) * 31 + (title == null ? 0 : title.hashCode());
    }

    /** "id:title", as UsualManager saves a usual menu and reads it back */
    @Override
    public String toString() {
        // A null id or title prints as "null"; id "101" with title "Pay" gives "101:Pay".
        return id + ":" + title;
    }
}
