/*
 * Base screen that builds XML requests to the payment host, sends them, reads the replies and
 * reports the outcome to subclasses. A subclass calls initQtPatParams to create the Param objects
 * and the progress dialog. It then sets pridaliaApplication and any request-specific values, and
 * calls doRequest with a listener. When isNeedThread is true, doRequest runs
 * doRequestWithOutThread on a new thread. That method fills token, identity, time and log-number
 * fields from the shared PridaliaAppData and CryptoUtils, posts dialog and toast messages to the
 * main-thread handler, and calls a listener callback chosen by the response code. onCreate also
 * starts a one-shot location lookup whose coordinates fill the longitude and latitude Params.
 */
package com.pridalia.imobpay.activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.android.tongyi.zhangguibao.ruiyinxin.R;
import com.pridalia.iacquier.sdk.utils.CryptoUtils;
import com.pridalia.iacquier.sdk.utils.LogUtil;
import com.pridalia.imobpay.bean.Param;
import com.pridalia.imobpay.net.HttpsUtils;
import com.pridalia.imobpay.net.XmlParse;
import com.pridalia.imobpay.qtpayparams.PridaLiaResult;
import com.pridalia.imobpay.tools.LOG;
import com.pridalia.imobpay.tools.PhoneinfoUtils;
import com.pridalia.imobpay.tools.PreferenceUtil;
import com.pridalia.imobpay.usercenter.Login;
import com.umeng.analytics.MobclickAgent;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class BaseActivity extends FragmentActivity implements
		AMapLocationListener {

	/**
	 * Names the request, and subclasses set its value before doRequest. The value picks the token,
	 * whether mobileNo is filled, where transLogNo comes from and which XML builder is used.
	 * doRequestWithOutThread reads it first, so a null here ends in the generic failure path.
	 */
	protected Param pridaliaApplication;
	// true时请求在子线程中执行并显示进度框
	protected boolean isNeedThread = true;
	/**
	 * setTitleLeftImage attaches this to the left title icon, so tapping the icon closes the
	 * current screen.
	 */
	public View.OnClickListener titleOnclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	protected TextView tv_title, tv_right;
	protected ImageView iv_left, iv_right;
	// 负责网络请求之后的操作（0000：操作成功，0001/0002：登录异常，其他:其他状态）
	protected onRequestSuccessListener netRequestlistener;
	/**
	 * Both lists are created in initQtPatParams and emptied in the finally block of
	 * doRequestWithOutThread, so each request starts from empty lists.
	 */
	protected ArrayList<Param> pridaliaAttributeList;
	protected ArrayList<Param> pridaliaParameterList;
	protected ProgressDialog progressDialog;

	public static final int REQUEST_SUCCESS = 81;
	public static final int REQUEST_Failure = 82;
	public static final int After_REQUEST_SUCCESS = 83;
	public static final int TOAST_MSG = 84;

	protected Param pridaliaMobileNO;
	protected Param pridaliaTransDate;
	protected Param pridaliaTransTime;
	protected Param pridaliaTransLogNo;
	protected Param pridaliaToken;
	protected Param pridaliaCustomerId;
	protected Param qtpayblongitude;
	protected Param qtpayblatitude;
	protected Param pridaliaPhone;
	protected Param pridaliaSign;

	protected PridaLiaResult pridaliaResult;

	ScreenReceiver screenReceiver;

	/**
	 * Hooks for subclasses that run on the main thread: doAfterRequestFailure after the failure
	 * toast, and doAfterRequestSuccess when After_REQUEST_SUCCESS is handled.
	 */
	protected void doAfterRequestSuccess() {
	};
	protected void doAfterRequestFailure() {
	};

	/**
	 * Created on the main thread, so the worker thread started by doRequest goes through it to
	 * dismiss the dialog and show toasts.
	 */
	public Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {

			case After_REQUEST_SUCCESS:
				doAfterRequestSuccess();
				break;
			case REQUEST_SUCCESS:

				// Dismissed only when isNeedThread is true, because only that path in doRequest
				// shows the dialog.
				if (isNeedThread)
					progressDialog.dismiss();

				break;
			case REQUEST_Failure:

				if (isNeedThread)
					progressDialog.dismiss();

				// Timeout and file-not-found failures carry their own text. Failures sent with
				// sendEmptyMessage have no bundle, so the network_anomaly string is shown for
				// them.
				String msgBundle = msg.getData().getString("toastmsg",
						getResources().getString(R.string.network_anomaly));

				LOG.showToast(BaseActivity.this, msgBundle);
				doAfterRequestFailure();

				break;
			case TOAST_MSG:

				LOG.showToast(BaseActivity.this, msg.getData().getString(
						"toastmsg"));

				break;
			default:
				break;
			}
		}
	};
	Bundle toastbandle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		LOG.setLogdebug(false);
		LogUtil.setLogdebug(false);

		// If CryptoUtils reports a log number of 1, it is reseeded with the highest number saved
		// in preferences by doRequestWithOutThread. For example, a stored 57 is passed to
		// setTransLogNo instead of keeping 1.
		long translog = Long.parseLong(CryptoUtils.getInstance()
				.getTransLogNo());
		LogUtil.printInfo("translog===" + translog
				+ "======"
				+ PreferenceUtil.getInstance(this).getLong("TransLogNO", 0));
		if (translog == 1) {
			CryptoUtils.getInstance().setTransLogNo(
					PreferenceUtil.getInstance(this).getLong("TransLogNO", 0));
		}

		// Fixes arrive in onLocationChanged(AMapLocation), which fills baselongitude and
		// baselatitude.
		startbaseLocation();

	}

	/**
	 * Must run before doRequest, because it creates the lists and Params that
	 * doRequestWithOutThread fills. It also creates the progress dialog, but only when
	 * isNeedThread is already true at this point.
	 */
	public void initQtPatParams() {
		// The public attribute list is shared through PridaliaAppData and filled only once, while it
		// is empty. Later activities reuse it as it is.
		if (PridaliaAppData.getInstance(this).getPridaliaPublicAttributeList().size() == 0) {
			PridaliaAppData.getInstance(this).getPridaliaPublicAttributeList()
					.add(new Param("appUser", "your_app_user"));
			PridaliaAppData
					.getInstance(this)
					.getPridaliaPublicAttributeList()
					.add(new Param("version", "3.0.2"));
			PridaliaAppData.getInstance(this).getPridaliaPublicAttributeList()
					.add(new Param("osType", "android" + Build.VERSION.RELEASE));
			PridaliaAppData
					.getInstance(this)
					.getPridaliaPublicAttributeList()
					.add(new Param("mobileSerialNum", PhoneinfoUtils
							.getMobileSerialNum(getApplicationContext())));
			PridaliaAppData
					.getInstance(this)
					.getPridaliaPublicAttributeList()
					.add(new Param("userIP", PhoneinfoUtils.getPsdnIp()));
			PridaliaAppData.getInstance(this).getPridaliaPublicAttributeList()
					.add(new Param("clientType", "02"));
		}
		// New instances on each call, so calling this again drops any values a subclass set on the
		// previous Params.
		pridaliaAttributeList = new ArrayList<Param>();
		pridaliaParameterList = new ArrayList<Param>();
		pridaliaMobileNO = new Param("mobileNo");
		pridaliaTransDate = new Param("transDate");
		pridaliaTransTime = new Param("transTime");
		pridaliaTransLogNo = new Param("transLogNo");
		pridaliaToken = new Param("token");
		qtpayblongitude = new Param("longitude");
		qtpayblatitude = new Param("latitude");
		pridaliaCustomerId = new Param("customerId");
		pridaliaPhone = new Param("phone");
		// Only sign gets its value here. The rest are filled in doRequestWithOutThread, except
		// transLogNo for JFPalCardPay.Req, which the caller sets.
		pridaliaSign = new Param("sign", "YOUR_SIGN_KEY");

		if (isNeedThread) {
			progressDialog = new ProgressDialog(BaseActivity.this);
			progressDialog.setMessage(getResources().getString(
					R.string.loading));
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		isForground = true;
	}

	public void setTitleLeftImage() {
		iv_left = (ImageView) findViewById(R.id.iv_left);
		iv_left.setOnClickListener(titleOnclick);
	}

	public void setTitleName(String name) {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(name);
	}

	/**
	 * Stores the listener for doRequestWithOutThread. With no network, only a toast appears and no
	 * callback runs. With isNeedThread true, the dialog is shown on the calling thread and the
	 * listener callbacks run on the new thread. Otherwise the request blocks the caller.
	 */
	public void doRequest(onRequestSuccessListener netRequestlistener) {
		this.netRequestlistener = netRequestlistener;
		if (HttpsUtils.checkNet(getApplicationContext())) {
			if (isNeedThread) {
				// Created here when initQtPatParams ran while isNeedThread was false and the flag
				// was turned on later.
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(BaseActivity.this);
					progressDialog.setMessage(getResources().getString(
							R.string.loading));
				}

				progressDialog.show();
				new Thread() {
					@Override
					public void run() {
						super.run();
						doRequestWithOutThread();
					}
				}.start();

			} else {
				doRequestWithOutThread();
			}
		} else {
			LOG.showToast(
					getApplicationContext(),
					getResources().getString(
							R.string.check_net_is_available));
		}
	}

	/**
	 * Runs the request synchronously: fill the Params, build the XML, post it to
	 * PridaliaAppConfig.gethost(), take the first PridaLia element as pridaliaResult, then branch
	 * on respCode. Any exception sends REQUEST_Failure and calls onTradeFailed.
	 */
	public void doRequestWithOutThread() {

		try {
			// 注册和获取手机mac的请求使用固定token
			if (pridaliaApplication.getValue().equals("UserRegister.Req"))
				pridaliaToken.setValue("0001");
			else if (pridaliaApplication.getValue().equals("GetMobileMac.Req"))
				pridaliaToken.setValue("0002");
			else {
				// A logged-out user sends token 0000, and customerId 0000 below.
				if (!PridaliaAppData.getInstance(this).isLogin())
					pridaliaToken.setValue("0000");
				else
					pridaliaToken.setValue(PridaliaAppData.getInstance(this)
							.getToken());
			}

			pridaliaPhone.setValue(PridaliaAppData.getInstance(this).getPhone());
			// For UserInfoQuery.Req, mobileNo keeps whatever value the caller set.
			if (!pridaliaApplication.getValue().equals("UserInfoQuery.Req"))
				pridaliaMobileNO.setValue(PridaliaAppData.getInstance(this)
						.getMobileNo());
			if (!PridaliaAppData.getInstance(this).isLogin()) {
				pridaliaCustomerId.setValue("0000");
			} else {

				pridaliaCustomerId.setValue(PridaliaAppData.getInstance(this)
						.getCustomerId());
			}

			pridaliaTransDate.setValue(CryptoUtils.getInstance().getTransDate());
			pridaliaTransTime.setValue(CryptoUtils.getInstance().getTransTime());

			// Attribute order is the shared public attributes first, then token, customerId and
			// phone.
			pridaliaAttributeList.addAll(PridaliaAppData.getInstance(this)
					.getPridaliaPublicAttributeList());
			pridaliaAttributeList.add(pridaliaToken);
			pridaliaAttributeList.add(pridaliaCustomerId);
			pridaliaAttributeList.add(pridaliaPhone);

			// Coordinates fall back to "0" when no fix has arrived, for example when the 12-second
			// stop ran first.
			if (baselongitude == null || baselongitude.length() == 0)
				baselongitude = "0";
			if (baselatitude == null || baselatitude.length() == 0)
				baselatitude = "0";

			qtpayblongitude.setValue(baselongitude);
			qtpayblatitude.setValue(baselatitude);
			// For JFPalCardPay.Req the caller must set pridaliaTransLogNo itself. Otherwise the next
			// log number is taken from CryptoUtils.
			if (!pridaliaApplication.getValue().equals("JFPalCardPay.Req"))
				pridaliaTransLogNo.setValue(CryptoUtils.getInstance()
						.getTransLogNo());

			if (pridaliaParameterList == null)
				pridaliaParameterList = new ArrayList<Param>();
			pridaliaParameterList.add(pridaliaMobileNO);
			pridaliaParameterList.add(pridaliaTransDate);
			pridaliaParameterList.add(pridaliaTransTime);
			pridaliaParameterList.add(pridaliaTransLogNo);
			pridaliaParameterList.add(pridaliaSign);
			// Saves the highest log number used so far, so onCreate can restore it. A transLogNo
			// that is not a number throws NumberFormatException and lands in the generic failure
			// path.
			long curLog = PreferenceUtil.getInstance(this).getLong("TransLogNO",
					0);
			if (Long.parseLong(pridaliaTransLogNo.getValue()) > curLog)
				PreferenceUtil.getInstance(this).saveLong("TransLogNO",
						Long.parseLong(pridaliaTransLogNo.getValue()));

			String req = "";
			LOG.showLog(pridaliaApplication.getValue());

			// These four request names are built with the picture variant of the XML builder.
			if ("UserIdentityPicUpload2.Req".equals(pridaliaApplication.getValue())
					|| "UserIdentityPicUpload3.Req"
							.equals(pridaliaApplication.getValue())
					|| "SaveGood.Req".equals(pridaliaApplication.getValue())
					|| "UpdateGood.Req".equals(pridaliaApplication.getValue()))
				req = XmlParse.creatRequestWithPic(pridaliaAttributeList,
						pridaliaParameterList);
			else
				req = XmlParse.creatRequest(pridaliaAttributeList,
						pridaliaParameterList);
			// 报文含token和签名，只记录请求名称
			Log.d("请求参数：", pridaliaApplication.getValue());
			String res = HttpsUtils.getInstance().HttpsPost(
					PridaliaAppConfig.gethost(), "", req);
			Log.d("返回结果：", res.length() + "");

			pridaliaResult = (PridaLiaResult) XmlParse.getXmlList(res, PridaLiaResult.class, "PridaLia")
					.get(0);
			// A null result ends the request as a failure. REQUEST_SUCCESS only dismisses the
			// dialog, and the outcome is reported below.
			if (pridaliaResult != null)
				handler.sendEmptyMessage(REQUEST_SUCCESS);
			else {
				handler.sendEmptyMessage(REQUEST_Failure);
				if (netRequestlistener != null)
					netRequestlistener.onTradeFailed();
				return;
			}

			// respCode 0000 calls onTradeSuccess. 0001 or 0002 resets the session, shows a toast
			// and calls onLoginAnomaly. Any other code shows respDesc and calls onOtherState.
			if (pridaliaResult.getRespCode().equals("0000")) {
				LOG.showLog("onTradeSuccess()");
				netRequestlistener.onTradeSuccess();
			} else if ("0001".equals(pridaliaResult.getRespCode())
					|| "0002".equals(pridaliaResult.getRespCode())) {
				// Marks the user logged out, so later requests send token and customerId 0000. A
				// failed UserLogin.Req asks the user to try again, and any other request also
				// opens Login.
				PridaliaAppData.getInstance(this).setCustomerId("0000");
				PridaliaAppData.getInstance(this).setLogin(false);
				if (pridaliaApplication.getValue().equals("UserLogin.Req")) {
					Message toastmsg = new Message();
					toastbandle = new Bundle();
					toastbandle.putString("toastmsg", getResources().getString(
							R.string.please_redo));
					toastmsg.what = TOAST_MSG;
					toastmsg.setData(toastbandle);
					handler.sendMessage(toastmsg);
				} else {
					Message toastmsg = new Message();
					toastbandle = new Bundle();
					toastbandle.putString("toastmsg", getResources().getString(
							R.string.please_login_again));
					toastmsg.what = TOAST_MSG;
					toastmsg.setData(toastbandle);
					handler.sendMessage(toastmsg);
					Intent i = new Intent(this, Login.class);
					startActivity(i);
				}

				netRequestlistener.onLoginAnomaly();
				LOG.showLog("onLoginAnomaly()");
			} else {
				Message toastmsg = new Message();
				toastbandle = new Bundle();
				toastbandle.putString("toastmsg", pridaliaResult.getRespDesc());
				toastmsg.what = TOAST_MSG;
				toastmsg.setData(toastbandle);
				handler.sendMessage(toastmsg);
				netRequestlistener.onOtherState();
				LOG.showLog("onOtherState()");
			}
		} catch (SocketTimeoutException e) {
			// On a timeout, the handler dismisses the dialog, shows this text and calls
			// doAfterRequestFailure.
			Message msg = new Message();
			msg.what = REQUEST_Failure;
			Bundle b = new Bundle();
			b.putString("toastmsg", "网络超时");
			msg.setData(b);
			handler.sendMessage(msg);
			if (netRequestlistener != null)
				netRequestlistener.onTradeFailed();
			LOG.showLog("onTradeFailed()");
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			Message msg = new Message();
			msg.what = REQUEST_Failure;
			Bundle b = new Bundle();
			b.putString("toastmsg", "网络异常，请重试");
			msg.setData(b);
			handler.sendMessage(msg);
			if (netRequestlistener != null)
				netRequestlistener.onTradeFailed();
			LOG.showLog("onTradeFailed()");
			e.printStackTrace();
		} catch (Exception e) {
			handler.sendEmptyMessage(REQUEST_Failure);
			if (netRequestlistener != null)
				netRequestlistener.onTradeFailed();
			LOG.showLog("onTradeFailed()");
			e.printStackTrace();
		} finally {

			// Runs on every outcome, so the listener is dropped even after success. The next
			// doRequest must pass a listener again.
			netRequestlistener = null;
			pridaliaAttributeList.clear();
			pridaliaParameterList.clear();

		}

	}

	// 做为底层Activity，统一处理 任一位置 关闭整个APP的操作
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result code 8886 makes this screen return the same code and finish, so a BaseActivity
		// that started it for a result does the same.
		if (8886 == resultCode) {
			LogUtil.printInfo("parent_close_all");
			BaseActivity.this.setResult(8886);
			this.finish();
		}
	}

	/**
	 * 系统内存不足时回调
	 */
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		LogUtil.printInfo("HelloApplicationonLowMemory()");
	}

	/**
	 * doRequestWithOutThread picks the callback from the response code. onTradeFailed also covers
	 * a null result and any exception.
	 */
	public interface onRequestSuccessListener {
		public void onTradeSuccess();

		public void onLoginAnomaly();

		public void onTradeFailed();

		public void onOtherState();
	}

	/**
	 * Set by the first fix. The delayed stopLocation runnable checks it to learn whether a fix
	 * arrived.
	 */
	private AMapLocation baseMapLocation;
	private String baselatitude;// 纬度
	private String baselongitude;// 经度
	private LocationManagerProxy baseMapLocManager = null;

	/**
	 * 初始化定位
	 */

	public void startbaseLocation() {
		// A new manager is made on each call. The first fix, onPause or the 12-second runnable
		// releases it through stopLocation.
		baseMapLocManager = LocationManagerProxy.getInstance(this);
		// 每次请求的间隔时间 2000ms，12秒后未定位成功则停止
		baseMapLocManager.requestLocationUpdates(
				"lbs", 2000, 10, this);
		handler.postDelayed(stopLocation, 12000);
	}

	protected String baseprovinceid = "";
	protected String basecityid = "";
	private boolean isForground = true;

	/**
	 * 销毁定位
	 */
	private void stopLocation() {
		// The null check lets this run more than once, since the first fix, onPause and the
		// runnable may each call it.
		if (baseMapLocManager != null) {
			baseMapLocManager.removeUpdates(this);
			baseMapLocManager.destory();
		}
		baseMapLocManager = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopLocation();
		MobclickAgent.onPause(this);
		isForground = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
		isForground = false;

	}

	/**
	 * Stops updates only when no fix arrived, because a fix has already stopped them in
	 * onLocationChanged.
	 */
	Runnable stopLocation = new Runnable() {

		@Override
		public void run() {
			if (baseMapLocation == null) {
				stopLocation();
			}
		}
	};

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		if (aLocation != null) {
			try {
				baseMapLocation = aLocation;
				// Stored as decimal strings for the longitude and latitude Params of the next
				// request.
				baselongitude = aLocation.getLongitude() + "";
				baselatitude = aLocation.getLatitude() + "";
				baseprovinceid = aLocation.getAdCode();// 高德地图编号
				LOG.showLog("高德定位的经纬度(" + aLocation.getLongitude() + ","
						+ aLocation.getLatitude() + ")");
				stopLocation();// 获取一次定位后停止定位
			} catch (Exception e) {
				stopLocation();
				e.printStackTrace();
			}
		}
	}

}
