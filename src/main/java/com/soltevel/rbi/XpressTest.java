package com.soltevel.rbi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;

public class XpressTest extends Activity {

    String qCountText = "";
    String pathText = "";
    String notesText = "";
    private int qCount = 0;
    private int fileCount = 0;

    /**
     * These static arrays hold up to 1800 raw resource names; more fields than that would overflow
     * them. Their contents last beyond one activity instance.
     */
    public static boolean[] usedFlags = new boolean[1800];
    public static String[] fileNames = new String[1800];
    TextView messageView;
    Spinner typeSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xpress_test);

        messageView = (TextView) findViewById(R.id.tMsg);
        typeSpinner = (Spinner) findViewById(R.id.sType);

        // Using REFLECTION to get all resources ids of Raw files
        Field[] ID_Fields = AppResourceIds.StringResourceIds.class.getFields();
        for (int i = 0; i < ID_Fields.length; i++) {
            fileNames[i] = ID_Fields[i].getName().toString();
            fileCount++;
        }
        setupFiles();

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0)
                    messageView.setText(ExamPage.fromHtml(qCountText));
                else if (position == 1)
                    messageView.setText(ExamPage.fromHtml(pathText));
                else if (position == 2) {
                    String fNames = "Total Raw files present = " + String.valueOf(fileCount);
                    fNames += "<br>List of unnecessary files : ";
                    for (int i = 0; i < fileCount; i++) {
                        // A file counts as unused when its flag is unset, except names starting
                        // with help_ or syllabus, which are always left out of the list.
                        if (!usedFlags[i] && !fileNames[i].startsWith("help_") && !fileNames[i].startsWith("syllabus")) {
                            fNames += "<br>" + fileNames[i];
                        }
                    }
                    messageView.setText(ExamPage.fromHtml(fNames));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // qCount is never changed here, so the total shows 0.
        qCountText += "<br><font color=\"green\">Total QCount =  " + String.valueOf(qCount) + "</font>";
        messageView.setText(ExamPage.fromHtml(qCountText));
    }

    private void setupFiles() {

    }

}
