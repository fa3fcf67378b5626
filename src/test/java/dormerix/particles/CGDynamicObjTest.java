/*
 * Checks the particle dynamics: how instances in the current set live and die as
 * StepCurrentDynamics advances time, and how moving an emitter shifts the particles it has already
 * emitted. The second test swaps the static planar renderer for a recorder that keeps the last
 * drawn position, and its finally block puts the old renderer back so later tests draw as before.
 */
package dormerix.particles;

import static org.junit.Assert.*;

import com.baltoro.flappyturtle.DeviceRun;

import dormerix.graphic2d.CGTexture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CGDynamicObjTest
{
	/* Records where the last particle was drawn */
	static class Recorder extends CGParticlePlanarObject
	{
		float m_fX, m_fY;

		@Override
		public void Render(CGTexture tex, float x, float y, float z, float fSize, float fAlpha)
		{
			m_fX = x;
			m_fY = y;
		}
	}

	@Before
	public void setUp()
	{
		DeviceRun.Start();
	}

	// an instance is dropped when its life ends, one with life_ms 0 stays; no template, no instance
	@Test
	public void lifeEndsDropsInstance()
	{
		// The set is emptied first, so the size checked at the end counts only what this test
		// added.
		CGDynamicObj3D.ClearCurrentDynamics();
		CGDynamicObj bubbles = CGDynamicObj3D.AddToCurrentDynamics("ft_turtle_bubbles.do", 0, 0, 0);
		CGDynamicObj glow = CGDynamicObj3D.AddToCurrentDynamics("ft_sea_glow.do", 0, 0, 0);
		// Still present after 700 ms, gone after 900 ms in all, so the bubbles' life ends within
		// those 200 ms.
		CGDynamicObj3D.StepCurrentDynamics(700);
		assertTrue(CGDynamicObj3D.m_Set3D.m_Current.contains(bubbles));
		CGDynamicObj3D.StepCurrentDynamics(200);
		assertFalse(CGDynamicObj3D.m_Set3D.m_Current.contains(bubbles));
		CGDynamicObj3D.StepCurrentDynamics(100000);
		assertTrue(CGDynamicObj3D.m_Set3D.m_Current.contains(glow));
		assertNull(CGDynamicObj3D.AddToCurrentDynamics("no_such.do", 0, 0, 0));
		// Only the glow is left, and the failed add put nothing in the set.
		assertEquals(1, CGDynamicObj3D.m_Set3D.m_Current.size());
	}

	// SetPosition carries the particles already out: the drawn position moves by as much
	@Test
	public void setPositionCarriesParticles()
	{
		// Kept so that the finally block can restore it.
		CGParticlePlanarObject own = CGDynamicObj.m_Set.m_PlanarObject;
		Recorder recorder = new Recorder();
		try
		{
			CGDynamicObj.SetParticlePlanarObject(recorder);
			CGDynamicObj.ClearCurrentDynamics();
			CGDynamicObj obj = CGDynamicObj.AddToCurrentDynamics("ft_new_record.do", 400, 240, 0);
			CGDynamicObj.StepCurrentDynamics(500);
			float x = recorder.m_fX, y = recorder.m_fY;
			obj.SetPosition(500, 300, 0);
			// A step of 0 draws again without moving the particles on, so the change comes only
			// from the move: 500 - 400 = 100 in x, 300 - 240 = 60 in y.
			CGDynamicObj.StepCurrentDynamics(0);
			assertEquals(x + 100, recorder.m_fX, 1e-3f);
			assertEquals(y + 60, recorder.m_fY, 1e-3f);
		}
		finally
		{
			CGDynamicObj.SetParticlePlanarObject(own);
		}
	}
}
