package com.selnonex.widget.pull_refresh.indicator;

/**
 * The state of a pull that PtrFrameLayout reports to its PtrUIHandler: how far the content is
 * moved down and how far it must be moved to start a refresh (the header's height).
 */
public class PtrIndicator {

	private int currentPos;
	private int headerHeight;

	public int getCurrentPosY() {
		return currentPos;
	}

	public void setCurrentPos(int currentPos) {
		this.currentPos = currentPos;
	}

	public int getHeaderHeight() {
		return headerHeight;
	}

	public void setHeaderHeight(int headerHeight) {
		this.headerHeight = headerHeight;
	}

	/**
	 * Released at this point, the pull starts a refresh.
	 */
	public boolean isOverOffsetToRefresh() {
		return currentPos >= headerHeight;
	}
}
