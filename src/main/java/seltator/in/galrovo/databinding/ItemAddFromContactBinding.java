/*
 * Wraps a contact-list row layout made of three text views and a check box. Either inflate
 * overload produces the root, and bind looks the four children up by ID. An instance is made only
 * once all four exist; otherwise bind throws naming the first absent one. The LinearLayout root is
 * returned by getRoot.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

public final class ItemAddFromContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactNameFirstLatter;

  @NonNull
  public final TextView contactNumber;

  /**
   * Unlike the other three fields this is a CheckBox, so a view with this ID must be a CheckBox or
   * bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox contactSelected;

  private ItemAddFromContactBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactName, @NonNull TextView contactNameFirstLatter,
      @NonNull TextView contactNumber, @NonNull CheckBox contactSelected) {
    this.rootView = rootView;
    this.contactName = contactName;
    this.contactNameFirstLatter = contactNameFirstLatter;
    this.contactNumber = contactNumber;
    this.contactSelected = contactSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddFromContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddFromContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_add_from_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddFromContactBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just tried, so the
    // message below names it. Reaching the return means all four were found.
    missingId: {
      id = R.id.contactName;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contactNameFirstLatter;
      TextView contactNameFirstLatter = ViewBindings.findChildViewById(rootView, id);
      if (contactNameFirstLatter == null) {
        break missingId;
      }

      id = R.id.contactNumber;
      TextView contactNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactNumber == null) {
        break missingId;
      }

      id = R.id.contactSelected;
      CheckBox contactSelected = ViewBindings.findChildViewById(rootView, id);
      if (contactSelected == null) {
        break missingId;
      }

      return new ItemAddFromContactBinding((LinearLayout) rootView, contactName,
          contactNameFirstLatter, contactNumber, contactSelected);
    }
    // getResourceName yields a form like package:id/contactName. Only the first missing view is
    // ever reported, in the order contactName, contactNameFirstLatter, contactNumber,
    // contactSelected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
