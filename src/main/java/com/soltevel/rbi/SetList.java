/*
 * Shows up to ten subject slots, each filled from Intent extras, and opens ExamList for the slot
 * the user taps. onCreate finds the slot views, hides every slot, then calls loadSets, which runs
 * bindSet once per slot to copy the subject into the subjects array, set title, description and
 * logo, and reveal the slot. The click listeners read that array when tapped, so loadSets must run
 * before any tap. A banner ad is loaded unless Options.isPremium is set, and the lifecycle methods
 * pause, resume and destroy it.
 */
package com.soltevel.rbi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SetList extends Activity {

    public String logTag = "SetList";
    // extras
    String[] subjects = new String[11];
    // layouts
    private TextView setTitle1, setTitle2, setTitle3, setTitle4, setTitle5, setTitle6, setTitle7, setTitle8, setTitle9, setTitle10;
    private LinearLayout setLayout1, setLayout2, setLayout3, setLayout4, setLayout5, setLayout6, setLayout7, setLayout8, setLayout9, setLayout10;
    /**
     * The slot views are only valid after onCreate assigns them from the layout; loadSets and the
     * listeners rely on that.
     */
    private ImageView  setLogo1,setLogo2,setLogo3,setLogo4,setLogo5,setLogo6,setLogo7,setLogo8,setLogo9,setLogo10;
    private LinearLayout adContainer;
    /**
     * Stays null for premium users, so every lifecycle method checks for null before touching the
     * ad.
     */
    AdView adView = null;
    AdRequest adRequest;
    /**
     * Binds the ten slots in order, with keys "setN", "addN" and "logoN" for slot N. The position
     * passed matches N, so subjects[N] backs slot N and index 0 of the eleven-entry array is never
     * written.
     */
    void loadSets(Bundle extras) {
        bindSet(extras, 1, "set1", "add1", setTitle1, setLayout1,"logo1",setLogo1);
        bindSet(extras, 2, "set2", "add2", setTitle2, setLayout2,"logo2",setLogo2);
        bindSet(extras, 3, "set3", "add3", setTitle3, setLayout3,"logo3",setLogo3);
        bindSet(extras, 4, "set4", "add4", setTitle4, setLayout4,"logo4",setLogo4);
        bindSet(extras, 5, "set5", "add5", setTitle5, setLayout5,"logo5",setLogo5);
        bindSet(extras, 6, "set6", "add6", setTitle6, setLayout6,"logo6",setLogo6);
        bindSet(extras, 7, "set7", "add7", setTitle7, setLayout7,"logo7",setLogo7);
        bindSet(extras, 8, "set8", "add8", setTitle8, setLayout8,"logo8",setLogo8);
        bindSet(extras, 9, "set9", "add9", setTitle9, setLayout9,"logo9",setLogo9);
        bindSet(extras, 10, "set10", "add10", setTitle10, setLayout10,"logo10",setLogo10);
    }

    /**
     * A slot counts as present only when its subject key holds a string; the description and logo
     * keys are optional. The raw subject, without the description markup, goes into
     * subjects[position] so openSubject gets the plain name. For example, subject "Maths" with
     * description "Algebra" becomes "Maths<br><font color="gray">Algebra</font>", so the
     * description shows on a second line in gray.
     */
    void bindSet(Bundle extras, int position, String subjectKey, String descriptionKey, final TextView titleView, LinearLayout layoutView,String imageKey,ImageView imageView) {
        String s = extras.getString(subjectKey);
        String d = extras.getString(descriptionKey);
        if (s != null) {
            subjects[position] = s;
            // text has both main title and description
            if (d != null) {
            	String descriptionHtml = "<br><font color=\"gray\">" + d + "</font>";
                s = s + descriptionHtml;
            }
            // The text is HTML markup, so it goes through ExamPage.fromHtml rather than being set
            // as plain text.
            titleView.setText(ExamPage.fromHtml(s));
            layoutView.setVisibility(View.VISIBLE);
            String imageId = extras.getString(imageKey);
            if(imageId != null)
            {
                // The logo extra is a resource id sent as a decimal string; Integer.valueOf throws
                // NumberFormatException if it holds anything else.
                int id = Integer.valueOf(imageId);
                imageView.setBackgroundResource(id);

            }
        } else {
            // set not present
            layoutView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Sends the subject under the "Subject" extra; if the slot was never filled, its array entry
     * is null and that null is sent.
     */
    void openSubject(String subject) {
        Intent intent = new Intent(this, ExamList.class);
        intent.putExtra("Subject", subject);
        startActivity(intent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById call, or the lookups return null.
        setContentView(R.layout.set_list);
        // set fields
        setLogo1 = (ImageView) findViewById(R.id.bSet1);
        setLogo2 = (ImageView) findViewById(R.id.bSet2);
        setLogo3 = (ImageView) findViewById(R.id.bSet3);
        setLogo4 = (ImageView) findViewById(R.id.bSet4);
        setLogo5 = (ImageView) findViewById(R.id.bSet5);
        setLogo6 = (ImageView) findViewById(R.id.bSet6);
        setLogo7 = (ImageView) findViewById(R.id.bSet7);
        setLogo8 = (ImageView) findViewById(R.id.bSet8);
        setLogo9 = (ImageView) findViewById(R.id.bSet9);
        setLogo10 = (ImageView) findViewById(R.id.bSet10);

        setLayout1 = (LinearLayout) findViewById(R.id.lSet1);
        setLayout2 = (LinearLayout) findViewById(R.id.lSet2);
        setLayout3 = (LinearLayout) findViewById(R.id.lSet3);
        setLayout4 = (LinearLayout) findViewById(R.id.lSet4);
        setLayout5 = (LinearLayout) findViewById(R.id.lSet5);
        setLayout6 = (LinearLayout) findViewById(R.id.lSet6);
        setLayout7 = (LinearLayout) findViewById(R.id.lSet7);
        setLayout8 = (LinearLayout) findViewById(R.id.lSet8);
        setLayout9 = (LinearLayout) findViewById(R.id.lSet9);
        setLayout10 = (LinearLayout) findViewById(R.id.lSet10);
        setTitle1 = (TextView) findViewById(R.id.tSet1);
        setTitle2 = (TextView) findViewById(R.id.tSet2);
        setTitle3 = (TextView) findViewById(R.id.tSet3);
        setTitle4 = (TextView) findViewById(R.id.tSet4);
        setTitle5 = (TextView) findViewById(R.id.tSet5);
        setTitle6 = (TextView) findViewById(R.id.tSet6);
        setTitle7 = (TextView) findViewById(R.id.tSet7);
        setTitle8 = (TextView) findViewById(R.id.tSet8);
        setTitle9 = (TextView) findViewById(R.id.tSet9);
        setTitle10 = (TextView) findViewById(R.id.tSet10);
        // set layout visibility
        setLayout1.setVisibility(View.INVISIBLE);
        // Every slot starts hidden, so when extras are missing, loadSets never runs and the screen
        // shows no slots.
        setLayout2.setVisibility(View.INVISIBLE);
        setLayout3.setVisibility(View.INVISIBLE);
        setLayout4.setVisibility(View.INVISIBLE);
        setLayout5.setVisibility(View.INVISIBLE);
        setLayout6.setVisibility(View.INVISIBLE);
        setLayout7.setVisibility(View.INVISIBLE);
        setLayout8.setVisibility(View.INVISIBLE);
        setLayout9.setVisibility(View.INVISIBLE);
        setLayout10.setVisibility(View.INVISIBLE);

        adContainer = (LinearLayout) findViewById(R.id.ll_advertising);
        // Premium users get the ad container removed from the layout with GONE, and no ad is
        // requested.
        if (Options.isPremium) {
            adContainer.setVisibility(View.GONE);
        } else {
            adView = (AdView) this.findViewById(R.id.adView);
            // The request marks the device named by the test_device string resource as a test
            // device.
            adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.test_device)).build();
            adView.loadAd(adRequest);
        }
        // get extras in Intent
        Bundle extras = getIntent().getExtras();
        // Without extras the slots stay hidden and no click listeners are attached.
        if (extras != null) {
            loadSets(extras);

            // Each listener reads its subjects entry when clicked, not when attached, so it sees
            // the value written by loadSets just before.
            setLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSubject(subjects[1]);
                }
            });
            setLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSubject(subjects[2]);
                }
            });
            setLayout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSubject(subjects[3]);
                }
            });
            setLayout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSubject(subjects[4]);
                }
            });
            setLayout5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSubject(subjects[5]);
                }
            });
            setLayout6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSubject(subjects[6]);
                }
            });
            setLayout7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSubject(subjects[7]);
                }
            });
            setLayout8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSubject(subjects[8]);
                }
            });
            setLayout9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSubject(subjects[9]);
                }
            });
            setLayout10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSubject(subjects[10]);
                }
            });

        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            // Releases the ad's resources before the activity is torn down.
            adView.destroy();
        }
        super.onDestroy();
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        if (adView != null) {
            // The ad is paused before the superclass call, and in onResume it is resumed after it,
            // so it only runs while the activity is in the foreground.
            adView.pause();
        }
        super.onPause();
    }

    /** Called when first requesting an activity or re-starting */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
