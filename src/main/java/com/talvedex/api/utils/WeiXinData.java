package com.talvedex.api.utils;

/**
 * 微信APP 数据
 */
public class WeiXinData {

    /**
     * 微信平台APPID
     */
    public final static String weixinId = "YOUR_WEIXIN_APP_ID";

    /**
     * 微信 开放平台 AppSecret
     */
    public final static String weixinAppKey = "YOUR_WEIXIN_APP_SECRET";
}
