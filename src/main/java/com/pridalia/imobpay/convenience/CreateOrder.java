/*
 * Confirms a payment order with the server and then shows it for the user to approve. onCreate
 * reads an OrderInfo and a BankCardInfo from the launching intent, builds the request parameters
 * from the order, and sends the request while the order view is still hidden. On success,
 * doAfterRequestSuccess copies the server's amounts, log number and order id back into the same
 * OrderInfo and calls showOrderInfo. showOrderInfo uses the order's numeric id to choose the row
 * labels, the values and the Intent for the next screen, and hands that Intent to the view. Call
 * order matters: orderinfo must be set before initQtPatParams reads it, and the parameter fields
 * must exist before doOrderRequest adds them.
 */
package com.pridalia.imobpay.convenience;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.tongyi.zhangguibao.ruiyinxin.R;
import com.pridalia.iacquier.sdk.utils.MoneyEncoder;
import com.pridalia.imobpay.activity.BaseActivity;
import com.pridalia.imobpay.activity.PridaliaAppData;
import com.pridalia.imobpay.bean.BankCardInfo;
import com.pridalia.imobpay.bean.GoodsInfo;
import com.pridalia.imobpay.bean.OrderInfo;
import com.pridalia.imobpay.bean.Param;
import com.pridalia.imobpay.convenience.redenvelope.RedEnvelope_Scene_Pay;
import com.pridalia.imobpay.tools.LOG;
import com.pridalia.imobpay.tools.StringUnit;
import com.pridalia.imobpay.usercenter.WithdrawEnterPassword;
import com.pridalia.imobpay.view.CreateOrderView;

import java.util.ArrayList;

/**
 * Screen that shows one order, first created on the server and then shown with the values the
 * server returned.
 */
public class CreateOrder extends BaseActivity{
	/**
	 * Arrives through the "orderinfo" extra and is updated in place after the request, so the
	 * Intents built later carry the server's order id and amounts.
	 */
	OrderInfo orderinfo;
	Intent intent;
	/**
	 * Hidden until the order request succeeds, so it never shows the amounts from before the
	 * request.
	 */
	CreateOrderView cov;
	/**
	 * Read only in case 3 of showOrderInfo, where its name is logged.
	 */
	BankCardInfo cardinfo;
	ArrayList<GoodsInfo> splist;

