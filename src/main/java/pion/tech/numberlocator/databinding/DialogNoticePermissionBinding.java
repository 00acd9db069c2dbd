/*
 * Declares the typed view references and two nullable Boolean variables for the
 * dialog_notice_permission layout, while DialogNoticePermissionBindingImpl supplies the setters
 * that store the values and schedule a rebind. Callers get an instance through inflate or bind,
 * which hand the layout id to ViewDataBinding and cast its result. The overloads without a
 * component argument pass DataBindingUtil's default component. Getters return whatever was last
 * set, and null until then.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pion.tech.numberlocator.R;

public abstract class DialogNoticePermissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAccessLocation;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnReadContact;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * Read by the implementation's executeBindings, where null counts as false, so an unset flag
   * shows the button in its not-granted state.
   */
  @Bindable
  protected Boolean mIsAccessLocationAccept;

  @Bindable
  protected Boolean mIsReadContactAccept;

  protected DialogNoticePermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAccessLocation, ImageView btnClose, TextView btnReadContact,
      LinearLayout linearLayout4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccessLocation = btnAccessLocation;
    this.btnClose = btnClose;
    this.btnReadContact = btnReadContact;
    this.linearLayout4 = linearLayout4;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the button changes on
   * the next binding pass rather than inside this call.
   */
  public abstract void setIsAccessLocationAccept(@Nullable Boolean isAccessLocationAccept);

  @Nullable
  public Boolean getIsAccessLocationAccept() {
    return mIsAccessLocationAccept;
  }

  public abstract void setIsReadContactAccept(@Nullable Boolean isReadContactAccept);

  @Nullable
  public Boolean getIsReadContactAccept() {
    return mIsReadContactAccept;
  }

  @NonNull
  public static DialogNoticePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNoticePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNoticePermissionBinding>inflateInternal(inflater, R.layout.dialog_notice_permission, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNoticePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNoticePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root stays detached and no parent layout params are
    // applied to it.
    return ViewDataBinding.<DialogNoticePermissionBinding>inflateInternal(inflater, R.layout.dialog_notice_permission, null, false, component);
  }

  public static DialogNoticePermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNoticePermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogNoticePermissionBinding)bind(component, view, R.layout.dialog_notice_permission);
  }
}
