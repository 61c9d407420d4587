/*
 * Holds the back button, title, SmartRefreshLayout and RecyclerView of fragment_system_news and
 * offers static inflate and bind factories for that layout. Overloads without a component pass
 * DataBindingUtil's default one. All of them end in inflateInternal or bind with
 * R.layout.fragment_system_news.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorladex.redenvelope.R;

/**
 * Abstract; FragmentSystemNewsBindingImpl picks which layout view fills each field.
 */
public abstract class FragmentSystemNewsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textTitle;

  /**
   * Each view is assigned once; _localFieldCount goes to the base class as the count of observed
   * fields.
   */
  public FragmentSystemNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageBack, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBack = imageBack;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textTitle = textTitle;
  }

  @NonNull
  public static FragmentSystemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSystemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root gives layout params; the view joins it only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSystemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_system_news, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSystemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root stands alone until the caller adds it
    // somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_system_news, null, false, component);
  }

  public static FragmentSystemNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSystemNewsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view from fragment_system_news.
    return (FragmentSystemNewsBinding)bind(component, view, R.layout.fragment_system_news);
  }
}
