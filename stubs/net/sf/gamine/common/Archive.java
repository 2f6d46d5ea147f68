// Stand-in for the net.sf.gamine engine: a model file. The stream is read and closed, but no
// model is built from it.
package net.sf.gamine.common;

import java.io.IOException;
import java.io.InputStream;

import net.sf.gamine.render.RenderTreeNode;

public class Archive {

	public Archive(InputStream in) throws IOException {
		try {
			byte[] buffer = new byte[8192];
			while (in.read(buffer) != -1) {
			}
		} finally {
			in.close();
		}
	}

	public RenderTreeNode getRenderTree(int index) {
		return new RenderTreeNode();
	}
}
