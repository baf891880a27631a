/*
 * Builds, schedules and shows the app's notification screen. Two static methods build a daily quiz
 * Notification that opens Options and register a repeating RTC_WAKEUP alarm; the alarm passes that
 * Notification to NotificationPublisher at the next occurrence of a configured clock time. The
 * activity reads the title, msg, text, code and web extras from the intent that launched it and
 * binds them to its text views. The prefix of code then decides what the single action button
 * does: start a quiz, or open the pay screen, reports, a web link or a Play Store page.
 * Non-premium users get a banner ad, an interstitial shown on back press, and must be online to
 * start a quiz.
 */
package com.soltevel.rbi;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Notifications extends Activity {
	/**
	 * Log tag, also used by scheduleNotification through the class name.
	 */
	public static String TAG="Notifications";
	
	TextView titleView, messageView, textView, linkView, actionTextView;
	Button actionButton;
	
	/**
	 * Stays null for premium users, which is what onBackPressed checks before showing an ad.
	 */
	private InterstitialAd interstitialAd=null;
	private LinearLayout adLayout;
	AdView adView=null;
	AdRequest adRequest;
	
	/* 
	 * We will broadcast the daily quiz notification 
	 * We use AlarmManager to schedule a Notification to be triggered daily at
	 * certain(scheduledNotificationTime) time of the day
	 */
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static Notification createDailyQuizNotification(Context context)
	{
		// Tapping the notification opens Options, not this activity, carrying code "QUIZ" with a
		// title and message.
		Intent intent = new Intent(context, Options.class);
		intent.putExtra("title", "Daily quiz ready !");
		intent.putExtra("msg", "Try out 20 QA for the day");
		intent.putExtra("code", "QUIZ");
		// Request code 0 and no flags mean a later call matching this intent reuses the existing
		// PendingIntent and keeps its old extras.
		PendingIntent activity = PendingIntent.getActivity(context, 0, intent, 0);
		Notification.Builder notificationBuilder = new Notification.Builder(context);
		
		notificationBuilder.setContentTitle(context.getResources().getString(R.string.app_name)
				+ " - "+ "Daily Quiz !");
		notificationBuilder.setContentText("Daily Quiz !");
		notificationBuilder.setContentIntent(activity);
		// setColor only exists from Lollipop, so older devices get the default accent.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			notificationBuilder.setColor(0xFF006F26);
		}
		notificationBuilder.setSmallIcon(R.drawable.logo_notification_silhoutte);
		// Auto-cancel removes the notification from the shade once it is tapped.
		notificationBuilder.setAutoCancel(true);
		Log.v(TAG,"getNotification : Called for Daily Quiz");
		
		return notificationBuilder.build();
	}
	
	/**
	 * interval is the repeat period in milliseconds handed straight to AlarmManager; the first
	 * trigger is computed from the scheduledNotificationTime string resource.
	 */
	public static void scheduleNotification(Context context, int interval) 
	{
		// Runs only from Jelly Bean up, matching the @TargetApi of the builder above; on older
		// devices nothing is scheduled.
		if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
		{
			Intent notificationIntent = new Intent(context,NotificationPublisher.class);
			// Notification id 1 is fixed, so each publish replaces the previous daily quiz
			// notification instead of stacking.
			notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID_KEY, 1);
			notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_KEY, createDailyQuizNotification(context));
			// FLAG_UPDATE_CURRENT with request code 0 means rescheduling replaces the extras of
			// the same broadcast rather than adding a second alarm.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);
			
			long triggerAtMillis =0;  // Unit broadcast is in milliseconds
			long diff=0;
			Date currentTime = new Date (System.currentTimeMillis());        
			// Formatting the current time to "hh:mm aa" and parsing it back drops the date and
			// seconds, so both parsed Dates fall on the same base day and can be compared as clock
			// times only.
			SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa",Locale.ENGLISH);
			String currentTimeStr = sdf.format(currentTime);
			Date currTimeDate;
			try {
				currTimeDate = sdf.parse (currentTimeStr);
				Date notifTimeDate = sdf.parse(context.getResources().getString(R.string.scheduledNotificationTime));
				// Equal times fall into the else branch and wait a full day. Example: now 10:15
				// AM, scheduled 08:00 AM gives diff = 24h - 2h15m = 21h45m.
				if ( notifTimeDate.getTime() > currTimeDate.getTime()) {
					// scheduled time (notifTimeDate) is still ahead today
					diff = notifTimeDate.getTime() - currTimeDate.getTime();
				}
				else {
					// scheduled time has already passed today, so wait for it on the next day
					diff = AlarmManager.INTERVAL_DAY - (currTimeDate.getTime() - notifTimeDate.getTime());
				}
			} catch (ParseException e) {
				// If either string fails to parse, diff stays 0 and the first alarm is set at the
				// current time.
				e.printStackTrace();
			}
			// diff is added to the real current time, so seconds already passed in this minute
			// carry over: at 10:15:40 with a 10:20 AM target, diff is 5 minutes and the alarm
			// lands at 10:20:40.
			triggerAtMillis = diff + System.currentTimeMillis();
			
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			if (null != alarmManager) {
				// RTC_WAKEUP wakes the device at triggerAtMillis, which is wall-clock milliseconds.
				// interval is also in milliseconds and sets the repeat period after the first
				// alarm.
				alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, interval, pendingIntent);
			}
			// Logs the absolute trigger time in epoch seconds, not the delay.
			Log.v(Notifications.TAG,"scheduleNotification : futureSec="+triggerAtMillis/1000);
		}
	}
	
	/**
	 * Returns whether the active network is connected and, as a side effect, shows the blocking
	 * dialog when it is not.
	 */
	private boolean hasInternetConnection()
	{
		ConnectivityManager cm =
		        (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		boolean isConnected = activeNetwork != null &&
		                      activeNetwork.isConnected();
		if (!isConnected)
			showInternetDialog();
		return isConnected;
	}
	
	/**
	 * Non-cancelable dialog, so the user must press Ok; the empty handler just lets the default
	 * dismissal close it.
	 */
	private void showInternetDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Internet connection required");
		builder.setMessage("It seems you have an unfinished quiz or review. To resume, you need internet connection")
				.setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});
		builder.show();
	}

	/**
	 * Set from the "web" extra in onCreate and passed on as the link argument of
	 * showNotificationContent.
	 */
	public String webUrl="";

	/* showNotificationContent() handles the following:
	 * 	Title, Message, Text and Link are bound to their widgets
	 * 	Based on Code value, it does further processing
	 */
	void showNotificationContent(String code, String title, String message, String text, String link)
	{
		// bind titleView and messageView based on inputs param
		if ( title != null) {
			// Each view is made visible only when its value is non-null; null values leave the
			// view as the layout defines it.
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);

			if ( code != null )
				Log.v(TAG,"processCode called with code = "+code+" Title= "+title);
		}
		
		if ( message != null) {
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(message);
		}
		if ( text != null) { 
			textView.setVisibility(View.VISIBLE);
			textView.setText(text); 
		}
		if ( link != null) { 
			linkView.setVisibility(View.VISIBLE);
			linkView.setText(link); 
		}

		//Handle code specific processing for functionality
		if ( !(code == null) )
		{
			// Codes are matched by prefix, so for example "QUIZ2" also takes this branch; a code
			// matching no branch leaves the button without a click action.
			if (code.startsWith("QUIZ")) 
			{
				if ( null == title)
					titleView.setText("Daily quiz is ready, try out !");
				actionTextView.setVisibility(View.VISIBLE);
				actionTextView.setText("You may click the below button and try out 20 QA for the day ~");
				actionButton.setText("Quick Quiz");
				actionButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The screen closes once the quiz is started or found not ready, and stays
						// open behind the connectivity dialog.
						boolean quizCreated = RandomQuizGenerator.generateRandomQuiz(getApplicationContext());
						if ( quizCreated ) {
							// The quiz is generated before the connectivity check, so a
							// non-premium user who is offline sees the dialog after generation.
							if (!Options.isPremium  && !hasInternetConnection())
								return;
							// ExamPage loads the generated question and answer files named here in
							// practice mode.
							Intent quizIntent = new Intent(Notifications.this, ExamPage.class);
							quizIntent.putExtra("Title","Quick Quiz 20 QA");
							quizIntent.putExtra("ResourceID","randomquestions.txt");
							quizIntent.putExtra("AnswerID", "randomquestions.txtans");
							quizIntent.putExtra("Mode", "Practice");
							startActivity(quizIntent);
						}
						else {
							Toast.makeText(getApplicationContext(), "Quick quiz not ready yet, try later", Toast.LENGTH_SHORT).show();
						}	
						finish();
					}
				});
			} // end of processcode for QUIZ
			
			else if (code.startsWith("PAY")) 
			{
				// The button opens PayScreen and, unlike the quiz branch, leaves this screen open
				// underneath.
				actionButton.setText("Upgrade App");
				actionTextView.setText("To know more about benefits of upgrading, click below button");
				actionButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent i = new Intent(Notifications.this, PayScreen.class);
						startActivity(i);
					}
				});					
			} // end of processcode for PAY
			
			else if (code.startsWith("REPORT")) 
			{
				actionButton.setText("View Reports");
				actionTextView.setText("You can click View reports and access your stored reports");
				actionButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent i = new Intent(Notifications.this, Reports.class);
						startActivity(i);
					}
				});					
			}  
			else if (code.startsWith("WEB") && link.startsWith("http") ) 
			{
				// The link must start with "http"; both the link text and the button then open it
				// through an ACTION_VIEW intent.
				actionButton.setText("Launch Web");
				actionTextView.setText("You can click the button below to launch the website directly !");
				actionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.logo_weblink, 0,0, 0);
				linkView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent viewIntent = new Intent("android.intent.action.VIEW",Uri.parse(link));
						startActivity(viewIntent);
					}
				});
				actionButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent viewIntent = new Intent("android.intent.action.VIEW",Uri.parse(link));        
						startActivity(viewIntent);
					}
				});	
			}
			else if (code.startsWith("APP") ) 
			{
				// For this code the link carries an app package id rather than a URL.
				actionButton.setText("Install App");
				actionTextView.setText("Clicking the button below will take you directly to the Google play store app page !");
				actionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.logo_androidman, 0,0, 0);
				actionButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Opens the store only when that package is not already installed on the
						// device.
						if (!AppUtils.isPackageInstalled(getPackageManager(), link) )
						{
							// Tries the Play Store app through a market: URI first.
							try {
								startActivity(new Intent(Intent.ACTION_VIEW, 
										Uri.parse("market://details?id=" + link)));
							} catch (ActivityNotFoundException anfe) {
								// With no activity handling market: URIs, falls back to the Play
								// Store web page for the same id.
								startActivity(new Intent(Intent.ACTION_VIEW, 
										Uri.parse("https://play.google.com/store/apps/details?id=" + link)));
							}
						}
						else
							Toast.makeText(getApplicationContext(), "App is already installed !", Toast.LENGTH_SHORT).show();  
					}
				});
			} // end of processcode for APP
		}
		
		else {
			// no code given: treat it as the daily quiz
			// if title null, show the default daily quiz title
			if ( null == title)
				titleView.setText("Daily quiz is ready, try out !");
			// A missing code gets the same quiz button and behaviour as a code starting with
			// "QUIZ".
			actionTextView.setVisibility(View.VISIBLE);
			actionTextView.setText("You may click the below button and try out 20 QA for the day ~");
			actionButton.setText("Quick Quiz");
			actionButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					//isPremium or hasInternetConnection
					boolean quizCreated = RandomQuizGenerator.generateRandomQuiz(getApplicationContext());
					if ( quizCreated ) {
						// Premium users skip the network check; others return here, leaving the
						// screen open behind the dialog.
						if (!Options.isPremium && !hasInternetConnection())
							return;
						Intent quizIntent = new Intent(Notifications.this, ExamPage.class);
						quizIntent.putExtra("Title","Quick Quiz 20 QA");
						quizIntent.putExtra("ResourceID","randomquestions.txt");
						quizIntent.putExtra("AnswerID", "randomquestions.txtans");
						quizIntent.putExtra("Mode", "Practice");
						startActivity(quizIntent);
					}
					else {
						Toast.makeText(getApplicationContext(), "Quick quiz not ready yet, try later", Toast.LENGTH_SHORT).show();
					}	
					finish();
				}
			});
		}
	}
	
	
	/**
	 * Shows the interstitial only when it has finished loading, then lets the default back
	 * handling close the screen.
	 */
	@Override
	public void onBackPressed() {
		if (interstitialAd != null) {
			// Show the ad if it's ready
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		}
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set before the findViewById calls below, which
		// showNotificationContent relies on.
		setContentView(R.layout.notifications);
		
		Intent i = getIntent();
		// All five values come from the launching intent's extras; any key not present yields
		// null, which showNotificationContent treats as absent.
		String message = i.getExtras().getString("msg");
	    String title = i.getExtras().getString("title");
	    String text = i.getExtras().getString("text");
	    String code = i.getExtras().getString("code");
	    webUrl = i.getExtras().getString("web");
	    
	    
	    titleView = (TextView)findViewById(R.id.tTitle);
	    messageView =(TextView) findViewById(R.id.tMessage);
	    textView = (TextView) findViewById(R.id.tText);
	    linkView = (TextView)findViewById(R.id.tLink);
	    actionTextView = (TextView)findViewById(R.id.tDummy);
	    actionButton =(Button)findViewById(R.id.bDummy);
	    
	    adLayout = (LinearLayout)findViewById(R.id.ll_advertising);
	    // Ads load only for non-premium users; premium users get the ad container hidden instead.
	    if (!Options.isPremium) {
	    	
	    	adView = (AdView) findViewById(R.id.adView);
	    
	    	// One AdRequest, tagged with the test device id from resources, is shared by the
	    	// banner and the interstitial.
	    	adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.test_device)).build();
	    	adView.loadAd(adRequest);
	    
	    	// The interstitial starts loading now so it may be ready by the time onBackPressed
	    	// runs.
	    	interstitialAd = new InterstitialAd(this);
	    	interstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAd));
	    	// Begin loading the interstitial ad.
	    	interstitialAd.loadAd(adRequest);
	    }
	    else {
	    	adLayout.setVisibility(View.GONE);
	    }
	    // Runs last, once every view reference has been bound.
	    showNotificationContent(code, title, message, text, webUrl);   
	}

}
