// Stand-in for Android-PickerView 4.1.x's OptionsPickerView (com.bigkoo.pickerview): up to three unlinked option wheels.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Each wheel is a NumberPicker labelled with String.valueOf of its items; a null or empty list
 * gets no wheel, and its index is reported as 0 on change and on confirm.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] options = new NumberPicker[3];
    private final OnOptionsSelectListener selectListener;
    private final OnOptionsSelectChangeListener changeListener;

    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener, OnOptionsSelectChangeListener changeListener) {
        super(context, null);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        wheels.removeAllViews();
        List<?>[] lists = {options1Items, options2Items, options3Items};
        for (int i = 0; i < 3; i++) {
            options[i] = null;
            if (lists[i] == null || lists[i].isEmpty()) continue;
            String[] names = new String[lists[i].size()];
            for (int j = 0; j < names.length; j++) names[j] = String.valueOf(lists[i].get(j));
            options[i] = addWheel(0, names.length - 1, 0, null);
            options[i].setDisplayedValues(names);
            options[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                if (changeListener != null) changeListener.onOptionsSelectChanged(selected(0), selected(1), selected(2));
            });
        }
    }

    private int selected(int i) {
        return options[i] == null ? 0 : options[i].getValue();
    }

    @Override
    protected void onConfirm(View v) {
        selectListener.onOptionsSelect(selected(0), selected(1), selected(2), v);
    }
}
