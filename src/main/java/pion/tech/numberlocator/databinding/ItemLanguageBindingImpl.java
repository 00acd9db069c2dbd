/*
 * Keeps one language row in step with its LanguageSettingModel. setLanguage stores the model, sets
 * bit 0x1 in mDirtyFlags and requests a rebind. executeBindings later copies the model's
 * thumbnail, country name and selected state into three child views. invalidateAll sets bit 0x2,
 * which forces the next pass to redraw all three views even if no model was ever set.
 */
package pion.tech.numberlocator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import pion.tech.numberlocator.R;

public class ItemLanguageBindingImpl extends ItemLanguageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings locates all four views, slots 0 to 3, through their binding
     * tags alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public ItemLanguageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Gathers the root LinearLayout and its three bound children into a four-slot array, which
        // the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // Each view's tag is cleared once mapBindings has found it. The final invalidateAll
        // schedules a first pass, so the row is filled even before a model arrives.
        this.mView.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so a pending 0x1 bit is dropped; 0x2 alone still
                // matches the 0x3 mask in executeBindings, so every view is still refreshed.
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
        // Only variable id 10 is recognised; any other id leaves the binding untouched and returns
        // false.
        boolean variableSet = true;
        // 10: language
        if (10 == variableId) {
            setLanguage((pion.tech.numberlocator.framework.presentation.language.LanguageSettingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLanguage(@Nullable pion.tech.numberlocator.framework.presentation.language.LanguageSettingModel Language) {
        this.mLanguage = Language;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (field count 0), so no field notification ever marks
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the same lock. A setLanguage call that lands after
            // the clear sets its bit again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables
        // language
        pion.tech.numberlocator.framework.presentation.language.LanguageSettingModel language = mLanguage;
        // language.isSelected()
        boolean languageIsSelected = false;
        // language.thumbnail
        java.lang.String languageThumbnail = null;
        // language.nameCountry
        java.lang.String languageNameCountry = null;
        // language.isSelected() ? @drawable/ic_language_select : @drawable/ic_language_unselect
        android.graphics.drawable.Drawable languageIsSelectedDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the locals keep their defaults. The name text becomes null,
                // and since languageIsSelected stays false, the icon is ic_language_unselect.
                if (language != null) {
                    // read language.isSelected()
                    languageIsSelected = language.isSelected();
                    // read language.thumbnail
                    languageThumbnail = language.getThumbnail();
                    // read language.nameCountry
                    languageNameCountry = language.getNameCountry();
                }


            // Records in the local flag copy which icon branch applies: 0x8 for selected, 0x4 for
            // not selected.
            if((dirtyFlags & 0x3L) != 0) {
                if(languageIsSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        // language.isSelected() ? @drawable/ic_language_select : @drawable/ic_language_unselect
        languageIsSelectedDrawable = ((languageIsSelected) ? (AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.ic_language_select)) : (AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.ic_language_unselect)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Either bit 0x1 or bit 0x2 refreshes all three views together; the thumbnail string
            // is handed to setSourceByGlide for mboundView1.
            pion.tech.numberlocator.util.BindingAdapterKt.setSourceByGlide(this.mboundView1, languageThumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, languageNameCountry);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, languageIsSelectedDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): language
        flag 1 (0x2L): null
        flag 2 (0x4L): language.isSelected() ? @drawable/ic_language_select : @drawable/ic_language_unselect
        flag 3 (0x8L): language.isSelected() ? @drawable/ic_language_select : @drawable/ic_language_unselect
    flag mapping end*/
}
