// Stand-in for the net.sf.gamine engine: the view that runs a sequence. It draws nothing; while
// started it runs one frame every 16 ms on the main thread, with a fixed step of 1/60 s.
package net.sf.gamine.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SequenceView extends View {

	private static final long FRAME_DELAY_MS = 16;
	private static final float DT = 1f / 60f;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		public void run() {
			runFrame();
		}
	};
	private List<MotionEvent> pendingEvents = new ArrayList<MotionEvent>();
	private DefaultSequence sequence;
	private boolean running;
	private float time;

	public SequenceView(Context context) {
		super(context);
	}

	public SequenceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSequence(DefaultSequence sequence) {
		this.sequence = sequence;
	}

	public void start() {
		if (running) {
			return;
		}
		running = true;
		handler.postDelayed(frame, FRAME_DELAY_MS);
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(frame);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		pendingEvents.add(MotionEvent.obtain(event));
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		stop();
		super.onDetachedFromWindow();
	}

	private void runFrame() {
		// The next frame is queued first, so a stop() from a controller removes it.
		handler.postDelayed(frame, FRAME_DELAY_MS);
		time += DT;
		sequence.getInputStage().setTouchEvents(pendingEvents);
		pendingEvents = new ArrayList<MotionEvent>();
		sequence.getControlStage().execute(time, DT);
		sequence.getPhysicsStage().step(DT);
	}
}
