package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

/**
 * View references for one row of item_sheet. The row root is ll_add_client, so a tap on the
 * row and a tap on llAddClient are the same view.
 */
public final class ItemSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPatti;

  @NonNull
  public final LinearLayout llAddClient;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSheetName;

  @NonNull
  public final TextView tvSl;

  private ItemSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPatti,
      @NonNull LinearLayout llAddClient, @NonNull TextView tvDate, @NonNull TextView tvSheetName,
      @NonNull TextView tvSl) {
    this.rootView = rootView;
    this.ivPatti = ivPatti;
    this.llAddClient = llAddClient;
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
  public static ItemSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; the view is added below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSheetBinding bind(@NonNull View rootView) {
    // Lookups run in field order, so of several absent ids only the first reaches the message.
    int id;
    missingId: {
      id = R.id.iv_patti;
      ImageView ivPatti = ViewBindings.findChildViewById(rootView, id);
      if (ivPatti == null) {
        break missingId;
      }

      // The root itself is llAddClient. findChildViewById searches only below rootView, so the
      // root's own id is taken by casting; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llAddClient = (LinearLayout) rootView;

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

      return new ItemSheetBinding((LinearLayout) rootView, ivPatti, llAddClient, tvDate,
          tvSheetName, tvSl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
