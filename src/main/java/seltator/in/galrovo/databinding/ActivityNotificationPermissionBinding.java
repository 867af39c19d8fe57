/*
 * Gives typed access to the views of the activity_notification_permission layout. The inflate
 * overloads build the view tree and pass its root to bind. bind finds each required child by id,
 * takes the root itself as main, and constructs the binding only when every lookup succeeds;
 * otherwise it throws with the name of the first absent id. Fields never change after
 * construction.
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

public final class ActivityNotificationPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAllowNotification;

  @NonNull
  public final ImageView btnExit;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final TextView permissionText;

  @NonNull
  public final TextView permissionTextTitle;

  private ActivityNotificationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAllowNotification, @NonNull ImageView btnExit,
      @NonNull ConstraintLayout main, @NonNull ImageView notificationIcon,
      @NonNull TextView permissionText, @NonNull TextView permissionTextTitle) {
    this.rootView = rootView;
    this.btnAllowNotification = btnAllowNotification;
    this.btnExit = btnExit;
    this.main = main;
    this.notificationIcon = notificationIcon;
    this.permissionText = permissionText;
    this.permissionTextTitle = permissionTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself. Attaching is
    // then done by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notification_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationPermissionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and id is set before each one, so a break leaves id on the first
    // view not found.
    missingId: {
      id = R.id.btn_allow_notification;
      TextView btnAllowNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowNotification == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      ImageView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout, this cast throws ClassCastException instead
      // of the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.notification_icon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.permission_text;
      TextView permissionText = ViewBindings.findChildViewById(rootView, id);
      if (permissionText == null) {
        break missingId;
      }

      id = R.id.permission_text_title;
      TextView permissionTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionTextTitle == null) {
        break missingId;
      }

      return new ActivityNotificationPermissionBinding((ConstraintLayout) rootView,
          btnAllowNotification, btnExit, main, notificationIcon, permissionText, permissionTextTitle);
    }
    // For an absent exit button this gives seltator.in.galrovo:id/btn_exit, which ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
