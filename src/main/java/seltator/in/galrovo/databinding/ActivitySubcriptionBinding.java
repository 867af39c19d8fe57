/*
 * Gives typed references to the subscription screen's required views, built by inflate or by bind
 * on an existing root. bind first casts the root to RelativeLayout, exposed again as main. It then
 * resolves the progress include, the list, the title and the status text by id, throwing on the
 * first one that is absent.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

public final class ActivitySubcriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ProgressDialogBinding rlProgressSubscription;

  @NonNull
  public final RecyclerView rvSubscription;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvSubscriptionActive;

  /**
   * Private, so bind is the only way to create an instance. bind calls this only after all lookups
   * succeed, and main and rootView end up as the same object.
   */
  private ActivitySubcriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout main, @NonNull ProgressDialogBinding rlProgressSubscription,
      @NonNull RecyclerView rvSubscription, @NonNull TextView title,
      @NonNull TextView tvSubscriptionActive) {
    this.rootView = rootView;
    this.main = main;
    this.rlProgressSubscription = rlProgressSubscription;
    this.rvSubscription = rvSubscription;
    this.title = title;
    this.tvSubscriptionActive = tvSubscriptionActive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubcriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubcriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it. Inflating with
    // a parent but attach set to false still gives layout parameters suited to that parent.
    View root = inflater.inflate(R.layout.activity_subcription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubcriptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any id is checked.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.rl_progress_subscription;
      View rlProgressSubscription = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressSubscription == null) {
        break missingId;
      }
      // Wraps the include's root so its own views are reached through rlProgressSubscription. This
      // runs before rv_subscription is looked up.
      ProgressDialogBinding binding_rlProgressSubscription = ProgressDialogBinding.bind(rlProgressSubscription);

      id = R.id.rv_subscription;
      RecyclerView rvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (rvSubscription == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionActive;
      TextView tvSubscriptionActive = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionActive == null) {
        break missingId;
      }

      return new ActivitySubcriptionBinding((RelativeLayout) rootView, main,
          binding_rlProgressSubscription, rvSubscription, title, tvSubscriptionActive);
    }
    // id holds the first id not found and becomes a message naming that resource. For example, it
    // is R.id.title when the list exists but the title does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
