/*
 * Menu adapter that reuses MenusAdapter with the item_more_menu row layout and each item's more
 * icon instead of its main icon.
 */
package com.pridalia.imobpay.adapter;

import android.content.Context;

import com.android.tongyi.zhangguibao.ruiyinxin.R;
import com.pridalia.imobpay.bean.MenuInfo;

import java.util.LinkedList;

/**
 * 更多菜单：图标在左，名称在右
 */
public class MainMenusMoreAdapter extends MenusAdapter {

	public MainMenusMoreAdapter(Context context, LinkedList<MenuInfo> menulist) {
		super(context, menulist, R.layout.item_more_menu);
	}

	@Override
	protected int getIcon(MenuInfo menu) {
		// An item made with the three-argument constructor gives 0 here.
		return menu.getMoreIcon();
	}
}
