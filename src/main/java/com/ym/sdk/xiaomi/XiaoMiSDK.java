/*
 * Connects the game's purchase requests to the Xiaomi game-center SDK. init stores the activity
 * and reads the charge-code prefix from metadata, and the first "Loading" event schedules a login.
 * pay builds a charge code from the prefix and a product index. If package com.tencent.mm is
 * installed, the purchase goes through HyWxWapPay; otherwise it goes through
 * MiCommplatform.miUniPay. Every result is reported through YMSDK.onResult with a Code constant,
 * and the isLogin flag set by the login callback decides whether pay proceeds.
 */
package com.ym.sdk.xiaomi;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.wxwap.HyWxWapPay;
import com.xiaomi.gamecenter.wxwap.PayResultCallback;
import com.xiaomi.gamecenter.wxwap.purchase.RepeatPurchase;
import com.xiaomi.gamecenter.wxwap.purchase.UnrepeatPurchase;
import com.ym.sdk.YMSDK;
import com.ym.sdk.plugins.PayParams;
import com.ym.sdk.utils.Code;
import com.ym.sdk.utils.IPay;

import java.util.UUID;

public class XiaoMiSDK implements IPay {
	/**
	 * Single shared instance, created on the first getInstance call; all state below lives on it.
	 */
	private static XiaoMiSDK instance;
	private static String TAG = "edlog_XiaoMiSDK";
	/**
	 * Set only by init; pay and the delayed login both act on this activity, so init must run
	 * first.
	 */
	private Activity mainactref;
	/**
	 * Only a login callback with code 0 sets this to true, and it is never reset here; pay checks
	 * it first.
	 */
	public boolean isLogin = false;
	public int xmcsh = 0;
	private String MiCode = "000";//计费点
	/**
	 * Charge-code prefix read from the "mimd" metadata entry in init; it stays "000" until then.
	 */
	private String MiCodeMode = "000";
	/**
	 * Recomputed on each pay through HyWxWapPay to choose UnrepeatPurchase over RepeatPurchase.
	 */
	private boolean isunrepeatable = false;
	
	private XiaoMiSDK() {
	}

	public static XiaoMiSDK getInstance() {
		if (instance == null) {
			instance = new XiaoMiSDK();
		}
		return instance;
	}

