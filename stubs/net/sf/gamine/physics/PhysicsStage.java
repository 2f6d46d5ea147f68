// Stand-in for the net.sf.gamine engine: moves every body by its velocity under the forces.
// Contacts are kept but not solved.
package net.sf.gamine.physics;

import java.util.ArrayList;
import java.util.List;

import net.sf.gamine.common.Float3;

public class PhysicsStage {

	private final List<RigidBodySet> bodySets = new ArrayList<RigidBodySet>();
	private final List<ContactSet> contactSets = new ArrayList<ContactSet>();
	private final List<Force> forces = new ArrayList<Force>();
	private final Float3 acceleration = new Float3();

	public void addBodySet(RigidBodySet bodies) {
		bodySets.add(bodies);
	}

	public void addContactSet(ContactSet contacts) {
		contactSets.add(contacts);
	}

	public void addForce(Force force) {
		forces.add(force);
	}

	// Each body moves by its velocity, then its velocity changes by the forces' acceleration.
	public void step(float dt) {
		for (RigidBodySet bodies : bodySets) {
			for (int i = 0; i < bodies.positions.length; i++) {
				acceleration.set(0, 0, 0);
				for (Force force : forces) {
					force.addAcceleration(bodies, i, acceleration);
				}
				Float3 p = bodies.positions[i];
				Float3 v = bodies.velocities[i];
				p.set(p.x + v.x * dt, p.y + v.y * dt, p.z + v.z * dt);
				v.set(v.x + acceleration.x * dt, v.y + acceleration.y * dt, v.z + acceleration.z * dt);
			}
		}
	}
}
