/*
 * Builds the app's start screen and, when back is pressed, an exit screen inside the same
 * activity. Each screen gets a full-screen interstitial ad, a banner that is shown only when a
 * network is up, and a grid or list of store apps. onCreate wires the start buttons to
 * AudioSelectActivity, ConvertsListMusic_Activity, a text share and a store page, then fills the
 * grid from parallel static arrays of names, links, descriptions and logos. onBackPressed swaps
 * the content view to the exit layout and rebuilds the ads and a list that also shows
 * descriptions; there, exit sends a close broadcast and cancel restarts this activity. Both click
 * listeners turn the tapped position n into appurl[n], and every icon shares one blink Animation
 * held by the activity.
 */
package com.sydetec.mp3cutter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Implements AnimationListener only so it can register itself on blinkanimation; the three
 * listener callbacks at the bottom are empty.
 */
public class SplashActivity extends Activity  implements Animation.AnimationListener{

	/**
	 * btnstart and btnmywork are looked up from start_activity in onCreate, while exit and cancel
	 * come from exit_activity in onBackPressed, so each pair stays null until its screen has been
	 * built.
	 */
	ImageView btnstart,btnmywork,cancel,exit;
	ImageView startrateapp, startshareapp;
	Animation blinkanimation;
	/**
	 * layout holds the start-screen banner and layout1 holds the exit-screen banner; isOnline()
	 * decides whether each one is shown or hidden.
	 */
	RelativeLayout layout,layout1;
    /**
     * Replaced with a new instance each time onCreate or onBackPressed builds a screen.
     */
    private InterstitialAd interstitial;
    /**
     * Built once per screen and passed to both the interstitial and the banner of that screen.
     */
    AdRequest adRequest;
    
	/**
	 * List of the exit screen, looked up only in onBackPressed.
	 */
	ListView applist;
	/**
	 * Names shown under each icon. This array, appurl, appdis and applogo are parallel: index n in
	 * each one describes the same app. The list builders read indices 0 through 27, so all four
	 * arrays need at least 28 entries in the same order.
	 */
	public static String[] allappname = { "MVIX Player","Status for WhatsApp 2015","Rain Photo Frame","Background Changer",		
		"Cut Paste Photo","HD Video Converter","Beach Photo Frame","Flower Photo Frame","Profile Photo Maker","Photo Mixer","Photo Shape Maker",
		"Hindi English Status","Goggles Photo Frame","Funny Face Changer","HD Video Cutter","Tshirt Photo Frame","Animal Voice","Birthday Photo Frame",
		"Video Locker Pro","Photo Collage","Photo Editor Pro","Health Tips in Hindi","Gujarati Gharelu Upchar","Yoga Tips","Hindi Jokes",
		"Flash Alerts on Call & Sms","Gharelu Upachar in Hindi","HD God Wallpaper"
	};
	
