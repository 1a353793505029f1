package com.gallatix.bank.global.restart;

public interface IRestart {

	void restartApp();
}
