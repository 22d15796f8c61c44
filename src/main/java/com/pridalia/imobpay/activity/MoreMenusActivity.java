/*
 * Shows a list of payment and recharge menu entries, leaves out the ones the caller names, and
 * hands the tapped entry back. The caller passes a comma-separated list of display names in the
 * "menuname" extra and a result code in "nexttype". onCreate reads both, initView finds the list
 * view, and bindData builds every MenuInfo, drops those whose label matches a passed name, and
 * wires the click handler. A tapped entry goes back in the result Intent under "item", except the
 * lottery entry, which only opens a dialog.
 */
package com.pridalia.imobpay.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.tongyi.zhangguibao.ruiyinxin.R;
import com.pridalia.imobpay.adapter.MainMenusMoreAdapter;
import com.pridalia.imobpay.bean.MenuInfo;
import com.pridalia.imobpay.convenience.Alipay;
import com.pridalia.imobpay.convenience.BKRecharge;
import com.pridalia.imobpay.convenience.CreditCardList;
import com.pridalia.imobpay.convenience.Flow;
import com.pridalia.imobpay.convenience.GYRecharge;
import com.pridalia.imobpay.convenience.JDRecharge;
import com.pridalia.imobpay.convenience.LotteryTicket;
import com.pridalia.imobpay.convenience.MobileRecharge;
import com.pridalia.imobpay.convenience.NO1Recharge;
import com.pridalia.imobpay.convenience.QCoinRecharge;
import com.pridalia.imobpay.convenience.RefuelRecharge;
import com.pridalia.imobpay.convenience.SDRecharge;
import com.pridalia.imobpay.convenience.SJTCRecharge;
import com.pridalia.imobpay.convenience.SUNINGRecharge;
import com.pridalia.imobpay.convenience.Swiper;
import com.pridalia.imobpay.convenience.TransferCardList;
import com.pridalia.imobpay.convenience.WMRecharge;
import com.pridalia.imobpay.convenience.YMXRecharge;
import com.pridalia.imobpay.convenience.redenvelope.RedEnvelope_Scene_HomePage;
import com.pridalia.imobpay.dialog.DevelopingDialog;
import com.pridalia.imobpay.usercenter.BMIncomeAndExpenditureDetails2;
import com.pridalia.imobpay.usercenter.WithdrawListActivity;

import java.util.LinkedList;

/**
 * Description:更多界面
 */
