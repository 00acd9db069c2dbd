/*
 * Concrete binding for fragment_number_list that recolors two toolbar icons from currentPos. The
 * constructor maps the layout's views into an indexed array, clears their tags and marks
 * everything dirty. setCurrentPos sets a dirty bit and asks for a rebind. executeBindings later
 * takes a snapshot of the bits and clears them under a lock, then tints btnContact blue when the
 * position is 0 and btnPhoneHistory blue when it is 1, and black otherwise. No observable fields
 * are tracked, so only a setter call or invalidateAll causes a rebind.
 */
package pion.tech.numberlocator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pion.tech.numberlocator.R;
import pion.tech.numberlocator.util.BindingAdapterKt;

public class FragmentNumberListBindingImpl extends FragmentNumberListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.btnBack, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.footerView, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentNumberListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots, indices 0 to 6, matching the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentNumberListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here matches onFieldChange always returning false: no observable field is
        // registered.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views, so the views no longer carry
        // binding markers.
        this.btnContact.setTag(null);
        this.btnPhoneHistory.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root so this binding can be found again from the view.
        setRootTag(root);
        // Forces the first executeBindings to apply tints even if setCurrentPos is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops the all-ones start value. Bit 0x2 falls
                // inside the 0x3 mask checked in executeBindings, so both tints are applied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock used by the setters, so a bit set on another thread is seen
        // here.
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
        // Only variable id 2 is known, the same id passed to notifyPropertyChanged. Any other id
        // leaves the binding unchanged and returns false.
        if (2 == variableId) {
            // A non-null value that is not an Integer throws ClassCastException.
            setCurrentPos((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCurrentPos(@Nullable java.lang.Integer CurrentPos) {
        this.mCurrentPos = CurrentPos;
        synchronized(this) {
            // Bit 0x1 marks currentPos as changed; the rebind reads the field, not this argument.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Always false, since this binding observes no fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the bits and resets them inside the lock, so a setter called while bindings run
        // sets fresh bits and gets its own rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer currentPos = mCurrentPos;
        int androidxDatabindingViewDataBindingSafeUnboxCurrentPos = 0;
        boolean currentPosEquals0 = false;
        boolean currentPosEquals1 = false;
        int colorBtnContactBlueBtnContactBlack = 0;
        int colorBtnPhoneHistoryBlueBtnPhoneHistoryBlack = 0;

        // Runs when either currentPos changed (0x1) or a full invalidate happened (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(currentPos)
                androidxDatabindingViewDataBindingSafeUnboxCurrentPos = androidx.databinding.ViewDataBinding.safeUnbox(currentPos);
                // read androidx.databinding.ViewDataBinding.safeUnbox(currentPos) == 0
                currentPosEquals0 = (androidxDatabindingViewDataBindingSafeUnboxCurrentPos) == (0);
                // read androidx.databinding.ViewDataBinding.safeUnbox(currentPos) == 1
                currentPosEquals1 = (androidxDatabindingViewDataBindingSafeUnboxCurrentPos) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(currentPosEquals0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(currentPosEquals1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(currentPos) == 0 ? @color/blue : @color/black
                colorBtnContactBlueBtnContactBlack = ((currentPosEquals0) ? (getColorFromResource(btnContact, R.color.blue)) : (getColorFromResource(btnContact, R.color.black)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(currentPos) == 1 ? @color/blue : @color/black
                colorBtnPhoneHistoryBlueBtnPhoneHistoryBlack = ((currentPosEquals1) ? (getColorFromResource(btnPhoneHistory, R.color.blue)) : (getColorFromResource(btnPhoneHistory, R.color.black)));
        }
        // Both icons are tinted together whenever either trigger bit is set, even if only one
        // color changed.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapterKt.setTintToImage(this.btnContact, colorBtnContactBlueBtnContactBlack);
            BindingAdapterKt.setTintToImage(this.btnPhoneHistory, colorBtnPhoneHistoryBlueBtnPhoneHistoryBlack);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): currentPos
        flag 1 (0x2L): null
        flag 2 (0x4L): currentPos == 1 ? @color/blue : @color/black
        flag 3 (0x8L): currentPos == 1 ? @color/blue : @color/black
        flag 4 (0x10L): currentPos == 0 ? @color/blue : @color/black
        flag 5 (0x20L): currentPos == 0 ? @color/blue : @color/black
    flag mapping end*/
}
