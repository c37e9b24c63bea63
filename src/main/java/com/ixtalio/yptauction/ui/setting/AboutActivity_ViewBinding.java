/*
 * Connects AboutActivity's mVersionTv field to the tv_version view and breaks that link again on
 * unbind. The one-argument constructor searches the activity window's decor view. unbind clears
 * target first, so a second call throws instead of running again.
 */
package com.ixtalio.yptauction.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalio.yptauction.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionTv = null;
  }
}
