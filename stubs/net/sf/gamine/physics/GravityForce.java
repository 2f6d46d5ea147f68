// Stand-in for the net.sf.gamine engine: the same acceleration for every body of its stage.
package net.sf.gamine.physics;

import net.sf.gamine.common.Float3;

public class GravityForce extends Force {

	private final Float3 gravity = new Float3();

	public GravityForce(Float3 gravity, PhysicsStage stage) {
		setGravity(gravity);
	}

	public void setGravity(Float3 gravity) {
		this.gravity.set(gravity.x, gravity.y, gravity.z);
	}

	public Float3 getGravity(Float3 result) {
		return result.set(gravity.x, gravity.y, gravity.z);
	}

	@Override
	public void addAcceleration(RigidBodySet bodies, int index, Float3 acceleration) {
		acceleration.add(gravity);
	}
}
