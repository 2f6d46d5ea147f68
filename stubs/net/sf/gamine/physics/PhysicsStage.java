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

	// Exact for a constant acceleration: p += v dt + a dt^2 / 2, then v += a dt.
	public void step(float dt) {
		for (RigidBodySet bodies : bodySets) {
			for (int i = 0; i < bodies.positions.length; i++) {
				acceleration.set(0, 0, 0);
				for (Force force : forces) {
					force.addAcceleration(bodies, i, acceleration);
				}
				Float3 p = bodies.positions[i];
				Float3 v = bodies.velocities[i];
				float half = dt * dt / 2;
				p.set(p.x + v.x * dt + acceleration.x * half,
						p.y + v.y * dt + acceleration.y * half,
						p.z + v.z * dt + acceleration.z * half);
				v.set(v.x + acceleration.x * dt, v.y + acceleration.y * dt, v.z + acceleration.z * dt);
			}
		}
	}
}
