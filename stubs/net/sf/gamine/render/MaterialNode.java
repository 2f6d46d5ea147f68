// Stand-in for the net.sf.gamine engine: a node whose children are drawn with one material.
package net.sf.gamine.render;

public class MaterialNode extends RenderTreeNode {

	private final Material material;

	public MaterialNode(Material material, RenderTreeNode... children) {
		this.material = material;
		for (RenderTreeNode child : children) {
			addChild(child);
		}
	}
}
