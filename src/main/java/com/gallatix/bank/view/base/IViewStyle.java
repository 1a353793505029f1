/*
 * Contract for views that switch their look by an integer style code.
 */
package com.gallatix.bank.view.base;

public interface IViewStyle {

	public void changeStyle(int style);
}
