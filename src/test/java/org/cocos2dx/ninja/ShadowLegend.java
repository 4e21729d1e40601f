/*
 * Replaces legend's static func methods in every test that names this class in @Config, turning
 * each call into one line in calls, such as "funcCheckPermissionsResult(true)". The fields are
 * static and outlive a test, so reset must run before each start.
 */
package org.cocos2dx.ninja;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Plays libgame.so's part: records what legend hands the native game, one line a call. */
@Implements(legend.class)
public class ShadowLegend extends ShadowActivity {

	/**
	 * Synchronized because funcRun is recorded on a thread other than the test's.
	 */
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Volatile so the test thread sees which thread last ran funcRun.
	 */
	public static volatile Thread runThread;

	@Implementation
	protected static void funcLoginResult(boolean isOK, String userid, String token, boolean hasBind, String platformToken) {
		calls.add("funcLoginResult(" + isOK + ", " + userid + ", " + token + ", " + hasBind + ", " + platformToken + ")");
	}

	@Implementation
	protected static void funcShareResult(boolean isOk, String id) {
		calls.add("funcShareResult(" + isOk + ", " + id + ")");
	}

	@Implementation
	protected static void funcCheckPermissionsResult(boolean isOk) {
		calls.add("funcCheckPermissionsResult(" + isOk + ")");
	}

	@Implementation
	protected static void funcRun(int addr) {
		runThread = Thread.currentThread();
		calls.add("funcRun(" + addr + ")");
	}

	public static void reset() {
		calls.clear();
		runThread = null;
	}
}
