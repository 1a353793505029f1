/*
 * Adapter contract with two calls that take grid positions: one reorders an item, one marks a
 * position hidden.
 */
package com.gallatix.bank.widget.view;

public interface MyDragGridBaseAdapter {
	
	public void reorderItems(int oldPosition, int newPosition);
	public void setHideItem(int hidePosition);
	
	
}