public class MoreMenusActivity extends BaseActivity {
	ListView moremenus;
	MainMenusMoreAdapter adapter;
	Dialog dialog;
	/**
	 * Entries the screen shows. The same instance is handed to MainMenusMoreAdapter and read again
	 * by the click handler, so positions in it match list rows.
	 */
	LinkedList<MenuInfo> menulist = new LinkedList<>();
	LinkedList<MenuInfo> allMenulist = new LinkedList<>();
	MenuInfo menuDetails;
	MenuInfo menuWithdraw;
	MenuInfo menumore;
	MenuInfo menuBalance;
	MenuInfo menuCreditcard;
	MenuInfo menuMobilerechargee;
	MenuInfo menuTransfer;
	MenuInfo menuQcoin;
	MenuInfo menuJd;
	MenuInfo menuYhd;
	MenuInfo menuAmazon;
	MenuInfo menuSuning;
	MenuInfo menuShengda;
	MenuInfo menuBoke;
	MenuInfo menuShiji;
	MenuInfo menuGuangyu;//光宇
	MenuInfo menuWanmei;//完美
	MenuInfo menuAlipay;//支付宝充值
	MenuInfo menuFlow;//上网卡充值
	MenuInfo menuRefuel;//加油卡充值
	MenuInfo menuLottery;
	MenuInfo menuRedEnvelope;
	/**
	 * Result code passed to setResult when an entry is picked. It is 1 when the caller gives no
	 * "nexttype" extra.
	 */
	int nexttype;
	/**
	 * Display names to exclude, one per comma-separated piece of menuname.
	 */
	String[] menunames;
	String menuname = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_more);
		// The caller must supply this extra. Without it menuname is null and the split on the next
		// line throws.
		menuname = this.getIntent().getStringExtra("menuname");
		menunames = menuname.split(",");
		nexttype = this.getIntent().getIntExtra("nexttype", 1);
		initView();
		// initView must run first, because bindData attaches the adapter to the ListView that
		// initView looks up.
		bindData();
	}

	public void initView() {
		setTitleLeftImage();
		setTitleName(getResources().getString(R.string.more));
		moremenus = (ListView) findViewById(R.id.menus);
	}

	public void bindData() {
		// Created once and reused for every tap on the lottery entry.
		dialog = new DevelopingDialog(this, R.style.mydialog);
		dialog.setCancelable(true);
		// Each MenuInfo takes three drawables, a label read from resources and the Activity class
		// it stands for. The label is what the name filter below and the click handler compare
		// against.
		menuDetails = new MenuInfo(R.drawable.mainmenu_details, R.drawable.moremenu_details, R.drawable.menubg_detail, getResources().getString(R.string.transaction_details), BMIncomeAndExpenditureDetails2.class);
		menuWithdraw = new MenuInfo(R.drawable.mainmenu_withdraw, R.drawable.moremenu_withdraw, R.drawable.menubg_withdraw, getResources().getString(R.string.withdraw), WithdrawListActivity.class);
		menuBalance = new MenuInfo(R.drawable.mainmenu_balance, R.drawable.moremenu_balance, R.drawable.menubg_cardbalance, getResources().getString(R.string.balance_inquiry), Swiper.class);
		menuCreditcard = new MenuInfo(R.drawable.mainmenu_creditcard, R.drawable.moremenu_creditcard, R.drawable.menubg_creditcard, getResources().getString(R.string.credit_card_payments), CreditCardList.class);
		menuMobilerechargee = new MenuInfo(R.drawable.mainmenu_mobilerechargee, R.drawable.moremenu_phone, R.drawable.menubg_mobilerecharge, getResources().getString(R.string.mobile_recharge), MobileRecharge.class);
		menuTransfer = new MenuInfo(R.drawable.mainmenu_transfer, R.drawable.moremenu_transfer, R.drawable.menubg_transfer, getResources().getString(R.string.transfer_remittance), TransferCardList.class);
		menuQcoin = new MenuInfo(R.drawable.mainmenu_qbi, R.drawable.moremenu_qbi, R.drawable.menubg_qcurrency, getResources().getString(R.string.q_currency_recharge), QCoinRecharge.class);
		menuJd = new MenuInfo(R.drawable.main_menu_jd_recharge, R.drawable.main_menu_more_jd_recharge, R.drawable.menubg_jdcurrency, getResources().getString(R.string.jd_currency_recharge), JDRecharge.class);				
		menuYhd = new MenuInfo(R.drawable.index_yihaodian, R.drawable.more_yihaodian, R.drawable.menubg_yhd, getResources().getString(R.string.title_no1_recharge), NO1Recharge.class);
		menuAmazon = new MenuInfo(R.drawable.index_amazon, R.drawable.more_amazon, R.drawable.menubg_amazon, getResources().getString(R.string.title_ymx_recharge), YMXRecharge.class);
		menuSuning = new MenuInfo(R.drawable.index_suning, R.drawable.more_suning, R.drawable.menubg_suning, getResources().getString(R.string.title_suning_recharge), SUNINGRecharge.class);
		menuShengda = new MenuInfo(R.drawable.index_shengda, R.drawable.more_shengda, R.drawable.menubg_shengda, getResources().getString(R.string.title_sd_recharge), SDRecharge.class);
		menuBoke = new MenuInfo(R.drawable.index_boke, R.drawable.more_boke, R.drawable.menubg_boke, getResources().getString(R.string.title_bk_recharge), BKRecharge.class);
		menuShiji = new MenuInfo(R.drawable.index_shiji, R.drawable.more_shiji, R.drawable.menubg_shiji, getResources().getString(R.string.title_sjtc_recharge), SJTCRecharge.class);
		menuGuangyu = new MenuInfo(R.drawable.index_guangyu, R.drawable.more_guangyu, R.drawable.menubg_guangyu, getResources().getString(R.string.title_gy_recharge), GYRecharge.class);
		menuWanmei = new MenuInfo(R.drawable.index_wanmei, R.drawable.more_wanmei, R.drawable.menubg_wanmei, getResources().getString(R.string.title_wm_recharge), WMRecharge.class);
		menuRefuel = new MenuInfo(R.drawable.index_refuel, R.drawable.more_refuel, R.drawable.menubg_refuel, getResources().getString(R.string.title_refuel_recharge), RefuelRecharge.class);
		menuRedEnvelope = new MenuInfo(R.drawable.main_menu_redenvelope, R.drawable.redenvelope_22, R.drawable.menubg_redenvelope, getResources().getString(R.string.title_redenvelope), RedEnvelope_Scene_HomePage.class);
		menuAlipay = new MenuInfo(R.drawable.index_alipay, R.drawable.more_alipay, R.drawable.menubg_alipayl, getResources().getString(R.string.title_alipay_recharge), Alipay.class);
		menuFlow = new MenuInfo(R.drawable.index_surfing, R.drawable.more_surfing, R.drawable.menubg_flow, getResources().getString(R.string.title_flow_recharge), Flow.class);
		menuLottery = new MenuInfo(R.drawable.mainmenu_lottery, R.drawable.moremenu_lottery, R.drawable.menubg_lotteryticket, getResources().getString(R.string.lottery_ticket), LotteryTicket.class);
		// The order of these adds is the order the list shows, with 21 entries before filtering.
		menulist.add(menuDetails);
		menulist.add(menuWithdraw);
		menulist.add(menuBalance);
		menulist.add(menuCreditcard);
		menulist.add(menuMobilerechargee);
		menulist.add(menuTransfer);
		menulist.add(menuQcoin);		
		menulist.add(menuRedEnvelope);
		menulist.add(menuFlow);
		menulist.add(menuRefuel);
		menulist.add(menuAlipay);
		menulist.add(menuLottery);
		menulist.add(menuJd);
		menulist.add(menuSuning);
		menulist.add(menuAmazon);
		menulist.add(menuYhd);		
		menulist.add(menuShengda);
		menulist.add(menuBoke);
		menulist.add(menuShiji);
		menulist.add(menuGuangyu);
		menulist.add(menuWanmei);
		// Splitting the same string again gives the same names as in onCreate.
		menunames = menuname.split(",");
		if(menunames!=null){
			if(menunames.length>0){
				// Each name removes at most one entry, found by comparing it with a resource
				// string. Only eleven names are checked, so the other entries stay whatever is
				// passed. A repeated name does nothing the second time, because removing an entry
				// no longer in the list has no effect. Example: with menuname "X,Y", where X
				// equals the withdraw string and Y matches nothing, menuWithdraw goes and 20
				// entries remain.
				for(int i=0;i<menunames.length;i++){
					if(getResources().getString(R.string.transaction_details).equals(menunames[i])){
						menulist.remove(menuDetails);
					}else if(getResources().getString(R.string.withdraw).equals(menunames[i])){
						menulist.remove(menuWithdraw);
					}else if(getResources().getString(R.string.balance_inquiry).equals(menunames[i])){
						menulist.remove(menuBalance);
					}else if(getResources().getString(R.string.credit_card_payments).equals(menunames[i])){
						menulist.remove(menuCreditcard);
					}else if(getResources().getString(R.string.mobile_recharge).equals(menunames[i])){
						menulist.remove(menuMobilerechargee);
					}else if(getResources().getString(R.string.transfer_remittance).equals(menunames[i])){
						menulist.remove(menuTransfer);
					}else if(getResources().getString(R.string.q_currency_recharge).equals(menunames[i])){
						menulist.remove(menuQcoin);
					}else if(getResources().getString(R.string.lottery_ticket).equals(menunames[i])){
						menulist.remove(menuLottery);
					}else if(getResources().getString(R.string.jd_currency_recharge).equals(menunames[i])){
						menulist.remove(menuJd);
					}else if(getResources().getString(R.string.refuel_currency_recharge).equals(menunames[i])){
						menulist.remove(menuRefuel);
					}else if(getResources().getString(R.string.redenvelope).equals(menunames[i])){
						menulist.remove(menuRedEnvelope);
					}
				}
			}
		}
		// The adapter is built after filtering, so it starts from the final list.
		adapter = new MainMenusMoreAdapter(this, menulist);
		moremenus.setAdapter(adapter);
		// The click handler reads menulist by row position, which only works because the adapter
		// was given this same list.
		moremenus.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// 删除掉它的；
				if(getResources().getString(R.string.lottery_ticket).equals(menulist.get(arg2).getLinkname())){
					dialog.show();
				}else{
					Intent intent = new Intent(MoreMenusActivity.this,MainActivity.class);
					// The entry is read before it is removed. Removing it first would shift the
					// list and send the following row's entry instead.
					intent.putExtra("item", menulist.get(arg2));
					menulist.remove(arg2);
					// nexttype becomes the result code the caller receives along with the Intent.
					// finish closes the screen right after, so the adapter is not told about the
					// removal.
					setResult(nexttype, intent);
					finish();
				}
			}
		});
	}

}
