package com.pridalia.imobpay.activity;

/**
 * 目标页面：本模块只用到它的类
 */
public class MainActivity extends BaseActivity {
}
