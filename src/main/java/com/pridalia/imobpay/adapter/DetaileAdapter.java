/*
 * Adapter that shows a list of Param entries as rows, with the name on the left and the value on
 * the right, reusing a row view whenever the list view offers one.
 */
package com.pridalia.imobpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.tongyi.zhangguibao.ruiyinxin.R;
import com.pridalia.imobpay.bean.Param;

import java.util.ArrayList;

/**
 * 明细列表：左边名称，右边取值
 */
public class DetaileAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Kept by reference, not copied, so changes to the list appear after notifyDataSetChanged.
	 */
	private ArrayList<Param> details;

	public DetaileAdapter(Context context, ArrayList<Param> details) {
		this.context = context;
		this.details = details;
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused row gets both texts set again every time, so no text from an earlier position
		// is left behind; a null value shows as empty text.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.item_detail, parent, false);
		((TextView) convertView.findViewById(R.id.tv_left)).setText(details.get(position).getName());
		((TextView) convertView.findViewById(R.id.tv_right)).setText(details.get(position).getValue());
		return convertView;
	}
}
