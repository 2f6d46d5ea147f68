// Stand-in for the net.sf.gamine engine: a triangle mesh.
package net.sf.gamine.render;

import java.util.HashMap;
import java.util.Map;

import net.sf.gamine.common.Float3;
import net.sf.gamine.common.Int3;

public class Mesh extends Geometry {

	private final Float3[] positions;
	private final Float3[] normals;
	private final Int3[] faces;
	private final Map<Integer, Float3[]> textureCoordinates = new HashMap<Integer, Float3[]>();

	public Mesh(Float3[] positions, Float3[] normals, Int3[] faces) {
		this.positions = positions;
		this.normals = normals;
		this.faces = faces;
	}

	public void setTextureCoordinates(int stage, Float3[] coordinates) {
		textureCoordinates.put(stage, coordinates);
	}
}
