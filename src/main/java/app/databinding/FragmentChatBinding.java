/*
 * Typed holder for the chat fragment layout. It keeps nine final view references, from an input
 * field and message list to three image and text pairs, plus three bindable variables: a click
 * handler, a login item and a chat view model. Setters are abstract for the generated subclass,
 * getters return the stored fields, and the static factories resolve to ViewDataBinding inflating
 * or binding the fragment_chat layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.UserLoginViewModel;
import com.dorladex.redenvelope.R;
import com.dorladex.redenvelope.ui.fragment.ChatFragment;
import com.dorladex.redenvelope.ui.vm.ChatViewModel;

public abstract class FragmentChatBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  /**
   * Handler set through setProxy; getProxy returns it unchanged, or null when none was set.
   */
  @Bindable
  public ChatFragment.ClickHandler mProxy;

  /**
   * Login item set through setItem and exposed by getItem.
   */
  @Bindable
  public UserLoginViewModel mItem;

  @Bindable
  public ChatViewModel mViewModel;

  /**
   * Field order must match the subclass call: root layout, input, three images, list, three texts.
   */
  public FragmentChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, EditText inputText, ImageView imageFirst, ImageView imageSecond,
      ImageView imageThird, RecyclerView messageList, TextView textFirst, TextView textSecond,
      TextView textThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.inputText = inputText;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.messageList = messageList;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }

  public abstract void setProxy(@Nullable ChatFragment.ClickHandler proxy);

  @Nullable
  public ChatFragment.ClickHandler getProxy() {
    return mProxy;
  }

  public abstract void setItem(@Nullable UserLoginViewModel item);

  @Nullable
  public UserLoginViewModel getItem() {
    return mItem;
  }

  /**
   * The view model setter is abstract too; getViewModel below returns whatever was last stored.
   */
  public abstract void setViewModel(@Nullable ChatViewModel viewModel);

  @Nullable
  public ChatViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; when attachToRoot is false, root only contributes layout
   * parameters.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the two-argument variant below, which passes a null
   * root and never attaches.
   */
  @NonNull
  @Deprecated
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater,R.layout.fragment_chat, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater,R.layout.fragment_chat, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_chat; the cast requires the view to come from that
   * layout.
   */
  public static FragmentChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChatBinding)ViewDataBinding.bind(component, view, R.layout.fragment_chat);
  }
}
