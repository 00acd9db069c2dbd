/*
 * Declares the typed view fields of the fragment_language layout for data binding and the static
 * factories that create a concrete binding. Ten views reach the fields through the protected
 * constructor, which a subclass calls with the views it mapped. Each non-deprecated factory
 * forwards to its deprecated twin with DataBindingUtil's default component. Those call
 * ViewDataBinding's inflateInternal or bind with R.layout.fragment_language, which pick the
 * binding created for that layout id.
 */
package pion.tech.numberlocator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pion.tech.numberlocator.R;

public abstract class FragmentLanguageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adViewGroup;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final CardView exampleContainer;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final RecyclerView rcvLanguage;

  @NonNull
  public final ConstraintLayout toolsBar;

  @NonNull
  public final TextView txvExample;

  @NonNull
  public final TextView txvTitle;

  @NonNull
  public final TextView txvTittle;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * FragmentLanguageBindingImpl passes 0. Each view is stored as given, so the caller must pass
   * them in this parameter order.
   */
  protected FragmentLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewGroup, ImageView btnBack, TextView btnOk, CardView exampleContainer,
      FrameLayout layoutAds, RecyclerView rcvLanguage, ConstraintLayout toolsBar,
      TextView txvExample, TextView txvTitle, TextView txvTittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewGroup = adViewGroup;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.exampleContainer = exampleContainer;
    this.layoutAds = layoutAds;
    this.rcvLanguage = rcvLanguage;
    this.toolsBar = toolsBar;
    this.txvExample = txvExample;
    this.txvTitle = txvTitle;
    this.txvTittle = txvTittle;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is whatever was last set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   * @see #inflate(LayoutInflater, ViewGroup, boolean)
   */
  @Deprecated
  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching when attachToRoot is true, and
    // returns the binding created for it.
    return ViewDataBinding.<FragmentLanguageBinding>inflateInternal(inflater, R.layout.fragment_language, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   * @see #inflate(LayoutInflater)
   */
  @Deprecated
  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above but with no parent, so the view comes back detached.
    return ViewDataBinding.<FragmentLanguageBinding>inflateInternal(inflater, R.layout.fragment_language, null, false, component);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View view) {
    // Binds a view that was already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   * @see #bind(View)
   */
  @Deprecated
  public static FragmentLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_language; ViewDataBinding.bind looks up the
    // binding by that layout id.
    return (FragmentLanguageBinding)bind(component, view, R.layout.fragment_language);
  }
}
