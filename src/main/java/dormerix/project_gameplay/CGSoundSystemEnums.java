/*
 * Numbers every sound effect and binds each number to a raw resource in SoundEngine, so gameplay
 * plays effects through CGSoundSystem.Play with these constants. initialize sizes SoundEngine's
 * table and then fills each slot.
 */
package dormerix.project_gameplay;

import dormerix.system.SoundEngine;

import com.baltoro.flappyturtle.R;

public class CGSoundSystemEnums {

	public static final int eUuuaaa = 0;
	public static final int eAplause = 1;
	public static final int eMenu1 = 2;
	public static final int eJump = 3;
	public static final int eHighJump = 4;
	public static final int eSlide = 5;
	public static final int eEnemysOver = 6;
	public static final int ePowerup1 = 7;
	public static final int ePowerup2 = 8;
	public static final int eAchievement = 9;
	public static final int eStep1 = 10;
	public static final int eStep2 = 11;
	public static final int eCoin1 = 12;
	public static final int eCoin2 = 13;
	public static final int eCoin3 = 14;
	public static final int eCoin4 = 15;
	public static final int eScore = 16;
	/**
	 * This is a count, not a sound: ids run from 0 to 16, so it sizes the table at 17.
	 */
	public static final int eLastSound = 17;

	
	public static void initialize()
	{
		// The table is sized before any initSound call fills a slot.
		SoundEngine.setNumberOfSounds(eLastSound);

		SoundEngine.initSound(eUuuaaa, R.raw.smiech);
		SoundEngine.initSound(eAplause, R.raw.aplause);
		SoundEngine.initSound(eMenu1, R.raw.menu);
		SoundEngine.initSound(eJump, R.raw.flap);
		SoundEngine.initSound(eHighJump, R.raw.highjump);
		SoundEngine.initSound(eSlide, R.raw.slide);
		SoundEngine.initSound(eEnemysOver, R.raw.hit);
		SoundEngine.initSound(ePowerup1, R.raw.powerup1);
		SoundEngine.initSound(ePowerup2, R.raw.powerup2);
		SoundEngine.initSound(eAchievement, R.raw.achieve);
		SoundEngine.initSound(eStep1, R.raw.step1);
		SoundEngine.initSound(eStep2, R.raw.step2);
		// All four coin ids map to the same coin sample.
		SoundEngine.initSound(eCoin1, R.raw.coin);
		SoundEngine.initSound(eCoin2, R.raw.coin);
		SoundEngine.initSound(eCoin3, R.raw.coin);
		SoundEngine.initSound(eCoin4, R.raw.coin);
		SoundEngine.initSound(eScore, R.raw.score);

	}
}
