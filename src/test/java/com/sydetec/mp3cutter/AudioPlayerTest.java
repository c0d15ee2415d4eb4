/*
 * Drives AudioPlayer under Robolectric the way a user reaches it. Before each test, two songs go
 * onto external storage and into a MediaStore provider, the My Work list is tapped on its second
 * row, and the AudioPlayer is built from the intent that tap starts. The tests check the cut range
 * shown at first, the file, broadcast and activity a cut produces, the two refusals and the back
 * routes. Further tests call cutMp3 directly on synthetic MPEG-1 and MPEG-2 streams, where the
 * byte offset and start time of every frame are known.
 */
package com.sydetec.mp3cutter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * In cutMp3, the second header byte 0xfb decodes to version 3 and layer 1, and 0xf3 to version 2
 * and layer 1. The third byte 0x18 gives bitrate index 1 and rate index 2. So MPEG-1 frames are
 * 144000 × 32 / 32000 = 144 bytes, and MPEG-2 frames are 72000 × 8 / 16000 = 36 bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {
    // MPEG-1 Layer III at 32 kbit/s and 32 kHz: 144 bytes and 36 ms a frame.
    static final byte[] MPEG1 = Device.frames(0xfb, 0x18, 144, 100);
    // MPEG-2 Layer III at 8 kbit/s and 16 kHz: 36 bytes and 36 ms a frame.
    static final byte[] MPEG2 = Device.frames(0xf3, 0x18, 36, 100);

    /**
     * Built afresh in each setUp from the intent started by the list tap.
     */
    AudioPlayer player;

    @Before
    public void openTheSecondSongFromMyWork() throws Exception {
        // The provider has to be registered before the list activity queries MediaStore.
        Device.mediaStore();
        // Inserted in this order: the tests rely on second.mp3, 100 frames and 3600 ms, being at
        // position 1.
        Device.song("first.mp3", MPEG2, 3600);
        Device.song("second.mp3", MPEG1, 3600);
        ConvertsListMusic_Activity songs = Robolectric.setupActivity(ConvertsListMusic_Activity.class);
        // Position 1 leads to AudioPlayer on second.mp3, which the filename check depends on.
        shadowOf(songs.getListView()).performItemClick(1);
        player = Device.next(songs, AudioPlayer.class);
    }

    String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    File cutFile(String name) {
        // The folder the cut button writes into.
        return new File(Environment.getExternalStorageDirectory(), "AudioCutter/" + name);
    }

    @Test
    public void playsTheTappedSongAndCutsTheWholeOfItAtFirst() {
        assertEquals("second.mp3", text(R.id.filename));
        assertTrue(player.media.isPlaying());
        // cutend starts at the 3600 ms that the shadow player reports, which the label shows in
        // whole seconds.
        assertEquals("0:00 0:03", text(R.id.cutstarttime) + " " + text(R.id.cutendtime));
        assertEquals(3600, player.cutend.getProgress());
    }

    @Test
    public void cutWritesThePartAndOpensItInCutAudioPlayer() throws Exception {
        // setProgress alone fires the shared listener, which rewrites both labels.
        player.cutstart.setProgress(1000);
        player.cutend.setProgress(2000);
        assertEquals("0:01 0:02", text(R.id.cutstarttime) + " " + text(R.id.cutendtime));
        // Registered ahead, so that the CutAudioPlayer built from the click's intent finds media
        // info for the cut file.
        Device.playable(cutFile("second_1-2.mp3"), 1000);
        // The name takes 1000 / 1000 and 2000 / 1000, hence second_1-2.mp3.
        player.findViewById(R.id.btn_cut).performClick();

        // Frames 28 to 55 start within [1000, 2000) ms.
        assertArrayEquals(Arrays.copyOfRange(MPEG1, 28 * 144 + 14, 56 * 144 + 28), Files.readAllBytes(cutFile("second_1-2.mp3").toPath()));
        // The click stops the song's player before leaving.
        assertFalse(player.media.isPlaying());
        // Index 0 is the scan broadcast for the cut file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(cutFile("second_1-2.mp3")), scan.getData());
        assertEquals("/sdcard/AudioCutter/second_1-2.mp3", Glob.outputfilename);
        CutAudioPlayer cut = Device.next(player, CutAudioPlayer.class);
        assertEquals(cutFile("second_1-2.mp3").getAbsolutePath(), cut.mFilename);
        // AudioPlayer finishes itself after starting the cut's player.
        assertTrue(player.isFinishing());
    }

    @Test
    public void aCutIsRefusedWhenItsEndIsNotAfterItsStartOrTheSongCannotBeRead() {
        player.cutstart.setProgress(2000);
        // Equal ends count as not after, so the click toasts and writes nothing.
        player.cutend.setProgress(2000);
        player.findViewById(R.id.btn_cut).performClick();
        assertEquals("End must be after start", ShadowToast.getTextOfLatestToast());
        assertFalse(cutFile("second_2-2.mp3").exists());
        // With the song file gone, opening it with RandomAccessFile throws an IOException, and the
        // catch shows the toast.
        new File(Environment.getExternalStorageDirectory(), "second.mp3").delete();
        player.cutend.setProgress(3000);
        player.findViewById(R.id.btn_cut).performClick();
        assertEquals("Audio Cut Failed", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts an activity.
        assertNull(shadowOf(player).getNextStartedActivity());
    }

    @Test
    public void backAndItsBackButtonOpenTheSongToPick() {
        // Back and the back button both lead to the song picker.
        player.onBackPressed();
        Device.next(player, AudioSelectActivity.class);
        player.findViewById(R.id.btnback).performClick();
        Device.next(player, AudioSelectActivity.class);
    }

    @Test
    public void cutKeepsTheWholeFramesThatStartInTheRange() throws Exception {
        File song = File.createTempFile("song", ".mp3");
        File cut = File.createTempFile("cut", ".mp3");

        // MPEG-1: frames 10 to 19 start within [360, 720) ms; an odd frame is a byte longer.
        Files.write(song.toPath(), MPEG1);
        // Frame i starts at 36 × i ms. 10 × 36 = 360 is the first start at or after 360, and 19 ×
        // 36 = 684 is the last before 720. Frame i sits at byte 144 × i + i / 2, since every odd
        // frame before it is a byte longer. So frame 10 is at 1445, and the range ends where frame
        // 20 begins, at 2890.
        AudioPlayer.cutMp3(song, cut, 360, 720);
        assertArrayEquals(Arrays.copyOfRange(MPEG1, 1445, 2890), Files.readAllBytes(cut.toPath()));

        // MPEG-2: half the samples a frame at half the sample rate, and 72 × bitrate / rate bytes.
        Files.write(song.toPath(), MPEG2);
        // Same frame indexes with 36-byte frames: 36 × 10 + 5 = 365 to 36 × 20 + 10 = 730.
        AudioPlayer.cutMp3(song, cut, 360, 720);
        assertArrayEquals(Arrays.copyOfRange(MPEG2, 365, 730), Files.readAllBytes(cut.toPath()));

        // An ID3v2 tag is skipped, even where it holds what looks like a frame header.
        FileOutputStream tagged = new FileOutputStream(song);
        // Size bytes 0, 0, 0, 3 give a 3-byte tag, so reading starts at 10 + 3 = 13, past the 0xff
        // 0xfb 0x18 inside the tag.
        tagged.write(new byte[] {'I', 'D', '3', 4, 0, 0, 0, 0, 0, 3, (byte) 0xff, (byte) 0xfb, 0x18});
        tagged.write(MPEG1);
        tagged.close();
        // All 100 frames start before 3600 ms, the last at 99 × 36 = 3564, so the whole stream
        // comes back.
        AudioPlayer.cutMp3(song, cut, 0, 3600);
        assertArrayEquals(MPEG1, Files.readAllBytes(cut.toPath()));
    }
}
