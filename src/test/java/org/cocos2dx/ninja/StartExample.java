/*
 * Runs the same start and silent login as the tests, but prints the record instead of checking it,
 * so it passes whatever legend hands over.
 */
package org.cocos2dx.ninja;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start, not a test: Robolectric launches legend as Android would, and this plays the native
 * game's part. It grants the two permissions, asks legend to check them and to log in, and prints
 * what legend handed the game. Run it by name: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLegend.class)
public class StartExample {

	@Test
	public void run() {
		legend activity = LegendStartTest.startGranted();
		activity.loginGame(true);
		for (String call : ShadowLegend.calls)
			System.out.println("the game received " + call);
		// After login this is the uid and the token joined by a comma.
		System.out.println("the game reads getUserInfo() = " + activity.getUserInfo());
	}
}
