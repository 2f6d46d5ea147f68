// Stand-in for the net.sf.gamine engine: a material, its color and its texture stages.
package net.sf.gamine.render;

import java.util.ArrayList;
import java.util.List;

import net.sf.gamine.common.Color;

public class Material {

	private final List<TextureStage> textureStages = new ArrayList<TextureStage>();
	private Color diffuseColor;

	public Material setDiffuseColor(Color color) {
		diffuseColor = color;
		return this;
	}

	public void addTextureStage(TextureStage stage) {
		textureStages.add(stage);
	}
}
