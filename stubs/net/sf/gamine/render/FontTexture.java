// Stand-in for the net.sf.gamine engine: the game only declares a field of this type.
package net.sf.gamine.render;

public class FontTexture {
}
