/*
 * Ties the views of the item_chat_other_text layout to final fields through plain view binding,
 * with no observable data. inflate and inflateWithParent inflate the layout and pass its root to
 * bind. bind looks up the head image, the bubble image, the content text and the user name text by
 * id, and stops at the first one that is absent. getRoot returns the ConstraintLayout root.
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

/**
 * 他人文本消息项
 */
public final class ItemChatOtherTextBinding implements ViewBinding {

    @NonNull
    public final ImageView imageBubble;

    @NonNull
    public final ImageView imageUserHead;

    /**
     * Private and reachable only through getRoot, the one method ViewBinding declares.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textContent;

    @NonNull
    public final TextView textUserName;

    private ItemChatOtherTextBinding(@NonNull final ConstraintLayout rootView,
                                    @NonNull final ImageView imageUserHead, @NonNull final ImageView imageBubble,
                                    @NonNull final TextView textContent, @NonNull final TextView textUserName) {
        this.rootView = rootView;
        this.imageUserHead = imageUserHead;
        this.imageBubble = imageBubble;
        this.textContent = textContent;
        this.textUserName = textUserName;
    }

    @NonNull
    public static ItemChatOtherTextBinding bind(@NonNull final View rootView) {
        String resourceName;
        // id is updated before every lookup, so when one fails it still holds the id that was
        // searched for; if imageUserHead is found but imageView63 is not, the error names
        // imageView63.
        int id = com.dorladex.redenvelope.R.id.imageUserHead;
        final ImageView imageUserHead = rootView.findViewById(id);
        if (imageUserHead != null) {
            id = com.dorladex.redenvelope.R.id.imageView63;
            final ImageView imageBubble = rootView.findViewById(id);
            if (imageBubble != null) {
                id = com.dorladex.redenvelope.R.id.textContent;
                final TextView textContent = rootView.findViewById(id);
                if (textContent != null) {
                    id = com.dorladex.redenvelope.R.id.textUserName;
                    final TextView textUserName = rootView.findViewById(id);
                    if (textUserName != null) {
                        // Reached only when all four lookups succeed; the cast throws
                        // ClassCastException if the root is not a ConstraintLayout.
                        return new ItemChatOtherTextBinding((ConstraintLayout) rootView, imageUserHead, imageBubble, textContent, textUserName);
                    }
                }
            }
        }
        resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ItemChatOtherTextBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static ItemChatOtherTextBinding inflateWithParent(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // The parent is passed only so the root gets layout params generated from it; attaching is
        // done by hand because inflating with attach true would return the parent, not the root
        // that bind needs.
        final View inflate = layoutInflater.inflate(com.dorladex.redenvelope.R.layout.item_chat_other_text, viewGroup, false);
        if (attachToParent) {
            // attachToParent true needs a non-null viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
