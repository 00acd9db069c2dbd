/*
 * Data binding for the fragment_number_list layout: it exposes six views and one bindable Integer,
 * mCurrentPos. The static inflate and bind methods pass the layout id and a binding component to
 * ViewDataBinding, which builds the concrete subclass. That subclass supplies setCurrentPos and
 * does the actual rebinding. Overloads without a component fall back to DataBindingUtil's default
 * component.
 */
package pion.tech.numberlocator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import pion.tech.numberlocator.R;

public abstract class FragmentNumberListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnContact;

  @NonNull
  public final ImageView btnPhoneHistory;

  @NonNull
  public final LinearLayout footerView;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected Integer mCurrentPos;

  /**
   * localFieldCount tells the base class how many observable fields it must track for this
   * binding.
   */
  protected FragmentNumberListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, ImageView btnContact, ImageView btnPhoneHistory, LinearLayout footerView,
      ConstraintLayout toolbar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnContact = btnContact;
    this.btnPhoneHistory = btnPhoneHistory;
    this.footerView = footerView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /**
   * Left abstract so the implementation can store the value, mark it dirty and schedule a rebind
   * in one step.
   */
  public abstract void setCurrentPos(@Nullable Integer currentPos);

  @Nullable
  public Integer getCurrentPos() {
    // Returns the stored value as is, which may be null before any position has been set.
    return mCurrentPos;
  }

  @NonNull
  public static FragmentNumberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNumberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_number_list and returns the binding type chosen
    // for that layout; attachToRoot decides whether the view is added to root.
    return ViewDataBinding.<FragmentNumberListBinding>inflateInternal(inflater, R.layout.fragment_number_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNumberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNumberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the root's layout params are not resolved
    // against any parent.
    return ViewDataBinding.<FragmentNumberListBinding>inflateInternal(inflater, R.layout.fragment_number_list, null, false, component);
  }

  @NonNull
  public static FragmentNumberListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNumberListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind is given the layout id so it can check the view and create the matching
    // binding; the result is cast to this type.
    return (FragmentNumberListBinding)bind(component, view, R.layout.fragment_number_list);
  }
}
