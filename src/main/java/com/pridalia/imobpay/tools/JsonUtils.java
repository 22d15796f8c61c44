/*
 * Reads a JSON value as text; a missing key and a JSON null both give "".
 */
package com.pridalia.imobpay.tools;

import org.json.JSONObject;

/**
 * JSON 取值
 */
public class JsonUtils {

	/** 取值为文本，不存在或为 null 时为 "" */
	public static String getValueFromJSONObject(JSONObject json, String key) {
		return json.isNull(key) ? "" : json.opt(key).toString();
	}
}
