// Stand-in for the net.sf.gamine engine: a texture made from a bitmap.
package net.sf.gamine.render;

import android.graphics.Bitmap;

public class Texture {

	public enum MagnificationFilter {
		LINEAR
	}

	public enum MinificationFilter {
		LINEAR_MIPMAP_NEAREST
	}

	private final Bitmap bitmap;
	private final MagnificationFilter magnificationFilter;
	private final MinificationFilter minificationFilter;

	// The meaning of the two flags is not known from the game, which passes true for both.
	public Texture(Bitmap bitmap, boolean flag1, boolean flag2, MagnificationFilter magnificationFilter,
			MinificationFilter minificationFilter) {
		this.bitmap = bitmap;
		this.magnificationFilter = magnificationFilter;
		this.minificationFilter = minificationFilter;
	}
}
