/*
 * A quantity stepper: the minus and plus buttons and typing in the field all go through
 * changeAmount, which stores amount, syncs the field text and tells the listener. maxAmount
 * combines goods_storage and suppoty_type into the upper bound, and both setters clamp the current
 * amount to it. A bound below 1, such as an unset stock of 0, is never used to lower the amount,
 * so the amount stays at least 1.
 */
package com.ixtalio.yptauction.widght;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtalio.yptauction.R;

/**
 * 购买数量: minus / amount / plus. The amount stays between 1 and the stock (goods_storage);
 * goods that only support 寄拍 (support type 1) are bought one at a time.
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    // 仅支持寄拍
    private static final int SUPPORT_TYPE_JIPAI = 1;

    private int amount = 1; //购买数量
    private int goods_storage = 0; //库存
    private int suppoty_type = 0;

    private TextView mDecreaseTv;
    private EditText mAmountEt;
    private TextView mIncreaseTv;
    private OnAmountChangeListener mListener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.layout_amount_view, this, true);
        mDecreaseTv = (TextView) findViewById(R.id.tv_amount_decrease);
        mAmountEt = (EditText) findViewById(R.id.et_amount);
        mIncreaseTv = (TextView) findViewById(R.id.tv_amount_increase);
        mDecreaseTv.setOnClickListener(this);
        mIncreaseTv.setOnClickListener(this);
        mAmountEt.addTextChangedListener(this);
        // setText runs afterTextChanged once with "1". That matches amount, so changeAmount is not
        // called here.
        mAmountEt.setText(String.valueOf(amount));
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    /**
     * 设置库存; an amount above the new stock is lowered to it.
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
        limitAmount();
    }

    public int getGoods_storage() {
        return goods_storage;
    }

    /**
     * 设置配送方式 (1 寄拍, 2 邮寄, other both); 寄拍 only allows an amount of 1.
     */
    public void setSuppoty_type(int suppoty_type) {
        this.suppoty_type = suppoty_type;
        limitAmount();
    }

    private int maxAmount() {
        // Example: type 1 with a stock of 5 gives 1, and with a stock of 0 gives 0; any other type
        // gives the stock itself.
        return suppoty_type == SUPPORT_TYPE_JIPAI ? Math.min(1, goods_storage) : goods_storage;
    }

    private void limitAmount() {
        int max = maxAmount();
        if (max >= 1 && amount > max) {
            changeAmount(max);
        }
    }

    private void changeAmount(int newAmount) {
        amount = newAmount;
        String text = String.valueOf(amount);
        // Setting the text only when it differs ends the watcher loop: setText fires
        // afterTextChanged again, which then sees matching text and amount and makes no further
        // change.
        if (!text.equals(mAmountEt.getText().toString())) {
            mAmountEt.setText(text);
            // Keeps the cursor at the end after the text is rewritten.
            mAmountEt.setSelection(text.length());
        }
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_amount_decrease) {
            if (amount > 1) {
                changeAmount(amount - 1);
            }
        } else if (id == R.id.tv_amount_increase) {
            // With a bound of 0 the plus button does nothing.
            if (amount < maxAmount()) {
                changeAmount(amount + 1);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field keeps the last amount until something is typed.
        if (TextUtils.isEmpty(s.toString())) {
            return;
        }
        int typed;
        try {
            typed = Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            // Also reached for a number too large for int; the field is then rewritten to the old
            // amount.
            typed = amount;
        }
        int max = maxAmount();
        if (max >= 1 && typed > max) {
            typed = max;
        }
        if (typed < 1) {
            typed = 1;
        }
        // Rewrites the text even when the value is unchanged but written differently, so "05"
        // becomes "5"; typing "9" with a stock of 5 gives 5.
        if (typed != amount || !String.valueOf(typed).equals(s.toString())) {
            changeAmount(typed);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
