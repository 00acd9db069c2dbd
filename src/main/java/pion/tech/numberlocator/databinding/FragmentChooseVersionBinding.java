/*
 * Abstract data-binding base for fragment_choose_version. It holds sixteen view references passed
 * in by a concrete subclass and three bindable values: mIsNoAdsVersion, mGiaThat and mGiaGach.
 * Writing those values is left to the subclass through the abstract setters, while the getters
 * here only read the protected fields. All static inflate overloads reach
 * ViewDataBinding.inflateInternal with the layout id, and the bind overloads resolve a binding for
 * a view that is already inflated. The overloads without a component argument use
 * DataBindingUtil's default component.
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

import pion.tech.numberlocator.R;

public abstract class FragmentChooseVersionBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnApply;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final FrameLayout btnIncludeAdsVersion;

  @NonNull
  public final FrameLayout btnNoAdVersion;

  @NonNull
  public final ImageView imvCheckSelectIncludeAd;

  @NonNull
  public final ImageView imvCheckSelectNoAd;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView txvForever;

  @NonNull
  public final TextView txvGiaGach;

  @NonNull
  public final TextView txvIncludeAds;

  @NonNull
  public final TextView txvNoAd;

  @NonNull
  public final TextView txvReadMore;

  @NonNull
  public final TextView txvWhileUsing;

  @NonNull
  public final View viewGach;

  @Bindable
  protected Boolean mIsNoAdsVersion;

  @Bindable
  protected String mGiaThat;

  @Bindable
  protected String mGiaGach;

  /**
   * The views arrive from the subclass already resolved and typed, and _localFieldCount is passed
   * unchanged to ViewDataBinding.
   */
  protected FragmentChooseVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnApply, ImageView btnCancel, LinearLayout btnContainer,
      FrameLayout btnIncludeAdsVersion, FrameLayout btnNoAdVersion,
      ImageView imvCheckSelectIncludeAd, ImageView imvCheckSelectNoAd, TextView textView2,
      TextView textView3, TextView txvForever, TextView txvGiaGach, TextView txvIncludeAds,
      TextView txvNoAd, TextView txvReadMore, TextView txvWhileUsing, View viewGach) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
    this.btnContainer = btnContainer;
    this.btnIncludeAdsVersion = btnIncludeAdsVersion;
    this.btnNoAdVersion = btnNoAdVersion;
    this.imvCheckSelectIncludeAd = imvCheckSelectIncludeAd;
    this.imvCheckSelectNoAd = imvCheckSelectNoAd;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.txvForever = txvForever;
    this.txvGiaGach = txvGiaGach;
    this.txvIncludeAds = txvIncludeAds;
    this.txvNoAd = txvNoAd;
    this.txvReadMore = txvReadMore;
    this.txvWhileUsing = txvWhileUsing;
    this.viewGach = viewGach;
  }

  /**
   * Implemented by the subclass; getIsNoAdsVersion returns whatever value the subclass stored,
   * null included. The same split holds for mGiaThat and mGiaGach.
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
  public static FragmentChooseVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so this overload and the four-argument one inflate the same
    // way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_choose_version into root, attaches it when attachToRoot is
    // true, and returns the binding for the new view.
    return ViewDataBinding.<FragmentChooseVersionBinding>inflateInternal(inflater, R.layout.fragment_choose_version, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the new root gets no layout params from a container.
    return ViewDataBinding.<FragmentChooseVersionBinding>inflateInternal(inflater, R.layout.fragment_choose_version, null, false, component);
  }

  public static FragmentChooseVersionBinding bind(@NonNull View view) {
    // Delegates with the default component, like the inflate overloads without a component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseVersionBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding for a view inflated from fragment_choose_version; the cast assumes
    // the view really comes from that layout.
    return (FragmentChooseVersionBinding)bind(component, view, R.layout.fragment_choose_version);
  }
}
