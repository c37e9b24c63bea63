/*
 * Callback a list uses to hand over the tapped view and its item position.
 */
package com.hb.library.utils;

import android.view.View;

/**
 * 列表条目点击回调
 */
public interface MyOnclickListener {
    void onItemClick(View view, int position);
}
