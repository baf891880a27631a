/*
 * Builds an HTML score table for one subject group from per-test result files, writes it to
 * Reports.html in app storage and shows it in a WebView. generateReport resets the shared fields
 * and calls appendSubjectRows for each test set. Each result file found there adds a header once,
 * then a row from buildResultRow. buildResultRow also adds to totalAnswered and totalMarks, which
 * updateSummary turns into a coverage percentage. onCreate renders subject 0, and each spinner
 * selection renders again; pressing back shows a rating prompt before the screen closes.
 */
package com.soltevel.rbi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Reports extends Activity {
    public String   TAG =  "Reports";
    private WebView webView;
    private TextView learntTextView, percentileTextView;

    private LinearLayout adContainer;

    Spinner subjectSpinner;

    AdView adView = null;
    AdRequest adRequest;


    int quizIndex = 0;

    /**
     * Rebuilt from scratch on each generateReport call, then written to Reports.html.
     */
    String reportHtml="";
    /**
     * Becomes true when the first result file is found; it causes the header to be added once and
     * suppresses the "complete a test" message.
     */
    boolean hasResults = false;

    /**
     * Running sums over the rows of the current report, reset by generateReport and read by
     * updateSummary.
     */
    int totalAnswered = 0;
    int totalMarks = 0 ;

    /**
     * Returns null when the file is missing or reading fails, so callers treat both the same as
     * "no result"; each line read comes back followed by "\n".
     */
    private String readLocalFile(String fName)   {
        if (!getBaseContext().getFileStreamPath(fName).exists())   {
            return null;
        }
        String vResult = null;
        try{
            FileInputStream fIn = openFileInput(fName);
            InputStreamReader isr = new InputStreamReader(fIn);
            BufferedReader bufferedReader = new BufferedReader(isr);
            StringBuffer sbString = new StringBuffer("");
            String lineString = "";
            while ((lineString = bufferedReader.readLine()) != null) {
                sbString.append(lineString + "\n");
            }
            bufferedReader.close();
            vResult = sbString.toString();
        } catch (IOException e)   {
            Log.w(TAG, "readLocalFile: IO exception for " + fName);
            e.printStackTrace();
        }

        return vResult ;
    }
    // end readLocalFile

    private String buildResultRow(String examName, String resultString)   {

        // Expects at least four lines: answered, marks, total and a date-time. The percentage uses
        // integer division and is 0 when total is 0; for example, 17 of 20 gives 85, which grades
        // as "A" because A+ needs more than 85.
        String vResult = "";
        String[]numbersString = resultString.split("\n");
        int answered = 0, marks = 0, total= 0;
        String dateTime = "";

        answered  = Integer.valueOf(numbersString[0]);
        marks     = Integer.valueOf(numbersString[1]);
        total     = Integer.valueOf(numbersString[2]);
        dateTime = numbersString[3];
        totalAnswered += answered;
        totalMarks += marks;
        int percentageCorrect = 0;
        if (total > 0) percentageCorrect = marks * 100 / total;
        String percentageString = String.valueOf(percentageCorrect) + "%";

        // Any percentage of 50 or below keeps the grade "NA".
        String grade = "NA";
        if ( percentageCorrect > 85) grade = "A+";
        else if  (percentageCorrect > 70) grade = "A";
        else if  (percentageCorrect > 60) grade = "B";
        else if  (percentageCorrect > 50) grade = "C";

        // A name containing "-Pro" or "-Fre" loses its last four characters; for example, "Set
        // 1-Pro" becomes "Set 1".
        String testName = examName;
        if (examName.contains("-Pro") || examName.contains("-Fre")) {
            int testLen = examName.length();
            testName = examName.substring(0, testLen - 4);
        }
        // appending the row
        vResult += "<tr><td>" + testName + "</th>";
        vResult +="<td BGCOLOR = \"#FFFF9F\" align=\"center\"><font color=\"green\"> <b>" + String.valueOf(marks) + "</b></font></td><td align=\"center\">";
        vResult += String.valueOf(answered) + "</td><td BGCOLOR = \"#E8E8E8\" align=\"center\">";
        vResult += String.valueOf(total) + "</td><td align=\"center\">";
        vResult += percentageString + "</td><td align=\"center\">";
        vResult += grade + "</td></tr align=\"center\">";

        return vResult ;
    }

    /**
     * subjectIndex is the spinner position; an index with no case adds no rows, so the page shows
     * only the "complete a test" message.
     */
    private void generateReport(int subjectIndex)  {
        reportHtml = "";
        hasResults = false;
        totalAnswered = 0;
        totalMarks = 0;
        reportHtml = reportHtml + "<html><head><title>Reports</title></head>\n\n<font color=blue><b>\n</b></font>\n<br>";
        switch (subjectIndex)  {
            case 0: // modelExams
                appendSubjectRows(QuizCatalog.id_Model_Set_1, QuizCatalog.pub_Model_Set_1, QuizCatalog.id_Model_Set_1_json)   ;
                appendSubjectRows(QuizCatalog.id_Model_Set_2, QuizCatalog.pub_Model_Set_2, QuizCatalog.id_Model_Set_2_json)   ;
                appendSubjectRows(QuizCatalog.id_Model_Set_3, QuizCatalog.pub_Model_Set_3, QuizCatalog.id_Model_Set_3_json)   ;
                break;

            case 1:
                appendSubjectRows(QuizCatalog.id_Numerical_Set_1, QuizCatalog.pub_Numerical_Set_1, QuizCatalog.id_Numerical_Set_1_json)   ;
                appendSubjectRows(QuizCatalog.id_Numerical_Set_2, QuizCatalog.pub_Numerical_Set_2, QuizCatalog.id_Numerical_Set_2_json)   ;
                appendSubjectRows(QuizCatalog.id_Numerical_Set_3, QuizCatalog.pub_Numerical_Set_3, QuizCatalog.id_Numerical_Set_3_json)   ;
                appendSubjectRows(QuizCatalog.id_Aptitude_Set_1, QuizCatalog.pub_Aptitude_Set_1, QuizCatalog.id_Aptitude_Set_1_json)   ;
                appendSubjectRows(QuizCatalog.id_Aptitude_Set_2, QuizCatalog.pub_Aptitude_Set_2, QuizCatalog.id_Aptitude_Set_2_json)   ;
                appendSubjectRows(QuizCatalog.id_Aptitude_Set_3, QuizCatalog.pub_Aptitude_Set_3, QuizCatalog.id_Aptitude_Set_3_json)   ;
                break;

            case 2: // reasoning
                appendSubjectRows(QuizCatalog.id_Reasoning_Set_1, QuizCatalog.pub_Reasoning_Set_1, QuizCatalog.id_Reasoning_Set_1_json)   ;
                appendSubjectRows(QuizCatalog.id_Reasoning_Set_2, QuizCatalog.pub_Reasoning_Set_2, QuizCatalog.id_Reasoning_Set_2_json)   ;
                appendSubjectRows(QuizCatalog.id_Reasoning_Set_3, QuizCatalog.pub_Reasoning_Set_3, QuizCatalog.id_Reasoning_Set_3_json)   ;
                appendSubjectRows(QuizCatalog.id_Reasoning_Set_4, QuizCatalog.pub_Reasoning_Set_4, QuizCatalog.id_Reasoning_Set_4_json)   ;
                appendSubjectRows(QuizCatalog.id_Reasoning_Set_5, QuizCatalog.pub_Reasoning_Set_5, QuizCatalog.id_Reasoning_Set_5_json)   ;
                appendSubjectRows(QuizCatalog.id_Reasoning_Set_6, QuizCatalog.pub_Reasoning_Set_6, QuizCatalog.id_Reasoning_Set_6_json)   ;
                break;

            case 3: // computerss
                appendSubjectRows(QuizCatalog.id_Computers_Set_1, QuizCatalog.pub_Computers_Set_1, QuizCatalog.id_Computers_Set_1_json)   ;
                appendSubjectRows(QuizCatalog.id_Computers_Set_2, QuizCatalog.pub_Computers_Set_2, QuizCatalog.id_Computers_Set_2_json)   ;
                appendSubjectRows(QuizCatalog.id_Computers_Set_3, QuizCatalog.pub_Computers_Set_3, QuizCatalog.id_Computers_Set_3_json)   ;
                appendSubjectRows(QuizCatalog.id_Computers_Set_4, QuizCatalog.pub_Computers_Set_4, QuizCatalog.id_Computers_Set_4_json)   ;
                appendSubjectRows(QuizCatalog.id_Computers_Set_5, QuizCatalog.pub_Computers_Set_5, QuizCatalog.id_Computers_Set_5_json)   ;
                break;

            case 4: // english
                appendSubjectRows(QuizCatalog.id_English_Set_1, QuizCatalog.pub_English_Set_1, QuizCatalog.id_English_Set_1_json)   ;
                appendSubjectRows(QuizCatalog.id_English_Set_2, QuizCatalog.pub_English_Set_2, QuizCatalog.id_English_Set_2_json)   ;
                appendSubjectRows(QuizCatalog.id_English_Set_3, QuizCatalog.pub_English_Set_3, QuizCatalog.id_English_Set_3_json)   ;
                appendSubjectRows(QuizCatalog.id_English_Set_4, QuizCatalog.pub_English_Set_4, QuizCatalog.id_English_Set_4_json)   ;
                break;

            case 5:
                appendSubjectRows(QuizCatalog.id_Bank_Set_1, QuizCatalog.pub_Bank_Set_1, QuizCatalog.id_Bank_Set_1_json)   ;
                appendSubjectRows(QuizCatalog.id_Bank_Set_2, QuizCatalog.pub_Bank_Set_2, QuizCatalog.id_Bank_Set_2_json)   ;
                appendSubjectRows(QuizCatalog.id_Bank_Set_3, QuizCatalog.pub_Bank_Set_3, QuizCatalog.id_Bank_Set_3_json)   ;
                appendSubjectRows(QuizCatalog.id_Bank_Set_4, QuizCatalog.pub_Bank_Set_4, QuizCatalog.id_Bank_Set_4_json)   ;
                appendSubjectRows(QuizCatalog.id_Bank_Set_5, QuizCatalog.pub_Bank_Set_5, QuizCatalog.id_Bank_Set_5_json)   ;
                appendSubjectRows(QuizCatalog.id_Bank_Set_6, QuizCatalog.pub_Bank_Set_6, QuizCatalog.id_Bank_Set_6_json)   ;
                break;
        }

        // The message appears only when no result file was found for any of the group's test sets.
        if (!hasResults) {
            reportHtml = reportHtml + "Please complete a test or quiz visit this page later.";
        }

        // add end of table tag
        reportHtml = reportHtml + "</table>";

        // add html end tag
        reportHtml = reportHtml + "</html>";

        // The file is written synchronously and replaced each time, so the loadUrl that follows
        // always shows the current report.
        try{
            FileOutputStream fOut = openFileOutput("Reports.html", Context.MODE_PRIVATE);
            OutputStreamWriter osw = new OutputStreamWriter(fOut);
            osw.write(reportHtml);
            osw.flush(); osw.close();
        }catch (IOException e) { e.printStackTrace(); }

    }  // end of generate report

    /**
     * Only the first tSize entries of tIds and tNames are read, and both arrays must hold at least
     * that many. Each test's result is looked up in a file named "R" + id + "ans", and a missing
     * file adds no row.
     */
    private void appendSubjectRows(String[] tIds, String[] tNames, int tSize) {
        String resultString;
        for (int i=0; i<tSize; i++)
        {
            resultString = readLocalFile("R" + tIds[i] + "ans");
            if (resultString != null) {
                if (!hasResults) {
                    // The header is added lazily on the first result, so a subject with no results
                    // gets no empty table.
                    reportHtml = reportHtml + buildTableHeader();
                    hasResults = true; // to show the header
                }
                reportHtml = reportHtml + buildResultRow(tNames[i], resultString) ;
            }
        }
    }

    /**
     * The six columns here must match, in order, the six cells that buildResultRow emits.
     */
    private String buildTableHeader()   {
            String recordsTable = "";
            // build the header of table first
            recordsTable += "\n<table align=\"center\" border=\"1\" cellpadding=\"1\" cellspacing=\"1\" summary=\"Reports\">";
            recordsTable += "<caption>\n" + "</caption>\n<tr BGCOLOR = \"#EFE0C0\">\n";
            recordsTable += "<th> Exam </th> \n";
            recordsTable += "<th> Marks </th>\n<th>Att.</th> <th> Total </th>\n";
            recordsTable += "<th> % </th>\n<th> Grade </th>\n</tr>";
            return recordsTable;
    }

    // update learnt, percentile
    void updateSummary()   {
        // Coverage is the integer totalAnswered * 100 / QuizCatalog.configVersion, guarded against
        // division by zero; for example, 45 and 300 give 15.
        int quizPercentage = 0 , marksPercentage = 0;
        if (QuizCatalog.configVersion > 0) {
            quizPercentage = totalAnswered * 100 / QuizCatalog.configVersion;
        }
        if (totalAnswered > 0)  {
            marksPercentage = totalMarks * 100 / totalAnswered;
        }
        learntTextView.setText("Quiz covered = " + String.valueOf(quizPercentage) + " %");
        // The percentile view is always hidden; only the coverage line is shown.
        percentileTextView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed()   {
        // Pressing back does not close the screen by itself; either dialog button calls finish.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Encourage our team ..") ;
        builder.setMessage("If this app has helped you, kindly rate us five stars !")
                .setPositiveButton("Yes, rate 5 stars", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Tries the market: scheme first; if no activity handles it,
                        // ActivityNotFoundException falls back to the Play Store web page.
                        final String appPackageName = getResources().getString(R.string.applink);
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                        finish();
                    }
                })
                .setNegativeButton("Not now, later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
        AlertDialog alert = builder.create() ;
        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)    {
        super.onCreate(savedInstanceState); //for superclass to be called before
        setContentView(R.layout.reports);

        webView = (WebView) findViewById(R.id.webView);
        adContainer = (LinearLayout) findViewById(R.id.ll_advertising);
        // Ads load only if Options.isPremium is false when the screen is created; otherwise adView
        // stays null, and the lifecycle methods skip it.
        if (Options.isPremium) adContainer.setVisibility(LinearLayout.GONE);
        else    {
            adView = (AdView)findViewById(R.id.adView);
            adRequest = new AdRequest.Builder().
                    addTestDevice(getResources().getString(R.string.test_device)).build();
            adView.loadAd(adRequest);
        }

        learntTextView = (TextView) findViewById(R.id.tLearnt);
        percentileTextView = (TextView) findViewById(R.id.tPercentile);

        subjectSpinner = (Spinner) findViewById(R.id.sSubject);
        // The report must be generated before updateSummary, because the totals are filled in
        // while rows are built.
        generateReport(0);
        updateSummary();

        // getFilesDir is the directory where openFileOutput wrote Reports.html.
        webView.loadUrl("file:///" + getApplicationContext().getFilesDir() + "/Reports.html");

        // Each selection rebuilds the report and the totals for that position, then reloads the
        // page from the freshly written file.
        subjectSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                generateReport(position);
                updateSummary();
                webView.loadUrl("file:///" + getApplicationContext().getFilesDir() + "/Reports.html");
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    } // on create

    @Override
    public void onDestroy() {
        // adView is null on premium screens, so the destroy, pause and resume calls only act when
        // an ad was loaded.
        if (adView != null)  { adView.destroy(); }
        super.onDestroy();
    }

    @Override
    public void onPause()   {
        if (adView != null)  { adView.pause(); }
        super.onPause();
    }

    @Override
    public void onResume()  {
        super.onResume();
        if (adView != null)  { adView.resume(); }
    }

}
