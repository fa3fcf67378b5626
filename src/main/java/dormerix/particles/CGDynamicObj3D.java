/*
 * Mirrors each static of CGDynamicObj onto its own CGDynamicSet, m_Set3D, so world templates,
 * instances, planar object and scale stay apart from the 2D set. These static methods hide rather
 * than override, so the class named at the call picks the set.
 */
package dormerix.particles;

/**
 * The world set: the same instances as CGDynamicObj, in world units, y up.
 */
public class CGDynamicObj3D extends CGDynamicObj
{
	protected static CGDynamicSet m_Set3D = new CGDynamicSet();

	public static void Initialize()
	{
		m_Set3D.Clear();
	}

	public static void Uninitialize()
	{
		m_Set3D.Clear();
	}

	public static void SetParticlePlanarObject(CGParticlePlanarObject planarObject)
	{
		m_Set3D.m_PlanarObject = planarObject;
	}

	public static void SetGlobalScale(float fScale)
	{
		m_Set3D.m_fGlobalScale = fScale;
	}

	public static void CreateDynamicObjectTemplate(String szPath, String szName)
	{
		m_Set3D.CreateTemplate(szPath, szName);
	}

	public static CGDynamicObj3D AddToCurrentDynamics(String szName, float x, float y, float z)
	{
		// The cast holds because Add returns the object it was given, or null when the template is
		// missing.
		return (CGDynamicObj3D) m_Set3D.Add(new CGDynamicObj3D(), szName, x, y, z);
	}

	public static void StepCurrentDynamics(int nDeltaTimeInMs)
	{
		m_Set3D.Step(nDeltaTimeInMs);
	}

	/**
	 * Only the world set is searched, so an instance from the 2D set stays where it is.
	 */
	public static void RemoveFromCurrentDynamics(CGDynamicObj obj, char cMode)
	{
		m_Set3D.m_Current.remove(obj);
	}

	public static void ClearCurrentDynamics()
	{
		m_Set3D.m_Current.clear();
	}
}
