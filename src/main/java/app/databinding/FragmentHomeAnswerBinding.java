/*
 * Declares the typed binding for the fragment_home_answer layout. It exposes final fields for that
 * layout's guidelines, images, texts, list and plain views, and three bindable variables: a click
 * proxy, a shared login view model and an answer view model. Values reach the layout only through
 * the abstract setters, which a concrete subclass implements. The getters return whatever the
 * m-fields hold, which is null until something assigns them. Inflation and binding go through
 * ViewDataBinding with the fragment_home_answer layout id, using DataBindingUtil's default
 * component when none is given.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.UserLoginViewModel;

import com.dorladex.redenvelope.R;
import com.dorladex.redenvelope.ui.fragment.HomeAnswerFragment;
import com.dorladex.redenvelope.ui.vm.AnswerViewModel;

public abstract class FragmentHomeAnswerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  /**
   * No adapter or layout manager is set here; this class only keeps the reference.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Read back by getClickProxy; public, so it can also be read directly without the getter.
   */
  @Bindable
  public HomeAnswerFragment.ClickProxy mClickProxy;

  /**
   * Holds the shared login view model; it stays null until a setter or other code assigns it.
   */
  @Bindable
  public UserLoginViewModel mShareViewModel;

  /**
   * Holds the answer view model returned by getAnswerViewModel; it stays null until assigned.
   */
  @Bindable
  public AnswerViewModel mAnswerViewModel;

  /**
   * Views arrive in the lexicographic order of their field names, so imageView10 comes before
   * imageView7. Many parameters share a type, so a caller that swaps two of them compiles but
   * binds the wrong view to a field.
   */
  public FragmentHomeAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout4, Guideline guideline2, Guideline guideline3,
      Guideline guideline4, ImageView imageView10, ImageView imageView12,
      ImageView imageView13, ImageView imageView14, ImageView imageView15,
      ImageView imageView16, ImageView imageView17, ImageView imageView18,
      ImageView imageView7, ImageView imageView8, ImageView imageView9,
      RecyclerView recyclerView, TextView textView11, TextView textView12,
      TextView textView13, TextView textView14, TextView textView15, TextView textView16,
      TextView textView17, TextView textView18, TextView textView19, View view,
      View view2) {
    // The local field count says how many observable slots the base class reserves for the
    // subclass's expressions.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout4 = constraintLayout4;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.imageView10 = imageView10;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.recyclerView = recyclerView;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.view = view;
    this.view2 = view2;
  }

  /**
   * Abstract: the concrete binding decides how storing a new proxy marks its expressions dirty and
   * schedules a rebind.
   */
  public abstract void setClickProxy(@Nullable HomeAnswerFragment.ClickProxy clickProxy);

  @Nullable
  public HomeAnswerFragment.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  /**
   * Abstract like the other setters; a null argument is allowed by the annotation.
   */
  public abstract void setShareViewModel(@Nullable UserLoginViewModel shareViewModel);

  @Nullable
  public UserLoginViewModel getShareViewModel() {
    return mShareViewModel;
  }

  public abstract void setAnswerViewModel(@Nullable AnswerViewModel answerViewModel);

  @Nullable
  public AnswerViewModel getAnswerViewModel() {
    return mAnswerViewModel;
  }

  @NonNull
  public static FragmentHomeAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component, then down to inflateInternal with no
    // parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the parent and attach flag and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument deprecated form, both with the
    // fragment_home_answer layout id.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_answer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHomeAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_answer, null, false, component);
  }

  public static FragmentHomeAnswerBinding bind(@NonNull View view) {
    // Binds an already inflated view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id extends this class.
    return (FragmentHomeAnswerBinding)ViewDataBinding.bind(component, view, R.layout.fragment_home_answer);
  }
}
