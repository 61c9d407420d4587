/*
 * View binding for a layout holding a head image and a content image under a ConstraintLayout
 * root; it fails fast if either image is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorladex.redenvelope.R;

public final class ItemChatMyImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageUserHead;

  @NonNull
  public final ImageView imageContent;

  private ItemChatMyImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageUserHead, @NonNull ImageView imageContent) {
    this.rootView = rootView;
    this.imageUserHead = imageUserHead;
    this.imageContent = imageContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMyImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so layout parameters come from parent; the view is added
    // explicitly below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_my_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMyImageBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out of the block reports the exact
    // missing view by resource name.
    missingId: {
      id = R.id.imageUserHead;
      ImageView imageUserHead = rootView.findViewById(id);
      if (imageUserHead == null) {
        break missingId;
      }

      // The content image is looked up under the id imageView, not a name matching the field.
      id = R.id.imageView;
      ImageView imageContent = rootView.findViewById(id);
      if (imageContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ItemChatMyImageBinding((ConstraintLayout) rootView, imageUserHead, imageContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
