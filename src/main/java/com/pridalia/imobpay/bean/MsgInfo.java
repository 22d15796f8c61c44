/*
 * Serializable message bean with a title and content, both null until set.
 */
package com.pridalia.imobpay.bean;

import java.io.Serializable;

/**
 * 消息：标题与内容
 */
public class MsgInfo implements Serializable {

	private String title;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