	/**
	 * Store page for each app, looked up by the tapped position in both item-click listeners. For
	 * example, tapping position 3 opens the page paired with allappname[3].
	 */
	public static String[] appurl = { 
		"https://play.google.com/store/apps/details?id=com.sydetec.hdvideoplayer",	
		"https://play.google.com/store/apps/details?id=com.sydetec.hindistatusapp",
		"https://play.google.com/store/apps/details?id=com.sydetec.rainyphotoframess",
		"https://play.google.com/store/apps/details?id=com.sydetec.backgroundchanger",
		"https://play.google.com/store/apps/details?id=com.sydetec.cutpasteapp",
		"https://play.google.com/store/apps/details?id=com.sydetec.hdvideoconverter",
		"https://play.google.com/store/apps/details?id=com.sydetec.beachphotoframe",
		"https://play.google.com/store/apps/details?id=com.sydetec.flowerphotoframe",
		"https://play.google.com/store/apps/details?id=com.sydetec.webprofilephotomaker",
		"https://play.google.com/store/apps/details?id=com.sydetec.photomixer",
		"https://play.google.com/store/apps/details?id=com.sydetec.photoshape",
		"https://play.google.com/store/apps/details?id=com.sydetec.hestatusapp",
		"https://play.google.com/store/apps/details?id=com.sydetec.gogglesphotoframe",
		"https://play.google.com/store/apps/details?id=com.sydetec.funnyfaceschanger",		
		"https://play.google.com/store/apps/details?id=com.sydetec.hdvideocutter",
		"https://play.google.com/store/apps/details?id=com.sydetec.tshirtphotoframe",
		"https://play.google.com/store/apps/details?id=com.sydetec.webanimalvoice",
		"https://play.google.com/store/apps/details?id=com.sydetec.bdayphotoframe",
		"https://play.google.com/store/apps/details?id=com.sydetec.webvideolocker",
		"https://play.google.com/store/apps/details?id=com.sydetec.photocollagemaker",
		"https://play.google.com/store/apps/details?id=com.sydetec.smartphotoeditor",
		"https://play.google.com/store/apps/details?id=com.sydetec.healthtips",
		"https://play.google.com/store/apps/details?id=com.sydetec.gujaratiupachar",
		"https://play.google.com/store/apps/details?id=com.sydetec.yogatips",
		"https://play.google.com/store/apps/details?id=com.sydetec.hindijokes",	
		"https://play.google.com/store/apps/details?id=com.sydetec.flashoncallsms",	
		"https://play.google.com/store/apps/details?id=com.sydetec.ghareluupachar",
		"https://play.google.com/store/apps/details?id=com.sydetec.allgods"
	};

	/**
	 * One-line description per app, read only when the exit list builds its AppInfo1 entries.
	 */
	public static String[] appdis = { 
		"Video player lets you to enjoy smoother, better quality videos",
		"Hindi and Stay Fit and Awareness for Healthy Life", 
		"Make Awesome Rainy Photo With Using Various Frame",
		"Erase part Of Photo And Make Awesome Photo with awesome background",
		"Cut Paste Photo Editor is a Powerful and Smooth App to make your photo memorable by cutting your photo",
		"Convert Videos into Mp3 and makes it as your Ringtones or share with Friends",
		"Beach Photo Frame is To Setup your Picture in Beach Frames to get awesome Look",
		"Make Awesome Flower Photo With Using Various Frame",
		"Make Awesome Profile Photo With Using Various Frame and stickers",
		"Mix photos to create amazing Collages with Background, Sticker and Text",
		"You can quickly and easily set different shape on your photo",
		"Amazing Status in Various Categories to Share on Social Network",
		"Make your Picture amazing with Gogles Photo Frame in Gogles",
		"You can quickly and easily Change your Faces",
		"HD Video Cutter is used to cut your all Videos very simply and Very Fast",
		"Tshirt Photo Frame is provided 30+ Hd T-shirts to set your photos in Tshirts with Stunning Look",
		"Here You Find So Many Animal Voice For Kids", 
		"Make Awesome Birthday Photo With Using Various Frame",
		"You Can Easily Lock Your Videos And Provide Security to It",
		"Photo Collage is the best collage maker and photo editor",
		"Photo Editor is different Effect of Photo",
		"Hindi and Stay Fit and Awareness for Healthy Life",
		"You can find home Remedies in Gujarati at home",
		"Yoga Tips Solve your Many Problems related to your body and mind", 
		"You can Find Amazing Jokes in Hindi",
		"Flash Alert  when Incomming call or SMS",
		"You can find the solution from many disease at home",
		"Different category of god photo"
	};
	
