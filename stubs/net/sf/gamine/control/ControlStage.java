// Stand-in for the net.sf.gamine engine: runs the controllers, in the order they were added.
package net.sf.gamine.control;

import java.util.ArrayList;
import java.util.List;

public class ControlStage {

	private final List<Controller> controllers = new ArrayList<Controller>();

	public void addController(Controller controller) {
		controllers.add(controller);
	}

	public void execute(float time, float dt) {
		for (int i = 0; i < controllers.size(); i++) {
			controllers.get(i).execute(time, dt);
		}
	}
}
