/*
 * Gives typed access to the activity_help_list layout: a search field with a clear-search image, a
 * list, a title, a section label and a subtitle, under a LinearLayout root also exposed as main.
 * Inflating goes through bind, which checks six child ids one by one and throws a
 * NullPointerException naming the first absent one. So a returned binding always has every field
 * set.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

public final class ActivityHelpListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView, so the matching view in the layout must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView btnClearSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvHelp;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvSection;

  @NonNull
  public final TextView tvSubtitle;

  private ActivityHelpListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnClearSearch, @NonNull EditText etSearch,
      @NonNull LinearLayout main, @NonNull RecyclerView rvHelp, @NonNull TextView title,
      @NonNull TextView tvSection, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.btnClearSearch = btnClearSearch;
    this.etSearch = etSearch;
    this.main = main;
    this.rvHelp = rvHelp;
    this.title = title;
    this.tvSection = tvSection;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no layout params from a container; callers that need them use
    // the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point. When attachToParent is true, the
    // view is added afterwards, which fails on a null parent.
    View root = inflater.inflate(R.layout.activity_help_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are missing: with et_search
      // and title both absent, only et_search is named.
      id = R.id.btn_clear_search;
      AppCompatImageView btnClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // The root stands in for main without a search, so this step cannot cause the missing-view
      // error.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rv_help;
      RecyclerView rvHelp = ViewBindings.findChildViewById(rootView, id);
      if (rvHelp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_section;
      TextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // All six lookups succeeded; the root is cast again to fill rootView, the same view as main.
      return new ActivityHelpListBinding((LinearLayout) rootView, btnClearSearch, etSearch, main,
          rvHelp, title, tvSection, tvSubtitle);
    }
    // Reached only after a break, so id is always one of the six ids set above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
