// Stand-in for the net.sf.gamine engine: a contact sphere.
package net.sf.gamine.physics.contact;

import net.sf.gamine.common.Float3;

public class ContactSphere extends ContactObject {

	private final Float3 center;
	private final float radius;

	public ContactSphere(Float3 center, float radius) {
		this.center = new Float3(center.x, center.y, center.z);
		this.radius = radius;
	}
}
