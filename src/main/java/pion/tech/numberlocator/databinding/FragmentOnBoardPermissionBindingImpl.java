/*
 * Concrete binding for the permission on-boarding layout, which has no variables; its only bound
 * work is loading one fixed drawable into imvFeature through BindingAdapterKt.setDrawableByGlide.
 * The constructor maps the views, clears their tags and calls invalidateAll, which sets bit 0x1.
 * executeBindings then takes and clears that bit under the lock and runs the load once. Later
 * passes do nothing unless invalidateAll is called again, because no other code sets a flag.
 */
package pion.tech.numberlocator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pion.tech.numberlocator.R;

public class FragmentOnBoardPermissionBindingImpl extends FragmentOnBoardPermissionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 2 to 11 are found by id; slots 0 and 1 are not in this table, and 12 entries in all
    // are allocated below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnNext, 2);
    sViewsWithIds.put(R.id.btnPrevious, 3);
    sViewsWithIds.put(R.id.btnGetStart, 4);
    sViewsWithIds.put(R.id.progressView, 5);
    sViewsWithIds.put(R.id.txvFeature, 6);
    sViewsWithIds.put(R.id.txvNameFeature, 7);
    sViewsWithIds.put(R.id.txvFeatureDetail, 8);
    sViewsWithIds.put(R.id.btnViewPermission, 9);
    sViewsWithIds.put(R.id.layoutAds, 10);
    sViewsWithIds.put(R.id.adViewGroup, 11);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentOnBoardPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the total slot count, indices 0 through 11, and every index is cast to a view in the
    // private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentOnBoardPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[10]
        , (pion.tech.numberlocator.customview.OnBoardProgressView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        );
    // Clearing the tag leaves imvFeature with no tag once it has been mapped into its field.
    this.imvFeature.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag and stands for a full refresh.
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
        // Copying and clearing under the lock means an invalidateAll during this pass schedules a
        // new pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // The drawable is resolved from the imvFeature context through AppCompatResources,
            // then handed to setDrawableByGlide along with the view.
            pion.tech.numberlocator.util.BindingAdapterKt.setDrawableByGlide(this.imvFeature, androidx.appcompat.content.res.AppCompatResources.getDrawable(imvFeature.getContext(), R.drawable.img_onboard_permission));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
