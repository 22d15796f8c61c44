/*
 * Asks the server for the current user's real-name and merchant details and shows them. The
 * content and action views stay hidden until a reply arrives. bindData builds the params and calls
 * doRequest. Its success listener posts After_REQUEST_SUCCESS to the handler, and
 * doAfterRequestSuccess, the overridden hook, then parses pridaliaResult's data in analyzeJson,
 * saves authenFlag and tagDesc to PridaliaAppData and fills the views. The authenFlag from the
 * reply decides the status display and gates every click. Only with flag 4 are the retry button
 * and failure-cause link shown and acted on.
 */
package com.pridalia.imobpay.authentication;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tongyi.zhangguibao.ruiyinxin.R;
import com.pridalia.imobpay.activity.BaseActivity;
import com.pridalia.imobpay.activity.PridaliaAppData;
import com.pridalia.imobpay.bean.Param;
import com.pridalia.imobpay.tools.JsonUtils;
import com.pridalia.imobpay.tools.StringUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商户信息查询
 */
public class MerchantInfoView extends BaseActivity implements View.OnClickListener {

    TextView tv_MerchantName, tv_RealName, tv_MerchantAddr, tv_BusinessNumber, tv_result, tv_certPid, tv_user_level;
    LinearLayout content, lin_level, lin_senior;
    String realName, certPid, merchantName, businessNumber, merchantAddres, result, remark, viplevel, tagdesc;
    Button bt_next;
    ImageView iv_next;
    /**
     * Set only by analyzeJson. It is 0 until a reply is parsed or after an empty reply.
     */
    int authenFlag;
    /**
     * Indexed by vipLevel minus one, so level "1" picks the first label and level "6" the last.
     */
    private String[] levels = {"普通用户", "一星级用户", "二星级用户", "三星级用户", "四星级用户", "五星级用户"};

