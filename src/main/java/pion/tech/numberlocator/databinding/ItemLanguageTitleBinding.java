/*
 * Wraps the item_language_title layout, whose root is itself the title TextView, so rootView and
 * txvTitle always hold the same instance. Callers either inflate the layout or bind an existing
 * view, then work with the text through txvTitle.
 */
package pion.tech.numberlocator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pion.tech.numberlocator.R;

public final class ItemLanguageTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txvTitle;

  private ItemLanguageTitleBinding(@NonNull TextView rootView, @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.txvTitle = txvTitle;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent only for layout parameters and is attached separately,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_language_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageTitleBinding bind(@NonNull View rootView) {
    // Checked explicitly because the @NonNull annotation does not stop a null argument at run
    // time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView txvTitle = (TextView) rootView;

    return new ItemLanguageTitleBinding((TextView) rootView, txvTitle);
  }
}
