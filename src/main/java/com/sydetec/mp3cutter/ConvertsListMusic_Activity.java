/*
 * Lists every audio file in the device's external media store by file name and size, and opens the
 * player on the tapped row. onCreate reads the cursor once into parallel arrays of names, paths
 * and sizes indexed by cursor row, and the adapter renders rows straight from them. A row's index
 * is what is handed on as the song position, both in Glob.songpostion and in the "songpostion"
 * extra. Ads are set up first: an interstitial shown as soon as it loads and, only when a network
 * is up, a banner added to the ad container. Back, by button or key, returns to SplashActivity.
 */
package com.sydetec.mp3cutter;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class ConvertsListMusic_Activity extends ListActivity
{
	
	
	/**
	 * Shown from its own load callback, so it appears whenever loading finishes, with no user
	 * action.
	 */
	private InterstitialAd interstitial;
	
	Typeface type;
	/**
	 * Bundle key under which the per-row boolean array is saved and restored across instance-state
	 * recreation.
	 */
	private static final String STAR_STATES = "listviewtipsandtricks:star_states";
	Cursor Audiocursor;
	private AccessoriesAdapter mAdapter;
	/**
	 * Parallel arrays filled in onCreate with one entry per cursor row; index i in each, and in
	 * filesize, refers to the same file.
	 */
	String[] nameitems,pathitems;
	private boolean[] mStarStates;
	String[] filesize;
	ImageView btnback;
	AdRequest adRequest;
	RelativeLayout layout;
	
	@Override
  public void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		   setContentView(R.layout.list_music);
		   
		   // Any exception from ad setup is swallowed so the list still builds.
		   try {
			   
			    layout=findViewById(R.id.adView);
			    adRequest = new AdRequest.Builder().build();
				interstitial = new InterstitialAd(ConvertsListMusic_Activity.this);
				interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
				interstitial.loadAd(adRequest);
				interstitial.setAdListener(new AdListener() {  
					
					@Override
					public void onAdLoaded() {
						// A failed load is ignored, so the screen simply shows no interstitial.
						if (interstitial.isLoaded()) {
					              interstitial.show();
					    }
					}
					@Override
					public void onAdFailedToLoad(int errorCode) {
					}});
		} catch (Exception e) {
		}
		   
		   // The banner is only built and loaded while a network is connected or connecting;
		   // offline the container is set to GONE so it takes no space.
		   if(isOnline())
			   
			   {
				   layout.setVisibility(View.VISIBLE);
				   try {
					   		AdView adView = new AdView(ConvertsListMusic_Activity.this);
						    adView.setAdSize(AdSize.SMART_BANNER);
						    adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
						    layout.addView(adView);
						    adView.loadAd(adRequest);
				} catch (Exception e) {
				}
			   
				             
			   }else{layout.setVisibility(View.GONE);}
		   btnback=findViewById(R.id.btn_back);
		   btnback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent	j=new Intent(getApplicationContext(),SplashActivity.class);
				// CLEAR_TOP clears the activities above an existing SplashActivity in the task
				// instead of stacking a new one over this list.
				j.setFlags(	Intent.FLAG_ACTIVITY_CLEAR_TOP);
			 	startActivity(j);
			 	finish();
			}
		});
		   
		   type = Typeface.createFromAsset(getAssets(),"euphemia.ttf");
		   
		   String []	proj={MediaStore.Audio.Media._ID,
					MediaStore.Audio.Media.DATA,
					MediaStore.Audio.Media.DISPLAY_NAME,
					MediaStore.Audio.Media.SIZE,
					MediaStore.Audio.Media.DURATION,
					MediaStore.Audio.Media.DATE_ADDED};
		   
		   
		   	  String[] selectionArgs =  { "%"+ "AudioCutter" + "%" };
		   	  
		   	  // No selection is passed, so the cursor holds every row of the external audio table
		   	  // in the provider's default order, and that order fixes each song's position.
		   	  Audiocursor=managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI	, proj, null, null,null);
			
		   	// Publishes the row count in Glob, alongside the position set on click.
		   	Glob.totalsongnextprevise=Audiocursor.getCount();
			nameitems = new String[Audiocursor.getCount()];
			pathitems=new String[Audiocursor.getCount()];
			filesize = new String[Audiocursor.getCount()];
			
			
			for(int index=0;index<nameitems.length;index++)
			{
				
				 // Each row's DATA path yields both the display name (its last path segment) and
				 // the size read from the file on disk.
				 int fileNameIndex=Audiocursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
				 Audiocursor.moveToPosition(index);						
				 String filenamenextprevise=Audiocursor.getString(fileNameIndex);
				 File nameoffile=new File(filenamenextprevise);
				 nameitems[index]=nameoffile.getName();
				 pathitems[index]=filenamenextprevise;
					
					// Sizes above 1024 KB are shown in MB, others in KB, rounded to two decimals;
					// e.g. 3,500,000 bytes is 3417.97 KB, so 3.3379 MB rounds to "3.34 MB", while
					// 500,000 bytes gives "488.28 KB". A path with no file on disk has length 0
					// and shows "0.0 KB".
					double kilobytes = nameoffile.length()/1024.0;
					double megabytes = kilobytes/1024;
					if(kilobytes > 1024){
					   megabytes=(double)Math.round(100*megabytes)/100;
					    	filesize[index] = megabytes+" MB";
					 }else {
					    	kilobytes = (double)Math.round(100*kilobytes)/100;
					    	filesize[index] = kilobytes+" KB";
					    }
			}
			
			if (savedInstanceState != null) {
				// Restore star states...
				mStarStates = savedInstanceState.getBooleanArray(STAR_STATES);
			} else {	
				// Create star state array...
				mStarStates = new boolean[nameitems.length];
			}

			// Create the array adapter...
			mAdapter = new AccessoriesAdapter();

			// Bind the array adapter to the list view...
			setListAdapter(mAdapter);
	}



	// Save the star states...
	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
		outState.putBooleanArray(STAR_STATES, mStarStates);
	}

	
	// Handle item clicks...
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) 
	{
		Intent j=new Intent(getApplicationContext(),AudioPlayer.class);
	 	// The clicked row index is both stored in Glob.songpostion and passed as the "songpostion"
	 	// extra; it indexes the cursor order built in onCreate.
	 	Glob.songpostion=position;
	 	j.putExtra("songpostion", position);
	 	j.setFlags(	Intent.FLAG_ACTIVITY_CLEAR_TOP);
	 	startActivity(j);
	 	finish();
	}

	
	// Show a message box.
	private void showMessage(String message)
	{
		Toast.makeText(ConvertsListMusic_Activity.this, message, Toast.LENGTH_SHORT).show();
	}

	
	// The list item view cache holder. This make the Adapter.getView a little faster.
	private static class AccessoriesViewHolder
	{
		public TextView content;
		public TextView size;
	}

	
	// Opens the player at the row that holds the clicked view.
	private  View.OnClickListener opensong=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// This listener is shared by every row and attached once when a row is inflated, so
			// the row must be resolved from the clicked view at click time; a position captured at
			// inflate time would be stale once the view is recycled.
			int m= getListView().getPositionForView(v);  
			
			Intent j=new Intent(getApplicationContext(),AudioPlayer.class);
	 		
	 		Glob.songpostion=m;
	 		
	        	j.putExtra("songpostion", m);
	        	j.setFlags(	Intent.FLAG_ACTIVITY_CLEAR_TOP);
	 	
				startActivity(j);
				finish();
			
		}
	}; 
	
	/**
	 * Same behavior as opensong, but attached to the name text while opensong is on the size text,
	 * so a tap on either opens the player at that row.
	 */
	private  View.OnClickListener openaudiosong=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int m= getListView().getPositionForView(v);  
			
			Intent j=new Intent(getApplicationContext(),AudioPlayer.class);
	 		
	 		Glob.songpostion=m;
	 		
	        	j.putExtra("songpostion", m);
	        	j.setFlags(	Intent.FLAG_ACTIVITY_CLEAR_TOP);
	 	
				startActivity(j);
				finish();
			
		}
	}; 
	
	

	/**
	 * Serves rows straight from the parallel arrays; an item's id is its position.
	 */
	private class AccessoriesAdapter extends BaseAdapter 
	{

	
		@Override
		public int getCount() 
		{
			return nameitems.length;
		}

		@Override
		public String getItem(int position)
		{
			return nameitems[position];
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
				
			AccessoriesViewHolder viewHolder;

			// Views are inflated and their listeners attached only when no recycled view is
			// offered; a recycled view reuses the holder stored in its tag and only gets new text.
			if (convertView == null)
			{
				LayoutInflater inflater = getLayoutInflater();

				convertView = inflater.inflate(R.layout.icon_music, parent,
						false);

				viewHolder = new AccessoriesViewHolder();
				viewHolder.content = convertView
						.findViewById(R.id.item);
				viewHolder.size=convertView
						.findViewById(R.id.size);
				
				viewHolder.size.setOnClickListener(opensong);
				viewHolder.content.setOnClickListener(openaudiosong);
				convertView.setTag(viewHolder);
			
				
			} else 
			{
				viewHolder = (AccessoriesViewHolder) convertView.getTag();
				
			}
			viewHolder.content.setText(nameitems[position]);
			viewHolder.size.setText(filesize[position]);
		
			return convertView;
		}

	}
	
	/**
	 * True only when there is an active network that is connected or connecting; with no active
	 * network it returns false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm =
		        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		    if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
		        return true;
		    }
		    return false;
		}
	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes this activity, and SplashActivity is then started with
		// CLEAR_TOP, as for the back button.
		super.onBackPressed();
		Intent splaceactivity=new Intent(getApplicationContext(),SplashActivity.class);
		splaceactivity.setFlags(	Intent.FLAG_ACTIVITY_CLEAR_TOP);
	 	startActivity(splaceactivity);
	 	finish();
	}
}
