/*
 * Opens the home screen once and checks that every entry shows, that a repeating daily alarm is
 * scheduled, and that the favourites entry opens the favourites list.
 */
package com.soltevel.rbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

    @Test
    public void homeScreenShowsItsEntriesAndSchedulesTheDailyQuiz() {
        Options options = Robolectric.setupActivity(Options.class);

        int[] entries = {R.id.lQuiz0, R.id.lQuiz1, R.id.lQuiz2, R.id.lQuiz3, R.id.lQuiz4, R.id.lQuiz5,
                R.id.lFavs, R.id.lReports, R.id.lSyllabus, R.id.lMessage, R.id.lRate, R.id.lMoreApps,
                R.id.lBuy, R.id.ll_advertising};
        // Each listed entry, the advert area included, must be visible right after setup.
        for (int id : entries)
            assertEquals(View.VISIBLE, options.findViewById(id).getVisibility());

        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        // The repeat interval is one day: 24 × 60 × 60 × 1000 = 86,400,000 ms.
        assertEquals(24 * 60 * 60 * 1000, alarm.getIntervalMs());

        options.findViewById(R.id.lFavs).performClick();
        Intent next = shadowOf(options).getNextStartedActivity();
        assertEquals(FavoriteList.class.getName(), next.getComponent().getClassName());
        // The one-second slack lets a trigger set at setup time still count as not in the past.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() - 1000);
    }
}
