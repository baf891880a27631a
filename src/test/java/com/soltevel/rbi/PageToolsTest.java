/*
 * Exercises the quiz page's tools in Practice mode and the pages they lead to: favourites kept by
 * FavoritesManager, sharing, speech, theme, font and image size, the help pages shown by StudyPage
 * and its page parser, and the bug report. The bug report and the FTP helpers in AppUtils are
 * checked against an Apache FtpServer on the loopback address, with its user's home in a temporary
 * folder; each server is stopped in finally so port 21 is free for the next one.
 */
package com.soltevel.rbi;

import static com.soltevel.rbi.QuizFlowTest.click;
import static com.soltevel.rbi.QuizFlowTest.quiz;
import static com.soltevel.rbi.QuizFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/** Jobs 8 and 9: the quiz page's tools, favourites, help pages and the bug-report upload. */
@RunWith(RobolectricTestRunner.class)
public class PageToolsTest {

    /**
     * A fresh folder per test serves as the FTP user's home and is deleted afterwards.
     */
    @Rule
    public TemporaryFolder ftpHome = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void notPremium() {
        Options.isPremium = false;
    }

    /**
     * Opens an exam page for the given raw resource through QuizFlowTest's quiz intent, in
     * Practice mode.
     */
    private ExamPage open(String resource) {
        return Robolectric.buildActivity(ExamPage.class, quiz(resource, "Quiz", "Practice")).setup().get();
    }

