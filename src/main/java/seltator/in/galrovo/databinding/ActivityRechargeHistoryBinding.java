/*
 * Gives typed access to the views of the activity_recharge_history layout, whose root is a
 * SwipeRefreshLayout exposed both through getRoot and as swipeRefresh. inflate builds the tree,
 * and bind looks up each required child by id in field order. It returns the binding only when all
 * are present, and otherwise throws with the name of the first id it could not find.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

public final class ActivityRechargeHistoryBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView historyFilter;

  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final RecyclerView rechargeRV;

  @NonNull
  public final TextView renewPlan;

  /**
   * Same object as rootView; bind takes it by casting the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalSpend;

  private ActivityRechargeHistoryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView historyFilter, @NonNull TextView noDataFound,
      @NonNull RecyclerView rechargeRV, @NonNull TextView renewPlan,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView title,
      @NonNull TextView totalSpend) {
    this.rootView = rootView;
    this.historyFilter = historyFilter;
    this.noDataFound = noDataFound;
    this.rechargeRV = rechargeRV;
    this.renewPlan = renewPlan;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.totalSpend = totalSpend;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root. The optional addView
    // below calls into parent, which must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_recharge_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeHistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id is updated before every lookup, so on break it holds the first id not found and later
    // views go unsearched.
    missingId: {
      id = R.id.historyFilter;
      ImageView historyFilter = ViewBindings.findChildViewById(rootView, id);
      if (historyFilter == null) {
        break missingId;
      }

      id = R.id.noDataFound;
      TextView noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.rechargeRV;
      RecyclerView rechargeRV = ViewBindings.findChildViewById(rootView, id);
      if (rechargeRV == null) {
        break missingId;
      }

      id = R.id.renewPlan;
      TextView renewPlan = ViewBindings.findChildViewById(rootView, id);
      if (renewPlan == null) {
        break missingId;
      }

      // Comes after the renewPlan lookup, so a missing child listed earlier is reported before a
      // root that is not a SwipeRefreshLayout would raise ClassCastException here.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.totalSpend;
      TextView totalSpend = ViewBindings.findChildViewById(rootView, id);
      if (totalSpend == null) {
        break missingId;
      }

      return new ActivityRechargeHistoryBinding((SwipeRefreshLayout) rootView, historyFilter,
          noDataFound, rechargeRV, renewPlan, swipeRefresh, title, totalSpend);
    }
    // An absent RecyclerView, for example, yields seltator.in.galrovo:id/rechargeRV for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
