/*
 * Abstract data-binding base for the fragment_intro layout: it holds nine views and a bindable
 * Integer position, and leaves setCurrentPosition to a concrete subclass. Every static inflate and
 * bind method routes to a ViewDataBinding helper with the layout ID, uses DataBindingUtil's
 * default component when none is given, and returns the result as this type.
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
import androidx.viewpager2.widget.ViewPager2;

import pion.tech.numberlocator.R;

public abstract class FragmentIntroBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adViewGroup;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView txvTittle;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected Integer mCurrentPosition;

  /**
   * _localFieldCount is passed on to ViewDataBinding as the number of observable fields the
   * subclass tracks.
   */
  protected FragmentIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewGroup, ImageView btnNext, ImageView btnPrevious, ImageView btnStart,
      FrameLayout layoutAds, LinearLayout linearLayout, TextView txvTittle, View view,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewGroup = adViewGroup;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnStart = btnStart;
    this.layoutAds = layoutAds;
    this.linearLayout = linearLayout;
    this.txvTittle = txvTittle;
    this.view = view;
    this.viewPager = viewPager;
  }

  /**
   * getCurrentPosition reads mCurrentPosition, so an implementation has to store the value there
   * for the getter to see it.
   */
  public abstract void setCurrentPosition(@Nullable Integer currentPosition);

  @Nullable
  public Integer getCurrentPosition() {
    return mCurrentPosition;
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was set for the whole app, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_intro and returns the binding created for it, typed as
    // this class.
    return ViewDataBinding.<FragmentIntroBinding>inflateInternal(inflater, R.layout.fragment_intro, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attaching.
    return ViewDataBinding.<FragmentIntroBinding>inflateInternal(inflater, R.layout.fragment_intro, null, false, component);
  }

  public static FragmentIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  public static FragmentIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with the fragment_intro layout ID and casts the
    // result to this type.
    return (FragmentIntroBinding)bind(component, view, R.layout.fragment_intro);
  }
}
