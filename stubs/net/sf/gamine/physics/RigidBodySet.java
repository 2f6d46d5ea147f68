// Stand-in for the net.sf.gamine engine: a set of rigid bodies. The setters keep copies.
package net.sf.gamine.physics;

import net.sf.gamine.common.Float3;
import net.sf.gamine.common.Rotation;

public class RigidBodySet {

	final Float3[] positions;
	final Float3[] velocities;
	private final Rotation[] rotations;
	private final Float3[] angularVelocities;

	public RigidBodySet(int count) {
		positions = new Float3[count];
		velocities = new Float3[count];
		rotations = new Rotation[count];
		angularVelocities = new Float3[count];
		for (int i = 0; i < count; i++) {
			positions[i] = new Float3();
			velocities[i] = new Float3();
			rotations[i] = new Rotation();
			angularVelocities[i] = new Float3();
		}
	}

	public void setBodyPosition(int index, Float3 position) {
		positions[index].set(position.x, position.y, position.z);
	}

	public Float3 getBodyPosition(int index, Float3 result) {
		Float3 position = positions[index];
		return result.set(position.x, position.y, position.z);
	}

	public void setBodyRotation(int index, Rotation rotation) {
		Float3 angles = rotation.getRotationAngles(new Float3());
		rotations[index].setFromAngles(angles.x, angles.y, angles.z);
	}

	public void setBodyVelocity(int index, Float3 velocity) {
		velocities[index].set(velocity.x, velocity.y, velocity.z);
	}

	public void setBodyAngularVelocity(int index, Float3 angularVelocity) {
		angularVelocities[index].set(angularVelocity.x, angularVelocity.y, angularVelocity.z);
	}
}
