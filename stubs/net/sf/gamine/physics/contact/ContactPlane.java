// Stand-in for the net.sf.gamine engine: a contact plane, given by its normal and a point on it.
package net.sf.gamine.physics.contact;

import net.sf.gamine.common.Float3;

public class ContactPlane extends ContactObject {

	private final Float3 normal;
	private final Float3 point;

	public ContactPlane(Float3 normal, Float3 point) {
		this.normal = new Float3(normal.x, normal.y, normal.z);
		this.point = new Float3(point.x, point.y, point.z);
	}
}
