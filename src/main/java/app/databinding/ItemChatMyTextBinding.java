/*
 * Inflates item_chat_my_text and looks up its three child views by id, keeping them with the root
 * ConstraintLayout. inflate always inflates without attaching, then adds the view by hand if
 * asked, and hands the root to bind. bind returns a binding only when every id resolves. Otherwise
 * it throws a NullPointerException that names the first id it could not find.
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

/**
 * 聊天文本输入
 */
public final class ItemChatMyTextBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageUserHead;

    @NonNull
    public final ImageView imageView63;

    @NonNull
    public final TextView textContent;

    private ItemChatMyTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageUserHead, @NonNull ImageView imageView63, @NonNull TextView textContent) {
        this.rootView = rootView;
        this.imageUserHead = imageUserHead;
        this.imageView63 = imageView63;
        this.textContent = textContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatMyTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatMyTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent supplies layout parameters while false keeps the item root as the return
        // value. parent must be non-null when attachToParent is true, or addView fails.
        View root = inflater.inflate(R.layout.item_chat_my_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatMyTextBinding bind(@NonNull View rootView) {
        // id always holds the id being searched, so after the break it names the view that was
        // missing; if imageView63 is absent, the message reports imageView63.
        int id;
        missingId:
        {
            id = R.id.imageUserHead;
            ImageView imageUserHead = rootView.findViewById(id);
            if (imageUserHead != null) {
                id = R.id.imageView63;
                ImageView imageView63 = rootView.findViewById(id);
                if (imageView63 != null) {
                    id = R.id.textContent;
                    TextView textContent = rootView.findViewById(id);
                    if (textContent != null) {
                        // The cast requires the root of the item layout to be a ConstraintLayout.
                        return new ItemChatMyTextBinding((ConstraintLayout) rootView, imageUserHead, imageView63, textContent);
                    }
                }
            }
            break missingId;
        }
        // getResourceName gives the full package:type/name form of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
