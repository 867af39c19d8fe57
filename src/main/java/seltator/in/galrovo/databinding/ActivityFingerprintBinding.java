/*
 * Gives typed access to four child views of the activity_fingerprint layout and to its
 * ConstraintLayout root. The inflate overloads create the tree and pass its root to bind. bind
 * finds each id under the root in a fixed order and throws, naming the first id that is absent;
 * only a complete set reaches the private constructor.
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

import com.airbnb.lottie.LottieAnimationView;

import seltator.in.galrovo.R;

public final class ActivityFingerprintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as LottieAnimationView, so the layout must use that class at fingerprintIV, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView fingerprintIV;

  @NonNull
  public final ImageView imageView4;

  /**
   * Same object as rootView; bind casts the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  private ActivityFingerprintBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView fingerprintIV, @NonNull ImageView imageView4,
      @NonNull ConstraintLayout main, @NonNull TextView textView8, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.fingerprintIV = fingerprintIV;
    this.imageView4 = imageView4;
    this.main = main;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams and detached until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but attaches only through addView, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fingerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFingerprintBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.fingerprintIV;
      LottieAnimationView fingerprintIV = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintIV == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      // The root is cast, not searched; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      return new ActivityFingerprintBinding((ConstraintLayout) rootView, fingerprintIV, imageView4,
          main, textView8, textView9);
    }
    // Example: if textView9 is missing, id is left at R.id.textView9, so the exception message
    // ends with id/textView9.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
