package com.selnonex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.utils.TimeUtil;
import com.ergan.androidlib.adapter.AbstractAdapter;
import com.selnonex.R;
import com.selnonex.bean.Advice;

import java.util.List;

public class AdviceAdapter extends AbstractAdapter<Advice> {

	class ViewHolder {
		TextView tvTitle, tvTime;
	}

	public AdviceAdapter(Context context, List<Advice> list) {
		super(context, list);
	}

	@Override
	protected View populateView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = lif.inflate(R.layout.list_item_advice, null);
			holder.tvTitle = (TextView) convertView
					.findViewById(R.id.list_item_advice_tv_title);
			holder.tvTime = (TextView) convertView
					.findViewById(R.id.list_item_advice_tv_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Advice advice = list.get(position);
		holder.tvTitle.setText(advice.title);
		holder.tvTime.setText(TimeUtil.formatDateTime(advice.addTime * 1000L));
		return convertView;
	}
}
