package com.zenlara.sdk;

import android.app.ActivityManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.zenlara.sdk.adInterface.NativeAdListener;
import com.zenlara.sdk.adInterface.SplashAdListener;
import com.zenlara.sdk.platform.AppConfig;
import com.zenlara.sdk.platform.receiver.PackageChangeReceiver;
import com.zenlara.sdk.platform.receiver.ScreenReceiver;
import com.zenlara.sdk.platform.service.MService;
import com.zenlara.sdk.platform.ui.MActivity;
import com.zenlara.sdk.platform.ui.PBanner;
import com.zenlara.sdk.platform.ui.PInterstitial;
import com.zenlara.sdk.platform.ui.PNative;
import com.zenlara.sdk.platform.ui.PRewardVideo;
import com.zenlara.sdk.platform.ui.PSplash;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import adserver.AdServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs as an app's activity reaches them, against the ad server stand-in on the manifest's port. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {

	/**
	 * Must equal the server address in the manifest meta-data, which the last test checks, and the
	 * port at 122.
	 */
	private static final String SERVER = "http://127.0.0.1:18563/";
	private static AdServer server;
	private final Recorder recorder = new Recorder();
	private Activity activity;
	private FrameLayout container;

	@BeforeClass
	public static void startServer() throws Exception {
		// Started once for the whole class. failuresReachTheListener stops it and starts it again.
		server = new AdServer(18563, Paths.get("stubs/adserver/blocks.csv"));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void createActivity() {
		// setup() takes the activity through to visible, so views put in container get attached to
		// a window.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		container = new FrameLayout(activity);
		activity.setContentView(container);
	}

	/**
	 * Polls up to 1000 times at 10 ms, about 10 s. Each round idles the main looper so posted
	 * callbacks run. A timeout fails at the final assert.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * The view that was passed to setContentView on that window.
	 */
	private static View content(View root) {
		return ((ViewGroup) root.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Records each callback as a word, and failures as "fail <code>". views holds the latest
	 * native list.
	 */
	private static class Recorder implements SplashAdListener, NativeAdListener {
		final List<String> events = new ArrayList<>();
		List<View> views;

		public void onLoadSuccess() { events.add("load"); }
		public void onLoadFail(int code, String msg) { events.add("fail " + code); }
		public void onAdShow() { events.add("show"); }
		public void onAdClick() { events.add("click"); }
		public void onAdClose() { events.add("close"); }
		public void onNativeLoad(List<View> views) { this.views = views; }
	}

	@Test
	public void bannerShowsOpensLandingPageRefreshesAndCloses() throws Exception {
		PBanner banner = new PBanner(activity, container, "app1", "banner1", recorder);
		banner.setShowCloseButton(true);
		// One-second refresh: idling 1 s at 175 loads and shows the next ad.
		banner.setRefreshRate(1);
		banner.loadAd();
		waitFor(() -> recorder.events.contains("load"));
		banner.showAd();
		((ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();
		Intent landing = shadowOf(activity).getNextStartedActivity();
		assertEquals(MActivity.class.getName(), landing.getComponent().getClassName());
		assertEquals(SERVER + "page.html?blockid=banner1&i=0", landing.getStringExtra("url"));
		waitFor(() -> server.requests.containsAll(asList("imp?blockid=banner1&i=0", "click?blockid=banner1&i=0")));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// 5 events: load, show and click from the first ad, then load and show from the refresh.
		waitFor(() -> recorder.events.size() == 5);
		((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
		assertEquals(0, container.getChildCount());
		assertEquals(asList("load", "show", "click", "load", "show", "close"), recorder.events);
	}

	@Test
	public void interstitialShowsFullScreenOrAsDialog() throws Exception {
		PInterstitial interstitial = new PInterstitial(activity, "app1", "interstitial1", recorder);
		interstitial.loadAd();
		waitFor(() -> recorder.events.contains("load"));
		interstitial.showAd();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue((dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		((ViewGroup) content(dialog.getWindow().getDecorView())).getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Shows the already loaded ad again with no second load, as the event list shows.
		interstitial.showAdAsDialog();
		assertEquals(0, ShadowDialog.getLatestDialog().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertEquals(asList("load", "show", "close", "show"), recorder.events);
	}

	@Test
	public void nativeDeliversOneViewPerAdAndReportsItsImpression() throws Exception {
		PNative nativeAd = new PNative(activity, "app1", "native1");
		nativeAd.setAdListener(recorder);
		// Two ads come back, with i=0 and i=1, one view each in that order.
		nativeAd.setAdNum(2);
		nativeAd.loadAd();
		waitFor(() -> recorder.views != null);
		// Reports the impression of the second view only (i=1), while the click goes to the first
		// (i=0).
		nativeAd.exposuredAd(recorder.views.get(1));
		recorder.views.get(0).performClick();
		waitFor(() -> server.requests.containsAll(asList("imp?blockid=native1&i=1", "click?blockid=native1&i=0")));
		assertEquals(2, recorder.views.size());
	}

	@Test
	public void rewardVideoPlaysAndClosesAtItsEnd() throws Exception {
		PRewardVideo rewardVideo = new PRewardVideo(activity, "app1", "reward1");
		rewardVideo.setAdListener(recorder);
		rewardVideo.loadAd();
		waitFor(() -> recorder.events.contains("load"));
		rewardVideo.showAd();
		VideoView video = (VideoView) content(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		assertEquals(SERVER + "ad.mp4", shadowOf(video).getVideoURIString());
		assertTrue(video.isPlaying());
		// The listener is passed no MediaPlayer; ending the video is what records "close".
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(asList("load", "show", "close"), recorder.events);
	}

	@Test
	public void splashShowsAtOnceAndEndsBySkipOrCountdown() throws Exception {
		View skip = new View(activity);
		// No loadAd call: the splash loads and shows from its constructor.
		new PSplash(activity, container, "app1", "splash1", skip, recorder);
		waitFor(() -> container.getChildCount() == 1);
		skip.performClick();
		assertEquals(0, container.getChildCount());
		Recorder countdown = new Recorder();
		// Reuses the same skip view; this splash must end by itself within the 5 s idled below.
		new PSplash(activity, container, "app1", "splash1", skip, countdown);
		waitFor(() -> countdown.events.contains("show"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(asList("load", "show", "close"), recorder.events);
		assertEquals(recorder.events, countdown.events);
	}

	@Test
	public void gdtSourceShowsItsAdsUntilOwnAdsAreShown() throws Exception {
		PBanner banner = new PBanner(activity, container, "app1", "gdt1", recorder);
		banner.setShowCloseButton(true);
		banner.loadAd();
		new PInterstitial(activity, "app1", "gdt1", recorder).loadAd();
		View skip = new View(activity);
		FrameLayout splashContainer = new FrameLayout(activity);
		new PSplash(activity, splashContainer, "app1", "gdt1", skip, recorder);
		// Six events: load and show from each of the banner, the interstitial and the splash.
		waitFor(() -> recorder.events.size() == 6);
		assertEquals(1, splashContainer.getChildCount());
		assertEquals(1, ((ViewGroup) container.getChildAt(0)).getChildCount());
		skip.performClick();

		Recorder own = new Recorder();
		PBanner ownBanner = new PBanner(activity, new FrameLayout(activity), "app1", "banner1", own);
		PInterstitial ownInterstitial = new PInterstitial(activity, "app1", "interstitial1", own);
		ownBanner.loadAd();
		ownInterstitial.loadAd();
		waitFor(() -> own.events.size() == 2);
		ownBanner.showAd();
		ownInterstitial.showAd();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, container.getChildCount());
		// Sorted, because the three sources answer in no fixed order.
		assertEquals(asList("close", "close", "load", "load", "load", "show", "show", "show"), sorted(recorder.events));
	}

	@Test
	public void ttSourceShowsBannerInterstitialNativeAndSplash() throws Exception {
		FrameLayout bannerContainer = new FrameLayout(activity);
		container.addView(bannerContainer);
		new PBanner(activity, bannerContainer, "app1", "tt1", recorder).loadAd();
		new PInterstitial(activity, "app1", "tt1", recorder).loadAd();
		PNative nativeAd = new PNative(activity, "app1", "tt1");
		nativeAd.setAdListener(recorder);
		nativeAd.setAdNum(2);
		nativeAd.loadAd();
		View skip = new View(activity);
		new PSplash(activity, container, "app1", "tt1", skip, recorder);
		// Seven events: four loads and three shows, with the native views delivered separately.
		waitFor(() -> recorder.events.size() == 7 && recorder.views != null);
		assertEquals(2, recorder.views.size());
		assertEquals(1, bannerContainer.getChildCount());
		// The TT interstitial is on screen after loadAd alone; showAd is never called.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		skip.performClick();
		assertEquals(asList("close", "load", "load", "load", "load", "show", "show", "show"), sorted(recorder.events));
	}

	@Test
	public void failuresReachTheListener() throws Exception {
		PInterstitial interstitial = new PInterstitial(activity, "app1", "nosuchblock", recorder);
		interstitial.loadAd();
		// The server answers 404 for a block missing from its table, which gives NO_AD.
		waitFor(() -> recorder.events.contains("fail 1003"));
		// With the server down the request itself fails, which gives NETWORK_ERROR.
		server.stop();
		try {
			interstitial.loadAd();
			waitFor(() -> recorder.events.contains("fail 1002"));
		} finally {
			// In finally, so that the later tests, which share the static server, still have one.
			startServer();
		}
		// A null container gives AD_CONSTRUCT_ERROR.
		new PBanner(activity, null, "app1", "gdt1", recorder).loadAd();
		new PBanner(activity, container, "app1", "gdt0", recorder).loadAd();
		PNative nativeAd = new PNative(activity, "app1", "tt0");
		nativeAd.setAdListener(recorder);
		nativeAd.loadAd();
		// 5004 is the GDT stub's own code, passed through unchanged; 1005 is TT_INIT_ERROR.
		waitFor(() -> recorder.events.containsAll(asList("fail 1001", "fail 5004", "fail 1005")));
	}

	@Test
	public void requestsPastTheLimitAreRefusedUntilReset() throws Exception {
		PInterstitial interstitial = new PInterstitial(activity, "app1", "gdt1", recorder);
		for (int i = 1; i <= 4; i++) {
			interstitial.loadAd();
			// The limit is three loads per object, so the fourth loadAd fails with 1004. loads is
			// copied into a final local for the lambda.
			int loads = Math.min(i, 3);
			waitFor(() -> Collections.frequency(recorder.events, "load") == loads);
		}
		waitFor(() -> recorder.events.contains("fail 1004"));
		// A new object starts its count over, so its load succeeds as the fourth.
		new PInterstitial(activity, "app1", "gdt1", recorder).loadAd();
		waitFor(() -> Collections.frequency(recorder.events, "load") == 4);
	}

	@Test
	public void tapOpensLandingPageThatPassesBackResumeAndDestroy() throws Exception {
		PNative nativeAd = new PNative(activity, "app1", "native1");
		nativeAd.setAdListener(recorder);
		nativeAd.loadAd();
		waitFor(() -> recorder.views != null);
		recorder.views.get(0).performClick();
		// Starts MActivity from the Intent that the click on the native view sent.
		ActivityController<MActivity> controller = Robolectric.buildActivity(MActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup();
		WebView web = (WebView) ((ViewGroup) content(controller.get().getWindow().getDecorView())).getChildAt(0);
		assertEquals(SERVER + "page.html?blockid=native1&i=0", shadowOf(web).getLastLoadedUrl());
		assertTrue(shadowOf(web).wasOnResumeCalled());
		// With a back history, the back key must go back in the WebView instead of finishing.
		shadowOf(web).setCanGoBack(true);
		controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		controller.destroy();
		assertTrue(shadowOf(web).wasDestroyCalled());
	}

	@Test
	public void serviceStartsOnceAndReportsBroadcastsUntilDestroyed() throws Exception {
		// Constructing any ad object starts MService.
		new PNative(activity, "app1", "native1");
		ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
		assertEquals(MService.class.getName(), application.getNextStartedService().getComponent().getClassName());
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(activity, MService.class);
		// Marks MService as running, so the second startService starts nothing.
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
		MService.startService(activity, "app1");
		assertNull(application.getNextStartedService());

		ServiceController<MService> service = Robolectric.buildService(MService.class).create().startCommand(0, 1);
		activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
		activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Each broadcast becomes a report request with the app id, the action and, for package
		// changes, the package name.
		waitFor(() -> server.requests.containsAll(asList("report?appid=app1&action=android.intent.action.PACKAGE_ADDED&pkg=com.example.game",
				"report?appid=app1&action=android.intent.action.SCREEN_OFF")));
		service.destroy();
		// After destroy, neither receiver may remain registered.
		for (ShadowApplication.Wrapper wrapper : application.getRegisteredReceivers()) {
			assertFalse(wrapper.broadcastReceiver instanceof PackageChangeReceiver || wrapper.broadcastReceiver instanceof ScreenReceiver);
		}
	}

	@Test
	public void metaDataGivesTheServerAddressAndNullForAMissingKey() {
		assertEquals(SERVER, MService.getMetaDataFromService(activity, MService.class, AppConfig.AD_SERVER_KEY));
		// A key absent from the meta-data gives null.
		assertNull(MService.getMetaDataFromService(activity, MService.class, "NO_SUCH_KEY"));
	}

	private static List<String> sorted(List<String> events) {
		// Sorts a copy so the recorder's order stays intact for later asserts.
		List<String> copy = new ArrayList<>(events);
		Collections.sort(copy);
		return copy;
	}
}
