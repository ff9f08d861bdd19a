package com.ixnevik.scantest;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * The tone played for each scan result, and whether it is on; the setting is kept for every
 * screen of the app.
 */
public class SoundUtils {

    private final SharedPreferences mPreferences;
    private final ToneGenerator mTone = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);

    public SoundUtils(Context context) {
        mPreferences = context.getSharedPreferences("scantest", Context.MODE_PRIVATE);
    }

    public boolean getPlay() {
        return mPreferences.getBoolean("tone", true);
    }

    public void enablePlay(boolean play) {
        mPreferences.edit().putBoolean("tone", play).apply();
    }

    public void play() {
        mTone.startTone(ToneGenerator.TONE_PROP_BEEP, 100);
    }
}
