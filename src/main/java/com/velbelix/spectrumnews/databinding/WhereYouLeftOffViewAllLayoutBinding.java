/*
 * Gives typed access to the single ImageView of the where_you_left_off_view_all_layout layout,
 * whose root must be a ConstraintLayout. inflate creates the views and hands them to bind. bind
 * looks up the child by id and throws a NullPointerException naming that id if the child is
 * absent.
 */
package com.velbelix.spectrumnews.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
* A view binding class for the {@code where_you_left_off_view_all_layout} layout.
*/
public final class WhereYouLeftOffViewAllLayoutBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    // views
    public final android.widget.ImageView whereYouLeftOffViewAllImageView;

    private WhereYouLeftOffViewAllLayoutBinding(
            androidx.constraintlayout.widget.ConstraintLayout rootView
            , android.widget.ImageView whereYouLeftOffViewAllImageView
            ) {
        this.rootView = rootView;
        this.whereYouLeftOffViewAllImageView = whereYouLeftOffViewAllImageView;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WhereYouLeftOffViewAllLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WhereYouLeftOffViewAllLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with attachment off still applies the parent's layout params, and the view is
        // added only on request. parent must be non-null when attachToParent is true.
        android.view.View root = inflater.inflate(com.velbelix.spectrumnews.R.layout.where_you_left_off_view_all_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WhereYouLeftOffViewAllLayoutBinding bind(@NonNull android.view.View rootView) {
        int id;
        // The labelled block lets a missing view break out to the error below, and id keeps the id
        // that was looked up so the message can name it.
        missingId: {
            id = com.velbelix.spectrumnews.R.id.where_you_left_off_view_all_imageView;
            android.widget.ImageView whereYouLeftOffViewAllImageView = ViewBindings.findChildViewById(rootView, id);
            if (whereYouLeftOffViewAllImageView == null) {
                break missingId;
            }
            // The cast requires the given root to be a ConstraintLayout; any other root type fails
            // with ClassCastException.
            return new WhereYouLeftOffViewAllLayoutBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, whereYouLeftOffViewAllImageView);
        }
        // getResourceName turns the numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
