/*
 * Binds a list of Collection items to list rows that show a title and a category name. getView
 * reuses a recycled row when given one, reading the cached holder from its tag; otherwise it
 * inflates list_item_collection and caches its two text views. The category text comes from
 * CategoryUtil.getTopCategoryName applied to the item's type.
 */
package com.selnonex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ergan.androidlib.adapter.AbstractAdapter;
import com.selnonex.R;
import com.selnonex.bean.Collection;
import com.selnonex.utils.CategoryUtil;

import java.util.List;

public class CollectionAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Held by reference, not copied, and read by getCount and getView on every call, so after the
	 * caller changes it the list view needs notifyDataSetChanged to redraw.
	 */
	private List<Collection> list;
	
	public CollectionAdapter(Context context, List<Collection> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_collection, parent, false);
			holder = new ArticleViewHolder();
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tvSelnonexType = (TextView) convertView.findViewById(R.id.tv_selnonex_type);
			convertView.setTag(holder);
		} else {
			// Valid only because every row this adapter creates was tagged with this holder type
			// when it was inflated.
			holder = (ArticleViewHolder) convertView.getTag();
		}
		
		Collection article = list.get(position);
		holder.tvTitle.setText(article.title);
		holder.tvSelnonexType.setText(CategoryUtil.getTopCategoryName(article.type));
		return convertView;
	}

	public void onBindViewHolder(int position, ViewGroup parent, AbstractAdapter.ViewHolder viewHolder) {
		Collection article = list.get(position);
		ArticleViewHolder holder = (ArticleViewHolder) viewHolder;
		holder.tvTitle.setText(article.title);
		holder.tvSelnonexType.setText("");
	}

	public AbstractAdapter.ViewHolder onCreateViewHolder(View convertView, ViewGroup parent) {
		ArticleViewHolder holder;
		if (convertView == null) {
			View view = inflater.inflate(R.layout.list_item_article, parent, false);
			holder = new ArticleViewHolder();
			holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
			holder.tvSelnonexType = (TextView) view.findViewById(R.id.tv_province);
			view.setTag(holder);
		} else {
			// The given view must carry a tag set by this adapter: a tag of another type throws
			// ClassCastException, and an untagged view yields null.
			holder = (ArticleViewHolder) convertView.getTag();
		}
		return holder;
	}

	class ArticleViewHolder extends AbstractAdapter.ViewHolder {
		TextView tvTitle;
		TextView tvSelnonexType;
	}
	
}
