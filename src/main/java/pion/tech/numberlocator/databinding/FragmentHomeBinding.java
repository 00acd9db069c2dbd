/*
 * Wraps the fragment_home layout: inflate builds the view tree, adds it to a parent only when
 * asked, and hands the root to bind. bind looks up fourteen views under the root by resource ID in
 * a fixed order, then passes them with the root to the private constructor, which keeps them in
 * final fields. If any lookup fails, bind stops at that view and throws a NullPointerException
 * naming its resource, so a returned binding holds every view. getRoot returns the root
 * ConstraintLayout.
 */
package pion.tech.numberlocator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pion.tech.numberlocator.R;

public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the inflated root to ConstraintLayout, so a layout
     * with another root type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adCollapsibleViewGroup;

    @NonNull
    public final FrameLayout adViewGroup;

    @NonNull
    public final FrameLayout btnAreaCode;

    @NonNull
    public final FrameLayout btnMyLocation;

    @NonNull
    public final FrameLayout btnNumberLocator;

    @NonNull
    public final FrameLayout btnSetting;

    @NonNull
    public final ImageView imvBackgroundButtonAreaCode;

    @NonNull
    public final ImageView imvBackgroundButtonMyLocation;

    @NonNull
    public final ImageView imvBackgroundButtonNumberLocator;

    @NonNull
    public final ImageView imvBackgroundButtonSetting;

    @NonNull
    public final CardView layoutAds;

    @NonNull
    public final FrameLayout layoutAdsCollapsible;

    @NonNull
    public final ConstraintLayout mainView;

    @NonNull
    public final ConstraintLayout toolbar;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adCollapsibleViewGroup, @NonNull FrameLayout adViewGroup,
            @NonNull FrameLayout btnAreaCode, @NonNull FrameLayout btnMyLocation,
            @NonNull FrameLayout btnNumberLocator, @NonNull FrameLayout btnSetting,
            @NonNull ImageView imvBackgroundButtonAreaCode,
            @NonNull ImageView imvBackgroundButtonMyLocation,
            @NonNull ImageView imvBackgroundButtonNumberLocator,
            @NonNull ImageView imvBackgroundButtonSetting, @NonNull CardView layoutAds,
            @NonNull FrameLayout layoutAdsCollapsible, @NonNull ConstraintLayout mainView,
            @NonNull ConstraintLayout toolbar) {
        this.rootView = rootView;
        this.adCollapsibleViewGroup = adCollapsibleViewGroup;
        this.adViewGroup = adViewGroup;
        this.btnAreaCode = btnAreaCode;
        this.btnMyLocation = btnMyLocation;
        this.btnNumberLocator = btnNumberLocator;
        this.btnSetting = btnSetting;
        this.imvBackgroundButtonAreaCode = imvBackgroundButtonAreaCode;
        this.imvBackgroundButtonMyLocation = imvBackgroundButtonMyLocation;
        this.imvBackgroundButtonNumberLocator = imvBackgroundButtonNumberLocator;
        this.imvBackgroundButtonSetting = imvBackgroundButtonSetting;
        this.layoutAds = layoutAds;
        this.layoutAdsCollapsible = layoutAdsCollapsible;
        this.mainView = mainView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout parameters from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here because LayoutInflater would otherwise return the
        // parent rather than the inflated view; passing parent still lets it build matching layout
        // parameters.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the layout's own root, whether or not it was added to the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // id holds the last view looked up, so a missing one can be named in the exception
        int id;
        // Leaving this labeled block with break skips the return and falls through to the
        // exception below it.
        missingId: {
            // Lookups run in this order, so when several views are absent, the first one in this
            // list is the one reported.
            id = R.id.adCollapsibleViewGroup;
            // findChildViewById searches the views below rootView and returns null when none has
            // the ID.
            FrameLayout adCollapsibleViewGroup = ViewBindings.findChildViewById(rootView, id);
            if (adCollapsibleViewGroup == null) {
                break missingId;
            }

            id = R.id.adViewGroup;
            FrameLayout adViewGroup = ViewBindings.findChildViewById(rootView, id);
            if (adViewGroup == null) {
                break missingId;
            }

            id = R.id.btnAreaCode;
            FrameLayout btnAreaCode = ViewBindings.findChildViewById(rootView, id);
            if (btnAreaCode == null) {
                break missingId;
            }

            id = R.id.btnMyLocation;
            FrameLayout btnMyLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnMyLocation == null) {
                break missingId;
            }

            id = R.id.btnNumberLocator;
            FrameLayout btnNumberLocator = ViewBindings.findChildViewById(rootView, id);
            if (btnNumberLocator == null) {
                break missingId;
            }

            id = R.id.btnSetting;
            FrameLayout btnSetting = ViewBindings.findChildViewById(rootView, id);
            if (btnSetting == null) {
                break missingId;
            }

            id = R.id.imvBackgroundButtonAreaCode;
            ImageView imvBackgroundButtonAreaCode = ViewBindings.findChildViewById(rootView, id);
            if (imvBackgroundButtonAreaCode == null) {
                break missingId;
            }

            id = R.id.imvBackgroundButtonMyLocation;
            ImageView imvBackgroundButtonMyLocation = ViewBindings.findChildViewById(rootView, id);
            if (imvBackgroundButtonMyLocation == null) {
                break missingId;
            }

            id = R.id.imvBackgroundButtonNumberLocator;
            ImageView imvBackgroundButtonNumberLocator = ViewBindings.findChildViewById(rootView, id);
            if (imvBackgroundButtonNumberLocator == null) {
                break missingId;
            }

            id = R.id.imvBackgroundButtonSetting;
            ImageView imvBackgroundButtonSetting = ViewBindings.findChildViewById(rootView, id);
            if (imvBackgroundButtonSetting == null) {
                break missingId;
            }

            id = R.id.layoutAds;
            CardView layoutAds = ViewBindings.findChildViewById(rootView, id);
            if (layoutAds == null) {
                break missingId;
            }

            id = R.id.layoutAdsCollapsible;
            FrameLayout layoutAdsCollapsible = ViewBindings.findChildViewById(rootView, id);
            if (layoutAdsCollapsible == null) {
                break missingId;
            }

            id = R.id.mainView;
            ConstraintLayout mainView = ViewBindings.findChildViewById(rootView, id);
            if (mainView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded; the cast assumes the layout's root
            // is a ConstraintLayout.
            return new FragmentHomeBinding((ConstraintLayout) rootView, adCollapsibleViewGroup,
                    adViewGroup, btnAreaCode, btnMyLocation, btnNumberLocator, btnSetting,
                    imvBackgroundButtonAreaCode, imvBackgroundButtonMyLocation,
                    imvBackgroundButtonNumberLocator, imvBackgroundButtonSetting, layoutAds,
                    layoutAdsCollapsible, mainView, toolbar);
        }
        // getResourceName gives the full package:type/entry name of the ID held in id, which is
        // the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's @NonNull promise.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
