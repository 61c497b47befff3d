/*
 * Adapts a list of hosts to a list view, one row per host showing only its name. setData swaps in
 * a new list and asks the view to redraw, and getView fills either a recycled row or a newly
 * inflated one.
 */
package com.melnevik.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnevik.G301.R;
import com.melnevik.data.HostInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * Shows each saved host's name in one row of the host list.
 */
public class HostListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts empty, so the count is 0 until setData is called.
	 */
	private List<HostInfo> data = new LinkedList<HostInfo>();
	public HostListAdapter(Context context){
		this.context = context;
	}
	public void setData(List<HostInfo> data){
		// Holds the caller's list by reference, so later changes to it appear only after another
		// redraw is requested.
		this.data = data;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return data.size();
	}
	@Override
	public Object getItem(int position) {
		return data.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when earlier rows are removed.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			// Inflates only when there is no recycled row to reuse. Passing the parent with attach
			// set to false keeps the parent's layout params, while the list view itself adds the
			// row.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hostlistview, parent, false);
		}
		TextView tvName = (TextView)convertView.findViewById(R.id.hostname_tv);
		tvName.setText(data.get(position).getName());
		return convertView;
	}
}
