/*
 * Checks the daily reminder from both ends. The settings switch stores the "notifications"
 * preference and schedules a repeating wake-up alarm for 08:30 that fires
 * AlarmNotificationReceiver. A broadcast sent straight to that receiver posts exactly one
 * notification whose tap opens MainActivity.
 */
package com.valdevik.romanianvocabulary;

import static com.valdevik.romanianvocabulary.Host.click;
import static com.valdevik.romanianvocabulary.Host.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.valdevik.romanianvocabulary.settings.notifications.AlarmNotificationReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void reminderSwitchStoresTheSettingAndSchedulesTheDailyAlarm() {
        Host.start();
        click(R.id.button_settings);
        // Scene 3 is settings.
        assertEquals(3, MainActivity.sceneManager.getCurrentScene());
        SwitchCompat reminder = view(R.id.settingsNotificationSwitch);
        assertFalse(reminder.isChecked());
        // setChecked runs the switch's change listener, as a tap would.
        reminder.setChecked(true);
        assertTrue(MainActivity.sharedPreferences.getBoolean("notifications", false));

        AlarmManager alarms = (AlarmManager) MainActivity.context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The alarm repeats each day and wakes the device at a wall-clock time.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        // The trigger time is read in the default time zone, so 8:30 holds in local time.
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The alarm's PendingIntent wraps an intent aimed at the receiver.
        assertEquals(AlarmNotificationReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        reminder.setChecked(false);
        assertFalse(MainActivity.sharedPreferences.getBoolean("notifications", true));
    }

    @Test
    public void alarmBroadcastPostsAReminderThatOpensTheApp() {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, AlarmNotificationReceiver.class));
        // Robolectric delivers the broadcast on the main looper, so the receiver only runs once
        // the looper is idled.
        Host.idle(0);
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }
}
