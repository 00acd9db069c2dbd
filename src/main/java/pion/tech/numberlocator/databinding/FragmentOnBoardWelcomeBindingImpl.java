/*
 * Binds the welcome onboarding layout by locating its views once, then keeps three indicator dot
 * images in step with the currentView page value. The constructor fills a 14-slot array through
 * mapBindings, guided by sViewsWithIds, and copies the slots into fields. Dirty bits in
 * mDirtyFlags, guarded by synchronizing on this, record what changed: setCurrentView sets 0x1,
 * invalidateAll sets 0x2, and each schedules a rebind. executeBindings later takes and clears the
 * bits, compares currentView with three enum values, and gives the matching dot the selected
 * drawable and the other two the unselected one.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import pion.tech.numberlocator.R;
import pion.tech.numberlocator.customview.OnBoardProgressView;
import pion.tech.numberlocator.framework.presentation.onboard.viewpager.OnBoardWelcomeFragment;

public class FragmentOnBoardWelcomeBindingImpl extends FragmentOnBoardWelcomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the array built by mapBindings. Slots 0 to 3 have no entry
     * here; they hold the root and the three dot images.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnNext, 4);
        sViewsWithIds.put(R.id.btnGetStart, 5);
        sViewsWithIds.put(R.id.progressView, 6);
        sViewsWithIds.put(R.id.txvFeature, 7);
        sViewsWithIds.put(R.id.txvNameFeature, 8);
        sViewsWithIds.put(R.id.imvFeature, 9);
        sViewsWithIds.put(R.id.txvFeatureDetail, 10);
        sViewsWithIds.put(R.id.ll_indicator, 11);
        sViewsWithIds.put(R.id.layoutAds, 12);
        sViewsWithIds.put(R.id.adViewGroup, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView3;

    public FragmentOnBoardWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, one more than the highest index used above, which is 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentOnBoardWelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[13]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[9]
            , (CardView) bindings[12]
            , (LinearLayout) bindings[11]
            , (OnBoardProgressView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Tags on the views without ids are cleared once captured, so a later getTag() on them
        // returns null.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets the all bit and requests a rebind, so the first executeBindings refreshes all three
        // dots. They come out unselected if currentView is still null by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, because 0x2 alone falls inside the 0x3
                // mask that executeBindings tests, so every bound view is refreshed whatever bits
                // were set before.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do. sIncludes is null, so there
            // are no included bindings to ask as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the binding id of the currentView variable
        if (4 == variableId) {
            setCurrentView((OnBoardWelcomeFragment.OnBoardWelcomeView) variable);
        }
        else {
            // Returning false tells the caller that this layout declares no variable with that id,
            // and the value is ignored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentView(@Nullable OnBoardWelcomeFragment.OnBoardWelcomeView CurrentView) {
        // The field is written outside the lock; only the dirty bit is set under it.
        this.mCurrentView = CurrentView;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered on this binding under id 4, then schedules
        // executeBindings rather than running it at once.
        notifyPropertyChanged(4);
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
            // The bits are read and zeroed in one synchronized block. A setter call that arrives
            // during the rebind sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnBoardWelcomeFragment.OnBoardWelcomeView currentView = mCurrentView;
        boolean currentViewAreaZip = false;
        boolean currentViewGpsLocation = false;
        boolean currentViewNumberLocator = false;
        Drawable mboundView2MboundView2AndroidDrawableIcOnboardDotSelectMboundView2AndroidDrawableIcOnboardDotUnselect = null;
        Drawable mboundView3MboundView3AndroidDrawableIcOnboardDotSelectMboundView3AndroidDrawableIcOnboardDotUnselect = null;
        Drawable mboundView1MboundView1AndroidDrawableIcOnboardDotSelectMboundView1AndroidDrawableIcOnboardDotUnselect = null;

        // 0x3 covers both the currentView bit 0x1 and the all bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {


                // read currentView == GPS_LOCATION
                currentViewGpsLocation = (currentView) == (OnBoardWelcomeFragment.OnBoardWelcomeView.GPS_LOCATION);
                // read currentView == AREA_ZIP
                currentViewAreaZip = (currentView) == (OnBoardWelcomeFragment.OnBoardWelcomeView.AREA_ZIP);
                // read currentView == NUMBER_LOCATOR
                currentViewNumberLocator = (currentView) == (OnBoardWelcomeFragment.OnBoardWelcomeView.NUMBER_LOCATOR);
            // The higher bits, 0x4 to 0x80, record in the local copy which branch each comparison
            // took. They are never written back to mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(currentViewGpsLocation) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(currentViewAreaZip) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(currentViewNumberLocator) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // Dot 1 follows NUMBER_LOCATOR, dot 2 follows GPS_LOCATION and dot 3 follows AREA_ZIP. For
        // example, currentView = AREA_ZIP selects only mboundView3. A null currentView fails all
        // three comparisons and leaves every dot unselected.
        if ((dirtyFlags & 0x3L) != 0) {

                // the indicator dot of the current page is shown as selected
                mboundView2MboundView2AndroidDrawableIcOnboardDotSelectMboundView2AndroidDrawableIcOnboardDotUnselect = currentViewGpsLocation ? AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_onboard_dot_select) : AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_onboard_dot_unselect);
                mboundView3MboundView3AndroidDrawableIcOnboardDotSelectMboundView3AndroidDrawableIcOnboardDotUnselect = currentViewAreaZip ? AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.ic_onboard_dot_select) : AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.ic_onboard_dot_unselect);
                mboundView1MboundView1AndroidDrawableIcOnboardDotSelectMboundView1AndroidDrawableIcOnboardDotUnselect = currentViewNumberLocator ? AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.ic_onboard_dot_select) : AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.ic_onboard_dot_unselect);
        }
        // The drawables are applied only when a relevant bit was set, so a rebind with no change
        // leaves the images untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, mboundView1MboundView1AndroidDrawableIcOnboardDotSelectMboundView1AndroidDrawableIcOnboardDotUnselect);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, mboundView2MboundView2AndroidDrawableIcOnboardDotSelectMboundView2AndroidDrawableIcOnboardDotUnselect);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, mboundView3MboundView3AndroidDrawableIcOnboardDotSelectMboundView3AndroidDrawableIcOnboardDotUnselect);
        }
    }
    /**
     * The all-ones initializer runs after the superclass constructor and before this class's
     * constructor body. The invalidateAll call in that body then replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
