/*
 * Concrete binding for the purchase on-boarding layout: it maps the inflated views by index,
 * stores the three variables and pushes them into the views on each binding pass. Every setter
 * stores its value, sets one dirty bit, notifies observers and requests a rebind. executeBindings
 * later takes and clears the dirty mask under the lock and updates only the views whose inputs
 * changed. isNoAdsVersion drives alpha, background tint and visibility of two option frames and
 * two text areas, while giaThat and giaGach each set the text of one TextView. Bit 0x8 stands for
 * a full refresh and is set by invalidateAll.
 */
package pion.tech.numberlocator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import pion.tech.numberlocator.R;

public class FragmentOnBoardIapBindingImpl extends FragmentOnBoardIapBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slots in the array built by mapBindings: slots 7 to 15 are found by id,
    // while slots 0 to 6 are not in this table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnCancel, 7);
    sViewsWithIds.put(R.id.btnCheck, 8);
    sViewsWithIds.put(R.id.btnGetStart, 9);
    sViewsWithIds.put(R.id.progressView, 10);
    sViewsWithIds.put(R.id.btnContainer, 11);
    sViewsWithIds.put(R.id.priceContainer, 12);
    sViewsWithIds.put(R.id.btnApply, 13);
    sViewsWithIds.put(R.id.layoutAds, 14);
    sViewsWithIds.put(R.id.adViewGroup, 15);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
  @NonNull
  private final android.widget.TextView mboundView5;

  public FragmentOnBoardIapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the total slot count, indices 0 through 15, and every index is cast to a view in the
    // private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FragmentOnBoardIapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The zero means no observable local fields are tracked, which matches onFieldChange always
    // returning false.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[15]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[14]
        , (android.widget.LinearLayout) bindings[12]
        , (pion.tech.numberlocator.customview.OnBoardProgressView) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        );
    // Clearing the tags leaves these views with no tag once they have been mapped into fields.
    this.btnIncludeAdsVersion.setTag(null);
    this.btnNoAdVersion.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.textView4.setTag(null);
    this.textView6.setTag(null);
    // setRootTag links root to this binding, and invalidateAll then schedules the first full pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x8 alone triggers every block in executeBindings, since each
        // mask checked there (0x9, 0xa, 0xc) includes that bit.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the full-refresh bit 0x8, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The ids 9, 7 and 6 match those passed to notifyPropertyChanged in the setters. Any other id
    // leaves state untouched and returns false, and a value of the wrong type throws
    // ClassCastException on the cast.
    if (9 == variableId) {
      setIsNoAdsVersion((Boolean) variable);
    }
    else if (7 == variableId) {
      setGiaThat((String) variable);
    }
    else if (6 == variableId) {
      setGiaGach((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsNoAdsVersion(@Nullable Boolean IsNoAdsVersion) {
    this.mIsNoAdsVersion = IsNoAdsVersion;
    synchronized(this) {
        // Bit 0x1 feeds the 0x9 mask, which updates both option frames, mboundView4 and textView4.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  @Override
  public void setGiaThat(@Nullable String GiaThat) {
    this.mGiaThat = GiaThat;
    synchronized(this) {
        // Bit 0x2 feeds the 0xa mask, which updates only mboundView5.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  @Override
  public void setGiaGach(@Nullable String GiaGach) {
    this.mGiaGach = GiaGach;
    synchronized(this) {
        // Bit 0x4 feeds the 0xc mask, which updates only textView6.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a setter running during this pass sets bits for a
    // later pass instead of having them wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean isNoAdsVersion = mIsNoAdsVersion;
    java.lang.String giaThat = mGiaThat;
    java.lang.String giaGach = mGiaGach;
    float btnIncludeAdsVersionAlpha = 0f;
    int mboundView4Visibility = 0;
    float btnNoAdVersionAlpha = 0f;
    int btnIncludeAdsVersionTint = 0;
    boolean isNoAdsVersionUnboxed = false;
    int textView4Visibility = 0;
    int btnNoAdVersionTint = 0;

    if ((dirtyFlags & 0x9L) != 0) {

        // A null isNoAdsVersion leaves isNoAdsVersionUnboxed false, so null binds the same as
        // false.
        if (isNoAdsVersion != null) {
            // read isNoAdsVersion
            isNoAdsVersionUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isNoAdsVersion);
        }
        // The bits above 0x8 set here record which branch each ternary took; they live only in
        // this local copy, and no later mask in this method reads them.
        if ((dirtyFlags & 0x9L) != 0) {
            if (isNoAdsVersionUnboxed) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
            }
        }


        // read isNoAdsVersion ? 0.7f : 1.0f
        btnIncludeAdsVersionAlpha = ((isNoAdsVersionUnboxed) ? (0.7f) : (1.0f));
        // read isNoAdsVersion ? View.VISIBLE : View.GONE
        mboundView4Visibility = ((isNoAdsVersionUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read isNoAdsVersion ? 1.0f : 0.7f
        btnNoAdVersionAlpha = ((isNoAdsVersionUnboxed) ? (1.0f) : (0.7f));
        // read isNoAdsVersion ? BtnIncludeAdsVersion.getColor(R.color.transparent) : BtnIncludeAdsVersion.getColor(R.color.blue)
        btnIncludeAdsVersionTint = ((isNoAdsVersionUnboxed) ? (getColorFromResource(btnIncludeAdsVersion, R.color.transparent)) : (getColorFromResource(btnIncludeAdsVersion, R.color.blue)));
        // read isNoAdsVersion ? View.GONE : View.VISIBLE
        textView4Visibility = ((isNoAdsVersionUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        // read isNoAdsVersion ? BtnNoAdVersion.getColor(R.color.blue) : BtnNoAdVersion.getColor(R.color.transparent)
        btnNoAdVersionTint = ((isNoAdsVersionUnboxed) ? (getColorFromResource(btnNoAdVersion, R.color.blue)) : (getColorFromResource(btnNoAdVersion, R.color.transparent)));
    }
    // Example: with isNoAdsVersion true, btnNoAdVersion gets alpha 1.0 and the blue tint,
    // btnIncludeAdsVersion gets alpha 0.7 and the transparent tint, mboundView4 is VISIBLE and
    // textView4 is GONE; false or null swaps each pair.
    if ((dirtyFlags & 0x9L) != 0) {

        // setAlpha is applied only when the build SDK reported by the binding is at least 11, and
        // background tint lists only from 21; on older builds those properties are left unchanged.
        if (getBuildSdkInt() >= 11) {
            this.btnIncludeAdsVersion.setAlpha(btnIncludeAdsVersionAlpha);
            this.btnNoAdVersion.setAlpha(btnNoAdVersionAlpha);
        }
        if (getBuildSdkInt() >= 21) {
            this.btnIncludeAdsVersion.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(btnIncludeAdsVersionTint));
            this.btnNoAdVersion.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(btnNoAdVersionTint));
        }
        this.mboundView4.setVisibility(mboundView4Visibility);
        this.textView4.setVisibility(textView4Visibility);
    }
    // 0xa is the giaThat bit 0x2 plus the full-refresh bit, so text is set on the first pass even
    // while giaThat is still null.
    if ((dirtyFlags & 0xaL) != 0) {

        TextViewBindingAdapter.setText(this.mboundView5, giaThat);
    }
    // 0xc combines the giaGach bit 0x4 with the full-refresh bit, so textView6 is also set on the
    // first pass.
    if ((dirtyFlags & 0xcL) != 0) {

        TextViewBindingAdapter.setText(this.textView6, giaGach);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): isNoAdsVersion
      flag 1 (0x2L): giaThat
      flag 2 (0x4L): giaGach
      flag 3 (0x8L): null
  flag mapping end*/
}
