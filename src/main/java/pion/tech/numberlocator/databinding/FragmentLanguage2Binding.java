/*
 * Holds the views of the fragment_language2 layout: a ConstraintLayout root, a nested
 * ConstraintLayout, a RecyclerView, two FrameLayouts, an ImageView and a TextView. The inflate
 * overloads build the view tree detached and hand it to bind, adding it to the parent first when
 * asked. bind resolves the six children by id, in declaration order. It either returns a fully
 * populated binding or throws NullPointerException naming the first id absent from the tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pion.tech.numberlocator.R;

public final class FragmentLanguage2Binding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adViewGroup;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final TextView btnOk;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final FrameLayout layoutAds;
    @NonNull
    public final RecyclerView rcvLanguage;

    /**
     * Reachable only through bind, which passes a non-null view for every parameter.
     */
    private FragmentLanguage2Binding(@NonNull ConstraintLayout rootView,
                                     @NonNull FrameLayout adViewGroup,
                                     @NonNull ImageView btnBack, @NonNull TextView btnOk,
                                     @NonNull ConstraintLayout constraintLayout,
                                     @NonNull FrameLayout layoutAds,
                                     @NonNull RecyclerView rcvLanguage) {
        this.rootView = rootView;
        this.adViewGroup = adViewGroup;
        this.btnBack = btnBack;
        this.btnOk = btnOk;
        this.constraintLayout = constraintLayout;
        this.layoutAds = layoutAds;
        this.rcvLanguage = rcvLanguage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLanguage2Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLanguage2Binding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; when attachToParent is true the view is added
        // afterwards with addView, so parent must not be null in that case.
        View root = inflater.inflate(R.layout.fragment_language2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLanguage2Binding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Breaking out of this labeled block skips the constructor and reaches the throw with id
        // set to the missing view.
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

            id = R.id.btnOk;
            TextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            // findChildViewById searches rootView's tree and returns null, not an exception, when
            // the id is absent, which triggers the break.
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.layoutAds;
            FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
            if (layoutAds == null) {
                break missingId;
            }

            id = R.id.rcvLanguage;
            RecyclerView rcvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (rcvLanguage == null) {
                break missingId;
            }

            // Casting rootView assumes the layout's root element is a ConstraintLayout.
            return new FragmentLanguage2Binding((ConstraintLayout) rootView, adViewGroup, btnBack,
                    btnOk, constraintLayout, layoutAds, rcvLanguage);
        }
        // The message carries the resource name, not the raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
