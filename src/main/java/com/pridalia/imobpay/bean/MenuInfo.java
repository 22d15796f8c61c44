/*
 * Serializable menu entry with icon resources, a display name and the class of the page to open.
 * The five-argument constructor delegates to the three-argument one, so moreIcon and bgRes stay 0
 * in entries made with the short constructor.
 */
package com.pridalia.imobpay.bean;

import java.io.Serializable;

/**
 * 菜单项：图标、名称与要打开的页面
 */
public class MenuInfo implements Serializable {

	private int icon;
	private int moreIcon;
	private int bgRes;
	private String linkname;
	private Class link;

	/** 首页九宫格的一格 */
	public MenuInfo(int icon, String linkname, Class link) {
		this.icon = icon;
		this.linkname = linkname;
		this.link = link;
	}

	/** 更多菜单的一行 */
	public MenuInfo(int mainIcon, int moreIcon, int bgRes, String linkname, Class link) {
		// Delegates first, so the shared fields are set in one place.
		this(mainIcon, linkname, link);
		this.moreIcon = moreIcon;
		this.bgRes = bgRes;
	}

	public int getIcon() {
		return icon;
	}

	public int getMoreIcon() {
		return moreIcon;
	}

	public String getLinkname() {
		return linkname;
	}

	public Class getLink() {
		return link;
	}
}
