// Stand-in for the net.sf.gamine engine: this frame's input. There is no sensor, so the
// acceleration is always zero.
package net.sf.gamine.input;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import net.sf.gamine.common.Float3;

public class InputStage {

	private List<MotionEvent> touchEvents = new ArrayList<MotionEvent>();

	public List<MotionEvent> getTouchEvents() {
		return touchEvents;
	}

	public void setTouchEvents(List<MotionEvent> touchEvents) {
		this.touchEvents = touchEvents;
	}

	public Float3 getAcceleration(Float3 result) {
		return result.set(0, 0, 0);
	}
}
