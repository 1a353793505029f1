/*
 * Singleton that holds the login type in memory and handles logout by running its cleanup and then
 * asking MenuOperationManager to refresh the menus for a fresh login. isLogin here always reports
 * false.
 */
package com.gallatix.bank.global.user;

import com.gallatix.bank.module.multilevelmenu.operationmanager.MenuOperationManager;

/**
 * 用户信息管理实现类 登录 登出 当前已登录状态
 */
public class UserManager implements IUserData {

    private static UserManager mInstance = null;

    /**
     * Kept only in this object and not persisted, so the value is gone once the process ends.
     */
    private int loginType; // 登录方式

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    private boolean isNeedRefresh; //是否需要更新菜单


    private String sessionId;

    private String menuAuthTree;


    private UserManager() {

    }

    public static UserManager getInstance() {
        if (mInstance == null) {
            mInstance = new UserManager();
        }
        return mInstance;
    }

    /**
     * 获取集合班的登录状态
     *
     * @return
     */
    @Override
    public boolean isLogin() {
        return false;
    }

    /**
     * 用户登出接口
     */
    @Override
    public void loginOut() {
        // Cleanup runs before the menu refresh, so the menu rebuild starts after this manager's
        // own cleanup has finished.
        cleanUserInfo();

        //刷新菜单 清空路由
        MenuOperationManager.getInstance().reLoginRefrush();

    }

    /**
     * 退出登录后 需要清理数据和销毁的一些操作
     */
    private void cleanUserInfo() {

    }

}
