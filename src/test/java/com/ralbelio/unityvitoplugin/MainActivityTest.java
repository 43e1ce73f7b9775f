/*
 * Robolectric tests that step MainActivity through its lifecycle with an ActivityController and
 * check what each step leaves behind. They cover the keep-screen-on window flag, the wake lock,
 * the one registered receiver and the battery level it reads from broadcasts. They also check the
 * Unity messages, which UnitySendMessage writes to the log under the tag Unity.
 */
package com.ralbelio.unityvitoplugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * JUnit makes a new instance for each test, so every test drives its own controller from the
	 * start.
	 */
	ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class);

	@Test
	public void createKeepsScreenOnAndHoldsWakeLock() {
		int flags = activity.create().get().getWindow().getAttributes().flags;
		assertNotEquals(0, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void batteryLevelFollowsBroadcasts() {
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		// The sticky broadcast is delivered as soon as the receiver registers, so create already
		// sees level 42.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(battery).putExtra("level", 42));
		activity.create();
		assertEquals(42, MainActivity.getBetteryLevel());
		// This intent has no level extra, and the level is expected to read 0.
		RuntimeEnvironment.getApplication().sendBroadcast(battery);
		// A non-sticky broadcast waits on the main looper, so it must be idled before the level is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, MainActivity.getBetteryLevel());
	}

	@Test
	public void resumeThenPauseMessageUnity() {
		// Setup runs through resume, which sends message 2, and pause then sends message 1, giving
		// the expected log in that order.
		activity.setup().pause();
		String log = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) log += item.msg + ";";
		assertEquals("MainMonoBehavior.message(2);MainMonoBehavior.message(1);", log);
	}

	@Test
	public void destroyUnregistersReceiverAndReleasesWakeLock() {
		MainActivity main = activity.create().get();
		assertEquals(1, shadowOf(main.getApplication()).getRegisteredReceivers().size());
		activity.destroy();
		assertEquals(0, shadowOf(main.getApplication()).getRegisteredReceivers().size());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
