package com.ixtalio.yptauction.base;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * Contract a screen implements: loading state, error text, and an AutoDispose converter tied to
 * its lifecycle.
 */
public interface BaseView {
    /**
     * 显示等待页
     */
    void showLoading();

    /**
     * 隐藏等待页
     */
    void hideLoading();

    /**
     * 显示异常提示
     *
     * @param message
     */
    void showErrorMessage(String message);

    /**
     * 绑定View的生命周期
     *
     * @param <T>
     * @return
     */
    <T> AutoDisposeConverter<T> bindAutoDispose();
}
