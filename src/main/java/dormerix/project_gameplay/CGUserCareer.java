/*
 * Holds the player's career as static state (adventure level, level scores, money, best scores,
 * tutorial flag and full-version flag) and stores it in the BGStore record named UserCareer. Load
 * first resets everything, then reads the fields in a fixed order, and Save writes them in the
 * same order, so the two sequences must change together or stored records will be misread. Save
 * does nothing until Load has run, because only Load sets m_bReadyToSave. Nick and device platform
 * live only in memory and are never written.
 */
package dormerix.project_gameplay;

import dormerix.core.Log;
import dormerix.system.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CGUserCareer
{
    protected static String m_szNick = "";
    protected static int m_nAdventureLevel = 0;
    protected static String m_szDevicePlatform;
    public static int m_nBestSurvivalScore;

    public static final int eMaxLevels = 30;
    /**
     * Holds 30 * 3 + 10 = 100 entries, all moved by Load and Save.
     */
    public static int[] m_arrLevelScore = new int[eMaxLevels * 3 + 10];
    public static int m_nMoney = 0;
    public static int m_nBestScore;
    public static boolean m_bTutorial = true;
    /**
     * Stays null until Reset runs, and Load calls Reset before filling its ten entries.
     */
    public static int[] m_nBestTimedScore;
    public static boolean m_bReadyToSave = false;

    /**
     * Reset leaves this flag untouched, so it keeps its value across Reset and across a failed
     * Load.
     */
    public static boolean m_nIsFullVersion;

    /**
     * Restores defaults and allocates fresh arrays of 100 level scores and 10 timed scores, all
     * zero.
     */
    public static void Reset()
    {
        m_nAdventureLevel = 0;
        m_szNick = "";
        m_szDevicePlatform = "";
        m_arrLevelScore = new int[eMaxLevels * 3 + 10];
        for (int i = 0; i < eMaxLevels * 3 + 10; i++)
            m_arrLevelScore[i] = 0;
        m_nMoney = 0;
        m_nBestSurvivalScore = 0;
        m_nBestTimedScore = new int[10];
        for (int i = 0; i < 10; i++)
            m_nBestTimedScore[i] = 0;
        m_bTutorial = true;
        m_nBestScore = 0;
    }

    /**
     * Compares only against m_arrLevelScore[9], the tenth level-score entry.
     */
    public static boolean IsGoodScore (int score)
    {
        return (score > m_arrLevelScore[9]);
    }

    public static void Load()
    {
        Reset();
        // Saving is enabled even when no record exists or reading fails, so the defaults can then
        // be written.
        m_bReadyToSave = true;

        BGStore store = BGStore.openStoreToRead("UserCareer");
        if(store != null)
        {
            try
            {
                DataInputStream ms = store.getInStream();
                if (ms != null)
                {
                    // An empty record leaves the defaults from Reset in place.
                    if (ms.available() > 0)
                    {
                        // The order must match Save exactly: level, 100 level scores, money,
                        // survival best, 10 timed scores, tutorial, best score, full-version flag.
                        m_nAdventureLevel = ms.readInt();
                        m_arrLevelScore = new int[eMaxLevels * 3 + 10];
                        for (int i = 0; i < eMaxLevels * 3 + 10; i++)
                            m_arrLevelScore[i] = ms.readInt();
                        m_nMoney = ms.readInt();
                        m_nBestSurvivalScore = ms.readInt();
                        for (int i = 0; i < 10; i++)
                            m_nBestTimedScore[i] = ms.readInt();
                        m_bTutorial = ms.readBoolean();
                        m_nBestScore = ms.readInt();
                        m_nIsFullVersion = ms.readBoolean();
                    }
                }
                store.close();
            }
            catch (Exception e)
            {
                Log.DEBUG_LOG (4, "Reading UserCareer from RS failed!");
                store.close();
                Reset();
            }
        }
    }

    public static void  Save() {

        // Skipped before the first Load, so an unread default state never overwrites a stored
        // record.
        if (m_bReadyToSave == true && m_arrLevelScore != null)
        {
            BGStore store = BGStore.openStoreToWrite("UserCareer");
            if(store != null)
            {
                try
                {
                    DataOutputStream os = store.getOutStream();
                    os.writeInt(m_nAdventureLevel);
                    for (int i = 0; i < eMaxLevels * 3 + 10; i++)
                        os.writeInt(m_arrLevelScore[i]);
                    os.writeInt(m_nMoney);
                    os.writeInt(m_nBestSurvivalScore);
                    for (int i = 0; i < 10; i++)
                        os.writeInt(m_nBestTimedScore[i]);
                    os.writeBoolean(m_bTutorial);
                    os.writeInt(m_nBestScore);
                    os.writeBoolean(m_nIsFullVersion);
                    store.close();
                }
                catch (IOException ioe)
                {
                    Log.DEBUG_LOG(4, "Serialization of UserCareer failed!");
                    store.close();
                    ioe.printStackTrace();
                }
            }
        }
    }

    public static void SetAdventureLevel(int nLevel) { m_nAdventureLevel = nLevel; }
    public static int  GetAdventureLevel() { return m_nAdventureLevel; }

    public static void SetNick (String szNick) { m_szNick = szNick; }
    public static String GetNick () {return m_szNick; }

    public static void SetDevicePlatform (String szPlatform) { m_szDevicePlatform = szPlatform; }
    public static String GetDevicePlatform () { return m_szDevicePlatform; }
}
