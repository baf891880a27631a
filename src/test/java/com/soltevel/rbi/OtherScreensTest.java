/*
 * Covers the screens around the quizzes: reports built from stored result files, the syllabus
 * page, the more-apps catalogue, share and rate dialogs, the upgrade screen, study mode and the
 * XpressTest check page. Result files are written with the shared write helper before a screen is
 * set up, and spinner changes go through select so their callbacks have run before anything is
 * read.
 */
package com.soltevel.rbi;

import static com.soltevel.rbi.QuizFlowTest.click;
import static com.soltevel.rbi.QuizFlowTest.clickDialog;
import static com.soltevel.rbi.QuizFlowTest.text;
import static com.soltevel.rbi.QuizFlowTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.gms.common.GoogleApiAvailability;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Jobs 10 to 14, 18 and 19: reports, syllabus, more apps, share and rate, upgrade, study mode, XpressTest. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void notPremium() {
        // isPremium is static, so each test resets it to the free version.
        Options.isPremium = false;
    }

    /**
     * The spinner delivers its item-selected callback through the main looper, so idling it makes
     * the screen react before the test reads it.
     */
    static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportsTabulateEachAttemptedQuizPerSubject() {
        // From the values 4, 3 and 5 the report shows 3 in bold, then 4 and 5, and 3 of 5 gives
        // 60%, graded C.
        write(context, "Rbank20ans", "4\n3\n5\n12 Dec 2026");
        write(context, "Rbank19ans", "100\n70\n100\n12 Dec 2026");
        Reports reports = Robolectric.setupActivity(Reports.class);
        String html = AppUtils.readPrivateFile(context, "Reports.html");
        assertTrue(html.contains("<tr><td>RBI-BankExam-01</th>"));
        assertTrue(html.contains("<b>3</b></font></td><td align=\"center\">4</td><td BGCOLOR = \"#E8E8E8\" align=\"center\">5</td><td align=\"center\">60%</td><td align=\"center\">C</td>"));
        assertEquals("Quiz covered = 1 %", text(reports, R.id.tLearnt));
        // The web view is pointed at the Reports.html file just written.
        assertTrue(shadowOf((WebView) reports.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/Reports.html"));

        // Subject 3 has no result files here, so its report holds the placeholder; going back to
        // subject 0 recomputes the coverage line.
        select((Spinner) reports.findViewById(R.id.sSubject), 3);
        assertTrue(AppUtils.readPrivateFile(context, "Reports.html").contains("Please complete a test or quiz visit this page later."));
        select((Spinner) reports.findViewById(R.id.sSubject), 0);
        assertEquals("Quiz covered = 1 %", text(reports, R.id.tLearnt));
    }

    @Test
    public void reportGradesFollowThePercentage() {
        String[] quizzes = {"question2", "question1", "question3", "question4", "question5"};
        int[] correct = {18, 15, 13, 11, 10};
        // Each file holds 20 in its first and third lines and a correct count in its second,
        // giving 90, 75, 65, 55 and 50 percent; the expected grades are A+, A, B, C and NA in that
        // order.
        for (int i = 0; i < quizzes.length; i++)
            write(context, "R" + quizzes[i] + "ans", "20\n" + correct[i] + "\n20\n12 Dec 2026");
        Reports reports = Robolectric.setupActivity(Reports.class);
        select((Spinner) reports.findViewById(R.id.sSubject), 3);
        String html = AppUtils.readPrivateFile(context, "Reports.html");
        // question2 is listed as CompQuiz-01 and question1 as CompQuiz-02.
        String[] expected = {"CompQuiz-01</th>", "90%</td><td align=\"center\">A+", "CompQuiz-02</th>", "75%</td><td align=\"center\">A<",
                "65%</td><td align=\"center\">B<", "55%</td><td align=\"center\">C<", "50%</td><td align=\"center\">NA<"};
        for (String part : expected)
            assertTrue(part, html.contains(part));
    }

    @Test
    public void syllabusLoadsItsRawPage() {
        SyllabusActivity syllabus = Robolectric.setupActivity(SyllabusActivity.class);
        assertEquals("file:///android_res/raw/syllabus.html",
                shadowOf((WebView) syllabus.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(AppUtils.readRawResource(context, "syllabus").contains("Bank exam syllabus"));
    }

    @Test
    public void moreAppsFillsTheSlotsOfACategoryAndOpensTheStore() {
        MoreApps apps = Robolectric.setupActivity(MoreApps.class);
        // Idled so work posted during setup has run before the slots are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Indian History", text(apps, R.id.tApp1));
        // The first category fills four slots, hides the fifth and keeps the class spinner hidden.
        assertEquals(View.VISIBLE, apps.findViewById(R.id.lApp4).getVisibility());
        assertEquals(View.INVISIBLE, apps.findViewById(R.id.lApp5).getVisibility());
        assertEquals(View.INVISIBLE, apps.findViewById(R.id.sClass).getVisibility());

        select((Spinner) apps.findViewById(R.id.sCategory), 4);
        assertEquals("Chennai Attractions", text(apps, R.id.tApp1));
        // A tapped slot opens its app's store page by package id.
        click(apps, R.id.lApp2);
        Intent store = shadowOf(apps).getNextStartedActivity();
        assertEquals("market://details?id=com.soltevel.delhi", store.getDataString());
    }

    @Test
    public void moreAppsClassBranches() {
        MoreApps apps = Robolectric.setupActivity(MoreApps.class);
        // Category 1 adds a class spinner that changes how many slots are filled.
        select((Spinner) apps.findViewById(R.id.sCategory), 1);
        assertEquals(View.VISIBLE, apps.findViewById(R.id.sClass).getVisibility());
        int[] visibleSlots = {1, 4, 4, 4, 4, 4, 1, 1};
        int[] slots = {R.id.lApp1, R.id.lApp2, R.id.lApp3, R.id.lApp4, R.id.lApp5};
        // Positions run downward from 7 so every selection changes the spinner's position;
        // reselecting the current one would not call the listener, leaving position 0 unchecked.
        // Expected counts per class are 1, 4, 4, 4, 4, 4, 1, 1.
        for (int position = 7; position >= 0; position--) {
            select((Spinner) apps.findViewById(R.id.sClass), position);
            int visible = 0;
            for (int slot : slots)
                if (apps.findViewById(slot).getVisibility() == View.VISIBLE)
                    visible++;
            assertEquals("class " + (position + 1), visibleSlots[position], visible);
        }
        assertEquals("NSO - National Science Olympiad", text(apps, R.id.tApp3));
        // Moving to category 2 refills the slots, and the fourth one is hidden again.
        select((Spinner) apps.findViewById(R.id.sCategory), 2);
        assertEquals("UPSC IAS 2016", text(apps, R.id.tApp1));
        assertEquals(View.INVISIBLE, apps.findViewById(R.id.lApp4).getVisibility());
    }

    @Test
    public void shareAndRateDialogsSendTheChooserAndTheStore() {
        Options options = Robolectric.setupActivity(Options.class);
        click(options, R.id.lMessage);
        // The share dialog's positive button sends a chooser wrapping a share intent whose text
        // ends with this app's store link.
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        Intent chooser = shadowOf(options).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.soltevel.rbi"));

        click(options, R.id.lRate);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.soltevel.rbi", shadowOf(options).getNextStartedActivity().getDataString());
    }

    @Test
    public void upgradeStaysUnpaidAndRefusesWrongActivationCodes() {
        PayScreen pay = Robolectric.setupActivity(PayScreen.class);
        // Without an activation code, Upgrade leaves no premium file behind.
        click(pay, R.id.bUpgrade);
        assertFalse(new File(context.getFilesDir(), PayScreen.PREMIUM_FILE).exists());

        click(pay, R.id.bPro);
        EditText code = pay.findViewById(R.id.editCode);
        assertEquals(View.VISIBLE, code.getVisibility());
        // The code label shows a three-digit ID, 100 to 999, after a four-character prefix.
        String id = text(pay, R.id.textCode).substring(4);
        assertTrue(id.matches("[1-9][0-9][0-9]"));

        // Three refused codes: a short one, an empty one and an eight-digit one whose first digit
        // differs from the ID's; each gets the same toast, writes no file and leaves the screen
        // open.
        String[] wrongCodes = {"123", "", (id.charAt(0) == '9' ? "1" : "9") + "2345678"};
        for (String wrong : wrongCodes) {
            code.setText(wrong);
            click(pay, R.id.bUpgrade);
            assertEquals("Invalid activation code", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(new File(context.getFilesDir(), PayScreen.PREMIUM_FILE).exists());
        assertFalse(pay.isFinishing());

        click(pay, R.id.bHelp);
        // Help sends a chooser around a mail intent whose subject carries the same ID.
        Intent mail = shadowOf(pay).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("help@mail.example", mail.getData().getSchemeSpecificPart());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(" ID " + id));
    }

    @Test
    public void withoutPlayServicesTheBuyEntryIsHidden() {
        // A nonzero status makes the home screen hide the buy entry; the static field is reset in
        // finally so later tests see 0.
        GoogleApiAvailability.status = 1;
        try {
            Options options = Robolectric.setupActivity(Options.class);
            assertEquals(View.GONE, options.findViewById(R.id.lBuy).getVisibility());
        } finally {
            GoogleApiAvailability.status = 0;
        }
    }

    @Test
    public void studyModeOpensPagesOrSaysThereAreNone() {
        Intent intent = new Intent(context, ExamList.class).putExtra("Study", "English Set 1");
        ExamList list = Robolectric.buildActivity(ExamList.class, intent).setup().get();
        // A Study extra switches the list to the study background and study titles.
        assertEquals(R.drawable.bg_studylist, shadowOf(list.findViewById(R.id.main_examlist).getBackground()).getCreatedFromResId());
        assertEquals("Eng-Quiz-01", text(list, R.id.tExam1));
        click(list, R.id.lExam1);
        Intent pages = shadowOf(list).getNextStartedActivity();
        StudyPage study = Robolectric.buildActivity(StudyPage.class, pages).setup().get();
        assertEquals("Synonyms", text(study, R.id.heading));
        assertEquals("Page.1/2", text(study, R.id.pageCount));

        Intent noPages = new Intent(context, StudyPage.class).putExtra("ResourceID", "question2").putExtra("Title", "CompQuiz-01-Fre");
        // question2 has no study pages, so the page shows a toast and finishes during create; only
        // create is run.
        StudyPage none = Robolectric.buildActivity(StudyPage.class, noPages).create().get();
        assertEquals("Pages not found", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void xpressTestCountsQuestionsListsPathsAndUnusedFiles() {
        XpressTest check = Robolectric.setupActivity(XpressTest.class);
        shadowOf(Looper.getMainLooper()).idle();
        String counts = text(check, R.id.tMsg);
        assertTrue(counts.contains("RBI Model Set 1 / RBI-BankExam-01 = 5"));
        assertTrue(counts.contains("English Set 1 / Eng-Quiz-01 = 4"));
        // Per-quiz counts end with the total over all quizzes, 25 here.
        assertTrue(counts.endsWith("Total QCount = 25"));

        select((Spinner) check.findViewById(R.id.sType), 1);
        assertTrue(text(check, R.id.tMsg).contains("Computers Set 1 / CompQuiz-01-Fre : raw/question2"));

        select((Spinner) check.findViewById(R.id.sType), 2);
        String unused = text(check, R.id.tMsg);
        // Type 2 counts the raw files and lists those no quiz uses: bank1_195 is listed, bank20 is
        // in use, and help_page does not appear.
        assertTrue(unused.startsWith("Total Raw files present = 599"));
        assertTrue(unused.contains("\nbank1_195\n"));
        assertFalse(unused.contains("\nbank20\n"));
        assertFalse(unused.contains("help_page"));
    }
}
