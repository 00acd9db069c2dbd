/*
 * Declares the data-binding holder for the pager_onboard1 layout and exposes seven of its views.
 * These are the previous and next ImageViews, a background View, a LinearLayout, the body TextView
 * and the adViewGroup and layoutAds FrameLayouts. It declares no bindable variables. Instances
 * come from an inflate overload, which inflates R.layout.pager_onboard1 through inflateInternal,
 * or from bind, which wraps a view already inflated from that layout. Overloads without a
 * component supply DataBindingUtil.getDefaultComponent().
 */
package pion.tech.numberlocator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pion.tech.numberlocator.R;

public abstract class PagerOnboard1Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adViewGroup;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final TextView txvBody;

  protected PagerOnboard1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewGroup, View bgView, ImageView btnNext, ImageView btnPrevious,
      FrameLayout layoutAds, LinearLayout linearLayout6, TextView txvBody) {
    // The field count passed up is the number of observable fields the subclass tracks;
    // PagerOnboard1BindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewGroup = adViewGroup;
    this.bgView = bgView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.layoutAds = layoutAds;
    this.linearLayout6 = linearLayout6;
    this.txvBody = txvBody;
  }

  @NonNull
  public static PagerOnboard1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static PagerOnboard1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated page to root; false uses root only to supply layout
    // parameters.
    return ViewDataBinding.<PagerOnboard1Binding>inflateInternal(inflater, R.layout.pager_onboard1, root, attachToRoot, component);
  }

  @NonNull
  public static PagerOnboard1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static PagerOnboard1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no container, so the page's root-level layout_ attributes have nothing to
    // apply to until it is added somewhere.
    return ViewDataBinding.<PagerOnboard1Binding>inflateInternal(inflater, R.layout.pager_onboard1, null, false, component);
  }

  public static PagerOnboard1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static PagerOnboard1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a pager_onboard1 layout.
    return (PagerOnboard1Binding)bind(component, view, R.layout.pager_onboard1);
  }
}
