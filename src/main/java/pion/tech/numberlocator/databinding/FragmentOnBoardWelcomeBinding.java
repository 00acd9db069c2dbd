/*
 * Holds final references to the views of the fragment_on_board_welcome layout plus one bindable
 * page value, currentView, and offers static factories that either inflate that layout or bind an
 * already inflated root. The non-deprecated inflate and bind overloads pass DataBindingUtil's
 * default component to the deprecated ones, which hand the layout id to ViewDataBinding. Writing
 * currentView is left to FragmentOnBoardWelcomeBindingImpl, which records the change and redraws
 * the page indicator dots.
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
import pion.tech.numberlocator.framework.presentation.onboard.viewpager.OnBoardWelcomeFragment.OnBoardWelcomeView;

public abstract class FragmentOnBoardWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adViewGroup;

  @NonNull
  public final LinearLayout btnGetStart;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView imvFeature;

  @NonNull
  public final CardView layoutAds;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final OnBoardProgressView progressView;

  @NonNull
  public final TextView txvFeature;

  @NonNull
  public final TextView txvFeatureDetail;

  @NonNull
  public final TextView txvNameFeature;

  @Bindable
  protected OnBoardWelcomeView mCurrentView;

  /**
   * Receives views the subclass has already located, and each field is final, so these references
   * stay fixed for the life of the binding. _localFieldCount tells ViewDataBinding how many
   * observable local fields it tracks.
   */
  protected FragmentOnBoardWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewGroup, LinearLayout btnGetStart, ImageView btnNext,
      ImageView imvFeature, CardView layoutAds, LinearLayout llIndicator,
      OnBoardProgressView progressView, TextView txvFeature, TextView txvFeatureDetail,
      TextView txvNameFeature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewGroup = adViewGroup;
    this.btnGetStart = btnGetStart;
    this.btnNext = btnNext;
    this.imvFeature = imvFeature;
    this.layoutAds = layoutAds;
    this.llIndicator = llIndicator;
    this.progressView = progressView;
    this.txvFeature = txvFeature;
    this.txvFeatureDetail = txvFeatureDetail;
    this.txvNameFeature = txvNameFeature;
  }

  /**
   * Implementations must store the value in mCurrentView so that getCurrentView returns it. Null
   * is allowed; in the implementation shown it leaves no page selected.
   */
  public abstract void setCurrentView(@Nullable OnBoardWelcomeView currentView);

  @Nullable
  public OnBoardWelcomeView getCurrentView() {
    return mCurrentView;
  }

  @NonNull
  public static FragmentOnBoardWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnBoardWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters, as with LayoutInflater.
    return ViewDataBinding.<FragmentOnBoardWelcomeBinding>inflateInternal(inflater, R.layout.fragment_on_board_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnBoardWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnBoardWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<FragmentOnBoardWelcomeBinding>inflateInternal(inflater, R.layout.fragment_on_board_welcome, null, false, component);
  }

  @NonNull
  public static FragmentOnBoardWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnBoardWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_on_board_welcome, because the result of the base bind
    // is cast to this type.
    return (FragmentOnBoardWelcomeBinding)bind(component, view, R.layout.fragment_on_board_welcome);
  }
}
