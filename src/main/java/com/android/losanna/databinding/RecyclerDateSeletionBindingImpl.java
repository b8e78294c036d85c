package com.android.losanna.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.losanna.R;

/**
 * The concrete binding of R.layout.recycler_date_seletion, as the data-binding compiler would
 * write it: the layout declares no variables and no expressions, so there is nothing to bind.
 */
public class RecyclerDateSeletionBindingImpl extends RecyclerDateSeletionBinding {
  public RecyclerDateSeletionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 0, (FrameLayout) root,
        (TextView) root.findViewById(R.id.tv));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
