/*
 * Checks that playSounds picks a sound by its number and that only the second one also vibrates.
 * The pool is read from the private sp field so Robolectric can report what was played and with
 * which loop count.
 */
package com.dravedex.utils;

import android.media.SoundPool;

import com.mivonia.standard.JT.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayTest {

    @Test
    public void playsTheFiveSoundsAndVibratesOnTheSecond() throws Exception {
        SoundPlay play = new SoundPlay(RuntimeEnvironment.getApplication());
        Field field = SoundPlay.class.getDeclaredField("sp");
        field.setAccessible(true);
        // sp is private; its shadow records each resource played and its loop value.
        ShadowSoundPool pool = shadowOf((SoundPool) field.get(play));

        play.playSounds(1, 0);
        assertTrue(pool.wasResourcePlayed(R.raw.di));
        // Sound 1 plays the di resource without vibrating.
        assertFalse(shadowOf(play.vibrator).isVibrating());
        play.playSounds(2, 0);
        assertTrue(pool.wasResourcePlayed(R.raw.wrong));
        assertTrue(shadowOf(play.vibrator).isVibrating());
        // Sound 2 plays the wrong resource and vibrates for 500 ms.
        assertEquals(500, shadowOf(play.vibrator).getMilliseconds());
        play.playSounds(3, 0);
        play.playSounds(4, 0);
        play.playSounds(5, -1);
        assertTrue(pool.wasResourcePlayed(R.raw.successtip));
        assertTrue(pool.wasResourcePlayed(R.raw.failtip));
        // The second argument is passed on as the loop count, so -1 for sound 5 must appear on its
        // playback.
        assertEquals(-1, pool.getResourcePlaybacks(R.raw.failbuzzer).get(0).loop);
    }
}
