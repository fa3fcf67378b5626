package dormerix.graphic2d;

import static org.junit.Assert.*;

import com.baltoro.flappyturtle.DeviceRun;

import dormerix.core.VectorF2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class TextureManagerTest
{
	@Before
	public void setUp()
	{
		DeviceRun.Start();
	}

	// a missing file or a file that is no image gives null (on the device's decoder: the default
	// LEGACY mode makes a blank 100 x 100 bitmap of any stream)
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void missingOrNoImageGivesNull()
	{
		assertNull(TextureManager.CreateFilteredTexture("/Particles/log.txt"));
		assertNull(TextureManager.CreateFilteredTexture("/lang_0.txt"));
	}

	// a path is decoded once; after ClearTextures it is decoded afresh
	@Test
	public void cachedUntilCleared()
	{
		CGTexture tex = TextureManager.CreateFilteredTexture("/gameplay/flash.png");
		assertNotNull(tex);
		// The same object comes back, so a second create with that path decodes nothing.
		assertSame(tex, TextureManager.CreateFilteredTexture("/gameplay/flash.png"));
		TextureManager.ClearTextures();
		// Once cleared, the path is no longer found, and the next create gives a new object.
		assertNull(TextureManager.FindTexture("/gameplay/flash.png"));
		CGTexture fresh = TextureManager.CreateFilteredTexture("/gameplay/flash.png");
		assertNotNull(fresh);
		assertNotSame(tex, fresh);
	}

	// the box of the opaque pixels: the sand rows 49..63 of 64, the duck's circle 3..28 of 32
	@Test
	public void boxFromTexture()
	{
		// The box is in fractions of the texture's size. The first opaque sand row 49 gives 49 /
		// 64 = 0.765625. The max is one past the last opaque pixel: the circle's 3..28 ends at 29
		// / 32.
		VectorF2 min = new VectorF2();
		VectorF2 max = new VectorF2();
		CGTexture.GetBoxFromTexture("/gameplay/lvl1_main_1.png", min, max);
		assertEquals(0, min.x, 1e-6f);
		assertEquals(49 / 64.0f, min.y, 1e-6f);
		assertEquals(1, max.x, 1e-6f);
		assertEquals(1, max.y, 1e-6f);
		CGTexture.GetBoxFromTexture("/gameplay/CHARACTER/duck_1.png", min, max);
		assertEquals(3 / 32.0f, min.x, 1e-6f);
		assertEquals(3 / 32.0f, min.y, 1e-6f);
		assertEquals(29 / 32.0f, max.x, 1e-6f);
		assertEquals(29 / 32.0f, max.y, 1e-6f);
	}
}
