/*
 * Callback invoked with the old and new positions when an item moves.
 */
package com.gallatix.bank.view.draggablegirdview;

public interface OnRearrangeListener {
	void onRearrange(int from, int to);
}
