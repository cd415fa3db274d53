/*
 * Drives a text header from PtrFrameLayout's callbacks by registering itself as uiHandler. Setting
 * the header in the constructor adds it before the XML children, so the parent's onFinishInflate
 * can pick the other child as content.
 */
package com.selnonex.widget.pull_refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selnonex.widget.pull_refresh.indicator.PtrIndicator;

/**
 * PtrFrameLayout with a plain text header of its own that tells the state of the pull.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout implements PtrUIHandler {

	private static final int HEADER_HEIGHT_DP = 60;

	private final TextView headerText;

	public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerText = new TextView(context);
		headerText.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (HEADER_HEIGHT_DP * getResources().getDisplayMetrics().density)));
		headerText.setGravity(Gravity.CENTER);
		headerText.setText("下拉刷新");
		setHeaderView(headerText);
		uiHandler = this;
	}

	@Override
	public void onUIRefreshPrepare(PtrFrameLayout frame) {
		headerText.setText("下拉刷新");
	}

	@Override
	public void onUIRefreshBegin(PtrFrameLayout frame) {
		headerText.setText("正在刷新...");
	}

	@Override
	public void onUIRefreshComplete(PtrFrameLayout frame) {
		headerText.setText("刷新完成");
	}

	/**
	 * Nothing to do here: the next onUIRefreshPrepare sets the pull prompt again, so the
	 * completion text stays until then.
	 */
	@Override
	public void onUIReset(PtrFrameLayout frame) {
	}

	@Override
	public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
		// Only while pulling; the text flips as the pull crosses the refresh point.
		if (status == PTR_STATUS_PREPARE) {
			headerText.setText(ptrIndicator.isOverOffsetToRefresh() ? "释放立即刷新" : "下拉刷新");
		}
	}
}
