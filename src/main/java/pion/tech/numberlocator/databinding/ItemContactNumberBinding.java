/*
 * Binds a list-item layout whose root LinearLayout also serves as the mView field, plus two text
 * views found beneath it. inflate creates the view without attaching, adds it to parent on
 * request, then calls bind. bind resolves the two text views and throws at the first one absent.
 */
package pion.tech.numberlocator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pion.tech.numberlocator.R;

public final class ItemContactNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mView;

  @NonNull
  public final TextView txvName;

  @NonNull
  public final TextView txvNumber;

  private ItemContactNumberBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mView,
      @NonNull TextView txvName, @NonNull TextView txvNumber) {
    this.rootView = rootView;
    this.mView = mView;
    this.txvName = txvName;
    this.txvNumber = txvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams for the item root. Attaching stays manual so bind receives the
    // item, not the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_contact_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // mView is the root itself, cast rather than searched, because findChildViewById only looks
      // below rootView. mView and rootView end up as the same object, and a root that is not a
      // LinearLayout throws ClassCastException here, before any lookup.
      LinearLayout mView = (LinearLayout) rootView;

      id = R.id.txvName;
      TextView txvName = ViewBindings.findChildViewById(rootView, id);
      if (txvName == null) {
        break missingId;
      }

      id = R.id.txvNumber;
      TextView txvNumber = ViewBindings.findChildViewById(rootView, id);
      if (txvNumber == null) {
        break missingId;
      }

      return new ItemContactNumberBinding((LinearLayout) rootView, mView, txvName, txvNumber);
    }
    // id holds R.id.txvName or R.id.txvNumber, whichever was not found first; the message carries
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
