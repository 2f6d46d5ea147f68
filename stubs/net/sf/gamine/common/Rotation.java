// Stand-in for the net.sf.gamine engine: a rotation kept as its three angles.
package net.sf.gamine.common;

public class Rotation {

	private float x, y, z;

	public Rotation setFromAngles(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	public Float3 getRotationAngles(Float3 result) {
		return result.set(x, y, z);
	}
}
