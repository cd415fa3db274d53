/*
 * Contract for a pull-to-refresh loading view that keeps a State, reacts to pull scale and reports
 * content size.
 */
package com.common.pullrefresh;

public interface ILoadingLayout {

	public static enum State
	{
		NONE,
		RESET,
		PULL_TO_REFRESH,
		RELEASE_TO_REFRESH,
		REFRESHING,
		
		@Deprecated
		LOADING,
		NO_MORE_DATA,
		ERR_NET
	}

	public State getState();

	public void setState(final State state);

	public void onPull(final float scaleOfLayout);

	public int getContentSize();
}
