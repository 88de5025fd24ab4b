/*
 * Hosts the H5 application platform page in a web view and connects it to native features of the
 * app. Login state decides whether the web view or the login panel is shown: a login event, the
 * account repository callback, the "targetUrl" argument or a visibility change with a stored
 * session loads an address through webviewLoadUrl. EventBus messages such as weights, device
 * status, camera lists, photo recognition results, back presses and push messages become
 * javascript: calls on the page, posted to the view's thread. Permission flows lead to the contact
 * list, a manual contact dialog or the plate camera, and activity results go back through
 * WebViewHelp. onInitialize creates WebViewHelp and registers with EventBus before anything can
 * load; onDestroy unregisters.
 */
package com.calrevo.hyj.project;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kernal.plateid.CoreSetup;
import com.kernal.plateid.activity.PlateidCameraActivity;
import com.mylhyl.superdialog.SuperDialog;
import com.tencent.mobileqq.webviewplugin.CustomWebView;
import com.calrevo.hyj.R;
import com.calrevo.hyj.activity.AddressListActivity;
import com.calrevo.hyj.activity.MainActivity;
import com.calrevo.hyj.base.HYJFragment;
import com.calrevo.hyj.bean.ConfigDataBean;
import com.calrevo.hyj.bean.JPushBean;
import com.calrevo.hyj.bean.MobileContact;
import com.calrevo.hyj.bleconnet.AppInfo;
import com.calrevo.hyj.bleconnet.bean.NotifyCameraInfo;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.event.WebViewGoBackEvent;
import com.calrevo.hyj.event.WeightEvent;
import com.calrevo.hyj.manager.DataCleanManager;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.project.bean.DeviceStatus;
import com.calrevo.hyj.project.module.account.bean.UserInfo;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.account.presenter.AccountLoginPresenter;
import com.calrevo.hyj.project.module.account.view.AccountPwdUpdateAct;
import com.calrevo.hyj.project.module.account.view.login.UserLoginAct;
import com.calrevo.hyj.project.module.excavator.dao.DiggerManager;
import com.calrevo.hyj.project.module.excavator.service.UpdateDiggerService;
import com.calrevo.hyj.project.module.order.dao.OrderManager;
import com.calrevo.hyj.project.module.order.service.UpdateOrderService;
import com.calrevo.hyj.project.module.setting.bean.LocWebInfo;
import com.calrevo.hyj.project.module.setting.bean.VersionInfo;
import com.calrevo.hyj.project.module.setting.bean.WebVersionPreference;
import com.calrevo.hyj.project.module.setting.manager.SettingManager;
import com.calrevo.hyj.project.utils.Contants;
import com.calrevo.hyj.project.utils.DialogUtils;
import com.calrevo.hyj.project.wagon.WagonWeightBean;
import com.calrevo.hyj.project.wt.newwt.camearout2.OutMyTcpCamera;
import com.calrevo.hyj.utils.ContactUtil;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.SharedPreferencesUtils;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;
import com.calrevo.hyj.utils.ToastUtils;
import com.zhangke.zlog.ZLog;

