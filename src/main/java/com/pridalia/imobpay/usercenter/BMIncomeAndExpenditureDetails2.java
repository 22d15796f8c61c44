package com.pridalia.imobpay.usercenter;

import com.pridalia.imobpay.activity.BaseActivity;

/**
 * 目标页面：本模块只用到它的类
 */
public class BMIncomeAndExpenditureDetails2 extends BaseActivity {
}
