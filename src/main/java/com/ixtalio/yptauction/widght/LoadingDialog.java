package com.ixtalio.yptauction.widght;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixtalio.yptauction.R;

/**
 * 加载中对话框: a spinner with a text from a string resource, not cancelable by touching
 * outside.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity, int loadingTextId) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_loading_dialog);
        textView.setText(loadingTextId);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // The layout draws its own dark box; the window around it stays clear.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }
}
