/*
 * Stand-in for the android-wheel library's listener, which no package registry serves: only the
 * member that farecalc calls.
 */
package kankan.wheel.widget;

public interface OnWheelChangedListener {
	/** Called with the old and new index whenever the wheel's current item changes. */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
