// Stand-in for the net.sf.gamine engine: a force that the physics stage applies to each body.
package net.sf.gamine.physics;

import net.sf.gamine.common.Float3;

public abstract class Force {

	// Adds this force's acceleration of body index of bodies to acceleration.
	public abstract void addAcceleration(RigidBodySet bodies, int index, Float3 acceleration);
}
