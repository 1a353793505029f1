/*
 * Contract for reading, setting and applying a view's horizontal and vertical scroll offsets.
 */
package com.gallatix.bank.view.cardview;

public interface ScrollDelegate {

    void setViewScrollX(int value);

    void setViewScrollY(int value);

    int getViewScrollX();

    int getViewScrollY();

    void scrollViewTo(int x, int y);
}
