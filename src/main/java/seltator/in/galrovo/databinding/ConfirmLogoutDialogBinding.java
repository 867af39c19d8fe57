/*
 * Inflates or wraps the confirm-logout dialog layout and returns one object holding its CardView
 * root and seven child views, so callers reach each view without doing their own lookups. Both
 * inflate overloads end in bind. bind does every lookup once, then either builds the binding or
 * throws naming the first view id it could not find. The fields are final and set only in the
 * private constructor, so a returned binding keeps pointing at the same views.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

public final class ConfirmLogoutDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView renewPlanNo;

  /**
   * Only bind calls this, and only after every argument has been found non-null.
   */
  private ConfirmLogoutDialogBinding(@NonNull CardView rootView, @NonNull ImageView closeDialog,
      @NonNull ImageView dialogImage, @NonNull TextView dialogMessage,
      @NonNull TextView dialogTitle, @NonNull Guideline guideline, @NonNull TextView logout,
      @NonNull TextView renewPlanNo) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.dialogImage = dialogImage;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.guideline = guideline;
    this.logout = logout;
    this.renewPlanNo = renewPlanNo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmLogoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root gets
    // none until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmLogoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params are generated for the root, but attaching is left
    // false and done by hand below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.confirm_logout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmLogoutDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the single error path below, while id
    // still holds the id of the view that was missing.
    missingId: {
      id = R.id.close_dialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.dialogImage;
      ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = R.id.dialogMessage;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.renew_plan_no;
      TextView renewPlanNo = ViewBindings.findChildViewById(rootView, id);
      if (renewPlanNo == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView; any other root type throws
      // ClassCastException here rather than the missing-id exception.
      return new ConfirmLogoutDialogBinding((CardView) rootView, closeDialog, dialogImage,
          dialogMessage, dialogTitle, guideline, logout, renewPlanNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
