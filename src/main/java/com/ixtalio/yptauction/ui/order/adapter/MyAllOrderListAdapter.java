/*
 * Shows a user's orders in a RecyclerView, one row per order, each built from the
 * item_my_order_list layout. onBindData fills a row from a MyAllOrderListBean.DataBean: the order
 * type picks the type label and how the total is written, and the order state picks the status
 * text and which action buttons are visible. Every button then gets a click handler bound to that
 * row's item. Delete and close ask for confirmation in one shared dialog and then call HttpApi
 * with the login token, so setLoginToken must be called before either is confirmed. Payment is
 * handed to the OnPayListener, and confirm-receipt is posted on EventBus.
 */
package com.ixtalio.yptauction.ui.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hb.library.tool.dialog.RxDialogSureCancel;
import com.hb.library.utils.BigDecimalUtils;
import com.hb.library.utils.StringUtils;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseRecyclerAdapter;
import com.ixtalio.yptauction.base.HXYXConstant;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.order.activity.GoodsLogisticsInformationActivity;
import com.ixtalio.yptauction.ui.order.activity.OrderDetailActivity;
import com.ixtalio.yptauction.ui.order.activity.OrderPPDetailActivity;
import com.ixtalio.yptauction.ui.order.bean.MyAllOrderListBean;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class MyAllOrderListAdapter extends BaseRecyclerAdapter<MyAllOrderListBean.DataBean> {

    /**
     * Used to load images with Glide, to build Intents and start activities, and to create the
     * shared dialog.
     */
    private Context mContext;
    /**
     * 商品信息
     **/
    private List<MyAllOrderListBean.DataBean.OrderGoodsInfosBean> goodsInfoBean;
    /**
     * 商家信息
     **/
    private MyAllOrderListBean.DataBean.OrderShopInfoBean shopInfoBean;
    /**
     * 商品sku信息
     **/
    private List<MyAllOrderListBean.DataBean.OrderGoodsInfosBean.SkuInfoBean> skuInfoBean;
    /**
     * showText, like goodsInfoBean and shopInfoBean, is overwritten on every bind, so it only
     * holds the value of the most recently bound row.
     */
    private String showText;
    /**
     * Passed to HttpApi.deleteOrder and HttpApi.closeOrder. It is read when the user presses
     * confirm, so it only has to be set before then.
     */
    private String loginToken;

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    /**
     * One dialog is shared by every row and every action. Each action replaces its content and
     * sure listener before use, so the confirm button runs whichever action opened the dialog
     * last.
     */
    private RxDialogSureCancel rxDialogSureCancel;

    public MyAllOrderListAdapter(Context context) {
        super(context);
        this.mContext = context;
        // The cancel listener is set only once, here, because it just dismisses the dialog and is
        // the same for every action.
        rxDialogSureCancel = new RxDialogSureCancel(mContext);
        rxDialogSureCancel.setCancel("取消");
        rxDialogSureCancel.setSure("确定");
        rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
            }
        });
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder vh, int position, MyAllOrderListBean.DataBean item) {
        // This cast holds because onCreateViewHolder only ever creates OrderViewHolder.
        OrderViewHolder holder = (OrderViewHolder) vh;
        //商品Info
        goodsInfoBean = item.getOrder_goods_infos();
        //商家Info
        shopInfoBean = item.getOrder_shop_info();
        if (StringUtils.isNotNull(shopInfoBean)) {
            //商家名称
            holder.mShopNameTv.setText(shopInfoBean.getShop_name());
        }
        //点击商家名称
        holder.mShopNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Only the first goods entry is shown, so order_goods_infos must hold at least one entry;
        // get(0) throws on an empty list.
        Glide.with(mContext).load(goodsInfoBean.get(0).getGoods_small_img())
                .into(holder.mGoodsImg);
        showText = goodsInfoBean.get(0).getGoods_name();
        holder.mGoodsNameTv.setText(showText);
        // The order type decides the label and the unit of the total. Types 1, 3 and 6 show a ¥
        // amount, types 2 and 4 show points, and type 5 shows 寄拍币; any other type leaves both
        // views unchanged. For example, type 2 with order_point 500 shows "合计：500积分".
        if (item.getOrder_type() == 1) {
            holder.mOrdeStatusTv.setText("普通订单");
            holder.mOrderPriceTv.setText("合计：¥" + item.getOrder_amt());
        } else if (item.getOrder_type() == 2 || item.getOrder_type() == 4) {
            holder.mOrderPriceTv.setText("合计：" + item.getOrder_point() + "积分");
            holder.mOrdeStatusTv.setText("积分订单");
        } else if (item.getOrder_type() == 3) {
            holder.mOrdeStatusTv.setText("竞拍订单");
            // For types 3 and 6, the total shown is the result of BigDecimalUtils.sub on order_amt
            // and frozen_amt, with 2 as the last argument. frozen_amt is first turned into a
            // string by appending "".
            holder.mOrderPriceTv.setText("合计：¥" + BigDecimalUtils.sub(item.getOrder_amt(), item.getFrozen_amt() + "", 2));
        } else if (item.getOrder_type() == 5) {
            holder.mOrdeStatusTv.setText("寄拍币订单");
            holder.mOrderPriceTv.setText("合计：" + item.getOrder_coin() + "寄拍币");
        } else if (item.getOrder_type() == 6) {
            holder.mOrdeStatusTv.setText("拼拍订单");
            holder.mOrderPriceTv.setText("合计：¥" + BigDecimalUtils.sub(item.getOrder_amt(), item.getFrozen_amt() + "", 2));
        }
        // Each matched state first calls resetBtn to hide all seven buttons and then shows only
        // the buttons that state allows. This keeps a recycled row from carrying over the buttons
        // of its previous order.
        if (item.getOrder_state() == HXYXConstant.FOR_PAYMENT) {
            resetBtn(holder);
            holder.mPayOrderTv.setVisibility(View.VISIBLE);
            holder.mStatusTv.setText(HXYXConstant.OrderStatus.FOR_PAYMENT.getMessage());
        } else if (item.getOrder_state() == HXYXConstant.ORDER_SUCCESS) {
            resetBtn(holder);
            // For a successful order, type 4 gets delete and view-order, type 5 gets delete only,
            // and every other type gets logistics and delete.
            if (item.getOrder_type() == 4) {
                holder.mDeleteOrderTv.setVisibility(View.VISIBLE);
                holder.mCheckOrderTv.setVisibility(View.VISIBLE);
            } else if (item.getOrder_type() == 5) {
                holder.mDeleteOrderTv.setVisibility(View.VISIBLE);
            } else {
                holder.mCheckLogicTv.setVisibility(View.VISIBLE);
                holder.mDeleteOrderTv.setVisibility(View.VISIBLE);
            }
            holder.mStatusTv.setText(HXYXConstant.OrderStatus.ORDER_SUCCESS.getMessage());
        } else if (item.getOrder_state() == HXYXConstant.ORDER_CLOSE) {
            resetBtn(holder);
            holder.mDeleteOrderTv.setVisibility(View.VISIBLE);
            holder.mStatusTv.setText(HXYXConstant.OrderStatus.ORDER_CLOSE.getMessage());
        } else if (item.getOrder_state() == HXYXConstant.SHIPPED) {
            resetBtn(holder);
            holder.mConfirmOrderTv.setVisibility(View.VISIBLE);
            holder.mCheckLogicTv.setVisibility(View.VISIBLE);
            holder.mStatusTv.setText(HXYXConstant.OrderStatus.SHIPPED.getMessage());
        } else if (item.getOrder_state() == HXYXConstant.FOR_SEND) {
            resetBtn(holder);
            holder.mNoticeOrderTv.setVisibility(View.VISIBLE);
            holder.mStatusTv.setText(HXYXConstant.OrderStatus.FOR_SEND.getMessage());
        } else if (item.getOrder_state() == HXYXConstant.JP_PROCESSING) {
            // The four JP states show only the view-order button, and they use fixed status text
            // instead of an OrderStatus message.
            holder.mStatusTv.setText("寄拍处理中");
            resetBtn(holder);
            holder.mCheckOrderTv.setVisibility(View.VISIBLE);
        } else if (item.getOrder_state() == HXYXConstant.JP_READY) {
            resetBtn(holder);
            holder.mCheckOrderTv.setVisibility(View.VISIBLE);
            holder.mStatusTv.setText("待寄拍");
        } else if (item.getOrder_state() == HXYXConstant.JP_ING) {
            holder.mStatusTv.setText("寄拍中");
            resetBtn(holder);
            holder.mCheckOrderTv.setVisibility(View.VISIBLE);
        } else if (item.getOrder_state() == HXYXConstant.JP_FINISH) {
            holder.mStatusTv.setText("寄拍完成");
            resetBtn(holder);
            holder.mCheckOrderTv.setVisibility(View.VISIBLE);
        }
        //查看订单
        holder.mCheckOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 6 orders open OrderPPDetailActivity, and every other type goes through
                // checkJPOrder, which opens OrderDetailActivity. Both pass the order id as
                // "orderId".
                if (item.getOrder_type() == 6) {
                    Intent intentPPOrderDetail = new Intent(mContext, OrderPPDetailActivity.class);
                    intentPPOrderDetail.putExtra("orderId", item.getOrder_id());
                    mContext.startActivity(intentPPOrderDetail);
                } else {
                    checkJPOrder(holder, item);
                }

            }
        });
        //确认收货
        holder.mConfirmOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmReceipt(item);
            }
        });
        //查看物流信息
        holder.mCheckLogicTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看物流
                Intent intent = new Intent(mContext, GoodsLogisticsInformationActivity.class);
                // The whole item goes into the Intent under "data", so for putExtra to accept it,
                // DataBean must be Parcelable or Serializable.
                intent.putExtra("data", item);
                mContext.startActivity(intent);
            }
        });
        //去付款
        holder.mPayOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is shown first, then its content and sure listener are replaced, so
                // that pressing confirm acts on this row's item.
                rxDialogSureCancel.show();
                rxDialogSureCancel.setContent("是否确认付款?");
                rxDialogSureCancel.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSureCancel.dismiss();
                        // If no pay listener is set, confirming only closes the dialog.
                        if (mPayListener != null) {
                            mPayListener.onPay(item);
                        }
                    }
                });
            }
        });

        //取消订单
        holder.mCancelOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // frozen_amt is passed as text only so it can be quoted in the warning message.
                cancelOrder(holder, item, item.getFrozen_amt() + "");
            }
        });

        // The row's detail area routes by order type in the same way as the view-order button.
        holder.mCheckOrderDetailLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getOrder_type() == 6) {
                    Intent intentPPOrderDetail = new Intent(mContext, OrderPPDetailActivity.class);
                    intentPPOrderDetail.putExtra("orderId", item.getOrder_id());
                    mContext.startActivity(intentPPOrderDetail);
                } else {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("orderId", item.getOrder_id());
                    mContext.startActivity(intent);
                }
            }
        });

        //删除订单
        holder.mDeleteOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, and deleteOrder removes that index
                // when the request succeeds.
                deleteOrder(item, position);
            }
        });

        //提醒发货
        holder.mNoticeOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only shows a toast; no request is made.
                ToastUtils.show("已提醒卖家发货");
            }
        });
    }

    /**
     * Asks for confirmation, then deletes the order on the server. Success is judged by the
     * response message being exactly "成功", after which the row is removed through
     * remove(position). Any other message, or a JSON error, leaves the list as it was.
     */
    private void deleteOrder(MyAllOrderListBean.DataBean item, int position) {
        rxDialogSureCancel.show();
        rxDialogSureCancel.setContent("是否确认删除?");
        rxDialogSureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
                HttpApi.deleteOrder(getLoginToken(), item.getOrder_id(), new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        String msg = null;
                        try {
                            msg = response.getString("message");
                            if (StringUtils.equals(msg, "成功")) {
                                ToastUtils.show("删除成功");
                                //删除List中数据
                                remove(position);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        // On failure, the server's response text is shown as a toast.
                        ToastUtils.show(responseString);
                    }
                });
            }
        });
    }

    /**
     * 关闭订单
     *
     * @param cancleMoney Frozen_amt字段值
     */
    private void cancelOrder(OrderViewHolder holder, MyAllOrderListBean.DataBean item, String cancleMoney) {
        // Closes the order after a confirmation that warns the frozen amount will not be returned.
        // On a response with code 0, the item's state is changed to 4 in memory and the list is
        // redrawn. The next onBindData then picks the row's buttons from that new state.
        rxDialogSureCancel.show();
        rxDialogSureCancel.setTitle("关闭订单");
        rxDialogSureCancel.setContent("您确定要关闭此订单吗？如继续的话已扣除的¥" + cancleMoney + "保证金将不会返还");
        rxDialogSureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
                HttpApi.closeOrder(getLoginToken(), item.getOrder_id(), new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            if (response.getInt("code") == 0) {
                                ToastUtils.show("关闭成功");
                                notifyDataSetChanged();
                                item.setOrder_state(4);
                                notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        ToastUtils.show(responseString);
                    }
                });
            }
        });
    }

    /**
     * Makes no request itself. After confirmation, the item is posted on the default EventBus with
     * the tag "确认收货", and whatever subscribes to that tag does the work.
     */
    private void confirmReceipt(MyAllOrderListBean.DataBean item) {
        rxDialogSureCancel.show();
        rxDialogSureCancel.setContent("是否确认收货?");
        rxDialogSureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
                EventBus.getDefault().post(item, "确认收货");
            }
        });
    }

    private void checkJPOrder(OrderViewHolder holder, MyAllOrderListBean.DataBean item) {
        Intent intent = new Intent(mContext, OrderDetailActivity.class);
        intent.putExtra("orderId", item.getOrder_id());
        mContext.startActivity(intent);
    }

    /**
     * Hides all seven action buttons so that callers can show only those the order state allows.
     * mCheckOrderDetailLine is not touched, so the detail area stays clickable in every state.
     */
    private void resetBtn(OrderViewHolder holder) {
        holder.mPayOrderTv.setVisibility(View.GONE);
        holder.mCancelOrderTv.setVisibility(View.GONE);
        holder.mDeleteOrderTv.setVisibility(View.GONE);
        holder.mCheckLogicTv.setVisibility(View.GONE);
        holder.mConfirmOrderTv.setVisibility(View.GONE);
        holder.mNoticeOrderTv.setVisibility(View.GONE);
        holder.mCheckOrderTv.setVisibility(View.GONE);
    }

    /**
     * viewType is ignored, so every row uses item_my_order_list. The row is inflated with the base
     * class's mInflater and not attached to parent, because RecyclerView attaches it itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_my_order_list, parent, false);
        return new OrderViewHolder(v);
    }

    /**
     * The generated MyAllOrderListAdapter$OrderViewHolder_ViewBinding assigns these fields
     * directly from the same package, so they must stay package-visible and keep these names.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_shop_name)
        TextView mShopNameTv;
        @BindView(R.id.iv_goods_img)
        ImageView mGoodsImg;
        @BindView(R.id.tv_goods_name)
        TextView mGoodsNameTv;
        @BindView(R.id.tv_order_price)
        TextView mOrderPriceTv;
        @BindView(R.id.tv_order_status)
        TextView mOrdeStatusTv;
        @BindView(R.id.tv_status)
        TextView mStatusTv;
        @BindView(R.id.tv_pay_order)
        RoundTextView mPayOrderTv;
        @BindView(R.id.tv_cancel_order)
        RoundTextView mCancelOrderTv;
        @BindView(R.id.tv_delete_order)
        RoundTextView mDeleteOrderTv;
        @BindView(R.id.tv_check_logic)
        RoundTextView mCheckLogicTv;
        @BindView(R.id.tv_confirm_order)
        RoundTextView mConfirmOrderTv;
        @BindView(R.id.tv_notice_order)
        RoundTextView mNoticeOrderTv;
        @BindView(R.id.tv_check_order)
        RoundTextView mCheckOrderTv;
        @BindView(R.id.ll_check_order_detail)
        LinearLayout mCheckOrderDetailLine;


        public CountDownTimer countDownTimer;

        public OrderViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; every button must be bound before
            // onBindData sets listeners on it.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the item once the user confirms payment; the adapter does no payment work itself.
     */
    public interface OnPayListener {
        void onPay(MyAllOrderListBean.DataBean item);
    }


    //创建接口实例
    private OnPayListener mPayListener;

    //set方法
    public void setPayListener(OnPayListener payListener) {
        // Each adapter instance keeps its own listener.
        this.mPayListener = payListener;
    }


}
