/*
 * Holds typed references to the views of the number locator screen, so callers don't look each one
 * up. inflate builds R.layout.fragment_number_locator and hands the result to bind; bind can also
 * be called alone on a view inflated elsewhere. bind resolves all nineteen child views in one
 * fixed order. It either builds the object with every reference present or throws at the first
 * absent one, so no public field is ever null. An instance keeps nothing besides these final
 * references.
 */
package pion.tech.numberlocator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pion.tech.numberlocator.R;
import pion.tech.numberlocator.customview.AccuracyProgress;

public final class FragmentNumberLocatorBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same view bind received, cast to ConstraintLayout, so
   * a layout with another root type fails in bind with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewGroup;

  @NonNull
  public final View blankView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCancelSearch;

  @NonNull
  public final ImageView btnNumberLocator;

  @NonNull
  public final ImageView btnQuest;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final EditText edtInputNumber;

  @NonNull
  public final MaterialCardView footerView;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final FragmentContainerView mapView;

  @NonNull
  public final FrameLayout noticeContainer;

  @NonNull
  public final LinearLayout numberContainer;

  @NonNull
  public final AccuracyProgress progressAccuracy;

  @NonNull
  public final View splitView;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView txvCountry;

  @NonNull
  public final TextView txvInfo;

  @NonNull
  public final TextView txvNetworkOperatorName;

  /**
   * Private so that instances come only from bind, after every argument has been found. Many
   * parameters share a type, so a swapped argument would still compile and bind the wrong view;
   * keep the order matching the call in bind.
   */
  private FragmentNumberLocatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewGroup, @NonNull View blankView, @NonNull ImageView btnBack,
      @NonNull ImageView btnCancelSearch, @NonNull ImageView btnNumberLocator,
      @NonNull ImageView btnQuest, @NonNull TextView btnSearch, @NonNull EditText edtInputNumber,
      @NonNull MaterialCardView footerView, @NonNull FrameLayout layoutAds,
      @NonNull FragmentContainerView mapView, @NonNull FrameLayout noticeContainer,
      @NonNull LinearLayout numberContainer, @NonNull AccuracyProgress progressAccuracy,
      @NonNull View splitView, @NonNull ConstraintLayout toolbar, @NonNull TextView txvCountry,
      @NonNull TextView txvInfo, @NonNull TextView txvNetworkOperatorName) {
    this.rootView = rootView;
    this.adViewGroup = adViewGroup;
    this.blankView = blankView;
    this.btnBack = btnBack;
    this.btnCancelSearch = btnCancelSearch;
    this.btnNumberLocator = btnNumberLocator;
    this.btnQuest = btnQuest;
    this.btnSearch = btnSearch;
    this.edtInputNumber = edtInputNumber;
    this.footerView = footerView;
    this.layoutAds = layoutAds;
    this.mapView = mapView;
    this.noticeContainer = noticeContainer;
    this.numberContainer = numberContainer;
    this.progressAccuracy = progressAccuracy;
    this.splitView = splitView;
    this.toolbar = toolbar;
    this.txvCountry = txvCountry;
    this.txvInfo = txvInfo;
    this.txvNetworkOperatorName = txvNetworkOperatorName;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get layout-specific API
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes that need a parent's LayoutParams are not applied
   * until the view is added somewhere.
   */
  @NonNull
  public static FragmentNumberLocatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNumberLocatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get LayoutParams from it, but attach is always false. When
    // LayoutInflater attaches, it returns the parent instead of the new root, and bind must
    // receive the layout root.
    View root = inflater.inflate(R.layout.fragment_number_locator, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNumberLocatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching. A break out of this labeled block therefore
    // leaves id naming the first view not found, and no later view is searched.
    missingId: {
      id = R.id.adViewGroup;
      // ViewBindings.findChildViewById searches below rootView and returns null when nothing
      // matches; each null check turns that into a break.
      FrameLayout adViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (adViewGroup == null) {
        break missingId;
      }

      id = R.id.blankView;
      View blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancelSearch;
      ImageView btnCancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSearch == null) {
        break missingId;
      }

      id = R.id.btnNumberLocator;
      ImageView btnNumberLocator = ViewBindings.findChildViewById(rootView, id);
      if (btnNumberLocator == null) {
        break missingId;
      }

      id = R.id.btnQuest;
      ImageView btnQuest = ViewBindings.findChildViewById(rootView, id);
      if (btnQuest == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.edtInputNumber;
      EditText edtInputNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtInputNumber == null) {
        break missingId;
      }

      id = R.id.footerView;
      MaterialCardView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.mapView;
      FragmentContainerView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.noticeContainer;
      FrameLayout noticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (noticeContainer == null) {
        break missingId;
      }

      id = R.id.numberContainer;
      LinearLayout numberContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberContainer == null) {
        break missingId;
      }

      id = R.id.progressAccuracy;
      AccuracyProgress progressAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (progressAccuracy == null) {
        break missingId;
      }

      id = R.id.splitView;
      View splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txvCountry;
      TextView txvCountry = ViewBindings.findChildViewById(rootView, id);
      if (txvCountry == null) {
        break missingId;
      }

      id = R.id.txvInfo;
      TextView txvInfo = ViewBindings.findChildViewById(rootView, id);
      if (txvInfo == null) {
        break missingId;
      }

      id = R.id.txvNetworkOperatorName;
      TextView txvNetworkOperatorName = ViewBindings.findChildViewById(rootView, id);
      if (txvNetworkOperatorName == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded.
      return new FragmentNumberLocatorBinding((ConstraintLayout) rootView, adViewGroup, blankView,
          btnBack, btnCancelSearch, btnNumberLocator, btnQuest, btnSearch, edtInputNumber,
          footerView, layoutAds, mapView, noticeContainer, numberContainer, progressAccuracy,
          splitView, toolbar, txvCountry, txvInfo, txvNetworkOperatorName);
    }
    // Turns the numeric ID into its resource name for the message. For example, if btnSearch is
    // absent, the six lookups before it succeed, id holds R.id.btnSearch, and the message ends in
    // id/btnSearch.
    String missingId = rootView.getResources().getResourceName(id);
    // The layout mismatch surfaces here, at bind time, instead of as a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
