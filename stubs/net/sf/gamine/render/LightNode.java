// Stand-in for the net.sf.gamine engine: a node whose children are lit by its lights.
package net.sf.gamine.render;

import java.util.ArrayList;
import java.util.List;

public class LightNode extends RenderTreeNode {

	private final List<DirectionalLight> lights = new ArrayList<DirectionalLight>();

	public void addLight(DirectionalLight light) {
		lights.add(light);
	}
}