	Param qtpatOrderNettype	;		//网络类型
	Param 	pridaliaMerchantId	;		//商家编号
	Param 	pridaliaProductId	;		//商品编号
	Param 	pridaliaOrderAmt	;		//订单金额
	/**
	 * "02" when the order id is 8, otherwise "01"; see initQtPatParams.
	 */
	Param 	pridaliaPayTool	;		//支付工具
	Param 	pridaliaOrderDesc	;		//操作转帐说明 /产品名称/商品备注
	Param	pridaliaOrderRemark;		//(订单) 备注
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.convenience_creatorder);
		setTitleLeftImage();
		setTitleName(getResources().getString(R.string.confirm_order));
		cov = (CreateOrderView) findViewById(R.id.createorder);
		// Kept GONE until doAfterRequestSuccess runs; if the request does not succeed, nothing in
		// this class makes it visible.
		cov.setVisibility(View.GONE);
		// Both extras must be read before initQtPatParams, because every Param is built from
		// orderinfo.
		orderinfo = (OrderInfo)getIntent().getExtras().get("orderinfo");
		cardinfo = (BankCardInfo)getIntent().getExtras().get("bankCardInfo");
		initQtPatParams();
		// Runs only after initQtPatParams, since it adds the Param fields that method creates.
		doOrderRequest();
		
	}

	/**
	 * Each case sets the labels and values on the view and builds the Intent the view will use to
	 * move on. After the amount, the values are passed in the same order as the labels. An id with
	 * no case sets nothing, and the view is still made visible.
	 */
	public void showOrderInfo(){
		String name = PridaliaAppData.getInstance(this).getRealName();
		// Used only in case 6. An empty real name falls back to the stored mobile number.
		if(name.equals("")){
			name = PridaliaAppData.getInstance(this).getMobileNo();
		}
		switch(orderinfo.getId()){
		case 1:
			cov.setExplanation("订单号", "支付说明", "充值手机号", "支付账户");
			// Shows the realAmt returned by the server, decoded for display, not the orderAmt the
			// user entered.
			cov.setValue(MoneyEncoder.decodeFormat(orderinfo.getRealAmt()),
					orderinfo.getOrderId(),orderinfo.getOrdertype(), orderinfo.getOrderDesc(),PridaliaAppData.getInstance(this).getMobileNo());
			// Most cases go on to Swiper with the updated orderinfo. Cases 8 and 14/15 go to
			// WithdrawEnterPassword instead, and 41/42 go to RedEnvelope_Scene_Pay.
			intent=new Intent(this, Swiper.class);
			intent.putExtra("orderinfo", orderinfo);
			cov.setIntent(intent);
			break;
		case 3:
			// Only case 3 reads cardinfo, and only for these log lines.
			LOG.showLog("kainfo.getName() "+cardinfo.getName());
			LOG.showLog("orderinfo.getOrderDesc() "+orderinfo.getOrderDesc());
			cov.setExplanation("订单号", "支付说明", "还款信用卡卡号", "支付账户");
			cov.setValue(MoneyEncoder.decodeFormat(orderinfo.getRealAmt()),
					orderinfo.getOrderId(),orderinfo.getOrdertype(), orderinfo.getOrderDesc(),PridaliaAppData.getInstance(this).getMobileNo());
			intent=new Intent(this, Swiper.class);
			intent.putExtra("orderinfo", orderinfo);
			cov.setIntent(intent);
			break;
		case 6:
			cov.setExplanation("订单号", "付款说明", "商户名称", "收款账户");
			// The remark passes through StringUnit.lengthLimit with 8, and the fallback name from
			// the top of the method fills the third row.
			cov.setValue(MoneyEncoder.decodeFormat(orderinfo.getRealAmt()), orderinfo.getOrderId(),
					StringUnit.lengthLimit(8, orderinfo.getOrderRemark()), name,PridaliaAppData.getInstance(this).getMobileNo());
			intent=new Intent(this, Swiper.class);
			intent.putExtra("orderinfo", orderinfo);
			cov.setIntent(intent);
			break;
		case 8:
			cov.setExplanation("订单号", "付款说明", "收款人", "收款账户");
			cov.setValue(MoneyEncoder.decodeFormat(orderinfo.getRealAmt()),
					orderinfo.getOrderId(),StringUnit.lengthLimit(8, orderinfo.getOrderRemark())
					,orderinfo.getAccount2(), orderinfo.getOrderDesc());
			// The only order sent with payTool "02" is also the only one routed to password entry
			// with PassType "pay".
			intent = new Intent(this, WithdrawEnterPassword.class);
			intent.putExtra("orderinfo", orderinfo);
			intent.putExtra("PassType", "pay");
			cov.setIntent(intent);
			break;
		case 10:
			cov.setTransferExplanation();
			// Only the text before the first comma of the remark is shown. For example, "A,B"
			// shows "A", and a remark with no comma is shown whole.
			cov.setTransferValue(MoneyEncoder.decodeFormat(orderinfo.getRealAmt()),
					orderinfo.getOrderId(),orderinfo.getOrdertype(), orderinfo.getOrderRemark().split(",")[0],
							orderinfo.getOrderDesc(),PridaliaAppData.getInstance(this).getMobileNo());
			intent=new Intent(this, Swiper.class);
			intent.putExtra("orderinfo", orderinfo);
			cov.setIntent(intent);
			break;
		case 14:
		case 15:
			cov.setExplanation("订单号", "支付说明", "提款到银行卡", "收款账户");
			// A sixth string is passed to setValue here, which no other case does.
			cov.setValue(MoneyEncoder.decodeFormat(orderinfo.getRealAmt()),
					orderinfo.getOrderId(),orderinfo.getOrdertype(),  orderinfo.getOrderDesc(),PridaliaAppData.getInstance(this).getMobileNo(),"确认提款");
			// Unlike the other cases, this Intent is given no extras.
			intent=new Intent(this, WithdrawEnterPassword.class);
			cov.setIntent(intent);
			break;
		case 18:
			cov.setExplanation("订单号", "支付说明", "充值QQ帐号", "支付账户");
			cov.setValue(MoneyEncoder.decodeFormat(orderinfo.getRealAmt()), orderinfo.getOrderId(),
					orderinfo.getOrdertype(), orderinfo.getOrderRemark(),PridaliaAppData.getInstance(this).getMobileNo());
			intent=new Intent(this, Swiper.class);
			intent.putExtra("orderinfo", orderinfo);
			cov.setIntent(intent);
			break;
		case 20:
			cov.setExplanation("订单号", "商品说明", "收款账户", "支付账户");
			cov.setValue(MoneyEncoder.decodeFormat(orderinfo.getRealAmt()), orderinfo.getOrderId(),
					StringUnit.lengthLimit(8, orderinfo.getOrderRemark()), orderinfo.getOrderDesc(),PridaliaAppData.getInstance(this).getMobileNo());
			intent=new Intent(this, Swiper.class);
			intent.putExtra("orderinfo", orderinfo);
			cov.setIntent(intent);
			break;
		case 21:
		case 22:
		case 23:
		case 24:
			cov.setExplanation("订单号", "付款说明", "收款账户", "付款账户");
			// account2 is shown when it is non-null, otherwise orderDesc, so orders without a
			// second account still fill the row.
			cov.setValue(MoneyEncoder.decodeFormat(orderinfo.getRealAmt()),
					orderinfo.getOrderId(), StringUnit.lengthLimit(8, orderinfo.getOrderRemark()),orderinfo.getAccount2()!=null? orderinfo.getAccount2():orderinfo.getOrderDesc(),
					PridaliaAppData.getInstance(this).getMobileNo());
			intent=new Intent(this, Swiper.class);
			intent.putExtra("orderinfo", orderinfo);
			cov.setIntent(intent);
			break;
		case 25:
			cov.setExplanation("订单号", "支付说明", "充值手机号", "支付账户");
			cov.setValue(MoneyEncoder.decodeFormat(orderinfo.getRealAmt()),
					orderinfo.getOrderId(), orderinfo.getOrdertype(), orderinfo.getOrderRemark(),PridaliaAppData.getInstance(this).getMobileNo());
			intent=new Intent(this, Swiper.class);
			intent.putExtra("orderinfo", orderinfo);
			cov.setIntent(intent);
			break;
		case 26:
			cov.setExplanation("订单号", "支付说明", "充值手机号", "支付账户");
			cov.setValue(MoneyEncoder.decodeFormat(orderinfo.getRealAmt()), orderinfo.getOrderId(),
					orderinfo.getOrdertype(), orderinfo.getOrderRemark(),PridaliaAppData.getInstance(this).getMobileNo());
			intent=new Intent(this, Swiper.class);
			intent.putExtra("orderinfo", orderinfo);
			cov.setIntent(intent);
			break;
		case 27:
			cov.setExplanation("订单号", "支付说明", "充值手机号", "支付账户");
			cov.setValue(MoneyEncoder.decodeFormat(orderinfo.getRealAmt()), orderinfo.getOrderId(),
					orderinfo.getOrdertype(), orderinfo.getOrderRemark(),PridaliaAppData.getInstance(this).getMobileNo());
			intent=new Intent(this, Swiper.class);
			intent.putExtra("orderinfo", orderinfo);
			cov.setIntent(intent);
			break;
		case 28:
			cov.setExplanation("订单号", "支付说明", "充值手机号", "支付账户");
			cov.setValue(MoneyEncoder.decodeFormat(orderinfo.getRealAmt()), orderinfo.getOrderId(),
					orderinfo.getOrdertype(), orderinfo.getOrderRemark(),PridaliaAppData.getInstance(this).getMobileNo());
			intent=new Intent(this, Swiper.class);
			intent.putExtra("orderinfo", orderinfo);
			cov.setIntent(intent);
			break;
		case 29:
			cov.setExplanation("订单号", "支付说明", "充值帐号", "支付账户");
			cov.setValue(MoneyEncoder.decodeFormat(orderinfo.getRealAmt()), orderinfo.getOrderId(),
					orderinfo.getOrdertype(), orderinfo.getOrderRemark(),PridaliaAppData.getInstance(this).getMobileNo());
			intent=new Intent(this, Swiper.class);
			intent.putExtra("orderinfo", orderinfo);
			cov.setIntent(intent);
			break;
		case 30:
			cov.setExplanation("订单号", "支付说明", "充值帐号", "支付账户");
			cov.setValue(MoneyEncoder.decodeFormat(orderinfo.getRealAmt()), orderinfo.getOrderId(),
					orderinfo.getOrdertype(), orderinfo.getOrderRemark(),PridaliaAppData.getInstance(this).getMobileNo());
			intent=new Intent(this, Swiper.class);
			intent.putExtra("orderinfo", orderinfo);
			cov.setIntent(intent);
			break;
		case 31:
			cov.setExplanation("订单号", "支付说明", "充值帐号", "支付账户");
			cov.setValue(MoneyEncoder.decodeFormat(orderinfo.getRealAmt()), orderinfo.getOrderId(),
					orderinfo.getOrdertype(), orderinfo.getOrderRemark(),PridaliaAppData.getInstance(this).getMobileNo());
			intent=new Intent(this, Swiper.class);
			intent.putExtra("orderinfo", orderinfo);
			cov.setIntent(intent);
			break;
		case 32:
			cov.setExplanation("订单号", "支付说明", "充值帐号", "支付账户");
			cov.setValue(MoneyEncoder.decodeFormat(orderinfo.getRealAmt()), orderinfo.getOrderId(),
					orderinfo.getOrdertype(), orderinfo.getOrderRemark(),PridaliaAppData.getInstance(this).getMobileNo());
			intent=new Intent(this, Swiper.class);
			intent.putExtra("orderinfo", orderinfo);
			cov.setIntent(intent);
			break;
		case 33:
			cov.setExplanation("订单号", "支付说明", "充值帐号", "支付账户");
			cov.setValue(MoneyEncoder.decodeFormat(orderinfo.getRealAmt()), orderinfo.getOrderId(),
					orderinfo.getOrdertype(), orderinfo.getOrderRemark(),PridaliaAppData.getInstance(this).getMobileNo());
			intent=new Intent(this, Swiper.class);
			intent.putExtra("orderinfo", orderinfo);
			cov.setIntent(intent);
			break;
		case 34:
			cov.setExplanation("订单号", "支付说明", "充值卡号", "支付账户");
			cov.setValue(MoneyEncoder.decodeFormat(orderinfo.getRealAmt()), orderinfo.getOrderId(),
					orderinfo.getOrdertype(), orderinfo.getOrderRemark(),PridaliaAppData.getInstance(this).getMobileNo());
			intent=new Intent(this, Swiper.class);
			intent.putExtra("orderinfo", orderinfo);
			cov.setIntent(intent);
			break;
		case 35:
			cov.setExplanation("订单号", "支付说明", "充值手机号", "支付账户");
			cov.setValue(MoneyEncoder.decodeFormat(orderinfo.getRealAmt()), orderinfo.getOrderId(),
					orderinfo.getOrdertype(), orderinfo.getOrderRemark(),PridaliaAppData.getInstance(this).getMobileNo());
			intent=new Intent(this, Swiper.class);
			intent.putExtra("orderinfo", orderinfo);
			cov.setIntent(intent);
			break;
		case 36:
			cov.setExplanation("订单号", "支付说明", "充值手机号", "支付账户");
			cov.setValue(MoneyEncoder.decodeFormat(orderinfo.getRealAmt()), orderinfo.getOrderId(),
					orderinfo.getOrdertype(), orderinfo.getOrderRemark(),PridaliaAppData.getInstance(this).getMobileNo());
			intent=new Intent(this, Swiper.class);
			intent.putExtra("orderinfo", orderinfo);
			cov.setIntent(intent);
			break;
		case 41://普通红包
			cov.setExplanation("订单号", "支付说明", "收款人", "支付账户");
			cov.setValue(MoneyEncoder.decodeFormat(orderinfo.getRealAmt()), orderinfo.getOrderId(),
					orderinfo.getOrdertype(), orderinfo.getOrderDesc(),PridaliaAppData.getInstance(this).getMobileNo());
			// The red-envelope cases pass sourceType "00" for this case and "01" for case 42,
			// together with the greeting taken from this activity's own extras.
			intent=new Intent(this, RedEnvelope_Scene_Pay.class);
			intent.putExtra("orderinfo", orderinfo);
			intent.putExtra("sourceType", "00");
			intent.putExtra("greets", (String) getIntent().getExtras().get("greets"));
			cov.setIntent(intent);
			break;
		case 42://群红包
			cov.setExplanation("订单号", "支付说明", "红包数量","支付账户");
			// The envelope count shown here comes from the "packageCount" extra of the launching
			// intent, not from the order.
			cov.setValue(MoneyEncoder.decodeFormat(orderinfo.getRealAmt()), orderinfo.getOrderId(),
					orderinfo.getOrdertype(), (String) getIntent().getExtras().get("packageCount"),PridaliaAppData.getInstance(this).getMobileNo());
			intent=new Intent(this, RedEnvelope_Scene_Pay.class);
			intent.putExtra("orderinfo", orderinfo);
			intent.putExtra("sourceType", "01");
			intent.putExtra("greets", (String) getIntent().getExtras().get("greets"));
			cov.setIntent(intent);
			break;
		case 43:
			cov.setExplanation("订单号", "支付说明", "收款人","支付账户");
			// The payee name comes from the "realName" extra of the launching intent.
			cov.setValue(MoneyEncoder.decodeFormat(orderinfo.getRealAmt()), orderinfo.getOrderId(),
					orderinfo.getOrdertype(), (String) getIntent().getExtras().get("realName"),PridaliaAppData.getInstance(this).getMobileNo());
			intent=new Intent(this, Swiper.class);
			intent.putExtra("orderinfo", orderinfo);
			cov.setIntent(intent);
			break;
		}
	}
	
	@Override
	public void initQtPatParams() {
		// The super call runs first, and pridaliaApplication is assigned right after it, so this
		// value replaces anything the base class set there.
		super.initQtPatParams();
		pridaliaApplication	= new Param("application","RequestOrder.Req");
		pridaliaMerchantId		= new Param("merchantId",orderinfo.getMerchantId());	
		pridaliaProductId		= new Param("productId",orderinfo.getProductId());	
		// The amount is encoded for posting here, while showOrderInfo decodes the server's realAmt
		// for display.
		pridaliaOrderAmt		= new Param("orderAmt",MoneyEncoder.encodeToPost(orderinfo.getOrderAmt()));	
		// Id 8 is the only order that gets payTool "02"; every other id gets "01".
		if(orderinfo.getId() == 8){ 
			pridaliaPayTool	= new Param("payTool","02");
		}else{
			pridaliaPayTool	= new Param("payTool","01");	
		}
		pridaliaOrderDesc		= new Param("orderDesc",orderinfo.getOrderDesc());	
		pridaliaOrderRemark	= new Param("orderRemark",orderinfo.getOrderRemark());
	}

	/**
	 * Adds the application to the attribute list and the six parameters to the parameter list in a
	 * fixed order, then sends the request. The lists are added to, not cleared, so each call
	 * appends another set.
	 */
	public void doOrderRequest(){
		pridaliaAttributeList.add(pridaliaApplication);
		pridaliaParameterList.add(pridaliaMerchantId);
		pridaliaParameterList.add(pridaliaProductId);
		pridaliaParameterList.add(pridaliaOrderAmt);
		pridaliaParameterList.add(pridaliaPayTool);
		pridaliaParameterList.add(pridaliaOrderDesc);
		pridaliaParameterList.add(pridaliaOrderRemark);
		// Only the success callback acts. Failure, other states and a login anomaly are left empty
		// here, so on those paths the order view stays hidden.
		doRequest(new onRequestSuccessListener() {
			@Override
			public void onTradeSuccess() {
				// After_REQUEST_SUCCESS goes to the base class handler. doAfterRequestSuccess is taken
				// to be its result, and it fills and shows the order.
				handler.sendEmptyMessage(After_REQUEST_SUCCESS);
			}
			
			// Empty: a failed trade does not update orderinfo or show the view.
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
	 * Server values must be copied before showOrderInfo, because it displays realAmt and orderId
	 * and places orderinfo into the next Intent.
	 */
	@Override
	protected void doAfterRequestSuccess() {
		super.doAfterRequestSuccess();
		// Replaces the amounts the user entered with the server's amounts; realAmt is what the
		// view shows.
		orderinfo.setRealAmt(pridaliaResult.getRealAmt());
		orderinfo.setTransLogNo(pridaliaResult.getTransLogNo());
		orderinfo.setOrderId(pridaliaResult.getOrderId());
		orderinfo.setOrderAmt(pridaliaResult.getOrderAmt());
		// Builds the rows and the next-screen Intent from the updated order.
		showOrderInfo();
		// Shown only now, after the values and Intent are set.
		cov.setVisibility(View.VISIBLE);
		
	}

	
}
