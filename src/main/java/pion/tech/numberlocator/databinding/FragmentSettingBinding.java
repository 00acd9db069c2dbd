/*
 * Gives typed access to the settings screen views: a back button, eight LinearLayout fields named
 * btn, a toolbar and three text views. inflate builds R.layout.fragment_setting and passes the
 * root to bind. bind looks up the thirteen child views in field order and constructs the object
 * only when every one is found; otherwise it throws with the missing view's resource name. The
 * references are final and set once.
 */
package pion.tech.numberlocator.databinding;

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

import pion.tech.numberlocator.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Reached only through getRoot. It is the view passed to bind, cast to ConstraintLayout, so any
   * other root type makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Every btn field except btnBack is typed LinearLayout, so callers get the row container, not a
   * Button.
   */
  @NonNull
  public final LinearLayout btnDeveloper;

  @NonNull
  public final LinearLayout btnGDPR;

  @NonNull
  public final LinearLayout btnLanguage;

  @NonNull
  public final LinearLayout btnOpenInspector;

  @NonNull
  public final LinearLayout btnPermission;

  @NonNull
  public final LinearLayout btnPolicy;

  @NonNull
  public final LinearLayout btnResetGDPR;

  @NonNull
  public final LinearLayout btnResetIap;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView txvScript;

  @NonNull
  public final TextView txvSetupAppName;

  @NonNull
  public final TextView txvVersion;

  /**
   * Eight LinearLayout parameters sit in a row. A swapped argument in bind would compile and bind
   * the wrong row, so keep this order identical to the call there.
   */
  private FragmentSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnDeveloper, @NonNull LinearLayout btnGDPR,
      @NonNull LinearLayout btnLanguage, @NonNull LinearLayout btnOpenInspector,
      @NonNull LinearLayout btnPermission, @NonNull LinearLayout btnPolicy,
      @NonNull LinearLayout btnResetGDPR, @NonNull LinearLayout btnResetIap,
      @NonNull ConstraintLayout toolbar, @NonNull TextView txvScript,
      @NonNull TextView txvSetupAppName, @NonNull TextView txvVersion) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDeveloper = btnDeveloper;
    this.btnGDPR = btnGDPR;
    this.btnLanguage = btnLanguage;
    this.btnOpenInspector = btnOpenInspector;
    this.btnPermission = btnPermission;
    this.btnPolicy = btnPolicy;
    this.btnResetGDPR = btnResetGDPR;
    this.btnResetIap = btnResetIap;
    this.toolbar = toolbar;
    this.txvScript = txvScript;
    this.txvSetupAppName = txvSetupAppName;
    this.txvVersion = txvVersion;
  }

  /**
   * Narrows the return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because LayoutInflater returns the parent when it attaches.
    // Adding by hand below keeps bind working on the layout root. With attachToParent true, a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it names the first view not found, and the
    // views after it are never searched.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches only below rootView and returns null on no match; each null
      // check below turns that into a break.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDeveloper;
      LinearLayout btnDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (btnDeveloper == null) {
        break missingId;
      }

      id = R.id.btnGDPR;
      LinearLayout btnGDPR = ViewBindings.findChildViewById(rootView, id);
      if (btnGDPR == null) {
        break missingId;
      }

      id = R.id.btnLanguage;
      LinearLayout btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btnOpenInspector;
      LinearLayout btnOpenInspector = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenInspector == null) {
        break missingId;
      }

      id = R.id.btnPermission;
      LinearLayout btnPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnPermission == null) {
        break missingId;
      }

      id = R.id.btnPolicy;
      LinearLayout btnPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPolicy == null) {
        break missingId;
      }

      id = R.id.btnResetGDPR;
      LinearLayout btnResetGDPR = ViewBindings.findChildViewById(rootView, id);
      if (btnResetGDPR == null) {
        break missingId;
      }

      id = R.id.btnResetIap;
      LinearLayout btnResetIap = ViewBindings.findChildViewById(rootView, id);
      if (btnResetIap == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txvScript;
      TextView txvScript = ViewBindings.findChildViewById(rootView, id);
      if (txvScript == null) {
        break missingId;
      }

      id = R.id.txvSetupAppName;
      TextView txvSetupAppName = ViewBindings.findChildViewById(rootView, id);
      if (txvSetupAppName == null) {
        break missingId;
      }

      id = R.id.txvVersion;
      TextView txvVersion = ViewBindings.findChildViewById(rootView, id);
      if (txvVersion == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded.
      return new FragmentSettingBinding((ConstraintLayout) rootView, btnBack, btnDeveloper, btnGDPR,
          btnLanguage, btnOpenInspector, btnPermission, btnPolicy, btnResetGDPR, btnResetIap,
          toolbar, txvScript, txvSetupAppName, txvVersion);
    }
    // For example, if btnPolicy is absent, btnBack through btnPermission are found, id is left at
    // R.id.btnPolicy, and the thrown message carries that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
