/*
 * Robolectric tests that drive the More page through HomeIntentActivity and follow each entry into
 * the screen it starts. They check intents, texts, toasts and the requests sent. Calls to the
 * platform are answered by a local HttpServer that records them, and await pumps the main looper
 * until HttpHelper's posted answer arrives. MyApplication.onCreate reloads AppData for each test,
 * so the serverUrl and moduleConfig overrides do not carry over between tests.
 */
package com.zx.shaoguangnongzishebeipingtai2016073000004.library.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.zxing.CaptureActivity;
import com.sun.net.httpserver.HttpServer;
import com.zx.shaoguangnongzishebeipingtai2016073000004.R;
import com.zx.shaoguangnongzishebeipingtai2016073000004.application.AppData;
import com.zx.shaoguangnongzishebeipingtai2016073000004.base.common.HomeIntentActivity;
import com.zx.shaoguangnongzishebeipingtai2016073000004.base.common.ProgressWebViewActivity;
import com.zx.shaoguangnongzishebeipingtai2016073000004.entity.ModuleConfig;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The More page's entries as the launcher opens them; the platform is a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
	/**
	 * Written by the server's handler thread and read by the test thread, hence a thread-safe
	 * list.
	 */
	private final List<String> requests = new CopyOnWriteArrayList<>();
	private HttpServer server;

	/**
	 * Stops the server so its port and threads do not outlive the test. server stays null in tests
	 * that never call serve.
	 */
	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	/** Records "URI body" of each call, answers status and body, and points the app at it. */
	private void serve(int status, String body) throws Exception {
		// Port 0 lets the system choose a free port, which is read back for serverUrl.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// A GET is recorded as "URI " with an empty body, as in the appVersion and shake
			// assertions.
			requests.add(exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		AppData.getInstance().serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/**
	 * Polls up to 500 times, 10 ms apart (about five seconds), and idles the paused main looper
	 * each round so the Runnable that HttpHelper posted can run. It returns silently on timeout,
	 * and the assertions that follow then fail.
	 */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static HomeIntentActivity startMore() {
		return Robolectric.buildActivity(HomeIntentActivity.class).setup().get();
	}

	private static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Returns null when the click started nothing, which the search test uses to show that an
		// empty keyword is refused.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		// Checks that the intent targets the expected class before building that activity from it.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String loadedUrl(Intent intent) {
		WebView webView = open(ProgressWebViewActivity.class, intent).findViewById(R.id.web_view);
		// The page is never really loaded; the shadow only records the last URL passed to loadUrl.
		return shadowOf(webView).getLastLoadedUrl();
	}

	@Test
	public void startShowsTitleAndVersion() {
		HomeIntentActivity activity = startMore();
		assertEquals("更多", text(activity, R.id.title_text));
		assertEquals("当前版本：1.0.0", text(activity, R.id.more_version));
	}

	@Test
	public void gridFillsSlotsInModuleOrderSkipsAbsentClassesAndOpensHelpAsFragment() {
		// The array lists shop and help before contact_us, yet slot 2 shows contact and slot 3
		// shows help, so the grid does not follow the array's order. shop takes no slot, the FAQ
		// entry fills slot 4, and slot 5 stays hidden.
		AppData.getInstance().moduleConfig = new ModuleConfig(new String[] { "shop", "help", "contact_us" });
		HomeIntentActivity activity = startMore();
		assertEquals("联系我们", text(activity, R.id.textView_2));
		assertEquals("帮助", text(activity, R.id.textView_3));
		assertEquals("常见问题", text(activity, R.id.textView_4));
		assertEquals(View.GONE, activity.findViewById(R.id.textView_5).getVisibility());
		String contact = text(open(MoreContactUsActivity.class, click(activity, R.id.textView_2)), R.id.more_text);
		assertTrue(contact, contact.contains("电话：0751-0000000"));
		Intent help = click(activity, R.id.textView_3);
		// Help is a fragment, so the click reopens HomeIntentActivity with the fragment's class
		// name in the "className" extra.
		assertEquals(MoreHelpFragment.class.getName(), help.getStringExtra("className"));
		HomeIntentActivity helpPage = open(HomeIntentActivity.class, help);
		assertEquals("帮助", text(helpPage, R.id.title_text));
		assertEquals(helpPage.getString(R.string.help_text), text(helpPage, R.id.more_text));
	}

	@Test
	public void faqLoadsThePlatformPage() {
		// The address comes from the server_url resource, since this test starts no server.
		assertEquals("http://app.platform.example/mobile.do?act=sysConfigView&content=content&alias=FAQ&subsiteCode=2016073000004",
				loadedUrl(click(startMore(), R.id.textView_4)));
	}

	@Test
	public void shareSendsAppNameAndDownloadUrl() {
		// Intent.createChooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
		Intent send = click(startMore(), R.id.title_share).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("平台应用下载地址：http://app.platform.example/download/2016073000004.apk", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backShowsOnlyOverAnotherScreenAndGoesBack() {
		// The first launcher is alone, so back is hidden. The second starts while the first still
		// exists, so back shows, and pressing it finishes that second screen.
		assertEquals(View.GONE, startMore().findViewById(R.id.title_back).getVisibility());
		HomeIntentActivity second = startMore();
		assertEquals(View.VISIBLE, second.findViewById(R.id.title_back).getVisibility());
		second.findViewById(R.id.title_back).performClick();
		assertTrue(second.isFinishing());
	}

	/**
	 * Clicks the update entry in slot 1 and waits until either the update dialog or a toast
	 * appears.
	 */
	private HomeIntentActivity checkUpdate(int status, String answer) throws Exception {
		serve(status, answer);
		HomeIntentActivity activity = startMore();
		activity.findViewById(R.id.textView_1).performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null || ShadowToast.getTextOfLatestToast() != null);
		return activity;
	}

	@Test
	public void newerVersionShowsTheDialogWhoseUpdateOpensTheDownload() throws Exception {
		HomeIntentActivity activity = checkUpdate(200, "{\"versionName\":\"1.0.10\",\"description\":\"修复问题\",\"downloadUrl\":\"http://example.org/a.apk\"}");
		// One GET whose query carries act and subsiteCode; the trailing space stands for the empty
		// body.
		assertEquals(List.of("/mobile.do?act=appVersion&subsiteCode=2016073000004 "), requests);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本：1.0.10", shadowOf(dialog).getTitle().toString());
		assertEquals("修复问题", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets any work the dialog click posted run before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://example.org/a.apk", download.getDataString());
	}

	@Test
	public void sameVersionSaysUpToDateAndAFailedCheckSaysSo() throws Exception {
		// The expected toast shows that "1.0" does not count as newer than the installed version.
		checkUpdate(200, "{\"versionName\":\"1.0\"}");
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
		// A fresh server on a new port replaces the first, and the toast record is cleared so the
		// next assertion sees only the failure toast.
		stopServer();
		ShadowToast.reset();
		// Status 500 makes HttpHelper deliver null, which UpdateChecker reports as a failed check.
		checkUpdate(500, "");
		assertEquals("检查更新失败，请稍后再试", ShadowToast.getTextOfLatestToast());
	}

	private static String shownResult(HomeIntentActivity more, Intent started, Intent data) {
		// Feeds the result back to the More page, which must then start MoreMessageShowActivity
		// with it; the text that screen shows is returned.
		shadowOf(more).receiveResult(started, Activity.RESULT_OK, data);
		return text(open(MoreMessageShowActivity.class, shadowOf(more).getNextStartedActivity()), R.id.more_text);
	}

	@Test
	public void scannedCodeShowsInMessageScreen() {
		HomeIntentActivity more = startMore();
		more.findViewById(R.id.more_scan_relativelayout).performClick();
		IntentForResult scan = shadowOf(more).getNextStartedActivityForResult();
		assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
		// Scan is started for a result with request code 100; the shake test expects 0.
		assertEquals(100, scan.requestCode);
		assertEquals("6901234567892", shownResult(more, scan.intent, new Intent().putExtra("result", "6901234567892")));
	}

	@Test
	public void resultOtherThanOkOpensNothing() {
		HomeIntentActivity more = startMore();
		// A cancelled result with no data must start nothing.
		shadowOf(more).receiveResult(click(more, R.id.more_scan_relativelayout), Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(more).getNextStartedActivity());
	}

	@Test
	public void shakeAsksThePlatformAndShowsItsMessage() throws Exception {
		serve(200, "{\"message\":\"本周优惠\"}");
		HomeIntentActivity more = startMore();
		more.findViewById(R.id.more_shake_relativelayout).performClick();
		IntentForResult started = shadowOf(more).getNextStartedActivityForResult();
		assertEquals(0, started.requestCode);
		// Only created at first, because the fake accelerometer must be added to the shadow
		// SensorManager before onResume looks up the default sensor.
		ActivityController<MoreShakeActivity> controller = Robolectric.buildActivity(MoreShakeActivity.class, started.intent).create();
		MoreShakeActivity shake = controller.get();
		SensorManager sensorManager = (SensorManager) shake.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager).addSensor(sensor);
		controller.start().resume();
		// The magnitude sqrt(15²+12²+9.8²) is about 21.6, above twice standard gravity (about
		// 19.6), so exactly one request goes out.
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensor).setValues(new float[] { 15, 12, 9.8f }).setTimestamp(1).build());
		await(shake::isFinishing);
		assertEquals(List.of("/mobile.do?act=shake&subsiteCode=2016073000004 "), requests);
		assertEquals(Activity.RESULT_OK, shadowOf(shake).getResultCode());
		// The shake screen's result intent is handed to the More page as if the screen had
		// returned, which ends in the message screen.
		assertEquals("本周优惠", shownResult(more, started.intent, shadowOf(shake).getResultIntent()));
	}

	private MoreAgentActivity submitAgent(String name, String phone) {
		// With the module list from resources, slot 3 opens MoreAgentActivity, unlike the help
		// slot in the grid test's list.
		MoreAgentActivity agent = open(MoreAgentActivity.class, click(startMore(), R.id.textView_3));
		((TextView) agent.findViewById(R.id.agent_name)).setText(name);
		((TextView) agent.findViewById(R.id.agent_phone)).setText(phone);
		((TextView) agent.findViewById(R.id.agent_content)).setText("想代理");
		agent.findViewById(R.id.agent_submit).performClick();
		return agent;
	}

	@Test
	public void agentJoinPostsTheFormAndClosesOnSuccess() throws Exception {
		serve(200, "{\"success\":true,\"message\":\"提交成功\"}");
		MoreAgentActivity agent = submitAgent("张三", "13800000000");
		await(agent::isFinishing);
		// subsiteCode rides in the form body, not the query, and the Chinese name and content
		// arrive as UTF-8 percent escapes.
		assertEquals(List.of("/mobile.do?act=agentJoin subsiteCode=2016073000004&name=%E5%BC%A0%E4%B8%89&phone=13800000000&content=%E6%83%B3%E4%BB%A3%E7%90%86"), requests);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void agentJoinWithoutPhoneSendsNothing() {
		// No server is started, because the empty phone must be refused before any request is
		// made.
		submitAgent("张三", "");
		assertEquals("请填写姓名和电话", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchOpensTheEncodedKeywordAndRefusesAnEmptyOne() {
		MoreSearchActivity search = open(MoreSearchActivity.class, click(startMore(), R.id.more_search_relativelayout));
		// An empty keyword starts no activity, so click returns null.
		assertNull(click(search, R.id.search_button));
		assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
		((TextView) search.findViewById(R.id.search_keyword)).setText("农机 配件");
		assertEquals("http://app.platform.example/mobile.do?act=search&subsiteCode=2016073000004&keyword=%E5%86%9C%E6%9C%BA%20%E9%85%8D%E4%BB%B6",
				loadedUrl(click(search, R.id.search_button)));
	}

	private static MoreNearbyActivity openNearby(Location location) {
		// Granting the permission first makes onCreate open the page at once instead of requesting
		// the permission.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// MoreNearbyActivity reads only the network provider's last fix, so that is the one set
		// here; null simulates having none.
		shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
		return open(MoreNearbyActivity.class, click(startMore(), R.id.more_nearby_relativelayout));
	}

	@Test
	public void nearbyOpensThePageAtTheLastKnownLocation() {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(24.8);
		location.setLongitude(113.6);
		MoreNearbyActivity nearby = openNearby(location);
		// The doubles print as 24.8 and 113.6 in the appended lat and lng.
		assertEquals("http://app.platform.example/mobile.do?act=nearby&subsiteCode=2016073000004&lat=24.8&lng=113.6",
				loadedUrl(shadowOf(nearby).getNextStartedActivity()));
	}

	@Test
	public void nearbyWithoutLocationSaysSo() {
		// A null fix ends in the toast and starts no page.
		assertNull(shadowOf(openNearby(null)).getNextStartedActivity());
		assertEquals("无法获取当前位置", ShadowToast.getTextOfLatestToast());
	}
}
