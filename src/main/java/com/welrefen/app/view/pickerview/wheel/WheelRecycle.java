package com.welrefen.app.view.pickerview.wheel;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * 回收器类,其中包含的方法不是线程安全的
 */

public class WheelRecycle {

	// 已回收的条目
	private List<View> items;

	// 已回收的空条目
	private List<View> emptyItems;

	// 关联的WheelView
	private WheelView wheel;

	/**
	 * Constructor
	 *
	 * @param wheel the wheel view
	 */
	public WheelRecycle(WheelView wheel) {
		this.wheel = wheel;
	}

	/**
	 * Recycles items from specified layout. There are saved only items not included to specified range. All the
	 * cached items are removed from original layout.
	 * 回收指定范围以外的可见的条目,并从视图容器中删除视图
	 *
	 * @param layout the layout containing items to be cached
	 * @param firstItem the number of first item in layout
	 * @param range the range of current wheel items
	 * @param showCount 需要显示的数量
	 * @return the new value of first item number
	 */
	public int recycleItems(LinearLayout layout, int firstItem, ItemsRange range,
							int showCount) {
		int index = firstItem;

		// i only advances when a child is kept, because removeViewAt shifts the next child into
		// slot i. index advances on every pass so it keeps matching the wheel item of the original
		// child.
		for (int i = 0; i < layout.getChildCount();) {
			if (!range.contains(index)) { // 如果指定不在范围内,需要回收视图
				recycleView(layout.getChildAt(i), index, showCount);
				layout.removeViewAt(i);

				// Removing the leading child means the layout now starts one item later. For
				// example, firstItem 5 with item 5 out of range returns 6. Removals after a kept
				// child leave firstItem unchanged.
				if (i == 0) { // 如果是移除了第一条元素,需要更新下标
					++firstItem;
				}
			} else { // 未更新,进行下一下判断
				i++; // go to next item
			}
			index++;
		}
		return firstItem;
	}

	/**
	 * Gets item view
	 *
	 * @return the cached view
	 */
	public View getItem() {
		return pollView(items);
	}

	/**
	 * Gets empty item view
	 *
	 * @return the cached empty view
	 */
	public View getEmptyItem() {
		return pollView(emptyItems);
	}

	/**
	 * Clears all views 清空所有已回收的视图
	 */
	public void clearAll() {
		if (items != null) {
			items.clear();
		}
		if (emptyItems != null) {
			emptyItems.clear();
		}
	}

	/**
	 * Adds view to specified cache. Creates a cache list if it is null.
	 *
	 * 添加到对应的集合
	 *
	 * @param view the view to be cached
	 * @param cache the cache list
	 * @return the cache list
	 */
	private List<View> addToRecycled(View view, List<View> cache) {
		// Caches are created on the first recycle, so getItem and getEmptyItem return null until a
		// view of that kind has been recycled.
		if (cache == null) {
			cache = new LinkedList<View>();
		}
		cache.add(view);
		return cache;
	}

	/**
	 * Adds view to cache. Determines view type (item view or empty one) by index.
	 *
	 * 进行了下标转换:
	 *
	 * @param view the view to be cached
	 * @param index the index of view
	 * @param showCount 需要显示的数量
	 */
	private void recycleView(View view, int index, int showCount) {
		// Out-of-range indexes on a non-cyclic wheel go to the empty cache. On a cyclic wheel
		// every view counts as a real item.
		int count = wheel.getViewAdapter().getItemsCount();

		// 判断(考虑cyclic的值)
		if ((index < 0 || index >= count) && !wheel.isCyclic()) {
			// empty view
			emptyItems = addToRecycled(view, emptyItems);
		} else {
			// 将下标转换到有效范围内
			while (index < 0) {
				// Repeated adding brings a negative index into range: count 10 and index -13
				// become -3, then 7.
				index = count + index;
			}
			index %= count;
			items = addToRecycled(view, items);
		}
	}

	/**
	 * Gets view from specified cache. 从缓存组表中获取第一个值,并移除这个元素
	 *
	 * @param cache the cache
	 * @return the first view from cache.
	 */
	private View pollView(List<View> cache) {
		View view = null;
		if (cache != null && cache.size() > 0) {
			// Takes views from the head, so they are reused in the order they were recycled.
			// Returns null for an empty or never-created cache.
			view = cache.get(0);
			cache.remove(0);
		}
		return view;
	}
}
