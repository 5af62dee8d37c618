/*
 * Binds ThankActivity's views to its fields and sends clicks on three of them (iv_back, tv_back
 * and tv_servicer) to its onViewClicked method through debouncing listeners. The constructor finds
 * each id under the source view and throws if one is missing or of the wrong type. The three
 * clickable views are kept here so that unbind can detach their listeners after nulling the
 * activity's five fields. unbind works once per binding and throws on a second call.
 */
package com.brivavio.mainapp.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavio.mainapp.R;

public class ThankActivity_ViewBinding implements Unbinder {
  private ThankActivity target;

  private View mIvBackView;

  private View mTvBackView;

  private View mTvServicerView;

  @UiThread
  public ThankActivity_ViewBinding(ThankActivity target) {
    // Searches from the window's decor view, so this constructor must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThankActivity_ViewBinding(final ThankActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // All three listeners call the same onViewClicked, which must tell the views apart by the view
    // passed in; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    mTvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mOne = Utils.findRequiredViewAsType(source, R.id.one, "field 'mOne'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_servicer, "field 'mTvServicer' and method 'onViewClicked'");
    // The view at tv_servicer must be an ImageView, or the cast throws.
    target.mTvServicer = Utils.castView(view, R.id.tv_servicer, "field 'mTvServicer'", ImageView.class);
    mTvServicerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActivityThank = Utils.findRequiredViewAsType(source, R.id.activity_thank, "field 'mActivityThank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThankActivity target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvBack = null;
    target.mOne = null;
    target.mTvServicer = null;
    target.mActivityThank = null;

    // Listener removal uses the views kept here, because the activity's fields were already
    // cleared above.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mTvBackView.setOnClickListener(null);
    mTvBackView = null;
    mTvServicerView.setOnClickListener(null);
    mTvServicerView = null;
  }
}
