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
 * View references for item_other_apps, rooted at a LinearLayout. Instances come only from
 * inflate or bind, so no field is ever null.
 */
public final class ItemOtherAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final TextView tvAppName;

  private ItemOtherAppsBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView ivEye, @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.ivEye = ivEye;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; the view is added below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_other_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherAppsBinding bind(@NonNull View rootView) {
    // Lookups run in field order, so of several absent ids only the first reaches the message.
    int id;
    missingId: {
      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      return new ItemOtherAppsBinding((LinearLayout) rootView, iv1, ivEye, tvAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
