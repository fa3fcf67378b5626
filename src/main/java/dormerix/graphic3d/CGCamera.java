/*
 * Keeps the camera as static state and loads it into GL. The setters only store values, and
 * SetupCamera rebuilds both matrices from them on each call.
 */
package dormerix.graphic3d;

import android.opengl.GLU;

import javax.microedition.khronos.opengles.GL10;

/**
 * The world view: a perspective projection and a look from the camera to the target, y up.
 */
public class CGCamera
{
	public static int m_nViewDX = 800;
	public static int m_nViewDY = 480;

	public static float m_fCameraX, m_fCameraY, m_fCameraZ;
	public static float m_fTargetX, m_fTargetY, m_fTargetZ;

	protected static float m_fFOV = 45.0f;
	/**
	 * The default matches the 800 x 480 layout size; onSurfaceChanged updates the view size but
	 * not this ratio.
	 */
	protected static float m_fAspect = 800.0f / 480.0f;
	protected static float m_fNearPlane = 1.0f;
	protected static float m_fFarPlane = 1000.0f;

	public static void SetFOV(float fFOV)
	{
		m_fFOV = fFOV;
	}

	public static void SetAspect(float fAspect)
	{
		m_fAspect = fAspect;
	}

	public static void SetNearPlane(float fNear)
	{
		m_fNearPlane = fNear;
	}

	public static void SetFarPlane(float fFar)
	{
		m_fFarPlane = fFar;
	}

	public static void SetupCamera(GL10 gl)
	{
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		GLU.gluPerspective(gl, m_fFOV, m_fAspect, m_fNearPlane, m_fFarPlane);

		// The projection is set first and the mode is left at modelview, so later model transforms
		// multiply onto the look-at view.
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// The up vector is fixed at +y, so the camera never rolls.
		GLU.gluLookAt(gl, m_fCameraX, m_fCameraY, m_fCameraZ, m_fTargetX, m_fTargetY, m_fTargetZ, 0.0f, 1.0f, 0.0f);
	}
}
