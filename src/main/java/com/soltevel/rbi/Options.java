/*
 * Runs the app's main menu screen. onCreate binds the menu rows, chooses between premium and
 * ad-supported mode from a small private file, and wires each row to open a quiz set list or
 * another screen. Premium state lives in the static isPremium flag: loadPremium sets it from the
 * file, enablePremium stores it and hides the ad and buy rows, and setupAds clears it before
 * loading a banner. On every resume the screen first offers to continue an unfinished quiz or
 * review saved in a RESUMEEXAM file. It then re-reads premium state, so a premium file written
 * while this screen was in the background takes effect when it returns. The ad view follows the
 * activity lifecycle through pause, resume and destroy.
 */
package com.soltevel.rbi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Options extends Activity {
    /**
     * Log tag used by the Log calls in this class.
     */
    public static String pageTag="OptionsPage";
    static final String[] tagNames = new String[20];
    static final String[] tagValues = new String[20];
    /**
     * Only setupAds assigns this, so it stays null for a session that starts in premium mode; the
     * lifecycle methods check for null before touching it.
     */
    AdView adView = null;
    AdRequest adRequest;

	private LinearLayout quiz0Layout;

	private LinearLayout quiz1Layout;

	private LinearLayout quiz2Layout;

	private LinearLayout quiz3Layout;

	private LinearLayout quiz4Layout;

	private LinearLayout quiz5Layout;
	
	private LinearLayout favsLayout;

    private LinearLayout reportsLayout;

    private LinearLayout syllabusLayout;

    private LinearLayout messageLayout;

    private LinearLayout rateLayout;

    private LinearLayout moreAppsLayout;

    private LinearLayout adLayout;

    private LinearLayout buyLayout;

    /**
     * Filled by checkResumeExam from the saved resume file. The dialog button handlers read them
     * later, after that method has returned, so they must be fields rather than locals.
     */
    private String resumeTitle = "";
    private String resumeAnswerId = "";
    private String resumeResourceId = "";
    private String resumeMode = "";

    private final int refreshInterval = 60 * 60 * 1000; // one hour
    /**
     * Static, so every instance of this screen and any other class see the same value. In this
     * class only loadPremium and enablePremium turn it on, and only setupAds turns it off.
     */
    public static boolean isPremium = false;

    /**
     * Returns the whole app-private file with a newline after every line, so a one-line file
     * holding PREMIUM comes back as PREMIUM plus a newline. It returns null when the file does not
     * exist and an empty string when reading fails, so callers must check for null and cannot tell
     * a failed read from an empty file.
     */
    private String readFile(String fileName)
    {
        String str = null;

        // Checking for the file first turns a missing file into a null result instead of the
        // FileNotFoundException that openFileInput would throw.
        if (false == this.getBaseContext().getFileStreamPath(fileName).exists())
        {
            // The file is not there
        }
        else
        {
            try
            {
                InputStream instream = this.openFileInput(fileName);
                BufferedReader r = new BufferedReader(new InputStreamReader(instream));
                StringBuffer total = new StringBuffer();
                String line;
                // readLine strips line terminators, so each line gets one newline added back; an
                // empty file leaves total empty and yields an empty string, not null.
                while( (line = r.readLine()) != null)
                {
                    total.append(line + "\n");
                }
                r.close();
                str = total.toString();
            }
            catch (IOException e)
            {
                str = "";
                e.printStackTrace();
            }
        }

        return str;
    }

    /**
     * Applies premium mode by setting the flag, hiding the ad and purchase rows, and rewriting the
     * premium file. Both layouts must already be bound, so it may only run after onCreate's
     * findViewById calls.
     */
    private void enablePremium()
    {
        isPremium = true;
        adLayout.setVisibility(View.GONE);
        buyLayout.setVisibility(View.GONE);
        // Each call overwrites the file with the same marker, so the repeated calls from onCreate
        // and onResume leave identical content.
        savePremium();
    }


    /**
     * MODE_PRIVATE replaces any earlier content, so the file ends up holding only the marker text
     * that loadPremium searches for. An IOException is only logged, and the flag set by
     * enablePremium stays on for this process even if the file was not written.
     */
    private void savePremium()
    {
        try {
            FileOutputStream fos = openFileOutput( PayScreen.PREMIUM_FILE, Context.MODE_PRIVATE );
            OutputStreamWriter osw = new OutputStreamWriter(fos);

            String premiumInfo = "PREMIUM";
            osw.write(premiumInfo);

            osw.flush();
            osw.close();
            fos.close();

        } catch ( IOException e ) {
            e.printStackTrace();
            Log.w(pageTag, "savePremium: Problem saving file" );
        }
    }

    /**
     * The marker may appear anywhere in the text, so the trailing newline from readFile or any
     * extra text does not matter. This method never sets the flag to false, so a true value
     * already held by the static field is returned even when the file is missing.
     */
    private boolean loadPremium()
    {
        String str = readFile(PayScreen.PREMIUM_FILE);
        if ( str != null && str.contains( "PREMIUM" ) ) {
            isPremium = true;
        }

        return isPremium;
    }

	/**
	 * Resets isPremium to false before loading a banner, so it belongs only on the non-premium
	 * branch, as onCreate and onResume use it. Each call initializes the ads SDK and sends a fresh
	 * request built with a test-device id read from resources.
	 */
	private void setupAds() {
        isPremium = false;
        MobileAds.initialize(this.getApplicationContext(), getResources().getString(R.string.APP_ID));
        adView = (AdView) this.findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.test_device)).build(); // Test Emulated Device
        adView.loadAd(adRequest);

	}

    /**
     * Reports whether an active network is connected. When it is not, it also shows the notice
     * dialog, so the caller gets both the answer and the user message. A null NetworkInfo, meaning
     * there is no active network, counts as offline.
     */
    private boolean checkInternet() {
        boolean ret;

        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            ret = true;
        }
        else {
            ret = false;
            this.showInternetDialog();
        }

        return ret;
    }

    /**
     * Notice shown by checkInternet. Its wording is about resuming, which fits its only caller
     * path through checkResumeExam. It is not cancelable, so the user must tap Ok, whose handler
     * does nothing beyond the default dismiss.
     */
    private void showInternetDialog () {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Options.this);
        alertDialogBuilder.setTitle ("Internet connection required");

        alertDialogBuilder
                .setMessage("It seems you have an unfinished quiz or review. To resume, you need internet connection")
                .setCancelable(false)
                .setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                    }
                });

        alertDialogBuilder.show();
    }

	/**
	 * Offers to share a plain-text invitation. Yes builds an ACTION_SEND intent whose subject and
	 * body come from app string resources, then wraps it in a chooser so the user picks the target
	 * app. setCancelable(false) means back and outside taps do not close the dialog; Cancel only
	 * dismisses it.
	 */
	private void showShareDialog()
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Options.this);
		alertDialogBuilder.setTitle ("Spread the goodness !");

		alertDialogBuilder
				.setMessage("Inform your friends about this app ..")
				.setCancelable(false)
				.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {

						Intent sharingIntent = new Intent(Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						String subjectDefault = getResources().getString(R.string.app_name) + "  from Brightleaf Apps";

						sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subjectDefault);
						String textDefault = "I have come across this " + getResources().getString(R.string.app_name) + " app and it is good. Try it out https://play.google.com/store/apps/details?id=" + getResources().getString(R.string.applink);
						sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, textDefault);
						startActivity(Intent.createChooser(sharingIntent, "Share via"));
					}
				})
				.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

    /**
     * Asks for a rating. Unlike the share and internet dialogs it stays cancelable, so back or an
     * outside tap also dismisses it.
     */
    private void showRateDialog()
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Options.this);
        alertDialogBuilder.setTitle ("Encourage our developer team !");

        alertDialogBuilder
                .setMessage("Encourage us by rating five stars in Google Play")
                .setPositiveButton("Yes, rate 5 stars",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {

                        String appPackageName = getResources().getString(R.string.applink);
                        // Tries the Play Store app through a market URI first. If no installed
                        // activity handles that scheme, startActivity throws
                        // ActivityNotFoundException and the same listing opens as a web page
                        // instead.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                })
                .setNegativeButton("Not now, later",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

	/**
	 * Reads the RESUMEEXAM file and, if it describes an unfinished session, asks whether to
	 * continue it. The text is split into lines and needs at least seven. Entries 0, 1, 2 and 6
	 * give the title, resource id, answer id and mode; the entries in between are ignored here. A
	 * missing file, or one with six lines or fewer, does nothing.
	 */
	public void checkResumeExam() {
        String str = readFile("RESUMEEXAM");

        if ( str != null ) {
            String[] strArray = str.split("\n");
            // Example: a file of exactly seven lines splits into seven entries, passes this check
            // and takes its mode from the last one. The newline readFile adds after the final line
            // creates no extra entry, because split drops trailing empty strings.
            if ( strArray.length > 6 ) { // there is more than 6 tags
                resumeTitle = strArray[0].trim();
                resumeResourceId = strArray[1].trim();
                resumeAnswerId = strArray[2].trim();
                resumeMode = strArray[6].trim();

                // Short-circuit evaluation lets premium users skip the connectivity check. For
                // everyone else, being offline shows the notice dialog and no resume prompt. In
                // onResume this runs before loadPremium, so the flag holds the value loaded
                // earlier, not the file's current content.
                if ( isPremium || this.checkInternet() ) {

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Options.this);

                    // Both exam modes get the quiz wording. Any other mode string, including an
                    // unexpected one, is treated as an answer review.
                    if ( AppUtils.charsEqual ( resumeMode, "MODE_EXAM") || AppUtils.charsEqual ( resumeMode, "MODE_PRACTICE_EXAM") ) {
                        alertDialogBuilder.setTitle("Resume your previous Quiz/Exam ?");
                    } else {
                        alertDialogBuilder.setTitle("Resume your previous answer review ?");
                    }
                    alertDialogBuilder
                            .setMessage(resumeTitle)
                            .setCancelable(false)
                            .setPositiveButton("Resume",new DialogInterface.OnClickListener() {
                                // The extras depend on the mode. MODE_EXAM sets AnswerID and,
                                // because the practice test fails, also sets Review to the same
                                // id. MODE_PRACTICE_EXAM sets AnswerID and Mode=Practice with no
                                // Review. Any other mode sets only Review. Title and ResourceID
                                // are always passed.
                                public void onClick(DialogInterface dialog,int id) {
                                    Intent nextScreen = new Intent(Options.this, ExamPage.class);
                                    nextScreen.putExtra("Title", resumeTitle);

                                    nextScreen.putExtra("ResourceID", resumeResourceId);
                                    if ( AppUtils.charsEqual ( resumeMode, "MODE_EXAM") ) {
                                        nextScreen.putExtra("AnswerID", resumeAnswerId);
                                    }

                                    if ( AppUtils.charsEqual ( resumeMode, "MODE_PRACTICE_EXAM") ) {
                                        nextScreen.putExtra("AnswerID", resumeAnswerId);
                                        nextScreen.putExtra("Mode", "Practice");
                                    } else {
                                        nextScreen.putExtra("Review", resumeAnswerId);
                                    }

                                    startActivity(nextScreen);
                                    // This handler does not delete the resume file; only the
                                    // Cancel handler does.
                                    dialog.cancel();
                                }
                            })
                            .setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int id) {
                                    dialog.cancel();

                                    // Deleting the saved session means checkResumeExam finds no
                                    // file on the next onResume, so the prompt does not come back.
                                    File f1 = new File(getFilesDir(), "RESUMEEXAM");
                                    Log.v( pageTag, "readExamInfo: Old file deleted" );
                                    f1.delete();
                                }
                            });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    if (alertDialog != null) {
                        alertDialog.show();
                    }
                }
            }
        }
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.options);

		// Every row is looked up first, because enablePremium just below hides two of them and
		// each listener needs its field bound.
		quiz0Layout = (LinearLayout) findViewById(R.id.lQuiz0);
		quiz1Layout = (LinearLayout) findViewById(R.id.lQuiz1);
		quiz2Layout = (LinearLayout) findViewById(R.id.lQuiz2);
		quiz3Layout = (LinearLayout) findViewById(R.id.lQuiz3);
		quiz4Layout = (LinearLayout) findViewById(R.id.lQuiz4);
		quiz5Layout = (LinearLayout) findViewById(R.id.lQuiz5);

        reportsLayout = (LinearLayout) findViewById(R.id.lReports);
		favsLayout = (LinearLayout) findViewById(R.id.lFavs);
        messageLayout = (LinearLayout) findViewById(R.id.lMessage);
        rateLayout = (LinearLayout) findViewById ( R.id.lRate );
        moreAppsLayout = (LinearLayout) findViewById ( R.id.lMoreApps );
        syllabusLayout = (LinearLayout) findViewById ( R.id.lSyllabus );
        buyLayout = (LinearLayout) findViewById ( R.id.lBuy);
        adLayout = (LinearLayout) findViewById(R.id.ll_advertising);

        // The syllabus row is hidden only when the resource string is exactly false; any other
        // value keeps it visible.
        if ( AppUtils.charsEqual ( getResources().getString(R.string.syllabus_icon_required), "false" ) ) {
            syllabusLayout.setVisibility( View.GONE );
        }

        // Picks premium or ad mode at creation. onResume repeats this choice, so changes to the
        // premium file made while another screen was open are picked up.
        if ( loadPremium() == true ) {
            enablePremium();
        } else {
            setupAds();
        }

		favsLayout.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
					Intent nextScreen = new Intent(Options.this, FavoriteList.class);
					startActivity(nextScreen);
			}
		});
		
		moreAppsLayout.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
					Intent nextScreen = new Intent(Options.this, MoreApps.class);
					startActivity(nextScreen);
			}
		});

        syllabusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextScreen = new Intent(Options.this, SyllabusActivity.class);
                startActivity(nextScreen);
            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				
				showRateDialog();
				
			}
		});

		messageLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				showShareDialog();
			}
		});

        // Each quiz row opens the same set list screen with numbered extras. setN names a quiz set
        // from QuizCatalog, logoN is a drawable resource id converted to a string, and addN is a
        // count label that starts with a newline. The number of sets varies from three to six
        // across the rows.
        quiz0Layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    Intent nextScreen = new Intent(Options.this, SetList.class);
                    nextScreen.putExtra("set1", QuizCatalog.Model_Set_1_json);
                    nextScreen.putExtra("logo1", String.valueOf(R.drawable.logo));
                    nextScreen.putExtra("add1","\n" + "1800 QA");
                    nextScreen.putExtra("set2", QuizCatalog.Model_Set_2_json);
                    nextScreen.putExtra("logo2", String.valueOf(R.drawable.logo));
                    nextScreen.putExtra("add2","\n" + "1800 QA");
                    nextScreen.putExtra("set3", QuizCatalog.Model_Set_3_json);
                    nextScreen.putExtra("logo3", String.valueOf(R.drawable.logo));
                    nextScreen.putExtra("add3","\n" + "1490 QA");
                    startActivity(nextScreen);
            }
        });

        // Mixes two families: sets one to three use the maths logo and sets four to six the quants
        // logo.
        quiz1Layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

					Intent nextScreen = new Intent(Options.this, SetList.class);
                    nextScreen.putExtra("set1",QuizCatalog.Numerical_Set_1_json);
					nextScreen.putExtra("logo1", String.valueOf(R.drawable.logo_maths));
					nextScreen.putExtra("add1","\n" + "200 QA");
                    nextScreen.putExtra("set2",QuizCatalog.Numerical_Set_2_json);
					nextScreen.putExtra("logo2", String.valueOf(R.drawable.logo_maths));
					nextScreen.putExtra("add2","\n" + "200 QA");
                    nextScreen.putExtra("set3",QuizCatalog.Numerical_Set_3_json);
                    nextScreen.putExtra("logo3", String.valueOf(R.drawable.logo_maths));
                    nextScreen.putExtra("add3","\n" + "140 QA");
                    nextScreen.putExtra("set4",QuizCatalog.Aptitude_Set_1_json);
                    nextScreen.putExtra("logo4", String.valueOf(R.drawable.logo_quants));
                    nextScreen.putExtra("add4","\n" + "200 QA");
                    nextScreen.putExtra("set5",QuizCatalog.Aptitude_Set_2_json);
                    nextScreen.putExtra("logo5", String.valueOf(R.drawable.logo_quants));
                    nextScreen.putExtra("add5","\n" + "200 QA");
                    nextScreen.putExtra("set6",QuizCatalog.Aptitude_Set_3_json);
                    nextScreen.putExtra("logo6", String.valueOf(R.drawable.logo_quants));
                    nextScreen.putExtra("add6","\n" + "140 QA");
                    startActivity(nextScreen);
            }
		});

		quiz2Layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					Intent nextScreen = new Intent(Options.this, SetList.class);
					nextScreen.putExtra("set1", QuizCatalog.Reasoning_Set_1_json);
					nextScreen.putExtra("logo1", String.valueOf(R.drawable.logo_logical));
					nextScreen.putExtra("add1","\n" + "200 QA");
					nextScreen.putExtra("set2", QuizCatalog.Reasoning_Set_2_json);
					nextScreen.putExtra("logo2", String.valueOf(R.drawable.logo_logical));
					nextScreen.putExtra("add2","\n" + "200 QA");
                    nextScreen.putExtra("set3", QuizCatalog.Reasoning_Set_3_json);
                    nextScreen.putExtra("logo3", String.valueOf(R.drawable.logo_logical));
                    nextScreen.putExtra("add3","\n" + "200 QA");
                    nextScreen.putExtra("set4", QuizCatalog.Reasoning_Set_4_json);
                    nextScreen.putExtra("logo4", String.valueOf(R.drawable.logo_logical));
                    nextScreen.putExtra("add4","\n" + "200 QA");
                    nextScreen.putExtra("set5", QuizCatalog.Reasoning_Set_5_json);
                    nextScreen.putExtra("logo5", String.valueOf(R.drawable.logo_logical));
                    nextScreen.putExtra("add5","\n" + "200 QA");
                    nextScreen.putExtra("set6", QuizCatalog.Reasoning_Set_6_json);
                    nextScreen.putExtra("logo6", String.valueOf(R.drawable.logo_logical));
                    nextScreen.putExtra("add6","\n" + "165 QA");
					startActivity(nextScreen);
			}
		});

		// Sends only five sets, so no set6, logo6 or add6 extras are included.
		quiz3Layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					Intent nextScreen = new Intent(Options.this, SetList.class);
					nextScreen.putExtra("set1", QuizCatalog.Computers_Set_1_json);
					nextScreen.putExtra("logo1", String.valueOf(R.drawable.logo_comp1));
					nextScreen.putExtra("add1","\n" + "200 QA");
					nextScreen.putExtra("set2", QuizCatalog.Computers_Set_2_json);
					nextScreen.putExtra("logo2", String.valueOf(R.drawable.logo_comp1));
					nextScreen.putExtra("add2","\n" + "200 QA");
					nextScreen.putExtra("set3", QuizCatalog.Computers_Set_3_json);
					nextScreen.putExtra("logo3", String.valueOf(R.drawable.logo_comp1));
					nextScreen.putExtra("add3","\n" + "200 QA");
					nextScreen.putExtra("set4", QuizCatalog.Computers_Set_4_json);
					nextScreen.putExtra("logo4", String.valueOf(R.drawable.logo_comp1));
					nextScreen.putExtra("add4","\n" + "200 QA");
					nextScreen.putExtra("set5", QuizCatalog.Computers_Set_5_json);
					nextScreen.putExtra("logo5", String.valueOf(R.drawable.logo_comp1));
					nextScreen.putExtra("add5","\n" + "200 QA");
					startActivity(nextScreen);
			}
		});

		quiz4Layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					Intent nextScreen = new Intent(Options.this, SetList.class);
					nextScreen.putExtra("set1", QuizCatalog.English_Set_1_json);
					nextScreen.putExtra("logo1", String.valueOf(R.drawable.logo_english));
					nextScreen.putExtra("add1","\n" + "200 QA");
					nextScreen.putExtra("set2", QuizCatalog.English_Set_2_json);
					nextScreen.putExtra("logo2", String.valueOf(R.drawable.logo_english));
					nextScreen.putExtra("add2","\n" + "200 QA");
					nextScreen.putExtra("set3", QuizCatalog.English_Set_3_json);
					nextScreen.putExtra("logo3", String.valueOf(R.drawable.logo_english));
					nextScreen.putExtra("add3","\n" + "200 QA");
					nextScreen.putExtra("set4", QuizCatalog.English_Set_4_json);
					nextScreen.putExtra("logo4", String.valueOf(R.drawable.logo_english));
					nextScreen.putExtra("add4","\n" + "200 QA");
					nextScreen.putExtra("set5", QuizCatalog.English_Set_5_json);
					nextScreen.putExtra("logo5", String.valueOf(R.drawable.logo_english));
					nextScreen.putExtra("add5","\n" + "200 QA");
					nextScreen.putExtra("set6", QuizCatalog.English_Set_6_json);
					nextScreen.putExtra("logo6", String.valueOf(R.drawable.logo_english));
					nextScreen.putExtra("add6","\n" + "130 QA");
					startActivity(nextScreen);
			}
		});

		quiz5Layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					Intent nextScreen = new Intent(Options.this, SetList.class);
					nextScreen.putExtra("set1", QuizCatalog.Bank_Set_1_json);
					nextScreen.putExtra("logo1", String.valueOf(R.drawable.logo_bank2));
					nextScreen.putExtra("add1","\n" + "200 QA");
					nextScreen.putExtra("set2", QuizCatalog.Bank_Set_2_json);
					nextScreen.putExtra("logo2", String.valueOf(R.drawable.logo_bank2));
					nextScreen.putExtra("add2","\n" + "200 QA");
					nextScreen.putExtra("set3", QuizCatalog.Bank_Set_3_json);
					nextScreen.putExtra("logo3", String.valueOf(R.drawable.logo_bank2));
					nextScreen.putExtra("add3","\n" + "215 QA");
					nextScreen.putExtra("set4", QuizCatalog.Bank_Set_4_json);
					nextScreen.putExtra("logo4", String.valueOf(R.drawable.logo_bank2));
					nextScreen.putExtra("add4","\n" + "250 QA");
					nextScreen.putExtra("set5", QuizCatalog.Bank_Set_5_json);
					nextScreen.putExtra("logo5", String.valueOf(R.drawable.logo_bank2));
					nextScreen.putExtra("add5","\n" + "250 QA");
					nextScreen.putExtra("set6", QuizCatalog.Bank_Set_6_json);
					nextScreen.putExtra("logo6", String.valueOf(R.drawable.logo_bank2));
					nextScreen.putExtra("add6","\n" + "250 QA");
					startActivity(nextScreen);
			}
		});

        reportsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextScreen = new Intent(Options.this, Reports.class);
                startActivity(nextScreen);

            }
        });

        // The purchase screen is started without asking for a result. Premium state is picked up
        // instead when onResume re-reads PayScreen.PREMIUM_FILE.
        buyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextScreen = new Intent(Options.this, PayScreen.class);
                startActivity(nextScreen);

            }
        });

        // When this screen is launched with a code extra, the whole extras bundle is forwarded to
        // the notifications screen, which opens on top of this menu.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getString("code") != null ) {
            Intent nextScreen = new Intent(this, Notifications.class);
            nextScreen.putExtras(extras);
            this.startActivity(nextScreen);
        }

        // Schedule to send a notification daily
        Notifications.scheduleNotification(getApplicationContext(), 24 * 60 * 60 * 1000);

        // Runs after the premium branch, so the buy row is hidden whenever Play services are
        // missing, whatever the mode; in premium mode it is already hidden.
        if ( AppUtils.isPlayServicesAvailable(getApplicationContext()) == false ) {
            // Device does not have Google Play Services enabled. Do not allow in app payment.
            buyLayout.setVisibility( View.GONE );
        }
	}

    /**
     * adView is null in a session that started in premium mode, hence the guard; the view is
     * destroyed before super.onDestroy runs.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

	/**
	 * Pauses the banner while the screen is hidden; the guard covers premium sessions that never
	 * created the view.
	 */
	@Override
	public void onPause() {
		if (adView != null) {
            adView.pause();
		}
		super.onPause();
	}

	/**
	 * The order matters. The resume prompt is checked first, using isPremium as it stood before
	 * this resume, and only then is the premium file re-read. On the non-premium branch setupAds
	 * sends a fresh ad request on every resume before the view is resumed.
	 */
	@Override
	public void onResume() {
        checkResumeExam();
		super.onResume();
        if ( loadPremium() == true ) {
            enablePremium();
        } else {
            setupAds();
            if (adView != null) {
                adView.resume();
            }
        }
	}
}
