/*
 * Checks both song lists, My Work and the picker that Start opens, against a MediaStore holding
 * three songs, one of whose files is gone. Each list must show every row with its title and size.
 * A tap on the second row, on its body, title or size, must start AudioPlayer at position 1, set
 * Glob.songpostion to match and finish the list.
 */
package com.sydetec.mp3cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SongListsTest {
    @Before
    public void songs() throws Exception {
        Device.mediaStore();
        Device.song("big.mp3", new byte[3145728], 1000);
        Device.song("small.mp3", new byte[512000], 1000);
        // The row stays in MediaStore after its file is deleted, so the lists still show three
        // rows.
        new File(Device.song("gone.mp3", new byte[1], 1000).getPath()).delete();
    }

    SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

    String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** The rows that the list shows, then a tap on the given view of the second row opens AudioPlayer on that song. */
    void listsEverySongAndOpensTheTappedOne(ConvertsListMusic_Activity songs, int tapped) {
        ListView list = songs.getListView();
        assertEquals(3, list.getCount());
        // 3145728 bytes are 3 × 1024 × 1024, and 512000 bytes are 500 × 1024.
        assertEquals("big.mp3 3.0 MB", text(list, 0, R.id.item) + " " + text(list, 0, R.id.size));
        assertEquals("small.mp3 500.0 KB", text(list, 1, R.id.item) + " " + text(list, 1, R.id.size));
        assertEquals("gone.mp3 0.0 KB", text(list, 2, R.id.item) + " " + text(list, 2, R.id.size));
        // Reset, so that a 1 below can only come from the tap.
        Glob.songpostion = 0;
        if (tapped == 0) {
            shadowOf(list).performItemClick(1);
        } else {
            list.getChildAt(1).findViewById(tapped).performClick();
        }
        assertEquals(1, shadowOf(songs).getNextStartedActivity().getIntExtra("songpostion", -1));
        assertEquals(1, Glob.songpostion);
        assertTrue(songs.isFinishing());
    }

    ConvertsListMusic_Activity myWork() {
        splash.findViewById(R.id.mywork).performClick();
        // Device.next checks the started class before building it.
        return Device.next(splash, ConvertsListMusic_Activity.class);
    }

    @Test
    public void myWorkListsEverySongAndARowTitleOrSizeTapOpensIt() {
        listsEverySongAndOpensTheTappedOne(myWork(), 0);
        listsEverySongAndOpensTheTappedOne(myWork(), R.id.item);
        listsEverySongAndOpensTheTappedOne(myWork(), R.id.size);
    }

    @Test
    public void myWorkBackButtonAndBackOpenTheStartScreen() {
        ConvertsListMusic_Activity songs = myWork();
        songs.findViewById(R.id.btn_back).performClick();
        Device.next(songs, SplashActivity.class);
        // A fresh list for back, since the first one has already left for the start screen.
        songs = myWork();
        songs.onBackPressed();
        Device.next(songs, SplashActivity.class);
        assertTrue(songs.isFinishing());
    }

    @Test
    public void startListsTheSameSongsToPick() {
        splash.findViewById(R.id.start).performClick();
        listsEverySongAndOpensTheTappedOne(Device.next(splash, AudioSelectActivity.class), 0);
    }
}
