package com.example.jifenproject.module.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jifenproject.R;

public class ShijieBeiZixunFragment_ViewBinding implements Unbinder {
  private ShijieBeiZixunFragment target;

  @UiThread
  public ShijieBeiZixunFragment_ViewBinding(ShijieBeiZixunFragment target, View source) {
    this.target = target;

    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.loadin_rl = Utils.findRequiredViewAsType(source, R.id.loadin_rl, "field 'loadin_rl'", RelativeLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShijieBeiZixunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_view = null;
    target.loadin_rl = null;
    target.tv1 = null;
    target.tv2 = null;
  }
}
