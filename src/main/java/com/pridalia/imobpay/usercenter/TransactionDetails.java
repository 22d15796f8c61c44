/*
 * Shows one trade record as a list of label and value rows, and offers a button that opens either
 * a cash flow screen or a signature screen. Each field of the TradeDetailInfo read from the intent
 * holds a "label|value" string, which getLeftValue and getRightValue split. The value part of the
 * merchant id picks which rows are built into details, and DetaileAdapter feeds those rows to the
 * ListView. On click, a "draw" flag sends the withdrawal status to CashFlow; any other flag makes
 * praseinfo copy the value parts into tradeinfo for SignRequisitions. initQtPatParams prepares the
 * parameters that doOrderRequest later adds to the shared request lists.
 */
package com.pridalia.imobpay.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.tongyi.zhangguibao.ruiyinxin.R;
import com.pridalia.iacquier.sdk.utils.LogUtil;
import com.pridalia.iacquier.sdk.utils.MoneyEncoder;
import com.pridalia.imobpay.activity.BaseActivity;
import com.pridalia.imobpay.activity.PridaliaAppData;
import com.pridalia.imobpay.adapter.DetaileAdapter;
import com.pridalia.imobpay.bean.Param;
import com.pridalia.imobpay.bean.TradeDetailInfo;
import com.pridalia.imobpay.convenience.SignRequisitions;
import com.pridalia.imobpay.tools.DateUtil;
import com.pridalia.imobpay.tools.StringUnit;

import java.util.ArrayList;

/**
 * 交易详情
 */
public class TransactionDetails extends BaseActivity{

	/**
	 * Record read from the "detailInfo" extra in onCreate; each of its fields is expected as
	 * "label|value".
	 */
	TradeDetailInfo 	detailInfo;
	DetaileAdapter		adapter;
	/**
	 * Rows in display order. They are filled once in onCreate, before the adapter is created over
	 * this same list.
	 */
	ArrayList<Param> details = new ArrayList<Param>();
	ListView lv_detaile;
	Button btn_sign;
	/**
	 * Value of the "ActivityFlag" extra. It is read again at click time, and "draw" switches the
	 * button to the cash flow action.
	 */
	String flag;
	/**
	 * Created in initQtPatParams with no value; doOrderRequest sets its value on each call.
	 */
	Param pridaliaOrderId;
	
	/**
	 * Built by praseinfo on each non-draw click and passed to SignRequisitions.
	 */
	TradeDetailInfo tradeinfo;
	
	/**
	 * Value part of the withdrawal status field, set just before CashFlow is started.
	 */
	String cashstatus = "";
	
	TextView tv11,tv12,tv21,tv22,tv31,tv32,tv41,tv42,tv51,tv52,tv61,tv62;
	
	String mtcardno = "",mycardpass = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because findViewById looks up the views in it.
		setContentView(R.layout.usercenter_transaction_details);
		// initView has to run before the visibility calls below, since btn_sign stays null until
		// it is found.
		initView();
		// Called here so that pridaliaOrderId exists before doOrderRequest can use it.
		initQtPatParams();
		flag = getIntent().getExtras().getString("ActivityFlag");
		
		// get returns an Object, and equals compares it with the String "show". Any other value,
		// or a missing key, hides the button.
		if(!"show".equals(getIntent().getExtras().get("showsign"))){
			btn_sign.setVisibility(View.GONE);
		}
		
		// Runs after the hiding step, so a "draw" flag always shows the button with the cash flow
		// text, whatever "showsign" holds.
		if("draw".equals(flag)){
			btn_sign.setVisibility(View.VISIBLE);
			btn_sign.setText("查看资金动态");
		}
		
