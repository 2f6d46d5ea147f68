// Stand-in for the net.sf.gamine engine: a node of the scene graph, with its children.
package net.sf.gamine.render;

import java.util.ArrayList;
import java.util.List;

public class RenderTreeNode {

	private final List<RenderTreeNode> children = new ArrayList<RenderTreeNode>();

	public void addChild(RenderTreeNode child) {
		children.add(child);
	}

	public void removeChild(RenderTreeNode child) {
		children.remove(child);
	}
}
