/*
 * Stand-in for Android-PickerView's TimePickerView (not served by any registry): only the members
 * this app calls. The custom layout sits on top, one NumberPicker per shown column below it, all
 * in a Dialog at the bottom of the screen.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /** 没有设置范围时的年份范围 */
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private final PickerOptions mOptions;
    private final Dialog mDialog;
    private final View mContentView;
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    /** 当前选中的时间 */
    private Calendar mPicked;

    public TimePickerView(PickerOptions options) {
        mOptions = options;
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColorWheel);
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(options.context).inflate(options.layoutRes, root, false);
            root.addView(custom);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        }

        LinearLayout wheels = new LinearLayout(options.context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) {
                continue;
            }
            final int field = FIELDS[i];
            final String label = options.labels != null && i < options.labels.length && options.labels[i] != null
                    ? options.labels[i] : "";
            NumberPicker wheel = new NumberPicker(options.context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            wheel.setTextColor(options.textColorCenter);
            if (!options.isCenterLabel) {
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return value + label;
                    }
                });
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    pick(field, newVal);
                }
            });
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (options.isCenterLabel && label.length() > 0) {
                TextView labelView = new TextView(options.context);
                labelView.setText(label);
                labelView.setTextColor(options.textColorCenter);
                wheels.addView(labelView);
            }
            mWheels[i] = wheel;
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentView = root;

        // This always shows a Dialog at the bottom of the screen; the library uses a Dialog only
        // when its isDialog option is set, and otherwise adds the picker's view to the activity's
        // decor view.
        mDialog = new Dialog(options.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(options.cancelable);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        bind(date);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /** 把当前选中的时间交给 OnTimeSelectListener */
    public void returnData() {
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelect(mPicked.getTime(), mContentView);
        }
    }

    /** 某一列滚动到 value (显示值, 月份从 1 开始) */
    private void pick(int field, int value) {
        Calendar c = (Calendar) mPicked.clone();
        int raw = field == Calendar.MONTH ? value - 1 : value;
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // 换年/月时日期不超过该月天数, 例如 1月31日 -> 2月28日
            int day = c.get(Calendar.DAY_OF_MONTH);
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(field, raw);
            c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            c.set(field, raw);
        }
        bind(c);
    }

    /** 限制在范围内, 更新每一列的可选范围和值 */
    private void bind(Calendar c) {
        Calendar start = mOptions.startDate;
        Calendar end = mOptions.endDate;
        if (start != null && c.before(start)) {
            c.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && c.after(end)) {
            c.setTimeInMillis(end.getTimeInMillis());
        }
        mPicked = c;
        // 前面的列都等于范围的起点/终点时, 这一列才受范围限制
        boolean atStart = start != null;
        boolean atEnd = end != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = atStart ? start.get(field) : field == Calendar.YEAR ? MIN_YEAR : c.getActualMinimum(field);
            int max = atEnd ? end.get(field) : field == Calendar.YEAR ? MAX_YEAR : c.getActualMaximum(field);
            atStart = atStart && c.get(field) == start.get(field);
            atEnd = atEnd && c.get(field) == end.get(field);
            NumberPicker wheel = mWheels[i];
            if (wheel != null) {
                int offset = field == Calendar.MONTH ? 1 : 0;
                wheel.setMinValue(min + offset);
                wheel.setMaxValue(max + offset);
                wheel.setValue(c.get(field) + offset);
            }
        }
    }
}