import quarono.base.QuaroNoInstances;
import quarono.bean.MyCameras;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import per.sue.gear2.utils.APPUtils;
import per.sue.gear2.utils.GearLog;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ApplicationPlatFormFragment extends HYJFragment implements EasyPermissions.PermissionCallbacks, AccountDataRepository.ApplyLogin
{
	/**
	 * Default address; onInitialize replaces it with the locally configured address, and then with
	 * the "targetUrl" argument when one is given.
	 */
	private String targetUrl = BaseUrl.HYJ_APPLY;
	CustomWebView webView;
	RelativeLayout mFrameLayout;
	LinearLayout mtoLoginBtn;
	Button btnTest;
	/**
	 * Tab position read from the arguments; logout resets it to 0.
	 */
	public  int index = 0;
	public  int open = 0;
	/**
	 * Load state: 0 means no page has been loaded for the current session, and 4 is set once a
	 * load has been started. The refresh message only reloads in state 4, and init, when it sees
	 * 1, only swaps the visible views.
	 */
	public  int isLogin = 0;
	WebViewHelp webViewHelp;//与H5的交互处理
	private List<MobileContact> mobileContacts;
	private boolean isRadio = false;
	/**
	 * Set by loadingCompleted; once true, the "MainActivity_refres" message no longer reloads the
	 * page.
	 */
	public  boolean isShowLoding = false;
	Dialog dialogFragment;
	/**
	 * Last push message received. It is kept until dialogEvent shows it and the user confirms or
	 * cancels.
	 */
	JPushBean jPushBean = null;
	/**
	 * Status bar color that ImmersionBar applies whenever the fragment becomes visible.
	 */
	public String barColor = "#ffffff";


	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		// If any denied permission was denied permanently, only the system settings screen can
		// grant it, so a dialog leading there is shown. Otherwise a toast appears while the
		// contact permission is still missing.
		if (EasyPermissions.somePermissionPermanentlyDenied(getActivity(), perms)) {
			new AppSettingsDialog.Builder(this)
					.setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置界面以修改应用权限")
					.setTitle("必需权限")
					.build()
					.show();
		}else if (!EasyPermissions.hasPermissions(getActivity(), locationPerms)){
			ToastUtil.show(getActivity(),"请授予权限以便更好的操作",1);
		}
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarding to EasyPermissions is what triggers onPermissionsGranted or
		// onPermissionsDenied, and it re-runs methods annotated with @AfterPermissionGranted, such
		// as platePermissionForLocation.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_h5_appliction;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		open = 0;
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// init runs on every visibility change, to visible or to hidden. So a stored session loads
		// the page the first time the tab changes state after the views are bound.
		init();
		if (isVisibleToUser) {
			if (getActivity() != null)
			{
				ImmersionBar.with(this)
						.statusBarColor(barColor)
						.fullScreen(true)
						.statusBarDarkFont(true)
						.keyboardEnable(false)
						.init();
			}
		}
	}

	public void init(){
		// Only the first call that finds stored user info and a bound web view loads the page.
		// Setting isLogin to 4 keeps later visibility changes from loading it again. With no
		// stored user info nothing changes, and a later call tries again.
		if (isLogin == 0){
			String userInO = (String) SharedPreferencesUtils.getInstance().get("HYJ_USER_INFO", "");
			if (!StringUtil.isEmpty(userInO)){
				if (webView != null) {
					webView.setVisibility(View.VISIBLE);
					mFrameLayout.setVisibility(View.GONE);
					webviewLoadUrl(targetUrl);
					isLogin = 4;
					detectionLoading();
				}
			}
		}else if (1 == isLogin){
			if (webView != null) {
				webView.setVisibility(View.VISIBLE);
				mFrameLayout.setVisibility(View.GONE);
			}
		}
	}


	@Override
	public void onInitialize(Bundle bundle) {
		// WebViewHelp has to exist before webviewLoadUrl runs, because that method calls
		// initWebView on it.
		webViewHelp = new WebViewHelp(webView, this);
		targetUrl = SettingManager.getInstance().getLocUrl(getActivity());
        // An address in the arguments takes precedence and is loaded at once, without the
        // stored-session check that init performs.
        if(getArguments()!=null&&!TextUtils.isEmpty(getArguments().getString("targetUrl")))
		{
			targetUrl= getArguments().getString("targetUrl");
			index = getArguments().getInt("index");
			if (webView!=null){
				webView.setVisibility(View.VISIBLE);
				mFrameLayout.setVisibility(View.GONE);
				webviewLoadUrl(targetUrl);
				detectionLoading();
			}
		}
		// EventBus throws if the same subscriber is registered twice, so the check keeps a
		// repeated initialization from failing.
		if (!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
		// Lets the account repository call applyLoginRefersh on this fragment.
		AccountDataRepository.instance().setApplyLogin(this);

		mtoLoginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(UserLoginAct.startUserLoginAct(getContext()));
			}
		});

		btnTest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OutMyTcpCamera.getInstance().getRaiseTheBar(0x661);
			}
		});

		if (webView != null) {
			// Returning false leaves long presses to the web view's default handling.
			webView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					return false;
				}
			});
		}

	}


	@Subscribe
	public void onEventMainThread(LoginEvent event)
	{
		// On logout the pending delayed load is cancelled first, so it cannot reload the page
		// after the session data is cleared. The login panel is then shown and the page is told to
		// clear its local data.
		if (event.isLoginOut()){//清掉webview缓存
			if(webView!=null)
				webView.removeCallbacks(loginWebLoadRunnable);
			AccountDataRepository.instance().clearAllData();
			if(webView!=null)
				webView.setVisibility(View.GONE);
			if(mFrameLayout!=null)
				mFrameLayout.setVisibility(View.VISIBLE);
			AccountDataManager.getInstance().clearUserInfo();
			if (getActivity() instanceof MainActivity)
			{
				((MainActivity) getActivity()).isShowBadge(false,2);
			}
			index = 0;
			if(webView!=null) {
				// Posted so that clearLocal() runs on the view's thread after the visibility
				// change.
				webView.post(new Runnable() {
					@Override
					public void run() {
						if (webView != null) {
							webView.loadUrl("javascript:clearLocal()");
						}
					}
				});
			}
		}else {
			if(webView!=null)
				webView.setVisibility(View.VISIBLE);
			if(mFrameLayout!=null)
				mFrameLayout.setVisibility(View.GONE);
			if(webView!=null)
			{
				// Removing the callback before posting it again means several login events that
				// arrive within LOGIN_WEB_LOAD_DELAY_MS collapse into a single load, 450 ms after
				// the last one.
				webView.removeCallbacks(loginWebLoadRunnable);
				webView.postDelayed(loginWebLoadRunnable,LOGIN_WEB_LOAD_DELAY_MS);
			}
			else
			{
				loginWebLoadRunnable.run();
			}
			isLogin = 4;
			UserInfo userInfo = AccountDataManager.getInstance().getUserInfo();
			// The server can mark the account for a password change; its message is shown in a
			// dialog that links to the change screen.
			if (userInfo != null && userInfo.need_change_password)
			{
				showDialogPSW(userInfo.msg);
			}
			AccountDataManager.getInstance().sendLogBean(getContext(),userInfo,null);
			AccountDataRepository.instance().getPrintDevice();//增加获取打印机
			detectionLoading();

			// An empty JPush registration id is only logged. The id is bound on the server only
			// when both the id and the user info exist.
			String rid = JPushInterface.getRegistrationID(getContext());
			if (StringUtil.isEmpty(rid)){
				GearLog.e(TAG, "JPush init failed");
			} else {
				GearLog.e(TAG, "JPush init success " + "rid = " + rid);
				if (userInfo != null) {
					AccountLoginPresenter presenter = new AccountLoginPresenter(null);
					presenter.bindingRegistrationIdPHP(String.valueOf(userInfo.getId()), rid, userInfo.getToken());
				}
			}
			//调用上传数据
			if (AccountDataManager.getInstance() != null && AccountDataManager.getInstance().getUserInfo() != null) {
				int userId = AccountDataManager.getInstance().getUserInfo().getId();
				int orderSize = OrderManager.getInstance().queryOrders().size();
				if (orderSize > 0) {
					Intent it = new Intent(getActivity(), UpdateOrderService.class);
					getActivity().startService(it);
				}

				int diggerSize = DiggerManager.getInstance().getDiggerData(userId).size();
				if (diggerSize > 0) {
					Intent it = new Intent(getActivity(), UpdateDiggerService.class);
					getActivity().startService(it);
				}
			}
		}
	}
	/**
	 * Delay the login branch waits before it loads the configured address.
	 */
	private static final long LOGIN_WEB_LOAD_DELAY_MS=450L;
	/**
	 * 登录后延迟加载本地配置的H5地址
	 */
	private final Runnable loginWebLoadRunnable=new Runnable()
	{
		@Override
		public void run()
		{
			// By the time this runs, the fragment may be detached or its views unbound, and then
			// the load is skipped.
			if(webView==null||!isAdded())
				return;
			// The address is read again so that a setting changed since onInitialize takes effect.
			targetUrl = SettingManager.getInstance().getLocUrl(getActivity());
			webviewLoadUrl(targetUrl);
		}
	};

	/**
	 * Offers a change-password action next to the login message; the negative button leaves the
	 * password as it is.
	 */
	private void showDialogPSW(String text)
	{
		new SuperDialog.Builder(getActivity())
				.setRadius(10)
				.setTitle("温馨提示")
				.setMessage(text)
				.setPositiveButton("修改密码", getActivity().getResources().getColor(R.color.blueDark), new SuperDialog.OnClickPositiveListener() {
					@Override
					public void onClick(View v) {
						startActivity(AccountPwdUpdateAct.startAccountPwdUpdateAct(getContext()));
					}
				}).setNegativeButton("下次修改", getActivity().getResources().getColor(R.color.gray), new SuperDialog.OnClickNegativeListener() {
			@Override
			public void onClick(View v)
			{
			}
		}).build();
	}


	@Subscribe
	public void onEventMainThread(final WagonWeightBean event) {
		if (webView != null) {
			webView.post(new Runnable() {
				@Override
				public void run() {
					if (event != null) {
						// The bean is serialized to JSON and passed to getWeight as a
						// single-quoted string argument.
						String weights = GsonUtil.GsonString(event);
						webView.loadUrl("javascript:getWeight('"+weights+"')");
					}
				}
			});
		}
	}

	@Subscribe
	public void onEventMainThread(ConfigDataBean config) {
		// Only config records with id 2 reinitialize the web view, using their apply_version
		// value.
		if (config.id == 2) {
			webViewHelp.initWebView(config.config.apply_version);
		}
	}

	/**
	 * 称重数据传给H5
	 *
	 * @param event
	 */
	@Subscribe
	public void onEventMainThread(final  WeightEvent event)
	{
		if (event.data==null)
			return;
		// Unlike the wagon weight, this JSON is inserted without quotes, so the page receives an
		// object literal rather than a string. Events without data are dropped above.
		final String weights = GsonUtil.GsonString(event);
		if (webView != null) {
			webView.post(new Runnable() {
				@Override
				public void run() {
					webView.loadUrl("javascript:get_scales_data(" + weights + ")");
				}
			});
		}
	}

	@Subscribe
	public void onEventMainThread(String string) {
		// Branches are tested in order and the first match wins, so exact message names are
		// checked before the "angle" and "imageStr" substring tests below.
		if ("MainActivity_refres".equals(string)) {
			webView.post(new Runnable() {
				@Override
				public void run() {
					// A refresh needs all of these: loading not yet marked complete, the tab
					// visible, the web view shown, a page loaded for the session, and user info
					// still stored.
					if (webView != null && !isShowLoding && getUserVisibleHint() && webView.getVisibility() == View.VISIBLE && isLogin == 4) {
					if (!StringUtil.isEmpty((String) SharedPreferencesUtils.getInstance().get("HYJ_USER_INFO",null)))
						webView.loadUrl(targetUrl);//刷新
					}
				}
			});
		} else if ("AboutActivity_network".equals(string)) {
			// 无需处理
        }else if("webViewClearCache".equals(string)){
			DataCleanManager.clearAllCache(getActivity());
			if (webViewHelp != null) {
				webViewHelp.clearWebview();
				// After the cache and the web view are cleared, the view is initialized again with
				// the current address.
				webViewHelp.initWebView(targetUrl);
			}
		}else if("state".equals(string) || "state1".equals(string)){
			if(webViewHelp!=null&&webView != null) {
				JSONObject result = new JSONObject();
				try {
					// "state1" reports state 0 and "state" reports state 1, each with
					// AppInfo.btName. WebViewHelp wraps this into the payload that notifications()
					// receives.
					if ("state1".equals(string)) {
						result.put("state", "0");
					} else {
						result.put("state", "1");
					}
					result.put("name", AppInfo.btName);
					final JSONObject jsonObject = webViewHelp.getResultCallback(result);
					if(webView!=null) {
						webView.post(new Runnable() {
							@Override
							public void run() {
								if (webView != null&&jsonObject!=null) {
									webView.loadUrl("javascript:notifications('" + jsonObject.toString() + "')");
								}
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else if ("cameraInfo".equals(string)){
			// Builds the camera list and sends it to the page through notify.
			sendCameraInfo();
		} else if ("OrderRefresh".equals(string)) {//webView刷新
			if (webView != null) {
				webView.post(new Runnable() {
					@Override
					public void run() {
						if (webView != null) {
							// Asks the page to reload its list of uploaded orders.
							webView.loadUrl("javascript:refreshUploadOrderList()");
						}
					}
				});
			}
		}else if (string.contains("angle")) {
			//角度数据
			if (webView != null) {
				webView.post(new Runnable() {
					@Override
					public void run() {
						if (webView != null) {
							// Drops the first five characters, the length of "angle". For
							// "angle12.6" this gives "12.6", which is parsed and rounded to 13
							// before being passed to appActivity.
							String angle = string.substring(5);
							float angleNumber = Float.parseFloat(angle);
							long anglex = Math.round(angleNumber);
							webView.loadUrl("javascript:appActivity(" + anglex + ")");
						}
					}
				});
			}
		}else if (string.contains("imageStr")) {
			//拍照识别结果
			if (webView != null) {
				webView.post(new Runnable() {
					@Override
					public void run() {
						if (webView != null) {
							// Drops the eight characters of "imageStr" and puts the rest in the
							// data field with status "0". The "imageError" branch sends status "1"
							// with a message and no data.
							String url = string.substring(8);
							try {
								JSONObject object = new JSONObject();
								object.put("status", "0");
								object.put("message", "");
								object.put("data", url);
								if (webView != null) {
									// picToText receives an object literal, not a quoted string.
									webView.loadUrl("javascript:picToText(" + object.toString() + ")");
								}
							} catch (Exception e) {
							}
						}
					}
				});
			}
		}else if ("imageError".equals(string)) {
			//拍照识别失败
			if (webView != null) {
				webView.post(new Runnable() {
					@Override
					public void run() {
						if (webView != null) {
							try {
								JSONObject object = new JSONObject();
								object.put("status", "1");
								object.put("message", "识别失败");
								if (webView != null) {
									webView.loadUrl("javascript:picToText(" + object.toString() + ")");
								}
							} catch (Exception e) {
							}
						}
					}
				});
			}
		}else if ("updateWeb".equals(string)){
			// Reads the configured address again and loads it through the normal path, including
			// the 15-second start check.
			targetUrl = SettingManager.getInstance().getLocUrl(getActivity());
			webviewLoadUrl(targetUrl);
		}
	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (webViewHelp != null) {
			// Every result is handed to WebViewHelp, including requests 1005, 1007 and 10011
			// started here.
			webViewHelp.onActivityResult(requestCode, resultCode, intent);
		}
	}

	/**
	 * Holds the contact-reading permission; onPermissionsDenied checks it to decide whether to
	 * show the toast.
	 */
	String[] locationPerms = {Manifest.permission.READ_CONTACTS};//权限获取
	/**
	 * Request code for the plate camera permissions. The annotation on platePermissionForLocation
	 * uses it, so that method runs again once they are granted.
	 */
	final int READ_PHONE_STATE = 10125;
	String[] platePermission = {Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.CAMERA};

	/**
	 * 判断相关权限，通讯录授权
	 */
	public void getPermission(int enterType, boolean isRadio) {
		// 0 starts the contact flow and stores isRadio for the list screen, 1 starts plate
		// recognition, and any other value does nothing.
		switch (enterType) {
			case 0://通讯录
				this.isRadio = isRadio;
				verifyPermissionForLocation();
				break;
			case 1://车辆识别
				platePermissionForLocation();
				break;
		}
	}

	public void verifyPermissionForLocation() {
		// The explanation dialog is shown only while the permission is missing, and it is
		// dismissed in both callbacks.
		if (!XXPermissions.isGranted(getContext(), Contants.PermissionsUtils.READ_CONTACTS)) {
			dialogFragment = DialogUtils.permissionPrompt(getActivity(),"通讯录权限使用说明", "用于打电话、获取账号等场景");
		}
		XXPermissions.with(getContext())
				.permission(Contants.PermissionsUtils.READ_CONTACTS)
				.request(new OnPermissionCallback() {
					@Override
					public void onGranted(List<String> permissions, boolean all) {
						if (dialogFragment != null) dialogFragment.dismiss();
						// all is true only when every requested permission was granted.
						if (all) {
							ContactUtil contactUtil = new ContactUtil(getActivity().getApplicationContext());
							mobileContacts = contactUtil.btnOtherReadContacts(getActivity().getApplicationContext());
							// With more than 400 contacts the list screen is skipped. A manual
							// entry dialog is shown instead, and it looks up names in the loaded
							// list as a number is typed.
							if (mobileContacts.size() > 400) {
								dialogShow();
							} else {
								Intent intent = new Intent(getActivity(), AddressListActivity.class);
								intent.putExtra("isRadio", isRadio);
								startActivityForResult(intent, 1005);
							}
						}
					}

					@Override
					public void onDenied(List<String> permissions, boolean never) {
						if (dialogFragment != null) dialogFragment.dismiss();
						// never means a permanent denial, which only the settings screen can undo,
						// so a dialog offers to open it. Otherwise a toast asks the user to grant
						// the permission.
						if (never) {
							new SuperDialog.Builder(getActivity())
									.setRadius(10)
									.setCancelable(false)
									.setTitle("权限提醒")
									.setMessage("没有该通讯录权限，开启后您將获得相关服务。打开应用设置界面以修改应用权限")
									.setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
										@Override
										public void onClick(View v) {
											XXPermissions.startPermissionActivity(getActivity(), permissions);
										}
									})
									.setNegativeButton("取消", null).build();
						} else {
							//开启通讯录权限
							ToastUtils.showToast("为了更好的服务您,请你开启通讯录权限。");
						}
					}
				});

	}

	@AfterPermissionGranted(READ_PHONE_STATE)
	public void platePermissionForLocation() {
		if (EasyPermissions.hasPermissions(getActivity(), platePermission)) {
			CoreSetup coreSetup = new CoreSetup();   //实例化对象
			Intent intent = new Intent(getActivity(), PlateidCameraActivity.class);
			// takePicMode is set before the object goes into the intent, so the camera screen
			// receives the change.
			coreSetup.takePicMode = false;      //是否打开拍照算法
			intent.putExtra("coreSetup", coreSetup);
			startActivityForResult(intent, 1007);
		} else {
			// If the user grants both permissions, EasyPermissions calls this method again through
			// the annotation and the camera opens.
			EasyPermissions.requestPermissions(
					this, "车牌识别服务未开启,开启后您將获得车牌识别相关服务。", READ_PHONE_STATE, platePermission);

		}
	}



	/**
	 * 打开通讯录
	 */
	private void startActionPick() {
		// Picks from phone-number entries; the choice comes back in onActivityResult with request
		// code 10011.
		Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		startActivityForResult(new Intent(Intent.ACTION_PICK, uri),
				10011); // 跳转到联系人页面
	}


	@Override
	public void onStart() {
		super.onStart();
		if (webView != null) {
			// Tells the page the app is in the foreground; onStop sends EnterBackground.
			webView.loadUrl("javascript:BecomeActive()");
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (webView != null) {
			webView.loadUrl("javascript:EnterBackground()");
		}
	}

	/**
	 * 登陆刷新
	 */

	@Override
	public void applyLoginRefersh() {
		isLogin = 0;
		// A page is loaded only while the tab is visible; otherwise isLogin stays 0 and init loads
		// it on a later visibility change.
		if (isLogin == 0 && getUserVisibleHint()) {
			webView.setVisibility(View.VISIBLE);
			mFrameLayout.setVisibility(View.GONE);
			webviewLoadUrl(targetUrl);
			isLogin = 4;
			detectionLoading();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (webViewHelp != null) {
			webViewHelp.onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (webViewHelp != null) {
			webViewHelp.onPause();
		}
	}

	@Override
	public void onDestroy() {
		// The delayed login load is removed before destruction, so it cannot run against a
		// destroyed fragment.
		if(webView!=null)
			webView.removeCallbacks(loginWebLoadRunnable);
		super.onDestroy();

		if (webViewHelp != null) {
			webViewHelp.onDestroy();
		}

		EventBus.getDefault().unregister(this);
	}

	public void webviewLoadUrl(final String targetUrl) {
		Log.d("qqq", "targetUrl:" + targetUrl);
		ZLog.d("ApplyUrl",targetUrl,true);
		// SettingManager converts the address before loading. The unconverted value is kept for
		// the fallback comparison below.
		String loadURL = loadURL(targetUrl);
		webViewHelp.initWebView(loadURL);
		// Fifteen seconds after loading, the page is asked whether it has started. The Handler
		// posts to the looper of the calling thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (webView!=null){
					webView.post(new Runnable() {
						@Override
						public void run() {
							webView.evaluateJavascript("javascript:webStarted()", new ValueCallback<String>() {
								@Override
								public void onReceiveValue(String value) {
									// evaluateJavascript delivers results JSON-encoded, so a
									// string result "1" arrives with its quotes.
									if ("\"1\"".equals(value)){
										Log.d("xxx","加载成功");
									}else{
										ZLog.d("ApplyUrl","加载失败:"+targetUrl,true);
										//非默认地址加载失败时，记录回退到本地页面的配置
										if(!targetUrl.equals(BaseUrl.HYJ_APPLY))
										{
											ZLog.d("ApplyUrl","重新加载:"+BaseUrl.HYJ_APPLY,true);
											// A fallback preference is saved under "webLoadUrl"
											// only when stored web info exists and has a
											// webVersion. It points to WEB_PATH_ONE plus
											// "/dist/index.html", with the current app version and
											// that web version as blackWebVersion. Failures of the
											// default address save nothing.
											String webInfo = SettingManager.getInstance().getWebTWOInfo();
											WebVersionPreference preference=new WebVersionPreference();
											preference.webLocal= Contants.LoadURL.WEB_PATH_ONE +"/dist/index.html";
											preference.titleAddress=Contants.LoadURL.WEB_PATH_ONE;
											if (!StringUtil.isEmpty(webInfo)){
												LocWebInfo info = GsonUtil.GsonToBean(webInfo, LocWebInfo.class);
												if (!StringUtil.isEmpty(info.webVersion)) {
													preference.appVersion = APPUtils.getAPPVersion(getActivity());
													preference.blackWebVersion = info.webVersion;
													SharedPreferencesUtils.getInstance().set("webLoadUrl", GsonUtil.GsonString(preference));
												}
											}
										}
									}
								}
							});
						}
					});
                }
			}
		},15000);
	}

	public String loadURL(String targetUrl) {
		return SettingManager.getInstance().toWebViewUrl(targetUrl);
	}

	/**
	 * 监听Web返回事件
	 *
	 * @param message
	 */
	@Subscribe
	public void onMessageEvent(WebViewGoBackEvent message) {
		// When the current page is one of the three directorScan addresses, the view steps back
		// two history entries; otherwise it steps back one. Nothing happens when there is no
		// history.
		if (webView != null && webView.canGoBack()) {
			if ("https://apply.platform.example/stmanager/directorScan".equals(webView.getUrl())) {
				webView.goBack();
				webView.goBack();
			} else if ("http://apply.platform.example/stmanager/directorScan".equals(webView.getUrl())) {
				webView.goBack();
				webView.goBack();
			} else if ("https://apitest.platform.example/stmanager/directorScan".equals(webView.getUrl())) {
				webView.goBack();
				webView.goBack();
			} else {
				webView.goBack();
			}
		}
	}

	@Subscribe
	public void onMessageEvent(JPushBean jPushBean) {
		// Only stored here; dialogEvent shows it later.
		this.jPushBean = jPushBean;
	}

	public void dialogEvent() {
		if (jPushBean != null)
		{
			new AlertDialog.Builder(getActivity()).setTitle("消息提醒").setMessage(jPushBean.alerttitle).setCancelable(false)
					.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								// Switches MainActivity to page 1 and checks the matching bottom
								// tab before the message goes to the page.
								if (getActivity() instanceof MainActivity) {//点击“确认”按钮，发送通知到browser.
									((MainActivity) getActivity()).mainViewpager.setCurrentItem(1);
									((MainActivity) getActivity()).mRgMenu_bottom.check(R.id.rb_tab_main_APPPlatForm);
								}
								if (jPushBean != null && !StringUtil.isEmpty(jPushBean.webContext) && webView!=null) {
									webView.post(new Runnable() {
										@Override
										public void run() {
											if (webView!=null&&jPushBean !=null) {
												// JSONObject.quote escapes the content and adds
												// quotes, so notify receives a valid JavaScript
												// string literal.
												String data = "notify(" + JSONObject.quote(jPushBean.webContext) + ")";
												webView.evaluateJavascript(data, null);
											}
											// Cleared inside the posted task, so each message is
											// delivered at most once. Cancel clears it as well.
											jPushBean=null;
										}
									});
								}
							} catch (Exception E) {
							}
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					jPushBean=null;
				}
			}).show();
		}
	}

	/**
	 *  发送所有相机信息到web
	 */
	public void sendCameraInfo(){
		List<MyCameras> cameras = QuaroNoInstances.getInstance().myCameras;
		NotifyCameraInfo notifyCameraInfo = new NotifyCameraInfo();
		notifyCameraInfo.type = "cameraConfig";
		notifyCameraInfo.status = "0";
		notifyCameraInfo.errmsg = "";
		if (notifyCameraInfo.data == null) {
			notifyCameraInfo.data = new ArrayList<>();
		}
		List<NotifyCameraInfo.CameraInfo> cameraInfoList = new ArrayList<>();
		// Each camera adds its uid, type and connection flag, all as strings, to the payload's
		// data list.
		for (MyCameras myCamera : cameras) {
			NotifyCameraInfo.CameraInfo cameraInfo = notifyCameraInfo.new CameraInfo();
			//设备UID
			cameraInfo.uid = myCamera.getUid();
			//设备类型
			cameraInfo.type = myCamera.type + "";
			//设备连接状态
			cameraInfo.connect = myCamera.connectcenter + "";
			notifyCameraInfo.data.add(cameraInfo);
		}
		Gson gson = new Gson();
		final String camera = gson.toJson(notifyCameraInfo);
		if (webView != null) {
			webView.post(new Runnable() {
				@Override
				public void run() {
					// The JSON is passed to notify as a single-quoted string.
					webView.loadUrl("javascript:notify('"+camera+"')");
				}
			});
		}
	}
	@Subscribe
	public  void onEventMainThread(final DeviceStatus event){
		if (webView != null) {
			webView.post(new Runnable() {
				@Override
				public void run() {
					if (event != null) {
						String status = GsonUtil.GsonString(event);
						// The status bean is sent to deviceStatus as single-quoted JSON.
						webView.loadUrl("javascript:deviceStatus('"+status+"')");
					}
				}
			});
		}
	}

	public void loadingCompleted(){
		isShowLoding = true;
	}


	/**
	 * Manual contact entry dialog, used when the address book is too large to list. The number
	 * field accepts digits only.
	 */
	private void dialogShow() {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_address, null);

		EditText mEtIphone = view.findViewById(R.id.tv_iphone);
		mEtIphone.setInputType(InputType.TYPE_CLASS_NUMBER);
		EditText mEtName = view.findViewById(R.id.tv_name);
		//地址簿
		Button skipBtn = view.findViewById(R.id.btn_skip_address);
		ImageView closeBtn = view.findViewById(R.id.btn_close);
		//确认按钮
		Button okBtn = view.findViewById(R.id.btn_ok);

		//监听输入值监听
		mEtIphone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// At 11 or 13 characters the text is compared exactly with the stored mobiles, and
				// a matching name fills the name field. Other lengths change nothing.
				if (s.length() == 11) {//输入11位手机号码
					if(mobileContacts != null) {
						String selectAddressName = selectAddressName(s.toString());
						if(selectAddressName != null)
						{
							mEtName.setText(selectAddressName);
						}
					}
				}

				if (s.length() == 13) {
					if(mobileContacts != null)
					{
						String selectAddressName = selectAddressName(s.toString());
						if(selectAddressName != null)
						{
							mEtName.setText(selectAddressName);
						}
					}
				}
			}
		});

		//Dialog创建
		final Dialog dialog = builder.create();
		dialog.show();
		// The inflated layout replaces the dialog's content after show(). Clearing
		// FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the text fields.
		dialog.getWindow().setContentView(view);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//关闭
				dialog.dismiss();
			}
		});
		//回调值
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Index 0 holds the name and index 1 the number. The result is sent and the dialog
				// closed only when both are filled and the number passes isPhoneLength; a bad
				// number gets a toast.
				String[] nameIphone = new String[2];
				if (!StringUtil.isEmpty(mEtIphone.getText().toString())) nameIphone[1] = mEtIphone.getText().toString();
				if (!StringUtil.isEmpty(mEtName.getText().toString())) nameIphone[0] = mEtName.getText().toString();
				if (!StringUtil.isEmpty(nameIphone[0]) && !StringUtil.isEmpty(nameIphone[1])) {
					//回调数据
					if (StringUtil.isPhoneLength(nameIphone[1])) {
						String addressResult = webViewHelp.achieveResult(nameIphone);
						webViewHelp.sendApplyMessage(addressResult);
						dialog.dismiss();
					} else {
						ToastUtil.customToastGravity(getActivity(), "请输入正确的手机号码！", 0, Gravity.CENTER, 0, 0);


					}

				}
			}
		});

		skipBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//关闭
				dialog.dismiss();
				// Closes the dialog and falls back to the system contact picker.
				startActionPick();
			}
		});
	}


	/**
	 * Returns the first contact whose mobile equals the given text exactly, or null.
	 * mobileContacts must already be loaded.
	 */
	public String selectAddressName(String strIphone) {
		for (MobileContact mobileContact : mobileContacts) {
			if (mobileContact.mobile.equals(strIphone)) {
				return mobileContact.name;
			}
		}
		return null;
	}



public boolean isLoadLocal(){
	boolean isLoadLocal = false;
	// When no "webVersionInfo" is stored, the result stays false.
	String versionInfo = (String) SharedPreferencesUtils.getInstance().get("webVersionInfo", "");
	if (!StringUtil.isEmpty(versionInfo)){
		VersionInfo base = GsonUtil.GsonToBean(versionInfo, VersionInfo.class);
		if (base != null && base.inside_version == base.inside_version){
			isLoadLocal = true;
		}
	}
	return  isLoadLocal;
}

public void detectionLoading(){
}


}
