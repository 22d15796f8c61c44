package com.pridalia.imobpay.convenience.redenvelope;

import com.pridalia.imobpay.activity.BaseActivity;

/**
 * 目标页面：本模块只用到它的类
 */
public class RedEnvelope_Scene_Pay extends BaseActivity {
}
