/*
 * Static helpers for ScofieldNode trees: they test root and leaf status, attach, detach and clear
 * children, and answer ancestry and fold questions by walking parent links upward.
 */
package com.gallatix.bank.utils.tree;

public class ScofieldNodeManager {

	public static boolean isRoot(ScofieldNode curNode) {
		return curNode.getParentNode() == null ? true : false;
	}

	public static boolean isLeaf(ScofieldNode curNode) {
		return curNode.getChildNodes().size() == 0 ? true : false;
	}

	public static void addChildNode(ScofieldNode curNode, ScofieldNode childNode) {
		// contains relies on equals, which ScofieldNode does not override, so the same instance is
		// added only once.
		if (curNode.getChildNodes().contains(childNode)) {
			return;
		}
		childNode.setParentNode(curNode);
		curNode.getChildNodes().add(childNode);
	}
	public static void clearChildNode(ScofieldNode curNode) {
		curNode.getChildNodes().clear();
	}

	/**
	 * 移除子节点
	 * @param curNode
	 * @param childNode
	 */
	public static Boolean remove(ScofieldNode curNode, ScofieldNode childNode){
		if(curNode.getChildNodes().contains(childNode)){
			// Detaching does not reset the child's parent link, so getLevel on that child still
			// counts the old parent.
			curNode.getChildNodes().remove(childNode);
			return true;
		}
		return false;
	}
	public static Boolean remove( ScofieldNode curNode , int location ){
		// Only the upper bound is checked; a negative location passes and the list's remove throws
		// IndexOutOfBoundsException.
		if(curNode.getChildNodes().size() > location){
			curNode.getChildNodes().remove(location);
			return true ;
		}
		return false ;
	}

	/**
	 * 判断当前节点的父节点是不是目标父节点
	 * @param curNode 当前节点
	 * @param targetNode 目标父节点
	 */
	public static boolean isParent(ScofieldNode curNode, ScofieldNode targetNode) {
		if (curNode.getParentNode() == null) {
			// 根节点也没有找到
			return false;
		}
		if (curNode.getParentNode() == (targetNode)) {
			return true;
		} else {
			// Climbs one level per call, so the result is true for any ancestor, not only the
			// direct parent.
			return isParent(curNode.getParentNode(), targetNode);
		}
	}

	/**
	 * 判断父节点是不是展开状态
	 */
	public static boolean isParentFolded(ScofieldNode curNode) {
		// 如果是根节点
		if (curNode.getParentNode() == null) {
			return curNode.isUnFolded() ? false : true;
		}
		// Returns true as soon as any ancestor is folded, and the root's own flag counts too, so a
		// child of a folded root gives true.
		return curNode.getParentNode().isUnFolded() ? isParentFolded(curNode
				.getParentNode()) : true;
	}

}
