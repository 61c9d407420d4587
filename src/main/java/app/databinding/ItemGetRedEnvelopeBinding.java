/*
 * Binds the item_get_red_envelope layout to a ViewBinding that holds its ConstraintLayout root,
 * two images, three text views and one plain view. inflate builds the view tree and passes it to
 * bind. bind looks up each child by id and either constructs the binding or throws, naming the
 * first absent id.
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

public final class ItemGetRedEnvelopeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageUserHead;

  @NonNull
  public final ImageView imageView60;

  @NonNull
  public final TextView textDateTime;

  @NonNull
  public final TextView textMoney;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final View view19;

  private ItemGetRedEnvelopeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageUserHead, @NonNull ImageView imageView60,
      @NonNull TextView textDateTime, @NonNull TextView textMoney, @NonNull TextView textUserName,
      @NonNull View view19) {
    this.rootView = rootView;
    this.imageUserHead = imageUserHead;
    this.imageView60 = imageView60;
    this.textDateTime = textDateTime;
    this.textMoney = textMoney;
    this.textUserName = textUserName;
    this.view19 = view19;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGetRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGetRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent so its layout parameters apply, but never lets the inflater
    // attach; attaching happens below only on request.
    View root = inflater.inflate(R.layout.item_get_red_envelope, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGetRedEnvelopeBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so later views are not searched
      // once one is missing.
      id = R.id.imageUserHead;
      ImageView imageUserHead = rootView.findViewById(id);
      if (imageUserHead == null) {
        break missingId;
      }

      id = R.id.imageView60;
      ImageView imageView60 = rootView.findViewById(id);
      if (imageView60 == null) {
        break missingId;
      }

      id = R.id.textDateTime;
      TextView textDateTime = rootView.findViewById(id);
      if (textDateTime == null) {
        break missingId;
      }

      id = R.id.textMoney;
      TextView textMoney = rootView.findViewById(id);
      if (textMoney == null) {
        break missingId;
      }

      id = R.id.textUserName;
      TextView textUserName = rootView.findViewById(id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.view19;
      View view19 = rootView.findViewById(id);
      if (view19 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemGetRedEnvelopeBinding((ConstraintLayout) rootView, imageUserHead, imageView60,
          textDateTime, textMoney, textUserName, view19);
    }
    // Reached only by a break; for example, if textMoney is absent, id still holds R.id.textMoney
    // and getResourceName turns it into that id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
