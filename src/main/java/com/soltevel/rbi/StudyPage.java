/*
 * An Activity that shows one study text as numbered pages. onCreate reads a raw text resource
 * named by the "ResourceID" extra, and parsePages splits it into heading, image and paragraph
 * arrays indexed from 1. showPage then renders one index with its scaled image and, when enabled,
 * reads it aloud. currentPage is the shared position: the previous and next buttons and the seek
 * bar move it, then call showPage. Banner and interstitial ads are set up unless
 * Options.isPremium, and page changes or a confirmed exit may show an interstitial. The
 * text-to-speech engine is created in onCreate, stopped in onPause and shut down in onDestroy.
 */
package com.soltevel.rbi;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class StudyPage extends Activity {

    public String logTag = "StudyPage";
    private String resourceId;
    private String title;
    /**
     * The page arrays hold maxPages + 1 slots, so pages 1..maxPages can be stored. Slot 0 takes
     * any text that comes before the first heading and is never shown.
     */
    public int maxPages = 1000;
    public int maxFileSize = 1024000;
    private int pageCount;
    private int currentPage;
    /**
     * This is true only between onStartTrackingTouch and onStopTrackingTouch. It lets
     * onProgressChanged ignore the setProgress calls made by setSeekProgress.
     */
    private boolean seeking = false;
    /**
     * Counts font enlargements from 0 to 4; the font button cycles it.
     */
    private int fontStep = 0;
    /**
     * Selects one of three image size bands (0, 1, 2) in showImage; tapping the image holder
     * cycles it.
     */
    private int imageMode = 0;
    private boolean speechEnabled = false;

    private Button previousButton;
    private Button nextButton;
    private ImageButton fontSizeButton;
    private ImageButton speechButton;
    private SeekBar seekBar;
    private TextView examTitleView;
    private TextView paraText;
    private TextView pageCountView;
    private TextView headingView;
    private ScrollView pageScroll;

    RelativeLayout imageHolder;
    ImageView imageView;
    private String[] paragraphs = new String[maxPages + 1];
    private String[] headings = new String[maxPages + 1];
    private String[] images = new String[maxPages + 1];

    public int screenWidth = 0;
    public int screenHeight = 0;

    AdRequest adRequest;
    AdView adView = null;
    long lastAdTime = 0;
    /**
     * In milliseconds, because it is compared with System.currentTimeMillis() values.
     */
    private int adIntervalMillis = 90000; // 90 Seconds
    long lastInterstitialTime;
    private InterstitialAd interstitialAd = null;
    private LinearLayout adLayout;
    public boolean adsShown = false;

    TextToSpeech tts;


    /**
     * Returns the number of "** HEAD=" lines, because each one opens the next page index. An IMG
     * line sets that page's image name. A PARA line replaces the page's text, but only when its
     * trimmed value is longer than 3 characters; shorter PARA lines are dropped. Any other line is
     * appended after a "<br>". Example: "** HEAD=Intro\nLine a\nLine b" gives 1,
     * headings[1]="Intro" and paragraphs[1]="Line a<br>Line b". Null input returns 0.
     */
    public int parsePages(String runText) {
        String tmpStr;
        int count = 0;
        if (runText == null) {
            Log.w(logTag, "parsePages: Empty runtext1 passed");
            return 0;
        }
        // The split is on "\n" only, so a trailing "\r" stays on plain lines; directive values
        // lose it through trim().
        String[] lines = runText.split("\n");

        for (int idx = 0; idx < lines.length; idx++) {
            if (lines[idx].regionMatches(0, "** HEAD=", 0, 8)) {
                count++;
                headings[count] = lines[idx].substring(8).trim();
            } else if (lines[idx].regionMatches(0, "** IMG=", 0, 7)) {
                // The value becomes a raw resource name. When it is longer than 5 characters its
                // last four are cut, e.g. "map01.jpg" becomes "map01".
                images[count] = lines[idx].substring(7).trim();
                int len = images[count].length();
                if (len > 5) {
                    images[count] = images[count].substring(0, len - 4);
                }
            } else if (lines[idx].regionMatches(0, "** PARA=", 0, 8)) {
                tmpStr = lines[idx].substring(8).trim();
                if (tmpStr.length() > 3)
                    paragraphs[count] = lines[idx].substring(8).trim();
            } else {
                // When no PARA has been set, the first continuation line starts the paragraph.
                paragraphs[count] = paragraphs[count] == null ? lines[idx] : paragraphs[count] + "<br>" + lines[idx];
            }
        }
        return count;
    }

    /**
     * For premium users the ad strip is hidden and the button bar is pinned to the parent's bottom
     * to take its place. Otherwise the banner and the interstitial both load with the same
     * adRequest. This must run after setContentView, because it looks views up by id.
     */
    private void setupAds() {
        adLayout = (LinearLayout) findViewById(R.id.ll_advertising);
        if (Options.isPremium) {
            adLayout.setVisibility(View.GONE);
            // Align the button bar to the bottom of the parent
            LinearLayout buttonBar = (LinearLayout) findViewById(R.id.ll_lastbuttons);
            // get its layout params and cast to the parent layout class
            RelativeLayout.LayoutParams buttonBarParams = (RelativeLayout.LayoutParams) buttonBar.getLayoutParams();
            buttonBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            buttonBar.setLayoutParams(buttonBarParams);
        } else {
            adView = (AdView) findViewById(R.id.adView);
            // LOAD the bottom Ad into View
            adRequest = new AdRequest.Builder()
                    .addTestDevice(getResources().getString(R.string.test_device))
                    .build();
            adView.loadAd(adRequest);
            // Stored in seconds, unlike lastInterstitialTime, which is in milliseconds.
            lastAdTime = System.currentTimeMillis() / 1000;

            // First load of the interstitial ad
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAd));
            interstitialAd.loadAd(adRequest);
            // Setting this at setup means the first page-turn interstitial cannot appear until
            // adIntervalMillis has passed.
            lastInterstitialTime = System.currentTimeMillis();
        }
    }

    /**
     * On a page change (fromPage true), an unloaded ad is requested again, and a loaded one is
     * shown only after 90 s since the last show or setup; that show resets the timer. On exit it
     * shows a loaded ad once 3 s have passed and leaves the timer alone. Nothing happens for
     * premium users, because interstitialAd stays null.
     */
    private void updateInterstitial(boolean fromPage) {
        if (interstitialAd != null) {
            long t = System.currentTimeMillis();
            if (fromPage) {
                if (!interstitialAd.isLoaded()) {
                    interstitialAd.loadAd(adRequest);
                } else if (t > lastInterstitialTime + adIntervalMillis) {
                    interstitialAd.show();
                    lastInterstitialTime = t;
                }
            } else {
                if (interstitialAd.isLoaded() && t > lastInterstitialTime + 3000) {
                    interstitialAd.show();
                }
            }
        }
    }

    /**
     * Resolves the raw resource by name, copies it byte by byte into memory, and decodes it with
     * the platform default charset. If a read fails, the bytes read before the error are still
     * returned.
     */
    private String readRawResource(String resourceName) {
        int resId = getApplicationContext().getResources().
                getIdentifier(resourceName, "raw", getApplicationContext().getPackageName());
        InputStream inputStream = getResources().openRawResource(resId);
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                byteStream.write(i);
                i = inputStream.read();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteStream.toString();
    }

    /**
     * Maps a page to a 0–100 seek position, with the first page pinned to 0 and the last to 100.
     * Example: page 3 of 8 gives 3*100/8 = 37.
     */
    private void setSeekProgress(int cPage) {
        int progress;
        if (cPage <= 1) {
            progress = 0;
        } else if (cPage >= pageCount) {
            progress = 100;
        } else {
            progress = (cPage * 100 / pageCount);
        }
        seekBar.setProgress(progress);
    }

    private void noImage() {

    }

    /**
     * Loads a bitmap from a file path or, when the path is null, from a raw resource name, then
     * sizes it to the current imageMode band.
     */
    private void showImage(String imageFile, String imageResource) {
        Bitmap image = null;
        int imageMinWidth;
        int imageMaxWidth;
        int imageMaxHeight;

        // The same ImageView is re-added on every call, and a view that still has a parent cannot
        // be added again, so the holder is emptied first.
        if (imageHolder.getChildCount() > 0) {
            imageHolder.removeAllViewsInLayout();
        }
        // With no image, a 1x1 empty view keeps the holder's child in place without taking space.
        if (imageFile == null && imageResource == null) {
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(1, 1));
            imageView.setImageBitmap(null);
            imageHolder.addView(imageView);
            return;
        }

        // Each band is a percentage of the screen. Example with a 1000x2000 screen in mode 0: min
        // width 520, max width 720, max height 1200.
        imageMinWidth = screenWidth * 52 / 100;
        imageMaxWidth = screenWidth * 72 / 100;
        imageMaxHeight = screenHeight * 60 / 100;
        if (imageMode == 1) {
            imageMinWidth = screenWidth * 67 / 100;
            imageMaxWidth = screenWidth * 82 / 100;
            imageMaxHeight = screenHeight * 75 / 100;
        } else if (imageMode == 2) {
            imageMinWidth = screenWidth * 80 / 100;
            imageMaxWidth = screenWidth * 98 / 100;
            imageMaxHeight = screenHeight * 85 / 100;
        }


        if (imageFile != null) { // Load bitmap from file

            if (new File(imageFile).exists()) {
                image = BitmapFactory.decodeFile(imageFile);
            }
        } else { // Load bitmap from raw resource
            int resourceId = getResources().getIdentifier(imageResource, "raw", getPackageName());
            if (resourceId == 0) {
                // noImage does nothing, so the holder stays empty after the removal above.
                noImage();
                return;
            } else {
                image = AppUtils.readRawImage(this, resourceId);
            }
        }

        if (image == null) {
            Log.w(logTag, "setImage: Image null, not found !");
            noImage();
        } else {
            int width = image.getWidth();
            int height = image.getHeight();

            // Widens to the minimum, then narrows to the maximum width, then caps the height,
            // keeping the aspect ratio at each step. Example with the mode 0 band above: 400x300
            // becomes 520x390. A 1000x500 image becomes 720x360.
            int scaledWidth = width;
            int scaledHeight = height;
            if (scaledWidth < imageMinWidth) {
                scaledWidth = imageMinWidth;
                scaledHeight = (scaledHeight * scaledWidth / width);
            }
            if (scaledWidth > imageMaxWidth) {
                scaledHeight = (scaledHeight * imageMaxWidth / scaledWidth);
                scaledWidth = imageMaxWidth;
            }

            if (scaledHeight > imageMaxHeight) {
                scaledWidth = scaledWidth * imageMaxHeight / scaledHeight;
                scaledHeight = imageMaxHeight;
            }

            imageView.setLayoutParams(new RelativeLayout.LayoutParams(scaledWidth, scaledHeight));
            imageView.setImageBitmap(image);
            imageHolder.addView(imageView);
        }
    }

    /**
     * Only the value pageCount + 1 gets the toast. Larger numbers, or a document with no pages,
     * return silently. Speech reads currentPage, not pageNo, so callers set currentPage first;
     * every shown caller does.
     */
    public void showPage(int pageNo) {
        if (pageNo == pageCount + 1) {
            Toast.makeText(this, "Last page reached !", Toast.LENGTH_SHORT).show();
            return;
        }
        if (pageCount <= 0 || pageNo > pageCount) {
            return;
        }

        updateInterstitial(true);
        pageScroll.smoothScrollTo(0, 0); // Scroll to Top
        pageCountView.setText("Page." + pageNo + "/" + pageCount);
        // When the stored heading is null, the view keeps the previous page's heading. The
        // paragraph is cleared instead.
        if (headings[pageNo] != null && headings[pageNo] != "")
            headingView.setText(headings[pageNo]);
        if (paragraphs[pageNo] != null && paragraphs[pageNo] != "")
            paraText.setText(ExamPage.fromHtml(paragraphs[pageNo]));
        else
            paraText.setText("");

        if (images[pageNo] != null) {
            showImage(null, images[pageNo]);
        } else {
            showImage(null, null);
        }
        speakCurrentPage();
    }

    /**
     * API 21 and later use the overload with Bundle and utterance id; older releases use the
     * deprecated three-argument form.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void speak(String message, int queueMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tts.speak(message, queueMode, null, null);
        } else {
            tts.speak(message, queueMode, null);
        }
    }

    /**
     * QUEUE_FLUSH drops anything still queued. Speaking "" for a page without text therefore just
     * stops the previous page's speech.
     */
    private void speakCurrentPage() {
        if (speechEnabled && tts != null) {
            if (paragraphs[currentPage] != null)
                speak(ExamPage.fromHtml(paragraphs[currentPage]).toString(), TextToSpeech.QUEUE_FLUSH);
            else
                speak("", TextToSpeech.QUEUE_FLUSH);
        }
    }

    public void showTitle() {
        examTitleView.setText(title);
    }

    @Override
    public void onBackPressed() {
        confirmExit(); // Confirm exit when Back pressed
    }

    public void confirmExit() {
        // Build dialog with yes and no modes
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Abort");
        builder.setMessage("Exit this study-page ?");
        builder.setCancelable(false);

        // Exit button pressed, leave the page
        builder.setPositiveButton("Yes, Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                updateInterstitial(false);
                // Calls the superclass directly, because this class's onBackPressed would only
                // open the dialog again.
                StudyPage.super.onBackPressed();
            }
        });
        // Cancel button clicked, do not exit
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only logs; the key is always passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            Log.v(logTag, "onKeyDown; Home button pressed during exam");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All setup, including setContentView, runs only when the starting Intent carries extras.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            resourceId = extras.getString("ResourceID");
            if (resourceId != null) {
                title = extras.getString("Title");
                // If ResourceID is absent, pageCount keeps its default of 0, so the check below
                // finishes the Activity.
                pageCount = parsePages(readRawResource(resourceId));
            }
            if (pageCount == 0 || title == null) {
                Toast.makeText(getApplicationContext(), "Pages not found", Toast.LENGTH_SHORT).show();
                Log.w(logTag, "onCreate: Parsing failed, no materials found - Exit " + pageCount);
                finish();
                return;
            } else if (title.isEmpty()) {
                Toast.makeText(getApplicationContext(), "Question paper title not available !", Toast.LENGTH_SHORT).show();
                Log.w(logTag, "onCreate: Parsing failed, no questions found - Exit");
                finish();
                return;
            }
            setContentView(R.layout.study_page);

            previousButton = (Button) findViewById(R.id.previous);
            nextButton = (Button) findViewById(R.id.next);
            fontSizeButton = (ImageButton) findViewById(R.id.fontsize);
            seekBar = (SeekBar) findViewById(R.id.sSeekBar);
            examTitleView = (TextView) findViewById(R.id.examTitle);
            headingView = (TextView) findViewById(R.id.heading);
            paraText = (TextView) findViewById(R.id.para);
            pageCountView = (TextView) findViewById(R.id.pageCount);
            pageScroll = (ScrollView) findViewById(R.id.sPage);
            imageHolder = (RelativeLayout) findViewById(R.id.image_view_holder);
            imageView = new ImageView(this);
            speechButton = (ImageButton) findViewById(R.id.bSpeech);
            // Hidden until the speech engine reports that it is ready.
            speechButton.setVisibility(View.INVISIBLE);


            // onInit runs asynchronously after construction, so tts is already assigned when it
            // calls setLanguage. The speech button is shown only if init did not report ERROR and
            // setLanguage did not throw.
            tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status != TextToSpeech.ERROR) {
                        try {
                            tts.setLanguage(Locale.UK);
                            speechButton.setVisibility(View.VISIBLE);
                        } catch (IllegalArgumentException e) {
                            speechButton.setVisibility(View.GONE);
                        }
                    }
                }
            });

            setupAds();

            // Screen size must be read before showPage, because showImage scales by screenWidth
            // and screenHeight.
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;

            currentPage = 1;
            showTitle();
            showPage(currentPage);
            setSeekProgress(currentPage);

            imageHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cycles 0 → 1 → 2 → 0 and redraws the current page's image in the new band.
                    if (imageMode == 0) imageMode = 1;
                    else if (imageMode == 1) imageMode = 2;
                    else if (imageMode == 2) imageMode = 0;
                    if (images[currentPage] != null)
                        showImage(null, images[currentPage]);
                }
            });

            fontSizeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Four taps each add 2 px and the fifth takes 8 px off, a five-size cycle.
                    // Example: 30 → 32 → 34 → 36 → 38 → 30.
                    float fontSize = paraText.getTextSize();
                    switch (fontStep) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            fontSize += 2;
                            fontStep++;
                            break;
                        case 4:
                            fontSize -= 8;
                            fontStep = 0;
                            break;
                    }
                    paraText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                }
            });

            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stays at page 1; the seek bar is updated only when the page actually
                    // changes.
                    if (currentPage > 1) {
                        currentPage--;
                        showPage(currentPage);
                        setSeekProgress(currentPage);
                    }
                }
            });

            nextButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Stops at pageCount, so this path never reaches the "Last page" toast in
                    // showPage.
                    if (currentPage < pageCount) {
                        currentPage++;
                        showPage(currentPage);
                        setSeekProgress(currentPage);
                    }
                }
            });

            speechButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turning speech off speaks "" to flush the current utterance. Turning it on
                    // reads the current page at once.
                    if (speechEnabled) {
                        speechEnabled = false;
                        speechButton.setBackgroundResource(R.drawable.logo_speech_disabled);
                        speak("", TextToSpeech.QUEUE_FLUSH);
                    } else {
                        speechEnabled = true;
                        speechButton.setBackgroundResource(R.drawable.logo_speech);
                        speakCurrentPage();
                    }
                }
            });
            /*
             * Seek Bar Listener
             */
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    int pNo;
                    // Only drags by the user move pages. Example with 8 pages: progress 37 gives
                    // 296/100 = 2, and progress 5 gives 0, which is raised to 1.
                    if (seeking) {
                        if (progress > 0)
                            pNo = pageCount * progress / 100;
                        else
                            pNo = 1;
                        if (pNo < 1) {
                            pNo = 1;
                        }
                        currentPage = pNo;
                        showPage(pNo);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    seeking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    seeking = false;
                }
            });
        }
    }


    @Override
    public void onPause() {
        // Speech stops when the screen leaves the foreground; the engine itself is released only
        // in onDestroy.
        if (tts != null) {
            tts.stop();
        }
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }


    @Override
    public void onDestroy() {
        // Releases the ad view and the speech engine before the superclass teardown.
        if (adView != null) adView.destroy();
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }
}
