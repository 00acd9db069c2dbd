/*
 * Declares the data-binding type for pager_onboard5. It holds eleven non-null views, among them an
 * OnBoardProgressView and a StrokedTextView, and three bindable values: mIsNoAdsVersion, mGiaThat
 * and mGiaGach. The setters are abstract so that PagerOnboard5BindingImpl can record a dirty bit
 * and request a rebind on each change. The getters here only return the stored field. The static
 * inflate and bind overloads add DataBindingUtil's default component where none is given and pass
 * R.layout.pager_onboard5 to ViewDataBinding.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melih.strokedtextview.StrokedTextView;

import pion.tech.numberlocator.R;
import pion.tech.numberlocator.customview.OnBoardProgressView;

public abstract class PagerOnboard5Binding extends ViewDataBinding {
  @NonNull
  public final TextView btnApply;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnCheck;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final LinearLayout btnGetStart;

  @NonNull
  public final FrameLayout btnIncludeAdsVersion;

  @NonNull
  public final FrameLayout btnNoAdVersion;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final OnBoardProgressView progressView;

  @NonNull
  public final StrokedTextView textView4;

  @NonNull
  public final TextView textView6;

  /**
   * Null until setIsNoAdsVersion runs; PagerOnboard5BindingImpl unboxes null as false.
   */
  @Bindable
  protected Boolean mIsNoAdsVersion;

  /**
   * PagerOnboard5BindingImpl shows this string in the TextView at its slot 6.
   */
  @Bindable
  protected String mGiaThat;

  /**
   * PagerOnboard5BindingImpl shows this string in textView6.
   */
  @Bindable
  protected String mGiaGach;

  /**
   * View arguments arrive in this declaration order, which differs from slot order in the
   * subclass. For example, btnApply is slot 14 while btnIncludeAdsVersion is slot 2.
   */
  protected PagerOnboard5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnApply, ImageView btnCancel, ImageView btnCheck, LinearLayout btnContainer,
      LinearLayout btnGetStart, FrameLayout btnIncludeAdsVersion, FrameLayout btnNoAdVersion,
      LinearLayout priceContainer, OnBoardProgressView progressView, StrokedTextView textView4,
      TextView textView6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
    this.btnCheck = btnCheck;
    this.btnContainer = btnContainer;
    this.btnGetStart = btnGetStart;
    this.btnIncludeAdsVersion = btnIncludeAdsVersion;
    this.btnNoAdVersion = btnNoAdVersion;
    this.priceContainer = priceContainer;
    this.progressView = progressView;
    this.textView4 = textView4;
    this.textView6 = textView6;
  }

  /**
   * PagerOnboard5BindingImpl stores the value, sets dirty bit 0x1 and requests a rebind, so views
   * change only when executeBindings next runs.
   */
  public abstract void setIsNoAdsVersion(@Nullable Boolean isNoAdsVersion);

  @Nullable
  public Boolean getIsNoAdsVersion() {
    return mIsNoAdsVersion;
  }

  /**
   * In PagerOnboard5BindingImpl this sets dirty bit 0x2, which updates only the slot-6 text on the
   * next bind.
   */
  public abstract void setGiaThat(@Nullable String giaThat);

  @Nullable
  public String getGiaThat() {
    return mGiaThat;
  }

  /**
   * In PagerOnboard5BindingImpl this sets dirty bit 0x4, which updates only textView6 on the next
   * bind.
   */
  public abstract void setGiaGach(@Nullable String giaGach);

  @Nullable
  public String getGiaGach() {
    return mGiaGach;
  }

  @NonNull
  public static PagerOnboard5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerOnboard5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged along with this layout's resource id.
    return ViewDataBinding.<PagerOnboard5Binding>inflateInternal(inflater, R.layout.pager_onboard5, root, attachToRoot, component);
  }

  @NonNull
  public static PagerOnboard5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerOnboard5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is unattached and gets no parent layout
    // params.
    return ViewDataBinding.<PagerOnboard5Binding>inflateInternal(inflater, R.layout.pager_onboard5, null, false, component);
  }

  public static PagerOnboard5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagerOnboard5Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build. The result is cast to this
    // type.
    return (PagerOnboard5Binding)bind(component, view, R.layout.pager_onboard5);
  }
}
