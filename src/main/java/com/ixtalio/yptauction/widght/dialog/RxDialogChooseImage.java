/*
 * Builds a picture-source chooser: the constructor sets up the dialog, then inflates the layout
 * and wires its buttons. Camera and album each pass the stored activity to RxPhotoTool and then
 * dismiss, while cancel only dismisses. The layout type only decides whether the title and its
 * divider show.
 */
package com.ixtalio.yptauction.widght.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.hb.library.tool.RxPhotoTool;
import com.hb.library.tool.dialog.RxDialog;
import com.ixtalio.yptauction.R;

/**
 * 选择图片dialog at the bottom of the screen: camera or album through RxPhotoTool; the picture
 * comes back to the activity's onActivityResult with RxPhotoTool's request codes.
 */
public class RxDialogChooseImage extends RxDialog {

    public enum LayoutType {
        TITLE, NO_TITLE
    }

    private final Activity mActivity;

    public RxDialogChooseImage(Activity activity, LayoutType layoutType) {
        super(activity, 1.0f, Gravity.BOTTOM);
        this.mActivity = activity;
        // Runs after super so that getContext returns the dialog's context for inflating.
        initView(layoutType);
    }

    private void initView(LayoutType layoutType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_image, null);
        // GONE rather than INVISIBLE, so the hidden title and line take no space and the buttons
        // move up.
        if (layoutType == LayoutType.NO_TITLE) {
            view.findViewById(R.id.choose_image_title).setVisibility(View.GONE);
            view.findViewById(R.id.choose_image_title_line).setVisibility(View.GONE);
        }
        view.findViewById(R.id.choose_image_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPhotoTool.openCameraImage(mActivity);
                // Dismissed after the launch call, so the chooser is gone when the picker returns.
                dismiss();
            }
        });
        view.findViewById(R.id.choose_image_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPhotoTool.openLocalImage(mActivity);
                dismiss();
            }
        });
        view.findViewById(R.id.choose_image_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }
}
