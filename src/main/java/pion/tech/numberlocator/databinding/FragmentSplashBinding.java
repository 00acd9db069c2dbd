/*
 * Holds typed references to the five child views of the splash layout and its ConstraintLayout
 * root. inflate builds R.layout.fragment_splash and hands it to bind. bind resolves the views in
 * field order and returns an instance only when all are present; otherwise it throws
 * NullPointerException naming the absent ID. LoadingView and RoundedImageView keep their own
 * types, so their methods are callable without casts.
 */
package pion.tech.numberlocator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import pion.tech.numberlocator.R;
import pion.tech.numberlocator.framework.presentation.splash.LoadingView;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewGroup;

  @NonNull
  public final RoundedImageView iconApp;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView txvLoading;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewGroup, @NonNull RoundedImageView iconApp,
      @NonNull FrameLayout layoutAds, @NonNull LoadingView loadingView,
      @NonNull TextView txvLoading) {
    this.rootView = rootView;
    this.adViewGroup = adViewGroup;
    this.iconApp = iconApp;
    this.layoutAds = layoutAds;
    this.loadingView = loadingView;
    this.txvLoading = txvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflater returns the layout root, not the parent, for bind. A
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is written to id before its search, so breaking out leaves the first missing view's
    // ID for the message below.
    missingId: {
      id = R.id.adViewGroup;
      FrameLayout adViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (adViewGroup == null) {
        break missingId;
      }

      id = R.id.iconApp;
      RoundedImageView iconApp = ViewBindings.findChildViewById(rootView, id);
      if (iconApp == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.txvLoading;
      TextView txvLoading = ViewBindings.findChildViewById(rootView, id);
      if (txvLoading == null) {
        break missingId;
      }

      // Runs only after all five views were found; the cast requires the splash layout's root to
      // be a ConstraintLayout.
      return new FragmentSplashBinding((ConstraintLayout) rootView, adViewGroup, iconApp, layoutAds,
          loadingView, txvLoading);
    }
    // For example, if loadingView is missing, adViewGroup, iconApp and layoutAds were found, id
    // stays at R.id.loadingView, and the message names that resource; txvLoading is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
