/*
 * Stand-in for afinal's AjaxCallBack (net.tsz.afinal, not served by any registry): the callback
 * EwbHttp calls on the main thread with the response text or the failure.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
