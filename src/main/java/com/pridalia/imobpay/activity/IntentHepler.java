/*
 * Resolves a page name string to the activity class that shows it, through one static
 * name-to-class table. The constructor fills the table, and getInstance builds one shared instance
 * on first use. Callers look up a name with getActivityClass, or check it first with contains.
 */
package com.pridalia.imobpay.activity;

import com.pridalia.imobpay.convenience.Alipay;
import com.pridalia.imobpay.convenience.BKRecharge;
import com.pridalia.imobpay.convenience.BussinessInstruction;
import com.pridalia.imobpay.convenience.CreditCardList;
import com.pridalia.imobpay.convenience.Flow;
import com.pridalia.imobpay.convenience.GYRecharge;
import com.pridalia.imobpay.convenience.ImPayActivity;
import com.pridalia.imobpay.convenience.ImPayActivity2;
import com.pridalia.imobpay.convenience.JDRecharge;
import com.pridalia.imobpay.convenience.MobileAccountPay;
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
import com.pridalia.imobpay.usercenter.BMIncomeAndExpenditureDetails2;
import com.pridalia.imobpay.usercenter.WithdrawListImActivity;

import java.util.HashMap;

public class IntentHepler {

	/**
	 * Created on the first call to getInstance and reused by every later call.
	 */
	private static IntentHepler instance;
	
	/**
	 * Stays empty until the first constructor call fills it. Because it is static, each later
	 * construction puts the same keys again, which overwrites them with identical values.
	 */
	private final static HashMap<String,Class> ACTIVITY_CLASS = new HashMap<String, Class>();
	
	/**
	 *构造器 
	 */
	public IntentHepler(){
		// Keys are matched exactly and are case-sensitive. Most keys equal the simple name of
		// their class.
		ACTIVITY_CLASS.put("ImPayActivity", ImPayActivity.class);
		ACTIVITY_CLASS.put("MobileAccountPay", MobileAccountPay.class);
		ACTIVITY_CLASS.put("WithdrawListImActivity", WithdrawListImActivity.class);
		ACTIVITY_CLASS.put("Swiper", Swiper.class);
		ACTIVITY_CLASS.put("CreditCardList", CreditCardList.class);
		ACTIVITY_CLASS.put("TransferCardList", TransferCardList.class);
		ACTIVITY_CLASS.put("MobileRecharge", MobileRecharge.class);
		ACTIVITY_CLASS.put("QCoinRecharge", QCoinRecharge.class);
		// Several keys differ from their class name. "LotteryTicketActivity" shares
		// MobileAccountPay with the key above, "BMIncomeAndExpenditureDetails" resolves to
		// BMIncomeAndExpenditureDetails2, and "RedEnvelope" resolves to
		// RedEnvelope_Scene_HomePage.
		ACTIVITY_CLASS.put("LotteryTicketActivity", MobileAccountPay.class);
		ACTIVITY_CLASS.put("ImPayActivity2", ImPayActivity2.class);
		ACTIVITY_CLASS.put("BMIncomeAndExpenditureDetails", BMIncomeAndExpenditureDetails2.class);
		ACTIVITY_CLASS.put("BussinessInstruction", BussinessInstruction.class);
		ACTIVITY_CLASS.put("JDRecharge", JDRecharge.class);
		ACTIVITY_CLASS.put("NO1Recharge", NO1Recharge.class);
		ACTIVITY_CLASS.put("YMXRecharge", YMXRecharge.class);
		ACTIVITY_CLASS.put("SUNINGRecharge", SUNINGRecharge.class);
		ACTIVITY_CLASS.put("WMRecharge", WMRecharge.class);
		ACTIVITY_CLASS.put("SJTCRecharge", SJTCRecharge.class); 
		ACTIVITY_CLASS.put("SDRecharge", SDRecharge.class);
		ACTIVITY_CLASS.put("GYRecharge", GYRecharge.class);
		ACTIVITY_CLASS.put("BKRecharge", BKRecharge.class);
		ACTIVITY_CLASS.put("RefuelRecharge", RefuelRecharge.class);
		ACTIVITY_CLASS.put("RedEnvelope", RedEnvelope_Scene_HomePage.class);
		ACTIVITY_CLASS.put("Alipay", Alipay.class);
		ACTIVITY_CLASS.put("Flow", Flow.class);
	}
	
	/**
	 * 获取对象
	 * @return
	 */
	public static IntentHepler getInstance(){
		
		// This lazy check means the constructor runs only once when all access goes through this
		// method.
		if (instance == null)
			instance = new IntentHepler();
		return instance;
		
	}
	
	/**
	 * 获取页面对应的类
	 * @param activityId 页面的名字
	 * @return
	 */
	public Class getActivityClass(String activityId){
		// Returns null for an unknown name, or for null, since no null key is ever stored. For
		// example, "Flow" gives Flow.class and "flow" gives null.
		return ACTIVITY_CLASS.get(activityId);
	}   
	
	/**
	 * 判断页面的名字是否正确
	 * @param activityId 页面名字
	 * @return
	 */
	public boolean contains(String activityId){
		// Returns true only for the exact keys put in the constructor.
		return ACTIVITY_CLASS.containsKey(activityId);  
	}
}
