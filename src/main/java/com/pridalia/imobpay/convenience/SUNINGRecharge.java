package com.pridalia.imobpay.convenience;

import com.pridalia.imobpay.activity.BaseActivity;

/**
 * 目标页面：本模块只用到它的类
 */
public class SUNINGRecharge extends BaseActivity {
}
