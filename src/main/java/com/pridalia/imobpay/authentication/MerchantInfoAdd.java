/*
 * Collects the legal name, ID number, merchant name, licence number and merchant address, then
 * sends them in a UserUpdateInfo request. Each field has a text watcher that sets its own validity
 * flag and recolours the next button. A tap re-checks those flags, copies the text into the
 * request params and calls setRequest. On success the reply is stored in PridaliaAppData and the
 * user moves on to either the withdraw list or the credentials upload page, depending on the
 * "filltype" extra. initView must run before bindData, which attaches listeners to the views it
 * finds, and initQtPatParams must run before any tap, because onClick writes into the Params it
 * creates.
 */
package com.pridalia.imobpay.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.tongyi.zhangguibao.ruiyinxin.R;
import com.pridalia.imobpay.activity.BaseActivity;
import com.pridalia.imobpay.activity.PridaliaAppData;
import com.pridalia.imobpay.bean.Param;
import com.pridalia.imobpay.tools.LOG;
import com.pridalia.imobpay.usercenter.WithdrawListActivity;

/**
 * 商户姓名添加/修改
 */
public class MerchantInfoAdd extends BaseActivity implements View.OnClickListener {

    EditText iDNumber_et, legal_et, merchantName_et, licenseNumber_et, merchantAddress_et;
    Button bt_next;

    /**
     * These are filled from the edit texts in checkInput and read by setRequest, so they only hold
     * current values after a tap. filltype comes from the launching intent and may be null.
     */
    String realname, idcardnum, merchantName, businessNumber, merchantAddres, filltype, type;

    /**
     * Validity flags written only by the text watchers in bindData and read by checkButton and
     * checkInput. They start false, so an untouched form never passes.
     */
    boolean isNameEntered = false;
    boolean isIDEntered = false;
    boolean isMerchantNameEntered = false;
    boolean isBusinessNumber = false;
    boolean isBusinessAddress = false;

