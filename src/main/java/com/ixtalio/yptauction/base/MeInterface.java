package com.ixtalio.yptauction.base;

/**
 * 地址选择结果回调: the address screen registers itself here to receive a chosen address.
 */
public class MeInterface {

    private static OnAddressResultListener onAddressResultListener;

    public static void setOnAddressResultListener(OnAddressResultListener listener) {
        onAddressResultListener = listener;
    }

    public interface OnAddressResultListener {
        void OnAddressResultRefresh(String address, String addressDetail);
    }
}
