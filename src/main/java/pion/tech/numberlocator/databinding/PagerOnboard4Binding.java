/*
 * Declares the data-binding type for the pager_onboard4 layout. It holds seven non-null view
 * fields that a subclass constructor fills, plus static inflate and bind entry points. Each
 * shorter overload adds DataBindingUtil's default component and delegates to a deprecated
 * overload. That overload calls into ViewDataBinding with R.layout.pager_onboard4, so the fixed
 * layout id, not the caller, decides what is inflated or bound.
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

public abstract class PagerOnboard4Binding extends ViewDataBinding {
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

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * PagerOnboard4BindingImpl passes 0.
   */
  protected PagerOnboard4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewGroup, View bgView, ImageView btnNext, ImageView btnPrevious,
      FrameLayout layoutAds, LinearLayout linearLayout6, TextView txvBody) {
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
  public static PagerOnboard4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerOnboard4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged to inflateInternal together with this layout's
    // resource id.
    return ViewDataBinding.<PagerOnboard4Binding>inflateInternal(inflater, R.layout.pager_onboard4, root, attachToRoot, component);
  }

  @NonNull
  public static PagerOnboard4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerOnboard4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a
    // hierarchy, and no parent layout params are applied.
    return ViewDataBinding.<PagerOnboard4Binding>inflateInternal(inflater, R.layout.pager_onboard4, null, false, component);
  }

  public static PagerOnboard4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagerOnboard4Binding bind(@NonNull View view, @Nullable Object component) {
    // Passing R.layout.pager_onboard4 tells ViewDataBinding.bind which layout the view belongs to.
    // The general binding it returns is cast to this type.
    return (PagerOnboard4Binding)bind(component, view, R.layout.pager_onboard4);
  }
}
