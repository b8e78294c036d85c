/*
 * Binds the fragment_search_stops_by_line layout, eighteen plain views plus one included layout,
 * to typed final fields. The included layout is wrapped in its own SelectionDirectionsListBinding,
 * so its views are reached through that object and not looked up here. Both inflate overloads
 * route through bind, which checks every id in a fixed order and returns an instance only when all
 * are found. Otherwise it throws a NullPointerException naming the first absent id, and getRoot
 * hands back the top ConstraintLayout.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

/**
 * This class holds references (bindings) to all views with IDs in the
 * layout file.
 *
 * Use FragmentSearchStopsByLineBinding.inflate to create a new instance.
 */
public final class FragmentSearchStopsByLineBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed through getRoot; every field below is a view or binding
   * found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetContainer;

  @NonNull
  public final Button btnAppliquer;

  @NonNull
  public final ImageButton btnBackStopLine;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnSave;

  /**
   * Holds a whole binding, not a View: the included layout's children are read through this
   * object's own fields.
   */
  @NonNull
  public final SelectionDirectionsListBinding chooseDirectionLayout;

  @NonNull
  public final CoordinatorLayout clBottom;

  @NonNull
  public final ConstraintLayout clSearchHeader;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ConstraintLayout favoriteBottomSheet;

  @NonNull
  public final LinearLayout lineSpace;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvLineList;

  @NonNull
  public final RecyclerView rvStopsThermometer;

  @NonNull
  public final TextView textSelectionListTitle;

  @NonNull
  public final TextView textSelectionListTitle2;

  @NonNull
  public final TextView tvArrets;

  @NonNull
  public final TextView tvStopSelectionLabel;

  @NonNull
  public final TextView tvTitleSearch;

  /**
   * Private, so instances come only from bind with every argument already checked against null.
   */
  private FragmentSearchStopsByLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomSheetContainer, @NonNull Button btnAppliquer,
      @NonNull ImageButton btnBackStopLine, @NonNull ImageButton btnClose, @NonNull Button btnSave,
      @NonNull SelectionDirectionsListBinding chooseDirectionLayout,
      @NonNull CoordinatorLayout clBottom, @NonNull ConstraintLayout clSearchHeader,
      @NonNull EditText etSearch, @NonNull ConstraintLayout favoriteBottomSheet,
      @NonNull LinearLayout lineSpace, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvLineList, @NonNull RecyclerView rvStopsThermometer,
      @NonNull TextView textSelectionListTitle, @NonNull TextView textSelectionListTitle2,
      @NonNull TextView tvArrets, @NonNull TextView tvStopSelectionLabel,
      @NonNull TextView tvTitleSearch) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.btnAppliquer = btnAppliquer;
    this.btnBackStopLine = btnBackStopLine;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.chooseDirectionLayout = chooseDirectionLayout;
    this.clBottom = clBottom;
    this.clSearchHeader = clSearchHeader;
    this.etSearch = etSearch;
    this.favoriteBottomSheet = favoriteBottomSheet;
    this.lineSpace = lineSpace;
    this.progressBar = progressBar;
    this.rvLineList = rvLineList;
    this.rvStopsThermometer = rvStopsThermometer;
    this.textSelectionListTitle = textSelectionListTitle;
    this.textSelectionListTitle2 = textSelectionListTitle2;
    this.tvArrets = tvArrets;
    this.tvStopSelectionLabel = tvStopSelectionLabel;
    this.tvTitleSearch = tvTitleSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchStopsByLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root's layout params then come only from the
    // layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchStopsByLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only guides layout params, and the explicit
    // addView below attaches. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_search_stops_by_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchStopsByLineBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Checks run top to bottom and stop at the first null: if et_search and tv_arrets were both
    // absent, the block exits at et_search, the earlier lookup, and only that id is reported.
    missingId: {
      id = R.id.bottomSheetContainer;
      LinearLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.btn_appliquer;
      Button btnAppliquer = ViewBindings.findChildViewById(rootView, id);
      if (btnAppliquer == null) {
        break missingId;
      }

      id = R.id.btn_back_stop_line;
      ImageButton btnBackStopLine = ViewBindings.findChildViewById(rootView, id);
      if (btnBackStopLine == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.choose_direction_layout;
      // Fetched as a plain View because only its presence is checked here; its inner views are
      // resolved by the nested bind call next.
      View chooseDirectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseDirectionLayout == null) {
        break missingId;
      }
      // Built right after the null check, before the remaining ids are looked up, so the nested
      // binding wraps the same included view that the field later exposes.
      SelectionDirectionsListBinding binding_chooseDirectionLayout = SelectionDirectionsListBinding.bind(chooseDirectionLayout);

      id = R.id.cl_bottom;
      CoordinatorLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_search_header;
      ConstraintLayout clSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (clSearchHeader == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.favorite_bottom_sheet;
      ConstraintLayout favoriteBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBottomSheet == null) {
        break missingId;
      }

      id = R.id.line_space;
      LinearLayout lineSpace = ViewBindings.findChildViewById(rootView, id);
      if (lineSpace == null) {
        break missingId;
      }

      // progressBar, cl_search_header, btn_save and btn_back_stop_line are ids other layouts
      // share; the search runs under this rootView only, so identical ids elsewhere do not
      // interfere.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_line_list;
      // Each result is cast to the declared type on assignment, so a view with the right id but a
      // different class throws ClassCastException instead of breaking out.
      RecyclerView rvLineList = ViewBindings.findChildViewById(rootView, id);
      if (rvLineList == null) {
        break missingId;
      }

      id = R.id.rv_stops_thermometer;
      RecyclerView rvStopsThermometer = ViewBindings.findChildViewById(rootView, id);
      if (rvStopsThermometer == null) {
        break missingId;
      }

      id = R.id.text_selection_list_title;
      TextView textSelectionListTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSelectionListTitle == null) {
        break missingId;
      }

      id = R.id.text_selection_list_title_2;
      TextView textSelectionListTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textSelectionListTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_arrets;
      TextView tvArrets = ViewBindings.findChildViewById(rootView, id);
      if (tvArrets == null) {
        break missingId;
      }

      id = R.id.tv_stop_selection_label;
      TextView tvStopSelectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStopSelectionLabel == null) {
        break missingId;
      }

      id = R.id.tv_title_search;
      TextView tvTitleSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSearch == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; another root
      // type fails with ClassCastException here.
      return new FragmentSearchStopsByLineBinding((ConstraintLayout) rootView, bottomSheetContainer,
          btnAppliquer, btnBackStopLine, btnClose, btnSave, binding_chooseDirectionLayout, clBottom,
          clSearchHeader, etSearch, favoriteBottomSheet, lineSpace, progressBar, rvLineList,
          rvStopsThermometer, textSelectionListTitle, textSelectionListTitle2, tvArrets,
          tvStopSelectionLabel, tvTitleSearch);
    }
    // Runs only after a break, so id holds the first absent view's id; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