    /**
     * Created in initQtPatParams. The merchant name, address and licence Params start empty and
     * get their values in onClick just before setRequest.
     */
    Param pridaliaUserType, pridaliaEmail, pridaliaCertType, pridaliaMerchantAddres, pridaliaMerchantName, pridaliaLicence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authenticate_merchant_info_add);
        // getExtras() is dereferenced straight away, so this screen expects to be started with at
        // least one extra.
        type = getIntent().getExtras().getString("type");
        initView();
        bindData();
        initQtPatParams();
    }

    /**
     * 加载View
     */
    public void initView() {
        setTitleLeftImage();
        setTitleName(getResources().getString(R.string.merchant_Info_add));
        iDNumber_et = (EditText) findViewById(R.id.iDNumber_et);
        legal_et = (EditText) findViewById(R.id.legal_et);
        merchantName_et = (EditText) findViewById(R.id.merchantName_et);
        licenseNumber_et = (EditText) findViewById(R.id.licenseNumber_et);
        merchantAddress_et = (EditText) findViewById(R.id.merchantAddress_et);
        bt_next = (Button) findViewById(R.id.bt_next);
    }

    /**
     * 检查商户姓名输入后的类型
     */
    public boolean checkInput() {
        // The checks run in a fixed order and only the first failing one shows a toast. For
        // example, a one-letter name with an empty ID number reports only the name. The decision
        // rests on the watcher flags, not on re-reading the text.
        boolean flag = false;
        realname = legal_et.getText().toString() + "";
        idcardnum = iDNumber_et.getText().toString() + "";
        merchantName = merchantName_et.getText().toString();
        businessNumber = licenseNumber_et.getText().toString();
        merchantAddres = merchantAddress_et.getText().toString();
        if (isNameEntered == false) {
            LOG.showToast(this, getResources().getString(R.string.please_enter_correct_name));
        } else if (isIDEntered == false) {
            LOG.showToast(this, getResources().getString(R.string.please_enter_the_correct_id_number));
        } else if (isMerchantNameEntered == false) {
            LOG.showToast(this, getResources().getString(R.string.please_enter_merchantname));
        } else if (isBusinessNumber == false) {
            LOG.showToast(this, getResources().getString(R.string.please_enter_the_correct_business_licensenumber));
        } else if (isBusinessAddress == false) {
            LOG.showToast(this, getResources().getString(R.string.please_enter_the_correct_business_address));
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 设置请求信息
     */
    @Override
    public void initQtPatParams() {
        // super runs first, and then pridaliaApplication is replaced with this screen's request
        // name.
        super.initQtPatParams();
        pridaliaApplication = new Param("application", "UserUpdateInfo.Req");
        pridaliaCertType = new Param("certType", "01");
        pridaliaUserType = new Param("userType", "01");
        pridaliaEmail = new Param("email", "test@163.com");
        pridaliaMerchantName = new Param("merchantName", "");
        pridaliaMerchantAddres = new Param("merchantAddres", "");
        pridaliaLicence = new Param("businessLicence", "");
    }

    /**
     * 请求数据
     */
    public void setRequest() {
        try {
            // The shared request lists are filled here on every call.
            pridaliaAttributeList.add(pridaliaApplication);
            pridaliaParameterList.add(pridaliaCertType);
            pridaliaParameterList.add(pridaliaUserType);
            pridaliaParameterList.add(pridaliaEmail);
            pridaliaParameterList.add(pridaliaMerchantName);
            pridaliaParameterList.add(pridaliaMerchantAddres);// 商户地址
            pridaliaParameterList.add(pridaliaLicence);// 营业执照
            // realName and certPid are built fresh from the values captured in checkInput, not
            // kept as fields.
            Param realNameP = new Param("realName", realname);
            pridaliaParameterList.add(realNameP);
            Param pidP = new Param("certPid", idcardnum);
            pridaliaParameterList.add(pidP);
            // 填写商户姓名
            doRequest(new onRequestSuccessListener() {

                @Override
                public void onTradeSuccess() {
                    // The reply's name, merchant name, authentication flag and user type are saved
                    // to the app-wide PridaliaAppData before leaving, so later screens can read
                    // them.
                    PridaliaAppData.getInstance(MerchantInfoAdd.this).setRealName(pridaliaResult.getRealName());
                    PridaliaAppData.getInstance(MerchantInfoAdd.this).setCustomerName(pridaliaResult.getMerchantName());
                    PridaliaAppData.getInstance(MerchantInfoAdd.this).setAuthenFlag(pridaliaResult.getAuthenFlag());
                    PridaliaAppData.getInstance(MerchantInfoAdd.this).setUserType(pridaliaResult.getUserType());
                    // The constant is on the left, so a null filltype simply falls through to the
                    // upload branch.
                    if ("TOWITHDRAW".equals(filltype)) {// 从提现页面跳转过来
                        // 跳转至银行卡列表页面
                        Intent intent = new Intent(MerchantInfoAdd.this, WithdrawListActivity.class);
                        startActivity(intent);
                        // finish removes the form from the back stack in both branches.
                        finish();
                    } else {
                        // 跳转至身份证上传页面
                        Intent intent = new Intent(MerchantInfoAdd.this, MerchantCredentialsUpload.class);
                        startActivity(intent);
                        finish();
                    }

                }

                // Failure, other states and login anomaly have no handling here, so the form stays
                // as it was.
                @Override
                public void onTradeFailed() {

                }

                @Override
                public void onOtherState() {

                }

                @Override
                public void onLoginAnomaly() {

                }
            });

        } catch (Exception e) {
            // Any exception while building or sending the request is only printed, and no message
            // reaches the user.
            e.printStackTrace();
        }
    }

    /**
     * 绑定数据
     */
    public void bindData() {
        filltype = getIntent().getStringExtra("filltype");
        bt_next.setOnClickListener(this);
        // 监听真实姓名
        legal_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The name must be at least 2 characters. For example, "A" fails and "AB" passes.
                if (s.toString().length() > 1) {
                    isNameEntered = true;
                } else {
                    isNameEntered = false;
                }
                checkButton();
            }
        });
        // 监听身份证号码
        iDNumber_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The ID number must be exactly 18 characters: 17 or 19 both fail.
                if (s.toString().length() == 18) {
                    isIDEntered = true;
                } else {
                    isIDEntered = false;
                }
                checkButton();
            }
        });
        merchantName_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The merchant name needs at least 3 characters.
                if (s.toString().length() > 2) {
                    isMerchantNameEntered = true;
                } else {
                    isMerchantNameEntered = false;
                }
                checkButton();
            }
        });
        licenseNumber_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The licence number needs at least 6 characters, the same threshold as the
                // address below.
                if (s.toString().length() > 5) {
                    isBusinessNumber = true;
                } else {
                    isBusinessNumber = false;
                }
                checkButton();
            }
        });
        merchantAddress_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 5) {
                    isBusinessAddress = true;
                } else {
                    isBusinessAddress = false;
                }
                checkButton();
            }
        });
    }

    /**
     * 检查输入框内容来确定按钮是否可用
     */
    public void checkButton() {
        // Only the background changes, blue when all five flags are true. The button stays
        // clickable either way, so a tap on a grey button still reaches checkInput and gets a
        // toast.
        if (isNameEntered && isIDEntered && isMerchantNameEntered && isBusinessNumber && isBusinessAddress) {
            bt_next.setBackgroundResource(R.drawable.bg_bt_blue);
        } else {
            bt_next.setBackgroundResource(R.drawable.bg_bt_gray);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bt_next:
            if (checkInput()) {
                // The Params are updated in place, so setRequest sends the text captured by this
                // checkInput call.
                pridaliaMerchantName.setValue(merchantName);
                pridaliaMerchantAddres.setValue(merchantAddres);
                pridaliaLicence.setValue(businessNumber);
                setRequest();// 如果名字符合要求就请求，否则提示输入框错误
            }
            break;
        default:
            break;
        }
    }
}
