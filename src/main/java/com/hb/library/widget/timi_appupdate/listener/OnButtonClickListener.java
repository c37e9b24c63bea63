package com.hb.library.widget.timi_appupdate.listener;

/**
 * 更新对话框按钮点击回调
 */
public interface OnButtonClickListener {

    /** 点击了"立即更新" */
    int UPDATE = 0;
    /** 点击了"以后再说" */
    int CANCEL = 1;

    /**
     * @param id UPDATE or CANCEL
     */
    void onButtonClick(int id);
}