	public void init(Activity act) {
		mainactref = act;
		// 取得计费点前缀
		MiCodeMode = YMSDK.getInstance().getMetaData()
				.getString("mimd");

		Log.i("MiGameSDK", "MiCodeMode is " + MiCodeMode);
	}
	/**
	 * Limits the scheduled login to the first "Loading" event.
	 */
	boolean firstLoading = true;
	public void SendEvent(String type, String event, String value) {
		Log.e("SendEvent", "event= " + event);
		if (event.equals("Loading")) {
			if (firstLoading) {
				firstLoading = false;
				// The Handler is bound to the calling thread's looper, and the login runs 4000 ms
				// later on that thread.
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						login(mainactref);
					}
				}, 4000);
				
			}
		}		
	}

	public void pay(String index) {
		// Product-table index; after any remapping below, both the charge code and the
		// product-name lookup use it.
		String indextemp = index; //产品数组里的索引。
		
		// For the app named "海盗船大作战" certain indices are shifted, for example "7" becomes "9" and
		// "14" becomes "3"; other indices pass through unchanged.
		if (mainactref.getString(com.ym.sdk.R.string.app_name).equals("海盗船大作战")) {
			if (indextemp.equals("7")) {
				indextemp = "9";
			} else if (indextemp.equals("8")) {
				indextemp = "10";
			} else if (indextemp.equals("9")) {
				indextemp = "11";
			} else if (indextemp.equals("10")) {
				indextemp = "12";
			} else if (indextemp.equals("3")) {
				indextemp = "5";
			} else if (indextemp.equals("4")) {
				indextemp = "6";
			} else if (indextemp.equals("5")) {
				indextemp = "7";
			} else if (indextemp.equals("6")) {
				indextemp = "8";
			} else if (indextemp.equals("14")) {
				indextemp = "3";
			} else if (indextemp.equals("15")) {
				indextemp = "4";
			}
		}

		// Without a login, the purchase is reported as PAY_FAIL and a login starts, so the caller
		// must repeat the purchase afterwards.
		if (!isLogin) {
			YMSDK.getInstance().onResult(Code.PAY_FAIL, "准备登陆,请在登录后重新购买");
			login(mainactref);
		} else {
			
			// String concatenation, not arithmetic: prefix "ab" and index "9" give "ab9".
			MiCode = MiCodeMode + indextemp;

			Log.i("MiGameSDK", "MiCode is " + MiCode);

			// 检查微信钱包是否已安装
			if (isPkgInstalled(mainactref, "com.tencent.mm")) {
				// Products that go through UnrepeatPurchase; the trailing "END" entry ends the
				// loop below.
				String[] unrepeatablename = { "新手回馈","奥特兄弟", "双倍金币","新手礼包", "终极武器", "角色礼包",
						"无限子弹","畅玩礼包" ,"能量增幅", "END" };
				isunrepeatable = false;
				// Compares the product name for the remapped index with each entry and stops at
				// the first match or at "END".
				for (int i = 0; !unrepeatablename[i].equals("END"); i++) {
					if (PayParams.getInstance().getProductName(indextemp)
							.equals(unrepeatablename[i])) {
						isunrepeatable = true;//标记为一次性购买
						Log.e("MiGameSDK", "match");
						break;
					}
				}

				Log.e("MiGameSDK", "isunrepeatable is " + isunrepeatable);

				if (isunrepeatable) { // 不会重复购买的方式
					UnrepeatPurchase purchase = new UnrepeatPurchase();
					// The order id is the current time in milliseconds, written as a string.
					purchase.setCpOrderId("" + System.currentTimeMillis());
					purchase.setChargeCode(MiCode);
					// The callback reports only PAY_SUCCESS or PAY_FAIL; the SDK's error code and
					// message are not passed on.
					HyWxWapPay.getInstance().pay(mainactref,
							purchase, new PayResultCallback() {

								@Override
								public void onSuccess(String cpOrderId) {
									YMSDK.getInstance().onResult(Code.PAY_SUCCESS, "下发道具成功");
								}

								@Override
								public void onError(int code, String msg) {
									YMSDK.getInstance().onResult(Code.PAY_FAIL, "下发道具失败");
								}
							});
				} else {// 会重复购买的方式
					RepeatPurchase purchase = new RepeatPurchase();
					purchase.setCpOrderId("" + System.currentTimeMillis());
					purchase.setChargeCode(MiCode);
					HyWxWapPay.getInstance().pay(mainactref,
							purchase, new PayResultCallback() {

								@Override
								public void onSuccess(String cpOrderId) {
									YMSDK.getInstance().onResult(Code.PAY_SUCCESS, "下发道具成功");
								}

								@Override
								public void onError(int code, String msg) {
									YMSDK.getInstance().onResult(Code.PAY_FAIL, "下发道具失败");
								}
							});
				}

			} else {
				// Used when com.tencent.mm is absent: the purchase is one unit of the charge code,
				// with a random UUID as the order id.
				MiBuyInfo miBuyInfo = new MiBuyInfo();
				miBuyInfo.setProductCode(MiCode);
				// 购买物品的数量
				miBuyInfo.setCount(1);
				// 商户自己的订单ID
				miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
				MiCommplatform.getInstance().miUniPay(mainactref, miBuyInfo,
						new OnPayProcessListener() {

							@Override
							public void finishPayProcess(int code) {
								// 0 reports success; -18004 and -12 report a cancel; -18003
								// reports a failure; -102 reports an error and starts a login;
								// -18005 and -18006 report OTHER_ERR; any other code reports
								// nothing.
								switch (code) {
								case 0:
									Log.i("MiGameSDK", "mi 购买成功");
									YMSDK.getInstance().onResult(
											Code.PAY_SUCCESS, "下发道具成功");
									break;
								case -18004:
									Log.i("MiGameSDK", "mi 取消购买");
									YMSDK.getInstance().onResult(
											Code.PAY_CANCEL, "取消下发道具.");
									break;
								case -12:
									Log.i("MiGameSDK", "mi 取消购买");
									YMSDK.getInstance().onResult(
											Code.PAY_CANCEL, "取消下发道具");
									break;
								case -102:
									YMSDK.getInstance().onResult(Code.OTHER_ERR, "您还没有登陆，请先登陆");
									login(mainactref);
									break;
								case -18005:
									YMSDK.getInstance().onResult(Code.OTHER_ERR, "您已经购买过，无需购买");
									break;
								case -18006:
									YMSDK.getInstance().onResult(Code.OTHER_ERR, "正在执行，不要重复操作");
									break;
								case -18003:
									Log.i("MiGameSDK", "mi 购买失败");
									YMSDK.getInstance().onResult(
											Code.PAY_FAIL, "下发道具失败");
									break;
								default:
									break;
								}
							}
						});
			}

		}
	}

	/**
	 * Only callback code 0 changes state, setting isLogin and setting xmcsh to LOGIN_SUCCESS;
	 * other codes are only logged.
	 */
	private void login(Activity act) {
		Log.i("MiGameSDK", "小米登陆");

		OnLoginProcessListener initLoginProcessListener = new OnLoginProcessListener() {

			@Override
			public void finishLoginProcess(int code, MiAccountInfo account) {
				Log.i("MiGameSDK", "code=" + code + " account=" + account);
				switch (code) {
				case 0:
					isLogin = true;
					Log.i("MiGameSDK", "小米登陆成功");
					xmcsh = Code.LOGIN_SUCCESS;
					account.getUid();
					account.getSessionId();
					break;
				case -18006:
					Log.i("MiGameSDK", "小米登陆操作正在进行中");
					break;
				case -102:
					Log.i("MiGameSDK", "小米登陆失败");
					break;
				case -12:
					Log.i("MiGameSDK", "小米取消登陆");
					break;
				default:
					break;
				}

			}
		};

		MiCommplatform.getInstance().miLogin(act, initLoginProcessListener);

	}

	/**
	 * Returns false for a null or empty name, or when the package lookup throws
	 * NameNotFoundException or returns null, and true otherwise.
	 */
	private boolean isPkgInstalled(Context context, String packageName) {
		boolean found = true;

		if (packageName == null || "".equals(packageName))
			found = false;
		else {
			try {
				ApplicationInfo info = context.getPackageManager()
						.getApplicationInfo(packageName, 0);
				if (info == null)
					found = false;
			} catch (PackageManager.NameNotFoundException e) {
				found = false;
			}
		}
		return found;
	}

}
