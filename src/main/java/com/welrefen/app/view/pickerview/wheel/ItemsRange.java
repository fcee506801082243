package com.welrefen.app.view.pickerview.wheel;

/**
 * 存储起始值和数量,用于WheelView中监控需要显示的数据范围
 */
public class ItemsRange {
    // 起始值
    private int first;

    // 需要显示的数量
    private int count;

    /**
     * Default constructor. Creates an empty range with zero values.
     */
    public ItemsRange() {
        this(0, 0);
    }

    /**
     * Constructor.
     *
     * @param first
     *            the wheel item number
     * @param count
     *            the items count
     */
    public ItemsRange(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public int getFirst() {
        return first;
    }

    /**
     * The last index is inclusive: first 3 with count 4 gives 6. With count 0 the last index is
     * first - 1, so contains() is false for every item.
     */
    public int getLast() {
        return getFirst() + getCount() - 1;
    }

    public int getCount() {
        return count;
    }

    /**
     * Tests whether item is contained inside the range.
     *
     * @param item
     *            the item to test
     * @return true if item is contained inside the range
     */
    public boolean contains(int item) {
        return item >= getFirst() && item <= getLast();
    }
}
