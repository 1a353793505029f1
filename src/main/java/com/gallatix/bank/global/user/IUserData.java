/*
 * Contract for reading the login state and logging the user out, implemented by UserManager and
 * UserDataImpl.
 */
package com.gallatix.bank.global.user;

public interface IUserData {

    /**
     * 获取集合班的登录状态
     *
     * @return
     */
    public boolean isLogin();

    /**
     * 用户登出
     */
    public void loginOut();

}
