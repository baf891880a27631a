/*
 * Shows a catalogue of other apps in five row slots chosen by two spinners: one for the category
 * and, only for the School category, one for the class. Each spinner callback stores its choice in
 * selectedCategory or selectedClass and then calls refreshApps, which hides every row, reveals the
 * rows the choice uses, fills their title, subtitle and icon, and rebinds the row click listeners
 * to package names. A tapped row opens that package in the Play Store app, or on its web page when
 * no app handles market links. Non-premium users also see a banner ad that follows the activity's
 * pause, resume and destroy.
 */
package com.soltevel.rbi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MoreApps extends Activity {
	
	/**
	 * Category positions 0 to 4 select GK, School, Competition, eBook and Travel; class positions
	 * 0 to 7 select the strings 1 to 8, as mapped in onCreate.
	 */
	Spinner categorySpinner;
	Spinner classSpinner;
	
	/**
	 * Row slots 1 to 5: the icon, title, subtitle and layout with the same digit form one
	 * on-screen row, and refreshApps always passes them to setAppItem together.
	 */
	private ImageView appIcon1;
	private ImageView appIcon2;
	private ImageView appIcon3;
	private ImageView appIcon4;
	private ImageView appIcon5;
	
	private TextView appTitle1;
	private TextView appTitle2;
	private TextView appTitle3;
	private TextView appTitle4;
	private TextView appTitle5;
	
	private TextView appSubtitle1;
	private TextView appSubtitle2;
	private TextView appSubtitle3;
	private TextView appSubtitle4;
	private TextView appSubtitle5;
	
	/**
	 * The layouts carry each row's visibility and click listener, so a whole row can be hidden or
	 * retargeted at once.
	 */
	private LinearLayout appLayout1;
	private LinearLayout appLayout2;
	private LinearLayout appLayout3;
	private LinearLayout appLayout4;
	private LinearLayout appLayout5;
	
	private LinearLayout adLayout;
	
	public String tag = "MoreApps";
	AdView  adView = null;
	AdRequest adRequest;
	/**
	 * Start values match position 0 of each spinner, so refreshApps has a valid choice before the
	 * user touches either spinner.
	 */
	String selectedCategory = "GK";
	String selectedClass = "1";
	
//Method to refresh apps as per selected category & class
	private void refreshApps()
	{
		// Every row is hidden first, so a row used by the previous choice never stays on screen
		// when the new choice fills fewer; each branch below then reveals only its own rows.
		appLayout1.setVisibility(View.INVISIBLE);
		appLayout2.setVisibility(View.INVISIBLE);
		appLayout3.setVisibility(View.INVISIBLE);
		appLayout4.setVisibility(View.INVISIBLE);
		appLayout5.setVisibility(View.INVISIBLE);
		// Category strings are tested in the order School, GK, eBook, Travel; anything else, which
		// from the spinner can only be Competition, falls through to the final branch.
		if(AppUtils.charsEqual(selectedCategory, "School")){
//school Apps
			if(AppUtils.charsEqual(selectedClass, "1")){
	//Class 1	
				appLayout1.setVisibility(View.VISIBLE);
				// Only row 1 is used here; rows 2 to 5 stay hidden from the reset above and get
				// null package names.
				setAppItem(appTitle1, "IMO - International Maths Olympiad", appSubtitle1, "Mathematics & Reasoning", appIcon1, R.drawable.imo1);
				setClickListeners("com.tabexam.imo1", null, null, null, null);				
			}
			else if(AppUtils.charsEqual(selectedClass, "2")){
	//Class 2			
				appLayout1.setVisibility(View.VISIBLE);
				appLayout2.setVisibility(View.VISIBLE);
				appLayout3.setVisibility(View.VISIBLE);
				appLayout4.setVisibility(View.VISIBLE);
				// Row 5 is still filled and given a listener below but stays invisible, so four
				// rows show for this class, and the same holds for classes 3 to 6.
				appLayout5.setVisibility(View.INVISIBLE);
				setAppItem(appTitle1, "IMO - International Maths Olympiad", appSubtitle1, "Mathematics & Reasoning", appIcon1, R.drawable.imo2);
				setAppItem(appTitle2, "IEO - International English Olympiad", appSubtitle2, "English", appIcon2, R.drawable.ieo2);			
				setAppItem(appTitle3, "NSO - National Science Olympiad", appSubtitle3, "Science", appIcon3, R.drawable.nso2);
				setAppItem(appTitle4, "NCO - National Cyber Olympiad", appSubtitle4, "Computers & Maths", appIcon4, R.drawable.nco2);
				setAppItem(appTitle5, "Sana Olympiad Quiz", appSubtitle5, "IMO, IEO, NSO, NCO", appIcon5, R.drawable.olympiad);
				// Argument order matches the rows: the first name opens from row 1 and the fifth
				// from row 5.
				setClickListeners("com.tabexam.imo2", "com.tabexam.ieo2", "com.tabexam.nso2", "com.tabexam.nco2", "com.tabexam.ncofree");
			}
		
			else if(AppUtils.charsEqual(selectedClass, "3")){
	//Class 3
				appLayout1.setVisibility(View.VISIBLE);
				appLayout2.setVisibility(View.VISIBLE);
				appLayout3.setVisibility(View.VISIBLE);
				appLayout4.setVisibility(View.VISIBLE);
				// Same four-visible layout as class 2, with the class 3 icons and package names.
				appLayout5.setVisibility(View.INVISIBLE);
				setAppItem(appTitle1, "IMO - International Maths Olympiad", appSubtitle1, "Mathematics & Reasoning", appIcon1, R.drawable.imo3);
				setAppItem(appTitle2, "IEO - International English Olympiad", appSubtitle2, "English", appIcon2, R.drawable.ieo3);			
				setAppItem(appTitle3, "NSO - National Science Olympiad", appSubtitle3, "Science", appIcon3, R.drawable.nso3);
				setAppItem(appTitle4, "NCO - National Cyber Olympiad", appSubtitle4, "Computers & Maths", appIcon4, R.drawable.nco3);
				setAppItem(appTitle5, "Sana Olympiad Quiz", appSubtitle5, "IMO, IEO, NSO, NCO", appIcon5, R.drawable.olympiad);
				setClickListeners("com.tabexam.imo_new3", "com.tabexam.ieo3", "com.tabexam.nso3", "com.tabexam.nco3", "com.tabexam.ncofree");
			}
			else if(AppUtils.charsEqual(selectedClass, "4")){
	//Class 4		
				appLayout1.setVisibility(View.VISIBLE);
				appLayout2.setVisibility(View.VISIBLE);
				appLayout3.setVisibility(View.VISIBLE);
				appLayout4.setVisibility(View.VISIBLE);
				appLayout5.setVisibility(View.INVISIBLE);
				setAppItem(appTitle1, "IMO - International Maths Olympiad", appSubtitle1, "Mathematics & Reasoning", appIcon1, R.drawable.imo4);
				setAppItem(appTitle2, "IEO - International English Olympiad", appSubtitle2, "English", appIcon2, R.drawable.ieo4);			
				setAppItem(appTitle3, "NSO - National Science Olympiad", appSubtitle3, "Science", appIcon3, R.drawable.nso4);
				setAppItem(appTitle4, "NCO - National Cyber Olympiad", appSubtitle4, "Computers & Maths", appIcon4, R.drawable.nco4);
				setAppItem(appTitle5, "Sana Olympiad Quiz", appSubtitle5, "IMO, IEO, NSO, NCO", appIcon5, R.drawable.olympiad);
				setClickListeners("com.tabexam.imo4", "com.tabexam.ieo4", "com.tabexam.nso4", "com.tabexam.nco4", "com.tabexam.ncofree");		
			}
			else if(AppUtils.charsEqual(selectedClass, "5")){
	//Class 5
				appLayout1.setVisibility(View.VISIBLE);
				appLayout2.setVisibility(View.VISIBLE);
				appLayout3.setVisibility(View.VISIBLE);
				appLayout4.setVisibility(View.VISIBLE);
				appLayout5.setVisibility(View.INVISIBLE);
				setAppItem(appTitle1, "IMO - International Maths Olympiad", appSubtitle1, "Mathematics & Reasoning", appIcon1, R.drawable.imo5);
				setAppItem(appTitle2, "IEO - International English Olympiad", appSubtitle2, "English", appIcon2, R.drawable.ieo5);			
				setAppItem(appTitle3, "NSO - National Science Olympiad", appSubtitle3, "Science", appIcon3, R.drawable.nso5);
				setAppItem(appTitle4, "NCO - National Cyber Olympiad", appSubtitle4, "Computers & Maths", appIcon4, R.drawable.nco5);
				setAppItem(appTitle5, "Sana Olympiad Quiz", appSubtitle5, "IMO, IEO, NSO, NCO", appIcon5, R.drawable.olympiad);
				setClickListeners("com.tabexam.imo5", "com.tabexam.ieo5", "com.tabexam.nso5", "com.tabexam.nco5", "com.tabexam.ncofree");
			}
			else if(AppUtils.charsEqual(selectedClass, "6")){
	//Class 6	
				appLayout1.setVisibility(View.VISIBLE);
				appLayout2.setVisibility(View.VISIBLE);
				appLayout3.setVisibility(View.VISIBLE);
				appLayout4.setVisibility(View.VISIBLE);
				appLayout5.setVisibility(View.INVISIBLE);
				setAppItem(appTitle1, "IMO - International Maths Olympiad", appSubtitle1, "Mathematics & Reasoning", appIcon1, R.drawable.imo6);
				setAppItem(appTitle2, "IEO - International English Olympiad", appSubtitle2, "English", appIcon2, R.drawable.ieo6);			
				setAppItem(appTitle3, "NSO - National Science Olympiad", appSubtitle3, "Science", appIcon3, R.drawable.nso6);
				setAppItem(appTitle4, "NCO - National Cyber Olympiad", appSubtitle4, "Computers & Maths", appIcon4, R.drawable.nco6);
				setAppItem(appTitle5, "Sana Olympiad Quiz", appSubtitle5, "IMO, IEO, NSO, NCO", appIcon5, R.drawable.olympiad);
				setClickListeners("com.tabexam.imo6free", "com.tabexam.ieo6", "com.tabexam.nso6", "com.tabexam.nco6", "com.tabexam.ncofree");
			}
			else if(AppUtils.charsEqual(selectedClass, "7")){
	//Class 7	
				appLayout1.setVisibility(View.VISIBLE);
				// Classes 7 and 8 show a single row each, in the same way as class 1.
				setAppItem(appTitle1, "IMO - International Maths Olympiad", appSubtitle1, "Mathematics & Reasoning", appIcon1, R.drawable.imo7);
				setClickListeners("com.tabexam.imo7", null, null, null, null);		
			}
			else if(AppUtils.charsEqual(selectedClass, "8")){
	//Class 8
				appLayout1.setVisibility(View.VISIBLE);
				// A class string outside 1 to 8 matches no branch, which leaves all rows hidden
				// and the previous click listeners in place.
				setAppItem(appTitle1, "IMO - International Maths Olympiad", appSubtitle1, "Mathematics & Reasoning", appIcon1, R.drawable.imo8);
				setClickListeners("com.tabexam.imo8", null, null, null, null);		
			}
		}
//GK Apps
		else if(AppUtils.charsEqual(selectedCategory, "GK")){
			// GK fills four rows; row 5 stays invisible and its listener gets a null package name.
			appLayout1.setVisibility(View.VISIBLE);
			appLayout2.setVisibility(View.VISIBLE);
			appLayout3.setVisibility(View.VISIBLE);
			appLayout4.setVisibility(View.VISIBLE);
			appLayout5.setVisibility(View.INVISIBLE);
			setAppItem(appTitle1, "Indian History", appSubtitle1, "eBook on Indian & World History", appIcon1, R.drawable.logo_indianhistory);
			setAppItem(appTitle2, "Indian Geography", appSubtitle2, "eBook on Indian Geography", appIcon2, R.drawable.logo_indiangeography);
			setAppItem(appTitle3, "Logical  IQ", appSubtitle3, "Logical & Reasoning quiz", appIcon3, R.drawable.logical_iq);
			setAppItem(appTitle4, "Logical  Analogy", appSubtitle4, "Analogy quiz for exams", appIcon4, R.drawable.analogy);
			setClickListeners("com.soltevel.indiahistory", "com.soltevel.indiageography", "com.soltevel.logical_reasoning", "com.soltevel.analogy", null);
		}
		else if(AppUtils.charsEqual(selectedCategory, "eBook")){
	//eBooks Apps	
			appLayout1.setVisibility(View.VISIBLE);
			appLayout2.setVisibility(View.VISIBLE);
			appLayout3.setVisibility(View.VISIBLE);
			appLayout4.setVisibility(View.VISIBLE);
			appLayout5.setVisibility(View.INVISIBLE);
			setAppItem(appTitle1, "Perfect Vastu", appSubtitle1, "Vastu for Home & Business", appIcon1, R.drawable.logo_vastu);
			setAppItem(appTitle2, "Beauty Tips", appSubtitle2, "Indian Natural Beauty Tips", appIcon2, R.drawable.logo_beauty);
			setAppItem(appTitle3, "Zodiac & Numerology", appSubtitle3, "Zodiac and Numerology tips", appIcon3, R.drawable.logo_zodiac);
			setAppItem(appTitle4, "Parenting", appSubtitle4, "Parenting tips", appIcon4, R.drawable.logo_parenting);
			 setClickListeners("com.soltevel.vastu", "com.soltevel.beauty_tips","com.soltevel.indian_zodiac", "com.soltevel.parenting", null);
		}
		else if(AppUtils.charsEqual(selectedCategory, "Travel")){
	//Travel Apps		
			appLayout1.setVisibility(View.VISIBLE);
			appLayout2.setVisibility(View.VISIBLE);
			appLayout3.setVisibility(View.VISIBLE);
			appLayout4.setVisibility(View.VISIBLE);
			appLayout5.setVisibility(View.INVISIBLE);
			setAppItem(appTitle1, "Chennai Attractions", appSubtitle1, "Tour guide for Chennai", appIcon1, R.drawable.logo_chennai);
			setAppItem(appTitle2, "Delhi Attractions", appSubtitle2, "Tour guide for Delhi", appIcon2, R.drawable.logo_delhi);
			setAppItem(appTitle3, "Bangalore Attractions", appSubtitle3, "Tour guide for Bangalore", appIcon3, R.drawable.logo_bangalore);
			setAppItem(appTitle4, "Tamilnadu Attractions", appSubtitle4, "Enchanting TN in your hands", appIcon4, R.drawable.logo_tamilnadu);
			setClickListeners("com.soltevel.chennai", "com.soltevel.delhi","com.soltevel.namma_bengaluru", "com.soltevel.enchanting_tamilnadu", null);		
		}
		else{
			// The remaining case shows three rows; rows 4 and 5 stay invisible and their listeners
			// get null.
			appLayout1.setVisibility(View.VISIBLE);
			appLayout2.setVisibility(View.VISIBLE);
			appLayout3.setVisibility(View.VISIBLE);
			appLayout4.setVisibility(View.INVISIBLE);
			appLayout5.setVisibility(View.INVISIBLE);
			setAppItem(appTitle1, "UPSC IAS 2016", appSubtitle1, "IAS/UPSC Exam Preparation", appIcon1, R.drawable.upscquiz);
			setAppItem(appTitle2, "Engineering Entrance", appSubtitle2, "Physics, Chem, Maths for Engg. entrance", appIcon2, R.drawable.logo_ee);
			setAppItem(appTitle3, "RRB Exam", appSubtitle3, "Indian Railways RRB Exam", appIcon3, R.drawable.logo_rrb);
			setClickListeners("com.tabexam.upscfree", "com.soltevel.kcet","com.soltevel.rrb", null, null);
		}
	}
	//Method to set appItem Parameters
	public void setAppItem(TextView appItemTitle, String title, TextView appItemSubtitle, String subtitle, ImageView appItemIcon, int iconDRes )
	{
		// Fills one row's views; the icon is set as a background resource, so it is drawn scaled
		// to the view's bounds rather than as the view's image content.
		appItemTitle.setText(title);
		appItemSubtitle.setText(subtitle);
		appItemIcon.setBackgroundResource(iconDRes);
	}
	/**
	 * Tries the market scheme first, which the Play Store app handles; if no activity can take it,
	 * the ActivityNotFoundException sends the same package to the https store page instead. The
	 * package name goes after id= in both addresses, so com.soltevel.vastu becomes
	 * id=com.soltevel.vastu, and a null name is concatenated as the text null.
	 */
	public void openInPlayStore(String packageName)
	{
		try {
		    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packageName)));
		} catch (android.content.ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+packageName)));
		}	
	}
	/**
	 * Replaces all five row listeners on each call, each capturing its own package name, so no row
	 * keeps a target from an earlier selection; the parameters are final because the anonymous
	 * listeners capture them.
	 */
	public void setClickListeners(final String packageName1, final String packageName2, final String packageName3, final String packageName4, final String packageName5)
	{
		appLayout1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openInPlayStore(packageName1);
				
			}
		});
		appLayout2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openInPlayStore(packageName2);
			}
		});
		appLayout3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openInPlayStore(packageName3);
			}
		});
		appLayout4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openInPlayStore(packageName4);
			}
		});
		// Row 5 gets a listener even when its package name is null; in every such case refreshApps
		// leaves the row invisible.
		appLayout5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openInPlayStore(packageName5);
			}
		});
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	// The layout must be inflated before the findViewById lookups below, which would otherwise
	// return null.
	setContentView(R.layout.more_apps);
	
	// Row n's views are looked up under ids ending in n, matching the digit in each field name.
	appLayout1 = (LinearLayout)findViewById(R.id.lApp1);
	appLayout2 = (LinearLayout)findViewById(R.id.lApp2);
	appLayout3 = (LinearLayout)findViewById(R.id.lApp3);
	appLayout4 = (LinearLayout)findViewById(R.id.lApp4);
	appLayout5 = (LinearLayout)findViewById(R.id.lApp5);
	
	appTitle1 = (TextView)findViewById(R.id.tApp1);
	appTitle2 = (TextView)findViewById(R.id.tApp2);
	appTitle3 = (TextView)findViewById(R.id.tApp3);
	appTitle4 = (TextView)findViewById(R.id.tApp4);
	appTitle5 = (TextView)findViewById(R.id.tApp5);
	
	appSubtitle1 = (TextView)findViewById(R.id.stApp1);
	appSubtitle2 = (TextView)findViewById(R.id.stApp2);
	appSubtitle3 = (TextView)findViewById(R.id.stApp3);
	appSubtitle4 = (TextView)findViewById(R.id.stApp4);
	appSubtitle5 = (TextView)findViewById(R.id.stApp5);
	
	appIcon1 = (ImageView)findViewById(R.id.iApp1);
	appIcon2 = (ImageView)findViewById(R.id.iApp2);
	appIcon3 = (ImageView)findViewById(R.id.iApp3);
	appIcon4 = (ImageView)findViewById(R.id.iApp4);
	appIcon5 = (ImageView)findViewById(R.id.iApp5);
	//Search Spinners declaration
	 categorySpinner = (Spinner)findViewById(R.id.sCategory);
	 classSpinner = (Spinner)findViewById(R.id.sClass);
	
	//Ad controls
	 adLayout = (LinearLayout)findViewById(R.id.ll_advertising);
	// Options.isPremium is read once here; a premium user gets the ad area removed from the layout
	// and adView stays null, which the lifecycle methods check.
	if(Options.isPremium){adLayout.setVisibility(View.GONE);}
	else
	{
		adView  = (AdView)this.findViewById(R.id.adView);
		// Requests built with a test device id serve test ads on that device.
		adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.test_device)).build();
	    adView.loadAd(adRequest);			    
	}
	//category Spinner
	categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
				// Positions are exclusive, so the separate if for 0 and the else-if chain from 1
				// never both apply; a position above 4 leaves the category unchanged but still
				// refreshes.
				if (position == 0) {
					selectedCategory = "GK";
					//Invisible class spinner...
					classSpinner.setVisibility(View.INVISIBLE);
				}				
				if (position == 1) {
					selectedCategory = "School";
					//Visible class spinner...
					classSpinner.setVisibility(View.VISIBLE);
				}
				else if (position == 2) {
					selectedCategory = "Competition";
					//Invisible class spinner...
					classSpinner.setVisibility(View.INVISIBLE);
				}
				else if (position == 3) {
					selectedCategory = "eBook";
					//Invisible class spinner...
					classSpinner.setVisibility(View.INVISIBLE);
				}
				else if (position == 4) {
					selectedCategory = "Travel";
					//Invisible class spinner...
					classSpinner.setVisibility(View.INVISIBLE);
				}
				// Refreshing after every category change means a switch to School shows the class
				// held in selectedClass, which starts at 1.
				refreshApps();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	
	//class spinner
	classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		// Maps position p to the class string p + 1, for example position 3 gives 4.
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
				if (position == 0) {
					selectedClass = "1";
				}				
				if (position == 1) {
					selectedClass = "2";
				}
				else if (position == 2) {
					selectedClass = "3";
				}
				else if (position == 3) {
					selectedClass = "4";
				}
				else if (position == 4) {
					selectedClass = "5";
				}
				else if (position == 5) {
					selectedClass = "6";
				}
				else if (position == 6) {
					selectedClass = "7";
				}
				else if (position == 7) {
					selectedClass = "8";
				}
				// Refreshes even when the category is not School; refreshApps then ignores
				// selectedClass, so the same rows come back.
				refreshApps();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		}

	
	
	//Ad Controls...
	
	@Override
	public void onDestroy() {
		// adView is null for premium users, so only a banner that was created is destroyed, and
		// this happens before super.onDestroy.
		if (adView != null) {
			adView.destroy();}
		super.onDestroy();
	}
	 @Override
	    public void onPause()
	    {
	        // The banner pauses before the activity pauses and resumes after it resumes, so the
	        // two calls mirror each other.
	        if(adView != null) adView.pause();
	        super.onPause();
	    }
   @Override
   public void onResume()
   {
       super.onResume();
       if(adView != null) adView.resume();
   }
}
