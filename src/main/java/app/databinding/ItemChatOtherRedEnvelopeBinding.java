/*
 * Wraps the item_chat_other_red_envelope layout in a view binding that holds its guideline,
 * red-envelope image, user head image, content text and user name text. inflate creates the tree
 * and hands its root to bind. bind resolves the five children by id and builds the binding only if
 * all of them exist; otherwise it throws, naming the first absent id. getRoot returns the
 * ConstraintLayout root given to the constructor.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dorladex.redenvelope.R;

public final class ItemChatOtherRedEnvelopeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final Guideline guideline12;
    @NonNull
    public final ImageView imageRedEnvelope;
    @NonNull
    public final ImageView imageUserHead;
    @NonNull
    public final TextView textContent;
    @NonNull
    public final TextView textUserName;

    /**
     * Private, so instances come only from bind, after every view has been found non-null.
     */
    private ItemChatOtherRedEnvelopeBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline12,
            @NonNull ImageView imageRedEnvelope, @NonNull ImageView imageUserHead, @NonNull TextView textContent,
            @NonNull TextView textUserName) {
        this.rootLayout = rootView;
        this.guideline12 = guideline12;
        this.imageRedEnvelope = imageRedEnvelope;
        this.imageUserHead = imageUserHead;
        this.textContent = textContent;
        this.textUserName = textUserName;
    }

    @NonNull
    public static ItemChatOtherRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attachment, leaving the caller to place the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatOtherRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the item root rather than the parent; the
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.item_chat_other_red_envelope, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatOtherRedEnvelopeBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order here decides which id the error names when several views are missing.
        missingId: {
            id = R.id.guideline12;
            // The guideline is looked up like the visible views, so a layout without it fails bind
            // even though a guideline draws nothing.
            Guideline guideline12 = rootView.findViewById(id);
            if (guideline12 == null) {
                break missingId;
            }

            id = R.id.imageRedEnvelope;
            ImageView imageRedEnvelope = rootView.findViewById(id);
            if (imageRedEnvelope == null) {
                break missingId;
            }

            id = R.id.imageUserHead;
            ImageView imageUserHead = rootView.findViewById(id);
            if (imageUserHead == null) {
                break missingId;
            }

            id = R.id.textContent;
            TextView textContent = rootView.findViewById(id);
            if (textContent == null) {
                break missingId;
            }

            id = R.id.textUserName;
            TextView textUserName = rootView.findViewById(id);
            if (textUserName == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top-level view is not a
            // ConstraintLayout.
            return new ItemChatOtherRedEnvelopeBinding((ConstraintLayout) rootView, guideline12, imageRedEnvelope,
                    imageUserHead, textContent, textUserName);
        }
        // getResourceName gives the readable name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is a NullPointerException carrying that name, so a broken layout fails
        // here at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
