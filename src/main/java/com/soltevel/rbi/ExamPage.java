/*
 * Runs one multiple-choice paper on screen as a timed exam, a practice run or a review. The paper
 * text is parsed into parallel arrays indexed by question number from 1. onCreate parses the
 * paper, builds the numbered tile strip and wires every button; onResume then restores any saved
 * answers for the same title and starts the countdown from remainingSeconds. Each pick stores the
 * option's text in userAnswers, so scoring, tile colours and review marks all compare strings
 * against a key that also holds option text. onPause stops the timer and writes the session file
 * unless the paper was submitted or left, and confirmSubmit records answers and results before
 * opening the results screen.
 */
package com.soltevel.rbi;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static com.soltevel.rbi.AppUtils.charsEqual;

/**
 * Keeps the whole exam state in fields: the question arrays, currentQuestion and mode are shared
 * by every handler below, and BugReportTask reads bugReport, resourceId and currentQuestion from
 * its background thread.
 */
public class ExamPage extends Activity {

    public String logTag = "ExamPage";
    /**
     * Largest number of questions a paper can hold; every per-question array has maxQuestions + 1
     * slots so that question n lives at index n and the question loops never use index 0.
     */
    public int maxQuestions = 201;

    private String parseTag = "QuestionPaper";

    private RelativeLayout mainLayout;
    private LinearLayout adLayout;
    private Button previousButton, nextButton;
    private ImageButton submitButton, fontSizeButton, bugButton, reportButton, shareButton, speechButton;
    private ImageButton themeButton, helpButton;
    private TextView helpLabel, themeLabel, speechLabel, shareLabel, bugLabel, fontSizeLabel, submitLabel, reportLabel;
    private TextView examTitleText, questionText, categoryText, explanationText, explanation2Text, questionCountText, timerText, paraText;
    private ImageButton favButton;

    private HorizontalScrollView attendedScroll;
    private LinearLayout attendedLayout;
    private RadioGroup answerGroup;
    private RadioButton optionA, optionB, optionC, optionD, optionE;

    RelativeLayout imageHolder, expHolder;

    private ImageView barImage, barTitleImage;
    /**
     * Tile views by question number, filled by createQuestionTiles for 1 to questionCount only;
     * later slots stay null, so loops over tiles must stop at questionCount.
     */
    private TextView[] questionTiles = new TextView[maxQuestions + 1];

    private CountDownTimer timer;

    AdRequest adRequest;

    FavoritesManager favorites;

    private boolean exitedExam = false;
    TextToSpeech tts;
    /**
     * fontStep counts taps of the font button from 0 to 4; imageSizeMode picks one of three size
     * limits (0, 1, 2) and is shared by the question and explanation image holders.
     */
    private int fontStep = 0, imageSizeMode = 0;
    /**
     * Side of each square tile in dp; displayQuestion uses the same value to work out how far to
     * scroll the tile strip.
     */
    private final int tileSizeDp = 35;

    /**
     * answerId names the private file holding this paper's answers (written on submit, read back
     * in review mode); resourceId names the paper itself and tags bug reports.
     */
    private String answerId, resourceId;

    /**
     * speechOn is the user's toggle; speechEnabled is cleared by a SPEECH=OFF line in the paper,
     * and because onCreate reads it after parsing, that line hides the speech button entirely.
     */
    private boolean speechOn = false, speechEnabled = true;
    /**
     * Exam length in minutes, set by the paper's TIME_IN_MINUTES line or sized by question count
     * in onCreate; startTimer runs a countdown only when it is nonzero and at most 120.
     */
    private int timeLimit = 15;

    /**
     * Passage shown above each question, copied from the PARA block in force when that question is
     * committed.
     */
    private String[] paragraphs = new String[maxQuestions + 1];

    private String[] explanations = new String[maxQuestions + 1];
    private String[] explanations2 = new String[maxQuestions + 1];
    private String[] questions = new String[maxQuestions + 1];
    private String[] categories = new String[maxQuestions + 1];
    private String[] images = new String[maxQuestions + 1];
    private String[] explanationImages = new String[maxQuestions + 1];
    private String[] optionsA = new String[maxQuestions + 1];
    private String[] optionsB = new String[maxQuestions + 1];
    private String[] optionsC = new String[maxQuestions + 1];
    private String[] optionsD = new String[maxQuestions + 1];
    private String[] optionsE = new String[maxQuestions + 1];
    /**
     * Set only when question 1 has an E option; from then on every question needs an E option to
     * be committed, and the E radio button is hidden while this stays false.
     */
    private boolean hasOptionE = false;
    /**
     * answers holds the key as the text of the correct option and userAnswers the text of the
     * option picked, or null when unanswered; since both are compared as text, two options with
     * identical wording count as the same answer.
     */
    private String[] answers = new String[maxQuestions + 1];
    private String[] userAnswers = new String[maxQuestions + 1];

    /**
     * Folder on external storage where BugReportTask writes the bug file before uploading it.
     */
    public String storageDir = Environment.getExternalStorageDirectory() + File.separator + "Tabexam";
    public String bugFilePath = storageDir + File.separator + "BugFile.txt";
    private String bugReport = "";
    /**
     * Choices listed in the bug dialog; the tapped index picks the label written into the report.
     */
    private String[] bugTypes = {"Typo error in question","Typo error in answer","Incomplete Q/A","Image issues", "Question not clear","Possibly wrong answer"};

    /**
     * Set by the paper's result directives; showResults decides whether submitting opens results
     * or just closes the page.
     */
    public boolean showResults = true, reviewAnswers = false;
    /**
     * Page modes: exam takes answers, submitted stops session saving in onPause, and the two
     * review modes show keys and marks, with modeReviewRandom stepping only through wrongly
     * answered questions.
     */
    public int modeExam = 1, modeSubmitted = 2, modeReviewRandom = 3, modeReview = 4;
    private int mode = modeExam;
    /**
     * practiceMode comes from the Mode extra or a restored session and reveals each answer as soon
     * as it is picked; randomPaper marks the paper read from private storage, which is never saved
     * or resumed.
     */
    private boolean practiceMode = false, randomPaper = false;

    public int screenWidth = 0, screenHeight = 0;

    private String examTitle;
    /**
     * currentQuestion is the 1-based question on screen; correctCount and answeredCount are
     * refreshed by computeScore; remainingSeconds is updated by the timer tick and carried across
     * pause and resume through the session file.
     */
    private int questionCount, currentQuestion, correctCount, answeredCount, remainingSeconds;
    /**
     * Position 0 to 5 in the background cycle of the theme button.
     */
    private int themeIndex = 0;
    /**
     * Guards confirmSubmit against being entered again while it builds its dialog.
     */
    boolean submitting = false;
    AdView adView = null;
    long adStartSeconds = 0;
    private int maxFavorites = 100;

    /**
     * Least time in milliseconds between full-screen ads: 4 s when leaving, 100 s between exam
     * questions, 80 s in practice, 70 s otherwise.
     */
    private int interstitialGapMs = 4*1000;
    private int examAdGapMs = 100*1000, defaultAdGapMs = 70*1000, reviewAdGapMs = 80*1000;
    /**
     * Wall-clock times in ms of the last ad shown and the last load request; onCreate seeds both
     * with the current time so the first ad waits a full gap.
     */
    long lastAdShown = 0, lastAdRequested = 0;

    private InterstitialAd interstitialAd = null;
    /**
     * showAdImmediately shortens the first gap to 5 s and is cleared once that ad shows; onCreate
     * turns showAdOnExit off together with it, so backing out then shows no ad.
     */
    private boolean showAdImmediately = false, showAdOnExit = true;

    /**
     * liveMonitoring comes from the paper; recordResults is set in onCreate once a paper resource
     * is given and makes submit write the answer and result files.
     */
    boolean liveMonitoring = true, recordResults = false;

    /**
     * Puts a fixed 400 by 80 px placeholder into the holder; callers clear the holder first.
     */
    private void showNotFoundImage(RelativeLayout imageHolder){
        ImageView imgView = new ImageView(this);
        imgView.setLayoutParams(new RelativeLayout.LayoutParams(400,80));
        imgView.setImageResource(R.drawable.image_not_found);
        imageHolder.addView(imgView);
    }

    // Loads a raw image into the holder, scaled to the screen and the current size mode
    private void showImage(RelativeLayout imageHolder, String imgName) {

        // Default limits are shares of the screen: the image is widened to at least 65% of the
        // width, capped at 75% of the width and at 60% of the height; the larger size modes raise
        // all three.
        int maxMargin = screenWidth*65/100, maxWidth = screenWidth*75/100, maxHeight = screenHeight*60/100;
        int resId = 0;
        ImageView imgView = new ImageView(this);

        // Clearing first means each call leaves exactly one view in the holder, whatever the last
        // question put there.
        if (imageHolder.getChildCount()>0)
            imageHolder.removeAllViewsInLayout();

        // A null name leaves a 1 by 1 px empty view, which collapses the image area without
        // removing the holder.
        if (imgName == null){
            imgView.setLayoutParams(new RelativeLayout.LayoutParams(1, 1));
            imgView.setImageBitmap(null);
            imageHolder.addView(imgView);
            return;
        }

        if (imageSizeMode == 1){
            maxMargin = screenWidth*75/100;
            maxWidth = screenWidth*90/100;
            maxHeight = screenHeight*75/100;
        }else if (imageSizeMode == 2){
            maxMargin = screenWidth*90/100;
            maxWidth = screenWidth*100/100;
            maxHeight = screenHeight*85/100;
        }

        // Images are looked up by name among raw resources; a name with no match gives 0 and the
        // placeholder is shown.
        resId = getResources().getIdentifier(imgName, "raw", getPackageName());

        if(resId == 0) {
            showNotFoundImage(imageHolder);
            return;
        }

        Bitmap bgImg = AppUtils.readRawImage(this, resId);

        if (bgImg == null){
            Log.w(logTag, "setImage: Image null, not found !");
            showNotFoundImage(imageHolder);
            return;
        }

        // Sizing runs in three steps in this order. With a 1000 by 2000 px screen in mode 0
        // (limits 650, 750, 1200) a 400 by 300 image is widened to 650 by 487 (300*650/400 in
        // integer math), passes the width cap and stays under the height cap, so it shows at 650
        // by 487.
        int bgWidth = bgImg.getWidth(), bgHeight = bgImg.getHeight();

        if (bgWidth < maxMargin){
            bgHeight = bgHeight*maxMargin/bgWidth;
            bgWidth = maxMargin;
        }
        if (bgWidth > maxWidth){
            bgHeight = bgHeight*maxWidth/bgWidth;
            bgWidth = maxWidth;
        }

        // The height cap runs last so a tall image is shrunk even after widening, keeping its
        // aspect ratio: 650 by 1600 under a 1200 limit becomes 487 by 1200.
        if (bgHeight > maxHeight){
            bgWidth = bgWidth*maxHeight/bgHeight;
            bgHeight = maxHeight;
        }

        imgView.setLayoutParams(new RelativeLayout.LayoutParams(bgWidth, bgHeight));
        imgView.setImageBitmap(bgImg);
        imageHolder.addView(imgView);
    }

