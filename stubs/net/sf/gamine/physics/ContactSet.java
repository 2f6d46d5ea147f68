// Stand-in for the net.sf.gamine engine: the objects that can touch. They are kept, not solved.
package net.sf.gamine.physics;

import java.util.ArrayList;
import java.util.List;

import net.sf.gamine.physics.contact.ContactObject;

public class ContactSet {

	private final List<Entry> entries = new ArrayList<Entry>();

	public void addObject(ContactObject object, RigidBodySet bodies, int index) {
		entries.add(new Entry(object, bodies, index));
	}

	private static class Entry {
		final ContactObject object;
		final RigidBodySet bodies;
		final int index;

		Entry(ContactObject object, RigidBodySet bodies, int index) {
			this.object = object;
			this.bodies = bodies;
			this.index = index;
		}
	}
}
