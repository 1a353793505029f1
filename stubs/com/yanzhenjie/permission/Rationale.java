/*
 * Stand-in for AndPermission's Rationale (not served by any registry): go on with the request, or
 * drop it.
 */
package com.yanzhenjie.permission;

public interface Rationale {
    void cancel();

    void resume();
}
