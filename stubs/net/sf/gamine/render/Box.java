// Stand-in for the net.sf.gamine engine: a box of the given size.
package net.sf.gamine.render;

import net.sf.gamine.common.Float3;

public class Box extends Geometry {

	private final Float3 size;

	public Box(float x, float y, float z) {
		size = new Float3(x, y, z);
	}
}
