/*
 * Drives the pager_onboard5 screen from three values: a Boolean that switches styling between the
 * two version buttons, and two strings shown as text. Each setter stores its value, ORs one bit
 * into mDirtyFlags (0x1, 0x2 or 0x4), notifies listeners and requests a rebind. invalidateAll uses
 * 0x8 to mean refresh everything. executeBindings snapshots and clears the bits, then updates only
 * the views whose mask overlaps them: 0x9 for the Boolean-driven alpha, tint and visibility, 0x8
 * alone for the background image, and 0xa and 0xc for the two texts.
 */
package pion.tech.numberlocator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pion.tech.numberlocator.R;
import pion.tech.numberlocator.util.BindingAdapterKt;

public class PagerOnboard5BindingImpl extends PagerOnboard5Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no bound attribute take slots 8 to 14. Slots 0 to 7 are the
        // tagged views that executeBindings updates.
        sViewsWithIds.put(R.id.btnCancel, 8);
        sViewsWithIds.put(R.id.btnCheck, 9);
        sViewsWithIds.put(R.id.btnGetStart, 10);
        sViewsWithIds.put(R.id.progressView, 11);
        sViewsWithIds.put(R.id.btnContainer, 12);
        sViewsWithIds.put(R.id.priceContainer, 13);
        sViewsWithIds.put(R.id.btnApply, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public PagerOnboard5BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 covers slots 0 through 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PagerOnboard5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: bindings[14] is
        // btnApply, bindings[2] btnIncludeAdsVersion, bindings[4] textView4 and bindings[7]
        // textView6.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (pion.tech.numberlocator.customview.OnBoardProgressView) bindings[11]
            , (com.melih.strokedtextview.StrokedTextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Each view with a bound attribute had its slot found through a layout tag; clearing the
        // tags once slots are assigned leaves them free.
        this.btnIncludeAdsVersion.setTag(null);
        this.btnNoAdVersion.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.textView4.setTag(null);
        this.textView6.setTag(null);
        setRootTag(root);
        // Sets bit 0x8 so the first pass applies every binding, including the background image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 overlaps all three masks used later (0x9, 0xa and 0xc), so this one bit
                // refreshes every bound view.
                mDirtyFlags = 0x8L;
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
        // Ids 8, 6 and 5 are the same ids each setter passes to notifyPropertyChanged. An unknown
        // id returns false and changes nothing, and a value of the wrong type makes the cast throw
        // ClassCastException.
        if (8 == variableId) {
            setIsNoAdsVersion((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setGiaThat((java.lang.String) variable);
        }
        else if (5 == variableId) {
            setGiaGach((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is stored before the bit is set, so the rebind requested below reads the new
     * value.
     */
    public void setIsNoAdsVersion(@Nullable java.lang.Boolean IsNoAdsVersion) {
        this.mIsNoAdsVersion = IsNoAdsVersion;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that variable 8 changed.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Same pattern as setIsNoAdsVersion, using bit 0x2 and variable id 6.
     */
    public void setGiaThat(@Nullable java.lang.String GiaThat) {
        this.mGiaThat = GiaThat;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Same pattern, using bit 0x4 and variable id 5.
     */
    public void setGiaGach(@Nullable java.lang.String GiaGach) {
        this.mGiaGach = GiaGach;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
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
            // Snapshotting and clearing under one lock means a setter that runs during this pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isNoAdsVersion = mIsNoAdsVersion;
        java.lang.String giaThat = mGiaThat;
        java.lang.String giaGach = mGiaGach;
        // These defaults are only used when bit 0x9 is clear, in which case the views they feed
        // are not touched.
        float btnIncludeAdsVersionAlpha = 0f;
        float btnNoAdVersionAlpha = 0f;
        int mboundView5Visibility = 0;
        int textView4Visibility = 0;
        int btnIncludeAdsVersionTint = 0;
        int btnNoAdVersionTint = 0;

        if ((dirtyFlags & 0x9L) != 0) {
            // safeUnbox turns null into false, so an unset mIsNoAdsVersion styles the screen the
            // same as false.
            boolean isNoAdsVersionUnboxed = ViewDataBinding.safeUnbox(isNoAdsVersion);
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
            // the selected version is fully opaque and tinted blue, the other one is dimmed
            btnIncludeAdsVersionAlpha = isNoAdsVersionUnboxed ? 0.7f : 1.0f;
            // With true, btnIncludeAdsVersion gets alpha 0.7 and a transparent tint,
            // btnNoAdVersion gets alpha 1.0 and blue, mboundView5 becomes VISIBLE and textView4
            // GONE. With false or null, each of these choices flips.
            mboundView5Visibility = isNoAdsVersionUnboxed ? View.VISIBLE : View.GONE;
            // getColorFromResource resolves the color through the view, so the int is a color
            // value rather than a resource id.
            btnIncludeAdsVersionTint = isNoAdsVersionUnboxed
                    ? getColorFromResource(this.btnIncludeAdsVersion, R.color.transparent)
                    : getColorFromResource(this.btnIncludeAdsVersion, R.color.blue);
            textView4Visibility = isNoAdsVersionUnboxed ? View.GONE : View.VISIBLE;
            btnNoAdVersionTint = isNoAdsVersionUnboxed
                    ? getColorFromResource(this.btnNoAdVersion, R.color.blue)
                    : getColorFromResource(this.btnNoAdVersion, R.color.transparent);
            btnNoAdVersionAlpha = isNoAdsVersionUnboxed ? 1.0f : 0.7f;
        }
        if ((dirtyFlags & 0x9L) != 0) {
                // setAlpha exists from API 11 and setBackgroundTintList from API 21, so below 21
                // the buttons still get their alpha change but keep their tint.
                if(getBuildSdkInt()>=11){
                        this.btnIncludeAdsVersion.setAlpha(btnIncludeAdsVersionAlpha);
                        this.btnNoAdVersion.setAlpha(btnNoAdVersionAlpha);
                }
                if(getBuildSdkInt()>=21){
                        // Converters.convertColorToColorStateList wraps the single color in a
                        // ColorStateList that applies it in every state.
                        this.btnIncludeAdsVersion.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(btnIncludeAdsVersionTint));
                        this.btnNoAdVersion.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(btnNoAdVersionTint));
                }
                this.mboundView5.setVisibility(mboundView5Visibility);
                this.textView4.setVisibility(textView4Visibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // Only bit 0x8 triggers this, so setting a variable never reloads bg_onboard. For
                // example, after setGiaThat alone the flags are 0x2, and 0x2 & 0x8 is 0.
                BindingAdapterKt.setDrawableByGlide(this.mboundView1, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.bg_onboard));
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // Mask 0xa fires on setGiaThat (0x2) or invalidateAll (0x8). giaThat is passed on
                // unchanged, null included.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, giaThat);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // Mask 0xc combines setGiaGach's bit 0x4 with invalidateAll's 0x8.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, giaGach);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
