/*
 * Plays one audio file, whose path arrives in the "cutaudiopath" extra, on a looping MediaPlayer,
 * and offers share, delete and set-as-ringtone on it. A Handler reposts mUpdateTimeTask every 100
 * ms to refresh the time labels and the 0–100 seek bar. The same task restarts playback from the
 * start when it finds the player stopped, unless Glob.stopsongstop is 1, which the play/pause
 * button sets on pause. Seeks by the bar or the 5-second skip buttons go through the player and
 * then repost the task. Back, home, delete and ringtone each start AudioSelectActivity or
 * SplashActivity and finish this one, and onDestroy stops the task and releases the player.
 */
package com.sydetec.mp3cutter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;

public class CutAudioPlayer extends Activity implements SeekBar.OnSeekBarChangeListener {
	/**
	 * Created with the activity and released only in onDestroy; every handler here works on this
	 * one instance.
	 */
	MediaPlayer media=new MediaPlayer();
	 String mFilename; 
	 TextView filename,start,end;
	 File setfilename;
	 ImageView btnshare,btnsetring,btndelete;
	 AdRequest adRequest; 
	 ImageView playpause,forword,backword,btnback,btnhome;
	
	 Handler mHandler = new Handler();
	 SeekBar songseek;
	 Typeface type;
	 private InterstitialAd interstitial;
	 Utilities utils;
	 /**
	  * Step used by the forward and backward buttons; the backward value sits on the next line.
	  */
	 private int seekForwardTime = 5000; // 5000 milliseconds
	 private int seekBackwardTime = 5000; // 5000 milliseconds
	 /**
	  * Updates the time labels and the seek bar; restarts the song when it ends unless paused
	  * */
	 Runnable mUpdateTimeTask = new Runnable() {
	    public void run() {
	       // Both values are read fresh on each run, so the labels follow any seek made between
	       // runs.
	       long totalDuration = media.getDuration();
	       long currentDuration = media.getCurrentPosition();
	 
	         // Displaying Total Duration time
	         end.setText(utils.milliSecondsToTimer(totalDuration));
	         end.setTypeface(type);
	         // Displaying time completed playing
	         start.setText(utils.milliSecondsToTimer(currentDuration));
	         start.setTypeface(type);
	         
	         // Updating progress bar
	         int progress = utils.getProgressPercentage(currentDuration, totalDuration);
	         // The bar's max is set to 100 in onCreate, so this progress is read on that scale.
	         songseek.setProgress(progress);
	 
	       // Running this task again after 100 milliseconds
	       if(media.isPlaying())
	        mHandler.postDelayed(this, 100);
	       else
	       {
	            // Flag 1, set on pause, lets the chain end here: the run posted by the pause click
	            // updates the labels one last time and does not repost.
	            if(Glob.stopsongstop!= 1){
	            	media.seekTo(0);
	            	media.start();
	            	mHandler.postDelayed(this, 100);
	            }
	       }
	    }
	 };  
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cutaudioplayer);
		
		  try {
			    adRequest = new AdRequest.Builder().build();
				interstitial = new InterstitialAd(CutAudioPlayer.this);
				interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
				interstitial.loadAd(adRequest);
				interstitial.setAdListener(new AdListener() {  
					
					@Override
					public void onAdLoaded() {
						if (interstitial.isLoaded()) {
					              interstitial.show();
					    }
					}
					@Override
					public void onAdFailedToLoad(int errorCode) {
					}});
				
		} catch (Exception e) {
		}
	    
		// The starting intent must carry extras holding "cutaudiopath"; a null Bundle here, or a
		// null path handed to new File below, throws.
		Bundle  resultData = getIntent().getExtras();
		mFilename =resultData.getString("cutaudiopath");
		
		 type = Typeface.createFromAsset(getAssets(),"euphemia.ttf");
		 utils = new Utilities();
		 
		 btnback=findViewById(R.id.btnback);
		 btnhome=findViewById(R.id.btnhome);
		 filename=findViewById(R.id.filename);
		 songseek=findViewById(R.id.seekBar1);
		 songseek.setOnSeekBarChangeListener(this);
		 
		 playpause=findViewById(R.id.playpause);
		 forword=findViewById(R.id.forword);
		 backword=findViewById(R.id.backword);
		 start=findViewById(R.id.start);
		 end=findViewById(R.id.end);
		
		 
		 btnshare=findViewById(R.id.btn_share);
		 btnsetring=findViewById(R.id.btn_setrintone);
		 btndelete=findViewById(R.id.btn_delete);
		 
		    setfilename=new File(mFilename);
		    filename.setText(setfilename.getName());
		    filename.setTypeface(type);
		    
		
			try {
				// If the source cannot be set or prepared, the error is only printed: playback,
				// the bar setup and the update loop are all skipped, and Glob.stopsongstop keeps
				// its earlier value.
				media.setDataSource(setfilename.getAbsolutePath());
			
				media.prepare();
				// A new player loops until it is paused, whatever an earlier one's pause left.
				Glob.stopsongstop=0;
				media.start();
				songseek.setProgress(0);
				songseek.setMax(100);
				updateProgressBar();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			btnshare.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Uri fileUri = Uri.fromFile(setfilename);
				   
					  
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("audio/*");
					share.putExtra(Intent.EXTRA_STREAM, fileUri);
					startActivity(Intent.createChooser(share, "Share Sound File"));
					
					}
			});
			
			
			btndelete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					  // Deletion runs only from the YES button; NO just cancels the dialog.
					  AlertDialog.Builder alertDialog = new AlertDialog.Builder(CutAudioPlayer.this);
						alertDialog.setTitle("Confirm Delete...");
						alertDialog.setMessage("Are you sure you want delete this video?");
						
						alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
								
								   // delete() reports success as a boolean, and either way the
								   // flow goes on to the scan request and the return to the list.
								   if (setfilename.delete()) {
									  
									   Toast.makeText(CutAudioPlayer.this.getApplicationContext(), "Audio Delete Successfully", Toast.LENGTH_SHORT).show();
								    } else {
								    	Toast.makeText(CutAudioPlayer.this.getApplicationContext(), "Not Audio Delete Successfully", Toast.LENGTH_SHORT).show();
								    }
									// Asks the media scanner to rescan the path so the media store
									// catches up with the deletion.
									Intent mediaScanIntent = new Intent(
											Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
									mediaScanIntent.setData(Uri.fromFile(setfilename));
									getApplicationContext().sendBroadcast(
											mediaScanIntent);

								   
								   Intent j=new Intent(getApplicationContext(),AudioSelectActivity.class);
										j.setFlags(	Intent.FLAG_ACTIVITY_CLEAR_TOP);
									 	startActivity(j);
									 	finish();
								  } }); alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
								        @Override
								        public void onClick(DialogInterface dialog, int which) {
								            dialog.cancel();
								        }});alertDialog.show();}});
			
			btnsetring.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The ringtone target is built from Glob.outputfilename: the characters from
					// index 20 on become the file name under AudioCutter on external storage.
					// outputfilename must be non-null and at least 20 characters long, or this
					// throws.
					String outfile=Glob.outputfilename;
						String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AudioCutter";
						 String fileName = outfile.substring(20, outfile.length());
			     final File newSoundFile = new File(baseDir, fileName);
					
					
			     // Metadata for the new media-store row, flagged as a ringtone and as no other
			     // sound type.
			     ContentValues values = new ContentValues();
			     values.put(MediaStore.MediaColumns.DATA, newSoundFile.getAbsolutePath());
			     values.put(MediaStore.MediaColumns.TITLE, fileName);
			     values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
			     values.put(MediaStore.MediaColumns.SIZE, newSoundFile.length());
			     values.put(MediaStore.Audio.Media.ARTIST, "artist");
			     values.put(MediaStore.Audio.Media.DURATION,230);
			     values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			     values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
			     values.put(MediaStore.Audio.Media.IS_ALARM, false);
			     values.put(MediaStore.Audio.Media.IS_MUSIC, false);
			     
			     // The inserted row's URI is what becomes the default ringtone. A row already kept for
			     // the path, from the scan or an earlier set, is removed first, or the insert fails.
			     Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
			     getApplicationContext().getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{newSoundFile.getAbsolutePath()});
			     Uri newUri = getApplicationContext().getContentResolver().insert(uri, values);
			     RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE, newUri);
			     
			    Toast.makeText(CutAudioPlayer.this.getApplicationContext(), "Set RingTone Sucessfully... ", Toast.LENGTH_SHORT).show();
			  
			     // Returns to AudioSelectActivity with CLEAR_TOP and finishes, as after a delete.
			     Intent songlist=new Intent(getApplicationContext(),AudioSelectActivity.class);
			  	 songlist.setFlags(	Intent.FLAG_ACTIVITY_CLEAR_TOP);
			  	 startActivity(songlist);
			  	 finish();
				}
			});
			
			playpause.setOnClickListener(new View.OnClickListener() {
				
	        	 @Override
 				public void onClick(View v) {
	        		 // Pause sets the flag to 1 before pausing so the update task ends its loop;
	        		 // play clears it so the loop again restarts the song at its end. Either way
	        		 // one run is posted to refresh the labels and bar.
	        		 if(media.isPlaying()){
	        			    if(media!=null){
	        			    	Glob.stopsongstop=1;
	                            media.pause();
	                            playpause.setBackgroundDrawable(getResources().getDrawable(R.drawable.playerplay));
	                            mHandler.postDelayed(mUpdateTimeTask, 100);
	        			    }
	        			   }else 
	               {
	            	   if(media!=null){
	            		   Glob.stopsongstop=0;
	                        media.start();
	                        playpause.setBackgroundDrawable(getResources().getDrawable(R.drawable.playerpause));
	                     mHandler.postDelayed(mUpdateTimeTask, 100);
	            	   }
	             
	               }
 				}
 			});
			
			
			forword.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int currentPosition = media.getCurrentPosition();
					 // Clamped to the duration: at 58,000 of 60,000 ms a 5,000 ms step would reach
					 // 63,000, so the player seeks to 60,000 instead.
					 if(currentPosition + seekForwardTime <= media.getDuration()){
					        // forward song
					    	 media.seekTo(currentPosition + seekForwardTime);
					        updateProgressBar();
					    }else{
					        // forward to end position
					    	 media.seekTo(media.getDuration());
					    	 updateProgressBar();
					    }
					
				}
			});
			
			backword.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int currentPosition = media.getCurrentPosition();
					 // Clamped at 0: at 3,000 ms the step would give -2,000, so the player seeks
					 // to 0.
					 if(currentPosition - seekBackwardTime >= 0){
					        // backward song
						 media.seekTo(currentPosition - seekBackwardTime);
					        updateProgressBar();
					    }else{
					        // backward to start position
					    	media.seekTo(0);
					    	updateProgressBar();
					    }
					
					
				}
			});
			btnback.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				   // CLEAR_TOP clears activities above an existing AudioSelectActivity in the
				   // task, and finish ends this player so onDestroy releases it.
				   Intent	songlist=new Intent(getApplicationContext(),AudioSelectActivity.class);
				   songlist.setFlags(	Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(songlist);
				 	finish();
					
				}
			});
			
			btnhome.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
			    // Goes to SplashActivity the same way the back button goes to the selection
			    // screen.
			    Intent	splaceactivity=new Intent(getApplicationContext(),SplashActivity.class);
			       splaceactivity.setFlags(	Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(splaceactivity);
				 	finish();
					
				}
			});
		}

	 
	@Override
	protected void onDestroy() {
		// Leaving by any button or Back ends the loop and frees the player.
		mHandler.removeCallbacks(mUpdateTimeTask);
		media.release();
		super.onDestroy();
	}

	 /**
	  * Update timer on seekbar
	  * */
	 public void updateProgressBar() {
	     // Posts a single run after 100 ms; while the player plays, the task keeps reposting
	     // itself from there.
	     mHandler.postDelayed(mUpdateTimeTask, 100);  
	 }
	

	/**
	 * Dragging does not seek live; the seek happens once, when the thumb is released.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		 // Pending updates are dropped while the thumb is dragged, so the task does not move it
		 // back under the finger.
		 mHandler.removeCallbacks(this.mUpdateTimeTask);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		 // Converts the released bar position back to milliseconds of the current duration, seeks
		 // there, then restarts the update loop.
		 mHandler.removeCallbacks(this.mUpdateTimeTask);
	     int totalDuration = media.getDuration();
	     int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);
	 
	     // forward or backward to certain seconds
	     media.seekTo(currentPosition);
	 
	     // update timer progress again
	     updateProgressBar();
	}
	  
	@Override
	public void onBackPressed() {
		// Back does not call super: it goes to AudioSelectActivity like the back button, and
		// finish then leads to onDestroy.
		Intent	songlist=new Intent(getApplicationContext(),AudioSelectActivity.class);
		songlist.setFlags(	Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(songlist);
	 	finish();
	}
}
