/*
 * Holder for the family chat layout, with the same nine views as the plain chat binding but a
 * navigation handler as its proxy and a family chat view model. Three bindable fields back the
 * getters, and their setters are left to the generated subclass. Static factories inflate or bind
 * fragment_chat_family through ViewDataBinding, using the default component unless one is
 * supplied.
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
import com.dorladex.redenvelope.ui.fragment.ChatFamilyFragment;
import com.dorladex.redenvelope.ui.vm.ChatFamilyViewModel;

public abstract class FragmentChatFamilyBinding extends ViewDataBinding {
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
   * Navigation handler given to setProxy; null until set.
   */
  @Bindable
  public ChatFamilyFragment.NavigationHandler mProxy;

  /**
   * View model stored for layout expressions; getViewModel returns it as is.
   */
  @Bindable
  public ChatFamilyViewModel mViewModel;

  /**
   * Login item stored by setItem and returned by getItem.
   */
  @Bindable
  public UserLoginViewModel mItem;

  /**
   * The views arrive by position, so a subclass passing them in another order would store
   * mismatched references under the same types.
   */
  public FragmentChatFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public abstract void setProxy(@Nullable ChatFamilyFragment.NavigationHandler proxy);

  @Nullable
  public ChatFamilyFragment.NavigationHandler getProxy() {
    return mProxy;
  }

  public abstract void setViewModel(@Nullable ChatFamilyViewModel viewModel);

  @Nullable
  public ChatFamilyViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setItem(@Nullable UserLoginViewModel item);

  @Nullable
  public UserLoginViewModel getItem() {
    return mItem;
  }

  /**
   * Default-component shortcut; root and attachToRoot behave as in LayoutInflater.
   */
  @NonNull
  public static FragmentChatFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless inflation: the view is created detached and without parent layout parameters.
   */
  @NonNull
  public static FragmentChatFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both deprecated inflate overloads name fragment_chat_family here; this one forwards root and
   * attachToRoot unchanged.
   */
  @NonNull
  @Deprecated
  public static FragmentChatFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater,R.layout.fragment_chat_family, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentChatFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater,R.layout.fragment_chat_family, null, false, component);
  }

  /**
   * Wraps an existing view from fragment_chat_family using the default component.
   */
  public static FragmentChatFamilyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind result is cast, so the view must have been inflated from this layout.
   */
  @Deprecated
  public static FragmentChatFamilyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChatFamilyBinding)ViewDataBinding.bind(component, view, R.layout.fragment_chat_family);
  }
}
