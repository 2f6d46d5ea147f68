// Stand-in for the net.sf.gamine engine: the scene graph, the camera and the clip distances.
// Nothing is drawn. The camera is kept as copies, and the getters fill the result.
package net.sf.gamine.render;

import net.sf.gamine.common.Color;
import net.sf.gamine.common.Float3;
import net.sf.gamine.common.Rotation;

public class RenderStage {

	private final RenderTreeNode rootNode = new RenderTreeNode();
	private final Float3 cameraPosition = new Float3();
	private final Rotation cameraRotation = new Rotation();
	private Color backgroundColor;
	private float nearClipDistance;
	private float farClipDistance;

	public void setBackgroundColor(Color color) {
		backgroundColor = color;
	}

	public void setCameraPosition(Float3 position) {
		cameraPosition.set(position.x, position.y, position.z);
	}

	public Float3 getCameraPosition(Float3 result) {
		return result.set(cameraPosition.x, cameraPosition.y, cameraPosition.z);
	}

	public void setCameraRotation(Rotation rotation) {
		Float3 angles = rotation.getRotationAngles(new Float3());
		cameraRotation.setFromAngles(angles.x, angles.y, angles.z);
	}

	public Rotation getCameraRotation(Rotation result) {
		Float3 angles = cameraRotation.getRotationAngles(new Float3());
		return result.setFromAngles(angles.x, angles.y, angles.z);
	}

	public RenderTreeNode getRootNode() {
		return rootNode;
	}

	public void setNearClipDistance(float distance) {
		nearClipDistance = distance;
	}

	public void setFarClipDistance(float distance) {
		farClipDistance = distance;
	}
}
