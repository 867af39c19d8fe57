/*
 * Binds the multi_text_dialog layout. inflate builds the view tree without attaching it, adds it
 * to parent only when asked, and hands the root to bind. bind looks up each required child by id
 * and builds the holder, or throws NullPointerException naming the first id it could not find.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

/**
 * Holds each view with an id in multi_text_dialog. tv_close_multi_text is an ImageView in
 * spite of its name.
 */
public final class MultiTextDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its RelativeLayout type is enforced by the cast in bind, not by
   * the lookups.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etMultiText;

  @NonNull
  public final ImageView ivMultiFormat;

  @NonNull
  public final ImageView tvCloseMultiText;

  @NonNull
  public final TextView tvEnterMultiText;

  @NonNull
  public final TextView tvGameFormat;

  private MultiTextDialogBinding(@NonNull RelativeLayout rootView, @NonNull EditText etMultiText,
      @NonNull ImageView ivMultiFormat, @NonNull ImageView tvCloseMultiText,
      @NonNull TextView tvEnterMultiText, @NonNull TextView tvGameFormat) {
    this.rootView = rootView;
    this.etMultiText = etMultiText;
    this.ivMultiFormat = ivMultiFormat;
    this.tvCloseMultiText = tvCloseMultiText;
    this.tvEnterMultiText = tvEnterMultiText;
    this.tvGameFormat = tvGameFormat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent and is never
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; the view is added below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.multi_text_dialog, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException before
      // any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiTextDialogBinding bind(@NonNull View rootView) {
    // Lookups run in field order, so of several absent ids only the first reaches the message.
    int id;
    // Each null lookup breaks out of this labeled block straight to the throw below, so the
    // constructor runs only when every child was found.
    missingId: {
      id = R.id.et_multi_text;
      EditText etMultiText = ViewBindings.findChildViewById(rootView, id);
      if (etMultiText == null) {
        break missingId;
      }

      id = R.id.iv_multi_format;
      ImageView ivMultiFormat = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiFormat == null) {
        break missingId;
      }

      id = R.id.tv_close_multi_text;
      ImageView tvCloseMultiText = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseMultiText == null) {
        break missingId;
      }

      id = R.id.tv_enter_multi_text;
      TextView tvEnterMultiText = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterMultiText == null) {
        break missingId;
      }

      id = R.id.tv_game_format;
      TextView tvGameFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvGameFormat == null) {
        break missingId;
      }

      // The cast comes after all lookups succeed. A root of another ViewGroup type can pass every
      // lookup and then fail here with ClassCastException instead of the missing-id message.
      return new MultiTextDialogBinding((RelativeLayout) rootView, etMultiText, ivMultiFormat,
          tvCloseMultiText, tvEnterMultiText, tvGameFormat);
    }
    // Reached only through a break, so id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
