/*
 * Stand-in for Android-PickerView's PickerOptions (not served by any registry): the settings the
 * builder collects for TimePickerView.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;

    /** 自定义布局及其回调 */
    public int layoutRes;
    public CustomListener customListener;

    /** 显示哪些列: 年 月 日 时 分 秒 */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String[] labels = new String[]{"年", "月", "日", "时", "分", "秒"};
    /** true: 单位只在中间显示一次; false: 每一项后都带单位 */
    public boolean isCenterLabel = true;

    /** 初始选中的时间, 为空时取当前时间 */
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public boolean cancelable = true;

    public int bgColorWheel = Color.WHITE;
    public int textColorCenter = 0xFF2A2A2A;
    // The NumberPicker wheels of this stand-in draw every item with textColorCenter and their own
    // divider and spacing; these three are kept as set.
    public int textColorOut = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;
    public float lineSpacingMultiplier = 1.6f;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
