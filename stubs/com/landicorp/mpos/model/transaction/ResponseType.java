// Stand-in for the Landi reader SDK's com.landicorp.mpos.model.transaction.ResponseType, not
// bundled with the app: how a device request is answered.
package com.landicorp.mpos.model.transaction;

public enum ResponseType {
}
