// Stand-in for the net.sf.gamine engine: a contact box.
package net.sf.gamine.physics.contact;

import net.sf.gamine.common.Float3;
import net.sf.gamine.common.Rotation;

public class ContactBox extends ContactObject {

	private final Float3 center;
	private final Rotation rotation = new Rotation();
	private final Float3 size;

	public ContactBox(Float3 center, Rotation rotation, Float3 size) {
		this.center = new Float3(center.x, center.y, center.z);
		Float3 angles = rotation.getRotationAngles(new Float3());
		this.rotation.setFromAngles(angles.x, angles.y, angles.z);
		this.size = new Float3(size.x, size.y, size.z);
	}
}
