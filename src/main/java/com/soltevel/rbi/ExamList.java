/*
 * Shows one subject's list of up to ten quizzes. Each row has a title, a status icon and an image,
 * plus a percentage score with review and delete buttons once a report file exists. onCreate binds
 * the fixed row views, wires their click handlers and takes the subject from the launching intent.
 * resetAndReload then hides every score control, and refreshSubjectView copies the matching
 * catalog list into the 0-based data arrays and fills in the rows. View arrays and listeners use
 * row numbers 1 to 10, while titles, resourceIds, answerIds and labels use the row number minus
 * one. Tapping a row checks premium status, a "-Fre" or "-Pro" tag in the title and network state,
 * then opens ExamPage or StudyPage.
 */
package com.soltevel.rbi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class ExamList extends Activity {
	public String logTag = "ExamList";
    /**
     * Stays null for premium users, because onCreate only looks it up and loads an ad for free
     * users. The lifecycle methods check for null before pausing, resuming or destroying it.
     */
    AdView adView = null;
	/**
	 * Data index of the last row passed to openQuiz. The mode dialog's button handlers read it
	 * when they are clicked, which is after openQuiz has returned.
	 */
	int currentIndex = 0;
	/**
	 * Image of each row; loadQuizList gives all ten the same logo drawable for the loaded subject.
	 */
	private ImageView examButton1;
	private ImageView examButton2;
	private ImageView examButton3;
	private ImageView examButton4;
	private ImageView examButton5;
	private ImageView examButton6;
	private ImageView examButton7;
	private ImageView examButton8;
	private ImageView examButton9;
	private ImageView examButton10;
	/**
	 * Status icon of each row, set by setIconState to show a saved answers file, a premium badge
	 * or a plain dot.
	 */
	private ImageView tickIcon1;
	private ImageView tickIcon2;
	private ImageView tickIcon3;
	private ImageView tickIcon4;
	private ImageView tickIcon5;
	private ImageView tickIcon6;
	private ImageView tickIcon7;
	private ImageView tickIcon8;
	private ImageView tickIcon9;
	private ImageView tickIcon10;
	/**
	 * Row title text, filled by setupListItem.
	 */
	private TextView examTitle1;
	private TextView examTitle2;
	private TextView examTitle3;
	private TextView examTitle4;
	private TextView examTitle5;
	private TextView examTitle6;
	private TextView examTitle7;
	private TextView examTitle8;
	private TextView examTitle9;
	private TextView examTitle10;
	/**
	 * Whole row container. It receives the click that opens the quiz, and it is hidden when the
	 * list has fewer entries than its row number.
	 */
	private LinearLayout examLayout1;
	private LinearLayout examLayout2;
	private LinearLayout examLayout3;
	private LinearLayout examLayout4;
	private LinearLayout examLayout5;
	private LinearLayout examLayout6;
	private LinearLayout examLayout7;
	private LinearLayout examLayout8;
	private LinearLayout examLayout9;
	private LinearLayout examLayout10;
	private TextView studentNameView;
	/**
	 * Indexed by row number 1 to 10, so slot 0 is never filled. The review button of row n calls
	 * openReview(n-1).
	 */
	private ImageButton[] reviewButtons = new ImageButton[11];
	/**
	 * Uses the same 1-to-10 slots. The trash button of row n asks confirmDeleteAnswers to remove
	 * the files at data index n-1.
	 */
	private ImageButton[] trashButtons = new ImageButton[11];
	/**
	 * Uses the same 1-to-10 slots. Shows the score percentage parsed from the row's report file.
	 */
	private TextView[] marksViews = new TextView[11];
	/**
	 * Static, so it is shared across instances. confirmDeleteAnswers stores the row to delete here
	 * so that the dialog's confirm handler can read it later.
	 */
	public static int selectedIndex = 0;
    AdRequest adRequest;
    private LinearLayout adContainer;

	/**
	 * onCreate builds it by appending the "Subject" or "Study" extra to this empty string.
	 * loadQuizList compares each catalog list's name against it.
	 */
	String subject = "";
	/**
	 * Number of entries in the loaded list; it stays 0 until some catalog list matches the
	 * subject. Only the first listCount entries of the data arrays below are current.
	 */
	int listCount = 0;
	/**
	 * The four data arrays hold 15 entries, but rows only reach data index 9. The arrays are never
	 * cleared between loads; they are simply overwritten from index 0.
	 */
	String[] titles = new String[15];
	String[] resourceIds = new String[15];
	String[] answerIds = new String[15];
	String[] labels = new String[15];
	/**
	 * Set when the activity is started with a "Study" extra. In that mode titles drop the
	 * bracketed label, rows open StudyPage and no mode dialog is shown.
	 */
	boolean studyMode = false;
	
	/**
	 * Picks the row icon in a fixed order. An existing answers file comes first, so a finished
	 * premium quiz shows the tick even to a free user. Only without that file does a
	 * premium-tagged quiz show the pro badge to non-premium users; every other case gets the plain
	 * dot.
	 */
	private void setIconState(boolean isPremium, String idAns, ImageView tickIcon){
		Context context = this.getBaseContext();
		// getFileStreamPath resolves the name inside the app's private files directory, the same
		// directory that openFileInput and getFilesDir use elsewhere in this class.
		File dfile = context.getFileStreamPath(idAns);
		if (dfile.exists()) {
        	tickIcon.setBackgroundResource(R.drawable.right);						
        }
		else if(isPremium && !Options.isPremium){
			tickIcon.setBackgroundResource(R.drawable.circle_pro);
		}
		else{
			tickIcon.setBackgroundResource(R.drawable.bluedot);
		}
	}
	
	/**
	 * Returns null both when the file is missing and when reading fails, so callers cannot tell
	 * the two apart. Otherwise every line, including the last, is followed by "\n"; a file with
	 * lines "a" and "b" gives "a\nb\n".
	 */
	private String readLocalFile(String fileName){
		String responseString = null;
		Context context = this.getBaseContext();
		File dfile = context.getFileStreamPath(fileName);
		if (dfile.exists()) {
	        try {
	            BufferedReader bufferReader = new BufferedReader(
	            		new InputStreamReader(this.openFileInput(fileName)));
	 
	            String inputString;
	            StringBuffer stringBuffer = new StringBuffer();
	            while ((inputString = bufferReader.readLine()) != null) {
	                stringBuffer.append(inputString + "\n");
	            }
	            bufferReader.close();
	            responseString = stringBuffer.toString();
	        } catch (IOException e) {
	        	Log.w(logTag, "readLocalFile: IO exception for " + fileName);
	            e.printStackTrace();
	        }
		}
        return responseString;		        	
	}
	
	/**
	 * Shows the internet-required dialog itself before returning false, so callers only need to
	 * stop on false. A null active network and a network that is not connected are both treated as
	 * offline.
	 */
	private boolean checkInternetConnection(){
	    ConnectivityManager conMgr =  (ConnectivityManager) getSystemService (Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = conMgr.getActiveNetworkInfo();

	    if ( activeNetworkInfo == null || !activeNetworkInfo.isConnected())
	    {
	    	showInternetRequiredDialog();
	        return false;
	    }
	    return true;
	}
	
	/**
	 * Informational only: the Ok button has an empty handler, so tapping it just closes the
	 * dialog.
	 */
	private void showInternetRequiredDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Internet connection required for FREE version");
		builder.setMessage("PRO version works without internet connection. You may upgrade from main page")
		.setCancelable(true)
		.setPositiveButton("Ok",  new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		builder.show();
	}
	
	/**
	 * Choosing Upgrade opens PayScreen and finishes this activity, so going back from PayScreen
	 * does not return to this list. Not now has an empty handler and only closes the dialog.
	 */
	void showPremiumRequiredDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Premium upgrade required !");
		builder.setMessage("Premium software is required to start this quiz.")
		.setPositiveButton("Upgrade",  new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent page = new Intent(ExamList.this, PayScreen.class);
				ExamList.this.startActivity(page);
				ExamList.this.finish();
			}
		});
		builder.setNegativeButton("Not now", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		AlertDialog dialog = builder.create();
		if(dialog != null){
			dialog.show();
		}		
	}

	/**
	 * index is the 0-based data index. It is saved in selectedIndex because the confirm handler
	 * runs later, after this method has returned. setCancelable(false) stops back presses and
	 * outside taps from dismissing the dialog, so the user must pick one of the two buttons.
	 */
	public void confirmDeleteAnswers(int index) {
		selectedIndex = index;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Deletion of your answers/reports ?");
		builder.setMessage("Please confirm that you want to delete your answers and reports for this quiz")
		.setCancelable(false)
		.setNegativeButton("No, Ignore", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Do nothing - user changed her mind
			}
		})
		.setPositiveButton("Yes, Delete", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Log.v(logTag, "Going to delete " + answerIds[selectedIndex]);
				// Both the answers file and its "R" report file are removed. File.delete returns
				// false when a file is already absent, and that result is not checked here.
				File dir = getFilesDir();
		        File asnFile = new File(dir, answerIds[selectedIndex]);
		        asnFile.delete();
		        File rptFile = new File(dir, "R"+ answerIds[selectedIndex]);
		        rptFile.delete();
		        // Reloading hides this row's score, review and trash controls, because its report
		        // file is gone. It also resets the row icon, since the answers file no longer
		        // exists.
		        resetAndReload();	        
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();		
	}

	/**
	 * index is the 1-based row number, and only rows up to listCount are filled. Rows past
	 * listCount keep their earlier text and icon; refreshSubjectView hides them instead.
	 */
	void setupListItem(int index, TextView examTitle, ImageView tickIcon){
		if(index >= 1 && listCount > (index-1)){
			// A "-Pro" anywhere in the title marks the quiz as premium for choosing the icon.
			setIconState(titles[index-1].contains("-Pro"),answerIds[index-1], tickIcon);
			String trimmedTitle = titles[index-1];
			// A "-Pro" or "-Fre" tag anywhere in the title cuts off the final four characters, so
			// the tag is expected to be the suffix: "Set 2-Pro" becomes "Set 2".
			if(titles[index-1].contains("-Pro") || 
				titles[index-1].contains("-Fre")){
				int splitPosn = trimmedTitle.length()-4;
				trimmedTitle = trimmedTitle.substring(0, splitPosn);
			}
			// In list mode the label is appended in brackets; for example, "Set 2-Fre" with label
			// "Easy" shows "Set 2 (Easy)".
			if(studyMode){
				examTitle.setText(trimmedTitle);				
			}
			else{
				examTitle.setText(trimmedTitle + " (" + labels[index-1] + ")");
			}
		}		
	}
	
	/**
	 * Offers every catalog list to loadQuizList with its name, size, titles, ids, labels and logo.
	 * Only a list whose name matches subject is copied, and if several matched, the last one
	 * copied would win. The rows are then filled and the surplus ones hidden.
	 */
	void refreshSubjectView(String subjectName){
		loadQuizList(QuizCatalog.Model_Set_1_json, QuizCatalog.id_Model_Set_1_json, QuizCatalog.pub_Model_Set_1, QuizCatalog.id_Model_Set_1, QuizCatalog.id_Model_Set_1_limits, R.drawable.logo);	
		loadQuizList(QuizCatalog.Model_Set_2_json, QuizCatalog.id_Model_Set_2_json, QuizCatalog.pub_Model_Set_2, QuizCatalog.id_Model_Set_2, QuizCatalog.id_Model_Set_2_limits, R.drawable.logo);	
		loadQuizList(QuizCatalog.Model_Set_3_json, QuizCatalog.id_Model_Set_3_json, QuizCatalog.pub_Model_Set_3, QuizCatalog.id_Model_Set_3, QuizCatalog.id_Model_Set_3_limits, R.drawable.logo);	
		loadQuizList(QuizCatalog.English_Set_1_json, QuizCatalog.id_English_Set_1_json, QuizCatalog.pub_English_Set_1, QuizCatalog.id_English_Set_1, QuizCatalog.id_English_Set_1_limits, R.drawable.logo_english);	
		loadQuizList(QuizCatalog.English_Set_2_json, QuizCatalog.id_English_Set_2_json, QuizCatalog.pub_English_Set_2, QuizCatalog.id_English_Set_2, QuizCatalog.id_English_Set_2_limits, R.drawable.logo_english);	
		loadQuizList(QuizCatalog.English_Set_3_json, QuizCatalog.id_English_Set_3_json, QuizCatalog.pub_English_Set_3, QuizCatalog.id_English_Set_3, QuizCatalog.id_English_Set_3_limits, R.drawable.logo_english);	
		loadQuizList(QuizCatalog.English_Set_4_json, QuizCatalog.id_English_Set_4_json, QuizCatalog.pub_English_Set_4, QuizCatalog.id_English_Set_4, QuizCatalog.id_English_Set_4_limits, R.drawable.logo_english);	
		loadQuizList(QuizCatalog.English_Set_5_json, QuizCatalog.id_English_Set_5_json, QuizCatalog.pub_English_Set_5, QuizCatalog.id_English_Set_5, QuizCatalog.id_English_Set_5_limits, R.drawable.logo_english);	
		loadQuizList(QuizCatalog.English_Set_6_json, QuizCatalog.id_English_Set_6_json, QuizCatalog.pub_English_Set_6, QuizCatalog.id_English_Set_6, QuizCatalog.id_English_Set_6_limits, R.drawable.logo_english);	
		loadQuizList(QuizCatalog.Bank_Set_1_json, QuizCatalog.id_Bank_Set_1_json, QuizCatalog.pub_Bank_Set_1, QuizCatalog.id_Bank_Set_1, QuizCatalog.id_Bank_Set_1_limits, R.drawable.logo_bank2);	
		loadQuizList(QuizCatalog.Bank_Set_2_json, QuizCatalog.id_Bank_Set_2_json, QuizCatalog.pub_Bank_Set_2, QuizCatalog.id_Bank_Set_2, QuizCatalog.id_Bank_Set_2_limits, R.drawable.logo_bank2);	
		loadQuizList(QuizCatalog.Bank_Set_3_json, QuizCatalog.id_Bank_Set_3_json, QuizCatalog.pub_Bank_Set_3, QuizCatalog.id_Bank_Set_3, QuizCatalog.id_Bank_Set_3_limits, R.drawable.logo_bank2);	
		loadQuizList(QuizCatalog.Bank_Set_4_json, QuizCatalog.id_Bank_Set_4_json, QuizCatalog.pub_Bank_Set_4, QuizCatalog.id_Bank_Set_4, QuizCatalog.id_Bank_Set_4_limits, R.drawable.logo_bank2);	
		loadQuizList(QuizCatalog.Bank_Set_5_json, QuizCatalog.id_Bank_Set_5_json, QuizCatalog.pub_Bank_Set_5, QuizCatalog.id_Bank_Set_5, QuizCatalog.id_Bank_Set_5_limits, R.drawable.logo_bank2);	
		loadQuizList(QuizCatalog.Bank_Set_6_json, QuizCatalog.id_Bank_Set_6_json, QuizCatalog.pub_Bank_Set_6, QuizCatalog.id_Bank_Set_6, QuizCatalog.id_Bank_Set_6_limits, R.drawable.logo_bank2);	
		loadQuizList(QuizCatalog.Computers_Set_1_json, QuizCatalog.id_Computers_Set_1_json, QuizCatalog.pub_Computers_Set_1, QuizCatalog.id_Computers_Set_1, QuizCatalog.id_Computers_Set_1_limits, R.drawable.logo_comp1);	
		loadQuizList(QuizCatalog.Computers_Set_2_json, QuizCatalog.id_Computers_Set_2_json, QuizCatalog.pub_Computers_Set_2, QuizCatalog.id_Computers_Set_2, QuizCatalog.id_Computers_Set_2_limits, R.drawable.logo_comp1);	
		loadQuizList(QuizCatalog.Computers_Set_3_json, QuizCatalog.id_Computers_Set_3_json, QuizCatalog.pub_Computers_Set_3, QuizCatalog.id_Computers_Set_3, QuizCatalog.id_Computers_Set_3_limits, R.drawable.logo_comp1);	
		loadQuizList(QuizCatalog.Computers_Set_4_json, QuizCatalog.id_Computers_Set_4_json, QuizCatalog.pub_Computers_Set_4, QuizCatalog.id_Computers_Set_4, QuizCatalog.id_Computers_Set_4_limits, R.drawable.logo_comp1);	
		loadQuizList(QuizCatalog.Computers_Set_5_json, QuizCatalog.id_Computers_Set_5_json, QuizCatalog.pub_Computers_Set_5, QuizCatalog.id_Computers_Set_5, QuizCatalog.id_Computers_Set_5_limits, R.drawable.logo_comp1);		
		loadQuizList(QuizCatalog.Numerical_Set_1_json, QuizCatalog.id_Numerical_Set_1_json, QuizCatalog.pub_Numerical_Set_1, QuizCatalog.id_Numerical_Set_1, QuizCatalog.id_Numerical_Set_1_limits, R.drawable.logo_maths);	
		loadQuizList(QuizCatalog.Numerical_Set_2_json, QuizCatalog.id_Numerical_Set_2_json, QuizCatalog.pub_Numerical_Set_2, QuizCatalog.id_Numerical_Set_2, QuizCatalog.id_Numerical_Set_2_limits, R.drawable.logo_maths);	
		loadQuizList(QuizCatalog.Numerical_Set_3_json, QuizCatalog.id_Numerical_Set_3_json, QuizCatalog.pub_Numerical_Set_3, QuizCatalog.id_Numerical_Set_3, QuizCatalog.id_Numerical_Set_3_limits, R.drawable.logo_maths);	
		loadQuizList(QuizCatalog.Aptitude_Set_1_json, QuizCatalog.id_Aptitude_Set_1_json, QuizCatalog.pub_Aptitude_Set_1, QuizCatalog.id_Aptitude_Set_1, QuizCatalog.id_Aptitude_Set_1_limits, R.drawable.logo_quants);	
		loadQuizList(QuizCatalog.Aptitude_Set_2_json, QuizCatalog.id_Aptitude_Set_2_json, QuizCatalog.pub_Aptitude_Set_2, QuizCatalog.id_Aptitude_Set_2, QuizCatalog.id_Aptitude_Set_2_limits, R.drawable.logo_quants);	
		loadQuizList(QuizCatalog.Aptitude_Set_3_json, QuizCatalog.id_Aptitude_Set_3_json, QuizCatalog.pub_Aptitude_Set_3, QuizCatalog.id_Aptitude_Set_3, QuizCatalog.id_Aptitude_Set_3_limits, R.drawable.logo_quants);	
		loadQuizList(QuizCatalog.Reasoning_Set_1_json, QuizCatalog.id_Reasoning_Set_1_json, QuizCatalog.pub_Reasoning_Set_1, QuizCatalog.id_Reasoning_Set_1, QuizCatalog.id_Reasoning_Set_1_limits, R.drawable.logo_logical);	
		loadQuizList(QuizCatalog.Reasoning_Set_2_json, QuizCatalog.id_Reasoning_Set_2_json, QuizCatalog.pub_Reasoning_Set_2, QuizCatalog.id_Reasoning_Set_2, QuizCatalog.id_Reasoning_Set_2_limits, R.drawable.logo_logical);	
		loadQuizList(QuizCatalog.Reasoning_Set_3_json, QuizCatalog.id_Reasoning_Set_3_json, QuizCatalog.pub_Reasoning_Set_3, QuizCatalog.id_Reasoning_Set_3, QuizCatalog.id_Reasoning_Set_3_limits, R.drawable.logo_logical);	
		loadQuizList(QuizCatalog.Reasoning_Set_4_json, QuizCatalog.id_Reasoning_Set_4_json, QuizCatalog.pub_Reasoning_Set_4, QuizCatalog.id_Reasoning_Set_4, QuizCatalog.id_Reasoning_Set_4_limits, R.drawable.logo_logical);	
		loadQuizList(QuizCatalog.Reasoning_Set_5_json, QuizCatalog.id_Reasoning_Set_5_json, QuizCatalog.pub_Reasoning_Set_5, QuizCatalog.id_Reasoning_Set_5, QuizCatalog.id_Reasoning_Set_5_limits, R.drawable.logo_logical);	
		loadQuizList(QuizCatalog.Reasoning_Set_6_json, QuizCatalog.id_Reasoning_Set_6_json, QuizCatalog.pub_Reasoning_Set_6, QuizCatalog.id_Reasoning_Set_6, QuizCatalog.id_Reasoning_Set_6_limits, R.drawable.logo_logical);	
		// Must run after the loadQuizList calls, because it reads the titles, answerIds, labels
		// and listCount that they set.
		setupListItem(1, examTitle1, tickIcon1);
		setupListItem(2, examTitle2, tickIcon2);
		setupListItem(3, examTitle3, tickIcon3);
		setupListItem(4, examTitle4, tickIcon4);
		setupListItem(5, examTitle5, tickIcon5);
		setupListItem(6, examTitle6, tickIcon6);
		setupListItem(7, examTitle7, tickIcon7);
		setupListItem(8, examTitle8, tickIcon8);
		setupListItem(9, examTitle9, tickIcon9);
		setupListItem(10, examTitle10, tickIcon10);
		// Hides each row whose number is above listCount; with listCount 7, rows 8, 9 and 10 are
		// hidden. INVISIBLE rather than GONE keeps the hidden rows' space in the layout.
		if(listCount <10)
			examLayout10.setVisibility(View.INVISIBLE);
		if(listCount < 9)
			examLayout9.setVisibility(View.INVISIBLE);
		if(listCount < 8)
			examLayout8.setVisibility(View.INVISIBLE);
		if(listCount < 7)
			examLayout7.setVisibility(View.INVISIBLE);
		if(listCount < 6)
			examLayout6.setVisibility(View.INVISIBLE);
		if(listCount < 5)
			examLayout5.setVisibility(View.INVISIBLE);
		if(listCount < 4)
			examLayout4.setVisibility(View.INVISIBLE);
		if(listCount < 3)
			examLayout3.setVisibility(View.INVISIBLE);
		if(listCount < 2)
			examLayout2.setVisibility(View.INVISIBLE);
		if(listCount < 1)
			examLayout1.setVisibility(View.INVISIBLE);
	}

	/**
	 * Copies one list into the 0-based data arrays when its name matches the subject. listSize
	 * must be at most 10: the view arrays only have slots 1 to 10, and marksViews[count+1] would go
	 * past them. An answers id is the resource id plus "ans", and the report file for it is "R" plus
	 * that id.
	 */
	void loadQuizList(String listSubject, int listSize, String[] listTitles, String[] listIds, String[] listLabels, int imgResId){
		// Only the list belonging to the current subject is loaded
		if(AppUtils.charsEqual(subject, listSubject)){
			// listSize, not the length of listTitles, decides how many entries are copied. The
			// title, id and label arrays must therefore each hold at least listSize entries.
			listCount = listSize;
			for(int count=0; count<listCount; count++){
				// Update the list and corresponding tick mark
				titles[count] = listTitles[count];
				resourceIds[count] = listIds[count];
				labels[count] = listLabels[count];
				answerIds[count] = resourceIds[count] + "ans";
				// Data index count maps to row count+1 in the view arrays. A readable report file
				// alone is enough to reveal that row's score, review and trash controls, even if
				// no percentage can be parsed from it.
				String reportContents = readLocalFile("R" + answerIds[count]);
                if(reportContents != null){
                	marksViews[count+1].setVisibility(View.VISIBLE);
                    reviewButtons[count+1].setVisibility(View.VISIBLE);
                    trashButtons[count+1].setVisibility(View.VISIBLE);
					String[] splitResult = reportContents.split("\n");
					if(splitResult.length>3){
						int marks = Integer.parseInt(splitResult[1]);
						int total = Integer.parseInt(splitResult[2]);
						int percMarks = 100 * marks / total;
						marksViews[count+1].setText(String.valueOf(percMarks) + "%");
					}
                }
			}
			// Every row gets the same logo, hidden rows included, so the image depends only on
			// which catalog group the matched list belongs to.
			examButton1.setImageResource(imgResId);
			examButton2.setImageResource(imgResId);
			examButton3.setImageResource(imgResId);
			examButton4.setImageResource(imgResId);
			examButton5.setImageResource(imgResId);
			examButton6.setImageResource(imgResId);
			examButton7.setImageResource(imgResId);
			examButton8.setImageResource(imgResId);
			examButton9.setImageResource(imgResId);
			examButton10.setImageResource(imgResId);
		}
	}
	
	/**
	 * Clears the score, review and trash controls of all ten rows first, because loadQuizList only
	 * ever makes them visible. Without this step, a deleted report would still show its old score.
	 */
	void resetAndReload(){
		Log.v(logTag, "Subject = " + subject + "listCount = " + listCount);
		for(int i=1; i<=10; i++){
			marksViews[i].setVisibility(View.GONE);
            trashButtons[i].setVisibility(View.GONE);
            reviewButtons[i].setVisibility(View.GONE);
		}
		refreshSubjectView(subject);
	}
	
	/**
	 * index is the 0-based data index. Premium users and "-Fre" titles open directly; anyone else
	 * needs a connection, and checkInternetConnection shows its dialog when there is none.
	 * ExamPage receives the answers file name under "Review" instead of "AnswerID", with no "Mode"
	 * extra.
	 */
	public void openReview(int index){
		if(Options.isPremium || titles[index].contains("-Fre") ||
				checkInternetConnection() == true){
			Intent page = new Intent(ExamList.this, ExamPage.class);
			page.putExtra("Title", titles[index]);
			page.putExtra("ResourceID", resourceIds[index]);
			page.putExtra("Review", answerIds[index]);
			this.startActivity(page);
		}		
	}
	
	/**
	 * The trash button of row n passes n-1, the data index that answerIds uses.
	 */
	void setTrashClickListeners(){
		trashButtons[1].setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				confirmDeleteAnswers(0);
			}
		}); 
		trashButtons[2].setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				confirmDeleteAnswers(1);
			}
		}); 
		trashButtons[3].setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				confirmDeleteAnswers(2);
			}
		}); 
		trashButtons[4].setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				confirmDeleteAnswers(3);
			}
		}); 
		trashButtons[5].setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				confirmDeleteAnswers(4);
			}
		}); 
		trashButtons[6].setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				confirmDeleteAnswers(5);
			}
		}); 
		trashButtons[7].setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				confirmDeleteAnswers(6);
			}
		}); 
		trashButtons[8].setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				confirmDeleteAnswers(7);
			}
		}); 
		trashButtons[9].setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				confirmDeleteAnswers(8);
			}
		}); 
		trashButtons[10].setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				confirmDeleteAnswers(9);
			}
		});
	}
	
	/**
	 * index is the 0-based data index, kept in currentIndex for the dialog handlers. Premium users
	 * and "-Fre" titles skip every check. Others need a connection first; after that, a "-Pro"
	 * title stops at the upgrade dialog, while a title with neither tag opens. A free user tapping
	 * "Set 3-Pro" gets the upgrade prompt when online and the internet dialog when offline.
	 */
	void openQuiz(int index){
		currentIndex = index;
		if(!Options.isPremium && !titles[currentIndex].contains("-Fre")){
			if(checkInternetConnection() == false){
				return;				
			}
		    if (titles[currentIndex].contains("-Pro")) {
				showPremiumRequiredDialog();
				return;
			}
		}
	    // Study mode opens StudyPage straight away. Otherwise the user picks a mode, and both
	    // buttons start ExamPage with the same extras apart from "Mode".
	    if(studyMode == true){
			Intent page = new Intent(this, StudyPage.class);
			page.putExtra("ResourceID", resourceIds[currentIndex]);
			page.putExtra("Title", titles[currentIndex]);
			this.startActivity(page);	    	
	    }
	    else{
		    AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Choose the quiz mode");
			builder.setMessage("Practice mode to learn,\nReal (timed mode) to evaluate")
			.setPositiveButton("Practice",  new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					Intent page = new Intent(ExamList.this, ExamPage.class);
					page.putExtra("ResourceID", resourceIds[currentIndex]);
					page.putExtra("AnswerID", answerIds[currentIndex]);
					page.putExtra("Title", titles[currentIndex]);
					page.putExtra("Mode", "Practice");
					ExamList.this.startActivity(page);
				}
			});
			builder.setNegativeButton("Real", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int id) {
					Intent page = new Intent(ExamList.this, ExamPage.class);
					page.putExtra("ResourceID", resourceIds[currentIndex]);
					page.putExtra("AnswerID", answerIds[currentIndex]);
					page.putExtra("Title", titles[currentIndex]);
					page.putExtra("Mode", "Real");
					ExamList.this.startActivity(page);
				}
			});
			AlertDialog dialog = builder.create();
			if(dialog != null){
				dialog.show();
			}		
	    }	
	}
	
	/**
	 * The review button of row n opens the review for data index n-1.
	 */
	void setReviewClickListeners(){
		reviewButtons[1].setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				openReview(0);
			}
		}); 
		reviewButtons[2].setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				openReview(1);
			}
		}); 
		reviewButtons[3].setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				openReview(2);
			}
		}); 
		reviewButtons[4].setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				openReview(3);
			}
		}); 
		reviewButtons[5].setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				openReview(4);
			}
		}); 
		reviewButtons[6].setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				openReview(5);
			}
		}); 
		reviewButtons[7].setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				openReview(6);
			}
		}); 
		reviewButtons[8].setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				openReview(7);
			}
		}); 
		reviewButtons[9].setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				openReview(8);
			}
		}); 
		reviewButtons[10].setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				openReview(9);
			}
		});
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds all ten rows' views. Later methods use these fields without null checks, so each
        // id must exist in the exam_list layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_list);
        examLayout1 = (LinearLayout) findViewById(R.id.lExam1);
        examLayout2 = (LinearLayout) findViewById(R.id.lExam2);
    	examLayout3 = (LinearLayout) findViewById(R.id.lExam3);
    	examLayout4 = (LinearLayout) findViewById(R.id.lExam4);
    	examLayout5 = (LinearLayout) findViewById(R.id.lExam5);
    	examLayout6 = (LinearLayout) findViewById(R.id.lExam6);
    	examLayout7 = (LinearLayout) findViewById(R.id.lExam7);
    	examLayout8 = (LinearLayout) findViewById(R.id.lExam8);
    	examLayout9 = (LinearLayout) findViewById(R.id.lExam9);
    	examLayout10 = (LinearLayout) findViewById(R.id.lExam10);        
        examButton1 = (ImageView) findViewById(R.id.bExam1);
        examButton2 = (ImageView) findViewById(R.id.bExam2);
        examButton3 = (ImageView) findViewById(R.id.bExam3);
        examButton4 = (ImageView) findViewById(R.id.bExam4);
        examButton5 = (ImageView) findViewById(R.id.bExam5);
        examButton6 = (ImageView) findViewById(R.id.bExam6);
        examButton7 = (ImageView) findViewById(R.id.bExam7);
        examButton8 = (ImageView) findViewById(R.id.bExam8);
        examButton9 = (ImageView) findViewById(R.id.bExam9);
        examButton10 = (ImageView) findViewById(R.id.bExam10);
    	tickIcon1 = (ImageView) findViewById(R.id.bTick1);
    	tickIcon2 = (ImageView) findViewById(R.id.bTick2);
    	tickIcon3 = (ImageView) findViewById(R.id.bTick3);
    	tickIcon4 = (ImageView) findViewById(R.id.bTick4);
    	tickIcon5 = (ImageView) findViewById(R.id.bTick5);
    	tickIcon6 = (ImageView) findViewById(R.id.bTick6);
    	tickIcon7 = (ImageView) findViewById(R.id.bTick7);
    	tickIcon8 = (ImageView) findViewById(R.id.bTick8);
    	tickIcon9 = (ImageView) findViewById(R.id.bTick9);
    	tickIcon10 = (ImageView) findViewById(R.id.bTick10);
        examTitle1 = (TextView) findViewById(R.id.tExam1);
        examTitle2 = (TextView) findViewById(R.id.tExam2);
        examTitle3 = (TextView) findViewById(R.id.tExam3);
        examTitle4 = (TextView) findViewById(R.id.tExam4);
        examTitle5 = (TextView) findViewById(R.id.tExam5);
        examTitle6 = (TextView) findViewById(R.id.tExam6);
        examTitle7 = (TextView) findViewById(R.id.tExam7);
        examTitle8 = (TextView) findViewById(R.id.tExam8);
        examTitle9 = (TextView) findViewById(R.id.tExam9);
        examTitle10 = (TextView) findViewById(R.id.tExam10);
        marksViews[1] = (TextView) findViewById(R.id.tMarks1);
        marksViews[2] = (TextView) findViewById(R.id.tMarks2);
        marksViews[3] = (TextView) findViewById(R.id.tMarks3);
        marksViews[4] = (TextView) findViewById(R.id.tMarks4);
        marksViews[5] = (TextView) findViewById(R.id.tMarks5);
        marksViews[6] = (TextView) findViewById(R.id.tMarks6);
        marksViews[7] = (TextView) findViewById(R.id.tMarks7);
        marksViews[8] = (TextView) findViewById(R.id.tMarks8);
        marksViews[9] = (TextView) findViewById(R.id.tMarks9);
        marksViews[10] = (TextView) findViewById(R.id.tMarks10);
        reviewButtons[1] = (ImageButton) findViewById(R.id.bReview1);
        reviewButtons[2] = (ImageButton) findViewById(R.id.bReview2);
        reviewButtons[3] = (ImageButton) findViewById(R.id.bReview3);
        reviewButtons[4] = (ImageButton) findViewById(R.id.bReview4);
        reviewButtons[5] = (ImageButton) findViewById(R.id.bReview5);
        reviewButtons[6] = (ImageButton) findViewById(R.id.bReview6);
        reviewButtons[7] = (ImageButton) findViewById(R.id.bReview7);
        reviewButtons[8] = (ImageButton) findViewById(R.id.bReview8);
        reviewButtons[9] = (ImageButton) findViewById(R.id.bReview9);
        reviewButtons[10] = (ImageButton) findViewById(R.id.bReview10);
    	trashButtons[1] = (ImageButton) findViewById(R.id.bTrash1);
    	trashButtons[2] = (ImageButton) findViewById(R.id.bTrash2);
    	trashButtons[3] = (ImageButton) findViewById(R.id.bTrash3);
    	trashButtons[4] = (ImageButton) findViewById(R.id.bTrash4);
    	trashButtons[5] = (ImageButton) findViewById(R.id.bTrash5);
    	trashButtons[6] = (ImageButton) findViewById(R.id.bTrash6);
    	trashButtons[7] = (ImageButton) findViewById(R.id.bTrash7);
    	trashButtons[8] = (ImageButton) findViewById(R.id.bTrash8);
    	trashButtons[9] = (ImageButton) findViewById(R.id.bTrash9);
    	trashButtons[10] = (ImageButton) findViewById(R.id.bTrash10);
    	studentNameView = (TextView) findViewById(R.id.studentName);
        adContainer = (LinearLayout) findViewById(R.id.ll_advertising);
        // Premium users get no ad: the container is hidden and adView stays null. Free users load
        // a banner, with two test device ids read from string resources added to the request.
        if(Options.isPremium){
            adContainer.setVisibility(View.GONE);
        }
        else{
            adView = (AdView)this.findViewById(R.id.adView);
            adRequest = new AdRequest.Builder()
                    .addTestDevice(getResources().getString(R.string.test_device))
                    .addTestDevice(getResources().getString(R.string.test_device2))
                    .build();
            adView.loadAd(adRequest);
        }
    	// The row n container opens data index n-1.
    	examLayout1.setOnClickListener(new View.OnClickListener(){
    		public void onClick(View v) {
    			openQuiz(0);
    		}
    	});        
    	examLayout2.setOnClickListener(new View.OnClickListener(){
    		public void onClick(View v) {
    			openQuiz(1);
    		}
    	});        
    	examLayout3.setOnClickListener(new View.OnClickListener(){
    		public void onClick(View v) {
    			openQuiz(2);
    		}
    	});        
    	examLayout4.setOnClickListener(new View.OnClickListener(){
    		public void onClick(View v) {
    			openQuiz(3);
    		}
    	});        
    	examLayout5.setOnClickListener(new View.OnClickListener(){
    		public void onClick(View v) {
    			openQuiz(4);
    		}
    	});        
    	examLayout6.setOnClickListener(new View.OnClickListener(){
    		public void onClick(View v) {
    			openQuiz(5);
    		}
    	});        
    	examLayout7.setOnClickListener(new View.OnClickListener(){
    		public void onClick(View v) {
    			openQuiz(6);
    		}
    	});        
    	examLayout8.setOnClickListener(new View.OnClickListener(){
    		public void onClick(View v) {
    			openQuiz(7);
    		}
    	});        
    	examLayout9.setOnClickListener(new View.OnClickListener(){
    		public void onClick(View v) {
    			openQuiz(8);
    		}
    	});        
    	examLayout10.setOnClickListener(new View.OnClickListener(){
    		public void onClick(View v) {
    			openQuiz(9);
    		}
    	});        
    	setReviewClickListeners();
    	setTrashClickListeners();
        // Without extras, subject stays empty and onCreate does not reload. onResume, which always
        // follows onCreate, still calls resetAndReload.
        Bundle extras = getIntent().getExtras(); 
        if(extras !=null){
            String receivedSubject = extras.getString("Subject");
            // A "Subject" extra takes precedence. "Study" is only read when "Subject" is absent,
            // and it also switches on study mode and the study background.
            if(receivedSubject != null){
            	subject += receivedSubject;
            }
            else{
            	receivedSubject = extras.getString("Study");
            	if(receivedSubject != null){
                	subject += receivedSubject;
                	studyMode = true;
                	RelativeLayout examListLayout = (RelativeLayout) findViewById(R.id.main_examlist);
            		examListLayout.setBackgroundResource(R.drawable.bg_studylist);
            	}
            }
            // onResume calls resetAndReload again right after onCreate, so the list is built twice
            // on first launch.
            resetAndReload();
        }
    }

    @Override
    public void onDestroy(){
        if (adView!=null){
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView!=null){
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume(){
    	// Reloads each time the activity comes back to the front. Scores, ticks and trash buttons
    	// then reflect files that changed while another screen was showing.
    	resetAndReload();
        super.onResume();
        // The header shows the subject string built from the "Subject" or "Study" extra.
        this.studentNameView.setText(subject);
        if (adView!=null){
            adView.resume();
        }
    }
    
}
