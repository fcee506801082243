/*
 * Builds one TagView per adapter item and shows them in flow rows. setAdapter registers this
 * layout as the adapter's change listener, so setSelected and notifyDataChanged both end in
 * changeAdapter, which removes every child and rebuilds it from the adapter. A tap first goes to
 * the optional OnTagClickListener. If that does not consume it, the tag's position is written back
 * to the adapter as the only selection, which rebuilds the views.
 */
package com.welrefen.app.view.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * 标签流式布局：按 {@link TagAdapter} 生成标签，点击回调 {@link OnTagClickListener}；
 * 回调没有消费点击(返回 false)时单选切换被点的标签
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        /**
         * Returning true consumes the tap and skips the built-in single-select toggle.
         */
        boolean onTagClick(TagView view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // The adapter can hold only one listener, so setting it replaces whatever listener was
        // there before.
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    /**
     * 选中的位置
     */
    public Set<Integer> getSelectedList() {
        // Read from the children's checked state. Child i is the container for adapter position i,
        // because changeAdapter adds exactly one child per item in order.
        Set<Integer> selected = new HashSet<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (((TagView) getChildAt(i)).isChecked()) {
                selected.add(i);
            }
        }
        return selected;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // All old containers are thrown away. Checked state and click handlers come from the
        // adapter's current data each time.
        removeAllViews();
        Set<Integer> checked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final TagView tagViewContainer = new TagView(getContext());
            // The inner view copies the container's drawable state, so a selector on the tag can
            // react to state_checked set on the TagView.
            tagView.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams params = tagView.getLayoutParams();
            if (params instanceof MarginLayoutParams) {
                // 标签自身的 margin 交给容器
                MarginLayoutParams tagParams = (MarginLayoutParams) params;
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(tagParams.leftMargin, tagParams.topMargin, tagParams.rightMargin, tagParams.bottomMargin);
                tagViewContainer.setLayoutParams(lp);
                // The tag keeps its own width and height inside the container, while its margins
                // now act between containers in the flow.
                tagView.setLayoutParams(new LayoutParams(tagParams.width, tagParams.height));
            } else {
                tagViewContainer.setLayoutParams(new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            tagViewContainer.addView(tagView);
            // The checked state comes from the adapter's pre-checked set, not from the previous
            // views.
            tagViewContainer.setChecked(checked.contains(i));
            addView(tagViewContainer);

            final int position = i;
            tagViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setting it after setAdapter still
                    // works for existing tags.
                    boolean consumed = mOnTagClickListener != null
                            && mOnTagClickListener.onTagClick(tagViewContainer, position, TagFlowLayout.this);
                    if (!consumed) {
                        // Tapping a checked tag passes -1, which setSelected ignores, so the
                        // selection is cleared. Tapping an unchecked tag makes it the only checked
                        // one. Either way the adapter notifies and every tag is rebuilt.
                        mTagAdapter.setSelected(tagViewContainer.isChecked() ? -1 : position);
                    }
                }
            });
        }
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }
}