    @Test
    public void favouritesAreAddedOnceListedAndRemovedByLongPress() {
        ExamPage page = open("question2");
        click(page, R.id.bFav);
        assertEquals("QA added to favorite list", ShadowToast.getTextOfLatestToast());
        // A second tap on the same question is refused, so a question is stored only once.
        click(page, R.id.bFav);
        assertEquals("QA already in favorite list", ShadowToast.getTextOfLatestToast());

        FavoriteList favorites = Robolectric.setupActivity(FavoriteList.class);
        ListView list = favorites.findViewById(R.id.list_product);
        // populateItems makes the list build its rows; without it getChildAt(0) would have no row
        // to pass to the long-press listener.
        shadowOf(list).populateItems();
        assertEquals(1, list.getCount());
        // A favourite is stored as the question, a newline, and Ans. followed by the answer text;
        // the long press removes both the row and the stored entry.
        assertEquals("What does CPU stand for?\nAns.Central Processing Unit", list.getItemAtPosition(0));
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        assertEquals(0, list.getCount());
        assertTrue(new FavoritesManager().getFavorites(context).isEmpty());

        Robolectric.setupActivity(FavoriteList.class);
        // A list opened on an empty store only shows a toast.
        assertEquals("No favorite Q/A stored !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesStopPastTheLimit() {
        FavoritesManager store = new FavoritesManager();
        // Counting 0 to 100 stores 101 favourites; the tap from the page is then refused and the
        // count stays 101.
        for (int i = 0; i <= 100; i++)
            store.addFavorite(context, "Q" + i);
        click(open("question2"), R.id.bFav);
        assertEquals("Free up few Favs and then add !", ShadowToast.getTextOfLatestToast());
        assertEquals(101, store.getFavorites(context).size());
    }

    @Test
    public void shareNeedsWhatsAppAndSendsTheQuestionWithItsImage() {
        ExamPage page = open("bank20");
        click(page, R.id.bShare);
        // Sharing goes to one messaging package only; until that package is installed the tap just
        // shows a toast.
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(context.getPackageManager()).installPackage(whatsApp);
        click(page, R.id.bShare);
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text lists the question, each option on its own line and the answer.
        assertEquals("com.whatsapp", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Ques. Which body regulates the commercial banks of India?\nA. SEBI\n"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("E. Ministry of Finance\nAns. Reserve Bank of India"));

        click(page, R.id.next);
        click(page, R.id.bShare);
        send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        assertTrue(new File(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().substring(7)).length() > 0);
    }

    @Test
    public void speechButtonAppearsWhenReadyAndTurnsReadingOnAndOff() {
        ExamPage page = open("question2");
        View speech = page.findViewById(R.id.bSpeech);
        // The speech button stays hidden until the text-to-speech engine reports a successful
        // init.
        assertEquals(View.INVISIBLE, speech.getVisibility());
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(View.VISIBLE, speech.getVisibility());

        click(page, R.id.bSpeech);
        // The first tap speaks the question and its options joined by a period and a space; the
        // second speaks an empty string and switches the icon.
        assertTrue(tts.getLastSpokenText().startsWith("What does CPU stand for?. A. Central Processing Unit"));
        assertEquals(R.drawable.butt_voice, shadowOf(((android.widget.ImageButton) speech).getDrawable()).getCreatedFromResId());
        click(page, R.id.bSpeech);
        assertEquals("", tts.getLastSpokenText());
        assertEquals(R.drawable.butt_voice_stop, shadowOf(((android.widget.ImageButton) speech).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void themeFontAndImageSizeButtonsCycle() {
        ExamPage page = open("bank20");
        String[] themes = {"Brown", "Clouds", "Green", "Pink", "White", "Green 2"};
        for (String theme : themes) {
            // Each tap moves to the next of six themes; after the sixth the page background is
            // exam_bg.
            click(page, R.id.bTheme);
            assertEquals(theme, text(page, R.id.tTheme));
        }
        assertEquals(R.drawable.exam_bg, shadowOf(page.findViewById(R.id.main).getBackground()).getCreatedFromResId());

        TextView question = page.findViewById(R.id.question);
        // The size is forced to 40 px so the steps are known: each tap adds 2 up to 48, and the
        // next tap returns to 40.
        question.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
        float[] sizes = {42, 44, 46, 48, 40};
        for (float size : sizes) {
            click(page, R.id.fontsize);
            assertEquals(size, question.getTextSize(), 0.01);
        }

        // The second question holds an image; one tap enlarges it, and three taps in all bring
        // back the starting width.
        click(page, R.id.next);
        RelativeLayout holder = page.findViewById(R.id.image_view_holder);
        int small = holder.getChildAt(0).getLayoutParams().width;
        click(page, R.id.image_view_holder);
        int large = holder.getChildAt(0).getLayoutParams().width;
        click(page, R.id.image_view_holder);
        click(page, R.id.image_view_holder);
        assertTrue(large > small);
        assertEquals(small, holder.getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void helpOpensTheStudyPagesThatButtonsAndSeekBarMove() {
        ExamPage page = open("question2");
        click(page, R.id.bHelp);
        Intent help = shadowOf(page).getNextStartedActivity();
        assertEquals("help_page", help.getStringExtra("ResourceID"));

        StudyPage study = Robolectric.buildActivity(StudyPage.class, help).setup().get();
        assertEquals("Info & Help Pages", text(study, R.id.examTitle));
        assertEquals("Welcome", text(study, R.id.heading));
        // The help resource splits into four pages; next and previous move one page each way.
        assertEquals("Page.1/4", text(study, R.id.pageCount));
        click(study, R.id.next);
        assertEquals("Practice mode", text(study, R.id.heading));
        click(study, R.id.previous);
        assertEquals("Page.1/4", text(study, R.id.pageCount));

        SeekBar seek = study.findViewById(R.id.sSeekBar);
        // Tracking is started first, as a drag would, before progress is set to 75, which lands on
        // the Real mode page.
        shadowOf(seek).getOnSeekBarChangeListener().onStartTrackingTouch(seek);
        seek.setProgress(75);
        assertEquals("Real mode", text(study, R.id.heading));
    }

    @Test
    public void studyPageParserSplitsPagesAtHeadings() throws Exception {
        StudyPage study = new StudyPage();
        assertEquals(0, study.parsePages(null));
        // Text before the first HEAD is dropped, so two pages are found in 1-based slots. On page
        // 1 the later PARA and its continuation line replace abc; on page 2 a line with no
        // directive becomes the paragraph. The expected images are chart for chart.png on page 1
        // and a.png kept whole on page 2.
        assertEquals(2, study.parsePages("before\n** HEAD=One\n** PARA=abc\n** PARA=Long text\nmore\n** IMG=chart.png\n"
                + "** HEAD=Two\nloose line\n** IMG=a.png\n"));
        assertEquals("Two", ExamRulesTest.array(study, "headings")[2]);
        assertEquals("Long text<br>more", ExamRulesTest.array(study, "paragraphs")[1]);
        assertEquals("loose line", ExamRulesTest.array(study, "paragraphs")[2]);
        assertEquals("chart", ExamRulesTest.array(study, "images")[1]);
        assertEquals("a.png", ExamRulesTest.array(study, "images")[2]);
    }

    private FtpServer ftpServer(String password, boolean canWrite) throws Exception {
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(21);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("userdata");
        user.setPassword(password);
        user.setHomeDirectory(ftpHome.getRoot().getAbsolutePath());
        if (canWrite)
            user.setAuthorities(Collections.singletonList(new WritePermission()));
        factory.getUserManager().save(user);
        FtpServer server = factory.createServer();
        server.start();
        return server;
    }

    @Test
    public void bugReportIsWrittenAndUploadedByFtp() throws Exception {
        // The remote bugs folder must exist under the user's home before the upload.
        new File(ftpHome.getRoot(), "userdata/bugs").mkdirs();
        // The server uses the app's FTP password, and the app's host is pointed at the loopback
        // server.
        FtpServer server = ftpServer(AppUtils.ftpPassword, true);
        AppUtils.ftpHost = "127.0.0.1";
        try {
            ExamPage page = open("bank20");
            click(page, R.id.bBug);
            // Item 2 picks the Incomplete Q/A bug type, and the positive button writes and sends
            // the report.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
            QuizFlowTest.clickDialog(AlertDialog.BUTTON_POSITIVE);

            File uploaded = new File(ftpHome.getRoot(), "userdata/bugs/rbi_bank20_Q1.txt");
            // The file is polled every 100 ms for up to 10 s until it has content, and then must
            // match the copy saved at bugFilePath.
            for (int i = 0; i < 100 && uploaded.length() == 0; i++)
                Thread.sleep(100);
            String report = new String(Files.readAllBytes(uploaded.toPath()));
            assertTrue(report.startsWith("Resource = bank20\nBug Type = Incomplete Q/A\nQ1.  Which body regulates"));
            assertTrue(report.contains("E. Ministry of Finance\nAns. Reserve Bank of India\n"));
            assertEquals(report, new String(Files.readAllBytes(new File(page.bugFilePath).toPath())));
        } finally {
            server.stop();
        }
    }

    @Test
    public void ftpUploadFailsWhenLoginOrStoreIsRefused() throws Exception {
        FtpServer server = ftpServer("another password", true);
        AppUtils.ftpHost = "127.0.0.1";
        // Cleared first so the message read below comes from this upload.
        AppUtils.ftpError = null;
        File local = ftpHome.newFile("local.txt");
        try {
            // With a wrong password the login fails: false, the login message, and nothing stored.
            assertFalse(AppUtils.uploadFtpFile("/remote.txt", local.getPath()));
            assertEquals("Invalid ID or password", AppUtils.ftpError);
            assertFalse(new File(ftpHome.getRoot(), "remote.txt").exists());
        } finally {
            server.stop();
        }
        server = ftpServer(AppUtils.ftpPassword, false);
        try {
            // With the right password but no write permission, the store is refused and the upload
            // still returns false.
            assertFalse(AppUtils.uploadFtpFile("/remote.txt", local.getPath()));
            assertFalse(new File(ftpHome.getRoot(), "remote.txt").exists());
        } finally {
            server.stop();
        }
        // A client that never connected cannot log in.
        assertFalse(AppUtils.ftpLogin(new FTPClient()));
    }
}
