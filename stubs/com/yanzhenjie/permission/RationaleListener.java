/*
 * Stand-in for AndPermission's RationaleListener (not served by any registry).
 */
package com.yanzhenjie.permission;

public interface RationaleListener {
    void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
