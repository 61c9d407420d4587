/*
 * Looks up the six views of the item_withdrawal_amount layout by id and keeps them in final
 * fields, with no bound variables and no rebinding. Both inflate overloads inflate the layout and
 * pass the root to bind. bind checks the container, three status images, the count text and the
 * money text in that order. It builds the binding only when all six are found; otherwise it throws
 * an exception naming the first id it could not find.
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

public final class ItemWithdrawalAmountBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so a root of any other
   * type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ImageView imageStatus1;

  @NonNull
  public final ImageView imageStatus2;

  @NonNull
  public final ImageView imageStatus3;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textMoney;

  /**
   * The layout id constraintLayout14 backs layoutContent. The three status images arrive in their
   * numbered order, and reordering them would still compile.
   */
  private ItemWithdrawalAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout14, @NonNull ImageView imageStatus1,
      @NonNull ImageView imageStatus2, @NonNull ImageView imageStatus3,
      @NonNull TextView textCount, @NonNull TextView textMoney) {
    this.rootView = rootView;
    this.layoutContent = constraintLayout14;
    this.imageStatus1 = imageStatus1;
    this.imageStatus2 = imageStatus2;
    this.imageStatus3 = imageStatus3;
    this.textCount = textCount;
    this.textMoney = textMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawalAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawalAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added afterwards, so parent still supplies layout
    // parameters. Passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_withdrawal_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawalAmountBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, which skips the constructor and falls through to
    // the exception below.
    missingId: {
      id = R.id.constraintLayout14;
      ConstraintLayout layoutContent = (ConstraintLayout) rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.imageStatus1;
      ImageView imageStatus1 = (ImageView) rootView.findViewById(id);
      if (imageStatus1 == null) {
        break missingId;
      }

      id = R.id.imageStatus2;
      ImageView imageStatus2 = (ImageView) rootView.findViewById(id);
      if (imageStatus2 == null) {
        break missingId;
      }

      id = R.id.imageStatus3;
      ImageView imageStatus3 = (ImageView) rootView.findViewById(id);
      if (imageStatus3 == null) {
        break missingId;
      }

      id = R.id.textCount;
      TextView textCount = (TextView) rootView.findViewById(id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.textMoney;
      TextView textMoney = (TextView) rootView.findViewById(id);
      if (textMoney == null) {
        break missingId;
      }

      return new ItemWithdrawalAmountBinding((ConstraintLayout) rootView, layoutContent,
          imageStatus1, imageStatus2, imageStatus3, textCount, textMoney);
    }
    // getResourceName turns the last id tried into its resource name, so the message points at the
    // first view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
