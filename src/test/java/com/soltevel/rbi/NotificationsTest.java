/*
 * Drives the notifications screen, the daily alarm and push messages through Robolectric. The
 * screen is opened with title, msg, text, code and web extras, and its action button picks a
 * target from the code: a quick quiz written to private storage and opened in Practice mode, the
 * upgrade or reports screen, a web link, or the store. The daily alarm and a push message each
 * post a notification whose saved intent leads back to this screen, and the last test checks which
 * raw file names count as quiz files.
 */
package com.soltevel.rbi;

import static com.soltevel.rbi.QuizFlowTest.click;
import static com.soltevel.rbi.QuizFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/** Jobs 15 to 17: the notifications screen, the quick quiz, the daily alarm and push messages. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * Both come from the Robolectric application, so notifications posted by the code under test
     * can be read back through the manager's shadow.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void notPremium() {
        // isPremium is a static flag that outlives a test, so each test starts from the free
        // version.
        Options.isPremium = false;
    }

    private Notifications open(String code, String web) {
        Intent intent = new Intent(context, Notifications.class).putExtra("msg", "A message")
                .putExtra("title", "A title").putExtra("text", "Some text").putExtra("code", code).putExtra("web", web);
        return Robolectric.buildActivity(Notifications.class, intent).setup().get();
    }

    /**
     * The shadow hands out each started activity once and gives null when none is left, so every
     * call consumes one intent.
     */
    private Intent next(Notifications screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void quickQuizIsDrawnFromThePapersAndOpensInPractice() {
        Notifications screen = open("QUIZ", "https://example.com/daily");
        assertEquals("A title", text(screen, R.id.tTitle));
        assertEquals("A message", text(screen, R.id.tMessage));
        assertEquals("Some text", text(screen, R.id.tText));
        assertEquals("https://example.com/daily", text(screen, R.id.tLink));
        assertEquals("Quick Quiz", text(screen, R.id.bDummy));

        // Without a connection the screen stays open to show why.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network is how the screen sees no connection; the saved value is put back
        // afterwards.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(screen, R.id.bDummy);
        assertFalse(screen.isFinishing());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(null, next(screen));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(screen, R.id.bDummy);
        // Online, the tap finishes the screen and starts the quiz with the drawn file, which holds
        // 20 parseable questions.
        assertTrue(screen.isFinishing());
        Intent quiz = next(screen);
        assertEquals("randomquestions.txt", quiz.getStringExtra("ResourceID"));
        assertEquals("Practice", quiz.getStringExtra("Mode"));
        assertEquals(20, QuestionParser.parseQuestions(AppUtils.readPrivateFile(context, "randomquestions.txt")));

        // The drawn quiz opens as an exam page numbering 20 questions and showing option E.
        ExamPage page = Robolectric.buildActivity(ExamPage.class, quiz).setup().get();
        assertEquals("Q.1/20", text(page, R.id.qCount));
        assertEquals(View.VISIBLE, page.findViewById(R.id.answerE).getVisibility());
    }

    @Test
    public void otherCodesOpenUpgradeReportsTheLinkOrTheStore() {
        Notifications screen = open("PAY", null);
        click(screen, R.id.bDummy);
        assertEquals(PayScreen.class.getName(), next(screen).getComponent().getClassName());

        screen = open("REPORT", null);
        click(screen, R.id.bDummy);
        assertEquals(Reports.class.getName(), next(screen).getComponent().getClassName());

        screen = open("WEB", "https://example.com/news");
        click(screen, R.id.tLink);
        // For WEB both the link text and the button open the address as the view intent's data.
        assertEquals("https://example.com/news", next(screen).getDataString());
        click(screen, R.id.bDummy);
        assertEquals("https://example.com/news", next(screen).getDataString());

        screen = open("APP", "com.soltevel.vastu");
        click(screen, R.id.bDummy);
        // For APP the web extra is a package name; the button opens its store page until that
        // package is installed, then only shows a toast.
        assertEquals("market://details?id=com.soltevel.vastu", next(screen).getDataString());
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.soltevel.vastu";
        shadowOf(context.getPackageManager()).installPackage(installed);
        click(screen, R.id.bDummy);
        assertEquals("App is already installed !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dailyAlarmPostsTheQuizNotificationThatLeadsToTheNotificationsScreen() throws Exception {
        // Setting up the home screen schedules the daily alarm; sending its pending intent and
        // idling the main looper delivers the broadcast that posts notification 1.
        Robolectric.setupActivity(Options.class);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Notification daily = shadowOf(notifications).getNotification(1);
        assertEquals("RBI Bank Exam Quiz - Daily Quiz !", shadowOf(daily).getContentTitle().toString());
        // The content intent carries the QUIZ code to the home screen, which forwards it to the
        // notifications screen with the daily message.
        Intent opened = shadowOf(daily.contentIntent).getSavedIntent();
        assertEquals("QUIZ", opened.getStringExtra("code"));

        Options options = Robolectric.buildActivity(Options.class, opened).setup().get();
        Intent forwarded = shadowOf(options).getNextStartedActivity();
        assertEquals(Notifications.class.getName(), forwarded.getComponent().getClassName());
        assertEquals("Try out 20 QA for the day", forwarded.getStringExtra("msg"));
    }

    @Test
    public void scheduledTimeIsTodayOrTomorrow() {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        TimeZone original = TimeZone.getDefault();
        try {
            for (int hour : new int[] {10, 22}) {
                // A time zone where it is now hour:xx, before or after the 08:00 PM schedule.
                int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
                // The double modulo keeps the offset in 0 to 23 even when hour is below utcHour,
                // and offsets above 14 turn negative since zone offsets run from -12 to +14. With
                // utcHour 15: for 10, -5 becomes 19 and then -5, giving GMT-05:00; for 22 the
                // offset is 7, giving GMT+07:00.
                int offset = ((hour - utcHour) % 24 + 24) % 24;
                TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 14 ? offset - 24 : offset)));
                Calendar day = Calendar.getInstance();
                // Once 20:00 has passed today, the alarm is expected on the next date.
                if (hour == 22)
                    day.add(Calendar.DATE, 1);

                Notifications.scheduleNotification(context, 1000);
                Calendar trigger = Calendar.getInstance();
                trigger.setTimeInMillis(shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs());
                // Whatever the zone, the trigger falls at 20:00 local time on the expected date.
                assertEquals(20, trigger.get(Calendar.HOUR_OF_DAY));
                assertEquals(0, trigger.get(Calendar.MINUTE));
                assertEquals(day.get(Calendar.DATE), trigger.get(Calendar.DATE));
            }
        } finally {
            // The default zone is JVM-wide, so it is restored even if an assertion fails.
            TimeZone.setDefault(original);
        }
    }

    @Test
    public void pushMessagePostsANotificationThatOpensTheNotificationsScreen() throws Exception {
        FBaseMessagingService service = Robolectric.buildService(FBaseMessagingService.class).create().get();
        Map<String, String> data = new HashMap<String, String>();
        data.put("code", "WEB");
        data.put("web", "https://example.com/offer");
        data.put("text", "Offer text");
        // The message carries a notification with a title and body plus a data map whose entries
        // become extras of the content intent.
        service.onMessageReceived(new RemoteMessage(new RemoteMessage.Notification("Offer", "New quizzes are here"), data));

        // Push notifications use id 0, so each later message in this test replaces the earlier
        // one; the body is passed on as the msg extra.
        Notification posted = shadowOf(notifications).getNotification(0);
        assertEquals("Offer", shadowOf(posted).getContentTitle().toString());
        assertEquals("New quizzes are here", shadowOf(posted).getContentText().toString());
        Intent opened = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(Notifications.class.getName(), opened.getComponent().getClassName());
        assertEquals("New quizzes are here", opened.getStringExtra("msg"));
        assertEquals("WEB", opened.getStringExtra("code"));
        assertEquals("https://example.com/offer", opened.getStringExtra("web"));
        assertEquals("Offer text", opened.getStringExtra("text"));

        // A second message before any tap opens its own content.
        data.put("code", "PAY");
        data.remove("web");
        service.onMessageReceived(new RemoteMessage(new RemoteMessage.Notification(null, "Untitled"), data));
        opened = shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent();
        // A missing title falls back to the app title, and a removed data key gives a null extra.
        assertEquals("RBI Bank Exam Quiz", opened.getStringExtra("title"));
        assertEquals("PAY", opened.getStringExtra("code"));
        assertEquals(null, opened.getStringExtra("web"));

        // A message with data alone still posts its notification.
        service.onMessageReceived(new RemoteMessage(null, data));
        posted = shadowOf(notifications).getNotification(0);
        assertEquals("RBI Bank Exam Quiz", shadowOf(posted).getContentTitle().toString());
        assertEquals("Offer text", shadowOf(posted.contentIntent).getSavedIntent().getStringExtra("text"));

        // Token refresh is only run to show it completes without throwing.
        Robolectric.buildService(FBaseInstanceID.class).create().get().onTokenRefresh();
    }

    @Test
    public void quizFilesLeaveOutBankPartsHelpSyllabusAndEbooks() throws Exception {
        // isQuizFile is private and static, so it is made accessible and invoked with a null
        // receiver.
        Method isQuizFile = RandomQuizGenerator.class.getDeclaredMethod("isQuizFile", String.class);
        isQuizFile.setAccessible(true);
        // Numbered bank, question, english_ and reasoning_ names are quiz files; bank with a
        // second number, banking, help, syllabus, ebook names and bank without a number are not.
        String[] quizzes = {"bank20", "question2", "english_02", "reasoning_54"};
        String[] others = {"bank1_195", "banking_02", "help_page", "syllabus3", "ebook_rrb7", "banktest"};
        for (String name : quizzes)
            assertTrue(name, (Boolean) isQuizFile.invoke(null, name));
        for (String name : others)
            assertFalse(name, (Boolean) isQuizFile.invoke(null, name));
    }
}
