package com.zenlara.sdk.platform.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.util.Log;

import com.zenlara.sdk.platform.AppConfig;
import com.zenlara.sdk.platform.receiver.PackageChangeReceiver;
import com.zenlara.sdk.platform.receiver.ScreenReceiver;
import com.zenlara.sdk.platform.utils.Logger;

import java.util.List;

/**
 * Background service that listens for package installs and screen state while it runs. It is
 * started only through startService and has no binding.
 */
public class MService extends Service {

	/**
	 * App id 参数名
	 */
	private static final String APPID_PARA = "appid";

	private static final String TAG = "MService";

	private PackageChangeReceiver adAppSetupReceiver = null;

	private ScreenReceiver adScreenReceiver = null;

	/**
	 * 根据指定Service类获取meta-data节点中指定名称的值
	 *
	 * @param context      平台配置Service类的上下文
	 * @param clazz        平台配置Service类
	 * @param metaNameKey  需要查找的metaData中的meta-name
	 * @return meta-data中对应的值
	 */
	public static String getMetaDataFromService(Context context, Class<? extends Service> clazz, String metaNameKey) {

		// Any failure, such as an unknown component, missing meta-data or a missing key, is logged
		// and turns into a null return.
		try {
			ComponentName cn = new ComponentName(context, clazz);
			PackageManager pm = context.getPackageManager();
			PackageItemInfo info = pm.getServiceInfo(cn, PackageManager.GET_META_DATA);

			// metaData is null when the service declares no meta-data, and get returns null for an
			// absent key; either case ends in the generic catch below.
			return info.metaData.get(metaNameKey).toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Logger.logException(TAG, e);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.logException(TAG, e);
		}
		return null;
	}

	/**
	 * 判断后台服务是否开启
	 */
	@SuppressWarnings("unchecked")
	private static boolean isServiceRunning(Context context) {
		boolean isRunning = false;
		String serviceName = MService.class.getName();
		if ("".equals(serviceName) || serviceName == null)
			return isRunning;
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 3000 running services are scanned, so a match beyond that limit is not
		// seen.
		List<ActivityManager.RunningServiceInfo> runningService = activityManager.getRunningServices(3000);
		for (int i = 0; i < runningService.size(); i++) {
			// The match is on class name only, so a service of this class in any process counts as
			// running.
			if (runningService.get(i).service.getClassName().equals(serviceName)) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterAppSetupReceiver();
		unregisterScreenReceiver();
	}

	/**
	 * 注册应用安装与屏幕状态广播
	 * 
	 * @param intent
	 * @param flags
	 * @param startId
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		registerReceiver();
		// START_STICKY asks the system to recreate the service after it is killed, which calls
		// onStartCommand and registers the receivers again.
		return START_STICKY;
	}

	/**
	 * Each call replaces the receivers that an earlier call registered.
	 */
	private void registerReceiver() {
		Logger.d(TAG, "MService -- registerReceiver");
		unregisterAppSetupReceiver();
		unregisterScreenReceiver();
		// 应用安装
		IntentFilter appFilter = new IntentFilter();
		appFilter.addAction("android.intent.action.PACKAGE_ADDED");
		appFilter.addAction("android.intent.action.PACKAGE_REPLACED");
		appFilter.addAction("android.intent.action.PACKAGE_REMOVED");
		// Package broadcasts carry a package: data URI, so without this scheme the filter would
		// match none of them.
		appFilter.addDataScheme("package");
		adAppSetupReceiver = new PackageChangeReceiver();
		registerReceiver(adAppSetupReceiver, appFilter);
		// 屏幕
		IntentFilter screenFilter = new IntentFilter();
		screenFilter.addAction("android.intent.action.SCREEN_OFF");
		screenFilter.addAction("android.intent.action.SCREEN_ON");
		screenFilter.addAction("android.intent.action.USER_PRESENT");
		adScreenReceiver = new ScreenReceiver();
		registerReceiver(adScreenReceiver, screenFilter);

	}

	/**
	 * 后台服务是否开启，开启则不做操作
	 * 
	 * @param context
	 */
	public static void startService(Context context, String appId) {
		// Any exception here is logged and not rethrown, so ad construction goes on even if the
		// service cannot start.
		try {
			if (!isServiceRunning(context)) {
				// This logs the appId stored in AppConfig, not the appId parameter, which is
				// unused here.
				Log.v(TAG, "MService -- startService----appId=" + AppConfig.getAppId());
				Intent i = new Intent(context, MService.class);
				// The intent also reaches components of packages in the stopped state.
				i.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
				context.startService(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.logException(TAG, e);
		}
	}

	private void unregisterAppSetupReceiver() {
		// The null check together with the reset below makes a repeated unregister a no-op instead
		// of an IllegalArgumentException.
		if (adAppSetupReceiver != null) {
			unregisterReceiver(adAppSetupReceiver);
			adAppSetupReceiver = null;
		}
	}

	private void unregisterScreenReceiver() {
		if (adScreenReceiver != null) {
			unregisterReceiver(adScreenReceiver);
			adScreenReceiver = null;
		}
	}

}
