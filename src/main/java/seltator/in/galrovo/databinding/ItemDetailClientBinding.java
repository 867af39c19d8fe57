/*
 * Wraps a client detail row layout made of a check box, three text views and the root
 * LinearLayout, which is also exposed as llDetails. bind finds the four children by ID in order.
 * It builds the binding only when all of them exist, and otherwise throws an exception naming the
 * first missing ID.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

public final class ItemDetailClientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbBox;

  /**
   * Holds the same object as rootView, so getRoot() and llDetails refer to one view.
   */
  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSl;

  private ItemDetailClientBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbBox,
      @NonNull LinearLayout llDetails, @NonNull TextView tvAmount, @NonNull TextView tvName,
      @NonNull TextView tvSl) {
    this.rootView = rootView;
    this.cbBox = cbBox;
    this.llDetails = llDetails;
    this.tvAmount = tvAmount;
    this.tvName = tvName;
    this.tvSl = tvSl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters. Attaching happens by hand below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_detail_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailClientBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_box;
      CheckBox cbBox = ViewBindings.findChildViewById(rootView, id);
      if (cbBox == null) {
        break missingId;
      }

      // The root layout itself is the details container
      LinearLayout llDetails = (LinearLayout) rootView;

      // The root was already cast just above. A root that is not a LinearLayout therefore throws
      // ClassCastException before tv_amount, tv_name or tv_sl are looked up.
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sl;
      TextView tvSl = ViewBindings.findChildViewById(rootView, id);
      if (tvSl == null) {
        break missingId;
      }

      return new ItemDetailClientBinding((LinearLayout) rootView, cbBox, llDetails, tvAmount,
          tvName, tvSl);
    }
    // Reached only through a break, with id still set to the lookup that returned null, giving a
    // name like package:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
