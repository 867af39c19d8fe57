/*
 * Binds typed references to the views of the commision_section layout, whose root is a CardView.
 * inflate builds the tree and forwards it to bind. bind looks up ten child IDs in a fixed order,
 * throws naming the first one missing, and otherwise builds an instance through the private
 * constructor.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import seltator.in.galrovo.R;

public final class CommisionSectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView addCancel;

  /**
   * A TextInputLayout, not the text field inside it; the entered text is reached through this
   * layout, for example via getEditText.
   */
  @NonNull
  public final TextInputLayout addComm;

  @NonNull
  public final TextInputLayout addInOut;

  @NonNull
  public final TextInputLayout addPair;

  @NonNull
  public final TextInputLayout addPatti;

  @NonNull
  public final TextView addSubmit;

  @NonNull
  public final TextView addUserName;

  /**
   * Must be a CheckBox in the layout, or the cast in bind fails.
   */
  @NonNull
  public final CheckBox allUserSelected;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout progressLL;

  /**
   * Only stores what bind found. Four parameters are TextInputLayout and three are TextView, so an
   * argument swapped in the call from bind would still compile.
   */
  private CommisionSectionBinding(@NonNull CardView rootView, @NonNull TextView addCancel,
      @NonNull TextInputLayout addComm, @NonNull TextInputLayout addInOut,
      @NonNull TextInputLayout addPair, @NonNull TextInputLayout addPatti,
      @NonNull TextView addSubmit, @NonNull TextView addUserName,
      @NonNull CheckBox allUserSelected, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout progressLL) {
    this.rootView = rootView;
    this.addCancel = addCancel;
    this.addComm = addComm;
    this.addInOut = addInOut;
    this.addPair = addPair;
    this.addPatti = addPatti;
    this.addSubmit = addSubmit;
    this.addUserName = addUserName;
    this.allUserSelected = allUserSelected;
    this.linearLayout3 = linearLayout3;
    this.progressLL = progressLL;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommisionSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommisionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the CardView root that bind casts, not
    // parent.
    View root = inflater.inflate(R.layout.commision_section, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, so when several IDs are absent, only the earliest in that order
   * is reported.
   */
  @NonNull
  public static CommisionSectionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.addCancel;
      TextView addCancel = ViewBindings.findChildViewById(rootView, id);
      if (addCancel == null) {
        break missingId;
      }

      id = R.id.addComm;
      // A view under this ID that is not a TextInputLayout fails the cast here with
      // ClassCastException instead of reaching the missing-view path.
      TextInputLayout addComm = ViewBindings.findChildViewById(rootView, id);
      if (addComm == null) {
        break missingId;
      }

      id = R.id.addInOut;
      TextInputLayout addInOut = ViewBindings.findChildViewById(rootView, id);
      if (addInOut == null) {
        break missingId;
      }

      id = R.id.addPair;
      TextInputLayout addPair = ViewBindings.findChildViewById(rootView, id);
      if (addPair == null) {
        break missingId;
      }

      id = R.id.addPatti;
      TextInputLayout addPatti = ViewBindings.findChildViewById(rootView, id);
      if (addPatti == null) {
        break missingId;
      }

      id = R.id.addSubmit;
      TextView addSubmit = ViewBindings.findChildViewById(rootView, id);
      if (addSubmit == null) {
        break missingId;
      }

      id = R.id.addUserName;
      TextView addUserName = ViewBindings.findChildViewById(rootView, id);
      if (addUserName == null) {
        break missingId;
      }

      id = R.id.allUserSelected;
      CheckBox allUserSelected = ViewBindings.findChildViewById(rootView, id);
      if (allUserSelected == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.progressLL;
      LinearLayout progressLL = ViewBindings.findChildViewById(rootView, id);
      if (progressLL == null) {
        break missingId;
      }

      // The root is cast to CardView only here, so a root of another class passes every lookup and
      // then fails at this cast.
      return new CommisionSectionBinding((CardView) rootView, addCancel, addComm, addInOut, addPair,
          addPatti, addSubmit, addUserName, allUserSelected, linearLayout3, progressLL);
    }
    // If addPatti is the first absent view, id holds R.id.addPatti, and the message ends with
    // seltator.in.galrovo:id/addPatti.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
