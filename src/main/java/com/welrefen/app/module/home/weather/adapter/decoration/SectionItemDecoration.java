/*
 * Draws section headers for the city list and keeps the current section's header pinned at the
 * top. getItemOffsets reserves headerHeight above each entry that starts a section, and onDraw
 * paints the header into that gap. onDrawOver paints the pinned header and slides it up when the
 * next section's first item approaches. The sections list is indexed by layout position minus
 * sectionStartOffset, so items before the offset never get headers. Colours and sizes come from
 * theme attributes read once in the constructor.
 */
package com.welrefen.app.module.home.weather.adapter.decoration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import com.welrefen.app.R;
import com.welrefen.app.model.bean.home.weather.CityIndexItemBean;
import com.welrefen.app.view.sidebar.EntityWrapper;

import java.util.List;

public class SectionItemDecoration extends RecyclerView.ItemDecoration {

    private List<EntityWrapper<CityIndexItemBean>> sections;
    /**
     * The count of leading list positions that have no entry in sections. For example, with an
     * offset of 2, layout position 5 maps to sections[3].
     */
    private int sectionStartOffset = 0;
    private int headerHeight;
    private int backgroundColor;
    private Paint backgroundPaint;
    private TextPaint textPaint;
    private int textSize;
    private int textColor;
    private Rect textBounds;

    public SectionItemDecoration(Context context, List<EntityWrapper<CityIndexItemBean>> sections) {
        this.sections = sections;
        TypedValue typedValue = new TypedValue();
        Resources resources = context.getResources();
        // One TypedValue is reused for all four attributes, and each attribute must reference a
        // resource because resourceId is used.
        context.getTheme().resolveAttribute(R.attr.cpSectionBackground, typedValue, true);
        backgroundColor = resources.getColor(typedValue.resourceId);
        context.getTheme().resolveAttribute(R.attr.cpSectionHeight, typedValue, true);
        headerHeight = resources.getDimensionPixelSize(typedValue.resourceId);
        context.getTheme().resolveAttribute(R.attr.cpSectionTextSize, typedValue, true);
        textSize = resources.getDimensionPixelSize(typedValue.resourceId);
        context.getTheme().resolveAttribute(R.attr.cpSectionTextColor, typedValue, true);
        textColor = resources.getColor(typedValue.resourceId);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textBounds = new Rect();
    }

    /**
     * Replaces both the list and the offset, and they take effect on the next layout and draw
     * pass.
     */
    public void setData(List<EntityWrapper<CityIndexItemBean>> sections, int sectionStartOffset) {
        this.sections = sections;
        this.sectionStartOffset = sectionStartOffset;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int itemCount = parent.getChildCount();

        for (int i = 0; i < itemCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition() - sectionStartOffset;
            // Positions outside sections, including the items before the offset, get no header.
            if (sections == null || sections.isEmpty() || position > sections.size() - 1 || position <= -1) {
                continue;
            }
            // The first entry always starts a section. Any later entry starts one when its section
            // differs from the previous entry's, and entries with a null section never do.
            // getItemOffsets applies the same rule, so every drawn header falls inside reserved
            // space.
            if (position == 0) {
                drawSectionHeader(c, left, right, child, params, position);
            } else {
                if (sections.get(position).getData().getSection() == null)
                    continue;
                if (!sections.get(position).getData().getSection().equals(sections.get(position - 1).getData().getSection())) {
                    drawSectionHeader(c, left, right, child, params, position);
                }
            }
        }
    }

    private void drawSectionHeader(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        // The rect covers exactly the headerHeight gap that getItemOffsets reserved above the
        // child, just outside its top margin.
        c.drawRect(left, child.getTop() - params.topMargin - headerHeight, right,
                child.getTop() - params.topMargin, backgroundPaint);
        // A null section still gets the background band, but no text.
        if (sections.get(position).getData().getSection() == null)
            return;
        textPaint.getTextBounds(sections.get(position).getData().getSection(), 0, sections.get(position).getData().getSection().length(), textBounds);
        c.drawText(sections.get(position).getData().getSection(),
                child.getPaddingLeft(), child.getTop() - params.topMargin - (headerHeight / 2 - textBounds.height() / 2), textPaint);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The list must use a LinearLayoutManager or a subclass, because of this cast.
        int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // NO_POSITION (-1) on an empty list is also stopped here whenever the offset is 0 or more.
        if (pos < sectionStartOffset || sections == null || sections.isEmpty()) {
            return;
        }
        // The holder can be null when that position is not laid out yet, and then nothing is
        // pinned.
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(pos);
        if (holder != null) {
            View view = holder.itemView;

            boolean flag = false;
            int position = pos - sectionStartOffset;

            String section = sections.get(position).getData().getSection();

            // When the next entry starts a new section and the first visible item's bottom is
            // above headerHeight, the canvas is shifted up so the next header pushes this one out.
            // For example, a bottom at 20 with a header of 30 gives a shift of -10.
            if (position + 1 < sections.size() && section != null && !section.equals(sections.get(position + 1).getData().getSection())
                    && view.getHeight() + view.getTop() < headerHeight) {
                c.save();
                flag = true;
                c.translate(0, view.getHeight() + view.getTop() - headerHeight);
            }

            // The pinned band is drawn at the list's top padding, not relative to the item.
            c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                    parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight, backgroundPaint);

            if (section != null) {
                textPaint.getTextBounds(section, 0, section.length(), textBounds);
                // This uses the same centring formula as drawSectionHeader, measured down from the
                // bottom of the pinned band.
                c.drawText(section, view.getPaddingLeft(), parent.getPaddingTop() + headerHeight - (headerHeight / 2 - textBounds.height() / 2), textPaint);
            }
            // restore runs only when save ran, which keeps the canvas save stack balanced.
            if (flag)
                c.restore();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

        int position = params.getViewLayoutPosition() - sectionStartOffset;
        if (sections == null || sections.isEmpty() || position > sections.size() - 1 || position <= -1) {
            return;
        }

        if (position == 0) {
            // Only entries that start a section get the headerHeight top inset, and all others
            // keep zero offsets.
            outRect.set(0, headerHeight, 0, 0);
        } else if (sections.get(position).getData().getSection() != null && !sections.get(position).getData().getSection().equals(sections.get(position - 1).getData().getSection())) {
            outRect.set(0, headerHeight, 0, 0);
        }
    }
}
