/*
 * Exposes the views of the dialog_share layout as typed final fields. Static factories either
 * inflate that layout or attach to a view already inflated from it. Every inflate and bind
 * overload without a component argument passes DataBindingUtil's default component. All of them
 * end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.dialog_share, so
 * the concrete binding returned depends on that layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorladex.redenvelope.R;

/**
 * Abstract holder for twelve views; the concrete subclass decides which layout view fills each
 * field, so a field name need not match its view id.
 */
public abstract class DialogShareBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageCircleFriends;

  @NonNull
  public final ImageView imageQrCode;

  @NonNull
  public final ImageView imagePoster;

  @NonNull
  public final ImageView imageWeChat;

  @NonNull
  public final TextView textSaveTip;

  @NonNull
  public final TextView textCopyLink;

  @NonNull
  public final TextView textPosterLabel;

  @NonNull
  public final TextView textShareTitle;

  @NonNull
  public final TextView textWeChat;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * Each view argument is stored once and never reassigned; _localFieldCount goes to the base
   * class as the number of observed fields, which DialogShareBindingImpl passes as zero.
   */
  public DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView imageCircleFriends, ImageView imageQrCode,
      ImageView imagePoster, ImageView imageWeChat, TextView textSaveTip, TextView textCopyLink,
      TextView textPosterLabel, TextView textShareTitle, TextView textWeChat, View dividerTop,
      View dividerBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageCircleFriends = imageCircleFriends;
    this.imageQrCode = imageQrCode;
    this.imagePoster = imagePoster;
    this.imageWeChat = imageWeChat;
    this.textSaveTip = textSaveTip;
    this.textCopyLink = textCopyLink;
    this.textPosterLabel = textPosterLabel;
    this.textShareTitle = textShareTitle;
    this.textWeChat = textWeChat;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null it supplies layout params, and the inflated view is added to it only
    // if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_share, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned binding's root is
    // detached and the caller must place it in a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_share, null, false, component);
  }

  public static DialogShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from dialog_share, because the base bind looks
    // the binding up by that layout id.
    return (DialogShareBinding)bind(component, view, R.layout.dialog_share);
  }
}
