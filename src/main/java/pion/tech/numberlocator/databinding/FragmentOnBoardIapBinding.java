/*
 * Declares typed handles for the views of the fragment_on_board_iap layout and three bindable
 * variables, isNoAdsVersion, giaThat and giaGach, along with static factories that build an
 * instance through the data binding library. Each view field is set once in the constructor from a
 * mapped view array. The variable setters are abstract, so a concrete subclass stores the value,
 * marks it dirty and schedules a rebind, while the getters here only return the stored field.
 * Callers inflate or bind first, then set the variables, which the layout reads on the next
 * binding pass.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pion.tech.numberlocator.R;
import pion.tech.numberlocator.customview.OnBoardProgressView;

public abstract class FragmentOnBoardIapBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adViewGroup;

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
  public final CardView layoutAds;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final OnBoardProgressView progressView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  /**
   * A boxed Boolean, so it can be null until a value is set; getIsNoAdsVersion returns it
   * unchanged, null included.
   */
  @Bindable
  protected Boolean mIsNoAdsVersion;

  /**
   * Stored by the subclass setter; null is allowed and is returned as-is by getGiaThat.
   */
  @Bindable
  protected String mGiaThat;

  @Bindable
  protected String mGiaGach;

  /**
   * _localFieldCount is the number of observable local fields the base class tracks; each view
   * argument is an element the subclass took from the inflated hierarchy, and it must match its
   * parameter's type and position.
   */
  protected FragmentOnBoardIapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewGroup, TextView btnApply, ImageView btnCancel, ImageView btnCheck,
      LinearLayout btnContainer, LinearLayout btnGetStart, FrameLayout btnIncludeAdsVersion,
      FrameLayout btnNoAdVersion, CardView layoutAds, LinearLayout priceContainer,
      OnBoardProgressView progressView, TextView textView4, TextView textView6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewGroup = adViewGroup;
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
    this.btnCheck = btnCheck;
    this.btnContainer = btnContainer;
    this.btnGetStart = btnGetStart;
    this.btnIncludeAdsVersion = btnIncludeAdsVersion;
    this.btnNoAdVersion = btnNoAdVersion;
    this.layoutAds = layoutAds;
    this.priceContainer = priceContainer;
    this.progressView = progressView;
    this.textView4 = textView4;
    this.textView6 = textView6;
  }

  /**
   * Abstract so the concrete binding can mark the dependent expressions dirty and request a
   * rebind; getIsNoAdsVersion then returns the last value passed here.
   */
  public abstract void setIsNoAdsVersion(@Nullable Boolean isNoAdsVersion);

  @Nullable
  public Boolean getIsNoAdsVersion() {
    return mIsNoAdsVersion;
  }

  public abstract void setGiaThat(@Nullable String giaThat);

  @Nullable
  public String getGiaThat() {
    return mGiaThat;
  }

  public abstract void setGiaGach(@Nullable String giaGach);

  @Nullable
  public String getGiaGach() {
    return mGiaGach;
  }

  @NonNull
  public static FragmentOnBoardIapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, which is null when none has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnBoardIapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, adds it to root when attachToRoot is true, and returns
    // the binding created for that layout.
    return ViewDataBinding.<FragmentOnBoardIapBinding>inflateInternal(inflater, R.layout.fragment_on_board_iap, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnBoardIapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnBoardIapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params are applied and the view is left
    // detached.
    return ViewDataBinding.<FragmentOnBoardIapBinding>inflateInternal(inflater, R.layout.fragment_on_board_iap, null, false, component);
  }

  public static FragmentOnBoardIapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnBoardIapBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a fragment_on_board_iap hierarchy; the binding found for that
    // layout id is cast to this type.
    return (FragmentOnBoardIapBinding)bind(component, view, R.layout.fragment_on_board_iap);
  }
}
