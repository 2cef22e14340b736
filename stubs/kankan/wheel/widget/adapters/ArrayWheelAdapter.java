/*
 * Stand-in for the android-wheel library's ArrayWheelAdapter, which no package registry serves:
 * it makes the view of one item from the given item layout and text id, or the empty item layout
 * when there are no items.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ArrayWheelAdapter<T> {

	private final Context context;
	private final T[] items;
	private int itemResource, itemTextResource, emptyItemResource;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	public void setItemResource(int itemResourceId) {
		itemResource = itemResourceId;
	}

	public void setItemTextResource(int itemTextResourceId) {
		itemTextResource = itemTextResourceId;
	}

	public void setEmptyItemResource(int emptyItemResourceId) {
		emptyItemResource = emptyItemResourceId;
	}

	public int getItemsCount() {
		return items.length;
	}

	public View getItem(int index, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		if (items.length == 0) return inflater.inflate(emptyItemResource, parent, false);
		View view = inflater.inflate(itemResource, parent, false);
		((TextView) view.findViewById(itemTextResource)).setText(String.valueOf(items[index]));
		return view;
	}
}