    /**
     * With adStart false (leaving the page) a loaded ad shows once 4 s have passed since the last
     * one, without updating lastAdShown. With adStart true (moving between questions) a loaded ad
     * shows only after the mode's gap, and an ad that is neither loaded nor loading is requested
     * again.
     */
    private void showInterstitial(boolean adStart) {

        // The interstitial is only created for non-premium users in onCreate, so for premium users
        // every call returns here.
        if (interstitialAd == null)
            return;

        long currentTime = System.currentTimeMillis();

        if (!adStart){
            if (interstitialAd.isLoaded() && (currentTime > lastAdShown + interstitialGapMs))
                interstitialAd.show();
            return;
        }

        if (interstitialAd.isLoaded() || interstitialAd.isLoading()) {
            if (interstitialAd.isLoaded()) {
                // Gap choice, first match wins: 5 s for the first ad when showAdImmediately is
                // set, 80 s in practice, 100 s in an exam, else 70 s. In an exam with the last ad
                // at time t, moving on at t+60 s shows nothing and at t+101 s shows the ad.
                int adGap = defaultAdGapMs;

                if (showAdImmediately)
                    adGap = 5*1000;
                else if (practiceMode)
                    adGap = reviewAdGapMs;
                else if (mode == modeExam)
                    adGap = examAdGapMs;

                if (currentTime > lastAdShown+adGap) {
                    Log.v(logTag, "showInterstitial: Showing ad");
                    if (showAdImmediately)
                        showAdImmediately = false;
                    interstitialAd.show();
                    lastAdShown = currentTime;
                }
            }
        }else {
            // Throttles reload requests to one per 5 s while no ad is loaded or loading.
            if (currentTime > lastAdRequested+(5*1000)) {
                interstitialAd.loadAd(adRequest);
                lastAdRequested = currentTime;
            }
        }
    }

    /**
     * Uses the flags overload from API 24 and the older single-argument call below it; question,
     * option, explanation and share text all pass through here.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    public static Spanned fromHtml(String html) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(html, 0) : Html.fromHtml(html);
    }

    /**
     * Sets the same pixel size on the question, paragraph, all five options and both explanations;
     * the category, title and timer keep their own sizes.
     */
    private void applyFontSize(int fontSize){

        questionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        paraText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        optionA.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        optionB.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        optionC.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        optionD.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        optionE.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        explanationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        explanation2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }

    /**
     * Takes seconds, not minutes, because onResume passes remainingSeconds so a resumed exam
     * continues where it stopped. Practice returns before the hide branch because timerText shows
     * the score there; review modes, and limits of 150 or 180 minutes from the paper, hide the
     * timer instead of counting.
     */
    private void startTimer(int totalSeconds){
        if (practiceMode)
            return;

        if (mode == modeExam && timeLimit != 0 && timeLimit <= 120) {
            int mseconds = totalSeconds * 1000;
            timer = new CountDownTimer(mseconds, 1000) {

                // Shows the remaining time as mm:ss

                @Override
                public void onTick(long millisUntilFinished) {

                    // With 125400 ms left this gives 125 s, so remainingSeconds becomes 125 and
                    // the text reads 02:05.
                    long second = (millisUntilFinished / 1000);
                    long minute = (second / 60);
                    remainingSeconds = (int) second;
                    second = second % 60;
                    timerText.setText(String.format("%02d", minute) + ":" + String.format("%02d", second));

                    // At one second or less the text becomes Over and the time-expired dialog
                    // opens, which leads to confirmSubmit; onFinish has an empty body because this
                    // tick handles the end.
                    if (minute == 0 && second <= 1) {
                        timerText.setText("Over");
                        showTimeExpired();
                    }
                }
                @Override
                public void onFinish() {
                }
            }.start();
            // Hook run right after each countdown starts; its body does nothing.
            onTimerStarted();
        } else {
            if (timerText != null)
                timerText.setVisibility(View.INVISIBLE);
        }
    }

    private void showQuestion(int questionNo){
        displayQuestion(questionNo, true);
    }

