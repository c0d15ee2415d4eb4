package com.sydetec.mp3cutter;

import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start. Robolectric is the host, so this creates SplashActivity as the device would and
 * prints the app names that its start screen's grid shows: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        GridView grid = Robolectric.setupActivity(SplashActivity.class).findViewById(R.id.application);
        for (int i = 0; i < grid.getCount(); i++) {
            // Only prints, and nothing is asserted.
            System.out.println(((AppInfo) grid.getItemAtPosition(i)).getName());
        }
    }
}
