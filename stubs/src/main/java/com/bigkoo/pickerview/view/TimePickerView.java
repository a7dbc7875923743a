// Stand-in for Android-PickerView (not served here): wheels for year, month, day (and time) within a range.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/** One wheel per field chosen by setType; confirm reports the date, kept within the range. */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.date != null) {
            current.setTimeInMillis(options.date.getTimeInMillis());
        }
        clamp();
    }

    @Override
    protected View createWheels() {
        LinearLayout row = new LinearLayout(mPickerOptions.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 6; i++) {
            if (!mPickerOptions.type[i]) {
                continue;
            }
            final int index = i;
            NumberPicker wheel = new NumberPicker(mPickerOptions.context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    int value = index == 1 ? newVal - 1 : newVal;
                    if (index == 0 || index == 1) {
                        // keep the day valid for the new month
                        int day = current.get(Calendar.DAY_OF_MONTH);
                        current.set(Calendar.DAY_OF_MONTH, 1);
                        current.set(FIELDS[index], value);
                        current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    } else {
                        current.set(FIELDS[index], value);
                    }
                    clamp();
                    refresh();
                }
            });
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        refresh();
        return row;
    }

    private void clamp() {
        if (mPickerOptions.startDate != null && current.before(mPickerOptions.startDate)) {
            current.setTimeInMillis(mPickerOptions.startDate.getTimeInMillis());
        }
        if (mPickerOptions.endDate != null && current.after(mPickerOptions.endDate)) {
            current.setTimeInMillis(mPickerOptions.endDate.getTimeInMillis());
        }
    }

    /** Sets every wheel's range and value from the current date. */
    private void refresh() {
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            int min;
            int max;
            if (i == 0) {
                // With no range set, the years run from 50 before to 50 after the current year,
                // unlike the library's default of 1900 to 2100.
                min = mPickerOptions.startDate != null ? mPickerOptions.startDate.get(Calendar.YEAR) : current.get(Calendar.YEAR) - 50;
                max = mPickerOptions.endDate != null ? mPickerOptions.endDate.get(Calendar.YEAR) : current.get(Calendar.YEAR) + 50;
            } else if (i == 1) {
                // All twelve months show even in the first or last year of a range, and a pick
                // outside the range is pulled back by clamp, while the library narrows the wheel
                // instead.
                min = 1;
                max = 12;
            } else if (i == 2) {
                min = 1;
                max = current.getActualMaximum(Calendar.DAY_OF_MONTH);
            } else {
                min = 0;
                max = i == 3 ? 23 : 59;
            }
            String[] labels = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                // When isCenterLabel is true, no row gets a label at all, unlike the library,
                // which shows the label beside the middle row.
                labels[v - min] = mPickerOptions.isCenterLabel ? String.valueOf(v) : v + mPickerOptions.labels[i];
            }
            wheel.setDisplayedValues(null);
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setDisplayedValues(labels);
            wheel.setValue(i == 1 ? current.get(Calendar.MONTH) + 1 : current.get(FIELDS[i]));
        }
    }

    @Override
    protected void onConfirm(View confirm) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), confirm);
        }
    }
}
