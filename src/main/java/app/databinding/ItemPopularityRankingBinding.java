/*
 * Binds the item_dialog_popularity_ranking layout to a ViewBinding over a ConstraintLayout root
 * with two guidelines, three images and three text views. Both inflate overloads end in bind,
 * which fetches the eight children by id in declaration order. bind then hands them to the private
 * constructor, or throws a NullPointerException naming the first id it could not find.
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

/**
 * Instances cannot change: every field is final and set once in the constructor.
 */
public final class ItemPopularityRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ImageView imageNo1;

  @NonNull
  public final ImageView imageUserHead;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPopularValue;

  @NonNull
  public final TextView textRankingNo;

  /**
   * Private and called only from bind, after each lookup has returned a non-null view.
   */
  private ItemPopularityRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline5, @NonNull Guideline guideline7, @NonNull ImageView imageNo1,
      @NonNull ImageView imageUserHead, @NonNull ImageView imageView11, @NonNull TextView textName,
      @NonNull TextView textPopularValue, @NonNull TextView textRankingNo) {
    this.rootView = rootView;
    this.guideline5 = guideline5;
    this.guideline7 = guideline7;
    this.imageNo1 = imageNo1;
    this.imageUserHead = imageUserHead;
    this.imageView11 = imageView11;
    this.textName = textName;
    this.textPopularValue = textPopularValue;
    this.textRankingNo = textRankingNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopularityRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached row: null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopularityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, but attaching is left to the check
    // below so it happens only when requested.
    View root = inflater.inflate(R.layout.item_dialog_popularity_ranking, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopularityRankingBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      // Each failed lookup breaks out at once; for example, a missing imageNo1 leaves id at
      // R.id.imageNo1 and the five later lookups never run.
      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = rootView.findViewById(id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.imageNo1;
      ImageView imageNo1 = rootView.findViewById(id);
      if (imageNo1 == null) {
        break missingId;
      }

      id = R.id.imageUserHead;
      ImageView imageUserHead = rootView.findViewById(id);
      if (imageUserHead == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textPopularValue;
      TextView textPopularValue = rootView.findViewById(id);
      if (textPopularValue == null) {
        break missingId;
      }

      id = R.id.textRankingNo;
      TextView textRankingNo = rootView.findViewById(id);
      if (textRankingNo == null) {
        break missingId;
      }

      // Casting the root means bind accepts only a root that is a ConstraintLayout; any other type
      // throws ClassCastException.
      return new ItemPopularityRankingBinding((ConstraintLayout) rootView, guideline5, guideline7,
          imageNo1, imageUserHead, imageView11, textName, textPopularValue, textRankingNo);
    }
    // The resource name makes the error readable; it is built only on the failure path, after the
    // labeled block ends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
