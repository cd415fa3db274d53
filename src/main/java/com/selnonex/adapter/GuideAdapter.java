/*
 * Binds a list of Guide items to list rows that show each title beside the same fixed label text,
 * colored from a five-entry palette. getView inflates list_item_article only when no recycled row
 * is given and caches its two text views in a holder stored as the row's tag. It then sets the
 * label background to a plain color chosen by cycling the position through COLORS.
 */
package com.selnonex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ergan.androidlib.adapter.AbstractAdapter;
import com.selnonex.R;
import com.selnonex.bean.Guide;

import java.util.List;

public class GuideAdapter extends BaseAdapter {

	/**
	 * Five hex colors, all valid for Color.parseColor, indexed by the row position wrapped into
	 * 0..4.
	 */
	private static final String[] COLORS = new String[] {"#ff9436", "#ffc947", "#45d975", "#5959cf", "#bacf87"};
	
	private Context context;
	private LayoutInflater inflater;
	private List<Guide> list;
	
	public GuideAdapter(Context context, List<Guide> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleViewHolder holder;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_article, parent, false);
			holder = new ArticleViewHolder();
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tvProvince = (TextView) convertView.findViewById(R.id.tv_province);
			convertView.setTag(holder);
		} else {
			holder = (ArticleViewHolder) convertView.getTag();
		}
		
		Guide article = list.get(position);
		holder.tvTitle.setText(article.title);
		holder.tvProvince.setText("北京");
		// Wraps positions of 4 and up into the palette: 4 stays 4, 5 becomes 0, and 12 becomes 2.
		// Positions 0 to 3 already index it directly.
		if (position >= (COLORS.length - 1)) {
			position = position % COLORS.length;
		}
		holder.tvProvince.setBackgroundColor(Color.parseColor(COLORS[position]));
		
		return convertView;
	}

	public void onBindViewHolder(int position, ViewGroup parent, AbstractAdapter.ViewHolder viewHolder) {
		Guide article = list.get(position);
		ArticleViewHolder holder = (ArticleViewHolder) viewHolder;
		holder.tvTitle.setText(article.title);
		holder.tvProvince.setText("");
	}

	/**
	 * With no view given, inflates a new row and tags it with a new holder. Otherwise it returns
	 * the holder already tagged on the given view, which must be of this adapter's holder type.
	 */
	public AbstractAdapter.ViewHolder onCreateViewHolder(View convertView, ViewGroup parent) {
		ArticleViewHolder holder;
		if (convertView == null) {
			View view = inflater.inflate(R.layout.list_item_article, parent, false);
			holder = new ArticleViewHolder();
			holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
			holder.tvProvince = (TextView) view.findViewById(R.id.tv_province);
			view.setTag(holder);
		} else {
			holder = (ArticleViewHolder) convertView.getTag();
		}
		return holder;
	}

	class ArticleViewHolder extends AbstractAdapter.ViewHolder {
		TextView tvTitle;
		TextView tvYear;
		TextView tvProvince;
	}
	
}
