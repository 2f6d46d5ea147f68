// Stand-in for the net.sf.gamine engine: the common type of the shapes a GeometryNode holds.
package net.sf.gamine.render;

public abstract class Geometry {
}
