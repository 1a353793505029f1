/*
 * Parses a JSON body into one shared tree of TreeNodeData using the parse steps inherited from
 * BaseTreeParser. refreshTree builds into a fresh tree and keeps the old one if any step throws.
 * It then marks every ancestor of a node flagged isDefault "1" with "1" too.
 */
package com.gallatix.bank.framework.tree;

import java.util.List;

import org.json.JSONObject;

public class SingleTreeParser extends BaseTreeParser {

    private static SingleTreeParser instance = new SingleTreeParser();

    /**
     * The field is static, so every caller of getInstance sees the same tree; the constructor
     * fills it when instance is created.
     */
    private static GenericTree<TreeNodeData> tree;

    public static SingleTreeParser getInstance() {
        return instance;
    }

    private SingleTreeParser() {

        tree = new GenericTree<>();

    }

    @Override
    public void parse(JSONObject body, String functionName) {
        parseRootNode(tree, body, functionName);
        parsePreOrder(tree.getRoot(), getRootChildren(body, functionName));

    }

    public GenericTree<TreeNodeData> getTree() {
        return tree;
    }

    public void setTree(GenericTree<TreeNodeData> tree) {
        this.tree = tree;
    }

    /**
     * Replaces the shared tree with a new one before parsing. If parsing fails, the previous tree
     * is put back and the exception is rethrown to the caller.
     */
    public void refreshTree(JSONObject body, String functionName, List<String> idList) {
        GenericTree<TreeNodeData> previous = tree;
        // The old reference is kept so the catch can restore it. A null isDefault, for example,
        // throws in the pass below and ends up there.
        tree = new GenericTree<>();
        try {
            parseRootNode(tree, body, functionName);
            parseByIdList(tree.getRoot(), getRootChildren(body, functionName), idList);
            // This runs only after the tree is complete, because findParentAndSetDefault searches
            // the whole tree.
            parseByIdList(tree.getRoot());
        } catch (Exception e) {
            tree = previous;
            throw new IllegalStateException(e);
        }

    }

    /**
     * Depth-first walk; rootNode itself is never checked, only its descendants.
     */
    private void parseByIdList(GenericTreeNode<TreeNodeData> rootNode) {
        for (int i = 0; i < rootNode.getChildren().size(); i++) {
            GenericTreeNode<TreeNodeData> childNode = rootNode.getChildAt(i);
            if (childNode.getData().getIsDefault().equals("1")) {
                TreeNodeData searchData = new TreeNodeData(childNode.getData().getId(), childNode.getData().getTitle());
                findParentAndSetDefault(searchData);
            }
            if (childNode.getChildren() != null && childNode.getChildren().size() > 0) {
                parseByIdList(childNode);
            }
        }
    }

    /**
     * Walks upward: each pass marks the found node's parent "1" and repeats on that parent. It
     * stops when the search finds nothing or the node has no parent.
     */
    private void findParentAndSetDefault(TreeNodeData data) {
        GenericTreeNode<TreeNodeData> searchResult = tree.search(data);
        if (searchResult != null && searchResult.getParent() != null) {
            searchResult.getParent().getData().setIsDefault("1");
            findParentAndSetDefault(searchResult.getParent().getData());

        }
    }
}
