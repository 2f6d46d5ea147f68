// Stand-in for the net.sf.gamine engine: a node whose child follows one body of a body set.
package net.sf.gamine.render;

import net.sf.gamine.physics.RigidBodySet;

public class PhysicsBodyNode extends RenderTreeNode {

	private final RigidBodySet bodies;
	private final int index;

	public PhysicsBodyNode(RigidBodySet bodies, int index, RenderTreeNode child) {
		this.bodies = bodies;
		this.index = index;
		addChild(child);
	}
}
