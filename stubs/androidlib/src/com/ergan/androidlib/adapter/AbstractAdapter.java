/*
 * Stand-in for com.ergan.androidlib.adapter.AbstractAdapter of the androidlib library, which cannot
 * be had: a BaseAdapter over a List whose rows are made by populateView, plus the ViewHolder base
 * that the app's adapters extend.
 */
package com.ergan.androidlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class AbstractAdapter<T> extends BaseAdapter {

	protected LayoutInflater lif;
	protected List<T> list;

	public AbstractAdapter(Context context, List<T> list) {
		this.lif = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
		return populateView(position, convertView, parent);
	}

	protected abstract View populateView(int position, View convertView, ViewGroup parent);

	public static class ViewHolder {
	}
}
