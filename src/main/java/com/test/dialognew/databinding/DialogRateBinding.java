/*
 * Binds the dialog_rate layout to typed references for its views. The inflate overloads inflate
 * the layout and pass its root to bind. bind looks up twenty-one child views by id and hands them,
 * together with the root, to the private constructor. Each view is then held in a final field, and
 * the root is returned by getRoot. If any expected id is absent from the inflated tree, bind
 * throws instead of returning a partial binding, so callers never see a null view field.
 */
package com.test.dialognew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.test.dialognew.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; instances come only
 * from bind, because the constructor is private.
 */
public final class DialogRateBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts its argument to ConstraintLayout, so a root of another
   * type fails with ClassCastException before this field is ever set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once by the constructor; bind returns only after every
   * lookup has succeeded, so none of them holds null.
   */
  @NonNull
  public final TextView btnRate;

  @NonNull
  public final TextView imThbest;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  @NonNull
  public final ImageView ivWave1;

  @NonNull
  public final ImageView ivWave2;

  @NonNull
  public final ImageView ivWave3;

  @NonNull
  public final ImageView ivWave4;

  @NonNull
  public final ImageView ivWave5;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout layoutRate;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvContents;

  @NonNull
  public final TextView txvCongrat;

  /**
   * Only stores references and does no lookup or checking, relying on bind to have found every
   * view first.
   */
  private DialogRateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnRate,
      @NonNull TextView imThbest, @NonNull ImageView img, @NonNull ImageView ivCancel,
      @NonNull ImageView ivImage, @NonNull ImageView ivStar1, @NonNull ImageView ivStar2,
      @NonNull ImageView ivStar3, @NonNull ImageView ivStar4, @NonNull ImageView ivStar5,
      @NonNull ImageView ivWave1, @NonNull ImageView ivWave2, @NonNull ImageView ivWave3,
      @NonNull ImageView ivWave4, @NonNull ImageView ivWave5, @NonNull ConstraintLayout layout,
      @NonNull LinearLayout layoutRate, @NonNull LinearLayout layoutText, @NonNull TextView textView,
      @NonNull TextView tvContents, @NonNull TextView txvCongrat) {
    this.rootView = rootView;
    this.btnRate = btnRate;
    this.imThbest = imThbest;
    this.img = img;
    this.ivCancel = ivCancel;
    this.ivImage = ivImage;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.ivWave1 = ivWave1;
    this.ivWave2 = ivWave2;
    this.ivWave3 = ivWave3;
    this.ivWave4 = ivWave4;
    this.ivWave5 = ivWave5;
    this.layout = layout;
    this.layoutRate = layoutRate;
    this.layoutText = layoutText;
    this.textView = textView;
    this.tvContents = tvContents;
    this.txvCongrat = txvCongrat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached to any container and gets no layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot so that LayoutInflater returns the layout's own root
    // rather than the parent; a non-null parent still supplies layout params for that root.
    // Attaching, if wanted, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each expected child id in a fixed order and builds the binding; the first id that is
   * not found stops the search and is reported by its resource name.
   */
  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a jump target: any break leaves it with id still holding the resource
    // id that failed, and the code after the block turns that id into the error message.
    missingId: {
      id = R.id.btnRate;
      // findChildViewById searches the descendants of rootView and yields null when no view has
      // the id; a view of a different type would instead fail with ClassCastException at this
      // assignment.
      TextView btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.imThbest;
      TextView imThbest = ViewBindings.findChildViewById(rootView, id);
      if (imThbest == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivStar1;
      ImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.ivStar2;
      ImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.ivStar3;
      ImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.ivStar4;
      ImageView ivStar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.ivStar5;
      ImageView ivStar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar5 == null) {
        break missingId;
      }

      id = R.id.ivWave1;
      ImageView ivWave1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWave1 == null) {
        break missingId;
      }

      id = R.id.ivWave2;
      ImageView ivWave2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWave2 == null) {
        break missingId;
      }

      id = R.id.ivWave3;
      ImageView ivWave3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWave3 == null) {
        break missingId;
      }

      id = R.id.ivWave4;
      ImageView ivWave4 = ViewBindings.findChildViewById(rootView, id);
      if (ivWave4 == null) {
        break missingId;
      }

      id = R.id.ivWave5;
      ImageView ivWave5 = ViewBindings.findChildViewById(rootView, id);
      if (ivWave5 == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layoutRate;
      LinearLayout layoutRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRate == null) {
        break missingId;
      }

      id = R.id.layoutText;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvContents;
      TextView tvContents = ViewBindings.findChildViewById(rootView, id);
      if (tvContents == null) {
        break missingId;
      }

      id = R.id.txvCongrat;
      TextView txvCongrat = ViewBindings.findChildViewById(rootView, id);
      if (txvCongrat == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null views; the cast requires the
      // root passed in to be a ConstraintLayout.
      return new DialogRateBinding((ConstraintLayout) rootView, btnRate, imThbest, img, ivCancel,
          ivImage, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, ivWave1, ivWave2, ivWave3, ivWave4,
          ivWave5, layout, layoutRate, layoutText, textView, tvContents, txvCongrat);
    }
    // Example: if ivStar3 is absent, the block exits after ivStar1 and ivStar2 succeed, id equals
    // R.id.ivStar3, and the message ends with its full name in package:type/entry form, ending in
    // id/ivStar3.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
