/*
 * Shows a bottom-sheet dialog where the user picks one SKU of the goods shown by the host
 * GoodsDetailActivity, chooses a quantity and continues to ConfirmOrderActivity. onCreateDialog
 * styles the window, reads the arguments (SKU list, initial skuId, card flag, button type and the
 * goods data), wires the spec adapter and AmountView, then calls initSkuData to build the spec
 * labels and preselect the initial SKU. Each selection is pushed back to the host through
 * setSelectedSku, and the pay button later reads skuValue, money and point back from that same
 * host. The host must be a GoodsDetailActivity, and the "data" argument must be set, because
 * dataBean is used without a null check once the arguments are read.
 */
package com.ixtalio.yptauction.ui.goods.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hb.library.utils.MyOnclickListener;
import com.hb.library.utils.StringUtils;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.ui.goods.GoodsDetailActivity;
import com.ixtalio.yptauction.ui.goods.adapter.MyGoodsSkuAdapter;
import com.ixtalio.yptauction.ui.main.bean.HomePointListImageBean;
import com.ixtalio.yptauction.ui.order.activity.ConfirmOrderActivity;
import com.ixtalio.yptauction.widght.AmountView;
import com.ixtalio.yptauction.widght.FlowLayoutManager;
import com.ixtalio.yptauction.widght.FlowSpaceItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoodsSkuFragment extends DialogFragment {

    /**
     * One comma-joined spec label per SKU, kept in the same order as skuInfoBean so an adapter
     * position also indexes the SKU list.
     */
    private List<String> dataSizeSource;
    private MyGoodsSkuAdapter specAdapter;
    private GoodsDetailActivity activity;
    private ImageView iv_close;
    private ImageView iv_sku;
    private TextView tv_price;
    private TextView tv_price_icon;
    private TextView tv_sku;
    private TextView tv_num;
    private RecyclerView rv_sku;
    private AmountView mAmountView;
    private TextView tv_now_to_pay;
    private HomePointListImageBean.DataBean dataBean;
    private List<HomePointListImageBean.DataBean.GoodsInfoBean.SkuInfoBean> skuInfoBean;
    private List<HomePointListImageBean.DataBean.GoodsInfoBean.SkuInfoBean.SpecInfoListBean> specInfoListBean;
    /**
     * Id of the selected SKU: it starts from the "skuId" argument, changes on every chip click and
     * is sent to the order screen as a string.
     */
    private int skuId;
    private String type;
    private int goodsType;
    private TextView tv_point;
    /**
     * Only the value 1 lets the pay button continue; any other value shows the add-bank-card
     * toast.
     */
    private int auctionHasCard;
    private int isConsume;
    /**
     * Despite its name, this holds the quantity last reported by AmountView rather than stock; it
     * stays 0 until the user changes the amount.
     */
    private int goods_storage;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other host.
        activity = (GoodsDetailActivity) context;
    }

    //Dialog的优化
    protected boolean checkActivityIsActive(@NonNull FragmentManager manager) {
        // After onSaveInstanceState a commit would throw IllegalStateException, so show does
        // nothing at all in that state.
        return !manager.isStateSaved();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (checkActivityIsActive(manager)) {
            try {
                // Removing this instance first clears an earlier add of it before super.show adds
                // it again; any exception is only printed, so a failed show leaves no dialog and
                // no error for the caller.
                FragmentTransaction ft = manager.beginTransaction();
                ft.remove(this).commit();
                super.show(manager, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // The transparent background lets the layout's own shape show through instead of the
        // default dialog frame.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题内容
        dialog.setContentView(R.layout.fragment_show_sku); //设置布局

        dialog.setCanceledOnTouchOutside(true);// 外部点击取消

        // 设置宽度为全屏
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        // Bottom gravity, full width and wrapped height anchor the sheet to the bottom edge of the
        // screen.
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        iv_close = dialog.findViewById(R.id.iv_close);
        iv_sku = dialog.findViewById(R.id.iv_sku);
        tv_price = dialog.findViewById(R.id.tv_price);
        tv_price_icon = dialog.findViewById(R.id.tv_price_icon);
        tv_sku = dialog.findViewById(R.id.tv_sku);
        tv_num = dialog.findViewById(R.id.tv_num);
        rv_sku = dialog.findViewById(R.id.rv_sku);
        tv_point = dialog.findViewById(R.id.tv_point);
        tv_now_to_pay = dialog.findViewById(R.id.tv_now_to_pay);

        Bundle bundle = getArguments();
        if (bundle != null) {
            skuId = bundle.getInt("skuId");
            auctionHasCard = bundle.getInt("auctionHasCard");
            type = bundle.getString("type");
            // goodsType and isConsume are cached from the goods data because the click handlers
            // branch on them.
            dataBean = (HomePointListImageBean.DataBean) bundle.getSerializable("data");
            goodsType = dataBean.getGoods_info().getGoods_type();
            isConsume = dataBean.getGoods_info().getIs_consume();
            skuInfoBean = (List<HomePointListImageBean.DataBean.GoodsInfoBean.SkuInfoBean>) bundle.getSerializable("skuInfoBean");
            if (StringUtils.isNotNull(skuInfoBean)) {
                for (int i = 0; i < skuInfoBean.size(); i++) {
                    specInfoListBean = skuInfoBean.get(i).getSpec_info_list();
                }
            }
        }

        // Only the label differs: "sku" shows buy-now, any other type shows confirm, and both
        // buttons run the same handler.
        if (StringUtils.equals(type, "sku")) {
            tv_now_to_pay.setText("立即购买");
        } else {
            tv_now_to_pay.setText("确定");
        }

        // For goods whose type is not 1 and that are not consume items, the point cost gets a
        // trailing plus, e.g. goods_point 100 gives "100积分+"; a later chip click on type 2 goods
        // replaces it with "100积分".
        if (dataBean.getGoods_info().getGoods_type() != 1) {
            if (dataBean.getGoods_info().getIs_consume() == 0) {
                tv_point.setText(dataBean.getGoods_info().getGoods_point() + "积分" + "+");
            }
        }


        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rv_sku.addItemDecoration(new FlowSpaceItemDecoration(10));
        rv_sku.setLayoutManager(flowLayoutManager);
        specAdapter = new MyGoodsSkuAdapter(getActivity());
        rv_sku.setAdapter(specAdapter);

        specAdapter.setOnItemClickListener(new MyOnclickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Position pos indexes both the adapter labels and skuInfoBean. The click caps
                // AmountView at that SKU's available quantity and refreshes the image, price or
                // point/coin text and stock line. It then tells the host, so skuValue and money
                // follow the choice, and notifyDataSetChanged redraws the highlight.
                specAdapter.setSelectedIndex(pos);

                mAmountView.setGoods_storage(skuInfoBean.get(pos).getSku_enable_quantity());

                Glide.with(getActivity()).load(skuInfoBean.get(pos).getSku_thumbnail_img()).into(iv_sku);   //加载图片
                if (dataBean.getGoods_info().getGoods_type() == 1) {
                    tv_price_icon.setVisibility(View.VISIBLE);
                    tv_price.setText("" + skuInfoBean.get(pos).getSku_price());
                } else {
                    tv_price_icon.setVisibility(View.GONE);
                    if (goodsType == 2) {
                        tv_point.setText(dataBean.getGoods_info().getGoods_point() + "积分");
                    } else if (goodsType == 4) {
                        tv_point.setText(dataBean.getGoods_info().getGoods_coin() + "寄拍币");
                    }
                }
                tv_num.setText("库存 " + skuInfoBean.get(pos).getSku_enable_quantity() + "件");

                activity.setSelectedSku(specAdapter.getItem(pos), skuInfoBean.get(pos).getSku_id(), skuInfoBean.get(pos).getSku_price() + "");
                skuId = skuInfoBean.get(pos).getSku_id();
                specAdapter.notifyDataSetChanged();
            }
        });

        // mAmountView must be found before initSkuData runs, because that method sets its storage
        // cap and registers its listener.
        mAmountView = dialog.findViewById(R.id.amount_view);
        mAmountView.setSuppoty_type(dataBean.getGoods_info().getSupport_type());
        initSkuData();

        iv_close.setOnClickListener(listener);
        tv_now_to_pay.setOnClickListener(listener);

        return dialog;
    }


    /**
     * Builds the label list, preselects the SKU matching the initial skuId, seeds the host's
     * selection if it is still unset and registers the quantity listener.
     */
    private void initSkuData() {
        dataSizeSource = new ArrayList<>();
        if (StringUtils.isNotNull(skuInfoBean)) {
            for (int i = 0; i < skuInfoBean.size(); i++) {
                specInfoListBean = skuInfoBean.get(i).getSpec_info_list();
                // The adapter gets the whole SKU list; setPos is called on every pass, so after
                // the loop it holds the last index.
                specAdapter.setSkuInfoBean(skuInfoBean);
                specAdapter.setPos(i);
                if (StringUtils.isNotNull(specInfoListBean)) {
                    StringBuffer buffer = new StringBuffer();
                    for (int j = 0; j < specInfoListBean.size(); j++) {
                        // E.g. spec values "Red" and "XL" build "Red,XL,", and the substring below
                        // drops the trailing comma to give "Red,XL".
                        buffer.append(specInfoListBean.get(j).getSpec_value() + ",");
                        Log.d("showGoodsInfo", "showGoodsInfo: " + buffer);
                    }
                    // Inserting at index 0 builds the list backwards; Collections.reverse below
                    // restores SKU order so label i matches skuInfoBean.get(i).
                    dataSizeSource.add(0, buffer.substring(0, buffer.length() - 1));
                } else {
                    // A SKU with a null spec list hides the spec text view and adds no label for
                    // that SKU.
                    tv_sku.setVisibility(View.GONE);
                }
            }
            // Only the first SKU whose id equals skuId is applied; if none matches, nothing is
            // preselected and the views keep their layout values.
            for (int i = 0; i < skuInfoBean.size(); i++) {
                if (skuInfoBean.get(i).getSku_id() == skuId) {
                    mAmountView.setGoods_storage(skuInfoBean.get(i).getSku_enable_quantity());
                    Glide.with(getActivity()).load(skuInfoBean.get(i).getSku_thumbnail_img()).into(iv_sku);   //加载图片
                    if (dataBean.getGoods_info().getGoods_type() == 1) {
                        tv_price_icon.setVisibility(View.VISIBLE);
                        tv_price.setText("" + skuInfoBean.get(i).getSku_price());
                    } else {
                        if (goodsType == 2) {
                            tv_point.setText(dataBean.getGoods_info().getGoods_point() + "积分");
                        } else if (goodsType == 4) {
                            tv_point.setText(dataBean.getGoods_info().getGoods_coin() + "寄拍币");
                        }
                    }
                    tv_num.setText("库存 " + skuInfoBean.get(i).getSku_enable_quantity() + "件");
                    specAdapter.setSelectedIndex(i);
                    break;
                }
            }
        }
        Collections.reverse(dataSizeSource);
        specAdapter.setData(dataSizeSource);

        // While the host still shows the "请选择" placeholder, the first SKU becomes its selection so
        // it has an id and price, though the local skuId is left unchanged.
        if (StringUtils.isNotNull(skuInfoBean) && skuInfoBean.size() > 0) {
            if (activity.skuValue().equals("请选择")) {
                activity.setSelectedSku(specAdapter.getItem(0), skuInfoBean.get(0).getSku_id(), skuInfoBean.get(0).getSku_price() + "");
            }
        }


        mAmountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // Records the chosen quantity so the pay handler can pass it on.
                goods_storage=amount;
            }
        });
    }

    /**
     * One listener serves both the close icon and the pay button, dispatching on the view id.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_close:
                    dismiss();
                    break;
                case R.id.tv_now_to_pay:
                    // The checks run in order: card flag first, then AmountView's stock cap for
                    // the selected SKU, with a toast for each failure.
                    if (auctionHasCard == 1) {
                        if (mAmountView.getGoods_storage() > 0) {
                            Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                            intent.putExtra("data", dataBean);
                            intent.putExtra("sku", activity.skuValue());
                            // The amount follows the goods type: 1 takes the cash price from the
                            // host, 2 the point cost and 4 the coin cost; any other type sends no
                            // money extra.
                            if (goodsType == 1) {
                                intent.putExtra("money", activity.money());
                            } else if (goodsType == 2) {
                                intent.putExtra("money", dataBean.getGoods_info().getGoods_point() + "");
                            } else if (goodsType == 4) {
                                intent.putExtra("money", dataBean.getGoods_info().getGoods_coin() + "");
                            }
                            intent.putExtra("point", activity.point());
                            intent.putExtra("skuId", skuId + "");
                            intent.putExtra("goodsType", goodsType);
                            intent.putExtra("isConsume", isConsume + "");
                            intent.putExtra("type", "detail");
                            // A quantity of 0 means AmountView never reported a change, so 1 is
                            // sent instead; e.g. an untouched amount view orders one item.
                            if (StringUtils.equals(goods_storage + "", "0")) {
                                intent.putExtra("goods_storage", 1);
                            } else {
                                intent.putExtra("goods_storage", goods_storage);
                            }
                            startActivity(intent);
                            // The dialog closes only after the order screen has been started, and
                            // only on the success path.
                            dismiss();
                        } else {
                            ToastUtils.show("库存不足!");
                        }
                    } else {
                        ToastUtils.show("请添加银行卡!");
                    }
                    break;
            }
        }
    };
}
