package com.gallatix.bank.widget.pullToRefresh;

/**
 * Contract for a pull-to-refresh header or footer, which moves through State values as the user
 * drags and releases.
 */
public interface ILoadingLayout {

    int getContentSize();

    /**
     * Shared by setState and getState to describe a single loading layout.
     */
    public enum State {
        /**
         * 空闲状态
         */
        NONE,
        /**
         * 重置
         */
        RESET,
        /**
         * 下拉刷新
         */
        PULL_TO_REFRESH,
        /**
         * 释放刷新
         */
        RELEASE_TO_REFRESH,
        /**
         * 刷新中
         */
        REFRESHING,
        /**
         * 加载中
         */
        @Deprecated
        LOADING,

        /**
         * No more data.
         * */
        NO_MORE_DATA
    }

    /**
     * 改变状态
     *
     * @param state
     */
    void setState(State state);

    /**
     * 获取刷新状态
     *
     * @return {@link ILoadingLayout.State}
     */
    State getState();

    /**
     * 移动Layout
     *
     * @param scale 上下偏移量
     */
    void onPull(float scale);
}
