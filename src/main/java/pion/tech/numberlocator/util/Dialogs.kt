package pion.tech.numberlocator.util

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import pion.tech.numberlocator.R
import pion.tech.numberlocator.databinding.DialogNoticePermissionBinding
import pion.tech.numberlocator.databinding.DialogRewardSearchNumberBinding
import pion.tech.numberlocator.databinding.DialogSearchingNumberBinding
import pion.tech.numberlocator.databinding.DialogSettingPermissionBinding
import pion.tech.numberlocator.databinding.DialogUpdateUiLanguageBinding
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.common.show3Native

/** Shows view in a plain dialog that is dismissed when lifecycle is destroyed. */
private fun Context.showDialog(view: View, lifecycle: Lifecycle, cancelable: Boolean = true): Dialog =
    Dialog(this).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(view)
        setCancelable(cancelable)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) dismiss() })
        show()
    }

private fun AlertDialog.Builder.showWith(lifecycle: Lifecycle): AlertDialog = create().apply {
    lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) dismiss() })
    show()
}

private fun Context.isGranted(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/** Explains the location and contacts permissions; each button dismisses the dialog and calls its callback. */
fun Context.showDialogNoticePermission(lifecycle: Lifecycle, onAccessLocation: () -> Unit, onReadContact: () -> Unit, onClose: () -> Unit): Dialog {
    val binding = DialogNoticePermissionBinding.inflate(LayoutInflater.from(this))
    binding.isAccessLocationAccept = isGranted(Manifest.permission.ACCESS_FINE_LOCATION) && isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
    binding.isReadContactAccept = isGranted(Manifest.permission.READ_CONTACTS)
    val dialog = showDialog(binding.root, lifecycle)
    binding.btnAccessLocation.setPreventDoubleClick { dialog.dismiss(); onAccessLocation() }
    binding.btnReadContact.setPreventDoubleClick { dialog.dismiss(); onReadContact() }
    binding.btnClose.setPreventDoubleClick { dialog.dismiss(); onClose() }
    return dialog
}

/** The four permissions with their granted states; each row asks for its permission. */
fun Context.showDialogSettingPermission(
    lifecycle: Lifecycle,
    notification: () -> Unit,
    coarseLocation: () -> Unit,
    fineLocation: () -> Unit,
    readContact: () -> Unit
): Dialog {
    val binding = DialogSettingPermissionBinding.inflate(LayoutInflater.from(this))
    binding.notificationAccept = isGranted(Manifest.permission.POST_NOTIFICATIONS)
    binding.coarseLocationAccept = isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
    binding.fineLocationAccept = isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
    binding.readContactAccept = isGranted(Manifest.permission.READ_CONTACTS)
    val dialog = showDialog(binding.root, lifecycle)
    binding.btnNotification.setPreventDoubleClick { dialog.dismiss(); notification() }
    binding.btnCoarseLocation.setPreventDoubleClick { dialog.dismiss(); coarseLocation() }
    binding.btnFineLocation.setPreventDoubleClick { dialog.dismiss(); fineLocation() }
    binding.btnReadContact.setPreventDoubleClick { dialog.dismiss(); readContact() }
    binding.btnClose.setPreventDoubleClick { dialog.dismiss() }
    return dialog
}

fun Context.showDialogSearchingNumber(lifecycle: Lifecycle): Dialog {
    val binding = DialogSearchingNumberBinding.inflate(LayoutInflater.from(this))
    val dialog = showDialog(binding.root, lifecycle, cancelable = false)
    binding.btnClose.setPreventDoubleClick { dialog.dismiss() }
    return dialog
}

/** Offers an ad for the search result: watching calls success, cancelling calls failed. */
fun showDialogRewardAds(context: Context, lifecycle: Lifecycle, failed: () -> Unit, success: () -> Unit): Dialog {
    val binding = DialogRewardSearchNumberBinding.inflate(LayoutInflater.from(context))
    val dialog = context.showDialog(binding.root, lifecycle, cancelable = false)
    binding.btnWatchAd.setPreventDoubleClick { dialog.dismiss(); success() }
    binding.btnCancel.setPreventDoubleClick { dialog.dismiss(); failed() }
    return dialog
}

fun Context.showDialogUpdateUILanguage(lifecycle: Lifecycle): Dialog =
    showDialog(DialogUpdateUiLanguageBinding.inflate(LayoutInflater.from(this)).root, lifecycle, cancelable = false)

/** When the data behind the number search was last updated (remote config string_update_data_time). */
fun showDialogInfo(context: Context, lifecycle: Lifecycle): Dialog =
    AlertDialog.Builder(context).setTitle(R.string.number_locator).setMessage(MainActivity.infoUpdate)
        .setPositiveButton(android.R.string.ok, null).showWith(lifecycle)

fun Context.showDialogDeveloperInfo(lifecycle: Lifecycle): Dialog =
    AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(getString(R.string.dialog_developer_info, packageName))
        .setPositiveButton(android.R.string.ok, null).showWith(lifecycle)

/** Asks before leaving the app: exit calls onExit, cancel calls onCancel. The exitapp native that Home preloads shows in it. */
fun showDialogExitApp(context: Context, lifecycle: Lifecycle, fragment: Fragment, onCancel: () -> Unit, onExit: () -> Unit): Dialog {
    val adContainer = FrameLayout(context)
    val dialog = AlertDialog.Builder(context).setMessage(R.string.dialog_exit_message).setView(adContainer)
        .setPositiveButton(R.string.dialog_exit) { _, _ -> onExit() }
        .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
        .showWith(lifecycle)
    fragment.show3Native("exitapp", "Am_exitapp_native1", "Am_exitapp_native2", "Am_exitapp_native3", layoutToAttachAds = adContainer,
        viewAdsInflateFromXml = LayoutInflater.from(context).inflate(R.layout.layout_native_medium_cta_right_no_padding, null))
    return dialog
}
