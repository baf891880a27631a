/*
 * Lists the favorite Q/A strings that FavoritesManager returns, and a long press deletes one entry
 * from the store and from the list on screen. Non-premium users also get a banner and an
 * interstitial that is loaded up front and shown on back press if it is ready. For premium users
 * the ad area is hidden and both ad fields stay null.
 */
package com.soltevel.rbi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class FavoriteList extends Activity{
	
	FavoritesManager favoriteStore;
	/**
	 * Used by reference as the adapters' backing list, so a list position is also an index into
	 * this list.
	 */
	List<String> favorites;
	ListView listView;
	public String tag = "FavoriteList";
	AdView  adView = null;
	private InterstitialAd interstitialAd = null;
	private LinearLayout adLayout;
	AdRequest adRequest;
	
	@Override
    public void onBackPressed() {
		 // The interstitial appears only once it has finished loading; back navigation goes ahead
		 // in either case.
		 if(interstitialAd != null && interstitialAd.isLoaded())
    	    {
    	    	interstitialAd.show();
    	    }
		 super.onBackPressed();
		 
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
	super.onCreate(savedInstanceState);
	
	setContentView(R.layout.favorite_list);		
	
	//Ad controls
	adLayout = (LinearLayout)findViewById(R.id.ll_advertising);
	if(Options.isPremium){adLayout.setVisibility(View.GONE);}
	else
	{
		adView  = (AdView)this.findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.test_device)).build();
		adView.loadAd(adRequest);
	    interstitialAd = new InterstitialAd(this);
	    interstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAd));		
	    // The same request loads the interstitial in the background, so it can be ready by the
	    // time back is pressed.
	    interstitialAd.loadAd(adRequest);
	    
	}		
		
	favoriteStore = new FavoritesManager();
	favorites = favoriteStore.getFavorites(this);
	listView = (ListView)findViewById(R.id.list_product);
	// A null or empty list, or a missing ListView, gets a toast and no adapter or long-press
	// handler.
	if (favorites != null && favorites.size() != 0 && listView != null) {
	
	ArrayAdapter<String> arrayAdapter =      
                new ArrayAdapter<String>(this, R.layout.fav_text, android.R.id.text1, favorites);
	listView.setAdapter(arrayAdapter);	
	//make onLongPress of the list Item as delete item option
	listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
	    // Deletes from the store first, then builds a fresh adapter over favorites; ArrayAdapter
	    // wraps that list itself, so its remove also drops the entry from favorites and later
	    // positions keep matching.
	    @Override
	    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
	        
	    	//Remove the item on 'position' from the favorites.
	    	favoriteStore.removeFavorite(FavoriteList.this, favorites.get(position));
	    	//Update Displayed Favorites:
	    	ArrayAdapter<String> arrayAdapter =      
                    new ArrayAdapter<String>(FavoriteList.this, R.layout.fav_text, android.R.id.text1, favorites);
	    	// Remove the item on 'position' from our adapter.
	    	arrayAdapter.remove(arrayAdapter.getItem(position));
	    	    // Trigger a refresh of the ListView
	    	 arrayAdapter.notifyDataSetChanged();
            listView.setAdapter(arrayAdapter);	    	                     
	        // Returning true consumes the long press, so no item click follows it.
	        return true;
	    }
	});
	
	}
	else {
		Toast.makeText(getApplicationContext(), "No favorite Q/A stored !", Toast.LENGTH_SHORT).show();
	}
	
		}
	@Override
	public void onDestroy() {
		if (adView != null) {
			// The banner exists only for non-premium users, hence the null checks in each
			// lifecycle method.
			adView.destroy();}
		super.onDestroy();
	}
	 @Override
	    public void onPause()
	    {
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
