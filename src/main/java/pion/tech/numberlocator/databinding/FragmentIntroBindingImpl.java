/*
 * Binds the intro screen's layout to one nullable Integer, currentPosition, which drives a
 * three-step page indicator. The constructor maps the inflated tree into fifteen slots, hands the
 * id-mapped views to the base class, keeps six bound views itself and calls invalidateAll.
 * setCurrentPosition and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits under the object lock. It then tints three
 * ImageViews and passes the position with an index 0, 1 or 2 to setVisibleWhenSelect for three
 * plain Views.
 */
package pion.tech.numberlocator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import pion.tech.numberlocator.R;
import pion.tech.numberlocator.util.BindingAdapterKt;

public class FragmentIntroBindingImpl extends FragmentIntroBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view to its slot in the bindings array, here slots 7 to 14; slots 0 to
        // 6, used below for the root and the expression-bound views, are not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnPrevious, 7);
        sViewsWithIds.put(R.id.btnNext, 8);
        sViewsWithIds.put(R.id.btnStart, 9);
        sViewsWithIds.put(R.id.txvTittle, 10);
        sViewsWithIds.put(R.id.viewPager, 11);
        sViewsWithIds.put(R.id.linearLayout, 12);
        sViewsWithIds.put(R.id.layoutAds, 13);
        sViewsWithIds.put(R.id.adViewGroup, 14);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView2;
    @NonNull
    private final View mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final ImageView mboundView6;

    public FragmentIntroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 15 slots, one per index read below; the
        // private constructor then casts each slot, so the layout must supply every view with the
        // expected class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentIntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the id-mapped views in its own parameter order, not slot order,
        // plus slot 1 as the field later read through this.view; 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[14]
            , (ImageView) bindings[8]
            , (ImageView) bindings[7]
            , (ImageView) bindings[9]
            , (FrameLayout) bindings[13]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[10]
            , (View) bindings[1]
            , (ViewPager2) bindings[11]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the binding tag each bound view carried from the layout; setRootTag below then
        // ties root to this binding object.
        this.mboundView0.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.view.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass applies the indicator state even if
        // setCurrentPosition is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full invalidation; it is assigned rather than OR-ed, and
                // both it and the variable bit 0x1 fall inside the 0x3 mask that executeBindings
                // tests.
                mDirtyFlags = 0x2L;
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
        // Any other id leaves state unchanged and returns false; a non-Integer value for id 3
        // fails at the cast with ClassCastException.
        boolean variableSet = true;
        // 3 is the id of the currentPosition variable
        if (3 == variableId) {
            setCurrentPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentPosition(@Nullable Integer CurrentPosition) {
        // The field is written outside the lock; only the dirty bit is guarded. null is accepted
        // and is later read as position 0.
        this.mCurrentPosition = CurrentPosition;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 3 before requesting a rebind, which runs executeBindings in a later
        // pass rather than now.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets the flags in one locked step, so a setter call arriving during
            // this pass sets a fresh bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer currentPosition = mCurrentPosition;
        int colorInt1 = 0;
        int colorInt0 = 0;
        int colorInt2 = 0;

        // Either the variable bit or the full-invalidation bit recomputes all three tints.
        if ((dirtyFlags & 0x3L) != 0) {

                // read safeUnbox(currentPosition)
                int safeUnboxCurrentPosition = ViewDataBinding.safeUnbox(currentPosition);
                // safeUnbox turns null into 0, so a null position selects the first indicator:
                // mboundView4 white, mboundView5 and mboundView6 gray_intro.
                boolean isSelected1 = safeUnboxCurrentPosition == 1;
                boolean isSelected0 = safeUnboxCurrentPosition == 0;
                boolean isSelected2 = safeUnboxCurrentPosition == 2;
        // Bits 0x4 to 0x80 are set on the local copy only, one pair per comparison, recording
        // which branch each took; mDirtyFlags is not touched.
        if((dirtyFlags & 0x3L) != 0) {
            if(isSelected1) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(isSelected0) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(isSelected2) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
                // read currentPosition == 1 ? @color/white : @color/gray_intro
                colorInt1 = ((isSelected1) ? (getColorFromResource(mboundView5, R.color.white)) : (getColorFromResource(mboundView5, R.color.gray_intro)));
                // read currentPosition == 0 ? @color/white : @color/gray_intro
                colorInt0 = ((isSelected0) ? (getColorFromResource(mboundView4, R.color.white)) : (getColorFromResource(mboundView4, R.color.gray_intro)));
                // read currentPosition == 2 ? @color/white : @color/gray_intro
                colorInt2 = ((isSelected2) ? (getColorFromResource(mboundView6, R.color.white)) : (getColorFromResource(mboundView6, R.color.gray_intro)));
        }

        // Example: currentPosition 1 tints mboundView5 white and the other two ImageViews
        // gray_intro; setVisibleWhenSelect receives the raw Integer, possibly null, with 1 for
        // mboundView2, 0 for mboundView3 and 2 for view.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapterKt.setVisibleWhenSelect(this.mboundView2, currentPosition, 1);
            BindingAdapterKt.setVisibleWhenSelect(this.mboundView3, currentPosition, 0);
            BindingAdapterKt.setTintToImage(this.mboundView4, colorInt0);
            BindingAdapterKt.setTintToImage(this.mboundView5, colorInt1);
            BindingAdapterKt.setTintToImage(this.mboundView6, colorInt2);
            BindingAdapterKt.setVisibleWhenSelect(this.view, currentPosition, 2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
