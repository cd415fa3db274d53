package com.selnonex.widget.pull_refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.selnonex.widget.pull_refresh.indicator.PtrIndicator;

/**
 * Pull-to-refresh around one content view. A downward pull on the content, where the PtrHandler
 * allows it, moves the content down (this layout scrolls) and uncovers the header laid out above
 * it. Released at or past the header's height the refresh starts and the header stays shown until
 * refreshComplete(); released short, the content springs back. There is no animation.
 */
public class PtrFrameLayout extends FrameLayout {

	public static final byte PTR_STATUS_INIT = 1;
	public static final byte PTR_STATUS_PREPARE = 2;
	public static final byte PTR_STATUS_LOADING = 3;
	public static final byte PTR_STATUS_COMPLETE = 4;

	/** The content moves by the finger's distance divided by this. */
	private static final float RESISTANCE = 2f;
	/** The distance to pull when there is no header. */
	private static final int DEFAULT_REFRESH_OFFSET_DP = 60;

	protected PtrUIHandler uiHandler;
	private PtrHandler ptrHandler;
	private final PtrIndicator indicator = new PtrIndicator();
	private byte status = PTR_STATUS_INIT;
	private View header;
	private View content;
	private final int touchSlop;
	private float downY;
	private float lastY;
	private boolean pulling;

	public PtrFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		indicator.setHeaderHeight((int) (DEFAULT_REFRESH_OFFSET_DP * getResources().getDisplayMetrics().density));
	}

	public void setPtrHandler(PtrHandler ptrHandler) {
		this.ptrHandler = ptrHandler;
	}

	protected void setHeaderView(View header) {
		this.header = header;
		addView(header);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) != header) {
				content = getChildAt(i);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The header sits just above the content, out of sight until the layout scrolls up to it.
		if (header != null && header.getMeasuredHeight() > 0) {
			header.layout(0, -header.getMeasuredHeight(), header.getMeasuredWidth(), 0);
			indicator.setHeaderHeight(header.getMeasuredHeight());
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		if (content == null || !isEnabled()) {
			return super.dispatchTouchEvent(e);
		}
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = lastY = e.getY();
				pulling = false;
				super.dispatchTouchEvent(e);
				// Keep the gesture's later events even when the content refuses the down.
				return true;
			case MotionEvent.ACTION_MOVE:
				float dy = e.getY() - lastY;
				lastY = e.getY();
				if (status == PTR_STATUS_LOADING || status == PTR_STATUS_COMPLETE) {
					break;
				}
				if (!pulling && e.getY() - downY > touchSlop && ptrHandler != null
						&& ptrHandler.checkCanDoRefresh(this, content, header)) {
					pulling = true;
					// The content loses the gesture: no click or scroll comes of it.
					MotionEvent cancel = MotionEvent.obtain(e);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.dispatchTouchEvent(cancel);
					cancel.recycle();
					status = PTR_STATUS_PREPARE;
					if (uiHandler != null) {
						uiHandler.onUIRefreshPrepare(this);
					}
				}
				if (pulling) {
					moveTo(Math.max(0, indicator.getCurrentPosY() + Math.round(dy / RESISTANCE)), true);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (pulling) {
					pulling = false;
					if (indicator.isOverOffsetToRefresh()) {
						startRefresh();
					} else {
						reset();
					}
					return true;
				}
				break;
			default:
				break;
		}
		return super.dispatchTouchEvent(e);
	}

	/**
	 * Starts a refresh without a pull, unless one is already under way. Without animation the
	 * header shows at once whatever atOnce says.
	 */
	public void autoRefresh(boolean atOnce) {
		if (status != PTR_STATUS_INIT) {
			return;
		}
		status = PTR_STATUS_PREPARE;
		if (uiHandler != null) {
			uiHandler.onUIRefreshPrepare(this);
		}
		startRefresh();
	}

	/**
	 * Ends the refresh under way, if any, and hides the header.
	 */
	public void refreshComplete() {
		if (status != PTR_STATUS_LOADING) {
			return;
		}
		status = PTR_STATUS_COMPLETE;
		if (uiHandler != null) {
			uiHandler.onUIRefreshComplete(this);
		}
		reset();
	}

	private void startRefresh() {
		status = PTR_STATUS_LOADING;
		moveTo(indicator.getHeaderHeight(), false);
		if (uiHandler != null) {
			uiHandler.onUIRefreshBegin(this);
		}
		if (ptrHandler != null) {
			ptrHandler.onRefreshBegin(this);
		}
	}

	private void reset() {
		status = PTR_STATUS_INIT;
		moveTo(0, false);
		if (uiHandler != null) {
			uiHandler.onUIReset(this);
		}
	}

	private void moveTo(int pos, boolean underTouch) {
		indicator.setCurrentPos(pos);
		scrollTo(0, -pos);
		if (uiHandler != null) {
			uiHandler.onUIPositionChange(this, underTouch, status, indicator);
		}
	}
}
