// Stand-in for the net.sf.gamine engine: a texture and how it is combined with the color so far.
package net.sf.gamine.render;

public class TextureStage {

	public enum PreviousColor {
		Color
	}

	public enum TextureColor {
		Color
	}

	// The product of the color so far and the texture color.
	public static class Combiner {
		private final PreviousColor previous;
		private final TextureColor texture;

		Combiner(PreviousColor previous, TextureColor texture) {
			this.previous = previous;
			this.texture = texture;
		}
	}

	private final Texture texture;
	private final Combiner combiner;

	public TextureStage(Texture texture, Combiner combiner) {
		this.texture = texture;
		this.combiner = combiner;
	}

	public static Combiner modulate(PreviousColor previous, TextureColor texture) {
		return new Combiner(previous, texture);
	}
}
