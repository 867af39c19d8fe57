/*
 * Wraps the toolbar layout, whose root is an appcompat Toolbar, and exposes four icons and a title
 * text view. inflate loads the layout and delegates to bind, which looks up the icons and the text
 * view by ID and throws, naming the first one missing. The toolbar field is not looked up: it is
 * the root itself, so it and getRoot() return the same object.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivClearAll;

  @NonNull
  public final ImageView ivLogOut;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSettings;

  /**
   * Same instance as rootView; bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbar;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView ivClearAll,
      @NonNull ImageView ivLogOut, @NonNull ImageView ivMore, @NonNull ImageView ivSettings,
      @NonNull Toolbar toolbar, @NonNull TextView tvToolbar) {
    this.rootView = rootView;
    this.ivClearAll = ivClearAll;
    this.ivLogOut = ivLogOut;
    this.ivMore = ivMore;
    this.ivSettings = ivSettings;
    this.toolbar = toolbar;
    this.tvToolbar = tvToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached toolbar with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is attached only by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_clear_all;
      ImageView ivClearAll = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClearAll == null) {
        break missingId;
      }

      id = R.id.iv_log_out;
      ImageView ivLogOut = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogOut == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      // The root doubles as the toolbar field, so no ID is checked and id keeps R.id.iv_settings
      // until the next assignment. A root that is not a Toolbar throws ClassCastException here,
      // before tv_toolbar is searched.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tv_toolbar;
      TextView tvToolbar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToolbar == null) {
        break missingId;
      }

      return new ToolbarBinding((Toolbar) rootView, ivClearAll, ivLogOut, ivMore, ivSettings,
          toolbar, tvToolbar);
    }
    // For example, with iv_clear_all present and iv_log_out absent, the message names iv_log_out;
    // later lookups, including tv_toolbar, are not attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
