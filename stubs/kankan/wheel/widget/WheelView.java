/*
 * Stand-in for the android-wheel library's WheelView, which no package registry serves. It shows
 * the current item through the adapter's item layout, steps one item per item height dragged up or
 * down, wraps around when cyclic, and tells the changing listeners of every change of the current
 * item.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends FrameLayout {

	private ArrayWheelAdapter<?> adapter;
	private boolean cyclic = false;
	private int currentItem = 0;
	private float lastY;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
		adapter = viewAdapter;
		currentItem = 0;
		showCurrentItem();
	}

	public void setCyclic(boolean isCyclic) {
		cyclic = isCyclic;
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/** Moves to index, wrapped around on a cyclic wheel; an index out of range is ignored otherwise. */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) return;
		int count = adapter.getItemsCount();
		if (cyclic) {
			index = ((index % count) + count) % count;
		} else if (index < 0 || index >= count) {
			return;
		}
		if (index == currentItem) return;
		int old = currentItem;
		currentItem = index;
		showCurrentItem();
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, currentItem);
		}
	}

	private void showCurrentItem() {
		removeAllViews();
		if (adapter != null) addView(adapter.getItem(currentItem, this));
	}

	/** Dragging up by one item's height shows the next item, dragging down the previous one. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			int step = Math.max(getHeight(), 1);
			while (lastY - event.getY() >= step) {
				lastY -= step;
				setCurrentItem(currentItem + 1);
			}
			while (event.getY() - lastY >= step) {
				lastY += step;
				setCurrentItem(currentItem - 1);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
