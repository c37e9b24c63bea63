/*
 * Adapts a list of strings for a popup chooser, drawing the row at selectPos with the checked
 * background and every other row with the unchecked one. Row clicks only report the position to
 * the listener. The highlight moves only when the caller passes a new index to setSelectPos, which
 * redraws the list.
 */
package com.ixtalio.yptauction.ui.me.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.library.utils.MyOnclickListener;
import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseRecyclerAdapter;

public class WalletPopupAdapter extends BaseRecyclerAdapter<String> {

  private Context mContext;
  private MyOnclickListener myItemClickListener;
  /**
   * Starts at 0, so the first row is highlighted until setSelectPos is called; an index outside
   * the list highlights no row.
   */
  private int selectPos;

  public int getSelectPos() {
    return selectPos;
  }

  public void setSelectPos(int selectPos) {
    this.selectPos = selectPos;
    // A full refresh makes both the previously selected row and the newly selected row rebind with
    // the right background.
    notifyDataSetChanged();
  }

  public WalletPopupAdapter(Context mContext) {
    super(mContext);
    this.mContext = mContext;
  }

  public void setOnItemClickListener(MyOnclickListener listener) {
    this.myItemClickListener = listener;
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.popup_item, parent, false);
    return new MyViewHolder(view);
  }

  @Override
  protected void onBindData(RecyclerView.ViewHolder holder, int position, String data) {
    final MyViewHolder myHolder = (MyViewHolder) holder;
    myHolder.choice_text.setText(data);
    if (position == this.getSelectPos()) {
      myHolder.choice_text.setBackground(mContext.getResources().getDrawable(R.drawable.bg_account_check));
    } else {
      myHolder.choice_text.setBackground(mContext.getResources().getDrawable(R.drawable.bg_account_uncheck));
    }
    myHolder.choice_text.setOnClickListener(new OnClickFastListener(2000) {
      @Override
      public void onFastClick(View v) {
        if (myItemClickListener != null) {
          // The position passed here is the one captured when this row was last bound.
          myItemClickListener.onItemClick(v, position);
        }
      }
    });
  }


  public class MyViewHolder extends RecyclerView.ViewHolder {
    TextView choice_text;

    public MyViewHolder(View itemView) {
      super(itemView);
      choice_text = (TextView) itemView.findViewById(R.id.choice_text);
    }
  }

}
