/*
 * Looks up child views, either directly or through a per-view id cache kept in the view's tag.
 */
package com.welrefen.app.view;

import android.util.SparseArray;
import android.view.View;

public class ViewFindUtils {

	public static <T extends View> T hold(View view, int id) {
		// The tag must be free or already hold this cache; any other tag makes the cast throw.
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}

	public static <T extends View> T find(View view, int id) {
		return (T) view.findViewById(id);
	}
}
