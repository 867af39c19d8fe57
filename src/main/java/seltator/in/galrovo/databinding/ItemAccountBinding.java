/*
 * Binds the item_account layout, a LinearLayout row with a checkbox and four text views, to typed
 * final fields. The inflate overloads create the row and pass it to bind, which finds each child
 * by id in a fixed order and throws NullPointerException naming the first missing one. The private
 * constructor is reached only through bind, so every instance has all of its fields resolved.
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

public final class ItemAccountBinding implements ViewBinding {
  /**
   * The row's root, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbBox;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSheetName;

  @NonNull
  public final TextView tvSl;

  private ItemAccountBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbBox,
      @NonNull TextView tvAmount, @NonNull TextView tvDate, @NonNull TextView tvSheetName,
      @NonNull TextView tvSl) {
    this.rootView = rootView;
    this.cbBox = cbBox;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvSheetName = tvSheetName;
    this.tvSl = tvSl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the row receives no LayoutParams from a container; a list adapter would
    // normally call the three-argument overload with its parent instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the row itself; attaching happens afterwards only if requested,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // The lookup order runs from cb_box through tv_sl; after a break, id holds the child that
    // failed, so only the first absent one is reported.
    missingId: {
      id = R.id.cb_box;
      CheckBox cbBox = ViewBindings.findChildViewById(rootView, id);
      if (cbBox == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_sheet_name;
      TextView tvSheetName = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetName == null) {
        break missingId;
      }

      id = R.id.tv_sl;
      TextView tvSl = ViewBindings.findChildViewById(rootView, id);
      if (tvSl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, independently of the
      // missing-id check.
      return new ItemAccountBinding((LinearLayout) rootView, cbBox, tvAmount, tvDate, tvSheetName,
          tvSl);
    }
    // Converts the failing numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
