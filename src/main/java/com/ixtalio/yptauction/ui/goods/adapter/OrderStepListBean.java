package com.ixtalio.yptauction.ui.goods.adapter;

import java.util.List;

/**
 * Order progress steps drawn by OrderStepListAdapter. Built by the order screens, not parsed from
 * a response: each step has a name and whether it is already reached.
 */
public class OrderStepListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * True when the order has reached this step; the adapter highlights it.
         */
        private boolean check;
        private String name;

        public DataBean(boolean check, String name) {
            this.check = check;
            this.name = name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
