/*
 * Declares typed references for the dialog_setting_permission layout, namely a close icon, four
 * permission rows and a container, plus four nullable Boolean variables, one for each permission
 * row. The setters are abstract, so a concrete subclass decides how each value reaches the views.
 * The getters only return the last stored value, which is null before any set. inflate and bind
 * pass the layout id to ViewDataBinding and cast the result, using DataBindingUtil's default
 * component when none is given.
 */
package pion.tech.numberlocator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pion.tech.numberlocator.R;

public abstract class DialogSettingPermissionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnCoarseLocation;

  @NonNull
  public final LinearLayout btnFineLocation;

  @NonNull
  public final LinearLayout btnNotification;

  @NonNull
  public final LinearLayout btnReadContact;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * Protected so a subclass setter can store into it, and it stays null until a setter runs.
   */
  @Bindable
  protected Boolean mCoarseLocationAccept;

  @Bindable
  protected Boolean mFineLocationAccept;

  @Bindable
  protected Boolean mNotificationAccept;

  @Bindable
  protected Boolean mReadContactAccept;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * arrive already resolved and are stored unchanged.
   */
  protected DialogSettingPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClose, LinearLayout btnCoarseLocation,
      LinearLayout btnFineLocation, LinearLayout btnNotification, LinearLayout btnReadContact,
      LinearLayout linearLayout3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnCoarseLocation = btnCoarseLocation;
    this.btnFineLocation = btnFineLocation;
    this.btnNotification = btnNotification;
    this.btnReadContact = btnReadContact;
    this.linearLayout3 = linearLayout3;
  }

  /**
   * Null is accepted, and how it is shown depends on the concrete subclass.
   */
  public abstract void setCoarseLocationAccept(@Nullable Boolean coarseLocationAccept);

  @Nullable
  public Boolean getCoarseLocationAccept() {
    return mCoarseLocationAccept;
  }

  public abstract void setFineLocationAccept(@Nullable Boolean fineLocationAccept);

  @Nullable
  public Boolean getFineLocationAccept() {
    return mFineLocationAccept;
  }

  public abstract void setNotificationAccept(@Nullable Boolean notificationAccept);

  @Nullable
  public Boolean getNotificationAccept() {
    return mNotificationAccept;
  }

  public abstract void setReadContactAccept(@Nullable Boolean readContactAccept);

  @Nullable
  public Boolean getReadContactAccept() {
    return mReadContactAccept;
  }

  @NonNull
  public static DialogSettingPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSettingPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSettingPermissionBinding>inflateInternal(inflater, R.layout.dialog_setting_permission, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSettingPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSettingPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSettingPermissionBinding>inflateInternal(inflater, R.layout.dialog_setting_permission, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of creating one; use inflate when no view exists
   * yet.
   */
  public static DialogSettingPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSettingPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogSettingPermissionBinding)bind(component, view, R.layout.dialog_setting_permission);
  }
}
