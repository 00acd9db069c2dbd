/*
 * Wraps the pager_onboard3 layout as a plain view binding that exposes its ConstraintLayout root
 * and three required children. inflate always inflates without attaching, adds the root to the
 * parent itself when asked, and then runs bind. bind looks up each id in turn and builds the
 * binding only if all three views are found. A missing view ends in a NullPointerException that
 * names the absent id.
 */
package pion.tech.numberlocator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pion.tech.numberlocator.R;

/**
 * View binding for the pager_onboard3 layout, rooted at a ConstraintLayout.
 */
public final class PagerOnboard3Binding implements ViewBinding {

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adViewGroup;

    @NonNull
    public final FrameLayout layoutAds;

    @NonNull
    public final TextView txvSwipe;

    private PagerOnboard3Binding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull FrameLayout adViewGroup, @NonNull FrameLayout layoutAds,
            @NonNull TextView txvSwipe) {
        this.rootView = rootView;
        this.adViewGroup = adViewGroup;
        this.layoutAds = layoutAds;
        this.txvSwipe = txvSwipe;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerOnboard3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagerOnboard3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the parent supply layout params while
        // attaching stays under this method's control. When attachToParent is true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.pager_onboard3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerOnboard3Binding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the shared error path with id still
        // holding the id that failed. For example, if adViewGroup and layoutAds exist but txvSwipe
        // does not, id is R.id.txvSwipe when the block exits.
        missingId: {
            id = R.id.adViewGroup;
            FrameLayout adViewGroup = ViewBindings.findChildViewById(rootView, id);
            if (adViewGroup == null) {
                break missingId;
            }

            id = R.id.layoutAds;
            FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
            if (layoutAds == null) {
                break missingId;
            }

            id = R.id.txvSwipe;
            TextView txvSwipe = ViewBindings.findChildViewById(rootView, id);
            if (txvSwipe == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
            return new PagerOnboard3Binding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    adViewGroup, layoutAds, txvSwipe);
        }
        // getResourceName gives the full package:type/entry name, so the message ends in something
        // like ":id/txvSwipe" rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
