/*
 * Binds typed references to the views of the activity_whatsapp_scan layout, whose root is a
 * SwipeRefreshLayout. inflate creates the tree and forwards it to bind. bind resolves each child
 * ID in turn, throws with the name of the first one it cannot find, and otherwise builds an
 * instance through the private constructor. The root is exposed both through getRoot and through
 * the swipeRefresh field.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import seltator.in.galrovo.R;

public final class ActivityWhatsappScanBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout afterLogInLL;

  @NonNull
  public final LinearLayout beforeScanLL;

  @NonNull
  public final ImageView imageQR;

  @NonNull
  public final ProgressBar loadQR;

  @NonNull
  public final TextView reconnectWhatsapp;

  /**
   * Same object as the root; bind assigns it by cast, not by a search.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userProfileLoginId;

  @NonNull
  public final TextView userProfileName;

  /**
   * The view under this ID must be a CircleImageView; a plain ImageView there fails the cast in
   * bind.
   */
  @NonNull
  public final CircleImageView userProfilePhoto;

  private ActivityWhatsappScanBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout afterLogInLL, @NonNull LinearLayout beforeScanLL,
      @NonNull ImageView imageQR, @NonNull ProgressBar loadQR, @NonNull TextView reconnectWhatsapp,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView title,
      @NonNull TextView userProfileLoginId, @NonNull TextView userProfileName,
      @NonNull CircleImageView userProfilePhoto) {
    this.rootView = rootView;
    this.afterLogInLL = afterLogInLL;
    this.beforeScanLL = beforeScanLL;
    this.imageQR = imageQR;
    this.loadQR = loadQR;
    this.reconnectWhatsapp = reconnectWhatsapp;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.userProfileLoginId = userProfileLoginId;
    this.userProfileName = userProfileName;
    this.userProfilePhoto = userProfilePhoto;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means no container's layout params are applied to the root.
   */
  @NonNull
  public static ActivityWhatsappScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatsappScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout root that bind
    // expects, never parent.
    View root = inflater.inflate(R.layout.activity_whatsapp_scan, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a SwipeRefreshLayout. The cast that sets swipeRefresh runs after the first
   * five lookups, so a wrong root type fails there with ClassCastException.
   */
  @NonNull
  public static ActivityWhatsappScanBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.afterLogInLL;
      LinearLayout afterLogInLL = ViewBindings.findChildViewById(rootView, id);
      if (afterLogInLL == null) {
        break missingId;
      }

      id = R.id.beforeScanLL;
      LinearLayout beforeScanLL = ViewBindings.findChildViewById(rootView, id);
      if (beforeScanLL == null) {
        break missingId;
      }

      id = R.id.imageQR;
      ImageView imageQR = ViewBindings.findChildViewById(rootView, id);
      if (imageQR == null) {
        break missingId;
      }

      id = R.id.loadQR;
      ProgressBar loadQR = ViewBindings.findChildViewById(rootView, id);
      if (loadQR == null) {
        break missingId;
      }

      id = R.id.reconnectWhatsapp;
      TextView reconnectWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (reconnectWhatsapp == null) {
        break missingId;
      }

      // Taken from the root by cast, because findChildViewById skips the root view itself and
      // searches only below it.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userProfileLoginId;
      TextView userProfileLoginId = ViewBindings.findChildViewById(rootView, id);
      if (userProfileLoginId == null) {
        break missingId;
      }

      id = R.id.userProfileName;
      TextView userProfileName = ViewBindings.findChildViewById(rootView, id);
      if (userProfileName == null) {
        break missingId;
      }

      id = R.id.userProfilePhoto;
      CircleImageView userProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (userProfilePhoto == null) {
        break missingId;
      }

      // Reached only after all nine child lookups return non-null.
      return new ActivityWhatsappScanBinding((SwipeRefreshLayout) rootView, afterLogInLL,
          beforeScanLL, imageQR, loadQR, reconnectWhatsapp, swipeRefresh, title, userProfileLoginId,
          userProfileName, userProfilePhoto);
    }
    // If loadQR is absent, id still holds R.id.loadQR, and the message ends with
    // seltator.in.galrovo:id/loadQR.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
