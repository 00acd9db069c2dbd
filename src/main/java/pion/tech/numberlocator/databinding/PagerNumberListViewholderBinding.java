/*
 * Wraps the pager_number_list_viewholder layout, whose root view is a RecyclerView, so rootView
 * and recyclerView hold the same instance. bind checks for null and casts, and the inflate
 * overloads inflate the layout before handing it to bind.
 */
package pion.tech.numberlocator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import pion.tech.numberlocator.R;

public final class PagerNumberListViewholderBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private PagerNumberListViewholderBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerNumberListViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerNumberListViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent separately below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.pager_number_list_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerNumberListViewholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed, because the root is the list itself; a root of any other type
    // fails this cast.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new PagerNumberListViewholderBinding((RecyclerView) rootView, recyclerView);
  }
}
