// Stand-in for the device's OpenGL ES 1.x renderer (GL10), used when the app runs off the device.
package com.baltoro.flappyturtle;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's OpenGL ES 1.x renderer, for running the game off the device: every
 * GL10 call is taken and draws nothing, glGenTextures hands out ids, and the quads drawn since the
 * frame's glClear are counted.
 */
public class GLStandIn implements InvocationHandler
{
	public int m_nQuads = 0;
	protected int m_nLastTextureID = 0;

	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);

	public Object invoke(Object proxy, Method method, Object[] args) throws Exception
	{
		String szName = method.getName();
		if (method.getDeclaringClass() == Object.class)
			return method.invoke(this, args);
		if (szName.equals("glClear"))
			m_nQuads = 0;
		else if (szName.equals("glDrawArrays"))
			m_nQuads++;
		else if (szName.equals("glGenTextures"))
		{
			int[] ids = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++)
				ids[(Integer) args[2] + i] = ++m_nLastTextureID;
		}

		// Returns 0, false or null, so glGetError never reports an error, unlike real GL.
		Class<?> type = method.getReturnType();
		if (type == int.class)
			return 0;
		if (type == boolean.class)
			return false;
		return null;
	}
}
