package com.talvotix.www.aequitas;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

/** Files in the app's internal storage, the host's media, and waiting for the screens' threads. */
final class Helpers {
    private Helpers() {
    }

    /** Tells Robolectric's MediaPlayer of every media source, as a device would know them. */
    static void registerMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    static void write(Context context, String name, String text) throws IOException {
        try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(text.getBytes());
        }
    }

    static String read(Context context, String name) throws IOException {
        try (FileInputStream in = context.openFileInput(name)) {
            return new String(in.readAllBytes());
        }
    }

    /** Runs what the worker threads post to the main thread until the condition holds. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the screen");
            }
            Thread.sleep(20);
        }
    }
}
