/*
 * Binds a format list item: a ConstraintLayout root with a delete image and a format text. Either
 * inflate overload inflates the item layout and calls bind. bind finds the delete image first and
 * the text second, throwing a NullPointerException that names the first id absent.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

public final class ItemAiFormatBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout, so bind casts the root to it; any other root type fails there
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvFormat;

  private ItemAiFormatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull TextView tvFormat) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvFormat = tvFormat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent layout params, for callers that size the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the row gets that parent's layout params. Attaching happens below only
    // on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiFormatBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // Reached only if iv_delete was found; otherwise id stays at iv_delete and this id is never
      // set.
      id = R.id.tv_format;
      TextView tvFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvFormat == null) {
        break missingId;
      }

      // Both checks passed, so both fields are non-null as declared.
      return new ItemAiFormatBinding((ConstraintLayout) rootView, ivDelete, tvFormat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
