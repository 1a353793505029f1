/*
 * Builds a GenericTree of TreeNodeData from a JSON menu. parseRootNode sets the root from the
 * object under functionName, and getRootChildren fetches that object's children array.
 * parsePreOrder or parseByIdList then attach nodes depth first under a given node. Subclasses
 * implement parse to combine these helpers.
 */
package com.gallatix.bank.framework.tree;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * 菜单树的解析：body 中 functionName 对应的对象是根节点（id、title、isDefault、children），
 * children 为子节点数组，结构相同
 */
public abstract class BaseTreeParser {
	private static final String CHILDREN = "children";

	public abstract void parse(JSONObject body, String functionName);

	/** 根节点的子节点数组（没有时为空数组） */
	protected JSONArray getRootChildren(JSONObject body, String functionName) {
		JSONObject root = body.optJSONObject(functionName);
		JSONArray children = root == null ? null : root.optJSONArray(CHILDREN);
		// A missing root, or a root without a children array, gives an empty array, so callers can
		// loop without a null check.
		return children == null ? new JSONArray() : children;
	}

	/** 建根节点 */
	protected void parseRootNode(GenericTree<TreeNodeData> tree, JSONObject body, String functionName) {
		JSONObject root = body.optJSONObject(functionName);
		// With no root object the tree still gets a root, built from an empty object: id and title
		// become empty strings and isDefault becomes "0".
		tree.setRoot(new GenericTreeNode<TreeNodeData>(toData(root == null ? new JSONObject() : root)));
	}

	/** 先序建出 node 下的全部子节点 */
	protected void parsePreOrder(GenericTreeNode<TreeNodeData> node, JSONArray children) {
		parseByIdList(node, children, null);
	}

	/** 同 parsePreOrder，但只要 id 在 idList 中的节点（idList 为 null 时全要） */
	protected void parseByIdList(GenericTreeNode<TreeNodeData> node, JSONArray children, List<String> idList) {
		for (int i = 0; i < children.length(); i++) {
			JSONObject item = children.optJSONObject(i);
			// A filtered-out item is skipped along with its whole subtree. With idList ["1","3"],
			// item 1 whose child 2 holds item 3 yields only node 1, because 3 is never reached. A
			// non-object array entry is skipped too.
			if (item == null || (idList != null && !idList.contains(item.optString("id")))) {
				continue;
			}
			GenericTreeNode<TreeNodeData> child = new GenericTreeNode<TreeNodeData>(toData(item));
			node.addChild(child);
			JSONArray next = item.optJSONArray(CHILDREN);
			if (next != null) {
				// Recursion depth equals the JSON nesting depth, and siblings keep their array
				// order.
				parseByIdList(child, next, idList);
			}
		}
	}

	private TreeNodeData toData(JSONObject item) {
		TreeNodeData data = new TreeNodeData(item.optString("id"), item.optString("title"));
		// A missing isDefault becomes "0", while missing id or title become empty strings through
		// optString.
		data.setIsDefault(item.optString("isDefault", "0"));
		return data;
	}
}
