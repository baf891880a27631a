/*
 * Shows the bundled syllabus HTML page in a WebView, with a banner ad below it unless the user is
 * premium. When the banner is created, the ad's pause, resume and destroy follow the activity
 * lifecycle.
 */
package com.soltevel.rbi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SyllabusActivity extends Activity{
	
	private WebView webView;
	private LinearLayout adContainer;
	public  String pageTitle="Syllabus";
	AdView bannerAd = null;
	AdRequest adRequest;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);					
		setContentView(R.layout.syllabus);		
		webView=(WebView)findViewById(R.id.webView);
		adContainer =(LinearLayout)findViewById(R.id.ll_advertising); 		
				
		// Read once at creation, so a premium change needs the activity to be recreated.
		if(Options.isPremium == true){
			adContainer.setVisibility(View.GONE);
		}
		
		else{
			bannerAd =(AdView)findViewById(R.id.adView);
			// The test device id comes from a string resource, so that device gets test ads.
			adRequest =  new AdRequest.Builder().addTestDevice(getResources().getString(R.string.test_device)).build(); 	
			bannerAd.loadAd(adRequest);    	
		}				
		
		webView.loadUrl("file:///android_res/raw/syllabus.html");
	}
	@Override
	public void onDestroy(){				
		if(bannerAd!=null)
			bannerAd.destroy();		
		super.onDestroy();
	}
	@Override
	public void onPause(){
		// bannerAd is null for premium users, so these guards skip the ad calls entirely.
		if(bannerAd!=null)
			bannerAd.pause();
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();		
		if(bannerAd!=null)
			bannerAd.resume();
	}
	
}