    Param pridaliaTransType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authenticate_merchant_info_view);
        initView();
        bindData();
    }

    public void initView() {
        setTitleLeftImage();
        setTitleName(getResources().getString(R.string.merchant_Info_view));
        tv_RealName = (TextView) findViewById(R.id.tv_RealName);
        tv_certPid = (TextView) findViewById(R.id.tv_certPid);
        tv_MerchantName = (TextView) findViewById(R.id.tv_MerchantName);
        tv_MerchantAddr = (TextView) findViewById(R.id.tv_MerchantAddr);
        tv_BusinessNumber = (TextView) findViewById(R.id.tv_BusinessNumber);

        content = (LinearLayout) findViewById(R.id.content);
        tv_result = (TextView) findViewById(R.id.tv_result);
        iv_next = (ImageView) findViewById(R.id.iv_next);
        bt_next = (Button) findViewById(R.id.bt_next);
        lin_level = (LinearLayout) findViewById(R.id.lin_level);
        tv_user_level = (TextView) findViewById(R.id.tv_user_level);
        lin_senior = (LinearLayout) findViewById(R.id.lin_senior);
    }

    public void bindData() {
        bt_next.setOnClickListener(this);
        iv_next.setOnClickListener(this);
        lin_senior.setOnClickListener(this);
        // These views are hidden before the request starts, so nothing shows until
        // doAfterRequestSuccess makes content visible.
        bt_next.setVisibility(View.GONE);
        iv_next.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
        // Parameters must be built before doRequest adds pridaliaApplication and pridaliaTransType to
        // the lists.
        initQtPatParams();
        doRequest();
    }

    @Override
    public void initQtPatParams() {
        super.initQtPatParams();
        pridaliaApplication = new Param("application", "UserInfoQuery.Req");
        pridaliaTransType = new Param("transType", "00");
        // The mobile number parameter is taken from the stored PridaliaAppData rather than from
        // user input.
        pridaliaMobileNO.setValue(PridaliaAppData.getInstance(this).getMobileNo());
    }

    public void doRequest() {
        pridaliaAttributeList.add(pridaliaApplication);
        pridaliaParameterList.add(pridaliaTransType);
        doRequest(new onRequestSuccessListener() {

            @Override
            public void onTradeSuccess() {
                // 通知界面处理查询结果
                handler.sendEmptyMessage(After_REQUEST_SUCCESS);
            }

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
    }

    /**
     * 设置加载View
     */
    @Override
    public void doAfterRequestSuccess() {
        // Parsing comes first because every value used below is a field set by analyzeJson.
        analyzeJson(pridaliaResult.getData());
        PridaliaAppData.getInstance(this).setAuthenFlag(authenFlag);
        switch (authenFlag) {
        case 2:
            lin_senior.setVisibility(View.GONE);
            result = getResources().getString(R.string.audit_documents);
            break;
        case 3:
            result = getResources().getString(R.string.audit_success);
            // A level of "7" or more gives 6 or more after subtracting one, which falls to the
            // plain merchant label instead of an array entry.
            if (!"".equals(viplevel)) {
                lin_level.setVisibility(View.GONE);
                lin_senior.setVisibility(View.GONE);
                if (Integer.parseInt(viplevel) - 1 < 6) {
                    tv_user_level.setText(levels[Integer.parseInt(viplevel) - 1]);
                } else {
                    tv_user_level.setText("商户");
                }
            }
            break;
        case 4:
            result = getResources().getString(R.string.audit_failure);
            break;
        default:
            break;
        }
        // Every value goes through a StringUnit helper before display. The merchant name, address
        // and licence reuse the same helper as the ID number.
        tv_RealName.setText(StringUnit.realNameJiaMi(realName));
        tv_certPid.setText(StringUnit.certPidJiaMi(certPid));
        tv_MerchantName.setText(StringUnit.certPidJiaMi(merchantName));
        tv_MerchantAddr.setText(StringUnit.certPidJiaMi(merchantAddres));
        tv_BusinessNumber.setText(StringUnit.certPidJiaMi(businessNumber));
        Resources resource = getBaseContext().getResources();
        // The status line shows the server's tagDesc. The result string picked in the switch is
        // not written to any view here.
        tv_result.setText(tagdesc);
        content.setVisibility(View.VISIBLE);
        // Only a failed review (flag 4) reveals the retry button and arrow, colours the status
        // text, and makes the status text clickable.
        if (authenFlag == 4) {
            iv_next.setVisibility(View.VISIBLE);
            bt_next.setVisibility(View.VISIBLE);
            tv_result.setTextColor(resource.getColorStateList(R.color.result_color));
            tv_result.setOnClickListener(this);
            iv_next.setOnClickListener(this);
        }
    }

    /**
     * 解析json
     */
    public void analyzeJson(String jsonstring) {
        JSONObject json;
        try {
            // A null or empty reply clears only these five fields. The merchant name, address,
            // licence number and remark keep any earlier values.
            if (null == jsonstring || !(jsonstring.length() > 0)) {
                realName = "";
                certPid = "";
                authenFlag = 0;
                viplevel = "";
                tagdesc = "";
            } else {
                json = new JSONObject(jsonstring);
                // When resultCode is not "0000", no field is touched, and the previous values are
                // stored and shown.
                if ("0000".equals(json.getJSONObject("result").getString("resultCode"))) {
                    JSONObject userinfo = json.getJSONObject("resultBean");
                    realName = JsonUtils.getValueFromJSONObject(userinfo, "realName");
                    certPid = JsonUtils.getValueFromJSONObject(userinfo, "certPid");
                    merchantName = JsonUtils.getValueFromJSONObject(userinfo, "customerName");
                    businessNumber = JsonUtils.getValueFromJSONObject(userinfo, "businessLicence");
                    merchantAddres = JsonUtils.getValueFromJSONObject(userinfo, "customerAddr");
                    authenFlag = userinfo.getInt("authenFlag");
                    remark = JsonUtils.getValueFromJSONObject(userinfo, "remark");
                    viplevel = JsonUtils.getValueFromJSONObject(userinfo, "vipLevel");
                    tagdesc = JsonUtils.getValueFromJSONObject(userinfo, "tagDesc");
                }
            }
            // This runs on every path that gets here without an exception, so on first load with a
            // non-"0000" reply it stores a null tagdesc. A JSONException skips it.
            PridaliaAppData.getInstance(this).setTagDesc(tagdesc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click is ignored unless the last parsed authenFlag is 4. That includes the senior
        // row, which is hidden for flag 2 and flag 3 with a VIP level.
        if (authenFlag == 4) {
            switch (v.getId()) {
            case R.id.bt_next:
                startActivity(new Intent(MerchantInfoView.this, MerchantCredentialsUpload.class));
                // Going to re-upload finishes this screen. The failure-cause page below is opened
                // on top of it instead, carrying the server's remark as the "remark" extra.
                finish();
                break;
            case R.id.tv_result:
            case R.id.iv_next:
                Intent intent = new Intent(MerchantInfoView.this, AuthenticateCausesOfFailure.class);
                intent.putExtra("remark", remark);
                startActivity(intent);
                break;
            case R.id.lin_senior:
                startActivity(new Intent(this, SeniorList.class));
                break;
            default:
                break;
            }
        }
    }

}
