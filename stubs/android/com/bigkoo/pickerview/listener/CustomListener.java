/*
 * Stand-in for Android-PickerView's CustomListener (not served by any registry).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    /** 自定义布局加载后回调, v 为该布局的根视图 */
    void customLayout(View v);
}
