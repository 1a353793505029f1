package com.gallatix.bank.global.screentimeout;

public interface ILockScreen {

	void LockScreen();
}
