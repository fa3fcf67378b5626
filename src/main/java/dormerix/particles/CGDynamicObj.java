package dormerix.particles;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.graphic3d.VectorF3;

import java.util.Properties;
import java.util.Random;

/**
 * One running instance of a particle template: its particles move out from its position, so
 * moving it carries them along. The static members run the 2D set, in screen pixels.
 * <p>
 * A template (java.util.Properties): textures (a comma list, cycled every frame_ms), count,
 * life_ms (0: lives until removed), speed_x, speed_y, spread (a random +/- added to each speed)
 * and size (times the set's global scale).
 */
public class CGDynamicObj
{
	/**
	 * Shared by every 2D instance. CGDynamicObj3D keeps its own set, so the statics of the two
	 * classes never mix.
	 */
	protected static CGDynamicSet m_Set = new CGDynamicSet();
	protected static Random m_Random = new Random();

	protected VectorF3 m_Position = new VectorF3();
	protected CGTexture[] m_Textures;
	protected int m_nFrameTime;
	protected int m_nLifeTime;
	protected float m_fSize;
	protected float[] m_fSpeedX;
	protected float[] m_fSpeedY;
	protected int m_nAge;

	/**
	 * Like Uninitialize, this drops the templates as well as the running instances.
	 */
	public static void Initialize()
	{
		m_Set.Clear();
	}

	public static void Uninitialize()
	{
		m_Set.Clear();
	}

	public static void SetParticlePlanarObject(CGParticlePlanarObject planarObject)
	{
		m_Set.m_PlanarObject = planarObject;
	}

	public static void SetGlobalScale(float fScale)
	{
		m_Set.m_fGlobalScale = fScale;
	}

	public static void CreateDynamicObjectTemplate(String szPath, String szName)
	{
		m_Set.CreateTemplate(szPath, szName);
	}

	/**
	 * Null when no template of that name was created. Otherwise the instance is already in the set
	 * and is drawn from the next step.
	 */
	public static CGDynamicObj AddToCurrentDynamics(String szName, float x, float y, float z)
	{
		return m_Set.Add(new CGDynamicObj(), szName, x, y, z);
	}

	/* Moves, ages and draws the running instances; an ended one is dropped */
	public static void StepCurrentDynamics(int nDeltaTimeInMs)
	{
		m_Set.Step(nDeltaTimeInMs);
	}

	/* cMode is not used: an instance is always removed at once */
	public static void RemoveFromCurrentDynamics(CGDynamicObj obj, char cMode)
	{
		m_Set.m_Current.remove(obj);
	}

	public static void ClearCurrentDynamics()
	{
		// Templates are kept; only the running instances go.
		m_Set.m_Current.clear();
	}

	public void SetPosition(float x, float y, float z)
	{
		m_Position.Set(x, y, z);
	}

	/**
	 * This is the live vector, so writing to it moves the particles on their next draw.
	 */
	public VectorF3 GetPosition()
	{
		return m_Position;
	}

	/**
	 * The template is read afresh on each start. A non-numeric value throws NumberFormatException
	 * out of Add, and the instance is then not added.
	 */
	void Start(Properties template, float x, float y, float z)
	{
		String[] paths = template.getProperty("textures", "").split(",");
		m_Textures = new CGTexture[paths.length];
		for (int i = 0; i < paths.length; i++)
			m_Textures[i] = TextureManager.CreateFilteredTexture(paths[i].trim());

		m_nFrameTime = Integer.parseInt(template.getProperty("frame_ms", "0"));
		m_nLifeTime = Integer.parseInt(template.getProperty("life_ms", "0"));
		m_fSize = Float.parseFloat(template.getProperty("size", "1"));
		float fSpeedX = Float.parseFloat(template.getProperty("speed_x", "0"));
		float fSpeedY = Float.parseFloat(template.getProperty("speed_y", "0"));
		float fSpread = Float.parseFloat(template.getProperty("spread", "0"));

		int nCount = Integer.parseInt(template.getProperty("count", "1"));
		m_fSpeedX = new float[nCount];
		m_fSpeedY = new float[nCount];
		for (int i = 0; i < nCount; i++)
		{
			// nextFloat * 2 - 1 lies in [-1, 1), so speed_x 50 with spread 10 gives each particle
			// 40 to 60 units per second.
			m_fSpeedX[i] = fSpeedX + (m_Random.nextFloat() * 2 - 1) * fSpread;
			m_fSpeedY[i] = fSpeedY + (m_Random.nextFloat() * 2 - 1) * fSpread;
		}
		m_Position.Set(x, y, z);
		m_nAge = 0;
	}

	/**
	 * A life_ms of 0 or less never ends by age.
	 */
	boolean IsOver()
	{
		return m_nLifeTime > 0 && m_nAge >= m_nLifeTime;
	}

	void Render(CGParticlePlanarObject planarObject, float fGlobalScale)
	{
		// Travel is linear in age: a speed of 50 after 2000 ms puts a particle 100 units out.
		float fTime = m_nAge / 1000.0f;
		// those that live until removed do not fade
		float fAlpha = (m_nLifeTime > 0) ? 1.0f - (float) m_nAge / m_nLifeTime : 1.0f;
		// With frame_ms 100 and an age of 350 the frame is 3. Adding i makes neighbouring
		// particles show different textures.
		int nFrame = (m_nFrameTime > 0) ? m_nAge / m_nFrameTime : 0;
		for (int i = 0; i < m_fSpeedX.length; i++)
		{
			planarObject.Render(m_Textures[(nFrame + i) % m_Textures.length],
					m_Position.x + m_fSpeedX[i] * fTime, m_Position.y + m_fSpeedY[i] * fTime, m_Position.z,
					m_fSize * fGlobalScale, fAlpha);
		}
	}
}
