package dormerix.system;

import android.opengl.GLSurfaceView;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic3d.CGCamera;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Runs the engine's frame on the GL thread; GL keeps the context's GL10 for the drawing code.
 */
public class OpenGLRenderer implements GLSurfaceView.Renderer
{
	public static GL10 GL = null;

	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		// GL is refreshed in each callback, so drawing code reads the latest context's GL10.
		GL = gl;
		// A new context holds none of the old textures
		CGTexture.m_nContextGeneration++;

		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		// Standard alpha blending, which the alpha of particles and popups relies on.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// With no depth test, later draws lie over earlier ones whatever their z.
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	public void onSurfaceChanged(GL10 gl, int nWidth, int nHeight)
	{
		GL = gl;
		ApplicationData.screenWidth = nWidth;
		ApplicationData.screenHeight = nHeight;
		CGCamera.m_nViewDX = nWidth;
		CGCamera.m_nViewDY = nHeight;
		// The viewport covers the whole surface. For the scale, 1280 x 720 gives min(1.6, 1.5) =
		// 1.5.
		gl.glViewport(0, 0, nWidth, nHeight);

		// The layouts are made for 800 x 480
		UIScreen.m_fScreenScale = Math.min(nWidth / 800.0f, nHeight / 480.0f);
	}

	public void onDrawFrame(GL10 gl)
	{
		GL = gl;
		ApplicationData.Frame();
	}
}
