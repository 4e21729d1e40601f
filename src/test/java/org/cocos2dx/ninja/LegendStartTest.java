/*
 * Starts legend under Robolectric for every legend test, and checks start-up itself. A new
 * libgame.so waiting in resources/newver is moved to resources/lib and loaded. The permission
 * check then either sets up the SDK and tells the game, or asks again and offers to quit. The
 * other test classes share start and startGranted, and controller always holds the last started
 * activity.
 */
package org.cocos2dx.ninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import com.mimebex.sdk.base.utils.SystemCache;
import com.quavalix.ninja.legacy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLegend.class)
public class LegendStartTest {

	/**
	 * Set by start, so other tests can drive the lifecycle of the activity they got.
	 */
	static ActivityController<legend> controller;

	static legend start() {
		// ShadowLegend's record is static and outlives a test, so it is cleared before every
		// start.
		ShadowLegend.reset();
		controller = Robolectric.buildActivity(legend.class).setup();
		return controller.get();
	}

	static legend startGranted() {
		// Granting both permissions first lets checkPermissions take the granted path at once.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		legend activity = start();
		activity.checkPermissions();
		return activity;
	}

	@Test
	public void startMovesTheNewLibraryIntoPlaceAndLoadsIt() throws Exception {
		File resources = new File(RuntimeEnvironment.getApplication().getFilesDir(), "resources");
		File newVersion = new File(resources, "newver/libgame.so");
		newVersion.getParentFile().mkdirs();
		// The file must be a real shared object that can be loaded, so one from the running JDK's
		// lib folder is copied in.
		Files.copy(Paths.get(System.getProperty("java.home"), "lib", "libprefs.so"), newVersion.toPath());

		legend activity = start();

		File lib = new File(resources, "lib/libgame.so");
		// The move leaves nothing in newver.
		assertFalse(newVersion.exists());
		assertTrue(lib.exists());
		// /proc/self/maps lists the files mapped into this JVM, so finding the library's real path
		// there shows it was loaded from its new place. This check works on Linux only.
		String maps = new String(Files.readAllBytes(Paths.get("/proc/self/maps")), "UTF-8");
		assertTrue(maps.contains(lib.getCanonicalPath()));
		// sharedInstance returns the activity just started.
		assertTrue(legend.sharedInstance() == activity);
	}

	@Test
	public void grantedPermissionsInitTheSdkAndTellTheGame() {
		startGranted();

		assertTrue(SystemCache.platformInterface != null);
		assertEquals(Arrays.asList("funcCheckPermissionsResult(true)"), ShadowLegend.calls);
	}

	@Test
	public void missingPermissionsAreRequestedAndDenialShowsTheQuitDialog() {
		// Cleared first, so the null at the end shows that the SDK was not set up once a
		// permission was denied.
		SystemCache.platformInterface = null;
		legend activity = start();
		activity.checkPermissions();
		assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
				Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

		// Request code 1 with the second permission denied makes legend show the rationale dialog,
		// whose positive button quits, and tell the game nothing.
		activity.onRequestPermissionsResult(1, activity.permissions,
				new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.rationale_ask_again), shadowOf(dialog).getMessage().toString());
		assertEquals(activity.getString(R.string.quit), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertNull(SystemCache.platformInterface);
		assertTrue(ShadowLegend.calls.isEmpty());
	}
}
