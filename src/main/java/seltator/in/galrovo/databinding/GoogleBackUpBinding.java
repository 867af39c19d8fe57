/*
 * Gives typed access to the google_back_up layout, a CardView holding four Lottie animation views,
 * two text views used as buttons, a progress bar and a further text view. The inflate overloads
 * create the tree and pass it to bind, which checks each required child by id and throws
 * NullPointerException naming the first one it cannot find. The card itself is exposed twice,
 * through getRoot and through the cvDialog field, both pointing at the same object. All fields are
 * final and assigned only in the private constructor, which bind alone calls.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import seltator.in.galrovo.R;

public final class GoogleBackUpBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LottieAnimationView animCloudRestore;

  @NonNull
  public final LottieAnimationView animDataBackup;

  @NonNull
  public final LottieAnimationView animGreenCheck;

  @NonNull
  public final LottieAnimationView animSaveToGoogleDrive;

  @NonNull
  public final TextView btnBackUp;

  @NonNull
  public final TextView btnRestore;

  /**
   * Holds the root card itself, not a child, so it always refers to the same object as rootView.
   */
  @NonNull
  public final CardView cvDialog;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tv2;

  private GoogleBackUpBinding(@NonNull CardView rootView,
      @NonNull LottieAnimationView animCloudRestore,
      @NonNull LottieAnimationView animDataBackup,
      @NonNull LottieAnimationView animGreenCheck,
      @NonNull LottieAnimationView animSaveToGoogleDrive, @NonNull TextView btnBackUp,
      @NonNull TextView btnRestore, @NonNull CardView cvDialog, @NonNull ProgressBar progressBar,
      @NonNull TextView tv2) {
    this.rootView = rootView;
    this.animCloudRestore = animCloudRestore;
    this.animDataBackup = animDataBackup;
    this.animGreenCheck = animGreenCheck;
    this.animSaveToGoogleDrive = animSaveToGoogleDrive;
    this.btnBackUp = btnBackUp;
    this.btnRestore = btnRestore;
    this.cvDialog = cvDialog;
    this.progressBar = progressBar;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleBackUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the root's layout_ attributes then stay
    // unresolved until it is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleBackUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater's return value as the card rather than the parent;
    // attaching is done afterwards only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.google_back_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleBackUpBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the child that was not
    // found. Because the order is fixed, anim_cloud_restore is reported first if several children
    // are absent.
    missingId: {
      id = R.id.anim_cloud_restore;
      LottieAnimationView animCloudRestore = ViewBindings.findChildViewById(rootView, id);
      if (animCloudRestore == null) {
        break missingId;
      }

      id = R.id.anim_data_backup;
      LottieAnimationView animDataBackup = ViewBindings.findChildViewById(rootView, id);
      if (animDataBackup == null) {
        break missingId;
      }

      id = R.id.anim_green_check;
      LottieAnimationView animGreenCheck = ViewBindings.findChildViewById(rootView, id);
      if (animGreenCheck == null) {
        break missingId;
      }

      id = R.id.anim_save_to_google_drive;
      LottieAnimationView animSaveToGoogleDrive = ViewBindings.findChildViewById(rootView, id);
      if (animSaveToGoogleDrive == null) {
        break missingId;
      }

      id = R.id.btn_back_up;
      TextView btnBackUp = ViewBindings.findChildViewById(rootView, id);
      if (btnBackUp == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      TextView btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      // Needs no lookup because the root is the card; if the layout root were another type, this
      // cast throws ClassCastException before progressBar is checked.
      CardView cvDialog = (CardView) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // rootView is passed twice in effect, once cast for the private field and once already cast
      // as cvDialog, so both fields share one reference.
      return new GoogleBackUpBinding((CardView) rootView, animCloudRestore, animDataBackup,
          animGreenCheck, animSaveToGoogleDrive, btnBackUp, btnRestore, cvDialog, progressBar, tv2);
    }
    // Reached only through a break; the numeric id becomes its package:type/entry resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
