/*
 * Declares the typed fields of the recycler_date_seletion data-binding layout, a FrameLayout named
 * parent and a TextView named tv. Every inflate and bind overload goes through ViewDataBinding
 * with that layout id. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and call the deprecated overloads that take one
 * explicitly. The class is abstract, so instances come from the data binding library rather than
 * from calling the constructor.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.losanna.R;

public abstract class RecyclerDateSeletionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final TextView tv;

  /**
   * Only subclasses call this; the component, root and field count go to ViewDataBinding, and the
   * two views are stored as given.
   */
  protected RecyclerDateSeletionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout parent, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parent = parent;
    this.tv = tv;
  }

  @NonNull
  public static RecyclerDateSeletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerDateSeletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerDateSeletionBinding>inflateInternal(inflater, R.layout.recycler_date_seletion, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerDateSeletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerDateSeletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerDateSeletionBinding>inflateInternal(inflater, R.layout.recycler_date_seletion, null, false, component);
  }

  @NonNull
  public static RecyclerDateSeletionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerDateSeletionBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind works from the layout id and returns the general ViewDataBinding type,
    // hence the cast to this class.
    return (RecyclerDateSeletionBinding)bind(component, view, R.layout.recycler_date_seletion);
  }
}
