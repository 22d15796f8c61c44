/*
 * Shows the page reached after a successful real-name check. It has the usual title bar and a
 * single button that leads on to the main wallet screen.
 */
package com.pridalia.imobpay.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.tongyi.zhangguibao.ruiyinxin.R;
import com.pridalia.imobpay.activity.BaseActivity;
import com.pridalia.imobpay.activity.MainFragmentActivity;

/**
 * 审核成功
 */
public class AuthenticateSuccess extends BaseActivity implements View.OnClickListener {

    /**
     * Found in initView. This is the only view whose clicks this activity handles.
     */
    Button bt_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authenticate_success);
        setTitleLeftImage();
        setTitleName(getResources().getString(R.string.realname_authentication));
        initView();
    }

    /**
     * 加载View
     */
    public void initView() {
        bt_next = (Button) findViewById(R.id.bt_next);
        bt_next.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bt_next:
            // 跳转至钱包
            Intent intent = new Intent(AuthenticateSuccess.this, MainFragmentActivity.class);
            startActivity(intent);
            // Finishing here takes this page off the back stack, so Back from the main screen
            // skips it.
            finish();
            break;
        default:
            break;
        }
    }

}
