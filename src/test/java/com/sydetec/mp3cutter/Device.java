package com.sydetec.mp3cutter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device's part in the song tests: songs on external storage, their MediaStore rows as the
 * media scanner puts them in, and the media info that the player finds for a file.
 */
class Device {
    static void mediaStore() {
        // MediaStore's content URIs use the authority "media", so queries made through them reach
        // this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    static File song(String name, byte[] data, int durationMs) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(data);
        out.close();
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
        row.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Audio.Media.SIZE, data.length);
        row.put(MediaStore.Audio.Media.DURATION, durationMs);
        row.put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        // Rows are listed in the order they are inserted here.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        playable(file, durationMs);
        return file;
    }

    static void playable(File file, int durationMs) {
        // ShadowMediaPlayer plays only data sources that have media info. This gives the path its
        // duration, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /**
     * count Layer III frames whose header's second byte is versionLayer and third bitrateRate;
     * the odd ones padded, so length + 1 bytes long, and each frame's index in its last byte.
     */
    static byte[] frames(int versionLayer, int bitrateRate, int length, int count) {
        // Every odd frame is a byte longer: 100 frames of 144 bytes take 14400 + 50 bytes.
        byte[] data = new byte[count * length + count / 2];
        for (int i = 0, at = 0; i < count; at += length + i % 2, i++) {
            data[at] = (byte) 0xff;
            data[at + 1] = (byte) versionLayer;
            // Bit 1 of the third byte is the padding bit, set on odd frames.
            data[at + 2] = (byte) (bitrateRate | i % 2 << 1);
            // The index wraps as a byte past 127.
            data[at + length + i % 2 - 1] = (byte) i;
        }
        return data;
    }

    /** The activity that from started, created as the device would, after checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // This takes the intent, so a second call sees only a later start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Built from the intent, so its extras arrive as they would on a device.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
