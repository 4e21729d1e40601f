/*
 * Checks the device-level helpers legend offers the game: the thread funcRun runs on, the library
 * digest, the web overlay, opening links, clipboard, screen lock, OBB and restart. Every test
 * starts legend through LegendStartTest.start, so ShadowLegend's record begins empty. Results are
 * read through Robolectric shadows rather than a device.
 */
package org.cocos2dx.ninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLegend.class)
public class LegendDeviceTest {

	@Test
	public void runInMainThreadWaitsForTheGameOnTheGlThread() {
		LegendStartTest.start();
		// The record is read straight after the call, so funcRun(7) must already have run, on a
		// thread other than the caller's, before runInMainThread returns.
		legend.runInMainThread(7);
		assertEquals(Arrays.asList("funcRun(7)"), ShadowLegend.calls);
		assertNotSame(Thread.currentThread(), ShadowLegend.runThread);
	}

	@Test
	public void privateFileMd5IsTheStartOfTheLibraryDigest() throws Exception {
		legend activity = LegendStartTest.start();
		// There is no libgame.so under the app's data folder yet, so the digest is "".
		assertEquals("", activity.getPrivateFileMd5());

		File lib = new File("/data/data/" + activity.getPackageName() + "/lib/libgame.so");
		// top climbs to the highest missing folder on the library's path. The cleanup below can
		// then delete the file and only the folders this test created.
		File top = lib;
		while (!top.getParentFile().exists())
			top = top.getParentFile();
		try {
			lib.getParentFile().mkdirs();
			Files.write(lib.toPath(), "abc".getBytes("UTF-8"));
			// MD5("abc") = 900150983cd24fb0d6963f7d28e17f72
			assertEquals("9001", activity.getPrivateFileMd5());
		} finally {
			// Walks upward from the file, deleting each entry, and stops at the parent of top,
			// which existed before the test.
			for (File f = lib; f != null && !f.equals(top.getParentFile()); f = f.getParentFile())
				f.delete();
		}
	}

	@Test
	public void webOverlayOpensMovesAndCloses() {
		legend activity = LegendStartTest.start();
		// The size is set before the overlay opens and must show up in the web view's layout
		// params.
		activity.setWebViewSize(300, 200);
		activity.openWebView("https://game-server.example/news");
		assertEquals(300, activity.m_webView.getLayoutParams().width);
		assertEquals(200, activity.m_webView.getLayoutParams().height);
		assertEquals("https://game-server.example/news", shadowOf(activity.m_webView).getLastLoadedUrl());
		assertTrue(activity.m_webLayout.getParent() != null);

		// x becomes the left padding unchanged, while y counts from the bottom: the top padding is
		// height - 30, for example 770 on a screen 800 pixels high.
		activity.setPos(10, 30);
		assertEquals(10, activity.m_webLayout.getPaddingLeft());
		assertEquals(activity.height - 30, activity.m_webLayout.getPaddingTop());

		// removeWebView detaches the web view from its parent.
		activity.removeWebView();
		assertNull(activity.m_webView.getParent());

		activity.openWebView("https://game-server.example/news");
		// The back key with the overlay open closes it as removeWebView does, and also drops
		// m_webLayout.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(activity.m_webView.getParent());
		assertNull(activity.m_webLayout);
	}

	@Test
	public void openUrlHandsOnOnlyUsableLinks() {
		legend activity = LegendStartTest.start();
		// Surrounding spaces are trimmed before the link is opened. A non-web scheme such as
		// mailto is still handed on as ACTION_VIEW.
		activity.openUrl(" https://game-server.example/a ");
		assertEquals("https://game-server.example/a", shadowOf(activity).getNextStartedActivity().getDataString());
		activity.openUrl("mailto:help@game-server.example");
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

		// A link with no host, a blank string and null each start nothing. getNextStartedActivity
		// hands out started intents one at a time, so the null below covers all three calls.
		activity.openUrl("http:///x");
		activity.openUrl(" ");
		activity.openUrl(null);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void deviceHelpersDoWhatTheGameAsks() {
		legend activity = LegendStartTest.start();
		activity.setClipboardTxt("код");
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("код", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		// clickBack sends a HOME intent to go to the home screen rather than finishing legend.
		activity.clickBack();
		assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

		// The argument works the other way round: false sets FLAG_KEEP_SCREEN_ON and true clears
		// it.
		activity.setLockScreen(false);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		activity.setLockScreen(true);
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		activity.startOBBCheck();
		assertFalse(activity.isNeedCheckOBB());

		// restartActivity finishes legend, starts it anew and kills its own process. ShadowProcess
		// records the kill instead of ending the test JVM.
		activity.restartActivity();
		assertTrue(activity.isFinishing());
		assertEquals(legend.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
