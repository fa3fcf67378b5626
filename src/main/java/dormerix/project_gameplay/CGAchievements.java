/*
 * Tracks which of ten achievements have been earned, plus running coin, slide-distance and
 * perfect-level counters, all held in static state shared by the whole game. Completing an
 * achievement marks it once, plays a sound and shows a popup. It then checks whether every other
 * achievement is done, and if so awards the final one. Load reads the flags and counters from the
 * "Achievements" store, and Save writes them back in the same order. Save does nothing until Load
 * has run.
 */
package dormerix.project_gameplay;

import dormerix.core.Log;
import dormerix.system.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CGAchievements {

	//Achievements constants

	//all constants must be sequential
	public static final int	eAchi_SlideDistance                 = 0;
	public static final int	eAchi_PerfectFlying 				= 1;
	public static final int	eAchi_100_Coins		 				= 2;
	public static final int	eAchi_500_Coins		 				= 3;
	public static final int	eAchi_1000_Coins	 				= 4;
	public static final int	eAchi_PerfectLevel	 				= 5;
	public static final int	eAchi_EndOfCareer	 				= 6;
	public static final int	eAchi_SmallSurvival 				= 7;
	public static final int	eAchi_LargeSurvival 				= 8;
	public static final int	eAchi_CompleteAll 					= 9;
    /**
     * Sizes the completion array and sets how many booleans Load reads and Save writes, so
     * changing it changes the stored layout.
     */
    public static final int eMaxAchievements                    = 10; // always remember to adjust this value

    //survival achievements constants
     public static final float eMinSlideDistance                = 50000.0f;
     public static final float eSmallSurvivalDistance           = 40000.0f;
     public static final float eLargeSurvivalDistance           = 100000.0f;

    //gameplay achievements variables
    public static int m_nGatheredCoins                          = 0;
    public static int m_nSlideDistance                          = 0;
    public static int m_nPerfectLevels                          = 0;

    protected static boolean[] arrAchievementsCompleted         = new boolean[eMaxAchievements];
	/**
	 * Every exit of Load sets this, including failures. Save checks it so that in-memory defaults
	 * are never written over a store that was not read first.
	 */
	protected static boolean m_bLoaded = false;

	/**
	 * Clears flags and counters in memory only; the store keeps its values until Save runs.
	 */
	public static void Reset() {

		for(int i =0; i < eMaxAchievements; i++) {
			arrAchievementsCompleted[i]	= false;
		}

        m_nGatheredCoins    = 0;
		m_nSlideDistance    = 0;
		m_nPerfectLevels    = 0;

    }

	public static void completeAchievement(int nIndex) {
		
		// Calls for an index already earned do nothing. An index outside 0 to eMaxAchievements-1
		// throws ArrayIndexOutOfBoundsException.
		if(!arrAchievementsCompleted[nIndex]) {

			CGSoundSystem.Play(CGSoundSystemEnums.eAchievement, false);

			// The flag is set before the all-complete check. When that check calls back for
			// eAchi_CompleteAll itself, the flag is already set and the recursion stops.
			arrAchievementsCompleted[nIndex] = true;

			AchievementPopup.NewAchievement(nIndex);
			
			checkAllAchievementsCompleted();
		}
		
	}

	public static boolean isAchievementCompleted(int nIndex) {
		return arrAchievementsCompleted[nIndex];
	}
	
	protected static void checkAllAchievementsCompleted() {
		
		for(int i =0; i < eMaxAchievements; i++) {
			
			// eAchi_CompleteAll is skipped, since it cannot be a requirement for itself.
			if(!arrAchievementsCompleted[i] && i != eAchi_CompleteAll)	return;
		}
		
		completeAchievement(eAchi_CompleteAll);
	}

	public static void	Load() {
		BGStore Store = BGStore.openStoreToRead("Achievements");
		if(Store == null) {
			System.out.println("No Achievements store!!!!!!!!!!!!!!!!!!!!!!!");
			m_bLoaded = true;
			return;
		}

		try	{
			DataInputStream InStream = Store.getInStream();

			// A missing or empty stream leaves the current values untouched but still counts as
			// loaded, so a first run can save.
			if ((InStream == null) || (InStream.available() <= 0)) {
				Store.close();
				m_bLoaded = true;
				return;
			}

			// Order must match Save: ten booleans, then coins, slide distance and perfect levels
			// as ints.
			for(int i =0; i < eMaxAchievements; i++) {
				arrAchievementsCompleted[i] = InStream.readBoolean();
			}

			m_nGatheredCoins= InStream.readInt();
			m_nSlideDistance= InStream.readInt();
			m_nPerfectLevels= InStream.readInt();

			Store.close();
			m_bLoaded = true;
		}
		catch (Exception e)	{
			Log.DEBUG_LOG(4, "Reading Achievements from RS failed!");
			Store.close();
			// A partly read store could leave a mix of old and new values, so everything is zeroed
			// instead.
			Reset();
			m_bLoaded = true;
		}
	}

	public static void Save() {

		if(!m_bLoaded)
		{
			System.out.println("No Achievements loaded!!!!!!!!!!!!!!!!!!!!!!!");
			return;
		}
		
		BGStore Store = BGStore.openStoreToWrite("Achievements");
		if(Store == null)
			return;

		try {
			DataOutputStream outStream = Store.getOutStream();
			  
			for(int i =0; i < eMaxAchievements; i++) {
				outStream.writeBoolean(arrAchievementsCompleted[i]);
			}

			outStream.writeInt(m_nGatheredCoins);
			outStream.writeInt(m_nSlideDistance);
			outStream.writeInt(m_nPerfectLevels);
			Store.close();
		}
		catch (IOException ioe)	{
			Log.DEBUG_LOG(4, "Serialization of Achievements failed!");
			Store.close();
			ioe.printStackTrace();
		}

	}

}