	/**
	 * Drawable ids that are decoded into bitmaps each time a screen is built; each Integer is
	 * auto-unboxed when passed to decodeResource.
	 */
	Integer[] applogo = {
			R.drawable.logo_mvixplauer_128,R.drawable.logo_whatsapp_128,R.drawable.logo_rainphotoframe_128,
			R.drawable.logo_backgroundeditor_128,R.drawable.logo_cutpaste_128,R.drawable.logo_videoconverter_128,
			R.drawable.logo_beachphotoframe_128,R.drawable.logo_flowerphotoframe,R.drawable.logo_profilephotomaker_128,
			R.drawable.logo_photomixer_128,R.drawable.logo_photoshape_128,R.drawable.logo_hindi_english_status,
			R.drawable.logo_gogglephotoframe_128,R.drawable.logo_facechager_128,R.drawable.logo_videocutter_128,
			R.drawable.logo_tshirtphotoframe_128,R.drawable.logo_animalvoice_128,R.drawable.logo_bdayphoto_128,
			R.drawable.logo_videolocker_128,R.drawable.logo_collage_128,R.drawable.logo_photoeditor_128,
			R.drawable.logo_health_tips,R.drawable.logo_gujaratiupachar,R.drawable.logo_yogatip_128,
			R.drawable.logo_hindijokes_128,R.drawable.logo_flash_128,R.drawable.logo_gharelu_128,R.drawable.logo_god_128,
		};
	
	/**
	 * Grid of the start screen, filled through AppInfoAdapter.
	 */
	private GridView appgrid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The start layout must be set before the findViewById calls below, which would return
		// null without it.
		setContentView(R.layout.start_activity);
		
		try {
			
			// Add the InterstitialAd and set the adUnitId.
			layout = findViewById(R.id.adView);
			//Prepare the Interstitial Ad
			adRequest = new AdRequest.Builder().build();
			// The interstitial uses this activity as its context.
			interstitial = new InterstitialAd(SplashActivity.this);
			// Insert the Ad Unit ID
			interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			// Loading starts here, and the listener attached next shows the ad once the load
			// completes.
			interstitial.loadAd(adRequest);
			// Prepare an Interstitial Ad Listener
			interstitial.setAdListener(new AdListener() {
			    @Override
			    public void onAdLoaded() {
			        // The isLoaded check guards show(), so a callback without a ready ad does
			        // nothing; a failed load is ignored and the start screen stays as it is.
			        if (interstitial.isLoaded()) {
			            interstitial.show();
			        }
			    }

			    @Override
			    public void onAdFailedToLoad(int errorCode) {}
			});
		}catch(Exception e){
			
		}
		
		// The banner container is shown and filled only while a network is active; offline it is
		// set to GONE, so it takes no space in the layout.
		if(isOnline())
		{
			layout.setVisibility(View.VISIBLE);
			try{
				 AdView adMobAdView = new AdView(this);
			       // SMART_BANNER lets the ads library size the banner to the screen width.
			       adMobAdView.setAdSize( AdSize.SMART_BANNER);  
			       adMobAdView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
			       // The view joins the container before loadAd, so the ad fills in place when it
			       // arrives; it reuses the adRequest built for the interstitial.
			       layout.addView(adMobAdView);
			       adMobAdView.loadAd(adRequest);
			} catch(Exception e){
				
			}
		}
		else
		{
			layout.setVisibility(View.GONE);
		}	
		
		startshareapp = findViewById(R.id.startshareapp);	
		startrateapp = findViewById(R.id.startrateusapp);
		
