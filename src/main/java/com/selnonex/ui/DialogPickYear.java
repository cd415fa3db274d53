/*
 * A year-picker dialog that imitates an endless wheel: the adapter reports Integer.MAX_VALUE rows
 * and maps each row to a year by remainder, and the list starts near its middle so it can scroll
 * both ways. A scroll listener records the middle visible row in section, and when scrolling stops
 * that row is snapped to a fixed top offset. Confirm turns section back into a year and hands it
 * to the callback, and cancel notifies the callback. Both buttons dismiss the dialog. A result is
 * delivered only if setCallback was called first.
 */
package com.selnonex.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selnonex.R;

import java.util.ArrayList;
import java.util.List;

public class DialogPickYear extends DialogFragment implements View.OnClickListener{

	public static final int LISTVIEW_HEIGHT = 150; // 单位 dp
	public static final int OVERFLAY_HEIGHT = 50;

	/**
	 * Optional; when null, confirm and cancel only dismiss the dialog.
	 */
	private DialogCallback callback;
	public DialogPickYear() {
	}

	public void setCallback(DialogCallback callback) {
		this.callback = callback;
	}

	private ListView listView;

	private TextView tvConfirm;

	private TextView tvCancel;

	/**
	 * Filled in onCreate with 2014 down to 2003, twelve years newest first, so index 0 is 2014.
	 */
	private List<Integer> years = new ArrayList<Integer>();

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		for(int i=2014; i > 2002; i--){
			years.add(i);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_pick_year, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView = (ListView)view.findViewById(R.id.date_pick_lv);
		tvConfirm = (TextView)view.findViewById(R.id.dialog_pick_year_confirm);
		tvCancel = (TextView)view.findViewById(R.id.dialog_pick_year_cancel);
		tvConfirm.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
		
		final DateAdapter mAdapter = new DateAdapter();
		listView.setAdapter(mAdapter);
		final float density = getResources().getDisplayMetrics().density;
		// Pixel offset that puts the chosen row in the middle band: half the list height minus
		// half the overlay height, i.e. 50dp; at density 2.0 that is 150*2/2 - 50*2/2 = 100 px.
		final int d = (int)(LISTVIEW_HEIGHT * density / 2 - OVERFLAY_HEIGHT * density / 2);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A tap only moves the row to the middle offset; the confirmed year still comes
				// from section.
				listView.setSelectionFromTop(position, d);
			}
		});
		// 从列表中部开始，实现循环滚动
		listView.setSelectionFromTop(Integer.MAX_VALUE / 2 - 3, d);


		// 滚动之后的作用
		listView.setOnScrollListener(new AbsListView.OnScrollListener()
		{

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				switch (scrollState)
				{
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					// 滚动过程中
					break;
				// 停止滚动后对齐到中间项
				default:
					// Any state other than fling or touch scroll, i.e. idle, snaps the row last
					// recorded by onScroll.
					listView.setSelectionFromTop(section, d);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount)
			{
				// Middle of the visible rows: with first visible 1073741820 and 3 visible rows,
				// section becomes 1073741821.
				section = firstVisibleItem + visibleItemCount / 2;
			}
		});
	}

	/**
	 * Row index of the centred item; its start value 0 maps to 2014, the same year as the initial
	 * position.
	 */
	private int section = 0;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.dialog_pick_year_confirm:

			if (callback != null){
				// Maps the unbounded row index back to a year, e.g. 1073741821 % 12 = 1 gives
				// 2013.
				int y = years.get(section % years.size());
				callback.confirm(y);
			}
			dismiss();
			break;
		case R.id.dialog_pick_year_cancel:
			if (callback != null) callback.cancel();
			dismiss();
			break;

		default:
			break;
		}
	}

	private class DateAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Effectively unbounded row count; getView wraps every position with a remainder so
			// each row has a year.
			return Integer.MAX_VALUE;
		}

		@Override
		public Object getItem(int position) {
			return years.get(position);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv = null;
			if (convertView == null){
				convertView = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.list_item_year, null);
				tv = (TextView)convertView.findViewById(R.id.list_item_tv);
				// The TextView is stored as the row's tag so recycled rows skip the findViewById
				// lookup.
				convertView.setTag(tv);
			}else{
				tv = (TextView)convertView.getTag();
			}
			int i = position;
			// Positions 0 to 11 index years directly, and larger ones wrap: position 25 gives 25 %
			// 12 = 1, which is 2013.
			if (position >= years.size()){
				i = position % years.size();
			}
			tv.setText(String.valueOf(years.get(i)) + "年");
			return convertView;
		}


	}

	public interface DialogCallback {

		/**
		 * 确定
		 */
		public void confirm(int year);

		/**
		 * 取消
		 */
		public void cancel();
	}

}
