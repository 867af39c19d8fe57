/*
 * Binds the activity_google_backup layout: a ConstraintLayout root holding a Group, a text input,
 * four buttons and an included progress sub-layout. The inflate overloads build the tree and hand
 * its root to bind. bind looks up each id in a fixed order and wraps rl_progress in
 * ProgressDialogBinding before the private constructor stores the results. A missing id stops the
 * lookups and ends in a NullPointerException that names that id.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

public final class ActivityGoogleBackupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, which applies its visibility and elevation to every view it
   * references, so changing it affects several widgets at once.
   */
  @NonNull
  public final Group contentViews;

  @NonNull
  public final EditText editTextDbInput;

  @NonNull
  public final Button googleSignIn;

  /**
   * Same object as rootView, because bind casts the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Button restoreFromDb;

  /**
   * Binding of the included rl_progress layout; that layout's inner views are reached through this
   * object.
   */
  @NonNull
  public final ProgressDialogBinding rlProgress;

  @NonNull
  public final Button saveToGoogleDrive;

  @NonNull
  public final Button writeToDb;

  /**
   * Private, so only bind can create an instance, and it does so only after every lookup has
   * succeeded.
   */
  private ActivityGoogleBackupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group contentViews, @NonNull EditText editTextDbInput,
      @NonNull Button googleSignIn, @NonNull ConstraintLayout main, @NonNull Button restoreFromDb,
      @NonNull ProgressDialogBinding rlProgress, @NonNull Button saveToGoogleDrive,
      @NonNull Button writeToDb) {
    this.rootView = rootView;
    this.contentViews = contentViews;
    this.editTextDbInput = editTextDbInput;
    this.googleSignIn = googleSignIn;
    this.main = main;
    this.restoreFromDb = restoreFromDb;
    this.rlProgress = rlProgress;
    this.saveToGoogleDrive = saveToGoogleDrive;
    this.writeToDb = writeToDb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams for the root, but attachment happens only through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_google_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleBackupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.content_views;
      Group contentViews = ViewBindings.findChildViewById(rootView, id);
      if (contentViews == null) {
        break missingId;
      }

      id = R.id.edit_text_db_input;
      EditText editTextDbInput = ViewBindings.findChildViewById(rootView, id);
      if (editTextDbInput == null) {
        break missingId;
      }

      id = R.id.google_sign_in;
      Button googleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (googleSignIn == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view message.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.restore_from_db;
      Button restoreFromDb = ViewBindings.findChildViewById(rootView, id);
      if (restoreFromDb == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      View rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }
      // ProgressDialogBinding.bind may throw for its own missing child before save_to_google_drive
      // and write_to_db are checked.
      ProgressDialogBinding binding_rlProgress = ProgressDialogBinding.bind(rlProgress);

      id = R.id.save_to_google_drive;
      Button saveToGoogleDrive = ViewBindings.findChildViewById(rootView, id);
      if (saveToGoogleDrive == null) {
        break missingId;
      }

      id = R.id.write_to_db;
      Button writeToDb = ViewBindings.findChildViewById(rootView, id);
      if (writeToDb == null) {
        break missingId;
      }

      return new ActivityGoogleBackupBinding((ConstraintLayout) rootView, contentViews,
          editTextDbInput, googleSignIn, main, restoreFromDb, binding_rlProgress, saveToGoogleDrive,
          writeToDb);
    }
    // Example: if write_to_db is absent, id still equals R.id.write_to_db, and the message ends
    // with id/write_to_db.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