    //<editor-fold desc="Handling functions">
    private void cancelTimer(){
        // Nulling the reference lets the next onResume build a fresh timer from the saved seconds.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Builds the shared text as HTML with br tags and converts it to plain text, so each part
     * lands on its own line; the answer is the key's option text, followed by a store link built
     * from the applink string.
     */
    private void shareQuestion(){
        String shareText =  "Ques. " + questions[currentQuestion] +
                "<br>A. " + optionsA[currentQuestion] +
                "<br>B. " + optionsB[currentQuestion] +
                "<br>C. " + optionsC[currentQuestion] +
                "<br>D. " + optionsD[currentQuestion];

        if (hasOptionE)
            shareText += "<br>E. " + optionsE[currentQuestion];

        shareText += "<br>Ans. " + answers[currentQuestion]+ "<br><br>Try it out https://play.google.com/store/apps/details?id="+getResources().getString(R.string.applink);
        shareOnWhatsApp(fromHtml(shareText).toString());
    }

    private void speakQuestion(){

        // Flushing with an empty string first stops anything still being read before the new
        // question is queued; nothing is spoken while speech is off or when no engine was created.
        if (speechOn && tts != null) {
            speak("", TextToSpeech.QUEUE_FLUSH);
            if (hasOptionE)
                speak(questions[currentQuestion] + ". A. " + optionsA[currentQuestion] + ". B. " + optionsB[currentQuestion] + ". C. " + optionsC[currentQuestion] + ". D. " + optionsD[currentQuestion] + ". E. " + optionsE[currentQuestion], TextToSpeech.QUEUE_ADD);
            else
                speak(questions[currentQuestion] + ". A. " + optionsA[currentQuestion] + ". B. " + optionsB[currentQuestion] + ". C. " + optionsC[currentQuestion] + ". D. " + optionsD[currentQuestion], TextToSpeech.QUEUE_ADD);
        }
    }

    /**
     * Paints tiles green where the pick equals the key and red where it is another option of that
     * question; unanswered tiles, and picks matching no option, keep their current background.
     */
    private void markAnswers() {

        for(int i = 1; i <= questionCount;i++){

            if(charsEqual(answers[i], userAnswers[i])){
                questionTiles[i].setBackgroundResource(R.drawable.right_bg);
            }else if (charsEqual(userAnswers[i], optionsA[i]) ||
                    charsEqual(userAnswers[i], optionsB[i]) ||
                    charsEqual(userAnswers[i], optionsC[i]) ||
                    charsEqual(userAnswers[i], optionsD[i]) ||
                    (hasOptionE == true && charsEqual(userAnswers[i], optionsE[i]))) {
                questionTiles[i].setBackgroundResource(R.drawable.wrong_bg);
            }
        }
    }

    //</editor-fold>

    private void showBugReportDialog(){

        // The report text is built when a bug type is tapped, not when Report is pressed, so it
        // captures the question shown at that moment; pressing Report without tapping a type sends
        // whatever text the last tap built, empty on first use.
        AlertDialog.Builder bugDialog = new AlertDialog.Builder(this);
        bugDialog.setTitle("Report a bug in this question");
        bugDialog.setIcon(R.drawable.reportbug);

        bugDialog.setSingleChoiceItems(bugTypes, -1, new DialogInterface.OnClickListener() {
            public  void  onClick(DialogInterface dialogInterface, int i) {

                bugReport = "";

                if (resourceId != null)
                    bugReport += "Resource = " + resourceId + "\n";

                bugReport += "Bug Type = " + bugTypes[i] + "\n";
                bugReport += "Q" + String.valueOf(currentQuestion) + ". " + questions[currentQuestion] + "\n";
                bugReport += "A. " + optionsA[currentQuestion] + "\n";
                bugReport += "B. " + optionsB[currentQuestion] + "\n";
                bugReport += "C. " + optionsC[currentQuestion] + "\n";
                bugReport += "D. " + optionsD[currentQuestion] + "\n";

                // Option E is added only when this question has one.
                if (optionsE[currentQuestion] != null)
                    bugReport += "E. " + optionsE[currentQuestion] + "\n";

                bugReport += "Ans. " + answers[currentQuestion] + "\n";
            }
        });

        bugDialog.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        bugDialog.setPositiveButton("Report bug", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // The upload is started only when a network is available; BugReportTask then
                // writes the file and sends it off the UI thread.
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), "Thanks for reporting", Toast.LENGTH_SHORT).show();
                    new BugReportTask().execute();
                }else {
                    Toast.makeText(getApplicationContext(), "Please enable internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        bugDialog.create().show();
    }

    /**
     * Favorites are stored as the plain text of question plus key, so a question with the same
     * wording and key counts as a duplicate whatever paper it came from.
     */
    private void addToFavorites() {

        List<String> favs = favorites.getFavorites(getApplicationContext());
        // HTML is stripped here so the stored entry matches the plain-text entries compared below.
        String favString = fromHtml(questions[currentQuestion]+"<br>Ans."+answers[currentQuestion]).toString();
        int nowFavs = 0;

        if (favs != null) {
            for (String favInstance :favs) {
                if (favInstance.equals(favString)) {
                    showToast("QA already in favorite list");
                    return;
                }
                nowFavs++;
            }
        }

        // nowFavs counts the stored entries, so the add is refused only once more than
        // maxFavorites (101 or more) are already kept.
        if (nowFavs > maxFavorites) {
            showToast("Free up few Favs and then add !");
            return;
        }
        favorites.addFavorite(this, favString);
        showToast("QA added to favorite list");
    }

    /**
     * Returns the next question after currentNo whose recorded answer
     * differs from the key. Questions with no answer are skipped. It returns currentNo when there
     * is no such question, or when currentNo is already the last one.
     */
    public int findNextWrongAnswer(int currentNo) {

        if(currentNo+1 > questionCount)
            return currentNo;

        for (int i = currentNo + 1; i <= questionCount; i++){
            if (userAnswers[i] != null) {
                // In review mode the picks come from the saved answers file, where an unanswered
                // question was written as the text null, so such questions differ from the key and
                // are visited too.
                if (!charsEqual(userAnswers[i],answers[i]))
                    return i;
            }
        }
        return currentNo;
    }

    /**
     * Leaving without submitting shows an exit ad, closes the page, sets exitedExam so the later
     * onPause skips saving, and empties the session file so the exam is not resumed.
     */
    public void showExitDialog(){

        AlertDialog.Builder quitDialog = new AlertDialog.Builder(this);
        quitDialog.setTitle("Abort");
        quitDialog.setMessage("Exit exam without submitting answers ?").setCancelable(false)
        .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                showInterstitial(false);
                ExamPage.super.onBackPressed();
                exitedExam = true;
                clearSavedSession();
            }
        }).setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        quitDialog.show();
    }

    /**
     * Redraws every part of the screen for one question: counter, category, paragraph, text,
     * image, options and check state. It also hides explanations, clears the explanation image and
     * option backgrounds, so review marks are only added afterwards by showReviewAnswers or
     * showReviewState. scroll is false when a tile was tapped, since that tile is already in view.
     */
    public void displayQuestion(int number, boolean scroll){

        if (number == questionCount+1){
            Toast.makeText(this, "Last question reached, please submit", Toast.LENGTH_SHORT);
            return;
        }

        // An empty paper or a number past the end draws nothing.
        if ((questionCount <= 0) || (number > questionCount)){
            return;
        }

        // Moving to a question is where the between-question ad may appear.
        showInterstitial(true);

        questionCountText.setText("Q." + number + "/" + questionCount);

        // Category and paragraph need more than 4 characters to show, so very short leftovers from
        // parsing stay hidden.
        if(categories[number] != null && categories[number] != "" && categories[number].length() > 4){
            categoryText.setText(categories[number]);
            categoryText.setVisibility(View.VISIBLE);
        }else
            categoryText.setVisibility(View.GONE);

        if(paragraphs[number] != null && paragraphs[number] != "" && paragraphs[number].length() > 4){
            paraText.setText(fromHtml(paragraphs[number]));
            paraText.setVisibility(View.VISIBLE);
        }else
            paraText.setVisibility(View.GONE);

        explanationText.setVisibility(View.GONE);
        explanation2Text.setVisibility(View.GONE);

        questionText.setText(fromHtml(String.valueOf(number) + ". " + questions[number]));

        // Both image holders are reset on every question; the explanation image only comes back in
        // review or after a practice pick.
        if (images[number]!= null)
            showImage(imageHolder, images[number]);
        else
            showImage(imageHolder, null);

        showImage(expHolder, null);

        optionA.setText(fromHtml(optionsA[number]));
        optionB.setText(fromHtml(optionsB[number]));
        optionC.setText(fromHtml(optionsC[number]));
        optionD.setText(fromHtml(optionsD[number]));
        if (optionsE[number] != null)
            optionE.setText(fromHtml(optionsE[number]));

        // A nearly transparent background (alpha 0x07) wipes the red and green marks that
        // showReviewState left on the previous question.
        optionA.setBackgroundColor(0x070F0F0F);
        optionB.setBackgroundColor(0x070F0F0F);
        optionC.setBackgroundColor(0x070F0F0F);
        optionD.setBackgroundColor(0x070F0F0F);
        optionE.setBackgroundColor(0x070F0F0F);

        // clearCheck runs before the pick is restored so an unanswered question shows no selection
        // carried over from the last one.
        answerGroup.clearCheck();

        // In practice an unanswered question reopens its options, which showReviewState disabled
        // on the last answered one.
        if (practiceMode && userAnswers[number] == null){

            optionA.setEnabled(true);
            optionB.setEnabled(true);
            optionC.setEnabled(true);
            optionD.setEnabled(true);
            optionE.setEnabled(true);
        }

        if(userAnswers[number] != null){

            // Restores the radio selection by comparing the stored pick with each option's text.
            if ((userAnswers[number]).compareTo(optionsA[number]) == 0)
                optionA.setChecked(true);
            else if ((userAnswers[number]).compareTo(optionsB[number]) == 0)
                optionB.setChecked(true);
            else if ((userAnswers[number]).compareTo(optionsC[number]) == 0)
                optionC.setChecked(true);
            else if ((userAnswers[number]).compareTo(optionsD[number]) == 0)
                optionD.setChecked(true);
            else if (hasOptionE && (userAnswers[number]).compareTo(optionsE[number]) == 0)
                optionE.setChecked(true);

            // Practice runs with mode still set to exam; an answered question shows the reveal,
            // while a restored placeholder of the text null counts as unanswered and keeps the
            // options open.
            if (mode == modeExam && practiceMode  ){
                if (charsEqual(userAnswers[number], "null")){
                    optionA.setEnabled(true);
                    optionB.setEnabled(true);
                    optionC.setEnabled(true);
                    optionD.setEnabled(true);
                    optionE.setEnabled(true);
                }else {
                    showReviewState();
                }
            }
        }

        // Scrolls the strip so the current tile stays in view: a tile is about tileSizeDp in
        // pixels, so with density 2 question 10 scrolls 70*4 = 280 px, putting tile 5 near the
        // left edge; questions 1 to 5 leave the strip alone.
        if (scroll && number > 5) {
            float density = Resources.getSystem().getDisplayMetrics().density;
            int scrollPx = (int) (tileSizeDp * density);
            attendedScroll.smoothScrollTo(scrollPx*(number-6),0);
        }

        // Practice reuses the timer text as a live score, recounted on each question.
        if (practiceMode) {
            markAnswers();
            computeScore();
            timerText.setText("Score: " + correctCount + "/" + answeredCount);
        }

        speakQuestion();
    }

    /**
     * Sends a plain-text share to one fixed package; getPackageInfo throws NameNotFoundException
     * when that package is missing, which skips straight to the not-installed toast.
     */
    public void shareOnWhatsApp(String shareBody) {

        String shareVia = "Share with";

        PackageManager pm = getPackageManager();
        try {
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            waIntent.setPackage("com.whatsapp");
            waIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

            // When the question has an image, it is re-encoded as JPEG at quality 75 into a
            // temporary file on external storage and attached as a stream, switching the type to
            // image/jpeg and the chooser title.
            if (images[currentQuestion] != null){
                String filePath = Environment.getExternalStorageDirectory() + File.separator + "_tempWA";
                // The same temp file name is reused, so each share overwrites the previous image.
                String tempImageFile = filePath + File.separator + "temporary_file.jpg";
                int resId = 0;

                File targetDir = new File(filePath);
                if (!targetDir.exists()) {
                    Log.v(logTag, "onClickWhatsApp: Creating temp directory tempDir");
                    targetDir.mkdir();
                }

                resId = getResources().getIdentifier(images[currentQuestion], "raw", getPackageName());

                if (resId != 0) {
                    Bitmap bgImg = AppUtils.readRawImage(this, resId);

                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bgImg.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream);
                    File f = new File(tempImageFile);
                    // The image goes with the text only once it is written whole.
                    try {
                        f.createNewFile();
                        FileOutputStream fo = new FileOutputStream(f);
                        fo.write(byteArrayOutputStream.toByteArray());
                        fo.close();
                        waIntent.setType("image/jpeg");
                        waIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
                        shareVia = "Share Image";
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            startActivity(Intent.createChooser(waIntent, shareVia));
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void speak(String speech, int queueingMode){

        // Strips HTML so tags and entities are not read aloud; API 21 and later use the overload
        // with a bundle and an utterance id, both passed as null.
        String cleanSpeech = fromHtml(speech).toString();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            tts.speak(cleanSpeech, queueingMode, null, null);
        else
            tts.speak(cleanSpeech, queueingMode, null);
    }

    /**
     * Walks backwards from startIndex: an answered question counts as wrong unless it equals the
     * key and is non-empty, and unanswered ones are skipped. Returns 0 when startIndex is 1 or
     * less or past the paper, and startIndex itself when nothing earlier is wrong. Example: 1
     * wrong, 2 right, 3 unanswered; from 4 it skips 3 and 2 and returns 1.
     */
    public int findPreviousWrongAnswer(int startIndex) {

        if ((startIndex-1) <= 0 || (startIndex > questionCount)) {
            Log.v(logTag, "FPVA = 0 passed " + startIndex);
            return  0;
        }

        Log.v(logTag, "findPreviousWrongAnswer " + startIndex);

        for (int i = startIndex - 1; i > 0; i--){
            if (userAnswers[i] != null) {
                if (charsEqual(userAnswers[i], answers[i]) && !userAnswers[i].isEmpty())
                    continue;

                return i;
            }
        }

        Log.v(logTag, "findPreviousWrongAnswer: No previous wrong answer found, returning same " + startIndex);
        return startIndex;
    }

    //<editor-fold desc="Loading functions">
    public int loadAnswers(String inputText) {
        // Splits the saved answers file by line and puts line k into userAnswers[k+1], matching
        // the one-pick-per-line order written by confirmSubmit; returns the number of lines.
        String[] answerDb = inputText.split("\n");
        if (answerDb.length == 0){
            return 0;
        }
        for (int i = 1; ( i < answerDb.length + 1  && ( answerDb.length < maxQuestions )); i++) {
            userAnswers[i] = answerDb[i-1];
        }

        return answerDb.length;
    }

    /**
     * Only picks equal to one of the question's option texts count as answered, so the restored
     * text null is ignored; a counted pick equal to the key adds a mark. Example: picks on 3
     * questions, 2 equal to the key, give correctCount 2 and answeredCount 3.
     */
    public void computeScore() {

        int total = 0, positive = 0;

        for (int i = 1; i <= questionCount; i++) {

            if (userAnswers[i] == null)
                continue;

            if (charsEqual(userAnswers[i], optionsA[i]) || charsEqual(userAnswers[i], optionsB[i]) || charsEqual(userAnswers[i], optionsC[i]) ||
                    charsEqual(userAnswers[i], optionsD[i]) ||
                    (optionsE[i] != null && charsEqual(userAnswers[i], optionsE[i]))) {

                total++;
                if (charsEqual(userAnswers[i], answers[i]))
                    positive++;
            }
        }
        correctCount = positive;
        answeredCount = total;
    }

    /**
     * Reads the paper line by line as a small state machine: a Q line opens a question, A to E
     * lines fill its options, and a Key. or Ans. line fixes the key and commits the question,
     * moving qNos to the next slot. Continuation lines are appended with br to whichever block is
     * open, and lines starting with two stars set paper-wide options. Returns the number of
     * committed questions.
     */
    public int parseQuestions(String inputText)
    {
        if (inputText == null) {
            Log.w(logTag, "parseQuestions: Empty runtext1 passed");
            return 0;
        }
        String[] qaSplit = inputText.split("\n");

        // Fewer than three lines cannot hold a question, its options and a key.
        if (qaSplit.length < 3) {
            Log.w(logTag, "parseQuestions: Empty runtext1 passed");
            return 0;
        }

        // qNos is the slot being filled; it only advances when a question is committed, so
        // explanation and EImg lines that follow a key attach to qNos - 1.
        int qNos = 1;

        // At most one reading flag is true at a time; each marker line resets them so continuation
        // text lands in the right block.
        boolean readingQuestion = false, readingParagraph = false, readingExp = false, readingExp2 = false;
        String currentPara = "", currentCategory = "";

        for( int i = 0; i < qaSplit.length; i++) {

            char[] qArray = qaSplit[i].toCharArray();
            // Lines under 3 characters are handled first, which also keeps the fixed qArray[0] to
            // qArray[2] reads below within the line.
            if (qArray.length < 3){
                // For empty lines or short words, which contain very small set of characters
                if (readingQuestion) {
                    questions[qNos] += "<br>";
                    questions[qNos] += qaSplit[i];
                }else if (readingParagraph) {
                    currentPara += "<br>";
                    currentPara += qaSplit[i];
                }else if (readingExp && qNos > 1) {
                    explanations[qNos-1] += "<br>";
                    explanations[qNos-1] += qaSplit[i];
                }else if (readingExp2 && qNos > 1) {
                    explanations2[qNos-1] += "<br>";
                    explanations2[qNos-1] += qaSplit[i];
                }
            }else if(qaSplit[i].regionMatches(0, "** AFTER_EXAM_SHOW_RESULTS=TRUE", 0, "** AFTER_EXAM_SHOW_RESULTS=TRUE".length())) {
                    // Directive lines are matched on a fixed prefix, so anything after the value
                    // is ignored.
                    showResults = true;
            }else if(qaSplit[i].regionMatches(0, "** AFTER_EXAM_SHOW_RESULTS=FALSE", 0, "** AFTER_EXAM_SHOW_RESULTS=FALSE".length())) {
                showResults = false;
            }else if(qaSplit[i].regionMatches(0, "** SHOW_RESULTS_AFTER_EXAM=TRUE", 0, "** SHOW_RESULTS_AFTER_EXAM=TRUE".length())) {
                showResults = true;
            }else if(qaSplit[i].regionMatches(0, "** SHOW_RESULTS_AFTER_EXAM=FALSE", 0, "** SHOW_RESULTS_AFTER_EXAM=FALSE".length())) {
                showResults = false;
            }else if(qaSplit[i].regionMatches(0, "** AFTER_EXAM_REVIEW_ANSWERS=TRUE", 0, "** AFTER_EXAM_REVIEW_ANSWERS=TRUE".length())) {
                reviewAnswers = true;
            }else if(qaSplit[i].regionMatches(0, "** AFTER_EXAM_REVIEW_ANSWERS=FALSE", 0, "** AFTER_EXAM_REVIEW_ANSWERS=FALSE".length())) {
                reviewAnswers = false;
            }else if(qaSplit[i].regionMatches(0, "** SPEECH=OFF", 0, 12)) {
                // Only the first 12 characters are compared, which is enough to tell this
                // directive apart.
                Log.v(logTag, "parseQuestions: SPEECH=OFF");
                speechOn = false; // Defaults to disabled
                speechEnabled = false;
            }else if(qaSplit[i].regionMatches(0, "** LIVE_MONITORING=TRUE", 0, 22)) {
                // Both monitoring checks compare the first 22 characters, which include the first
                // three letters of the value.
                liveMonitoring = true;
            }else if(qaSplit[i].regionMatches(0, "** LIVE_MONITORING=FALSE", 0, 22)) {
                liveMonitoring = false;
            }else if(qaSplit[i].regionMatches(0, "** TIME_IN_MINUTES=120", 0, "** TIME_IN_MINUTES=120".length())) {
                // The three long limits are matched before the generic prefix because that branch
                // reads only 1 or 2 digits; any other 3-digit value leaves timeLimit unchanged.
                timeLimit = 120;
            }else if(qaSplit[i].regionMatches(0, "** TIME_IN_MINUTES=150", 0, "** TIME_IN_MINUTES=150".length())) {
                timeLimit = 150;
            }else if(qaSplit[i].regionMatches(0, "** TIME_IN_MINUTES=180", 0, "** TIME_IN_MINUTES=180".length())) {
                timeLimit = 180;
            }else if(qaSplit[i].regionMatches(0, "** TIME_IN_MINUTES=", 0, "** TIME_IN_MINUTES=".length())) {
                // We will just write this code for a 1 or 2 digit time
                switch (qaSplit[i].substring("** TIME_IN_MINUTES=".length()).trim().length()){
                    // qArray[19] is the first character after the 19-character prefix, and the
                    // bounds '/' and ':' test for an ASCII digit. Example: TIME_IN_MINUTES=45
                    // trims to 2 characters and gives 4*10 + 5 = 45.
                    case 1:
                        if (( qArray[19] > '/' ) && ( qArray[19] < ':' ))
                            timeLimit = ( qArray[19] - '0');
                        break;
                    case 2:
                        if (( qArray[19] > '/' ) && ( qArray[19] < ':' ) && ( qArray[20] > '/' ) && ( qArray[20] < ':' ))
                            timeLimit = ( qArray[19] - '0')*10 + ( qArray[20] - '0') ;
                        break;
                    default:
                        break;
                }
            }else if(qaSplit[i].regionMatches(0, "** CAT=", 0, "** CAT=".length())) {
                // A category applies to every later question until the next CAT line.
                currentCategory = qaSplit[i].substring("** CAT=".length()).trim();
            }else if(qaSplit[i].regionMatches(0, "** PARA=", 0, "** PARA=".length())) {
                // A PARA line replaces the previous passage, which then applies to every later
                // question until another PARA line.
                currentPara = qaSplit[i].substring("** PARA=".length()).trim();
                readingParagraph = true;
                // Rest will be false
                readingQuestion = false;
                readingExp = false;
                readingExp2 = false;
            }else if((qaSplit[i].length() > 5) && (qArray[0] == 'Q') && (qArray[1] > '/' ) && ( qArray[1] < ':' )) {
                // Questions started
                int offset = 3;

                // A header is Q, a digit and more than 5 characters in all; offset skips Q, up to
                // three digits and the dot or colon. Q7. gives 3, Q12: gives 4, Q123. gives 5, and
                // any other shape keeps 3.
                if ((qArray[2] == '.') || (qArray[2] == ':' )) {
                    offset = 3;
                }else if (( qArray[2] > '/' ) && ( qArray[2] < ':' ) && ( (qArray[3] == '.') || ( qArray[3] == ':' ))) {
                    offset = 4;
                }else if (( qArray[2] > '/' ) && ( qArray[2] < ':' ) && ( qArray[3] > '/' ) && ( qArray[3] < ':' ) && ( qArray[4] == '.' || qArray[4] == ':' )) {
                    offset = 5;
                }

                // Placement follows qNos, not the number written in the header, so the rest of the
                // paper is left out once every slot holds a question.
                if ( qNos > maxQuestions ) {
                    Log.w(parseTag,"Total questions exceeded the limit ! - IGNORING more questions beyond " + maxQuestions);
                    break;
                }

                // Writing the header here replaces any earlier text in this slot, so a question
                // left uncommitted at its key line is overwritten by the next one.
                questions[qNos] =  qaSplit[i].substring(offset);
                readingQuestion = true;
                // Others will be false
                readingParagraph = false; readingExp = false; readingExp2 = false;
            }else if(qaSplit[i].regionMatches(0, "Img.", 0, "Img.".length())) {
                // When longer than 5 characters the name loses its last 4, so Img. map1.jpg gives
                // map1, the raw resource name showImage looks up.
                images[qNos] = qaSplit[i].substring("Img.".length()).trim(); // .jpg removed assuming that it is present
                int totLen = images[qNos].length();
                if (totLen > 5) {  // Minimum length of jpg is 5
                    images[qNos] = images[qNos].substring(0, totLen - 4);
                }
                readingParagraph = false; readingQuestion = false; readingExp = false; readingExp2 = false;
            }else if(qaSplit[i].regionMatches(0, "EImg.", 0, "EImg.".length())) {
                // Explanation images come after the key line, so they belong to the question just
                // committed at qNos - 1.
                explanationImages[qNos-1] = qaSplit[i].substring("EImg.".length()).trim(); // .jpg removed assuming that it is present
                int totLen = explanationImages[qNos-1].length();
                if (totLen > 5) {  // Minimum length of jpg is 5
                    explanationImages[qNos-1] = explanationImages[qNos-1].substring(0, totLen - 4);
                }
                readingParagraph = false; readingQuestion = false; readingExp = false; readingExp2 = false;
            }else if( (qArray[0] == 'A' || qArray[0] == 'a') && (( qArray[1] == '.' ) || (qArray[1] == ':'))) {

                // Options keep the text after the two-character label, trimmed; only option A ends
                // question reading, so extra question lines must come before it.
                optionsA[qNos] = qaSplit[i].substring(2).trim();
                readingQuestion = false;
                readingExp = false; readingExp2 = false;
            }else if( (qArray[0] == 'B' || qArray[0] == 'b') && (( qArray[1] == '.' ) || (qArray[1] == ':'))){

                optionsB[qNos] = qaSplit[i].substring(2).trim();
            }else if( (qArray[0] == 'C' || qArray[0] == 'c') && (( qArray[1] == '.' ) || (qArray[1] == ':' ))) {

                optionsC[qNos] = qaSplit[i].substring(2).trim();
            }else if( (qArray[0] == 'D' || qArray[0] == 'd' ) && (( qArray[1] == '.' ) || (qArray[1] == ':' ))) {

                optionsD[qNos] = qaSplit[i].substring(2).trim();
            }else if(( qArray[0] == 'E' || qArray[0] == 'e' ) && (( qArray[1] == '.' ) || (qArray[1] == ':'))) {

                // Whether E exists is decided by question 1 alone.
                if (qNos == 1)
                    hasOptionE = true;
                optionsE[qNos] = qaSplit[i].substring(2).trim();
            }else if(qaSplit[i].trim().startsWith("Exp.") && qNos > 1) {
                // Explanations also follow the key line, so they attach to qNos - 1 and need qNos
                // above 1 for a committed question to exist.
                explanations[qNos-1] = qaSplit[i].trim().substring(4).trim();
                readingParagraph = false; readingQuestion = false; readingExp = true;  readingExp2 = false;
            }else if(qaSplit[i].trim().startsWith("Exp2.") && qNos > 1) {
                explanations2[qNos-1] = qaSplit[i].trim().substring("Exp2.".length()).trim();
                readingParagraph = false; readingQuestion = false; readingExp = false;  readingExp2 = true;
            }else if(qaSplit[i].regionMatches(0, "Key.", 0, "Key.".length()) ||
                    qaSplit[i].regionMatches(0, "Ans.", 0, "Ans.".length())) {

                // Verify if all 4 options are not null
                if (optionsA[qNos] == null || optionsB[qNos] == null || optionsC[qNos] == null || optionsD[qNos] == null) {
                    // A key line without four options leaves the question uncommitted in its slot.
                    Log.w(logTag, "One of the answer is null in Question " + qNos + " Please check!");
                    continue;
                }
                // The key is the first letter after the 4-char prefix, so "Ans. (c)" gives C and
                // any words after it are not read.
                String ans = qaSplit[i].substring("Ans.".length()).replaceFirst("^[^A-Za-z]*([A-Za-z]?).*", "$1");
                // The letter is tested in order A to E, and E counts only when the paper has
                // option E; a letter outside these leaves the key null, so the question is not
                // committed.
                if ( ans.contains("a") || ans.contains("A"))
                    answers[qNos] = optionsA[qNos];
                else if ( ans.contains("b") || ans.contains("B"))
                    answers[qNos] = optionsB[qNos];
                else if ( ans.contains("c") || ans.contains("C"))
                    answers[qNos] = optionsC[qNos];
                else if ( ans.contains("d") || ans.contains("D"))
                    answers[qNos] = optionsD[qNos];
                else if ( hasOptionE && ( ans.contains("e") || ans.contains("E")))
                    answers[qNos] = optionsE[qNos];

                // All good, lets move to next question
                if (questions[qNos] != null && optionsA[qNos] != null && optionsB[qNos] != null &&
                    optionsC[qNos] != null && optionsD[qNos] != null && answers[qNos] != null && (!hasOptionE || (hasOptionE && optionsE[qNos] != null))) {
                    // Commit: the question takes the category and passage in force now, and qNos
                    // moves on to the next slot.
                    categories[qNos] = currentCategory;
                    paragraphs[qNos] = currentPara;
                    qNos++;
                }else
                    if (questions[qNos] != null)
                        Log.w(parseTag, "question : " + questions[qNos]);
                    else
                        Log.w(parseTag, "Skipping: QNo " + qNos + "Null question!");

            }else {

                // Other lines continue the open block; paragraph lines of 3 or fewer characters
                // are dropped, and lines outside any block are only logged.
                if (readingQuestion) {
                    questions[qNos] += "<br>";
                    questions[qNos] += qaSplit[i];
                }else if (readingParagraph) {
                    if (qaSplit[i].length() > 3) {
                        currentPara += "<br>";
                        currentPara += qaSplit[i];
                    }
                }else if (readingExp && qNos > 1) {
                    explanations[qNos-1] += "<bR>";
                    explanations[qNos-1] += qaSplit[i];
                }else if (readingExp2 && qNos > 1) {
                    explanations2[qNos-1] += "<bR>";
                    explanations2[qNos-1] += qaSplit[i];
                }else {
                    Log.w(parseTag, "Couldn't parse: " + qaSplit[i]);
                }
            }
        }

        // qNos is one past the last committed question.
        return qNos-1;
    }
    //</editor-fold>

    //<editor-fold desc="Results and review">
    public void openResults() {

        // Recomputes the marks
        computeScore();

        // In an exam the page closes and the counts go to ShowResults as strings together with
        // both file ids; in other modes a dialog shows the breakdown here.
        if (mode == modeExam) {

            finish();
            Intent intent = new Intent(this, ShowResults.class);

            intent.putExtra("Title", examTitle);
            intent.putExtra("Total", String.valueOf(questionCount));
            intent.putExtra("Answered", String.valueOf(answeredCount));
            intent.putExtra("Marks", String.valueOf(correctCount));

            intent.putExtra("ResourceID", resourceId);
            intent.putExtra("AnswerID", answerId);

            startActivity(intent);

        }else {
            // Percent uses integer division, so 7 correct out of 9 shows 77%.
            String scoreText = "\nTotal Ques = " + questionCount +
                    "<br><br><font color=\"green\">Correct = " + String.valueOf(correctCount) +
                    "</font><br><font color=\"red\">Wrong = " + String.valueOf(answeredCount - correctCount) +
                    "</font><br><font color=\"gray\">Unanswered = " + String.valueOf(questionCount - answeredCount) +  "</font><br><br>" +
                    "Percent = " + "<b>" + String.valueOf(correctCount*100/questionCount) + "%</b><br>";

            AlertDialog.Builder resultsDialog = new AlertDialog.Builder(this);
            resultsDialog.setTitle("Quiz results " + "\n" + examTitle);
            resultsDialog.setMessage(fromHtml(scoreText)).setIcon(R.drawable.exampage_tinyreport).setCancelable(false);
            resultsDialog.setNegativeButton("Ok",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id) {
                }
            });
            AlertDialog alert = resultsDialog.create();
            alert.show();
        }
    }
    //</editor-fold>

    public void showReviewAnswers(int qNum){

        // Draws review marks on a freshly drawn question: explanations and the explanation image
        // are shown, then each option gets an icon. The key gets a full tick when it was picked
        // and a half tick when not, a different pick gets a cross, and every other option shows
        // the empty icon.
        if (qNum <= 0 || (qNum > questionCount))
            return;

        Drawable rightdrawable = ContextCompat.getDrawable(this, R.drawable.right);
        Drawable wrongdrawable = ContextCompat.getDrawable(this, R.drawable.wrong);
        Drawable emptydrawable = ContextCompat.getDrawable(this, R.drawable.empty);
        Drawable halfdrawable = ContextCompat.getDrawable(this, R.drawable.halfright);

        // Each caller sets currentQuestion to qNum first, because the explanation lookups below
        // read currentQuestion.
        showQuestion(qNum);

        if(explanations[currentQuestion] != null) {
            explanationText.setVisibility(View.VISIBLE);
            explanationText.setText(fromHtml(explanations[currentQuestion]));
        }

        if(explanations2[currentQuestion] != null) {
            explanation2Text.setVisibility(View.VISIBLE);
            explanation2Text.setText(fromHtml(explanations2[currentQuestion]));
        }

        if (explanationImages[currentQuestion] != null)
            showImage(expHolder, explanationImages[currentQuestion]);
        else
            showImage(expHolder, null);

        optionA.setCompoundDrawablesWithIntrinsicBounds(emptydrawable, null, null, null);
        optionB.setCompoundDrawablesWithIntrinsicBounds(emptydrawable, null, null, null);
        optionC.setCompoundDrawablesWithIntrinsicBounds(emptydrawable, null, null, null);
        optionD.setCompoundDrawablesWithIntrinsicBounds(emptydrawable, null, null, null);
        optionE.setCompoundDrawablesWithIntrinsicBounds(emptydrawable, null, null, null);

        if (charsEqual(answers[qNum], optionsA[qNum])){

            if(charsEqual(answers[qNum], userAnswers[qNum]))
                optionA.setCompoundDrawablesWithIntrinsicBounds(rightdrawable, null, null, null);
            else
                optionA.setCompoundDrawablesWithIntrinsicBounds(halfdrawable, null, null, null);
        }else if (charsEqual(answers[qNum], optionsB[qNum])) {

            if (charsEqual(answers[qNum], userAnswers[qNum]))
                optionB.setCompoundDrawablesWithIntrinsicBounds(rightdrawable, null, null, null);
            else
                optionB.setCompoundDrawablesWithIntrinsicBounds(halfdrawable, null, null, null);
        }else if (charsEqual(answers[qNum], optionsC[qNum])) {

            if (charsEqual(answers[qNum], userAnswers[qNum]))
                optionC.setCompoundDrawablesWithIntrinsicBounds(rightdrawable, null, null, null);
            else
                optionC.setCompoundDrawablesWithIntrinsicBounds(halfdrawable, null, null, null);
        }else if (charsEqual(answers[qNum], optionsD[qNum])) {

            if (charsEqual(answers[qNum], userAnswers[qNum]))
                optionD.setCompoundDrawablesWithIntrinsicBounds(rightdrawable, null, null, null);
            else
                optionD.setCompoundDrawablesWithIntrinsicBounds(halfdrawable, null, null, null);
        }else if (optionsE[qNum] != null && charsEqual(answers[qNum], optionsE[qNum])) {
            if (charsEqual(answers[qNum],userAnswers[qNum]))
                optionE.setCompoundDrawablesWithIntrinsicBounds(rightdrawable, null, null, null);
            else
                optionE.setCompoundDrawablesWithIntrinsicBounds(halfdrawable, null, null, null);
        }

        if(userAnswers[qNum] != null) {

            // The text null written for unanswered questions in the saved answers file gets no
            // cross.
            if (!userAnswers[qNum].trim().matches("null")) {
                if (!userAnswers[qNum].equals(answers[qNum])){
                    if (charsEqual(userAnswers[qNum], optionsA[qNum]))
                        optionA.setCompoundDrawablesWithIntrinsicBounds(wrongdrawable, null, null, null);
                    else if (charsEqual(userAnswers[qNum], optionsB[qNum]))
                        optionB.setCompoundDrawablesWithIntrinsicBounds(wrongdrawable, null, null, null);
                    else if (charsEqual(userAnswers[qNum], optionsC[qNum]))
                        optionC.setCompoundDrawablesWithIntrinsicBounds(wrongdrawable, null, null, null);
                    else if (charsEqual(userAnswers[qNum], optionsD[qNum]))
                        optionD.setCompoundDrawablesWithIntrinsicBounds(wrongdrawable, null, null, null);
                    else if (optionsE[qNum] != null && charsEqual(userAnswers[qNum], optionsE[qNum]))
                        optionE.setCompoundDrawablesWithIntrinsicBounds(wrongdrawable, null, null, null);
                }
            }
        }
    }

    /**
     * Shown when Next is pressed on the last exam question; it only informs, and submitting still
     * needs the submit button.
     */
    public void showLastQuestionDialog(){

        AlertDialog.Builder lastQuestionDialog = new AlertDialog.Builder(this);
        lastQuestionDialog.setTitle("Last question ..");
        lastQuestionDialog.setMessage("You have visited last question. " +
                "You can submit").setCancelable(false)
                .setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        lastQuestionDialog.create().show();
    }

    public void showReviewedAllDialog(){

        AlertDialog.Builder reviewAllDialog = new AlertDialog.Builder(this);
        reviewAllDialog.setTitle("Last question ..");
        reviewAllDialog.setMessage("You have reviewed all question. " +
                "Press back button and go previous page").setCancelable(false)
                .setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        reviewAllDialog.create().show();
    }

    /**
     * Cancels the toast after 600 ms, so these messages show for less than the short toast
     * duration.
     */
    void showToast(String message) {
        final Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, 600);
    }

    /**
     * Called by startTimer right after a countdown starts; it does nothing here.
     */
    public void onTimerStarted() {
        return;
    }

    /**
     * Review modes add (Review) after the paper title.
     */
    public void updateTitle(){
        if (mode != modeReviewRandom && mode != modeReview)
            examTitleText.setText(examTitle);
        else
            examTitleText.setText(examTitle + "(Review)");
    }

    /**
     * Practice reveal for currentQuestion: shows explanations and the explanation image, paints a
     * wrong pick red with an X, paints the key green with a tick that is green when it was picked
     * and gray when not, then disables all options so the pick cannot change.
     */
    public void showReviewState() {
        if(explanations[currentQuestion] != null) {
            explanationText.setVisibility(View.VISIBLE);
            explanationText.setText(fromHtml(explanations[currentQuestion]));
        }
        if(explanations2[currentQuestion] != null) {
            explanation2Text.setVisibility(View.VISIBLE);
            explanation2Text.setText(fromHtml(explanations2[currentQuestion]));
        }

        if (explanationImages[currentQuestion] != null)
            showImage(expHolder, explanationImages[currentQuestion]);
        else
            showImage(expHolder, null);

        // These strings replace the option text, so the original wording returns only when
        // displayQuestion redraws the question.
        String wrongAnswer = "<font color=\"red\">X </font>" + userAnswers[currentQuestion];
        String rightAnswerInfo = "<font color=\"gray\">&#10004;</font>" + answers[currentQuestion];
        String rightAnswerInfo2 = "<font color=\"green\">&#10004;</font>" + answers[currentQuestion];

        if (charsEqual(userAnswers[currentQuestion], optionsA[currentQuestion]) && !charsEqual(answers[currentQuestion], optionsA[currentQuestion])) {
            optionA.setBackgroundColor(0x80FF0000);
            optionA.setText(fromHtml(wrongAnswer));
        }

        if (charsEqual(userAnswers[currentQuestion], optionsB[currentQuestion]) && !charsEqual(answers[currentQuestion], optionsB[currentQuestion])) {
            optionB.setBackgroundColor(0x80FF0000);
            optionB.setText(fromHtml(wrongAnswer));
        }

        if (charsEqual(userAnswers[currentQuestion], optionsC[currentQuestion]) && !charsEqual(answers[currentQuestion], optionsC[currentQuestion])) {
            optionC.setBackgroundColor(0x80FF0000);
            optionC.setText(fromHtml(wrongAnswer));
        }

        if (charsEqual(userAnswers[currentQuestion], optionsD[currentQuestion]) && !charsEqual(answers[currentQuestion], optionsD[currentQuestion])) {
            optionD.setBackgroundColor(0x80FF0000);
            optionD.setText(fromHtml(wrongAnswer));
        }

        if (charsEqual(userAnswers[currentQuestion], optionsE[currentQuestion]) && !charsEqual(answers[currentQuestion], optionsE[currentQuestion])) {
            optionE.setBackgroundColor(0x80FF0000);
            optionE.setText(fromHtml(wrongAnswer));
        }

        // The key is marked after any wrong pick, and the chain stops at the first option equal to
        // the key.
        if (charsEqual(answers[currentQuestion], optionsA[currentQuestion])){
            optionA.setBackgroundColor(0x80004F00);
            if (charsEqual(answers[currentQuestion], userAnswers[currentQuestion]))
                optionA.setText(fromHtml(rightAnswerInfo2));
            else
                optionA.setText(fromHtml(rightAnswerInfo));
        }else if (charsEqual(answers[currentQuestion], optionsB[currentQuestion])) {
            optionB.setBackgroundColor(0x80004F00);
            if (charsEqual(answers[currentQuestion], userAnswers[currentQuestion]))
                optionB.setText(fromHtml(rightAnswerInfo2));
            else
                optionB.setText(fromHtml(rightAnswerInfo));
        }else if (charsEqual(answers[currentQuestion], optionsC[currentQuestion])) {
            optionC.setBackgroundColor(0x80004F00);
            if (charsEqual(answers[currentQuestion], userAnswers[currentQuestion]))
                optionC.setText(fromHtml(rightAnswerInfo2));
            else
                optionC.setText(fromHtml(rightAnswerInfo));
        }else if (charsEqual(answers[currentQuestion], optionsD[currentQuestion])) {
            optionD.setBackgroundColor(0x80004F00);
            if (charsEqual(answers[currentQuestion], userAnswers[currentQuestion]))
                optionD.setText(fromHtml(rightAnswerInfo2));
            else
                optionD.setText(fromHtml(rightAnswerInfo));
        }else if (charsEqual(answers[currentQuestion], optionsE[currentQuestion])) {
            optionE.setBackgroundColor(0x80004F00);
            if (charsEqual(answers[currentQuestion], userAnswers[currentQuestion]))
                optionE.setText(fromHtml(rightAnswerInfo2));
            else
                optionE.setText(fromHtml(rightAnswerInfo));
        }
        optionA.setEnabled(false);
        optionB.setEnabled(false);
        optionC.setEnabled(false);
        optionD.setEnabled(false);
        optionE.setEnabled(false);
    }

    /**
     * Reads the RESUMEEXAM file written by saveSession: title, resource id, answer id, question
     * count, remaining seconds, current question, mode tag, then one pick per question. It is used
     * only when the title matches this paper, and the file is emptied afterwards, so a later
     * resume relies on the save made in the next onPause.
     */
    public void restoreSession() {

        String tempAnswers = AppUtils.readPrivateFile(getApplicationContext(), "RESUMEEXAM");

        // A missing file or a random paper leaves both the fresh state and the file untouched.
        if (tempAnswers == null || randomPaper)
            return;

        String[] tempDb = tempAnswers.split("\n");

        // A session saved for a paper with another title is discarded.
        if(tempDb.length >= 6 && charsEqual(tempDb[0].trim(), examTitle)) {

            // All matches
            remainingSeconds = Integer.valueOf(tempDb[4]);
            currentQuestion = Integer.valueOf(tempDb[5]);

            // A saved practice session switches this page into practice even when it was opened as
            // an exam.
            if (charsEqual(tempDb[6],"MODE_PRACTICE_EXAM")) {
                practiceMode = true;
            }

            if (mode == modeExam && ((charsEqual(tempDb[6], "MODE_EXAM")) || practiceMode)) {
                if (tempDb.length >= questionCount + 6)
                    for (int i = 1; i <= questionCount; i++) {

                        userAnswers[i] = tempDb[i + 6];

                        if (userAnswers[i] != null) {
                            // Restored picks that match an option mark their tile as attended; the
                            // text null matches none and leaves the tile plain.
                            if (charsEqual(userAnswers[i], optionsA[i]) || charsEqual(userAnswers[i], optionsB[i]) || charsEqual(userAnswers[i], optionsC[i]) || charsEqual(userAnswers[i], optionsD[i]) || charsEqual(userAnswers[i], optionsE[i]))
                                questionTiles[i].setBackgroundResource(R.drawable.attended_bg);
                        }else if (charsEqual(userAnswers[i], "null")){
                            userAnswers[i] = null;
                        }
                    }
            }
            // The score is recomputed so practice's score line and the counts reflect the restored
            // picks before the saved question is shown.
            if (practiceMode) {
                markAnswers();
            }
            computeScore();

            showQuestion(currentQuestion);
        }
       clearSavedSession();
    }

    /**
     * Empties RESUMEEXAM by writing an empty string instead of deleting the file; random papers
     * never touch it.
     */
    public void clearSavedSession(){
        if(!randomPaper)
            if (new File(this.getFilesDir(),"RESUMEEXAM") != null){
                try {
                    FileOutputStream fwriter = openFileOutput("RESUMEEXAM", Context.MODE_PRIVATE);
                    OutputStreamWriter osw = new OutputStreamWriter(fwriter);
                    osw.write("");
                    osw.flush();
                    osw.close();
                    fwriter.close();
                }catch(IOException ioe) {
                    ioe.printStackTrace();
                    Log.w(logTag, "deleteExamInfo: Problem saving file");
                }
            }
    }

    /**
     * Only unsubmitted exams from fixed papers are saved; an unanswered question is written as the
     * text null so each pick keeps its own line, giving questionCount + 7 lines in all.
     */
    public void saveSession() {

        if (mode != modeExam || randomPaper)
            return;

        String saveString = examTitle + "\n";

        saveString += resourceId + "\n";
        saveString += answerId + "\n";
        saveString += questionCount + "\n";
        saveString += String.valueOf(remainingSeconds) + "\n";
        saveString += String.valueOf(currentQuestion) + "\n";

        if (practiceMode)
            saveString += "MODE_PRACTICE_EXAM\n";
         else
            saveString += "MODE_EXAM\n";

        for( int i = 1; i <= questionCount; i++) {

            if (userAnswers[i] != null)
                saveString += userAnswers[i] + "\n";
            else
                saveString += "null" + "\n";
        }

        AppUtils.savePrivateFile(getApplicationContext(),"RESUMEEXAM", saveString);
    }

    //<editor-fold desc="Time Expiry handling">
    public void showTimeExpired(){

        // The dialog cannot be dismissed; its only button blocks further picks and goes straight
        // to confirmSubmit.
        AlertDialog.Builder timeoverDialog = new AlertDialog.Builder(this);
        timeoverDialog.setTitle("Time expired");

        timeoverDialog.setMessage("Please submit your answers").setCancelable(false).setPositiveButton("Ok",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Disable the options and click on the submit button
                optionA.setClickable(false);
                optionB.setClickable(false);
                optionC.setClickable(false);
                optionD.setClickable(false);
                optionE.setClickable(false);
                confirmSubmit();
            }
        });
        AlertDialog alert = timeoverDialog.create();
        if (alert != null)
            alert.show();
    }

    /**
     * Counts answered questions and asks for confirmation. On Yes it stops the timer, blocks
     * picks, writes results when recordResults is set, then opens results or closes the page; mode
     * becomes modeSubmitted so onPause no longer saves.
     */
    public void confirmSubmit(){
        if (!submitting) {
            submitting =true;
            Log.v(logTag, "processSubmitClick: Initiating the messageBox to the user");
            // The session is emptied as soon as the dialog opens; after No, the next onPause
            // writes it again.
            clearSavedSession();

            int qAttended = 0;
            // Picks starting with the text null are placeholders from a restored session and do
            // not count.
            for (int no = 1; no <= questionCount; no++)
                if (userAnswers[no] != null)
                    if (!userAnswers[no].startsWith("null"))
                        qAttended++;


            Log.v(logTag, "onClick for submit. Answered = " + qAttended + " for" + questionCount);
            AlertDialog.Builder submitDialogBuilder = new AlertDialog.Builder(this);
            submitDialogBuilder.setTitle("Submit for evaluation ?");

            String submitMsg = "Questions answered :" + qAttended + "/" + questionCount;

            submitDialogBuilder.setMessage(submitMsg).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }

                    submitButton.setVisibility(View.INVISIBLE);
                    optionA.setClickable(false);
                    optionB.setClickable(false);
                    optionC.setClickable(false);
                    optionD.setClickable(false);

                    // Two private files: answerId gets one pick per line (null for unanswered, as
                    // loadAnswers reads back), and R plus answerId gets answered count, marks,
                    // total and a date-time line. The counts are those of the last computeScore,
                    // which runs on every pick.
                    if (recordResults) {
                        try {
                            FileOutputStream answerStream = openFileOutput(answerId, Context.MODE_PRIVATE);
                            FileOutputStream resultStream = openFileOutput("R" + answerId, Context.MODE_PRIVATE);

                            OutputStreamWriter answerWriter = new OutputStreamWriter(answerStream);
                            OutputStreamWriter resultWriter = new OutputStreamWriter(resultStream);

                            String stringAnswers = "";
                            for (int qNo = 1; qNo <= questionCount; qNo++) {
                                stringAnswers += userAnswers[qNo];
                                stringAnswers += "\n";
                            }

                            answerWriter.write(stringAnswers);
                            answerWriter.flush();
                            answerWriter.close();

                            // Write new result
                            stringAnswers = String.valueOf(answeredCount) + "\n";
                            stringAnswers += String.valueOf(correctCount) + "\n";
                            stringAnswers += String.valueOf(questionCount) + "\n";
                            stringAnswers += DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());

                            resultWriter.write(stringAnswers);
                            resultWriter.flush();
                            resultWriter.close();

                            answerStream.close();
                            resultStream.close();

                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Problem saving files!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // With results on, the exit ad, back press and openResults run in that order;
                    // openResults then finishes the page and starts the results screen.
                    if (showResults && questionCount > 0) {
                        showInterstitial(false);
                        ExamPage.super.onBackPressed();
                        clearSavedSession();
                        openResults();
                    } else {
                        dialog.cancel();
                        finish();
                    }
                    // Setting the mode after finish still matters, because onPause runs later and
                    // reads it.
                    mode = modeSubmitted;
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            AlertDialog alert = submitDialogBuilder.create();
            alert.show();
            submitting = false;
        }else {
            Log.v(logTag, "processSubmitClick: Already WIP");
        }
    }

    /**
     * Recomputes the score and overwrites a key=value status file named from the title and user id
     * in the reports folder; a write failure is only logged.
     */
    public void writeLiveReport() {

        computeScore();
        String filepath = AppUtils.reportsDirectory + File.separator + examTitle + "_" + AppUtils.ftpUser + "_Live.txt";
        File tempFile = new File(filepath);

        try {
            tempFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(tempFile);
            OutputStreamWriter osw = new OutputStreamWriter(fos);

            osw.write("STUDENT_ID=" + AppUtils.ftpUser + "\n");
            osw.write("STUDENT_NAME=" + AppUtils.studentName  + "\n");
            osw.write("EXAM_TITLE=" + examTitle + "\n");
            osw.write("DATE_TIME=" + DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime()) + "\n");

            osw.write("TOTAL_QUES=" + String.valueOf(questionCount) +"\n");
            osw.write("TOTAL_ANSWERED=" + String.valueOf(answeredCount) +"\n");
            osw.write("TOTAL_MARKS=" + String.valueOf(correctCount) + "\n");
            osw.flush();
            osw.close();
            fos.close();
        }catch (IOException ie ) {
            Log.w(this.logTag, "Live-Reporting: Temp file write failed: " + ie.toString());
        }
    }
    //</editor-fold>


    public void createQuestionTiles(){

        // Builds one square tile per question, numbered 1 to questionCount, into the scroll strip;
        // the click handler parses the tile's text back into a question number, so the text must
        // stay the bare number.
        for (int qno = 1; qno < questionCount+1; qno++ ) {
            questionTiles[qno] = new TextView(ExamPage.this);
            int tileSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tileSizeDp, getResources().getDisplayMetrics());
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(tileSizePx, tileSizePx);
            params.setMargins(1,0,1,0);
            questionTiles[qno].setLayoutParams(params);
            questionTiles[qno].setText(String.valueOf(qno));
            questionTiles[qno].setTextColor(android.graphics.Color.BLACK);
            questionTiles[qno].setGravity(Gravity.CENTER);
            questionTiles[qno].setBackgroundResource(R.drawable.notattended_bg);
            attendedLayout.addView(questionTiles[qno]);

            // In review modes tiles are coloured at creation because the picks were already loaded
            // from the saved answers.
            if (mode == modeReview || mode == modeReviewRandom){
                if (userAnswers[qno] != null){
                    if (charsEqual(answers[qno], userAnswers[qno])){
                        questionTiles[qno].setBackgroundResource(R.drawable.right_bg);
                    }else if (charsEqual(userAnswers[qno], optionsA[qno]) ||
                            charsEqual(userAnswers[qno], optionsB[qno]) ||
                            charsEqual(userAnswers[qno], optionsC[qno]) ||
                            charsEqual(userAnswers[qno], optionsD[qno]) ||
                            (hasOptionE == true && charsEqual(userAnswers[qno], optionsE[qno]))) {

                        questionTiles[qno].setBackgroundResource(R.drawable.wrong_bg);
                    }
                }
            }
            questionTiles[qno].setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    // The question number comes back from the tapped tile's text.
                    currentQuestion = Integer.valueOf(((TextView) v).getText().toString());
                    displayQuestion(currentQuestion, false);

                    // Review modes add their marks after the plain redraw.
                    if (mode == modeReview || mode == modeReviewRandom)
                        showReviewAnswers(currentQuestion);
                }
            });
        }
    }

    /**
     * During an unsubmitted exam with questions, back only opens the exit dialog; otherwise the
     * page closes, clears the session and sets exitedExam so onPause does not save it again.
     */
    @Override
    public void onBackPressed() {
        if (mode != modeReview && mode != modeReviewRandom && mode != modeSubmitted && questionCount != 0)
            showExitDialog();
        else {
            if (showAdOnExit)
                showInterstitial(false);
            super.onBackPressed();
            clearSavedSession();
            exitedExam = true;
            finish();
        }
    }

    /**
     * Order matters: the paper is parsed before any view exists because parsing sets hasOptionE,
     * speechEnabled and timeLimit, which the view setup reads; screen size is read before
     * showQuestion(1) because showImage scales by it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();

        if(extras != null) {
            String modeExtra = extras.getString("Mode");
            if (modeExtra != null) {
                // Mode Practice turns on instant reveal; any other value keeps a normal exam.
                if (AppUtils.charsEqual(modeExtra, "Practice")) {
                    practiceMode = true;
                }
            }

            resourceId = extras.getString("ResourceID");

            if (resourceId != null) {

                examTitle = extras.getString("Title");
                String pageText = null;

                // The random paper is read from private storage; every other paper is a raw
                // resource.
                if (charsEqual(resourceId, "randomquestions.txt")) {
                    pageText = AppUtils.readPrivateFile(getApplicationContext(),resourceId);
                    randomPaper = true;
                }else {
                    pageText = AppUtils.readRawResource(getApplicationContext(),resourceId);
                }

                recordResults = true;
                questionCount = parseQuestions(pageText);
                Log.i(logTag, "Google Play: Questionnaire loaded qTotal = " + String.valueOf(questionCount));

                // An AnswerID means a new exam whose picks are saved under that id; without it, a
                // Review id opens review mode and loads that saved file.
                answerId =  extras.getString("AnswerID");
                if (answerId == null) {
                    answerId = extras.getString("Review");
                    if (answerId != null && !answerId.isEmpty()) {
                        Log.v(logTag, "Review mode: We have to just show the answers");
                        mode = modeReview;
                        loadAnswers(AppUtils.readPrivateFile(getApplicationContext(), answerId));
                    }
                }else if (pageText != null && !pageText.contains("** TIME_IN_MINUTES=")) {
                    // Auto set time limit depending on the size of a paper that sets none
                    if ( questionCount > 100 ) {
                        // Example: 60 questions pass the 49 test and get 60 minutes; 24 or fewer
                        // keep the 15-minute default.
                        timeLimit = 120;
                    }else if ( questionCount > 80 ) {
                        timeLimit = 90;
                    }else if ( questionCount > 49 ){
                        timeLimit = 60;
                    }else if ( questionCount > 34 ) {
                        timeLimit = 40;
                    }else if ( questionCount > 24 ) {
                        timeLimit = 30;
                    }
                }
            }
        }else {
            // Fail safe exit
            return;
        }

        // A paper with no committed question or no title closes the page at once.
        if (questionCount == 0  || examTitle == null) {
            Toast.makeText(getApplicationContext(), "Question paper invalid !", Toast.LENGTH_SHORT).show();
            Log.w(logTag, "onCreate: Parsing failed, no questions found - Exit " + questionCount);
            finish();
            return;
        }

        if (examTitle.isEmpty()){
            Toast.makeText(getApplicationContext(), "Question paper title not available !", Toast.LENGTH_SHORT).show();
            Log.w(logTag, "onCreate: Parsing failed, no questions found - Exit");
            finish();
            return;
        }

        // ShowAdImmediately lets the first ad appear after 5 s and turns off the exit ad.
        String params = extras.getString("ShowAdImmediately");
        if (params != null){
            if (params.contains("true")){
                showAdImmediately = true;
                showAdOnExit = false;
            }
        }

        setContentView(R.layout.exam_page);

        mainLayout = (RelativeLayout) findViewById(R.id.main);

        previousButton = (Button) findViewById(R.id.previous);
        nextButton = (Button) findViewById(R.id.next);

        submitButton = (ImageButton) findViewById(R.id.submit);
        fontSizeButton = (ImageButton) findViewById(R.id.fontsize);
        bugButton = (ImageButton) findViewById(R.id.bBug);
        reportButton = (ImageButton) findViewById(R.id.bReport);
        shareButton = (ImageButton) findViewById(R.id.bShare);
        themeButton = (ImageButton) findViewById(R.id.bTheme);
        helpButton = (ImageButton) findViewById(R.id.bHelp);
        favButton = (ImageButton) findViewById(R.id.bFav);

        helpLabel = (TextView) findViewById(R.id.tHelp);
        themeLabel = (TextView) findViewById(R.id.tTheme);
        speechLabel = (TextView) findViewById(R.id.tSpeech);
        shareLabel = (TextView) findViewById(R.id.tShare);
        bugLabel = (TextView) findViewById(R.id.tBug);
        fontSizeLabel = (TextView) findViewById(R.id.tFontsize);
        submitLabel = (TextView) findViewById(R.id.tSubmit);
        reportLabel = (TextView) findViewById(R.id.tReport);

        barImage = (ImageView) findViewById(R.id.bar);
        barTitleImage = (ImageView) findViewById(R.id.barTitle);
        examTitleText = (TextView) findViewById(R.id.examTitle);

        questionText = (TextView) findViewById(R.id.question);
        categoryText = (TextView) findViewById(R.id.question_category);
        explanationText = (TextView) findViewById(R.id.explanation);
        explanation2Text = (TextView) findViewById(R.id.explanation2);
        paraText = (TextView) findViewById(R.id.para);

        questionCountText = (TextView) findViewById(R.id.qCount);
        timerText = (TextView) findViewById(R.id.chronometer);
        attendedLayout = (LinearLayout) findViewById(R.id.llAttended);
        attendedScroll = (HorizontalScrollView) findViewById(R.id.attended);

        imageHolder = (RelativeLayout) findViewById(R.id.image_view_holder);
        expHolder = (RelativeLayout) findViewById(R.id.image_exp_holder);

        answerGroup = (RadioGroup) findViewById(R.id.radio_group);

        // Tiles are built before the option views are looked up; they need only the parsed arrays
        // and any loaded answers.
        createQuestionTiles();

        speechButton = (ImageButton) findViewById(R.id.bSpeech);
        if (speechEnabled) {
            // tts not initialized yet to enable this
            speechButton.setVisibility(View.INVISIBLE);
            // The button and label become visible only when the engine starts and accepts the
            // en-IN locale; an IllegalArgumentException from setLanguage hides them instead.
            tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {

                    if(status != TextToSpeech.ERROR) {
                        try {
                            tts.setLanguage(new Locale("en","IN"));
                            speechButton.setVisibility(View.VISIBLE);
                            speechLabel.setVisibility(View.VISIBLE);
                        }catch (IllegalArgumentException e) {
                            speechButton.setVisibility(View.GONE);
                            speechLabel.setVisibility(View.GONE);
                        }
                    } else {
                        speechButton.setVisibility(View.GONE);
                        speechLabel.setVisibility(View.GONE);
                    }
                }
            });
        }else {
            speechButton.setVisibility(View.GONE);
            speechLabel.setVisibility(View.GONE);
        }

        adLayout = (LinearLayout) findViewById(R.id.ll_advertising);

        // Non-premium builds load a banner and an interstitial with the same request and start
        // both ad clocks now; premium hides the ad row and pins the tile strip to the bottom edge.
        if (!Options.isPremium) {
            // Add banner ad
            adView = (AdView) findViewById(R.id.adView);
            adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.test_device)).build();
            adView.loadAd(adRequest);
            adStartSeconds = System.currentTimeMillis()/1000;
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAd));
            interstitialAd.loadAd(adRequest);
            lastAdRequested = System.currentTimeMillis();
            lastAdShown = System.currentTimeMillis();
        }else {
            adLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams scrollParams = (RelativeLayout.LayoutParams)attendedScroll.getLayoutParams();
            scrollParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            attendedScroll.setLayoutParams(scrollParams);
        }

        optionA = (RadioButton) findViewById(R.id.answerA);
        optionB = (RadioButton) findViewById(R.id.answerB);
        optionC = (RadioButton) findViewById(R.id.answerC);
        optionD = (RadioButton) findViewById(R.id.answerD);
        optionE = (RadioButton) findViewById(R.id.answerE);

        // Exams allow picking and hide the results button; review modes disable picking and hide
        // submit.
        if (mode == modeExam) {

            optionA.setEnabled(true);
            optionB.setEnabled(true);
            optionC.setEnabled(true);
            optionD.setEnabled(true);
            optionE.setEnabled(true);
            reportButton.setVisibility(View.GONE);
            reportLabel.setVisibility(View.GONE);
        }else {
            // Review mode so disable the options
            optionA.setEnabled(false);
            optionB.setEnabled(false);
            optionC.setEnabled(false);
            optionD.setEnabled(false);
            optionE.setEnabled(false);
            submitButton.setVisibility(View.GONE);
            submitLabel.setVisibility(View.GONE);
        }

        // Set up the width of screen of the device
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        currentQuestion = 1;
        // Example: a 30-minute paper starts with 1800 seconds; restoreSession may replace this
        // with the saved time before the timer starts.
        remainingSeconds = (timeLimit*60); // Convert into seconds

        // The E option is hidden for the whole paper when question 1 had none.
        if (hasOptionE == false)
            optionE.setVisibility(View.GONE);

        boolean paragraphFound = false;

        // The paragraph view is hidden up front when no question carries a passage.
        for (int i = 1; i < questionCount; i++) {
            if (paragraphs[i] != null && paragraphs[i].length() > 3 ){
                paragraphFound = true;
                break;
            }
        }

        if (paragraphFound == false)
            paraText.setVisibility(View.GONE);

        updateTitle();

        showQuestion(1);

        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                confirmSubmit();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareQuestion();
            }
        });

        // Turning speech off flushes the queue with empty text; turning it on reads the current
        // question at once.
        speechButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (speechOn) {
                    speechOn = false;
                    speechButton.setImageResource(R.drawable.butt_voice_stop);
                    speak("", TextToSpeech.QUEUE_FLUSH);
                }else {
                    speechOn = true;
                    speechButton.setImageResource(R.drawable.butt_voice);
                    speakQuestion();
                }
            }
        });
        helpButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ExamPage.this, StudyPage.class);
                intent.putExtra("ResourceID", "help_page");
                intent.putExtra("Title", "Info & Help Pages");
                startActivity(intent);
            }
        });

        favButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                addToFavorites();
            }
        });

        // Each tap resets text colours to the dark defaults, then moves to the next of six
        // backgrounds; only the brown one switches text to light colours. After White the next tap
        // restores the exam background, or keeps white in review modes, and the cycle starts
        // again.
        themeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                questionText.setTextColor(getResources().getColor(R.color.black));
                optionA.setTextColor(getResources().getColor(R.color.dark_blue));
                optionB.setTextColor(getResources().getColor(R.color.dark_blue));
                optionC.setTextColor(getResources().getColor(R.color.dark_blue));
                optionD.setTextColor(getResources().getColor(R.color.dark_blue));
                optionE.setTextColor(getResources().getColor(R.color.dark_blue));

                if (themeIndex == 0) {
                    mainLayout.setBackgroundResource(R.drawable.exambg_brown1);
                    themeLabel.setText("Brown");
                    themeIndex = 1;

                    questionText.setTextColor(getResources().getColor(R.color.white));
                    optionA.setTextColor(getResources().getColor(R.color.light_blue));
                    optionB.setTextColor(getResources().getColor(R.color.light_blue));
                    optionC.setTextColor(getResources().getColor(R.color.light_blue));
                    optionD.setTextColor(getResources().getColor(R.color.light_blue));
                    optionE.setTextColor(getResources().getColor(R.color.light_blue));

                }else if (themeIndex == 1) {
                    mainLayout.setBackgroundResource(R.drawable.exambg_clouds);
                    themeIndex = 2;
                    themeLabel.setText("Clouds");
                }else if (themeIndex == 2) {
                    mainLayout.setBackgroundResource(R.drawable.exambg_green);
                    themeIndex = 3;
                    themeLabel.setText("Green");
                }else if (themeIndex == 3) {
                    mainLayout.setBackgroundResource(R.drawable.exambg_pink);
                    themeIndex = 4;
                    themeLabel.setText("Pink");
                }else if (themeIndex == 4) {
                    mainLayout.setBackgroundResource(R.drawable.white);
                    themeIndex = 5;
                    themeLabel.setText("White");
                }else if (themeIndex == 5) {
                    if (mode == modeReview || mode == modeReviewRandom) {
                        themeLabel.setText("Blue");
                        mainLayout.setBackgroundResource(R.drawable.white);
                    }else {
                        mainLayout.setBackgroundResource(R.drawable.exam_bg);
                        themeLabel.setText("Green 2");
                    }
                    themeIndex = 0;
                }
            }
        });

        reportButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openResults();
            }
        });

        bugButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showBugReportDialog();
            }
        });
        // Tapping an image cycles the shared size mode 0, 1, 2 and redraws that image; the other
        // holder picks up the new mode on its next redraw.
        imageHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (imageSizeMode == 0)
                    imageSizeMode = 1;
                else if (imageSizeMode == 1)
                    imageSizeMode = 2;
                else if (imageSizeMode == 2)
                    imageSizeMode = 0;

                if (images[currentQuestion] != null)
                    showImage(imageHolder, images[currentQuestion]);
            }
        });

        expHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (imageSizeMode == 0)
                    imageSizeMode = 1;
                else if (imageSizeMode == 1)
                    imageSizeMode = 2;
                else if (imageSizeMode == 2)
                    imageSizeMode = 0;

                if (explanationImages[currentQuestion] != null)
                    showImage(expHolder, explanationImages[currentQuestion]);
            }
        });

        // Four taps grow the text by 2 px each and the fifth shrinks it by 8, back to the start:
        // 40 px goes 42, 44, 46, 48, then 40. The size read each time is the question text's.
        fontSizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                float textSize = questionText.getTextSize();

                switch (fontStep) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        textSize += 2;
                        fontStep++;
                        break;
                    case 4:
                        textSize -= 8;
                        fontStep = 0;
                        break;
                }
                applyFontSize((int)textSize);
            }
        });

        favorites = new FavoritesManager();

        // Previous is ignored on question 1; in random review it jumps to the previous wrongly
        // answered question instead of stepping by one.
        previousButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (currentQuestion > 1){
                    if (mode == modeReview ){
                        currentQuestion -= 1;
                        showReviewAnswers(currentQuestion);
                    }else if (mode == modeReviewRandom){
                        currentQuestion = findPreviousWrongAnswer(currentQuestion);
                        showReviewAnswers(currentQuestion);
                    }else {
                        currentQuestion -= 1;
                        showQuestion(currentQuestion);
                    }
                }
            }
        });
        // On the last question Next only shows the end dialog for the mode; otherwise it advances
        // by one, or to the next wrong answer in random review.
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (currentQuestion == questionCount ){
                    if (mode == modeExam)
                        showLastQuestionDialog();
                    else if (mode == modeReview || mode == modeReviewRandom)
                        showReviewedAllDialog();
                }

                if (currentQuestion < questionCount ){
                if (mode == modeReview) {
                    currentQuestion += 1;
                    showReviewAnswers(currentQuestion);
                } else if (mode == modeReviewRandom) {
                    currentQuestion = findNextWrongAnswer(currentQuestion);
                    showReviewAnswers(currentQuestion);
                }else {
                    currentQuestion += 1;
                    showQuestion(currentQuestion);
                }
            }
            }
        });

        if (mode == modeReview || mode == modeReviewRandom) {
            mainLayout.setBackgroundResource(R.drawable.review_bgk);
            barImage.setBackgroundResource(R.drawable.review_bar1);
            barTitleImage.setBackgroundResource(R.drawable.review_bar2);
            submitButton.setVisibility(View.GONE);
            currentQuestion = 1;
            showReviewAnswers(currentQuestion);
        }
    }

    /**
     * Releases the banner and the speech engine.
     */
    @Override
    public void onDestroy() {
        if (adView != null)
            adView.destroy();
        if (tts != null)
            tts.shutdown();
        super.onDestroy();
    }

    /**
     * Only logs the Home key and passes every key on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_HOME)
            Log.v(logTag, "onKeyDown; Home button pressed during exam");

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stops speech and the banner, then, unless the paper was submitted, cancels the timer and
     * saves the session; exitedExam blocks the save when the user chose to leave.
     */
    @Override
    public void onPause() {
        if (tts != null)
            tts.stop();

        if (adView != null){
            adView.pause();
        }

        super.onPause();
        if (mode != modeSubmitted) {
            // Cancel timer
            cancelTimer();

            if (!exitedExam)
                saveSession();
        }
    }

    /**
     * Called for each option button and acts only in exam mode. The pick is stored as the option's
     * text, not its letter, and its tile turns to attended; practice then reveals the answer,
     * recolours tiles by right and wrong and shows the score.
     */
    public void onRadioButtonClicked(View view) {
        if (mode == modeExam) {
            if (speechOn)
                speak("", TextToSpeech.QUEUE_FLUSH);

            switch (view.getId()) {
                case R.id.answerA:
                    userAnswers[currentQuestion] = optionsA[currentQuestion];
                    optionA.setChecked(true);
                    break;
                case R.id.answerB:
                    userAnswers[currentQuestion] = optionsB[currentQuestion];
                    optionB.setChecked(true);
                    break;
                case R.id.answerC:
                    userAnswers[currentQuestion] = optionsC[currentQuestion];
                    optionC.setChecked(true);
                    break;
                case R.id.answerD:
                    userAnswers[currentQuestion] = optionsD[currentQuestion];
                    optionD.setChecked(true);
                    break;
                case R.id.answerE:
                    userAnswers[currentQuestion] = optionsE[currentQuestion];
                    optionE.setChecked(true);
                    break;
            }

            computeScore();

            // The live report is written only when results are not recorded to files.
            if (liveMonitoring && !recordResults)
                writeLiveReport();

            questionTiles[currentQuestion].setBackgroundResource(R.drawable.attended_bg);

            if (practiceMode) {

                showReviewState();
                markAnswers();
                computeScore();
                timerText.setText("Score: " + correctCount + "/" + answeredCount);
            }
        }
    }

    /**
     * Writes the bug file and uploads it off the UI thread; it returns 0 in every case and the
     * result is not used.
     */
    private class BugReportTask extends AsyncTask<URL, Integer, Long> {

        protected Long doInBackground(URL... urls) {

            // Nothing is sent without a paper id or for question 0.
            if (resourceId == null || currentQuestion == 0)
                return 0L;

            File targetDir = new File(storageDir);
            if (!targetDir.exists())
                targetDir.mkdir();

            // The upload runs only if the local write succeeds; the remote name joins the app tag,
            // paper id and question number, so a second report on the same question reuses that
            // name.
            if (AppUtils.writeTextFile(bugFilePath, bugReport)) {
                String remotePath = "/userdata/bugs/" + getResources().getString(R.string.bugApp) + "_" + resourceId + "_Q"+ String.valueOf(currentQuestion)+ ".txt";
                AppUtils.uploadFtpFile(remotePath, bugFilePath);
                Log.v(logTag, "BugReport Upload= " + remotePath + "  Local = " + bugFilePath);
            } else
                Log.w(logTag, "BugReport: Local file generation failed");

            return 0L;
        }
    }

    /**
     * Runs after onCreate and on each return to the page: it clears exitedExam, restores any saved
     * session for this paper, and starts a fresh countdown from remainingSeconds, since onPause
     * cancelled the old timer.
     */
    @Override
    public void onResume() {
        exitedExam = false;
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        restoreSession();
        startTimer(remainingSeconds);
    }
}
