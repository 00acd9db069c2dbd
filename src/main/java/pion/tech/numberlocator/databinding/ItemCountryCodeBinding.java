/*
 * Gives typed access to the three text views of a country-code list item under its
 * ConstraintLayout root. inflate creates the view from R.layout.item_country_code, adds it to
 * parent on request, and calls bind. bind finds txvCountry, txvCountryCode and
 * txvCountryCodeNumber in that order and throws NullPointerException at the first one missing.
 */
package pion.tech.numberlocator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pion.tech.numberlocator.R;

public final class ItemCountryCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txvCountry;

  @NonNull
  public final TextView txvCountryCode;

  @NonNull
  public final TextView txvCountryCodeNumber;

  private ItemCountryCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txvCountry,
      @NonNull TextView txvCountryCode, @NonNull TextView txvCountryCodeNumber) {
    this.rootView = rootView;
    this.txvCountry = txvCountry;
    this.txvCountryCode = txvCountryCode;
    this.txvCountryCodeNumber = txvCountryCodeNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the inflater returns the item root for bind. Attaching is
    // done by hand below, and attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves id at the first missing view and skips
    // the searches after it.
    missingId: {
      id = R.id.txvCountry;
      TextView txvCountry = ViewBindings.findChildViewById(rootView, id);
      if (txvCountry == null) {
        break missingId;
      }

      id = R.id.txvCountryCode;
      TextView txvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txvCountryCode == null) {
        break missingId;
      }

      id = R.id.txvCountryCodeNumber;
      TextView txvCountryCodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (txvCountryCodeNumber == null) {
        break missingId;
      }

      // Reached only after all three views were found; the cast needs a ConstraintLayout root.
      return new ItemCountryCodeBinding((ConstraintLayout) rootView, txvCountry, txvCountryCode,
          txvCountryCodeNumber);
    }
    // For example, if only txvCountryCodeNumber is absent, the first two lookups succeed, id is
    // R.id.txvCountryCodeNumber, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
