/*
 * Holds typed references to the views of the fragment_other_apps layout: a RelativeLayout root
 * holding a shimmer placeholder, a search card with its text field, a no-data container and a
 * RecyclerView. Both inflate overloads build the view tree and pass it to bind, which looks up
 * each required child by id and throws if one is absent. bind can also wrap a view tree inflated
 * elsewhere. Every field is final and set once in the private constructor, so one binding always
 * refers to exactly one view tree.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import seltator.in.galrovo.R;

public final class FragmentOtherAppsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShimmerFrameLayout appsShimmer;

  @NonNull
  public final MaterialCardView cvSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout noDataFound;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rvOtherApps;

  private FragmentOtherAppsBinding(@NonNull RelativeLayout rootView,
      @NonNull ShimmerFrameLayout appsShimmer, @NonNull MaterialCardView cvSearch,
      @NonNull EditText etSearch, @NonNull LinearLayout noDataFound,
      @NonNull RelativeLayout rlSearch, @NonNull RecyclerView rvOtherApps) {
    this.rootView = rootView;
    this.appsShimmer = appsShimmer;
    this.cvSearch = cvSearch;
    this.etSearch = etSearch;
    this.noDataFound = noDataFound;
    this.rlSearch = rlSearch;
    this.rvOtherApps = rvOtherApps;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the inflater has no parent to build LayoutParams from,
    // so the root's layout_ attributes are not applied until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when attaching, because inflating with
    // true would return the parent instead of the layout root. The root is then added by hand.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_other_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherAppsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // The checks run in a fixed order, so only the first absent id is reported; if cv_search and
    // rv_other_apps were both absent, the message would name cv_search.
    missingId: {
      id = R.id.appsShimmer;
      ShimmerFrameLayout appsShimmer = ViewBindings.findChildViewById(rootView, id);
      if (appsShimmer == null) {
        break missingId;
      }

      id = R.id.cv_search;
      MaterialCardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.noDataFound;
      LinearLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rv_other_apps;
      RecyclerView rvOtherApps = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherApps == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, a failure separate
      // from the missing-id path below.
      return new FragmentOtherAppsBinding((RelativeLayout) rootView, appsShimmer, cvSearch,
          etSearch, noDataFound, rlSearch, rvOtherApps);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
