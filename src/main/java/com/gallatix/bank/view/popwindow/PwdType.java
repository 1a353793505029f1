/*
 * Lists ten password-entry kinds, from login through repeated new passwords.
 */
package com.gallatix.bank.view.popwindow;

public enum PwdType {
	Login,
	
	Trans,
	
	WithDraw,
	
	SmartCard,
	
	None,
	
	OldPass,
	
	NewPass,
	
	NewAgainPass,
	
	LoginPass,
	
	LoginAgainPass;
}
