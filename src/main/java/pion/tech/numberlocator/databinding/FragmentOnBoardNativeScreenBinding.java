/*
 * Holds the views of fragment_on_board_native_screen, found by id through view binding, with no
 * variables and no rebinding. inflate always inflates without attaching, adds the root to parent
 * itself when asked, and passes it to bind. bind looks up each required child and fails fast,
 * naming the first id it could not find. The root must be a ConstraintLayout for the cast in bind
 * to succeed.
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

import pion.tech.numberlocator.R;

public final class FragmentOnBoardNativeScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewGroup;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final TextView txvSwipe;

  private FragmentOnBoardNativeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewGroup, @NonNull FrameLayout layoutAds, @NonNull TextView txvSwipe) {
    this.rootView = rootView;
    this.adViewGroup = adViewGroup;
    this.layoutAds = layoutAds;
    this.txvSwipe = txvSwipe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardNativeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardNativeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false still applies the parent's layout params; when
    // attachToParent is true, a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_on_board_native_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardNativeScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break id still names the view that was
    // missing, and all three failures share one error path after the labeled block.
    missingId: {
      id = R.id.adViewGroup;
      FrameLayout adViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (adViewGroup == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.txvSwipe;
      TextView txvSwipe = ViewBindings.findChildViewById(rootView, id);
      if (txvSwipe == null) {
        break missingId;
      }

      return new FragmentOnBoardNativeScreenBinding((ConstraintLayout) rootView, adViewGroup,
          layoutAds, txvSwipe);
    }
    // Example: if layoutAds is absent, id holds R.id.layoutAds when the block exits, and the
    // exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
