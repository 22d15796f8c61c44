package com.pridalia.imobpay.authentication;

import com.pridalia.imobpay.activity.BaseActivity;

/**
 * 目标页面：本模块只用到它的类
 */
public class UserCredentialsUpload extends BaseActivity {
}
