// Stand-in for the net.sf.gamine engine: the contact settings of each object of a contact set.
// The settings are kept, but no contact is solved, so this force adds no acceleration.
package net.sf.gamine.physics.contact;

import java.util.HashMap;
import java.util.Map;

import net.sf.gamine.common.Float3;
import net.sf.gamine.physics.ContactSet;
import net.sf.gamine.physics.Force;
import net.sf.gamine.physics.RigidBodySet;

public class ContactForce extends Force {

	private final ContactSet contacts;
	private final Map<Integer, Float> stiffness = new HashMap<Integer, Float>();
	private final Map<Integer, Float> dissipation = new HashMap<Integer, Float>();
	private final Map<Integer, Float> friction = new HashMap<Integer, Float>();

	public ContactForce(ContactSet contacts) {
		this.contacts = contacts;
	}

	public void setObjectStiffness(int index, float value) {
		stiffness.put(index, value);
	}

	public void setObjectDissipation(int index, float value) {
		dissipation.put(index, value);
	}

	public void setObjectFriction(int index, float value) {
		friction.put(index, value);
	}

	@Override
	public void addAcceleration(RigidBodySet bodies, int index, Float3 acceleration) {
	}
}
