/*
 * Declares typed handles for the views of fragment_on_board_permission and static factories that
 * inflate the layout or bind an existing view through the data binding library. The layout
 * declares no bindable variables, so a caller only obtains a binding and then reads or wires the
 * public view fields. A concrete subclass maps the views and runs the pending binding work. Each
 * field is assigned once in the constructor and never changes afterwards.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pion.tech.numberlocator.R;
import pion.tech.numberlocator.customview.OnBoardProgressView;

public abstract class FragmentOnBoardPermissionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adViewGroup;

  @NonNull
  public final LinearLayout btnGetStart;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final TextView btnViewPermission;

  @NonNull
  public final ImageView imvFeature;

  @NonNull
  public final CardView layoutAds;

  @NonNull
  public final OnBoardProgressView progressView;

  @NonNull
  public final TextView txvFeature;

  @NonNull
  public final TextView txvFeatureDetail;

  @NonNull
  public final TextView txvNameFeature;

  /**
   * The subclass passes views from its mapped array in this parameter order; swapping two
   * arguments of the same type would still compile but would bind the wrong view.
   */
  protected FragmentOnBoardPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout adViewGroup, LinearLayout btnGetStart, ImageView btnNext,
      ImageView btnPrevious, TextView btnViewPermission, ImageView imvFeature, CardView layoutAds,
      OnBoardProgressView progressView, TextView txvFeature, TextView txvFeatureDetail,
      TextView txvNameFeature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewGroup = adViewGroup;
    this.btnGetStart = btnGetStart;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnViewPermission = btnViewPermission;
    this.imvFeature = imvFeature;
    this.layoutAds = layoutAds;
    this.progressView = progressView;
    this.txvFeature = txvFeature;
    this.txvFeatureDetail = txvFeatureDetail;
    this.txvNameFeature = txvNameFeature;
  }

  @NonNull
  public static FragmentOnBoardPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, which is null when none has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnBoardPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, adds it to root when attachToRoot is true, and returns
    // the binding created for that layout.
    return ViewDataBinding.<FragmentOnBoardPermissionBinding>inflateInternal(inflater, R.layout.fragment_on_board_permission, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnBoardPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnBoardPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params are applied and the view stays detached.
    return ViewDataBinding.<FragmentOnBoardPermissionBinding>inflateInternal(inflater, R.layout.fragment_on_board_permission, null, false, component);
  }

  public static FragmentOnBoardPermissionBinding bind(@NonNull View view) {
    // Expects the root of a fragment_on_board_permission hierarchy; the binding found for it is
    // cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnBoardPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentOnBoardPermissionBinding)bind(component, view, R.layout.fragment_on_board_permission);
  }
}
