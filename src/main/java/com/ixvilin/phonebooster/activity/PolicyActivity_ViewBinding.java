/*
 * Binds PolicyActivity's WebView and loading layout from the inflated view, failing at
 * construction if either id is missing or has another type. unbind clears both fields and throws
 * if the bindings were already cleared.
 */
package com.ixvilin.phonebooster.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.ixvilin.phonebooster.R;

import butterknife.internal.Utils;

public class PolicyActivity_ViewBinding extends BaseActivity_ViewBinding {
  public PolicyActivity target;

  public PolicyActivity_ViewBinding(PolicyActivity target, View source) {
    super(target, source);
    this.target = target;
    target.webViewPolicy = Utils.castView(
        Utils.findRequiredView(source, R.id.webViewPolicy, "field 'webViewPolicy'"), R.id.webViewPolicy, "field 'webViewPolicy'", WebView.class);
    target.layoutLoading = Utils.castView(
        Utils.findRequiredView(source, R.id.layoutLoading, "field 'layoutLoading'"), R.id.layoutLoading, "field 'layoutLoading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PolicyActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.webViewPolicy = null;
    target.layoutLoading = null;
    super.unbind();
  }
}
