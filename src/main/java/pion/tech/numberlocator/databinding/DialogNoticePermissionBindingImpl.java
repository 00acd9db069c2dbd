/*
 * Pushes the two permission flags into the dialog's buttons, where each flag picks the done or
 * access string and a blue or yellow background tint for its button. Setters record the value and
 * set a bit in mDirtyFlags under the object lock, then request a rebind. executeBindings later
 * takes and clears those bits and updates only the buttons whose own bit, or the invalidate-all
 * bit, is set. The constructor maps the views once and calls invalidateAll, so the first pass
 * fills both buttons.
 */
package pion.tech.numberlocator.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import pion.tech.numberlocator.R;

public class DialogNoticePermissionBindingImpl extends DialogNoticePermissionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views found by id go into fixed slots of the bindings array: linearLayout4 at 3 and btnClose
    // at 4. Slots 0 to 2 hold the root and the two bound buttons, as the constructor's casts show.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.linearLayout4, 3);
    sViewsWithIds.put(R.id.btnClose, 4);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public DialogNoticePermissionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DialogNoticePermissionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count is 0 because no observable objects are tracked, which matches
    // onFieldChange always returning false.
    super(bindingComponent, root, 0
      , (TextView) bindings[2]
      , (ImageView) bindings[4]
      , (TextView) bindings[1]
      , (LinearLayout) bindings[3]
      );
    this.btnAccessLocation.setTag(null);
    this.btnReadContact.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because bit 0x4 alone already covers both buttons:
        // executeBindings tests masks 0x5 and 0x6, and each includes 0x4.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only ids 9 and 7 are handled, and they map to the read-contact and location setters; any
    // other id returns false so the caller knows nothing was applied.
    if (9 == variableId) {
      setIsReadContactAccept((Boolean) variable);
    }
    else if (7 == variableId) {
      setIsAccessLocationAccept((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setIsReadContactAccept(@Nullable Boolean IsReadContactAccept) {
    mIsReadContactAccept = IsReadContactAccept;
    synchronized(this) {
        // Bit 0x1 marks the read-contact flag dirty, and executeBindings tests it through mask
        // 0x5.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  public void setIsAccessLocationAccept(@Nullable Boolean IsAccessLocationAccept) {
    mIsAccessLocationAccept = IsAccessLocationAccept;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes the snapshot and resets it under the lock, so a setter running at the same time sets
    // its bit for the next pass instead of losing it.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean isReadContactAccept = mIsReadContactAccept;
    Boolean isAccessLocationAccept = mIsAccessLocationAccept;
    int btnAccessLocationColor = 0;
    String btnAccessLocationText = null;
    int btnReadContactColor = 0;
    String btnReadContactText = null;

    if ((dirtyFlags & 0x5L) != 0) {
        // read safeUnbox(isReadContactAccept)
        boolean readContactAccepted = ViewDataBinding.safeUnbox(isReadContactAccept);
      if ((dirtyFlags & 0x5L) != 0) {
        if(readContactAccepted) {
          dirtyFlags |= 0x10L;
          dirtyFlags |= 0x400L;
        }
        else {
          dirtyFlags |= 0x8L;
          dirtyFlags |= 0x200L;
        }
      }

        // read isReadContactAccept ? @string/done : @string/access
        Resources resources = btnReadContact.getResources();
        btnReadContactText = ((readContactAccepted) ? (resources.getString(R.string.done)) : (resources.getString(R.string.access)));

        // read isReadContactAccept ? @color/blue : @color/yellow
        btnReadContactColor = ((readContactAccepted) ? (getColorFromResource(btnReadContact, R.color.blue)) : (getColorFromResource(btnReadContact, R.color.yellow)));
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // read safeUnbox(isAccessLocationAccept)
        boolean accessLocationAccepted = ViewDataBinding.safeUnbox(isAccessLocationAccept);
      if ((dirtyFlags & 0x6L) != 0) {
        if(accessLocationAccepted) {
          dirtyFlags |= 0x40L;
          dirtyFlags |= 0x100L;
        }
        else {
          dirtyFlags |= 0x20L;
          dirtyFlags |= 0x80L;
        }
      }

        // read isAccessLocationAccept ? @color/blue : @color/yellow
        btnAccessLocationColor = ((accessLocationAccepted) ? (getColorFromResource(btnAccessLocation, R.color.blue)) : (getColorFromResource(btnAccessLocation, R.color.yellow)));

        // read isAccessLocationAccept ? @string/done : @string/access
        btnAccessLocationText = ((accessLocationAccepted) ? (btnAccessLocation.getResources().getString(R.string.done)) : (btnAccessLocation.getResources().getString(R.string.access)));
    }
    // Example: if only setIsAccessLocationAccept(true) ran since the last pass, dirtyFlags is 0x2,
    // so this block applies done and blue while the read-contact block, with mask 0x5, is skipped.
    if ((dirtyFlags & 0x6L) != 0) {
        // setBackgroundTintList needs API 21, so on older devices only the text changes.
        if(getBuildSdkInt() >= 21) {
            this.btnAccessLocation.setBackgroundTintList(Converters.convertColorToColorStateList(btnAccessLocationColor));
        }
        TextViewBindingAdapter.setText(this.btnAccessLocation, btnAccessLocationText);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        if(getBuildSdkInt() >= 21) {
            this.btnReadContact.setBackgroundTintList(Converters.convertColorToColorStateList(btnReadContactColor));
        }
        TextViewBindingAdapter.setText(this.btnReadContact, btnReadContactText);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
