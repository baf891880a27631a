/*
 * Shows a finished quiz's result: counts and percentages for correct, wrong and unanswered
 * questions, plus a pie chart of the same three numbers. onCreate finds the views, then
 * populateResults reads the Intent extras into the fields; buildChart reads those fields, so it
 * must run after populateResults succeeds. The buttons are only wired when parsing succeeds. They
 * close the screen, open a rating dialog that links to the app's store page, or reopen ExamPage in
 * review mode with the title, resource id and answer id. A banner ad follows the same premium rule
 * and lifecycle handling as the other screens.
 */
package com.soltevel.rbi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class ShowResults extends Activity {

	public String logTag = "ShowResults";
	// extras
	int totalQuestions = 1, answeredQuestions = 0, score = 0;
	String quizTitle = "QuizTitle";
	// layout
	TextView titleView, totalView, marksView, wrongView, unansweredView;
	TextView totalPercentView, marksPercentView, wrongPercentView,
			unansweredPercentView;
	private Button goBackButton, reviewButton, encourageButton;
	private LinearLayout adContainer;
	/**
	 * Null for premium users; the lifecycle methods check it before use.
	 */
	AdView adView = null;
	AdRequest adRequest;
	// chart
	private DefaultRenderer mRenderer = new DefaultRenderer();
	// local data
	String totalString = "", answeredString = "", marksString = "", resourceId = "", answerId = "";

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	/**
	 * Returns false and leaves the views untouched if Title, Total, Answered or Marks is missing;
	 * ResourceID and AnswerID may be null and are only passed on in review mode. Integer.valueOf
	 * throws NumberFormatException on non-numeric counts.
	 */
	private boolean populateResults(Bundle extras) {
		quizTitle = extras.getString("Title");
		totalString = extras.getString("Total");
		answeredString = extras.getString("Answered");
		marksString = extras.getString("Marks");
		resourceId = extras.getString("ResourceID");
        answerId = extras.getString("AnswerID");

		if (quizTitle == null || totalString == null || answeredString == null
				|| marksString == null) {
			Log.w(logTag, "parseReceived : Error - some null value passed");
			return false;
		}
		// set values
		totalQuestions = Integer.valueOf(totalString);
		answeredQuestions = Integer.valueOf(answeredString);
		score = Integer.valueOf(marksString);
		// With total 10, answered 8 and marks 5, this gives wrong = 3 and unanswered = 2.
		int wrongQuestions = answeredQuestions - score;
		int unansweredQuestions = totalQuestions - answeredQuestions;

		// The zero check comes before any division by totalQuestions below.
		if (totalQuestions == 0) {
			Log.w(logTag, "parseReceived : qTotal is zero!");
			return false;
		} else {
			// update texts
			titleView.setText(quizTitle);
			totalView.setText(totalString);
			marksView.setText(marksString);
			wrongView.setText(String.valueOf(wrongQuestions));
			unansweredView.setText(String.valueOf(unansweredQuestions));
			// Integer division truncates: 7 correct out of 9 gives 700 / 9 = 77%, so the three
			// percentages can sum to less than 100.
			marksPercentView.setText(String
					.valueOf((score * 100) / totalQuestions) + "%");
			wrongPercentView.setText(String
					.valueOf((wrongQuestions * 100) / totalQuestions) + "%");
			unansweredPercentView
					.setText(String.valueOf((unansweredQuestions * 100)
							/ totalQuestions)
							+ "%");
			return true;
		}
	}

	/**
	 * Positive button opens the store page for the package name in the applink resource; the
	 * negative button only dismisses the dialog.
	 */
	private void showRatingDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Encourage our developer team !");
		builder.setMessage("Encourage us by rating five stars in Google Play")
				.setPositiveButton("Yes, rate 5 stars",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								String appPackageName = getResources().getString(R.string.applink);
								Intent intent = null;
								// The market: scheme needs a store app installed; if no activity
								// handles it, ActivityNotFoundException sends the user to the web
								// store URL instead.
								try {
									intent = new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("market://details?id="
													+ appPackageName));
									startActivity(intent);
								} catch (ActivityNotFoundException e) {
									intent = new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("https://play.google.com/store/apps/details?id="
													+ appPackageName));
									startActivity(intent);
								}

							}
						})
				.setNegativeButton("Not now, later",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// User cancelled the dialog
							}
						});
		// Create the AlertDialog object and show it
		builder.create().show();
	}

	/**
	 * Builds a pie chart with one slice each for correct, wrong and unanswered, labelled with its
	 * count, for example "Correct 5". It appends renderers to the shared mRenderer field, so each
	 * call adds three more; it is called once per onCreate.
	 */
	public GraphicalView buildChart() {
		int[] colorArr = { Color.rgb(30 * 10, 255, 30 * 10), Color.RED,
				Color.GRAY };
		int correctAns = score;
		int wrongAns = answeredQuestions - score;
		int remainingAns = totalQuestions - answeredQuestions;
		int[] valueArr = { correctAns, wrongAns, remainingAns };
		String[] labelArr = { "Correct", "Wrong", "No Ans" };
		CategorySeries myCategorySeries = new CategorySeries("Category");

		// text size grows with the screen width
		int textSizeStep;
		Display display = getWindowManager().getDefaultDisplay();
		// getSize needs API 13 or later. Older devices get a fixed textSizeStep of 1.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			// The constant 1 raises every width step by one. Widths up to 480 give 1, up to 720
			// give 2, up to 1920 give 3, and anything wider gives 4.
			int screen = 1;
			Point size = new Point();
			display.getSize(size);
			int width = size.x;
			if (width > 480) {
				if (width <= 720) {
					textSizeStep = 1;
				} else if (width <= 1920) {
					textSizeStep = 2;
				} else {
					textSizeStep = 3;
				}
			} else {
				textSizeStep = 0;
			}
			textSizeStep = textSizeStep + screen;
		} else {
			// Devices below API 13 cannot call getSize, so they use step 1, the same as a narrow
			// screen.
			textSizeStep = 1;
		}

		// A 1080-pixel-wide screen gives step 2 + 1 = 3, so 14 + 3 * 4 = 26.
		int textSize = 14 + textSizeStep * 4;
		mRenderer.setShowLabels(true);
		mRenderer.setLabelsTextSize(textSize);

		for (int i = 0; i < valueArr.length; i++) {
			myCategorySeries.add(labelArr[i] + " " + valueArr[i], valueArr[i]);
			SimpleSeriesRenderer seriesRenderer = new SimpleSeriesRenderer();
			// After the add, getItemCount() - 1 equals i, so slice i gets color i. The modulo only
			// matters if more slices than colors were added.
			seriesRenderer.setColor((colorArr[(myCategorySeries.getItemCount() - 1)
					% colorArr.length]));
			mRenderer.addSeriesRenderer(seriesRenderer);
		}
		// The legend is off because each slice label already carries its name and count.
		mRenderer.setShowLegend(false);
		mRenderer.setLegendTextSize(textSize);
		mRenderer.setChartTitleTextSize(textSize);
		int[] margins = { 10, 10, 10, 10 };

		mRenderer.setMargins(margins);
		// Panning is disabled and the first slice starts at angle 0.
		mRenderer.setPanEnabled(false);
		mRenderer.setStartAngle(0.0f);
		return ChartFactory.getPieChartView(ShowResults.this,
				myCategorySeries, mRenderer);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz_results);

		adContainer = (LinearLayout) findViewById(R.id.ll_advertising);

        // Premium users get no ad request; the container is hidden with GONE.
        if (Options.isPremium) {
            adContainer.setVisibility(View.GONE);
        } else {
			adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.test_device)).build();
			adView = (AdView) this.findViewById(R.id.adView);
			adView.loadAd(adRequest);
		}
		titleView = (TextView) findViewById(R.id.tQuizTitle);
		totalView = (TextView) findViewById(R.id.tR1);
		totalPercentView = (TextView) findViewById(R.id.tE1);
		marksView = (TextView) findViewById(R.id.tR2);
		marksPercentView = (TextView) findViewById(R.id.tE2);
		wrongView = (TextView) findViewById(R.id.tR3);
		wrongPercentView = (TextView) findViewById(R.id.tE3);
		unansweredView = (TextView) findViewById(R.id.tR4);
		unansweredPercentView = (TextView) findViewById(R.id.tE4);
		goBackButton = (Button) findViewById(R.id.bGoBack);
		encourageButton = (Button) findViewById(R.id.bEncourage);
		reviewButton = (Button) findViewById(R.id.bReview);

		Bundle extras = getIntent().getExtras();
		// The && short-circuits, so populateResults only runs with non-null extras. If either part
		// fails, no chart is drawn and no button is wired.
		if (extras != null && populateResults(extras)) {
			LinearLayout layout = (LinearLayout) findViewById(R.id.pichart);
			// The chart view fills the pichart container.
			layout.addView(buildChart(), new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));

			// Set Click listeners
			goBackButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			encourageButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showRatingDialog();
				}
			});
			reviewButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Closes this screen, then opens ExamPage with the answer id under the
					// "Review" key, so pressing back does not return here.
					finish();
					Intent intent = new Intent(ShowResults.this,
							ExamPage.class);
					intent.putExtra("Title", quizTitle);
					intent.putExtra("ResourceID", resourceId);
					intent.putExtra("Review", answerId);
                    // Non-premium users also get "ShowAdImmediately" set to the string "true"
                    // rather than a boolean.
                    if (!Options.isPremium) {
                        intent.putExtra("ShowAdImmediately", "true");
                    }
					startActivity(intent);
				}
			});
		}
	}
}