		// Every branch below reads detailInfo, so it must be set at this point.
		detailInfo = (TradeDetailInfo) getIntent().getExtras().get("detailInfo");
		// 按商户号决定展示哪些明细
				if("0009000001".equals(getRightValue(detailInfo.getMerchantId()))){
					
					// Each row takes its label from a field's left part and its value from the
					// right part. The time row is the exception: it uses the label of localTime,
					// but its value joins the right parts of localDate and localTime before
					// fomatDate parses them.
					details.add(new Param(getLeftValue(detailInfo.getTransName()), getRightValue(detailInfo.getTransName())));
					// The card number goes through cardJiaMi before display. Some branches mask
					// account2 with cardJiaMi and others with phoneJiaMi.
					details.add(new Param(getLeftValue(detailInfo.getAccount()), StringUnit.cardJiaMi(getRightValue(detailInfo.getAccount()))));
					details.add(new Param(getLeftValue(detailInfo.getLocalTime()), fomatDate(getRightValue(detailInfo.getLocalDate()) + getRightValue(detailInfo.getLocalTime()))));
					details.add(new Param(getLeftValue(detailInfo.getAmount()), MoneyEncoder.decodeFormat(getRightValue(detailInfo.getAmount()))));
					// The label is fixed here, and the value comes from the mobile number stored
					// in app data, not from the record.
					details.add(new Param("支付账户", StringUnit.phoneJiaMi(PridaliaAppData.getInstance(this).getMobileNo())));//获取存在本地的手机号
					// Only a pay type value of "02" shows 账户支付. Any other value, including "" from
					// a missing field or one without a single pipe, shows 刷卡支付.
					details.add(new Param("支付方式", "02".equals(getRightValue(detailInfo.getPayType())) ? "账户支付" :"刷卡支付"));
					
					
				}
		else if("0002000001".equals(getRightValue(detailInfo.getMerchantId()))){
			
			// Unlike the first branch, this one starts with the order id and adds a fee row, for
			// nine rows in all. The pay type label also comes from the record here.
			details.add(new Param(getLeftValue(detailInfo.getOrderId()), getRightValue(detailInfo.getOrderId())));
			details.add(new Param(getLeftValue(detailInfo.getTransName()), getRightValue(detailInfo.getTransName())));
			details.add(new Param(getLeftValue(detailInfo.getAccount2()), StringUnit.cardJiaMi(getRightValue(detailInfo.getAccount2()))));
			details.add(new Param(getLeftValue(detailInfo.getLocalTime()), fomatDate(getRightValue(detailInfo.getLocalDate()) + getRightValue(detailInfo.getLocalTime()))));
			details.add(new Param(getLeftValue(detailInfo.getAmount()), MoneyEncoder.decodeFormat(getRightValue(detailInfo.getAmount()))));
			details.add(new Param(getLeftValue(detailInfo.getFee()), MoneyEncoder.decodeFormat(getRightValue(detailInfo.getFee()))));
			details.add(new Param("支付账户", StringUnit.phoneJiaMi(PridaliaAppData.getInstance(this).getMobileNo())));
			details.add(new Param(getLeftValue(detailInfo.getPayType()), "02".equals(getRightValue(detailInfo.getPayType())) ? "账户支付" :"刷卡支付"));
			details.add(new Param(getLeftValue(detailInfo.getAccount()), StringUnit.cardJiaMi(getRightValue(detailInfo.getAccount()))));
			
		}
		else if("0002000003".equals(getRightValue(detailInfo.getMerchantId()))){
			
			// Builds the same nine rows, in the same order, as the branch above.
			details.add(new Param(getLeftValue(detailInfo.getOrderId()), getRightValue(detailInfo.getOrderId())));
			details.add(new Param(getLeftValue(detailInfo.getTransName()), getRightValue(detailInfo.getTransName())));
			details.add(new Param(getLeftValue(detailInfo.getAccount2()), StringUnit.cardJiaMi(getRightValue(detailInfo.getAccount2()))));
			details.add(new Param(getLeftValue(detailInfo.getLocalTime()), fomatDate(getRightValue(detailInfo.getLocalDate()) + getRightValue(detailInfo.getLocalTime()))));
			details.add(new Param(getLeftValue(detailInfo.getAmount()), MoneyEncoder.decodeFormat(getRightValue(detailInfo.getAmount()))));
			details.add(new Param(getLeftValue(detailInfo.getFee()), MoneyEncoder.decodeFormat(getRightValue(detailInfo.getFee()))));
			details.add(new Param("支付账户", StringUnit.phoneJiaMi(PridaliaAppData.getInstance(this).getMobileNo())));
			details.add(new Param(getLeftValue(detailInfo.getPayType()), "02".equals(getRightValue(detailInfo.getPayType())) ? "账户支付" :"刷卡支付"));
			details.add(new Param(getLeftValue(detailInfo.getAccount()), StringUnit.cardJiaMi(getRightValue(detailInfo.getAccount()))));
			
		}
		else if("0001000001".equals(getRightValue(detailInfo.getMerchantId()))){
			
			//订单号
			details.add(new Param(getLeftValue(detailInfo.getOrderId()), getRightValue(detailInfo.getOrderId())));
			//  交易名称
			details.add(new Param(getLeftValue(detailInfo.getTransName()), getRightValue(detailInfo.getTransName())));
			//入账账号
			details.add(new Param(getLeftValue(detailInfo.getAccount2()), StringUnit.phoneJiaMi(getRightValue(detailInfo.getAccount2()))));
			//交易时间
			details.add(new Param(getLeftValue(detailInfo.getLocalTime()), fomatDate(getRightValue(detailInfo.getLocalDate()) + getRightValue(detailInfo.getLocalTime()))));
			//交易金额
			details.add(new Param(getLeftValue(detailInfo.getAmount()), MoneyEncoder.decodeFormat(getRightValue(detailInfo.getAmount()))));
			//支付账户
			details.add(new Param("支付账户", StringUnit.phoneJiaMi(PridaliaAppData.getInstance(this).getMobileNo())));
			//交易类型
			details.add(new Param(getLeftValue(detailInfo.getPayType()), "02".equals(getRightValue(detailInfo.getPayType())) ? "账户支付" :"刷卡支付"));
			//付款卡号
			details.add(new Param(getLeftValue(detailInfo.getAccount()), StringUnit.cardJiaMi(getRightValue(detailInfo.getAccount()))));
			
		}
		else if("0001000003".equals(getRightValue(detailInfo.getMerchantId())) 
				|| "0001000004".equals(getRightValue(detailInfo.getMerchantId())) 
				|| "0001000005".equals(getRightValue(detailInfo.getMerchantId())) 
				|| "0001000006".equals(getRightValue(detailInfo.getMerchantId())) 
				|| "0003000001".equals(getRightValue(detailInfo.getMerchantId()))){
					
			//订单号
			details.add(new Param(getLeftValue(detailInfo.getOrderId()), getRightValue(detailInfo.getOrderId())));
			//  交易名称
			details.add(new Param(getLeftValue(detailInfo.getTransName()), getRightValue(detailInfo.getTransName())));
			//入账账号
			details.add(new Param(getLeftValue(detailInfo.getAccount2()), StringUnit.phoneJiaMi(getRightValue(detailInfo.getAccount2()))));
			//交易时间
			details.add(new Param(getLeftValue(detailInfo.getLocalTime()), fomatDate(getRightValue(detailInfo.getLocalDate()) + getRightValue(detailInfo.getLocalTime()))));
			//交易金额
			details.add(new Param(getLeftValue(detailInfo.getAmount()), MoneyEncoder.decodeFormat(getRightValue(detailInfo.getAmount()))));
			//手续费
		    details.add(new Param(getLeftValue(detailInfo.getFee()), MoneyEncoder.decodeFormat(getRightValue(detailInfo.getFee()))));
			//手机号
			details.add(new Param(getLeftValue(detailInfo.getMobileno()), StringUnit.phoneJiaMi(getRightValue(detailInfo.getMobileno()))));
			//交易类型
			details.add(new Param(getLeftValue(detailInfo.getPayType()), "02".equals(getRightValue(detailInfo.getPayType())) ? "账户支付" :"刷卡支付"));
			//付款卡号
			details.add(new Param(getLeftValue(detailInfo.getAccount()), StringUnit.cardJiaMi(getRightValue(detailInfo.getAccount()))));
			
		}
		else if("0002000002".equals(getRightValue(detailInfo.getMerchantId()))){

			
			//订单号
			details.add(new Param(getLeftValue(detailInfo.getOrderId()), getRightValue(detailInfo.getOrderId())));
			//  交易名称
			details.add(new Param(getLeftValue(detailInfo.getTransName()), getRightValue(detailInfo.getTransName())));
			//入账账号
			details.add(new Param(getLeftValue(detailInfo.getAccount2()), StringUnit.phoneJiaMi(getRightValue(detailInfo.getAccount2()))));
			//交易时间
			details.add(new Param(getLeftValue(detailInfo.getLocalTime()), fomatDate(getRightValue(detailInfo.getLocalDate()) + getRightValue(detailInfo.getLocalTime()))));
			//交易金额
			details.add(new Param(getLeftValue(detailInfo.getAmount()), MoneyEncoder.decodeFormat(getRightValue(detailInfo.getAmount()))));
			//手机号
			details.add(new Param(getLeftValue(detailInfo.getMobileno()), StringUnit.phoneJiaMi(getRightValue(detailInfo.getMobileno()))));
			//交易类型
			details.add(new Param(getLeftValue(detailInfo.getPayType()), "02".equals(getRightValue(detailInfo.getPayType())) ? "账户支付" :"刷卡支付"));
			
		}
		else if("0002000005".equals(getRightValue(detailInfo.getMerchantId()))
				|| "0002000006".equals(getRightValue(detailInfo.getMerchantId())) 
				|| "0002000007".equals(getRightValue(detailInfo.getMerchantId()))
				|| "0002000009".equals(getRightValue(detailInfo.getMerchantId()))
				|| "0002000008".equals(getRightValue(detailInfo.getMerchantId()))
				|| "0002000010".equals(getRightValue(detailInfo.getMerchantId()))
				|| "0002000011".equals(getRightValue(detailInfo.getMerchantId()))
				|| "0002000012".equals(getRightValue(detailInfo.getMerchantId()))
				|| "0002000013".equals(getRightValue(detailInfo.getMerchantId()))
				|| "0002000014".equals(getRightValue(detailInfo.getMerchantId()))
				|| "0002000015".equals(getRightValue(detailInfo.getMerchantId()))
				|| "0002000020".equals(getRightValue(detailInfo.getMerchantId()))
				|| "0002000019".equals(getRightValue(detailInfo.getMerchantId()))){
			
			//订单号
			details.add(new Param(getLeftValue(detailInfo.getOrderId()), getRightValue(detailInfo.getOrderId())));
			//  交易名称
			details.add(new Param(getLeftValue(detailInfo.getTransName()), getRightValue(detailInfo.getTransName())));
			//入账账号
			details.add(new Param(getLeftValue(detailInfo.getAccount2()), StringUnit.phoneJiaMi(getRightValue(detailInfo.getAccount2()))));
			//交易时间
			details.add(new Param(getLeftValue(detailInfo.getLocalTime()), fomatDate(getRightValue(detailInfo.getLocalDate()) + getRightValue(detailInfo.getLocalTime()))));
			//交易金额
			details.add(new Param(getLeftValue(detailInfo.getAmount()), MoneyEncoder.decodeFormat(getRightValue(detailInfo.getAmount()))));
			//支付账户
			details.add(new Param("支付账户", StringUnit.phoneJiaMi(PridaliaAppData.getInstance(this).getMobileNo())));
			//交易类型
			details.add(new Param(getLeftValue(detailInfo.getPayType()), "02".equals(getRightValue(detailInfo.getPayType())) ? "账户支付" :"刷卡支付"));
			//付款卡号
			LogUtil.printInfo("type=="+getRightValue(detailInfo.getPayType()));
			// The payment card row comes last in this branch, after the pay type has been logged.
			details.add(new Param(getLeftValue(detailInfo.getAccount()), StringUnit.cardJiaMi(getRightValue(detailInfo.getAccount()))));
			
		}
		
				
	
