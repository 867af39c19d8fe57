/*
 * Binds the app-update dialog layout: a RelativeLayout root with an install button, a progress bar
 * and two text views, each found once by bind and held in final fields. Callers either inflate
 * fresh through an inflate overload or pass an already inflated root to bind. Both paths run the
 * same checks and throw the same exception on a missing view.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import seltator.in.galrovo.R;

public final class DialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnInstall;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpdateText;

  /**
   * Private so that bind, which checks each view for null first, is the only way to build one.
   */
  private DialogAppUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnInstall, @NonNull ProgressBar progressbar,
      @NonNull TextView tvUpdate, @NonNull TextView tvUpdateText) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.progressbar = progressbar;
    this.tvUpdate = tvUpdate;
    this.tvUpdateText = tvUpdateText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four lookups run in field order; the first id not found ends the search and the later
      // ones are never tried.
      id = R.id.btn_install;
      MaterialButton btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update_text;
      TextView tvUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateText == null) {
        break missingId;
      }

      // The root is not looked up by id; it is the passed view itself, cast to RelativeLayout, so
      // a different root type throws ClassCastException here.
      return new DialogAppUpdateBinding((RelativeLayout) rootView, btnInstall, progressbar,
          tvUpdate, tvUpdateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
