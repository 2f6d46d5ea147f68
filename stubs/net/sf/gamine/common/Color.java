// Stand-in for the net.sf.gamine engine: an RGBA color.
package net.sf.gamine.common;

public class Color {

	public final float r, g, b, a;

	public Color(float r, float g, float b) {
		this(r, g, b, 1);
	}

	public Color(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
}
