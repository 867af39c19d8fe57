/*
 * Binds the activity_multi_text_format layout, whose root is a LinearLayout, to typed fields for
 * two image views, a list and a title text. inflate builds the tree and passes it to bind. bind
 * checks the child ids in order and throws a NullPointerException naming the first one absent.
 * Fields are set once in the private constructor.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

public final class ActivityMultiTextFormatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShareAll;

  @NonNull
  public final ImageView ivWhatsappContact;

  /**
   * This is the root LinearLayout itself, the same object returned by getRoot().
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvMultiTextFormat;

  @NonNull
  public final TextView title;

  private ActivityMultiTextFormatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivShareAll, @NonNull ImageView ivWhatsappContact,
      @NonNull LinearLayout main, @NonNull RecyclerView rvMultiTextFormat,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.ivShareAll = ivShareAll;
    this.ivWhatsappContact = ivWhatsappContact;
    this.main = main;
    this.rvMultiTextFormat = rvMultiTextFormat;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiTextFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiTextFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the addView below attaches the view. That
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_multi_text_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiTextFormatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.iv_share_all;
      ImageView ivShareAll = ViewBindings.findChildViewById(rootView, id);
      if (ivShareAll == null) {
        break missingId;
      }

      id = R.id.iv_whatsapp_contact;
      ImageView ivWhatsappContact = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsappContact == null) {
        break missingId;
      }

      // This uses the root directly, with no lookup and no id change. A root of another class
      // fails here with ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rv_multi_text_format;
      RecyclerView rvMultiTextFormat = ViewBindings.findChildViewById(rootView, id);
      if (rvMultiTextFormat == null) {
        break missingId;
      }

      id = R.id.title;
      // Example: if both image views and the list are found but title is absent, id holds
      // R.id.title and the exception message names that resource.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as main, so both refer to the same
      // view.
      return new ActivityMultiTextFormatBinding((LinearLayout) rootView, ivShareAll,
          ivWhatsappContact, main, rvMultiTextFormat, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
