/*
 * Binds a Boolean choice between a no-ads version and an ads-included version, plus two price
 * strings, onto an already inflated choose-version layout. Each setter stores its value, sets one
 * bit in mDirtyFlags under the object's lock, notifies listeners and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. The Boolean alone decides the apply button's label, both check icons, and the alpha and
 * background tint of both option buttons, while the two strings go straight into two text views.
 * The constructor collects the views, clears their tags and calls invalidateAll so the first pass
 * writes every view.
 */
package pion.tech.numberlocator.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import pion.tech.numberlocator.R;

public class FragmentChooseVersionBindingImpl extends FragmentChooseVersionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that carry no binding expression are found by resource ID and placed at fixed
        // slots 8 to 16 of the bindings array; mapBindings fills slots 0 to 7 with the root and
        // the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView2, 8);
        sViewsWithIds.put(R.id.btnContainer, 9);
        sViewsWithIds.put(R.id.txvNoAd, 10);
        sViewsWithIds.put(R.id.txvForever, 11);
        sViewsWithIds.put(R.id.viewGach, 12);
        sViewsWithIds.put(R.id.txvIncludeAds, 13);
        sViewsWithIds.put(R.id.txvWhileUsing, 14);
        sViewsWithIds.put(R.id.txvReadMore, 15);
        sViewsWithIds.put(R.id.btnCancel, 16);
    }
    // views
    @NonNull
    private final ConstraintLayout rootConstraintLayout;

    public FragmentChooseVersionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the length of the bindings array, one more than the highest slot, 16, used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentChooseVersionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange returns false;
        // the casts must follow the superclass constructor's parameter order, and each index must
        // match the slot its view was mapped to.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (ImageView) bindings[16]
            , (LinearLayout) bindings[9]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (View) bindings[12]
            );
        // mapBindings only needed these tags to find the views, so they are cleared once the views
        // are held in fields.
        this.btnApply.setTag(null);
        this.btnIncludeAdsVersion.setTag(null);
        this.btnNoAdVersion.setTag(null);
        this.imvCheckSelectIncludeAd.setTag(null);
        this.imvCheckSelectNoAd.setTag(null);
        this.rootConstraintLayout = (ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        this.textView3.setTag(null);
        this.txvGiaGach.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, even if no setter
        // is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every mask tested in executeBindings (0x9, 0xa and 0xc), so
                // setting it alone refreshes all three groups of views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether it came from a setter or from invalidateAll, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The IDs 8, 6 and 5 are the same ones the setters pass to notifyPropertyChanged. A value
        // of the wrong type fails the cast with ClassCastException, and an unknown ID leaves every
        // field untouched and returns false.
        if (8 == variableId) {
            setIsNoAdsVersion((Boolean) variable);
        }
        else if (6 == variableId) {
            setGiaThat((String) variable);
        }
        else if (5 == variableId) {
            setGiaGach((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsNoAdsVersion(@Nullable Boolean IsNoAdsVersion) {
        // Bit 0x1 marks the no-ads choice as changed; executeBindings tests it through mask 0x9.
        this.mIsNoAdsVersion = IsNoAdsVersion;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setGiaThat(@Nullable String GiaThat) {
        // Bit 0x2 marks giaThat as changed and is read through mask 0xa, so this setter refreshes
        // only textView3.
        this.mGiaThat = GiaThat;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setGiaGach(@Nullable String GiaGach) {
        // Bit 0x4 marks giaGach as changed; mask 0xc ties it to txvGiaGach alone.
        this.mGiaGach = GiaGach;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter that runs during this pass
        // sets a fresh bit and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are cleared, so a value set in between is either
        // used now or causes another rebind.
        Boolean isNoAdsVersion = mIsNoAdsVersion;
        String giaThat = mGiaThat;
        String giaGach = mGiaGach;

        // These defaults are placeholders only; each is written to a view inside the same mask
        // check that computes it.
        float btnIncludeAdsVersionAlpha = 0;
        String btnApplyText = null;
        int btnIncludeAdsVersionTint = 0;
        Drawable imvCheckSelectIncludeAdDrawable = null;
        float btnNoAdVersionAlpha = 0;
        int btnNoAdVersionTint = 0;
        boolean isNoAdsVersionUnboxed = false;
        Drawable imvCheckSelectNoAdDrawable = null;

        // Runs when bit 0x1 or bit 0x8 is set. For example, with isNoAdsVersion true the apply
        // button reads buy_this_version, the no-ad button gets tint blue_2, alpha 1.0 and the
        // select icon, and the ads-included button gets a transparent tint, alpha 0.7 and the
        // unselect icon. False swaps all of these and shows use_this_version.
        if ((dirtyFlags & 0x9L) != 0) {

                // a null isNoAdsVersion counts as false
                isNoAdsVersionUnboxed = ViewDataBinding.safeUnbox(isNoAdsVersion);
            if((dirtyFlags & 0x9L) != 0) {
                if(isNoAdsVersionUnboxed) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
            }

                // the selected version is fully opaque and tinted blue, the other one dimmed and transparent
                btnApplyText = ((isNoAdsVersionUnboxed) ? (btnApply.getResources().getString(R.string.buy_this_version)) : (btnApply.getResources().getString(R.string.use_this_version)));
                btnIncludeAdsVersionTint = ((isNoAdsVersionUnboxed) ? (getColorFromResource(btnIncludeAdsVersion, R.color.transparent)) : (getColorFromResource(btnIncludeAdsVersion, R.color.blue_2)));
                btnNoAdVersionTint = ((isNoAdsVersionUnboxed) ? (getColorFromResource(btnNoAdVersion, R.color.blue_2)) : (getColorFromResource(btnNoAdVersion, R.color.transparent)));
                imvCheckSelectIncludeAdDrawable = ((isNoAdsVersionUnboxed) ? (AppCompatResources.getDrawable(imvCheckSelectIncludeAd.getContext(), R.drawable.ic_version_unselect)) : (AppCompatResources.getDrawable(imvCheckSelectIncludeAd.getContext(), R.drawable.ic_version_select)));
                imvCheckSelectNoAdDrawable = ((isNoAdsVersionUnboxed) ? (AppCompatResources.getDrawable(imvCheckSelectNoAd.getContext(), R.drawable.ic_version_select)) : (AppCompatResources.getDrawable(imvCheckSelectNoAd.getContext(), R.drawable.ic_version_unselect)));
                btnIncludeAdsVersionAlpha = ((isNoAdsVersionUnboxed) ? (0.7f) : (1.0f));
                btnNoAdVersionAlpha = ((isNoAdsVersionUnboxed) ? (1.0f) : (0.7f));
        }
        // Mask 0xa is bit 0x2 plus the invalidate bit 0x8, so after only setGiaGach (0x4) this
        // text view is left alone.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.textView3, giaThat);
        }
        // Mask 0xc covers a giaGach change (0x4) or a full invalidate (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.txvGiaGach, giaGach);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.btnApply, btnApplyText);
            ImageViewBindingAdapter.setImageDrawable(this.imvCheckSelectIncludeAd, imvCheckSelectIncludeAdDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.imvCheckSelectNoAd, imvCheckSelectNoAdDrawable);
            // setAlpha needs API 11, so on older runtimes the buttons keep whatever alpha they
            // already had.
            if(getBuildSdkInt() >= 11) {

                this.btnIncludeAdsVersion.setAlpha(btnIncludeAdsVersionAlpha);
                this.btnNoAdVersion.setAlpha(btnNoAdVersionAlpha);
            }
            // setBackgroundTintList exists only from API 21, so earlier runtimes get no tint
            // change.
            if(getBuildSdkInt() >= 21) {

                // Converters wraps the single color int in a ColorStateList that applies in every
                // view state.
                this.btnIncludeAdsVersion.setBackgroundTintList(Converters.convertColorToColorStateList(btnIncludeAdsVersionTint));
                this.btnNoAdVersion.setBackgroundTintList(Converters.convertColorToColorStateList(btnNoAdVersionTint));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
