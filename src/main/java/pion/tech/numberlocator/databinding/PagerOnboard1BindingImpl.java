/*
 * Fills the pager_onboard1 layout for PagerOnboard1Binding. mapBindings gathers nine views into an
 * array. Slots 2 to 8 come from the id table built in the static block and feed the superclass
 * fields. Slots 0 and 1, the root ConstraintLayout and an ImageView, are kept privately. The only
 * binding work is loading the img_intro_1 drawable into that ImageView on the pass after
 * invalidateAll.
 */
package pion.tech.numberlocator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PagerOnboard1BindingImpl extends PagerOnboard1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; these slot numbers must match the
        // indexes the private constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(pion.tech.numberlocator.R.id.btnPrevious, 2);
        sViewsWithIds.put(pion.tech.numberlocator.R.id.btnNext, 3);
        sViewsWithIds.put(pion.tech.numberlocator.R.id.bgView, 4);
        sViewsWithIds.put(pion.tech.numberlocator.R.id.linearLayout6, 5);
        sViewsWithIds.put(pion.tech.numberlocator.R.id.txvBody, 6);
        sViewsWithIds.put(pion.tech.numberlocator.R.id.layoutAds, 7);
        sViewsWithIds.put(pion.tech.numberlocator.R.id.adViewGroup, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public PagerOnboard1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PagerOnboard1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass fields are fed in declaration order, not slot order; for example, adViewGroup
        // comes from slot 8 and btnPrevious from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Slots 0 and 1 have no entry in the id table, so mapBindings finds them by binding tag;
        // the tags are then cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, so setting it schedules the single image load.
                mDirtyFlags = 0x1L;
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
        // This layout has no variables, so nothing is stored for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing in this class but invalidateAll sets this bit, so ordinary rebinds do not reload
        // the image.
        if ((dirtyFlags & 0x1L) != 0) {

            // The drawable is resolved with the ImageView's own context and then passed to
            // setDrawableByGlide.
            pion.tech.numberlocator.util.BindingAdapterKt.setDrawableByGlide(this.mboundView1, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), pion.tech.numberlocator.R.drawable.img_intro_1));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
