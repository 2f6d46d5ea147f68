// Stand-in for the net.sf.gamine engine: a node that holds one geometry.
package net.sf.gamine.render;

public class GeometryNode extends RenderTreeNode {

	private final Geometry geometry;

	public GeometryNode(Geometry geometry) {
		this.geometry = geometry;
	}

	public Geometry getGeometry() {
		return geometry;
	}
}
