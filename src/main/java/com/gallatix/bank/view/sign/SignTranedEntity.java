/*
 * Holds a signature's drawing-board size and its pen points as two parallel lists, where the X and
 * Y at the same index form one point. Short limits each coordinate to the range -32768 through
 * 32767.
 */
package com.gallatix.bank.view.sign;

import java.util.List;

/**
 * 签名笔迹数据：画板宽高与笔点的 X、Y 坐标（-1 为笔画分隔）
 */
public class SignTranedEntity {

    private int width;
    private int height;
    private List<Short> xList;
    private List<Short> yList;

    public SignTranedEntity(int width, int height, List<Short> xList, List<Short> yList) {
        this.width = width;
        this.height = height;
        this.xList = xList;
        this.yList = yList;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public List<Short> getxList() {
        return xList;
    }

    public List<Short> getyList() {
        return yList;
    }
}
