// Stand-in for the net.sf.gamine engine: a light that shines in one direction.
package net.sf.gamine.render;

import net.sf.gamine.common.Color;
import net.sf.gamine.common.Float3;

public class DirectionalLight {

	private final Float3 direction = new Float3();
	private Color diffuseColor;

	public DirectionalLight setDirection(Float3 direction) {
		this.direction.set(direction.x, direction.y, direction.z);
		return this;
	}

	public DirectionalLight setDiffuseColor(Color color) {
		diffuseColor = color;
		return this;
	}
}
