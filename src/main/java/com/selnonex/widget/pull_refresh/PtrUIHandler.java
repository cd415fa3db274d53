/*
 * Receives stage callbacks from PtrFrameLayout (prepare, begin, complete, reset) and position
 * changes that carry the touch state, a status byte and the PtrIndicator.
 */
package com.selnonex.widget.pull_refresh;

import com.selnonex.widget.pull_refresh.indicator.PtrIndicator;

public interface PtrUIHandler{

    /**
     * 刷新前执行的操作
     */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /**
     * 刷新时执行操作
     */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /**
     * 刷新完成
     */
    void onUIRefreshComplete(PtrFrameLayout frame);

    /**
     * 重置
     */
    void onUIReset(PtrFrameLayout frame);

    /**
     * 移动中
     */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
