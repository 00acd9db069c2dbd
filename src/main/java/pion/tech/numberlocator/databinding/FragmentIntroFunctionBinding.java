/*
 * Wraps the inflated fragment_intro_function layout as a view binding holding six required child
 * views and a ConstraintLayout root. Both inflate overloads inflate the layout without attaching,
 * optionally add it to the parent, and pass it to bind. bind looks up each view by id in a fixed
 * order and builds the binding only when every lookup succeeds. Otherwise it throws with the
 * resource name of the first id it could not find.
 */
package pion.tech.numberlocator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pion.tech.numberlocator.R;

public final class FragmentIntroFunctionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adViewGroup;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ImageView btnNext;
    @NonNull
    public final ImageView btnStart;
    @NonNull
    public final FrameLayout layoutAds;
    @NonNull
    public final TextView txvTittle;

    /**
     * Private, so instances come only from bind, after each view has been found non-null.
     */
    private FragmentIntroFunctionBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull FrameLayout adViewGroup,
                                         @NonNull ImageView btnBack,
                                         @NonNull ImageView btnNext,
                                         @NonNull ImageView btnStart,
                                         @NonNull FrameLayout layoutAds,
                                         @NonNull TextView txvTittle) {
        this.rootView = rootView;
        this.adViewGroup = adViewGroup;
        this.btnBack = btnBack;
        this.btnNext = btnNext;
        this.btnStart = btnStart;
        this.layoutAds = layoutAds;
        this.txvTittle = txvTittle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIntroFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater does not apply the root element's layout parameters,
        // and the view is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIntroFunctionBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout parameters;
        // attaching is done by addView, which needs parent non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_intro_function, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIntroFunctionBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The labeled block lets a failed lookup jump straight to the error path with id still
        // holding the view that was missing.
        missingId:
        {
            id = R.id.adViewGroup;
            FrameLayout adViewGroup = ViewBindings.findChildViewById(rootView, id);
            if (adViewGroup == null) {
                break missingId;
            }

            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnNext;
            ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btnStart;
            ImageView btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.layoutAds;
            FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
            if (layoutAds == null) {
                break missingId;
            }

            id = R.id.txvTittle;
            TextView txvTittle = ViewBindings.findChildViewById(rootView, id);
            if (txvTittle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so binding a view of another class fails with
            // ClassCastException.
            return new FragmentIntroFunctionBinding((ConstraintLayout) rootView, adViewGroup, btnBack,
                    btnNext, btnStart, layoutAds, txvTittle);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
