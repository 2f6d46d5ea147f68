// Stand-in for the net.sf.gamine engine: a 3D vector.
package net.sf.gamine.common;

public class Float3 {

	public float x, y, z;

	public Float3() {
	}

	public Float3(float x, float y, float z) {
		set(x, y, z);
	}

	public Float3 set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	public Float3 add(Float3 other) {
		return set(x + other.x, y + other.y, z + other.z);
	}

	public Float3 plus(Float3 other) {
		return new Float3(x + other.x, y + other.y, z + other.z);
	}

	public Float3 normalize() {
		float length = (float) Math.sqrt(x * x + y * y + z * z);
		if (length > 0) {
			set(x / length, y / length, z / length);
		}
		return this;
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
