// Stand-in for LabelsView (com.donkingliang.labels): a flow layout of TextView labels with NONE/SINGLE/SINGLE_IRREVOCABLY/MULTI selection.
// XML attributes (res-auto, read by name): selectType (name or enum value 1-4, default SINGLE), labels (a string-array).
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LabelsView extends ViewGroup implements View.OnClickListener {
    private static final int NONE = 1, SINGLE = 2, SINGLE_IRREVOCABLY = 3, MULTI = 4;
    private static final List<String> TYPES = Arrays.asList("NONE", "SINGLE", "SINGLE_IRREVOCABLY", "MULTI");
    private final List<Object> datas = new ArrayList<>();
    /**
     * This stub fixes both the space between labels and the space between lines at 8dp. The
     * library reads them from its wordMargin and lineMargin attributes.
     */
    private final int gap = dp(8);
    private int selectType = SINGLE;
    private OnLabelSelectChangeListener listener;

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public LabelsView(Context context) {
        super(context);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i), value = attrs.getAttributeValue(i);
            if ("selectType".equals(name) && value != null) {
                selectType = TYPES.contains(value.toUpperCase()) ? TYPES.indexOf(value.toUpperCase()) + 1 : Integer.decode(value);
            } else if ("labels".equals(name) && attrs.getAttributeResourceValue(i, 0) != 0) {
                setLabels(Arrays.asList(getResources().getStringArray(attrs.getAttributeResourceValue(i, 0))));
            }
        }
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setLabels(List<String> labels) {
        setLabels(labels, (label, position, data) -> data);
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        datas.clear();
        if (labels == null) return;
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            // Padding, text size, text colours and backgrounds are fixed in this stub. The library
            // takes them from attributes such as labelTextColor, labelTextSize and
            // labelBackground.
            label.setPadding(dp(12), dp(5), dp(12), dp(5));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{Color.WHITE, 0xFF333333}));
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_selected}, round(0xFF037BFF));
            bg.addState(new int[]{}, round(0xFFF0F0F0));
            label.setBackground(bg);
            label.setText(provider.getLabelText(label, i, labels.get(i)));
            label.setOnClickListener(this);
            datas.add(labels.get(i));
            addView(label);
        }
    }

    private GradientDrawable round(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(dp(4));
        return d;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener l) {
        listener = l;
    }

    /** Selects the given labels without calling the listener; single modes keep only the first. */
    public void setSelects(int... positions) {
        if (selectType != MULTI) {
            for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(false);
        }
        for (int p : positions) {
            if (p >= 0 && p < getChildCount()) {
                getChildAt(p).setSelected(true);
                if (selectType != MULTI) break;
            }
        }
    }

    private void select(int position, boolean selected) {
        TextView label = (TextView) getChildAt(position);
        if (label.isSelected() == selected) return;
        label.setSelected(selected);
        if (listener != null) listener.onLabelSelectChange(label, datas.get(position), selected, position);
    }

    @Override
    public void onClick(View v) {
        int position = indexOfChild(v);
        if (selectType == NONE || position < 0) return;
        if (v.isSelected()) {
            if (selectType != SINGLE_IRREVOCABLY) select(position, false);
            return;
        }
        if (selectType != MULTI) {
            for (int i = 0; i < getChildCount(); i++) select(i, false);
        }
        select(position, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                y += lineHeight + gap;
                x = 0;
                lineHeight = 0;
            }
            width = Math.max(width, x + child.getMeasuredWidth());
            x += child.getMeasuredWidth() + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                y += lineHeight + gap;
                x = 0;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
