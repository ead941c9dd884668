// Stand-in for Android-PickerView 4.1.x's TimePickerView (com.bigkoo.pickerview): wheels for the fields chosen by setType.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/**
 * type needs at least six entries. fitDays caps the day wheel at the chosen month's length, so
 * year 2023 with month 2 gives 28. A change on any wheel reports the whole Date to the change
 * listener.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0}, MAX = {2100, 12, 31, 23, 59, 59};
    private static final String[] UNIT = {"年", "月", "日", "时", "分", "秒"};
    private final NumberPicker[] fields = new NumberPicker[6];
    private final OnTimeSelectListener selectListener;
    private final OnTimeSelectChangeListener changeListener;

    public TimePickerView(Context context, boolean[] type, OnTimeSelectListener selectListener,
                          OnTimeSelectChangeListener changeListener, View.OnClickListener cancelListener) {
        super(context, cancelListener);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        Calendar now = Calendar.getInstance();
        int[] values = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)};
        for (int i = 0; i < 6; i++) {
            if (!type[i]) continue;
            fields[i] = addWheel(MIN[i], MAX[i], values[i], UNIT[i]);
            fields[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                fitDays();
                if (this.changeListener != null) this.changeListener.onTimeSelectChanged(getDate());
            });
        }
        fitDays();
    }

    /** Hidden fields count as: this year, this month, day 1, 00:00:00. */
    private int value(int field, int hidden) {
        return fields[field] != null ? fields[field].getValue() : hidden;
    }

    private Calendar monthStart() {
        Calendar c = Calendar.getInstance();
        int year = value(0, c.get(Calendar.YEAR)), month = value(1, c.get(Calendar.MONTH) + 1);
        c.clear();
        c.set(year, month - 1, 1);
        return c;
    }

    private void fitDays() {
        if (fields[2] != null) fields[2].setMaxValue(monthStart().getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Date getDate() {
        Calendar c = monthStart();
        c.set(Calendar.DAY_OF_MONTH, value(2, 1));
        c.set(Calendar.HOUR_OF_DAY, value(3, 0));
        c.set(Calendar.MINUTE, value(4, 0));
        c.set(Calendar.SECOND, value(5, 0));
        return c.getTime();
    }

    @Override
    protected void onConfirm(View v) {
        selectListener.onTimeSelect(getDate(), v);
    }
}
