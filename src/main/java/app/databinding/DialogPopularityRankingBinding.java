/*
 * Holds typed references to the twelve views of the dialog_popularity_ranking layout and two
 * bindable variables, a PopularityKingVO and a UserLoginViewModel, and offers static factories
 * that inflate or bind that layout. The constructor stores the views it is handed by position in
 * final fields. The setters are abstract, and the getters simply return the m-prefixed fields. All
 * inflate and bind overloads resolve to ViewDataBinding helpers with
 * R.layout.dialog_popularity_ranking, using the default binding component unless one is given.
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

import com.dorladex.redenvelope.R;
import com.dorladex.redenvelope.model.vo.PopularityKingVO;
import app.chat.model.UserLoginViewModel;

public abstract class DialogPopularityRankingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageBanner;

  @NonNull
  public final RecyclerView recyclerRanking;

  @NonNull
  public final TextView textRank;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textValue;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final View viewBackground;

  /**
   * Null until a setter stores a value; getPopularityKing returns it unchanged.
   */
  @Bindable
  public PopularityKingVO mPopularityKing;

  @Bindable
  public UserLoginViewModel mShareViewModel;

  /**
   * Arguments are matched by position: constraintLayout10 becomes rootLayout, guideline11 becomes
   * guidelineStart, guideline9 becomes guidelineEnd and imageView10 becomes imageBanner.
   * textView17, 29, 50, 51 and 52 become textRank, textName, textValue, textTitle and
   * textSubtitle. Swapping two arguments of the same type compiles but routes the wrong views.
   */
  public DialogPopularityRankingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout10, Guideline guideline11,
      Guideline guideline9, ImageView imageClose, ImageView imageView10,
      RecyclerView recyclerView, TextView textView17, TextView textView29, TextView textView50,
      TextView textView51, TextView textView52, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = constraintLayout10;
    this.guidelineStart = guideline11;
    this.guidelineEnd = guideline9;
    this.imageClose = imageClose;
    this.imageBanner = imageView10;
    this.recyclerRanking = recyclerView;
    this.textRank = textView17;
    this.textName = textView29;
    this.textValue = textView50;
    this.textTitle = textView51;
    this.textSubtitle = textView52;
    this.viewBackground = view;
  }

  /**
   * Abstract; the base class only holds the field that getPopularityKing reads.
   */
  public abstract void setPopularityKing(@Nullable PopularityKingVO popularityKing);

  @Nullable
  public PopularityKingVO getPopularityKing() {
    return mPopularityKing;
  }

  public abstract void setShareViewModel(@Nullable UserLoginViewModel shareViewModel);

  @Nullable
  public UserLoginViewModel getShareViewModel() {
    return mShareViewModel;
  }

  /**
   * Attaches to root only when attachToRoot is true; a root passed with false still supplies
   * layout parameters.
   */
  @NonNull
  public static DialogPopularityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPopularityRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPopularityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes an explicit binding component; the overloads without one pass
    // DataBindingUtil.getDefaultComponent() into this path.
    return ViewDataBinding.<DialogPopularityRankingBinding>inflateInternal(inflater, R.layout.dialog_popularity_ranking, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPopularityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPopularityRankingBinding>inflateInternal(inflater, R.layout.dialog_popularity_ranking, null, false, component);
  }

  /**
   * Binds a view that is already inflated from this layout instead of inflating a new one.
   */
  public static DialogPopularityRankingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPopularityRankingBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPopularityRankingBinding)bind(component, view, R.layout.dialog_popularity_ranking);
  }
}
