/*
 * Gives typed references to the thank-you screen's views, built by inflate or by bind on an
 * existing root. bind looks up each view by id in order, takes the root itself as main, and throws
 * an error naming the first id it cannot find. The private constructor runs only after every
 * lookup succeeds.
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

public final class ActivityThankYouBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatWithAdmin;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView nextThankYou;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  private ActivityThankYouBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chatWithAdmin, @NonNull ImageView imageView2,
      @NonNull ConstraintLayout main, @NonNull TextView nextThankYou, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.chatWithAdmin = chatWithAdmin;
    this.imageView2 = imageView2;
    this.main = main;
    this.nextThankYou = nextThankYou;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it here rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.activity_thank_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThankYouBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.chatWithAdmin;
      TextView chatWithAdmin = ViewBindings.findChildViewById(rootView, id);
      if (chatWithAdmin == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The root is cast only after chatWithAdmin and imageView2 are found, so if either is absent
      // the missing-view error comes first. Otherwise a root that is not a ConstraintLayout fails
      // at this cast with ClassCastException, while id still holds R.id.imageView2.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nextThankYou;
      TextView nextThankYou = ViewBindings.findChildViewById(rootView, id);
      if (nextThankYou == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // main and rootView receive the same cast root, so both refer to one object.
      return new ActivityThankYouBinding((ConstraintLayout) rootView, chatWithAdmin, imageView2,
          main, nextThankYou, textView2, textView3, textView4);
    }
    // Names only the first missing view, because the lookups stop at the first failure. For
    // example, if textView2 and textView4 are both absent, only textView2 is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
