// Stand-in for the net.sf.gamine engine: game code that runs once every frame.
package net.sf.gamine.control;

public abstract class Controller {

	public abstract void execute(float time, float dt);
}
