/*
 * Drives the app's screens under Robolectric as a user would, starting each activity from the
 * intent the previous screen fired and asserting on view text, visibility, drawables and the
 * private files the app writes. The helpers click views or dialog buttons and then idle the main
 * looper, so posted work has run before any assertion. Tests that need an earlier attempt seed its
 * files with write, in the same layout the real-quiz test sees the app produce. ExamPage and
 * Options share a paused quiz only through the RESUMEEXAM file.
 */
package com.soltevel.rbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import org.achartengine.GraphicalView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Jobs 2 to 7: sets, quiz list, practice, real quiz and results, review, resume. */
@RunWith(RobolectricTestRunner.class)
public class QuizFlowTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * isPremium is static, so a value left by another test would carry over; clearing it makes
     * every test run as a non-premium user.
     */
    @Before
    public void notPremium() {
        Options.isPremium = false;
    }

    /**
     * AnswerID is always the resource name plus ans, which is the file the tests read back, e.g.
     * bank20 gives bank20ans.
     */
    static Intent quiz(String resource, String title, String mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamPage.class);
        intent.putExtra("ResourceID", resource);
        intent.putExtra("AnswerID", resource + "ans");
        intent.putExtra("Title", title);
        intent.putExtra("Mode", mode);
        return intent;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper runs whatever the click posted, such as a dialog or a started
     * activity, so the caller can assert at once.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Acts on the most recently shown alert dialog, so call it right after the step that opened
     * the intended dialog.
     */
    static void clickDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void write(Context context, String file, String text) {
        AppUtils.savePrivateFile(context, file, text);
    }

    @Test
    public void subjectTileOpensItsSetsAndASetOpensItsQuizList() {
        Options options = Robolectric.setupActivity(Options.class);
        click(options, R.id.lQuiz3);
        Intent sets = shadowOf(options).getNextStartedActivity();

        SetList setList = Robolectric.buildActivity(SetList.class, sets).setup().get();
        assertEquals("Computers Set 1\n200 QA", text(setList, R.id.tSet1));
        assertEquals(R.drawable.logo_comp1, shadowOf(setList.findViewById(R.id.bSet1).getBackground()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, setList.findViewById(R.id.lSet6).getVisibility());

        click(setList, R.id.lSet1);
        Intent list = shadowOf(setList).getNextStartedActivity();
        assertEquals(ExamList.class.getName(), list.getComponent().getClassName());
        assertEquals("Computers Set 1", list.getStringExtra("Subject"));
    }

    @Test
    public void quizListShowsRowsMarksAndDeletesAnAttempt() {
        // Seeds a past attempt on the first quiz. The expected 66% is 2 of 3 cut down to a whole
        // percent, so the second line is the correct count and the third the total.
        write(context, "Rquestion2ans", "3\n2\n3\n12 Dec 2026");
        write(context, "question2ans", "a\nb\nc\n");
        Intent intent = new Intent(context, ExamList.class).putExtra("Subject", "Computers Set 1");
        ExamList list = Robolectric.buildActivity(ExamList.class, intent).setup().get();

        assertEquals("CompQuiz-01 (20)", text(list, R.id.tExam1));
        assertEquals("CompQuiz-03 (20)", text(list, R.id.tExam3));
        assertEquals("66%", text(list, R.id.tMarks1));
        assertEquals(View.VISIBLE, list.findViewById(R.id.bReview1).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.bTrash2).getVisibility());
        assertEquals(R.drawable.right, shadowOf(list.findViewById(R.id.bTick1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bluedot, shadowOf(list.findViewById(R.id.bTick2).getBackground()).getCreatedFromResId());

        // Both files of the attempt go once the confirm dialog's positive button is pressed, and
        // the row drops back to its unattempted look.
        click(list, R.id.bTrash1);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertFalse(new File(context.getFilesDir(), "Rquestion2ans").exists());
        assertFalse(new File(context.getFilesDir(), "question2ans").exists());
        assertEquals(View.GONE, list.findViewById(R.id.tMarks1).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.bTrash1).getVisibility());
    }

    @Test
    public void practiceMarksEachChoiceAtOnceWithExplanationAndScore() {
        ExamPage page = Robolectric.buildActivity(ExamPage.class, quiz("question2", "CompQuiz-01-Fre", "Practice")).setup().get();
        assertEquals("Q.1/4", text(page, R.id.qCount));

        // Option A is right on question 1, so the explanation appears, the chronometer view shows
        // the running score and the other options lock.
        click(page, R.id.answerA);
        assertEquals(View.VISIBLE, page.findViewById(R.id.explanation).getVisibility());
        assertEquals("The CPU carries out the instructions of a program.", text(page, R.id.explanation));
        assertEquals("Score: 1/1", text(page, R.id.chronometer));
        assertFalse(page.findViewById(R.id.answerB).isEnabled());

        click(page, R.id.next);
        click(page, R.id.answerA);
        assertEquals("X 100", text(page, R.id.answerA));
        assertEquals("\u27141024", text(page, R.id.answerD));
        assertEquals("Score: 1/2", text(page, R.id.chronometer));
    }

    @Test
    public void realQuizCountsDownSubmitsAndShowsResults() {
        ActivityController<ExamPage> controller = Robolectric.buildActivity(ExamPage.class, quiz("bank20", "RBI-BankExam-01", "Real")).setup();
        ExamPage page = controller.get();
        // Advancing the clock 3 seconds lets the countdown tick; the 09:5x pattern means this
        // paper starts at ten minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(text(page, R.id.chronometer).matches("09:5[0-9]"));
        assertEquals(View.GONE, page.findViewById(R.id.explanation).getVisibility());

        click(page, R.id.answerB);
        click(page, R.id.next);
        click(page, R.id.answerA);
        click(page, R.id.submit);
        assertEquals("Questions answered :2/5", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        clickDialog(AlertDialog.BUTTON_POSITIVE);

        // One line per question holds the chosen option's text, or null when skipped. The result
        // file starts with 2 answered, 1 correct and 5 in total.
        assertEquals("Reserve Bank of India\nEvery week\nnull\nnull\nnull\n", AppUtils.readPrivateFile(context, "bank20ans"));
        assertTrue(AppUtils.readPrivateFile(context, "Rbank20ans").startsWith("2\n1\n5\n"));
        Intent results = shadowOf(page).getNextStartedActivity();
        assertEquals(ShowResults.class.getName(), results.getComponent().getClassName());

        ShowResults show = Robolectric.buildActivity(ShowResults.class, results).setup().get();
        assertEquals("RBI-BankExam-01", text(show, R.id.tQuizTitle));
        // tE2 is 1 correct of 5, 20%, and tE4 is the 3 unanswered of 5, 60%.
        assertEquals("5", text(show, R.id.tR1));
        assertEquals("1", text(show, R.id.tR2));
        assertEquals("20%", text(show, R.id.tE2));
        assertEquals("60%", text(show, R.id.tE4));
        assertTrue(((LinearLayout) show.findViewById(R.id.pichart)).getChildAt(0) instanceof GraphicalView);

        click(show, R.id.bReview);
        Intent review = shadowOf(show).getNextStartedActivity();
        assertEquals("bank20ans", review.getStringExtra("Review"));
        assertEquals("bank20", review.getStringExtra("ResourceID"));
    }

    @Test
    public void reviewMarksRightWrongAndMissedOptionsAndReports() {
        // Seeds the attempt the real-quiz test writes, so review runs without taking the quiz
        // first: B on question 1, A on question 2, the rest skipped.
        write(context, "bank20ans", "Reserve Bank of India\nEvery week\nnull\nnull\nnull\n");
        write(context, "Rbank20ans", "2\n1\n5\n12 Dec 2026");
        ExamList list = Robolectric.buildActivity(ExamList.class,
                new Intent(context, ExamList.class).putExtra("Subject", "RBI Model Set 1")).setup().get();
        click(list, R.id.bReview1);
        Intent intent = shadowOf(list).getNextStartedActivity();

        ExamPage page = Robolectric.buildActivity(ExamPage.class, intent).setup().get();
        assertEquals("RBI-BankExam-01(Review)", text(page, R.id.examTitle));
        assertEquals(R.drawable.right, leftIcon(page, R.id.answerB));
        assertEquals(R.drawable.empty, leftIcon(page, R.id.answerA));
        assertEquals(View.VISIBLE, page.findViewById(R.id.explanation2).getVisibility());

        click(page, R.id.next);
        // The chosen A is wrong, and the correct B, which was not chosen, gets the half-right
        // icon; skipped question 3 marks its correct C the same way.
        assertEquals(R.drawable.wrong, leftIcon(page, R.id.answerA));
        assertEquals(R.drawable.halfright, leftIcon(page, R.id.answerB));

        click(page, R.id.next);
        assertEquals(R.drawable.halfright, leftIcon(page, R.id.answerC));

        click(page, R.id.bReport);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Correct = 1"));
    }

    /**
     * Index 0 of getCompoundDrawables is the left drawable, and its shadow gives the resource it
     * was made from.
     */
    static int leftIcon(Activity activity, int id) {
        return shadowOf(((RadioButton) activity.findViewById(id)).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void leavingAQuizSavesItAndHomeOffersToResume() {
        ActivityController<ExamPage> controller = Robolectric.buildActivity(ExamPage.class, quiz("bank20", "RBI-BankExam-01", "Real")).setup();
        click(controller.get(), R.id.answerC);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Pausing and stopping writes RESUMEEXAM with the title, the resource, the answer file and
        // the count 5, then the time left. Its 59 prefix fits ten minutes less the 5 seconds
        // idled.
        controller.pause().stop();
        String saved = AppUtils.readPrivateFile(context, "RESUMEEXAM");
        assertTrue(saved.startsWith("RBI-BankExam-01\nbank20\nbank20ans\n5\n59"));

        Options options = Robolectric.setupActivity(Options.class);
        assertEquals("Resume your previous Quiz/Exam ?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        Intent resume = shadowOf(options).getNextStartedActivity();
        assertEquals("bank20ans", resume.getStringExtra("AnswerID"));

        ExamPage page = Robolectric.buildActivity(ExamPage.class, resume).setup().get();
        // The saved answer C is restored. After one idle the clock reads at most 09:54, so it
        // carries on from the saved time rather than restarting at 10:00.
        assertTrue(((RadioButton) page.findViewById(R.id.answerC)).isChecked());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(page, R.id.chronometer).matches("09:5[0-4]"));
        assertEquals("", AppUtils.readPrivateFile(context, "RESUMEEXAM"));

        click(page, R.id.submit);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        // The result reads 1 answered, 0 correct, 5 questions, because C on question 1 is wrong.
        assertTrue(AppUtils.readPrivateFile(context, "Rbank20ans").startsWith("1\n0\n5\n"));
    }

    @Test
    public void cancellingTheResumeOfferDeletesTheSavedQuiz() {
        write(context, "RESUMEEXAM", "RBI-BankExam-01\nbank20\nbank20ans\n5\n300\n2\nMODE_PRACTICE_EXAM\nnull\nnull\nnull\nnull\nnull\n");
        Robolectric.setupActivity(Options.class);
        // The negative button must delete the file outright, whereas resuming only leaves it
        // empty.
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(new File(context.getFilesDir(), "RESUMEEXAM").exists());
    }

    @Test
    public void aLargePaperGetsATileEachAndKeepsItsOwnTime() {
        String paper = "** TIME_IN_MINUTES=5\n";
        for (int q = 1; q <= 201; q++)
            paper += "Q" + q + ". Question " + q + "\nA. a\nB. b\nC. c\nD. d\nAns. A\n";
        write(context, "randomquestions.txt", paper);
        ExamPage page = Robolectric.buildActivity(ExamPage.class, quiz("randomquestions.txt", "Big paper", "Real")).setup().get();
        assertEquals("Q.1/201", text(page, R.id.qCount));
        // One attended tile per question, all 201. The clock starts from the paper's own 5
        // minutes, reading 05:00 or 04:5x.
        assertEquals(201, ((LinearLayout) page.findViewById(R.id.llAttended)).getChildCount());
        assertTrue(text(page, R.id.chronometer).matches("0[45]:[0-5][0-9]"));
    }

    @Test
    public void aMissingPaperSaysInvalidAndCloses() {
        // bank19 gives no valid paper, and create() alone is enough for the page to show the toast
        // and begin finishing.
        ExamPage page = Robolectric.buildActivity(ExamPage.class, quiz("bank19", "RBI-BankExam-02", "Real")).create().get();
        assertEquals("Question paper invalid !", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
