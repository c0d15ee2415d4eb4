package com.sydetec.mp3cutter;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The cutter. Plays the song at "songpostion" of the lists' MediaStore query with CutAudioPlayer's
 * player, lets the user set where the cut starts and ends, and writes that part as MP3 frames to
 * the AudioCutter folder on external storage, then opens it in CutAudioPlayer.
 */
public class AudioPlayer extends CutAudioPlayer {
	// Layer III bitrates in kbit/s by header index, for MPEG-1 and for MPEG-2 and 2.5.
	static final int[] BITRATES_V1 = {0,32,40,48,56,64,80,96,112,128,160,192,224,256,320};
	/**
	 * Indexes 0 and 15 are rejected before any lookup, so these 15 entries cover every index that
	 * is used.
	 */
	static final int[] BITRATES_V2 = {0,8,16,24,32,40,48,56,64,80,96,112,128,144,160};
	/**
	 * By header index 0 to 2, and index 3 is rejected. These are MPEG-1 rates: MPEG-2 halves them
	 * and MPEG-2.5 quarters them, e.g. 44100 to 22050 and 11025.
	 */
	static final int[] SAMPLE_RATES = {44100,48000,32000};

	String songpath;
	SeekBar cutstart,cutend;
	TextView cutstarttime,cutendtime;
	ImageView btncut;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// No sort order is given, so rows come in the provider's own order and the position counts
		// in that order. Without the extra, Glob.songpostion is used.
		Cursor songs=getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
		songs.moveToPosition(getIntent().getIntExtra("songpostion", Glob.songpostion));
		// Column 0 is DATA, the song's path on storage.
		songpath=songs.getString(0);
		songs.close();
		// CutAudioPlayer plays the file that its "cutaudiopath" extra names.
		getIntent().putExtra("cutaudiopath", songpath);
		// media is only read after this call, where its duration sets both bars.
		super.onCreate(savedInstanceState);
		// Share, delete and ringtone belong to a finished cut, not to the song being cut.
		btnshare.setVisibility(View.GONE);
		btnsetring.setVisibility(View.GONE);
		btndelete.setVisibility(View.GONE);

