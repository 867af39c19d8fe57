/*
 * Wraps one account-detail row layout and gives typed access to its fifteen text views. Both
 * inflate overloads end in bind, which looks up every child by resource ID. Bind calls the private
 * constructor only after all of them are found, so an instance never holds a missing view. The
 * root is kept privately and returned by getRoot as the LinearLayout that bind casts it to.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

public final class ItemAccountDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCommAmount;

  @NonNull
  public final TextView tvCommRate;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFinalAmount;

  @NonNull
  public final TextView tvGrossAmount;

  @NonNull
  public final TextView tvInOutAmount;

  @NonNull
  public final TextView tvInOutRate;

  @NonNull
  public final TextView tvJodiAmount;

  @NonNull
  public final TextView tvJodiRate;

  @NonNull
  public final TextView tvPattiAmount;

  @NonNull
  public final TextView tvPattiRate;

  @NonNull
  public final TextView tvSheetName;

  @NonNull
  public final TextView tvSl;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Only bind calls this. Its arguments must stay in the same order as the parameters: all but the
   * root are TextViews, so a swapped pair would still compile.
   */
  private ItemAccountDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvCommAmount, @NonNull TextView tvCommRate, @NonNull TextView tvDate,
      @NonNull TextView tvFinalAmount, @NonNull TextView tvGrossAmount,
      @NonNull TextView tvInOutAmount, @NonNull TextView tvInOutRate,
      @NonNull TextView tvJodiAmount, @NonNull TextView tvJodiRate, @NonNull TextView tvPattiAmount,
      @NonNull TextView tvPattiRate, @NonNull TextView tvSheetName, @NonNull TextView tvSl,
      @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvCommAmount = tvCommAmount;
    this.tvCommRate = tvCommRate;
    this.tvDate = tvDate;
    this.tvFinalAmount = tvFinalAmount;
    this.tvGrossAmount = tvGrossAmount;
    this.tvInOutAmount = tvInOutAmount;
    this.tvInOutRate = tvInOutRate;
    this.tvJodiAmount = tvJodiAmount;
    this.tvJodiRate = tvJodiRate;
    this.tvPattiAmount = tvPattiAmount;
    this.tvPattiRate = tvPattiRate;
    this.tvSheetName = tvSheetName;
    this.tvSl = tvSl;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout parameters and is attached
    // nowhere, so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent is passed only so the root's layout
    // parameters resolve against it, and the next lines attach by hand.
    View root = inflater.inflate(R.layout.item_account_detail, parent, false);
    // When this is true, parent must be non-null for addView to work. Bind then runs on the same
    // root either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a failed lookup breaks out of the block it still holds the
    // ID that was not found.
    int id;
    // Success returns from inside this labeled block, so the code after it runs only when some
    // lookup broke out.
    missingId: {
      id = R.id.tv_amount;
      // findChildViewById searches below the root and yields null when nothing has this ID. A view
      // with this ID but another class would throw ClassCastException at this assignment.
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_comm_amount;
      TextView tvCommAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommAmount == null) {
        break missingId;
      }

      id = R.id.tv_comm_rate;
      TextView tvCommRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCommRate == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_final_amount;
      TextView tvFinalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalAmount == null) {
        break missingId;
      }

      id = R.id.tv_gross_amount;
      TextView tvGrossAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGrossAmount == null) {
        break missingId;
      }

      id = R.id.tv_in_out_amount;
      TextView tvInOutAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvInOutAmount == null) {
        break missingId;
      }

      id = R.id.tv_in_out_rate;
      TextView tvInOutRate = ViewBindings.findChildViewById(rootView, id);
      if (tvInOutRate == null) {
        break missingId;
      }

      id = R.id.tv_jodi_amount;
      TextView tvJodiAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvJodiAmount == null) {
        break missingId;
      }

      id = R.id.tv_jodi_rate;
      TextView tvJodiRate = ViewBindings.findChildViewById(rootView, id);
      if (tvJodiRate == null) {
        break missingId;
      }

      id = R.id.tv_patti_amount;
      TextView tvPattiAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPattiAmount == null) {
        break missingId;
      }

      id = R.id.tv_patti_rate;
      TextView tvPattiRate = ViewBindings.findChildViewById(rootView, id);
      if (tvPattiRate == null) {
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

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout, and only after all
      // fifteen children have been found.
      return new ItemAccountDetailBinding((LinearLayout) rootView, tvAmount, tvCommAmount,
          tvCommRate, tvDate, tvFinalAmount, tvGrossAmount, tvInOutAmount, tvInOutRate, tvJodiAmount,
          tvJodiRate, tvPattiAmount, tvPattiRate, tvSheetName, tvSl, tvTotalAmount);
    }
    // Gives a name of the form package:id/tv_date. Lookups run in field order, so with several
    // views absent only the first is named, for example tv_amount ahead of tv_comm_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
