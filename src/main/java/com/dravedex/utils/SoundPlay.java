/*
 * Plays short cue sounds through one shared instance and vibrates on the error cue. getInstance
 * builds it with the given Context. The constructor creates a SoundPool that can play two streams
 * at once, loads five raw sounds under keys 1 to 5, and records the music-stream volume as a
 * fraction of its maximum. playSounds then plays a sound by key at that recorded volume.
 */
package com.dravedex.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;

import java.util.HashMap;

public class SoundPlay {
	private SoundPool sp;// 声明一个SoundPool

	private HashMap<Integer, Integer> spMap;

	private static AudioManager am = null;

	/**
	 * Captured once in initSound, so later changes to the device volume do not affect playback.
	 */
	private static float volumnRatio1 = 0;

	private static SoundPlay instance = null;
	public  Vibrator vibrator;

	public SoundPlay(Context context) {
		initSound(context);
	}

	public static SoundPlay getInstance(Context context) {
		if(null == instance){
			synchronized (SoundPlay.class) {
				instance = new SoundPlay(context);
			}
		}
		return instance;
	}

	public void initSound(Context context) {
		sp = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);// 此处创建一个最多同时播放
															// 2个音频流的SoundPool
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

		if (spMap == null) {
			spMap = new HashMap<Integer, Integer>();
			spMap.clear();
			// Keys 1 to 5 are the values callers pass to playSounds; loading is asynchronous, so a
			// sound played right after initialization may not be ready yet.
			spMap.put(1, sp.load(context, UZResourcesIDFinder.getResRawID("di"), 1));
			spMap.put(2, sp.load(context, UZResourcesIDFinder.getResRawID("wrong"), 1));
			spMap.put(3, sp.load(context, UZResourcesIDFinder.getResRawID("successtip"), 1));
			spMap.put(4, sp.load(context, UZResourcesIDFinder.getResRawID("failtip"), 1));
			spMap.put(5, sp.load(context, UZResourcesIDFinder.getResRawID("failbuzzer"), 1));
		}
		try {
			am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 最大音量
			float audioCurrentVolumn = am.getStreamVolume(AudioManager.STREAM_MUSIC); // 当前音量
			// For example, a current volume of 7 out of a maximum of 15 gives about 0.47, which is
			// used for both channels.
			volumnRatio1 = audioCurrentVolumn / audioMaxVolumn;
			Thread.sleep(50);

		} catch (Exception e) {
		}
	}

	public void playSounds(int sound, int number) {

		// number is the SoundPool loop count: 0 plays once and -1 loops forever. An unknown key
		// gives a null map value, which fails on unboxing.
		sp.play(spMap.get(sound), volumnRatio1, volumnRatio1, 1, number, 1);
		if(sound == 2){
			// Only key 2 also vibrates, for 500 ms.
			vibrator.vibrate(500);
		}
	}

}
