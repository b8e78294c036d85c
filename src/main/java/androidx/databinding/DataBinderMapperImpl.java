package androidx.databinding;

import android.view.View;

import com.android.losanna.R;
import com.android.losanna.databinding.RecyclerDateSeletionBindingImpl;

/**
 * Stands for the mapper the data-binding compiler writes into an app. DataBindingUtil creates it
 * by this name and asks it for the binding of each inflated data-binding layout; this app has one,
 * recycler_date_seletion.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.recycler_date_seletion) {
      return new RecyclerDateSeletionBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The layout carries no "layout/..." root tag, so no view is looked up by tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}
