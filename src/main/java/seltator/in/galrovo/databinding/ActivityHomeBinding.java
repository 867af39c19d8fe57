/*
 * Builds typed references to the views of the activity_home layout so callers can reach them
 * without their own lookups. Either inflate overload creates the view tree and hands it to bind.
 * bind finds each required child by id, wraps included sub-layouts in their own binding classes
 * and passes everything to the private constructor. The first absent view stops binding with a
 * NullPointerException that names its resource. Every field is final and set once, so a binding
 * stays tied to the one tree it was built from.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import seltator.in.galrovo.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding for the sub-layout found at custom_dialog_sheet, not the view itself. Its
   * own fields reach that sub-layout's children.
   */
  @NonNull
  public final CustomDialogBinding customDialogSheet;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final DialogAppUpdateBinding rlAppUpdateDialog;

  /**
   * This is the same object as rootView, exposed under the layout's root id. bind casts the root
   * instead of searching for it.
   */
  @NonNull
  public final RelativeLayout rlHome;

  @NonNull
  public final ProgressDialogBinding rlProgressHome;

  @NonNull
  public final FragmentSheetsBinding rlSheetFragment;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomDialogBinding customDialogSheet, @NonNull ViewPager pager,
      @NonNull DialogAppUpdateBinding rlAppUpdateDialog, @NonNull RelativeLayout rlHome,
      @NonNull ProgressDialogBinding rlProgressHome,
      @NonNull FragmentSheetsBinding rlSheetFragment, @NonNull TabLayout tabLayout,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.customDialogSheet = customDialogSheet;
    this.pager = pager;
    this.rlAppUpdateDialog = rlAppUpdateDialog;
    this.rlHome = rlHome;
    this.rlProgressHome = rlProgressHome;
    this.rlSheetFragment = rlSheetFragment;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the view
    // detached. The addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.custom_dialog_sheet;
      View customDialogSheet = ViewBindings.findChildViewById(rootView, id);
      if (customDialogSheet == null) {
        break missingId;
      }
      // The child binding's bind does its own lookups, so it can throw the same exception for a
      // view missing inside the included layout.
      CustomDialogBinding customDialogSheetBinding = CustomDialogBinding.bind(customDialogSheet);

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rl_app_update_dialog;
      View rlAppUpdateDialog = ViewBindings.findChildViewById(rootView, id);
      if (rlAppUpdateDialog == null) {
        break missingId;
      }
      DialogAppUpdateBinding rlAppUpdateDialogBinding = DialogAppUpdateBinding.bind(rlAppUpdateDialog);

      // This uses the root itself, not a child lookup, so no id is set here. A root that is not a
      // RelativeLayout fails with ClassCastException before the remaining checks run.
      RelativeLayout rlHome = (RelativeLayout) rootView;

      id = R.id.rl_progress_home;
      View rlProgressHome = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressHome == null) {
        break missingId;
      }
      ProgressDialogBinding rlProgressHomeBinding = ProgressDialogBinding.bind(rlProgressHome);

      id = R.id.rl_sheet_fragment;
      View rlSheetFragment = ViewBindings.findChildViewById(rootView, id);
      if (rlSheetFragment == null) {
        break missingId;
      }
      FragmentSheetsBinding rlSheetFragmentBinding = FragmentSheetsBinding.bind(rlSheetFragment);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      return new ActivityHomeBinding((RelativeLayout) rootView, customDialogSheetBinding, pager,
          rlAppUpdateDialogBinding, rlHome, rlProgressHomeBinding, rlSheetFragmentBinding,
          tabLayout, toolbarBinding);
    }
    // Example: if every lookup through rl_sheet_fragment succeeds but tabLayout is absent, id
    // still holds R.id.tabLayout. The message then ends with that resource's full name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
