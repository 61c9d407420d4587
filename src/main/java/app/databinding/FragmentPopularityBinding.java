/*
 * Callers get an instance only from the static inflate or bind methods, which let ViewDataBinding
 * resolve the concrete class for the fragment_popularity layout. The overloads without a component
 * argument forward DataBindingUtil.getDefaultComponent() to the deprecated ones. The getters read
 * the public fields directly, so they return whatever was last assigned, through a setter or by
 * writing the field, and null before either happens.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.chat.model.UserLoginViewModel;
import com.dorladex.redenvelope.R;
import com.dorladex.redenvelope.ui.fragment.PopularityFragment;
import com.dorladex.redenvelope.ui.vm.PopularityViewModel;

/**
 * Base for fragment_popularity: twelve views plus three bindable variables, click, shareViewModel and
 * viewModel, each stored through an abstract setter.
 */
public abstract class FragmentPopularityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageHead;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final ImageView imageCrown;

  @NonNull
  public final ImageView imageCoin;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textRank;

  @NonNull
  public final TextView textScore;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textTotal;

  /**
   * Public and mutable: writing this field directly bypasses setClick, so anything the concrete
   * setter does beyond storing the value is skipped.
   */
  @Bindable
  public PopularityFragment.ClickProxy click;

  @Bindable
  public UserLoginViewModel shareViewModel;

  @Bindable
  public PopularityViewModel viewModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass will
   * track. The twelve views are stored as given, without checks.
   */
  public FragmentPopularityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageBack, ImageView imageHead, ImageView imageBadge, ImageView imageCrown,
      ImageView imageCoin, TextView textName, TextView textRank, TextView textScore,
      TextView textDesc, TextView textTime, TextView textCount, TextView textTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBack = imageBack;
    this.imageHead = imageHead;
    this.imageBadge = imageBadge;
    this.imageCrown = imageCrown;
    this.imageCoin = imageCoin;
    this.textName = textName;
    this.textRank = textRank;
    this.textScore = textScore;
    this.textDesc = textDesc;
    this.textTime = textTime;
    this.textCount = textCount;
    this.textTotal = textTotal;
  }

  /**
   * Storing click, and any refresh that follows, is left entirely to the concrete subclass's
   * implementation of this method.
   */
  public abstract void setClick(@Nullable PopularityFragment.ClickProxy click);

  @Nullable
  public PopularityFragment.ClickProxy getClick() {
    return click;
  }

  /**
   * Same contract as setClick. getShareViewModel only sees the value once the subclass has written
   * the shareViewModel field.
   */
  public abstract void setShareViewModel(@Nullable UserLoginViewModel shareViewModel);

  @Nullable
  public UserLoginViewModel getShareViewModel() {
    return shareViewModel;
  }

  public abstract void setViewModel(@Nullable PopularityViewModel viewModel);

  @Nullable
  public PopularityViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentPopularityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component. Giving root lets the layout's root view take layout params
    // from it even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopularityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPopularityBinding>inflateInternal(inflater, R.layout.fragment_popularity, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPopularityBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null parent and attachToRoot false, so the caller must add
    // the returned root view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopularityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPopularityBinding>inflateInternal(inflater, R.layout.fragment_popularity, null, false, component);
  }

  public static FragmentPopularityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopularityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of a fragment_popularity layout, since the base
    // class chooses the binding class from that layout id.
    return (FragmentPopularityBinding) bind(component, view, R.layout.fragment_popularity);
  }
}
