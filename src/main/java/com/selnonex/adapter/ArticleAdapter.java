/*
 * Binds a list of Article items to list rows that show a title and a colored year label. getView
 * inflates a row only when no recycled view is given, keeps its child views in a holder stored as
 * the row's tag, then fills them from the item at that position, cycling the label color through a
 * resource color array.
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
import com.ergan.androidlib.utils.ResolutionUtils;
import com.selnonex.R;
import com.selnonex.bean.Article;
import com.selnonex.utils.ResourceUtils;

import java.util.List;

public class ArticleAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<Article> list;
	/**
	 * Color strings from R.array.selnonex_colors. Each entry must parse with Color.parseColor,
	 * which throws on a bad format, and an empty array makes the modulo in getView divide by zero.
	 */
	private String[] colors;
	
	public int roundRadius;
	
	public ArticleAdapter(Context context, List<Article> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
		this.roundRadius = ResolutionUtils.dip2px(context, 3.0F);
		this.colors = context.getResources().getStringArray(R.array.selnonex_colors);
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
		// Ids are just positions, so they change whenever the list is reordered or edited.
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
		
		Article article = list.get(position);
		holder.tvTitle.setText(article.title);
		// A year of 0 gets a fixed label; any other year is shown with a suffix, so 2015 becomes
		// "2015年".
		if (article.belongYear == 0) {
			holder.tvProvince.setText("单元作文");
		} else {
			holder.tvProvince.setText(article.belongYear + "年");			
		}
		// Wraps the position into the array: with 5 colors, position 4 stays 4, position 7 becomes
		// 2, and positions below 4 are already in range.
		if (position >= (colors.length - 1)) {
			position = position % colors.length;
		}
		holder.tvProvince.setBackgroundDrawable(ResourceUtils.getShapeDrawable(roundRadius, Color.parseColor(colors[position])));
		
		return convertView;
	}

	public void onBindViewHolder(int position, ViewGroup parent, AbstractAdapter.ViewHolder viewHolder) {
		Article article = list.get(position);
		ArticleViewHolder holder = (ArticleViewHolder) viewHolder;
		holder.tvTitle.setText(article.title);
		holder.tvProvince.setText("");
	}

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
