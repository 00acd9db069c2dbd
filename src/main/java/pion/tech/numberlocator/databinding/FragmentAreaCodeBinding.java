/*
 * Gives typed access to the fragment_area_code layout: the root ConstraintLayout plus eight
 * required children, namely two ad containers, the back and search buttons, the country input, the
 * area-code list, the search container and the toolbar. inflate builds the tree and hands its root
 * to bind. bind looks each child up by id in a fixed order. All eight must be present, or bind
 * throws instead of returning a partial binding.
 */
package pion.tech.numberlocator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pion.tech.numberlocator.R;

public final class FragmentAreaCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewGroup;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final EditText edtInputCountry;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final RecyclerView rcvAreaCode;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final ConstraintLayout toolbar;

  private FragmentAreaCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewGroup, @NonNull ImageView btnBack, @NonNull ImageView btnSearch,
      @NonNull EditText edtInputCountry, @NonNull FrameLayout layoutAds,
      @NonNull RecyclerView rcvAreaCode, @NonNull LinearLayout searchContainer,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.adViewGroup = adViewGroup;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.edtInputCountry = edtInputCountry;
    this.layoutAds = layoutAds;
    this.rcvAreaCode = rcvAreaCode;
    this.searchContainer = searchContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAreaCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens afterwards, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_area_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAreaCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break out of the labelled block leaves id naming
    // the first missing view. Ids after it are not checked.
    missingId: {
      id = R.id.adViewGroup;
      FrameLayout adViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (adViewGroup == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.edtInputCountry;
      EditText edtInputCountry = ViewBindings.findChildViewById(rootView, id);
      if (edtInputCountry == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.rcvAreaCode;
      RecyclerView rcvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (rcvAreaCode == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root cast fails if the view passed in is
      // not a ConstraintLayout.
      return new FragmentAreaCodeBinding((ConstraintLayout) rootView, adViewGroup, btnBack,
          btnSearch, edtInputCountry, layoutAds, rcvAreaCode, searchContainer, toolbar);
    }
    // Turns the numeric id into its resource name, so a missing toolbar, for example, is reported
    // by name instead of as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
