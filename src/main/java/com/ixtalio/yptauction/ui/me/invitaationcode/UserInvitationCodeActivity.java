/*
 * Invitation screen that shows the user's phone, passed through RxDataTool.hideMobilePhone4, and a
 * QR code whose content is HttpApi.inviteUrl followed by userPhone. Both the label and the QR
 * content depend on userPhone being set before initView and initData run. Tapping the save image
 * captures the mInvitationRel layout through ScreenShotTools. When that callback returns, a toast
 * is shown and the activity closes.
 */
package com.ixtalio.yptauction.ui.me.invitaationcode;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bear.screenshot.ScreenShotTools;
import com.bear.screenshot.model.ScreenBitmap;
import com.bear.screenshot.model.i.IScreenShotCallBack;
import com.hb.library.tool.RxDataTool;
import com.hb.library.tool.RxQRCode;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;

/**
 * 邀请好友页面
 *
 */
public class UserInvitationCodeActivity extends BaseActivity {

	@BindView(R.id.rel_invitation)
	RelativeLayout mInvitationRel;
	@BindView(R.id.iv_save)
	ImageView mSaveIv;
	@BindView(R.id.tv_phone)
	TextView tv_phone;
	@BindView(R.id.iv_invitation)
	ImageView mInvitationIv;


	@Override
	protected int initLayout() {
		return R.layout.activity_user_invitation_code;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		titleBuilder.setTitleText("邀请好友");

		tv_phone.setText("来自" + RxDataTool.hideMobilePhone4(userPhone) + "的邀请码");

	}

	@Override
	protected void initData() {
		RxQRCode.Builder builder = RxQRCode.builder(HttpApi.inviteUrl + userPhone)
				.backColor(Color.WHITE)
				.codeColor(Color.BLACK)
				.codeBorder(1);

		builder.into(mInvitationIv);

		mSaveIv.setOnClickListener(this);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
			case R.id.iv_save:
				ScreenShotTools.Companion.getInstance().takeCapture(this, mInvitationRel, new IScreenShotCallBack() {
					@Override
					public void onResult(ScreenBitmap screenBitmap) {
						// The capture result arrives through a callback, so the toast and finish
						// are posted to the UI thread instead of running on the callback's thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ToastUtils.show("截图成功");
								finish();
							}
						});
					}
				});
				break;
		}
	}
}