		cutstarttime=findViewById(R.id.cutstarttime);
		cutendtime=findViewById(R.id.cutendtime);
		cutstart=findViewById(R.id.cutstart);
		cutend=findViewById(R.id.cutend);
		btncut=findViewById(R.id.btn_cut);
		// Both ends share one listener, which redraws both labels from the bars' positions in
		// milliseconds.
		SeekBar.OnSeekBarChangeListener showrange=new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				cutstarttime.setText(utils.milliSecondsToTimer(cutstart.getProgress()));
				cutendtime.setText(utils.milliSecondsToTimer(cutend.getProgress()));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		};
		cutstart.setOnSeekBarChangeListener(showrange);
		cutend.setOnSeekBarChangeListener(showrange);
		// The cut is the whole song until the user moves its ends.
		cutstart.setMax(media.getDuration());
		cutend.setMax(media.getDuration());
		cutend.setProgress(media.getDuration());

		btncut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int from=cutstart.getProgress();
				int to=cutend.getProgress();
				// An empty or reversed range is refused before any file is made.
				if(to<=from){
					Toast.makeText(getApplicationContext(), "End must be after start", Toast.LENGTH_SHORT).show();
					return;
				}
				// The last extension is dropped and the whole seconds are added: second.mp3 cut
				// from 1000 to 2000 ms becomes second_1-2.mp3. Cuts whose ends fall in the same
				// whole seconds get one name, and the later one overwrites the earlier.
				String name=new File(songpath).getName().replaceFirst("\\.[^.]*$", "")+"_"+from/1000+"-"+to/1000+".mp3";
				File cut=new File(Environment.getExternalStorageDirectory(), "AudioCutter/"+name);
				cut.getParentFile().mkdirs();
				try {
					// If the read or the write fails, the song keeps playing and this screen stays
					// open.
					cutMp3(new File(songpath), cut, from, to);
				} catch (IOException e) {
					Toast.makeText(getApplicationContext(), "Audio Cut Failed", Toast.LENGTH_SHORT).show();
					return;
				}
				// Progress ticks stop before playback does. The scan then gives the new file a
				// MediaStore row.
				mHandler.removeCallbacks(mUpdateTimeTask);
				media.stop();
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(cut)));
				// CutAudioPlayer's ringtone drops these first 20 characters to find the name.
				Glob.outputfilename="/sdcard/AudioCutter/"+name;
				Intent j=new Intent(getApplicationContext(),CutAudioPlayer.class);
				j.putExtra("cutaudiopath", cut.getAbsolutePath());
				j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(j);
				finish();
			}
		});
	}

	// CutAudioPlayer's layout, with the cut's range and its button below it.
	@Override
	public void setContentView(int layoutResID) {
		// layoutResID is ignored, so the inherited views and this screen's range views must all be
		// in this one layout.
		super.setContentView(R.layout.audioplayer);
	}

	/**
	 * Copies the whole MPEG audio Layer III frames of song that start within [startMs, endMs) to
	 * cut. An ID3v2 tag at the start, and any byte that does not begin a frame, is skipped.
	 */
	static void cutMp3(File song, File cut, long startMs, long endMs) throws IOException {
		// The whole song is read into memory at once.
		RandomAccessFile in=new RandomAccessFile(song, "r");
		byte[] b=new byte[(int)in.length()];
		in.readFully(b);
		in.close();
		int pos=0;
		// "ID3", version and flags, then the tag's size past its 10-byte header in four 7-bit bytes.
		if(b.length>=10 && b[0]=='I' && b[1]=='D' && b[2]=='3')
			pos=10+((b[6]&0x7f)<<21|(b[7]&0x7f)<<14|(b[8]&0x7f)<<7|(b[9]&0x7f));
		FileOutputStream out=new FileOutputStream(cut);
		double time=0;
		// time is where the frame at pos starts. A frame that starts before endMs is kept whole,
		// even if it runs past endMs.
		while(pos+4<=b.length && time<endMs){
			// Version 3 is MPEG-1, 2 is MPEG-2 and 0 is MPEG-2.5; layer 1 is Layer III.
			int version=(b[pos+1]>>3)&3, layer=(b[pos+1]>>1)&3, bitrate=(b[pos+2]>>4)&15, rate=(b[pos+2]>>2)&3;
			// A frame needs the 11 sync bits, a known version, Layer III, and a usable bitrate and
			// rate. Any other byte is stepped over one at a time and adds no time.
			if((b[pos]&0xff)!=0xff || (b[pos+1]&0xe0)!=0xe0 || version==1 || layer!=1
					|| bitrate==0 || bitrate==15 || rate==3){
				pos++;
				continue;
			}
			int samplerate=SAMPLE_RATES[rate]>>(version==3 ? 0 : version==2 ? 1 : 2);
			// 144 × 32 kbit/s × 1000 / 32000 Hz = 144 bytes, and 72 × 8 × 1000 / 16000 = 36. A set
			// padding bit adds one byte.
			int length=(version==3 ? 144000*BITRATES_V1[bitrate] : 72000*BITRATES_V2[bitrate])/samplerate
					+((b[pos+2]>>1)&1);
			// A frame cut short by the end of the file is not written, and the loop ends after it.
			if(time>=startMs && pos+length<=b.length)
				out.write(b, pos, length);
			// 1152 samples at 32000 Hz last 36 ms, and MPEG-2 and 2.5 frames hold 576. A double
			// lets fractions such as 26.12 ms at 44100 Hz add up without rounding each frame.
			time+=(version==3 ? 1152 : 576)*1000.0/samplerate;
			pos+=length;
		}
		out.close();
	}
}
