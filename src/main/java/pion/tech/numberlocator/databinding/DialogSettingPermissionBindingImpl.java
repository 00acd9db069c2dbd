/*
 * Keeps four nullable Boolean permission states on a dialog in sync with its views. For each
 * state, two text views get full or 0.3 alpha and one image view gets the selected or unselected
 * check icon. Each setter stores its value, sets one bit in mDirtyFlags under the object's lock,
 * notifies listeners and requests a rebind. executeBindings later snapshots and clears those bits,
 * then redraws only the groups whose own bit, or the invalidate-all bit 0x10, is set. The
 * constructor must call invalidateAll so that the first pass draws all four groups even if no
 * setter has run yet.
 */
package pion.tech.numberlocator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pion.tech.numberlocator.R;

public class DialogSettingPermissionBindingImpl extends DialogSettingPermissionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids of views that carry no bound expression, each mapped to its slot in the bindings array;
     * slots 13 to 18 are handed to the superclass constructor rather than kept in this class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has nothing to resolve through sIncludes.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout3, 13);
        sViewsWithIds.put(R.id.btnNotification, 14);
        sViewsWithIds.put(R.id.btnFineLocation, 15);
        sViewsWithIds.put(R.id.btnCoarseLocation, 16);
        sViewsWithIds.put(R.id.btnReadContact, 17);
        sViewsWithIds.put(R.id.btnClose, 18);
    }
    /**
     * Slots 0 to 12 of the bindings array. Slot 0 is the root, and slots 1 to 12 form four groups
     * of text, text and icon: notification (1–3), fine location (4–6), coarse location (7–9) and
     * read contact (10–12), as the apply steps in executeBindings show.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;

    public DialogSettingPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 19 sizes the bindings array to hold slots 0 through 18, the highest slot used
        // by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DialogSettingPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable local fields, which is why onFieldChange has nothing to
        // handle. The casts pass slot 18 first, then 16, 15, 14, 17 and 13, so each slot must hold
        // the view type shown or the cast fails.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag releases the marker through which mapBindings located this view; every
        // bound view below gets the same treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can later be looked up from the view itself.
        setRootTag(root);
        // Without this call the views would keep whatever the layout gave them until some setter
        // ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x10 alone is enough, because every group tests its
                // own bit together with 0x10 (masks 0x11, 0x12, 0x14, 0x18), so the next pass
                // redraws all four. This also replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter or from invalidateAll, means executeBindings
            // still has work; reading under the lock keeps this check consistent with concurrent
            // setters.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids match those the setters pass to notifyPropertyChanged: 1 coarse location,
        // 12 read contact, 4 fine location, 11 notification. The value is cast to Boolean, so
        // callers must pass a Boolean or null.
        if (1 == variableId) {
            setCoarseLocationAccept((java.lang.Boolean) variable);
        }
        else if (12 == variableId) {
            setReadContactAccept((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setFineLocationAccept((java.lang.Boolean) variable);
        }
        else if (11 == variableId) {
            setNotificationAccept((java.lang.Boolean) variable);
        }
        else {
            // An unknown id is reported as false rather than thrown, so the caller can tell that
            // this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCoarseLocationAccept(@Nullable java.lang.Boolean CoarseLocationAccept) {
        // The field is written before the lock is taken. Dirty bit 0x1 then marks only the
        // coarse-location group for the next pass, and requestRebind schedules that pass. The
        // other three setters follow the same steps with bits 0x2, 0x4 and 0x8.
        this.mCoarseLocationAccept = CoarseLocationAccept;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setReadContactAccept(@Nullable java.lang.Boolean ReadContactAccept) {
        this.mReadContactAccept = ReadContactAccept;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setFineLocationAccept(@Nullable java.lang.Boolean FineLocationAccept) {
        this.mFineLocationAccept = FineLocationAccept;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setNotificationAccept(@Nullable java.lang.Boolean NotificationAccept) {
        this.mNotificationAccept = NotificationAccept;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0 in the constructor), so no field change can
        // require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setter that runs during this
            // pass sets a fresh bit and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading each field once into a local keeps the alpha and the icon of a group computed
        // from one consistent value, even if a setter writes the field meanwhile.
        java.lang.Boolean coarseLocationAccept = mCoarseLocationAccept;
        java.lang.Boolean readContactAccept = mReadContactAccept;
        java.lang.Boolean fineLocationAccept = mFineLocationAccept;
        java.lang.Boolean notificationAccept = mNotificationAccept;
        boolean androidxDatabindingViewDataBindingSafeUnboxCoarseLocationAccept = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxReadContactAccept = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxFineLocationAccept = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxNotificationAccept = false;
        // Locals keep these defaults for groups that are not dirty. The defaults are never
        // applied, because each apply step below uses the same mask as its compute step.
        float coarseLocationAlpha = 0.0f;
        float readContactAlpha = 0.0f;
        float fineLocationAlpha = 0.0f;
        float notificationAlpha = 0.0f;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxCoarseLocationAcceptMboundView9AndroidDrawableIcCheckSelectedMboundView9AndroidDrawableIcCheckUnselect = null;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxReadContactAcceptMboundView12AndroidDrawableIcCheckSelectedMboundView12AndroidDrawableIcCheckUnselect = null;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxFineLocationAcceptMboundView6AndroidDrawableIcCheckSelectedMboundView6AndroidDrawableIcCheckUnselect = null;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxNotificationAcceptMboundView3AndroidDrawableIcCheckSelectedMboundView3AndroidDrawableIcCheckUnselect = null;

        // Mask 0x11 is the coarse-location bit plus invalidate-all. safeUnbox turns null into
        // false, so coarseLocationAccept = null traces to alpha .3f and ic_check_unselect, while
        // TRUE gives 1.f and ic_check_selected. The drawable is loaded with the image view's own
        // context.
        if ((dirtyFlags & 0x11L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(coarseLocationAccept)
                androidxDatabindingViewDataBindingSafeUnboxCoarseLocationAccept = androidx.databinding.ViewDataBinding.safeUnbox(coarseLocationAccept);
            if((dirtyFlags & 0x11L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxCoarseLocationAccept) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(coarseLocationAccept) ? 1.f : .3f
                coarseLocationAlpha = (androidxDatabindingViewDataBindingSafeUnboxCoarseLocationAccept) ? 1.f : .3f;
                // read androidx.databinding.ViewDataBinding.safeUnbox(coarseLocationAccept) ? @drawable/ic_check_selected : @drawable/ic_check_unselect
                androidxDatabindingViewDataBindingSafeUnboxCoarseLocationAcceptMboundView9AndroidDrawableIcCheckSelectedMboundView9AndroidDrawableIcCheckUnselect = (androidxDatabindingViewDataBindingSafeUnboxCoarseLocationAccept) ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView9.getContext(), R.drawable.ic_check_selected) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView9.getContext(), R.drawable.ic_check_unselect);
        }
        // Same computation for read contact under mask 0x12, producing the alpha for slots 10 and
        // 11 and the icon for slot 12.
        if ((dirtyFlags & 0x12L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(readContactAccept)
                androidxDatabindingViewDataBindingSafeUnboxReadContactAccept = androidx.databinding.ViewDataBinding.safeUnbox(readContactAccept);
            if((dirtyFlags & 0x12L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxReadContactAccept) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(readContactAccept) ? 1.f : .3f
                readContactAlpha = (androidxDatabindingViewDataBindingSafeUnboxReadContactAccept) ? 1.f : .3f;
                // read androidx.databinding.ViewDataBinding.safeUnbox(readContactAccept) ? @drawable/ic_check_selected : @drawable/ic_check_unselect
                androidxDatabindingViewDataBindingSafeUnboxReadContactAcceptMboundView12AndroidDrawableIcCheckSelectedMboundView12AndroidDrawableIcCheckUnselect = (androidxDatabindingViewDataBindingSafeUnboxReadContactAccept) ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView12.getContext(), R.drawable.ic_check_selected) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView12.getContext(), R.drawable.ic_check_unselect);
        }
        // Same computation for fine location under mask 0x14, feeding slots 4, 5 and 6.
        if ((dirtyFlags & 0x14L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(fineLocationAccept)
                androidxDatabindingViewDataBindingSafeUnboxFineLocationAccept = androidx.databinding.ViewDataBinding.safeUnbox(fineLocationAccept);
            if((dirtyFlags & 0x14L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxFineLocationAccept) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(fineLocationAccept) ? 1.f : .3f
                fineLocationAlpha = (androidxDatabindingViewDataBindingSafeUnboxFineLocationAccept) ? 1.f : .3f;
                // read androidx.databinding.ViewDataBinding.safeUnbox(fineLocationAccept) ? @drawable/ic_check_selected : @drawable/ic_check_unselect
                androidxDatabindingViewDataBindingSafeUnboxFineLocationAcceptMboundView6AndroidDrawableIcCheckSelectedMboundView6AndroidDrawableIcCheckUnselect = (androidxDatabindingViewDataBindingSafeUnboxFineLocationAccept) ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.ic_check_selected) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.ic_check_unselect);
        }
        // Same computation for notification under mask 0x18, feeding slots 1, 2 and 3.
        if ((dirtyFlags & 0x18L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(notificationAccept)
                androidxDatabindingViewDataBindingSafeUnboxNotificationAccept = androidx.databinding.ViewDataBinding.safeUnbox(notificationAccept);
            if((dirtyFlags & 0x18L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxNotificationAccept) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(notificationAccept) ? 1.f : .3f
                notificationAlpha = (androidxDatabindingViewDataBindingSafeUnboxNotificationAccept) ? 1.f : .3f;
                // read androidx.databinding.ViewDataBinding.safeUnbox(notificationAccept) ? @drawable/ic_check_selected : @drawable/ic_check_unselect
                androidxDatabindingViewDataBindingSafeUnboxNotificationAcceptMboundView3AndroidDrawableIcCheckSelectedMboundView3AndroidDrawableIcCheckUnselect = (androidxDatabindingViewDataBindingSafeUnboxNotificationAccept) ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.ic_check_selected) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.ic_check_unselect);
        }
        // Apply steps reuse the compute masks, so a view is touched only when its state or
        // invalidate-all changed. The four groups write disjoint views, so their order does not
        // matter.
        if ((dirtyFlags & 0x18L) != 0) {

            // View.setAlpha exists only from API level 11, so below that level the text keeps full
            // opacity while the icon still switches.
            if(getBuildSdkInt() >= 11) {

                this.mboundView1.setAlpha(notificationAlpha);
                this.mboundView2.setAlpha(notificationAlpha);
            }
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxNotificationAcceptMboundView3AndroidDrawableIcCheckSelectedMboundView3AndroidDrawableIcCheckUnselect);
        }
        // Read-contact group: slots 10 and 11 fade or brighten, and slot 12 shows the check icon.
        if ((dirtyFlags & 0x12L) != 0) {

            if(getBuildSdkInt() >= 11) {

                this.mboundView10.setAlpha(readContactAlpha);
                this.mboundView11.setAlpha(readContactAlpha);
            }
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView12, androidxDatabindingViewDataBindingSafeUnboxReadContactAcceptMboundView12AndroidDrawableIcCheckSelectedMboundView12AndroidDrawableIcCheckUnselect);
        }
        // Fine-location group: slots 4 and 5 take the alpha, and slot 6 takes the icon.
        if ((dirtyFlags & 0x14L) != 0) {

            if(getBuildSdkInt() >= 11) {

                this.mboundView4.setAlpha(fineLocationAlpha);
                this.mboundView5.setAlpha(fineLocationAlpha);
            }
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, androidxDatabindingViewDataBindingSafeUnboxFineLocationAcceptMboundView6AndroidDrawableIcCheckSelectedMboundView6AndroidDrawableIcCheckUnselect);
        }
        // Coarse-location group: slots 7 and 8 take the alpha, and slot 9 takes the icon.
        if ((dirtyFlags & 0x11L) != 0) {

            if(getBuildSdkInt() >= 11) {

                this.mboundView7.setAlpha(coarseLocationAlpha);
                this.mboundView8.setAlpha(coarseLocationAlpha);
            }
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView9, androidxDatabindingViewDataBindingSafeUnboxCoarseLocationAcceptMboundView9AndroidDrawableIcCheckSelectedMboundView9AndroidDrawableIcCheckUnselect);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): coarseLocationAccept
        flag 1 (0x2L): readContactAccept
        flag 2 (0x4L): fineLocationAccept
        flag 3 (0x8L): notificationAccept
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
