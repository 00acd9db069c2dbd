/*
 * Wraps the fragment_input_number layout: inflate builds the tree, adds it to a parent only on
 * request, and hands the root to bind. bind finds ten views under the root by ID, one after
 * another, and passes them with the root to the private constructor. The first view not found
 * stops the search and raises a NullPointerException naming that ID, so a returned binding holds
 * every view, including the EditText edtInputNumber.
 */
package pion.tech.numberlocator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pion.tech.numberlocator.R;

public final class FragmentInputNumberBinding implements ViewBinding {
    /**
     * Reachable only through getRoot; it is the inflated root, cast to ConstraintLayout in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adViewGroup;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnContact;

    @NonNull
    public final TextView btnSearch;

    @NonNull
    public final EditText edtInputNumber;

    @NonNull
    public final LinearLayout inputViewContainer;

    @NonNull
    public final FrameLayout layoutAds;

    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final TextView txvNotice1;

    @NonNull
    public final TextView txvNotice2;

    /**
     * Private, so bind is the only way to build an instance, and bind never passes a null view.
     */
    private FragmentInputNumberBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adViewGroup, @NonNull ImageView btnBack,
            @NonNull ImageView btnContact, @NonNull TextView btnSearch,
            @NonNull EditText edtInputNumber, @NonNull LinearLayout inputViewContainer,
            @NonNull FrameLayout layoutAds, @NonNull ConstraintLayout toolbar,
            @NonNull TextView txvNotice1, @NonNull TextView txvNotice2) {
        this.rootView = rootView;
        this.adViewGroup = adViewGroup;
        this.btnBack = btnBack;
        this.btnContact = btnContact;
        this.btnSearch = btnSearch;
        this.edtInputNumber = edtInputNumber;
        this.inputViewContainer = inputViewContainer;
        this.layoutAds = layoutAds;
        this.toolbar = toolbar;
        this.txvNotice1 = txvNotice1;
        this.txvNotice2 = txvNotice2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInputNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent and no attaching, so the root has no layout parameters taken
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInputNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout's root rather than
        // parent; parent is used only for layout parameters.
        View root = inflater.inflate(R.layout.fragment_input_number, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInputNumberBinding bind(@NonNull View rootView) {
        // id holds the last view looked up, so a missing one can be named in the exception
        int id;
        // A break out of this block means one view was missing, and control goes to the throw
        // after the block.
        missingId: {
            // The order here decides which ID is reported when more than one view is absent.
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

            id = R.id.btnContact;
            ImageView btnContact = ViewBindings.findChildViewById(rootView, id);
            if (btnContact == null) {
                break missingId;
            }

            id = R.id.btnSearch;
            TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.edtInputNumber;
            EditText edtInputNumber = ViewBindings.findChildViewById(rootView, id);
            if (edtInputNumber == null) {
                break missingId;
            }

            id = R.id.inputViewContainer;
            LinearLayout inputViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (inputViewContainer == null) {
                break missingId;
            }

            id = R.id.layoutAds;
            FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
            if (layoutAds == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txvNotice1;
            TextView txvNotice1 = ViewBindings.findChildViewById(rootView, id);
            if (txvNotice1 == null) {
                break missingId;
            }

            id = R.id.txvNotice2;
            TextView txvNotice2 = ViewBindings.findChildViewById(rootView, id);
            if (txvNotice2 == null) {
                break missingId;
            }

            // Reached only once all ten views were found; a root that is not a ConstraintLayout
            // fails this cast.
            return new FragmentInputNumberBinding((ConstraintLayout) rootView, adViewGroup, btnBack,
                    btnContact, btnSearch, edtInputNumber, inputViewContainer, layoutAds, toolbar,
                    txvNotice1, txvNotice2);
        }
        // id still holds the ID of the lookup that returned null, so its resource name points at
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
