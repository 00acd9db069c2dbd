/*
 * Binds the pager_intro_1 layout, a ConstraintLayout root holding an ImageView with id imvIntro.
 * inflate builds the view tree and passes it to bind. bind locates imvIntro and wraps both views
 * in a holder whose fields never change afterwards.
 */
package pion.tech.numberlocator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pion.tech.numberlocator.R;

public final class PagerIntro1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvIntro;

  private PagerIntro1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView imvIntro) {
    this.rootView = rootView;
    this.imvIntro = imvIntro;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerIntro1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerIntro1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached and added afterwards, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pager_intro_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerIntro1Binding bind(@NonNull View rootView) {
    // Look up the required child view; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imvIntro;
      ImageView imvIntro = ViewBindings.findChildViewById(rootView, id);
      if (imvIntro == null) {
        break missingId;
      }

      // Reached only when imvIntro was found. The root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new PagerIntro1Binding((ConstraintLayout) rootView, imvIntro);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
