/*
 * Wraps one item_withdrawal_record row as a plain view binding, with no variables or listeners.
 * inflate builds the view tree and hands its root to bind. bind looks up the four text views and
 * view16 by id and keeps them together with the root ConstraintLayout. Callers then write to the
 * exposed views directly and use getRoot to place the row in a list or container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorladex.redenvelope.R;

public final class ItemWithdrawalRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textCreateTime;

  @NonNull
  public final TextView textMoney;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final View view16;

  private ItemWithdrawalRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textContent, @NonNull TextView textCreateTime, @NonNull TextView textMoney,
      @NonNull TextView textStatus, @NonNull View view16) {
    this.rootView = rootView;
    this.textContent = textContent;
    this.textCreateTime = textCreateTime;
    this.textMoney = textMoney;
    this.textStatus = textStatus;
    this.view16 = view16;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout params and attaching
    // is done by hand below. If attachToParent is true and parent is null, parent.addView fails.
    View root = inflater.inflate(R.layout.item_withdrawal_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawalRecordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Each step assigns
    // id before searching, so id names the first missing view, checked in the order textContent,
    // textCreateTime, textMoney, textStatus, view16.
    missingId: {
      id = R.id.textContent;
      TextView textContent = (TextView) rootView.findViewById(id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textCreateTime;
      TextView textCreateTime = (TextView) rootView.findViewById(id);
      if (textCreateTime == null) {
        break missingId;
      }

      id = R.id.textMoney;
      TextView textMoney = (TextView) rootView.findViewById(id);
      if (textMoney == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = (TextView) rootView.findViewById(id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.view16;
      // view16 is kept as a plain View, so any view type with that id is accepted.
      View view16 = rootView.findViewById(id);
      if (view16 == null) {
        break missingId;
      }

      // The cast requires rootView itself to be the ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemWithdrawalRecordBinding((ConstraintLayout) rootView, textContent,
          textCreateTime, textMoney, textStatus, view16);
    }
    // For example, if textMoney alone is absent, id still holds R.id.textMoney, and the message
    // ends with that resource's full name, ending in id/textMoney.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
