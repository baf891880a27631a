/*
 * A diagnostic screen that lists question counts per quiz, the raw resource behind each quiz, and
 * raw files that no quiz uses. onCreate first gathers raw resource names from the public fields of
 * AppResourceIds.StringResourceIds into fileNames. setupFiles then walks QuizCatalog by
 * reflection, builds HTML text and marks the names it uses. The spinner chooses which of these
 * texts messageView shows.
 */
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
     * The two static arrays share indexes and hold up to 1800 names. Because they are static,
     * flags set in an earlier launch stay set while the process lives.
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
        Field[] idFields = AppResourceIds.StringResourceIds.class.getFields();
        // Field order from getFields() is not specified, so the indexes carry no meaning beyond
        // pairing the two arrays.
        for (int i = 0; i < idFields.length; i++) {
            fileNames[i] = idFields[i].getName();
            fileCount++;
        }
        // Must come after fileNames is filled, because it marks used files by matching names
        // against it.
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
                        // Names starting with "help_" or "syllabus" are never listed, whether used
                        // or not.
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

        // Appended after setupFiles so the total covers every set; spinner position 0 shows this
        // same string.
        qCountText += "<br><font color=\"green\">Total QCount =  " + String.valueOf(qCount) + "</font>";
        messageView.setText(ExamPage.fromHtml(qCountText));
    }

    /**
     * Walks every set of QuizCatalog (the id_X arrays, with their X_json title, pub_X names and
     * id_X_json count), counts each quiz's questions, notes its path and flags its raw file as used.
     */
    private void setupFiles() {
        for (Field idsField : QuizCatalog.class.getFields()) {
            String setName = idsField.getName();
            // Only the id_X arrays drive the walk; their companion id_X_json and id_X_limits
            // fields are skipped here.
            if (!setName.startsWith("id_") || setName.endsWith("_json") || setName.endsWith("_limits"))
                continue;
            try {
                String[] ids = (String[]) idsField.get(null);
                String[] names = (String[]) QuizCatalog.class.getField("pub_" + setName.substring(3)).get(null);
                String setTitle = (String) QuizCatalog.class.getField(setName.substring(3) + "_json").get(null);
                // The loop bound comes from the int field id_X_json, not from ids.length.
                int size = QuizCatalog.class.getField(setName + "_json").getInt(null);
                for (int i = 0; i < size; i++) {
                    int count = QuestionParser.parseQuestions(AppUtils.readRawResource(this, ids[i]));
                    qCount += count;
                    qCountText += setTitle + " / " + names[i] + " = " + String.valueOf(count) + "<br>";
                    pathText += setTitle + " / " + names[i] + " : raw/" + ids[i] + "<br>";
                    // Linear match of each quiz id against every collected raw name.
                    for (int f = 0; f < fileCount; f++) {
                        if (fileNames[f].equals(ids[i]))
                            usedFlags[f] = true;
                    }
                }
            } catch (ReflectiveOperationException e) {
                // A set whose companion fields are missing is skipped, and its name is recorded in
                // notesText.
                notesText += "No quiz list for " + setName + "<br>";
            }
        }
    }

}