		btnstart = findViewById(R.id.start);
		btnmywork = findViewById(R.id.mywork);
		btnstart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// CLEAR_TOP removes any activities above an existing AudioSelectActivity instead
				// of stacking a new one. finish() drops this screen, so back does not return to
				// it.
				Intent songlist = new Intent(getApplicationContext(),AudioSelectActivity.class);
				songlist.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				finish();
				startActivity(songlist);
			}
		});
		
		btnmywork.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same pattern as the start button, aimed at ConvertsListMusic_Activity.
				Intent mywork = new Intent(getApplicationContext(),ConvertsListMusic_Activity.class);
				mywork.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				finish();
				startActivity(mywork);
			}
		});
		
		//button for share application
		startshareapp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The store link is appended directly after the message text, with no separator.
				final String selectedText = "Hey! Check Out MP3 Cutter,Cut the best part of your audio song!!"+ "https://play.google.com/store/apps/details?id=com.sydetec.mp3cutter";
				// ACTION_SEND with type text/plain lets the system offer apps that accept plain
				// text, and EXTRA_TEXT carries the message.
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_TEXT,selectedText);
				startActivity(sendIntent);
			}
		});
		
		//button for rate application
		startrateapp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// An https store page; any installed app that handles ACTION_VIEW for this URI can
				// open it.
				Uri uri=Uri.parse("https://play.google.com/store/apps/details?id=com.sydetec.mp3cutter");
				Intent myAppLinkToMarket=new Intent(Intent.ACTION_VIEW,uri);
				try 
				{
					startActivity(myAppLinkToMarket);						
				} catch (ActivityNotFoundException e)
				{
					// Shown when no installed app handles the view intent, because the exception
					// is caught here.
					Toast.makeText(getApplicationContext(), 
						" unable to find market app", 
						Toast.LENGTH_LONG).show();
				}
			}
		});
			
		// Only one Animation instance is loaded, and both adapters set it on every icon, so all
		// icons share its state.
		blinkanimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
		// The activity registers itself as the listener, and its three callbacks do nothing.
		blinkanimation.setAnimationListener(this);
		appgrid = findViewById(R.id.application);

		// All 28 logos are decoded to full bitmaps up front, every time this screen is built,
		// rather than as cells come into view.
		Resources res = getResources();
		 
		List<AppInfo> listAppInfo = new ArrayList<AppInfo>();
		// Entry n pairs applogo[n] with allappname[n]. The list order therefore equals the array
		// order, which lets a grid position map back to the same array index.
		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res,applogo[0]), allappname[0]));
		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res, applogo[1]), allappname[1]));
		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res, applogo[2]), allappname[2]));
		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res, applogo[3]), allappname[3]));
		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res, applogo[4]), allappname[4]));
		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res, applogo[5]), allappname[5]));
		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res, applogo[6]), allappname[6]));
		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res, applogo[7]), allappname[7]));
		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res, applogo[8]), allappname[8]));
		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res, applogo[9]), allappname[9]));
		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res, applogo[10]), allappname[10]));
		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res, applogo[11]), allappname[11]));
		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res, applogo[12]), allappname[12]));
		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res, applogo[13]), allappname[13]));

		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res, applogo[14]), allappname[14]));
		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res, applogo[15]), allappname[15]));
		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res, applogo[16]), allappname[16]));
		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res, applogo[17]), allappname[17]));
		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res, applogo[18]), allappname[18]));
		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res, applogo[19]), allappname[19]));
		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res, applogo[20]), allappname[20]));
		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res, applogo[21]), allappname[21]));
		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res, applogo[22]), allappname[22]));
		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res, applogo[23]), allappname[23]));
		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res, applogo[24]), allappname[24]));
		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res, applogo[25]), allappname[25]));
		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res, applogo[26]), allappname[26]));
		listAppInfo.add(new AppInfo(BitmapFactory.decodeResource(res, applogo[27]), allappname[27]));
		
		// The adapter receives this activity as the context it uses to inflate cells.
		appgrid.setAdapter(new AppInfoAdapter(SplashActivity.this ,listAppInfo));
		appgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {

				// position is the cell index, and it equals the array index because the entries
				// were added in order from 0 to 27. For position 5, this parses appurl[5] and
				// opens that page.
				Uri uri=Uri.parse(appurl[position]);
				Intent myAppLinkToMarket=new Intent(Intent.ACTION_VIEW,uri);
				try 
				{
					startActivity(myAppLinkToMarket);						
				} catch (ActivityNotFoundException e)
				{
					Toast.makeText(getApplicationContext(), 
						" unable to find market app", 
						Toast.LENGTH_LONG).show();
				}
			}
			
		});
	}
	
	/**
	 * Returns true only when an active network exists and is connected or connecting. With no
	 * active network, getActiveNetworkInfo returns null and the result is false.
	 */
	public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

	/**
	 * An inner class rather than a static one, so getView can read the activity's blinkanimation
	 * field; it renders the start grid from a list of AppInfo.
	 */
	public class AppInfoAdapter extends BaseAdapter 
	{
		private List<AppInfo> mListAppInfo;
		private Context mContext;
		 
		/**
		 * Keeps a reference to the caller's list, so getCount and getView follow that list's
		 * current size and order.
		 */
		public AppInfoAdapter(Context context ,List<AppInfo> listAppInfo) {
			this.mContext = context;
			this.mListAppInfo = listAppInfo;
		}
		@Override
		public int getCount() {
			return mListAppInfo.size();
		}
 
		@Override
		public Object getItem(int position) {
			return mListAppInfo.get(position);
		}
 
		@Override
		public long getItemId(int position) {
			// Ids equal positions, which matches the id argument passed to the item-click
			// listener.
			return position;
		}
 
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			AppInfo entry = mListAppInfo.get(position);
			// A recycled cell is reused and rebound; a new cell is inflated from start_griditem
			// only when convertView is null.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.start_griditem, null);
			}
			ImageView ivIcon = convertView.findViewById(R.id.applogo);
			ivIcon.setImageBitmap(entry.getIcon());
        	// Attaches the shared blink animation, so every icon bound here points at the same
        	// Animation object.
        	ivIcon.setAnimation(blinkanimation);
			
			TextView tvName = convertView.findViewById(R.id.appname);
			tvName.setText(entry.getName());
			return convertView;
		}
	}

	//adapter for the exit screen app list
	public class AppInfoAdapter1 extends BaseAdapter 
	{
		/**
		 * Same recycling and binding as AppInfoAdapter, applied to the exit list, with each row
		 * also showing the description from AppInfo1.
		 */
		private List<AppInfo1> mListAppInfo;
		private Context mContext;
		 
		public AppInfoAdapter1(Context context ,List<AppInfo1> listAppInfo) {
			this.mContext = context;
			this.mListAppInfo = listAppInfo;
		}
		@Override
		public int getCount() {
			return mListAppInfo.size();
		}
 
		@Override
		public Object getItem(int position) {
			return mListAppInfo.get(position);
		}
 
		@Override
		public long getItemId(int position) {
			return position;
		}
 
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			AppInfo1 entry = mListAppInfo.get(position);
			if (convertView == null) {
				// Rows come from exit_listitem, whose icon view id is appicon rather than applogo.
				convertView = LayoutInflater.from(mContext).inflate(R.layout.exit_listitem, null);
			}
			ImageView ivIcon = convertView.findViewById(R.id.appicon);
			ivIcon.setImageBitmap(entry.getIcon());
			ivIcon.setAnimation(blinkanimation);
			
			TextView tvName = convertView.findViewById(R.id.appname);
			tvName.setText(entry.getName());
			
			TextView tvdiss = convertView.findViewById(R.id.appdescription);
			// The description text is the only field this row has beyond what a grid cell shows.
			tvdiss.setText(entry.getDiss());
			
			return convertView;
		}
	}
	/**
	 * Required by AnimationListener; nothing happens when the blink starts, repeats or ends.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}
	
	/**
	 * Back press does not call super, so the activity stays open and its content is replaced by
	 * the exit layout. Pressing back on the exit screen runs this method again and rebuilds that
	 * screen.
	 */
	@Override
	public void onBackPressed() {
		 // The start-screen views are detached by this call, so every lookup below uses ids from
		 // exit_activity.
		 setContentView(R.layout.exit_activity);
		
		try {
			
			// Add the InterstitialAd and set the adUnitId.
			layout1 = findViewById(R.id.adView1);
			//Prepare the Interstitial Ad
			adRequest = new AdRequest.Builder().build();
			// Same interstitial setup as in onCreate, with a new instance and a new request for
			// the exit screen.
			interstitial = new InterstitialAd(SplashActivity.this);
			// Insert the Ad Unit ID
			interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			interstitial.loadAd(adRequest);
			// Prepare an Interstitial Ad Listener
			interstitial.setAdListener(new AdListener() {
			    @Override
			    public void onAdLoaded() {
			        if (interstitial.isLoaded()) {
			            interstitial.show();
			        }
			    }

			    @Override
			    public void onAdFailedToLoad(int errorCode) {}
			});
			}catch(Exception e){
			
		}
		
		// Same online check as in onCreate, applied to the exit banner container layout1.
		if(isOnline())
		{
			layout1.setVisibility(View.VISIBLE);
			try{
				
	       AdView adMobAdView = new AdView(this);
	       adMobAdView.setAdSize( AdSize.SMART_BANNER);  
	       adMobAdView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
	       layout1.addView(adMobAdView);
	       adMobAdView.loadAd(adRequest);
			} catch(Exception e){
				
			}
		}
		else
		{
			layout1.setVisibility(View.GONE);
		}	
		
		
		applist = findViewById(R.id.listapp);
		exit = findViewById(R.id.exit);
		cancel = findViewById(R.id.cancel);
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setPackage limits the ACTION_CLOSE broadcast to this app's own package, and this
				// activity then finishes. The effect of the broadcast depends on whichever
				// receivers in the app register for that action.
				Intent close = new Intent("ACTION_CLOSE");
				close.setPackage(getPackageName());
				sendBroadcast(close);
				finish();
			}
		});
		
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setFlags replaces any flags on the intent with CLEAR_TOP. Starting a fresh
				// SplashActivity and finishing this one returns the user to a rebuilt start screen
				// instead of the exit screen.
				Intent j = new Intent(getApplicationContext(),	SplashActivity.class);
				j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(j);
				finish();
			}
		});
		
		
		Resources res = getResources();
	 
		List<AppInfo1> listAppInfo = new ArrayList<AppInfo1>();
		// Same parallel-array build as the grid, with appdis[n] added so row n carries the logo,
		// name and description of one app.
		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res,applogo[0]), allappname[0],appdis[0]));
		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res, applogo[1]), allappname[1],appdis[1]));
		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res, applogo[2]), allappname[2],appdis[2]));
		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res, applogo[3]), allappname[3],appdis[3]));
		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res, applogo[4]), allappname[4],appdis[4]));
		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res, applogo[5]), allappname[5],appdis[5]));
		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res, applogo[6]), allappname[6],appdis[6]));
		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res, applogo[7]), allappname[7],appdis[7]));
		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res, applogo[8]), allappname[8],appdis[8]));
		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res, applogo[9]), allappname[9],appdis[9]));
		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res, applogo[10]), allappname[10],appdis[10]));
		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res, applogo[11]), allappname[11],appdis[11]));
		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res, applogo[12]), allappname[12],appdis[12]));
		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res, applogo[13]), allappname[13],appdis[13]));

		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res, applogo[14]), allappname[14],appdis[14]));
		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res, applogo[15]), allappname[15],appdis[15]));
		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res, applogo[16]), allappname[16],appdis[16]));
		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res, applogo[17]), allappname[17],appdis[17]));
		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res, applogo[18]), allappname[18],appdis[18]));
		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res, applogo[19]), allappname[19],appdis[19]));
		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res, applogo[20]), allappname[20],appdis[20]));
		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res, applogo[21]), allappname[21],appdis[21]));
		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res, applogo[22]), allappname[22],appdis[22]));
		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res, applogo[23]), allappname[23],appdis[23]));
		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res, applogo[24]), allappname[24],appdis[24]));
		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res, applogo[25]), allappname[25],appdis[25]));
		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res, applogo[26]), allappname[26],appdis[26]));
		listAppInfo.add(new AppInfo1(BitmapFactory.decodeResource(res, applogo[27]), allappname[27],appdis[27]));
		
		applist.setAdapter(new AppInfoAdapter1(SplashActivity.this ,listAppInfo));
		applist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {

				// Row positions map to array indices just as in the grid, so row 0 opens appurl[0]
				// and row 27 opens appurl[27].
				Uri uri=Uri.parse(appurl[position]);
				Intent myAppLinkToMarket=new Intent(Intent.ACTION_VIEW,uri);
				try 
				{
					startActivity(myAppLinkToMarket);						
				} catch (ActivityNotFoundException e)
				{
					Toast.makeText(getApplicationContext(), 
						" unable to find market app", 
						Toast.LENGTH_LONG).show();
				}
			}
			
		});
	}
	
}
