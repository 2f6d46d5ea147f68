// Stand-in for the net.sf.gamine engine: three ints, such as the vertex indices of a mesh face.
package net.sf.gamine.common;

public class Int3 {

	public int x, y, z;

	public Int3(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
