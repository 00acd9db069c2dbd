/*
 * View binding for the fragment_my_location layout: inflate turns the layout into views, and bind
 * looks up 26 child views by resource id and keeps them in public final fields. Every lookup must
 * succeed before the binding object is built, so a caller that gets a binding can use every field
 * without null checks. A missing view stops binding with an exception that names the missing id.
 * The root must be a ConstraintLayout, because bind casts it to that type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pion.tech.numberlocator.R;

/**
 * Holds direct references to views already found, so callers do no repeated findViewById searches
 * after binding.
 */
public final class FragmentMyLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewGroup;

  @NonNull
  public final ConstraintLayout addressContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCopyAddress;

  @NonNull
  public final ImageView btnCopyCity;

  @NonNull
  public final ImageView btnCopyCountry;

  @NonNull
  public final ImageView btnCopyLatitude;

  @NonNull
  public final ImageView btnCopyLongitude;

  @NonNull
  public final ImageView btnCopyRegion;

  @NonNull
  public final ImageView btnReset;

  @NonNull
  public final LinearLayout gpsContainer;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final TextView titleAddress;

  @NonNull
  public final TextView titleAddressLocation;

  @NonNull
  public final TextView titleCity;

  @NonNull
  public final TextView titleCountry;

  @NonNull
  public final TextView titleLatitude;

  @NonNull
  public final TextView titleLongitude;

  @NonNull
  public final TextView titleRegion;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView txvAddress;

  @NonNull
  public final TextView txvCity;

  @NonNull
  public final TextView txvCountry;

  @NonNull
  public final TextView txvLatitude;

  @NonNull
  public final TextView txvLongitude;

  @NonNull
  public final TextView txvRegion;

  /**
   * Private so that bind is the only way to build an instance, which is what lets every field be
   * declared non-null.
   */
  private FragmentMyLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewGroup, @NonNull ConstraintLayout addressContainer,
      @NonNull ImageView btnBack, @NonNull ImageView btnCopyAddress,
      @NonNull ImageView btnCopyCity, @NonNull ImageView btnCopyCountry,
      @NonNull ImageView btnCopyLatitude, @NonNull ImageView btnCopyLongitude,
      @NonNull ImageView btnCopyRegion, @NonNull ImageView btnReset,
      @NonNull LinearLayout gpsContainer, @NonNull FrameLayout layoutAds,
      @NonNull TextView titleAddress, @NonNull TextView titleAddressLocation,
      @NonNull TextView titleCity, @NonNull TextView titleCountry, @NonNull TextView titleLatitude,
      @NonNull TextView titleLongitude, @NonNull TextView titleRegion,
      @NonNull ConstraintLayout toolbar, @NonNull TextView txvAddress, @NonNull TextView txvCity,
      @NonNull TextView txvCountry, @NonNull TextView txvLatitude, @NonNull TextView txvLongitude,
      @NonNull TextView txvRegion) {
    this.rootView = rootView;
    this.adViewGroup = adViewGroup;
    this.addressContainer = addressContainer;
    this.btnBack = btnBack;
    this.btnCopyAddress = btnCopyAddress;
    this.btnCopyCity = btnCopyCity;
    this.btnCopyCountry = btnCopyCountry;
    this.btnCopyLatitude = btnCopyLatitude;
    this.btnCopyLongitude = btnCopyLongitude;
    this.btnCopyRegion = btnCopyRegion;
    this.btnReset = btnReset;
    this.gpsContainer = gpsContainer;
    this.layoutAds = layoutAds;
    this.titleAddress = titleAddress;
    this.titleAddressLocation = titleAddressLocation;
    this.titleCity = titleCity;
    this.titleCountry = titleCountry;
    this.titleLatitude = titleLatitude;
    this.titleLongitude = titleLongitude;
    this.titleRegion = titleRegion;
    this.toolbar = toolbar;
    this.txvAddress = txvAddress;
    this.txvCity = txvCity;
    this.txvCountry = txvCountry;
    this.txvLatitude = txvLatitude;
    this.txvLongitude = txvLongitude;
    this.txvRegion = txvRegion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes are not applied
   * against any parent; the caller attaches the root later.
   */
  @NonNull
  public static FragmentMyLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params for the root;
    // attaching is always false here and is done by hand below.
    View root = inflater.inflate(R.layout.fragment_my_location, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding is shared with the bind entry point, so inflated and pre-existing views go through
    // the same checks.
    return bind(root);
  }

  /**
   * Works on a view tree that already exists, whether it came from inflate or from a fragment's
   * own inflation. The tree must contain all 26 ids and its root must be a ConstraintLayout.
   */
  @NonNull
  public static FragmentMyLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labelled block gives one exit for every failed lookup: each break skips the constructor
    // call and falls through to the throw below, with id still holding the id that was not found.
    missingId: {
      id = R.id.adViewGroup;
      // findChildViewById searches the descendants of rootView and returns null rather than
      // throwing when the id is absent, which is what the null check relies on.
      FrameLayout adViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (adViewGroup == null) {
        break missingId;
      }

      // The same pattern repeats for every view: set id first, then look up, then break on null.
      // This order keeps id pointing at the lookup that failed, so the error message names the
      // correct view.
      id = R.id.addressContainer;
      ConstraintLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCopyAddress;
      ImageView btnCopyAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyAddress == null) {
        break missingId;
      }

      id = R.id.btnCopyCity;
      ImageView btnCopyCity = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyCity == null) {
        break missingId;
      }

      id = R.id.btnCopyCountry;
      ImageView btnCopyCountry = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyCountry == null) {
        break missingId;
      }

      id = R.id.btnCopyLatitude;
      ImageView btnCopyLatitude = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyLatitude == null) {
        break missingId;
      }

      id = R.id.btnCopyLongitude;
      ImageView btnCopyLongitude = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyLongitude == null) {
        break missingId;
      }

      id = R.id.btnCopyRegion;
      ImageView btnCopyRegion = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyRegion == null) {
        break missingId;
      }

      id = R.id.btnReset;
      ImageView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.gpsContainer;
      LinearLayout gpsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gpsContainer == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.titleAddress;
      TextView titleAddress = ViewBindings.findChildViewById(rootView, id);
      if (titleAddress == null) {
        break missingId;
      }

      id = R.id.titleAddressLocation;
      TextView titleAddressLocation = ViewBindings.findChildViewById(rootView, id);
      if (titleAddressLocation == null) {
        break missingId;
      }

      id = R.id.titleCity;
      TextView titleCity = ViewBindings.findChildViewById(rootView, id);
      if (titleCity == null) {
        break missingId;
      }

      id = R.id.titleCountry;
      TextView titleCountry = ViewBindings.findChildViewById(rootView, id);
      if (titleCountry == null) {
        break missingId;
      }

      id = R.id.titleLatitude;
      TextView titleLatitude = ViewBindings.findChildViewById(rootView, id);
      if (titleLatitude == null) {
        break missingId;
      }

      id = R.id.titleLongitude;
      TextView titleLongitude = ViewBindings.findChildViewById(rootView, id);
      if (titleLongitude == null) {
        break missingId;
      }

      id = R.id.titleRegion;
      TextView titleRegion = ViewBindings.findChildViewById(rootView, id);
      if (titleRegion == null) {
        break missingId;
      }

      // The toolbar and the containers are looked up like any leaf view, so they must also be
      // present for binding to succeed.
      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txvAddress;
      TextView txvAddress = ViewBindings.findChildViewById(rootView, id);
      if (txvAddress == null) {
        break missingId;
      }

      id = R.id.txvCity;
      TextView txvCity = ViewBindings.findChildViewById(rootView, id);
      if (txvCity == null) {
        break missingId;
      }

      id = R.id.txvCountry;
      TextView txvCountry = ViewBindings.findChildViewById(rootView, id);
      if (txvCountry == null) {
        break missingId;
      }

      id = R.id.txvLatitude;
      TextView txvLatitude = ViewBindings.findChildViewById(rootView, id);
      if (txvLatitude == null) {
        break missingId;
      }

      id = R.id.txvLongitude;
      TextView txvLongitude = ViewBindings.findChildViewById(rootView, id);
      if (txvLongitude == null) {
        break missingId;
      }

      id = R.id.txvRegion;
      TextView txvRegion = ViewBindings.findChildViewById(rootView, id);
      if (txvRegion == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null views. The cast throws
      // ClassCastException if the root of the tree is not a ConstraintLayout.
      return new FragmentMyLocationBinding((ConstraintLayout) rootView, adViewGroup,
          addressContainer, btnBack, btnCopyAddress, btnCopyCity, btnCopyCountry, btnCopyLatitude,
          btnCopyLongitude, btnCopyRegion, btnReset, gpsContainer, layoutAds, titleAddress,
          titleAddressLocation, titleCity, titleCountry, titleLatitude, titleLongitude, titleRegion,
          toolbar, txvAddress, txvCity, txvCountry, txvLatitude, txvLongitude, txvRegion);
    }
    // getResourceName turns the numeric id into its readable package:type/name form, so the
    // message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails straight away instead of returning a partial binding, so a layout that lacks one of
    // these ids fails when it is bound, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
