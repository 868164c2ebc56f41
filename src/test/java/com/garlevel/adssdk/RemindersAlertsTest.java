/*
 * Checks one reminder step. Calling onReceive directly with reminderdata "1st" must post a
 * notification titled with the app name and schedule the next alarm, which carries "2nd".
 */
package com.garlevel.adssdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.garlevel.honeybunny.run.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class RemindersAlertsTest {

	@Test
	public void onReceivePostsReminderAndSchedulesTheNextAlarm() {
		Application app = RuntimeEnvironment.getApplication();
		new RemindersAlerts().onReceive(app, new Intent(app, RemindersAlerts.class).putExtra("reminderdata", "1st"));

		// Reads the notification posted under id 0.
		Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
		assertEquals(app.getText(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE));
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		// The alarm's PendingIntent holds the intent for the next reminder, whose extra has moved
		// on to "2nd".
		assertEquals("2nd", shadowOf(alarm.operation).getSavedIntent().getStringExtra("reminderdata"));
	}
}
