package com.gallatix.bank.widget.pull;

/**
 * 定义刷新和加载接口.
 */
public interface Pullable {
    /**
     * 判断是否支持下拉刷新
     */
    boolean canPullDown();

    /**
     * 判断是否可以加载更多, 可根据自身的构造情况自行处理. 可以根据adapter是否到了最后一项
     */
    boolean canPullUp();
}
