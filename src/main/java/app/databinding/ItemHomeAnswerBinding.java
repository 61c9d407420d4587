/*
 * Binds the views of the item_home_answer layout to typed fields so callers can reach them without
 * repeated lookups. The inflate overloads build the view tree and pass its root to bind. bind
 * looks up each of the ten required children by ID and, if any is absent, throws with that child's
 * resource name. The resulting object holds the root ConstraintLayout and the ten child
 * references, all fixed at construction.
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

public final class ItemHomeAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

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

  private ItemHomeAnswerBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline5,
      @NonNull Guideline guideline6, @NonNull Guideline guideline7,
      @NonNull ImageView imageRankingNo, @NonNull ImageView imageUserHead,
      @NonNull ImageView imageView12, @NonNull TextView textIntegral, @NonNull TextView textMoney,
      @NonNull TextView textRankingNo, @NonNull TextView textUserName) {
    this.rootLayout = rootView;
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
    return rootLayout;
  }

  @NonNull
  public static ItemHomeAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the inflated root gets no layout params from a parent
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, then added by hand when requested, so the
    // binding's root is the inflated view itself rather than the parent. When attachToParent is
    // true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_home_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAnswerBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the labeled block can name the
    // view that was missing.
    int id;
    // Any failed lookup breaks out of this block and skips the return, so reaching the end of the
    // block always means a view was missing. Checks run in field order, so if both guideline6 and
    // textMoney were absent, the error names guideline6.
    missingId: {
      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(R.id.guideline5);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = rootView.findViewById(R.id.guideline6);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = rootView.findViewById(R.id.guideline7);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.imageRankingNo;
      ImageView imageRankingNo = rootView.findViewById(R.id.imageRankingNo);
      if (imageRankingNo == null) {
        break missingId;
      }

      id = R.id.imageUserHead;
      ImageView imageUserHead = rootView.findViewById(R.id.imageUserHead);
      if (imageUserHead == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = rootView.findViewById(R.id.imageView12);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.textIntegral;
      TextView textIntegral = rootView.findViewById(R.id.textIntegral);
      if (textIntegral == null) {
        break missingId;
      }

      id = R.id.textMoney;
      TextView textMoney = rootView.findViewById(R.id.textMoney);
      if (textMoney == null) {
        break missingId;
      }

      id = R.id.textRankingNo;
      TextView textRankingNo = rootView.findViewById(R.id.textRankingNo);
      if (textRankingNo == null) {
        break missingId;
      }

      id = R.id.textUserName;
      TextView textUserName = rootView.findViewById(R.id.textUserName);
      if (textUserName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException even when every child is found.
      return new ItemHomeAnswerBinding((ConstraintLayout) rootView, guideline5, guideline6,
          guideline7, imageRankingNo, imageUserHead, imageView12, textIntegral, textMoney,
          textRankingNo, textUserName);
    }
    // getResourceName turns the numeric ID into its full "package:id/name" form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
