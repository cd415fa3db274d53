/*
 * A callback pair for PtrFrameLayout: one decides whether a refresh may start, and the other
 * performs it.
 */
package com.selnonex.widget.pull_refresh;

import android.view.View;

public interface PtrHandler {

    /**
     * 刷新时执行操作
     */
    void onRefreshBegin(PtrFrameLayout frame);

    /**
     * PtrFrameLayout 中子View是否可以刷新
     */
    boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);
}
