/*
 * Wraps the item_chat_other_image layout in a view binding. inflate builds the view tree and bind
 * looks up the user head image, the content image and the user name text, throwing if any is
 * absent. The root must be a ConstraintLayout, since bind casts it and getRoot returns it with
 * that type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorladex.redenvelope.R;

public final class ItemChatOtherImageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imageUserHead;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textUserName;

    private ItemChatOtherImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageUserHead,
            @NonNull ImageView imageView, @NonNull TextView textUserName) {
        this.rootLayout = rootView;
        this.imageUserHead = imageUserHead;
        this.imageView = imageView;
        this.textUserName = textUserName;
    }

    @NonNull
    public static ItemChatOtherImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not generated from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatOtherImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root's layout params come from it. Attaching happens
        // below, so the returned view is always the item's own root and never the parent.
        View root = inflater.inflate(R.layout.item_chat_other_image, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatOtherImageBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup jumps out of the labeled block with id still holding the missing id. The
        // first absent view in lookup order is the one reported.
        missingId: {
            id = R.id.imageUserHead;
            ImageView imageUserHead = rootView.findViewById(id);
            if (imageUserHead == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.textUserName;
            TextView textUserName = rootView.findViewById(id);
            if (textUserName == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return new ItemChatOtherImageBinding((ConstraintLayout) rootView, imageUserHead, imageView,
                    textUserName);
        }
        // Turns the numeric id into its resource name so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
