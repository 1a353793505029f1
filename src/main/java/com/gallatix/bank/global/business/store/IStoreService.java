/*
 * Declares the store checks: store state, starting a store, the real-name and super-authorization
 * result flows, and readiness to start.
 */
package com.gallatix.bank.global.business.store;

import com.gallatix.bank.base.AbsContentActivity;

public interface IStoreService {

    boolean checkStoreState();

    boolean startStore();

    void noCheckRealName(AbsContentActivity context);

    void noCheckSuperAuth(AbsContentActivity context);

    Object ifCanStartStore();

}
