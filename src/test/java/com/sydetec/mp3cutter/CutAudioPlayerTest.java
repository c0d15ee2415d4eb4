/*
 * Checks CutAudioPlayer on a real cut. Before each test, a 9 s song is cut whole through
 * AudioPlayer, and the CutAudioPlayer is built from the intent its cut button starts. Time moves
 * only when a test idles Robolectric's main looper. That runs the player's queued ticks and moves
 * the shadow MediaPlayer's position, so positions and labels are checked after set spans. Share,
 * delete and ringtone each end in an intent, broadcast or MediaStore row, which the tests read
 * back.
 */
package com.sydetec.mp3cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CutAudioPlayerTest {
    Application application = RuntimeEnvironment.getApplication();
    /**
     * Named from the whole-song cut: 0 / 1000 and 9000 / 1000 give song_0-9.mp3.
     */
    File cut = new File(Environment.getExternalStorageDirectory(), "AudioCutter/song_0-9.mp3");
    CutAudioPlayer player;

    /** The whole of a 9 s song, cut by AudioPlayer as the song list opens it, after a pause there. */
    @Before
    public void cutASong() throws Exception {
        Device.mediaStore();
        // 250 MPEG-1 frames of 36 ms each match the 9000 ms in the row and the media info.
        Device.song("song.mp3", Device.frames(0xfb, 0x18, 144, 250), 9000);
        // Media info for the cut file, so the next player finds a duration for it.
        Device.playable(cut, 9000);
        // Position 0 is song.mp3, the only row inserted here.
        AudioPlayer cutter = Robolectric.buildActivity(AudioPlayer.class, new Intent().putExtra("songpostion", 0)).setup().get();
        cutter.findViewById(R.id.playpause).performClick();
        // cutend sits at the duration, so the cut runs from 0 to 9000 ms and keeps every frame.
        cutter.findViewById(R.id.btn_cut).performClick();
        player = Device.next(cutter, CutAudioPlayer.class);
    }

    void idle(int ms) {
        // Moves the looper's clock by ms and runs whatever comes due.
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    void click(int id) {
        player.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void playsTheCutAndStartsAgainAtItsEnd() {
        assertEquals("song_0-9.mp3", text(R.id.filename));
        // The labels and the seek bar follow playback a tick of 100 ms behind.
        idle(1500);
        assertEquals("0:01 0:09", text(R.id.start) + " " + text(R.id.end));
        // Percent of 9000 ms: a tick at 1400 ms gives 15 and one at 1500 ms gives 16, hence the
        // delta of 1.
        assertEquals(16, player.songseek.getProgress(), 1);
        // 10.5 s in all is past the 9 s end. Still playing, at a position under 2000, shows it
        // went back to the start.
        idle(9000);
        assertTrue(player.media.isPlaying());
        assertTrue(player.media.getCurrentPosition() < 2000);
    }

    @Test
    public void playPauseStopsAndRestartsAndSwapsTheImage() {
        idle(1000);
        click(R.id.playpause);
        // Read after the pause and expected unchanged after 20 s of idling.
        int paused = player.media.getCurrentPosition();
        idle(20000);
        assertFalse(player.media.isPlaying());
        assertEquals(paused, player.media.getCurrentPosition());
        // Paused shows the play image, and playing again shows pause.
        assertEquals(R.drawable.playerplay, shadowOf(player.playpause.getBackground()).getCreatedFromResId());
        click(R.id.playpause);
        assertTrue(player.media.isPlaying());
        assertEquals(R.drawable.playerpause, shadowOf(player.playpause.getBackground()).getCreatedFromResId());
    }

    @Test
    public void forwardAndBackMoveFiveSecondsHeldAtTheEndsAndTheSeekBarMovesToItsShare() {
        player.media.seekTo(1000);
        // idle(0) runs what the seek queued, so the tap starts from 1000.
        idle(0);
        click(R.id.forword);
        assertEquals(6000, player.media.getCurrentPosition());
        // 6000 + 5000 passes 9000, so it stops at the end.
        click(R.id.forword);
        assertEquals(9000, player.media.getCurrentPosition());
        player.media.seekTo(6000);
        idle(0);
        click(R.id.backword);
        assertEquals(1000, player.media.getCurrentPosition());
        // 1000 − 5000 is held at 0.
        click(R.id.backword);
        assertEquals(0, player.media.getCurrentPosition());
        player.songseek.setProgress(50);
        // Releasing the thumb at 50 percent of 9000 ms seeks to 4500.
        player.onStopTrackingTouch(player.songseek);
        idle(0);
        assertEquals(4500, player.media.getCurrentPosition());
    }

    @Test
    public void shareOffersTheFileAsAudio() {
        click(R.id.btn_share);
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent sits inside the chooser as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("audio/*", share.getType());
        assertEquals(Uri.fromFile(cut), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    AlertDialog deleteDialog() {
        click(R.id.btn_delete);
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** YES: the toast, the scan of the path and the song to pick. */
    void yes(String toast) {
        deleteDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // Index 1, because index 0 is the scan sent when setUp wrote the cut.
        Intent scan = shadowOf(application).getBroadcastIntents().get(1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(cut), scan.getData());
        // YES ends on the song picker whether or not the delete worked.
        Device.next(player, AudioSelectActivity.class);
    }

    @Test
    public void deleteAsksFirstAndNoKeepsTheFile() {
        AlertDialog dialog = deleteDialog();
        // NO only closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(cut.exists());
        yes("Audio Delete Successfully");
        assertFalse(cut.exists());
    }

    @Test
    public void aDeleteThatFailsSaysSo() {
        // With the file already gone, the delete fails, yet the scan and the picker still follow.
        cut.delete();
        yes("Not Audio Delete Successfully");
    }

    @Test
    public void setAsRingtoneMakesItsMediaStoreRowTheDefault() {
        // A second set finds the row that the first one made.
        click(R.id.btn_setrintone);
        click(R.id.btn_setrintone);
        assertEquals("Set RingTone Sucessfully... ", ShadowToast.getTextOfLatestToast());
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(application, RingtoneManager.TYPE_RINGTONE);
        Cursor row = application.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE}, null, null, null);
        // Two rows: song.mp3 from setUp and the one the first set added for the cut.
        assertEquals(2, row.getCount());
        row.moveToLast();
        // The default ringtone URI ends in that row's _ID.
        assertEquals(row.getLong(0), Long.parseLong(ringtone.getLastPathSegment()));
        assertEquals(cut.getAbsolutePath() + " audio/*", row.getString(1) + " " + row.getString(2));
        Device.next(player, AudioSelectActivity.class);
    }

    @Test
    public void backOpensTheSongToPickAndHomeTheStartScreen() {
        player.onBackPressed();
        Device.next(player, AudioSelectActivity.class);
        // As the device destroys the finished player, its loop ends and the MediaPlayer is freed.
        new Instrumentation().callActivityOnDestroy(player);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.media).getState());
        // Time passes after the destroy, so any tick still queued runs here before home is tapped.
        idle(1000);
        click(R.id.btnhome);
        // Home leads to the start screen.
        Device.next(player, SplashActivity.class);
    }
}