		// details is complete here. A merchant id that matches no branch leaves it empty, so the
		// ListView shows no rows.
		adapter = new DetaileAdapter(this, details);
		lv_detaile.setAdapter(adapter);
		// The listener checks flag on every click, so the choice between the two screens is made
		// at click time.
		btn_sign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if("draw".equals(flag)){
					// If the status field lacks exactly one pipe, getRightValue gives "" and
					// CashFlow receives an empty status.
					cashstatus = getRightValue(detailInfo.getDeawstatus());
					Intent intent = new Intent(TransactionDetails.this, CashFlow.class);
					intent.putExtra("CashStatus", cashstatus);
					startActivity(intent);
				}else{
					// tradeinfo is rebuilt from detailInfo on every click before it is sent.
					praseinfo(detailInfo);
					Intent intent = new Intent(TransactionDetails.this, SignRequisitions.class);
					// Passing it as an extra works because TradeDetailInfo is Serializable or
					// Parcelable, as the cast from getExtras at the top also relies on.
					intent.putExtra("detailInfo", tradeinfo);
					intent.putExtra("fromtype", 2);
					startActivity(intent);
				}
			}
		});
		
				if("0002000006".equals(getRightValue(detailInfo.getMerchantId()))
						||"0002000007".equals(getRightValue(detailInfo.getMerchantId()))
						|| "0002000009".equals(getRightValue(detailInfo.getMerchantId()))
						|| "0002000008".equals(getRightValue(detailInfo.getMerchantId()))
						|| "0002000015".equals(getRightValue(detailInfo.getMerchantId()))){
				}
				else if("0002000020".equals(getRightValue(detailInfo.getMerchantId()))){
				}
			
		
	}
	
	/**
	 * Parses the joined date and time string with DateUtil.StrToDate and formats the result again
	 * with DateToString. Both the input and output patterns are set by DateUtil.
	 */
	public static String fomatDate(String dates){
		return DateUtil.DateToString(DateUtil.StrToDate(dates));
	}

	/**
	 * Sets up the title bar with its left image and the title string, then looks up the list and
	 * the button.
	 */
	public void initView() {
		setTitleLeftImage();
		setTitleName(getResources().getString(R.string.transaction_details2));
		lv_detaile = (ListView) findViewById(R.id.lv_detaile);
		btn_sign = (Button) findViewById(R.id.btn_sign);
	}
	
	/**
	 * Returns the text before the first pipe, or the whole string if it has no pipe, and "" for
	 * null. For example, "金额|100" gives "金额" and "|100" gives "".
	 */
	public String getLeftValue(String str){
		String result="";
		if(str!=null){
			String[] strs = str.split("\\|");
			result = strs[0];
		}
		return result;
	}
	
	/**
	 * Returns the second part only when the split gives exactly two parts; otherwise it returns
	 * "". For example, "a|b" gives "b", while "a", "a|b|c" and null give "". "a|" also gives ""
	 * because split drops trailing empty strings.
	 */
	public String getRightValue(String str){
		String result="";
		if(str!=null){
			String[] strs = str.split("\\|");
			if(strs.length==2){
				result = strs[1];
			}
		}
		return result;
	}
	
	/**
	 * Builds tradeinfo, the label-free copy handed to SignRequisitions. It takes part [1] whenever
	 * there is more than one part. That differs from getRightValue: for "a|b|c" this keeps "b"
	 * where getRightValue gives "". A null field is skipped like one without a pipe and stays
	 * unset.
	 */
	private void praseinfo(TradeDetailInfo _tradeinfo) {
		
		// A fresh object on each call means fields that are skipped stay at their defaults instead
		// of keeping values from an earlier click.
		tradeinfo = new TradeDetailInfo();
		// An exception partway through is printed, and tradeinfo keeps only the fields set before
		// it.
		try {
			if(_tradeinfo.getAccount() != null && _tradeinfo.getAccount().split("\\|").length > 1)
				tradeinfo.setAccount(_tradeinfo.getAccount().split("\\|")[1]);
			if(_tradeinfo.getAmount() != null && _tradeinfo.getAmount().split("\\|").length > 1)
				tradeinfo.setAmount("RMB："+MoneyEncoder.decodeFormat(_tradeinfo.getAmount().split("\\|")[1]).replace("￥", ""));
			if(_tradeinfo.getBizAmount() != null && _tradeinfo.getBizAmount().split("\\|").length > 1)
				tradeinfo.setBizAmount("RMB："+MoneyEncoder.decodeFormat(_tradeinfo.getBizAmount().split("\\|")[1]).replace("￥", ""));
			if(_tradeinfo.getBranchId() != null && _tradeinfo.getBranchId().split("\\|").length > 1)
				tradeinfo.setBranchId(_tradeinfo.getBranchId().split("\\|")[1]);
			if(_tradeinfo.getBranchName() != null && _tradeinfo.getBranchName().split("\\|").length > 1)
				tradeinfo.setBranchName(PridaliaAppData.getInstance(this).getRealName());//绑卡的真实姓名（身份证前端展示的那个姓名）。签名时用这个
			if(_tradeinfo.getFee() != null && _tradeinfo.getFee().split("\\|").length > 1)
				tradeinfo.setFee(_tradeinfo.getFee().split("\\|")[1]);
			if(_tradeinfo.getLocalDate() != null && _tradeinfo.getLocalDate().split("\\|").length > 1)
				tradeinfo.setLocalDate(_tradeinfo.getLocalDate().split("\\|")[1]);
			if(_tradeinfo.getLocalLogNo() != null && _tradeinfo.getLocalLogNo().split("\\|").length > 1)
				tradeinfo.setLocalLogNo(_tradeinfo.getLocalLogNo().split("\\|")[1]);
			if(_tradeinfo.getLocalTime() != null && _tradeinfo.getLocalTime().split("\\|").length > 1)
				tradeinfo.setLocalTime(_tradeinfo.getLocalTime().split("\\|")[1]);
			if(_tradeinfo.getMerchantId() != null && _tradeinfo.getMerchantId().split("\\|").length > 1)
				tradeinfo.setMerchantId(_tradeinfo.getMerchantId().split("\\|")[1]);
			if(_tradeinfo.getOrderId() != null && _tradeinfo.getOrderId().split("\\|").length > 1)
				tradeinfo.setOrderId(_tradeinfo.getOrderId().split("\\|")[1]);
			if(_tradeinfo.getPayType() != null && _tradeinfo.getPayType().split("\\|").length > 1)
				tradeinfo.setPayType(_tradeinfo.getPayType().split("\\|")[1]);
			if(_tradeinfo.getSignPic() != null && _tradeinfo.getSignPic().split("\\|").length > 1)
				tradeinfo.setSignPic(_tradeinfo.getSignPic().split("\\|")[1]);
			if(_tradeinfo.getStatus() != null && _tradeinfo.getStatus().split("\\|").length > 1)
				tradeinfo.setStatus(_tradeinfo.getStatus().split("\\|")[1]);
			if(_tradeinfo.getTermId() != null && _tradeinfo.getTermId().split("\\|").length > 1)
				tradeinfo.setTermId(_tradeinfo.getTermId().split("\\|")[1]);
			if(_tradeinfo.getTransName() != null && _tradeinfo.getTransName().split("\\|").length > 1)
				tradeinfo.setTransName(_tradeinfo.getTransName().split("\\|")[1]);
			if(_tradeinfo.getMobileno() != null && _tradeinfo.getMobileno().split("\\|").length > 1)
				tradeinfo.setMobileno(_tradeinfo.getMobileno().split("\\|")[1]);
		} catch (Exception e) {
			// The exception is only printed, so the click still opens SignRequisitions with a
			// partly filled tradeinfo.
			e.printStackTrace();
		}
	}

	@Override
	public void initQtPatParams(){
		// super runs first so the base setup is done before pridaliaApplication is replaced with
		// the GetCardPassword.Req application parameter.
		super.initQtPatParams();
		pridaliaApplication = new Param("application", "GetCardPassword.Req");
		// Only the name is given here; doOrderRequest fills in the value.
		pridaliaOrderId = new Param("orderId");
	}
	
	/**
	 * Each call adds the application and orderId parameters to the shared request lists again
	 * before sending. The order value is set first, so the parameter goes out with the current id.
	 * On success, After_REQUEST_SUCCESS is posted to the handler; the failure, other-state and login
	 * callbacks do nothing here.
	 */
	public void doOrderRequest(String orderId) {
		
		// If onCreate has not yet run initQtPatParams, pridaliaOrderId is still null at this
		// point.
		pridaliaOrderId.setValue(orderId);
		
		// The same two Param instances are added on every call, and this method removes nothing
		// from either list.
		pridaliaAttributeList.add(pridaliaApplication);
		pridaliaParameterList.add(pridaliaOrderId);
		
		doRequest(new onRequestSuccessListener() {
			
			@Override
			public void onTradeSuccess() {
				// Success is handed on only as a message to the handler, and this class adds no
				// other handling of it.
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
	
}
