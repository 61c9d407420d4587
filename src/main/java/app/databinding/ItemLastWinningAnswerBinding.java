/*
 * Binds the item_dialog_last_winning_answer layout to a ViewBinding: a ConstraintLayout row with
 * three guidelines, three images and four text views. Callers either inflate the layout,
 * optionally adding it to a parent, or bind an existing view. Both paths run bind, which resolves
 * all ten children by id before the private constructor stores them.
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

public final class ItemLastWinningAnswerBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ImageView imageRankingNo;

  @NonNull
  public final ImageView imageUserHead;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final TextView textIntegral;

  @NonNull
  public final TextView textMoney;

  @NonNull
  public final TextView textRankingNo;

  @NonNull
  public final TextView textUserName;

  /**
   * Private, so the only way to get an instance is through bind, which makes sure every argument
   * is non-null.
   */
  private ItemLastWinningAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline5, @NonNull Guideline guideline6, @NonNull Guideline guideline7,
      @NonNull ImageView imageRankingNo, @NonNull ImageView imageUserHead,
      @NonNull ImageView imageView12, @NonNull TextView textIntegral, @NonNull TextView textMoney,
      @NonNull TextView textRankingNo, @NonNull TextView textUserName) {
    this.rootView = rootView;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.imageRankingNo = imageRankingNo;
    this.imageUserHead = imageUserHead;
    this.imageView12 = imageView12;
    this.textIntegral = textIntegral;
    this.textMoney = textMoney;
    this.textRankingNo = textRankingNo;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLastWinningAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach, so the row gets no layout parameters from a container until it
    // is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLastWinningAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent but attachToRoot false, so the parent's layout parameters are
    // applied without the inflater adding the view.
    View root = inflater.inflate(R.layout.item_dialog_last_winning_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLastWinningAnswerBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      // The three guidelines are checked first; if guideline6 is missing, the break leaves id at
      // R.id.guideline6 and the seven lookups after it are skipped.
      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = rootView.findViewById(id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = rootView.findViewById(id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.imageRankingNo;
      ImageView imageRankingNo = rootView.findViewById(id);
      if (imageRankingNo == null) {
        break missingId;
      }

      id = R.id.imageUserHead;
      ImageView imageUserHead = rootView.findViewById(id);
      if (imageUserHead == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = rootView.findViewById(id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.textIntegral;
      TextView textIntegral = rootView.findViewById(id);
      if (textIntegral == null) {
        break missingId;
      }

      id = R.id.textMoney;
      TextView textMoney = rootView.findViewById(id);
      if (textMoney == null) {
        break missingId;
      }

      id = R.id.textRankingNo;
      TextView textRankingNo = rootView.findViewById(id);
      if (textRankingNo == null) {
        break missingId;
      }

      id = R.id.textUserName;
      TextView textUserName = rootView.findViewById(id);
      if (textUserName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root must itself be a ConstraintLayout or
      // the cast fails.
      return new ItemLastWinningAnswerBinding((ConstraintLayout) rootView, guideline5, guideline6,
          guideline7, imageRankingNo, imageUserHead, imageView12, textIntegral, textMoney,
          textRankingNo, textUserName);
    }
    // The name comes from the root's resources, so the message shows the resource name of the
    // first missing view rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
