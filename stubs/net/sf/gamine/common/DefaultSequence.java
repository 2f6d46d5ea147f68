// Stand-in for the net.sf.gamine engine: the stages that one frame goes through.
package net.sf.gamine.common;

import net.sf.gamine.control.ControlStage;
import net.sf.gamine.input.InputStage;
import net.sf.gamine.physics.PhysicsStage;
import net.sf.gamine.render.RenderStage;

public class DefaultSequence {

	private final InputStage inputStage = new InputStage();
	private final ControlStage controlStage = new ControlStage();
	private final PhysicsStage physicsStage = new PhysicsStage();
	private final RenderStage renderStage = new RenderStage();

	public InputStage getInputStage() {
		return inputStage;
	}

	public ControlStage getControlStage() {
		return controlStage;
	}

	public PhysicsStage getPhysicsStage() {
		return physicsStage;
	}

	public RenderStage getRenderStage() {
		return renderStage;
	}
}
