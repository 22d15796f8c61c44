/*
 * Grid adapter for MenuInfo items. Each row is inflated from a layout chosen at construction and
 * filled with an icon from getIcon and the item's link name. Subclasses pass their own layout
 * through the protected constructor and override getIcon; the layout must contain iv_icon and
 * tv_name.
 */
package com.pridalia.imobpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tongyi.zhangguibao.ruiyinxin.R;
import com.pridalia.imobpay.bean.MenuInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格菜单：图标在上，名称在下
 */
public class MenusAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Kept by reference, not copied.
	 */
	private List<MenuInfo> menulist;
	private int layout;

	/**
	 * The public constructor takes an ArrayList and the item_menu layout; the protected one
	 * accepts any List.
	 */
	public MenusAdapter(Context context, ArrayList<MenuInfo> menulist) {
		this(context, menulist, R.layout.item_menu);
	}

	protected MenusAdapter(Context context, List<MenuInfo> menulist, int layout) {
		this.context = context;
		this.menulist = menulist;
		this.layout = layout;
	}

	/**
	 * Hook for subclasses; the default is the grid icon.
	 */
	protected int getIcon(MenuInfo menu) {
		return menu.getIcon();
	}

	@Override
	public int getCount() {
		return menulist.size();
	}

	@Override
	public Object getItem(int position) {
		return menulist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when none is offered for reuse; the icon and the text are both
		// set every time, so a reused row shows the right item.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(getIcon(menulist.get(position)));
		((TextView) convertView.findViewById(R.id.tv_name)).setText(menulist.get(position).getLinkname());
		return convertView;
	}
}
