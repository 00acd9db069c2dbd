/*
 * Concrete binding for fragment_language, which has no variables and a single expression: a
 * preview drawable loaded into one ImageView. The constructor maps twelve slots, passes the ten
 * id-mapped views to FragmentLanguageBinding, keeps the root and slot 1 itself, and calls
 * invalidateAll. That sets the only dirty bit, and the next executeBindings pass clears it and
 * hands bg_language_preview to setDrawableByGlide. Later passes do nothing until invalidateAll
 * runs again.
 */
package pion.tech.numberlocator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pion.tech.numberlocator.R;
import pion.tech.numberlocator.util.BindingAdapterKt;

public class FragmentLanguageBindingImpl extends FragmentLanguageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 11 belong to id-mapped views; slot 0 is the root and slot 1 the ImageView
        // bound by expression, neither listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolsBar, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.btnOk, 4);
        sViewsWithIds.put(R.id.exampleContainer, 5);
        sViewsWithIds.put(R.id.txvTittle, 6);
        sViewsWithIds.put(R.id.txvExample, 7);
        sViewsWithIds.put(R.id.txvTitle, 8);
        sViewsWithIds.put(R.id.rcvLanguage, 9);
        sViewsWithIds.put(R.id.layoutAds, 10);
        sViewsWithIds.put(R.id.adViewGroup, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;

    public FragmentLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count, one more than the highest index, 11, read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the base constructor's parameter order, e.g. slot 11 first as adViewGroup; 0
        // means no observable fields.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[11]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (CardView) bindings[5]
            , (FrameLayout) bindings[10]
            , (RecyclerView) bindings[9]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Ties root to this binding before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so assigning it marks a full rebind and is the exact bit
                // executeBindings tests.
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
        // The layout declares no variables, so nothing is stored and true is returned for any id.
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
        // Snapshot and reset under the lock so an invalidateAll arriving mid-pass is kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
                // The drawable is resolved through AppCompatResources with the ImageView's own
                // context, so vector and themed resources resolve as that view sees them.
                BindingAdapterKt.setDrawableByGlide(this.mboundView1, AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.bg_language_preview));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
