/*
 * Checks how legend drives the sign-in SDK and reports back to the game: logging in and out,
 * switching user, the checkout page, sharing, and passing on lifecycle and tracking events. Every
 * test starts with both permissions granted so the SDK is set up. It then reads what the game
 * received from ShadowLegend.calls, and the session from SystemCache.
 */
package org.cocos2dx.ninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mimebex.sdk.activity.MimeBexSdkLoginActivity;
import com.mimebex.sdk.base.entity.UserInfo;
import com.mimebex.sdk.base.utils.SystemCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLegend.class)
public class LegendSdkTest {

	/**
	 * The newest line the game received; throws when nothing has been received.
	 */
	private static String last() {
		return ShadowLegend.calls.get(ShadowLegend.calls.size() - 1);
	}

	/**
	 * Pays for "gold pack", checks that legend started a plain view intent, and returns the link
	 * it opened.
	 */
	private static String checkoutUrl(legend activity) {
		activity.GoogleBillPay("gold pack", "sign", 0.99, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void loginHandsTheUserToTheGameAndShowsTheMenuOnce() {
		legend activity = LegendStartTest.startGranted();
		activity.loginGame(true);
		UserInfo user = SystemCache.currentUser;
		// A silent login hands the game, in this order: success, the guest uid, the token, hasBind
		// false and the platform token.
		assertEquals("funcLoginResult(true, " + user.uid + ", " + user.token + ", false, " + user.platform_token + ")", last());
		assertTrue(activity.hasOasLogin());
		assertFalse(activity.hasBind());
		// getUserInfo joins uid and token with a comma.
		assertEquals(user.uid + "," + user.token, activity.getUserInfo());
		Object menu = SystemCache.platformMenu;
		assertNotNull(menu);

		// A second silent login must not make a second menu. MimeBexPlatform keeps the guest uid
		// in preferences, so the uid stays the same.
		activity.loginGame(true);
		assertSame(menu, SystemCache.platformMenu);
		assertEquals(user.uid, SystemCache.currentUser.uid);

		// A non-silent login opens the login screen with uitype "3" instead of signing in
		// directly.
		activity.loginGame(false);
		Intent screen = shadowOf(activity).getNextStartedActivity();
		assertEquals(MimeBexSdkLoginActivity.class.getName(), screen.getComponent().getClassName());
		assertEquals("3", screen.getStringExtra("uitype"));
	}

	@Test
	public void logOutAndSwitchUserEndTheSession() {
		legend activity = LegendStartTest.startGranted();
		activity.loginGame(true);
		// The first and last arguments are the server id and the role id, which the checkout link
		// carries as world and player.
		activity.SetUserInfo("42", "Север", "Ниндзя", "7");
		UserInfo held = SystemCache.currentUser;

		activity.LoginOut();
		assertFalse(activity.hasOasLogin());
		assertEquals("", activity.getUserInfo());
		// Logout also empties the UserInfo object that was held before it, not just the cache's
		// reference to it.
		assertEquals("", held.serverID);
		// The stored session entry is emptied to "" rather than removed.
		assertEquals("", SystemCache.preferences.getString("currentuserinfos", null));

		activity.loginGame(true);
		// switchUser ends the session at once and opens the login screen. Robolectric does not run
		// that screen, so the user stays logged out here.
		activity.switchUser();
		assertFalse(activity.hasOasLogin());
		assertEquals(MimeBexSdkLoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void payOpensTheCheckoutPageWithValidIdsOnly() {
		legend activity = LegendStartTest.startGranted();
		activity.loginGame(true);
		activity.SetUserInfo("42", "Север", "Ниндзя", "7");
		// The space in the pack name is encoded as %20, and world and player are appended when the
		// server and role ids are plain numbers.
		assertEquals("https://game-server.example/profile?pack=gold%20pack&world=42&player=7", checkoutUrl(activity));

		activity.SetUserInfo("042", "Север", "Ниндзя", "12a");
		// With server id "042" and role id "12a", neither is appended and only the pack is sent.
		assertEquals("https://game-server.example/profile?pack=gold%20pack", checkoutUrl(activity));

		activity.SetUserInfo("42", "Север", "Ниндзя", "7");
		activity.LoginOut();
		// After logout, no ids are appended.
		assertEquals("https://game-server.example/profile?pack=gold%20pack", checkoutUrl(activity));

		// With activity checking on, Robolectric fails any start that no activity can handle, so
		// legend shows its no-browser toast instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.GoogleBillPay("gold pack", "sign", 0.99, 1);
		assertEquals("Не найден браузер для открытия магазина", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareResultReachesTheGame() {
		legend activity = LegendStartTest.startGranted();
		HashMap<String, String> value = new HashMap<String, String>();
		value.put("link", "https://game-server.example/");
		// MimeBexPlatform can not share and answers at once with error code 1. That reaches the
		// game as a failure with an empty id.
		activity.share(value);
		assertEquals("funcShareResult(false, )", last());

		// An error code of -1 counts as success, and the third argument becomes the post id the
		// game receives.
		SystemCache.platformInterface.fbRequestCallback(0, -1, "post-1");
		assertEquals("funcShareResult(true, post-1)", last());
	}

	@Test
	public void customerServiceEventsAndLifecycleReachTheSdk() {
		legend activity = LegendStartTest.startGranted();
		activity.openCustomerService();
		activity.AdjustTrackEvent("level_up");
		// The controller of the last started legend drives pause and resume. containsAll ignores
		// order and extra entries such as trackOnStart.
		LegendStartTest.controller.pause().resume();

		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MimeBexPlatform"))
			messages.add(item.msg);
		assertTrue(messages.toString(), messages.containsAll(Arrays.asList(
				"trackOnCreate", "openCustomerService", "trackEvent level_up", "trackOnPause", "trackOnResume")));
	}
}
