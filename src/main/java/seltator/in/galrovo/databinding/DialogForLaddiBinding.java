/*
 * Binds the laddi dialog layout and exposes twenty-three of its views as final public fields. The
 * layout is a RelativeLayout root holding a card with two input sections. bind walks the ids in
 * field order and checks each result for null. On the first miss it jumps to a single exception
 * naming that id, and only when all are found does it call the private constructor. One field,
 * rlLaddiDialogBackground, is the root itself rather than a looked-up child, so it and getRoot
 * return the same object. Callers holding only an inflated View use bind; inflate inflates first
 * and then calls bind.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import seltator.in.galrovo.R;

public final class DialogForLaddiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardLaddiDialog;

  @NonNull
  public final CheckBox cbCrossing;

  @NonNull
  public final EditText etAmountCrossing;

  @NonNull
  public final EditText etAmountLaddi;

  @NonNull
  public final EditText etCrossing1;

  @NonNull
  public final EditText etCrossing2;

  @NonNull
  public final EditText etFrom;

  @NonNull
  public final EditText etTo;

  @NonNull
  public final ImageView ivCloseLaddiDialog;

  @NonNull
  public final LinearLayout llCrossing;

  @NonNull
  public final LinearLayout llCrossingSection;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llLaddiSection;

  @NonNull
  public final LinearLayout llLayout1;

  /**
   * Holds the same RelativeLayout as rootView; bind assigns it from the root without any id
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlLaddiDialogBackground;

  @NonNull
  public final TextView tvCancelCrossing;

  @NonNull
  public final TextView tvCancelLaddi;

  @NonNull
  public final TextView tvCrossing;

  @NonNull
  public final TextView tvExcluding;

  @NonNull
  public final TextView tvOkkCrossing;

  @NonNull
  public final TextView tvOkkLaddi;

  @NonNull
  public final TextView tvText;

  /**
   * Typed as plain View, so any view carrying this id satisfies the lookup and no narrower type is
   * assumed.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Parameter order matches the field order and bind's lookup order. The root arrives twice, as
   * rootView and as rlLaddiDialogBackground.
   */
  private DialogForLaddiBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardLaddiDialog, @NonNull CheckBox cbCrossing,
      @NonNull EditText etAmountCrossing, @NonNull EditText etAmountLaddi,
      @NonNull EditText etCrossing1, @NonNull EditText etCrossing2, @NonNull EditText etFrom,
      @NonNull EditText etTo, @NonNull ImageView ivCloseLaddiDialog,
      @NonNull LinearLayout llCrossing, @NonNull LinearLayout llCrossingSection,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llLaddiSection,
      @NonNull LinearLayout llLayout1, @NonNull RelativeLayout rlLaddiDialogBackground,
      @NonNull TextView tvCancelCrossing, @NonNull TextView tvCancelLaddi,
      @NonNull TextView tvCrossing, @NonNull TextView tvExcluding, @NonNull TextView tvOkkCrossing,
      @NonNull TextView tvOkkLaddi, @NonNull TextView tvText, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.cardLaddiDialog = cardLaddiDialog;
    this.cbCrossing = cbCrossing;
    this.etAmountCrossing = etAmountCrossing;
    this.etAmountLaddi = etAmountLaddi;
    this.etCrossing1 = etCrossing1;
    this.etCrossing2 = etCrossing2;
    this.etFrom = etFrom;
    this.etTo = etTo;
    this.ivCloseLaddiDialog = ivCloseLaddiDialog;
    this.llCrossing = llCrossing;
    this.llCrossingSection = llCrossingSection;
    this.llHeader = llHeader;
    this.llLaddiSection = llLaddiSection;
    this.llLayout1 = llLayout1;
    this.rlLaddiDialogBackground = rlLaddiDialogBackground;
    this.tvCancelCrossing = tvCancelCrossing;
    this.tvCancelLaddi = tvCancelLaddi;
    this.tvCrossing = tvCrossing;
    this.tvExcluding = tvExcluding;
    this.tvOkkCrossing = tvOkkCrossing;
    this.tvOkkLaddi = tvOkkLaddi;
    this.tvText = tvText;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForLaddiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root and nothing is attached;
    // the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForLaddiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields layout params from the parent while still returning
    // the inflated root, which bind needs. Passing true would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_for_laddi, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForLaddiBinding bind(@NonNull View rootView) {
    int id;
    // Every break below leaves this block with id set to the lookup that just failed, which is how
    // the error path knows what to name.
    missingId: {
      id = R.id.card_laddi_dialog;
      // findChildViewById returns null when nothing under rootView carries the id. That null is
      // the only thing that sends control to the exception.
      MaterialCardView cardLaddiDialog = ViewBindings.findChildViewById(rootView, id);
      if (cardLaddiDialog == null) {
        break missingId;
      }

      id = R.id.cb_crossing;
      CheckBox cbCrossing = ViewBindings.findChildViewById(rootView, id);
      if (cbCrossing == null) {
        break missingId;
      }

      id = R.id.et_amount_crossing;
      EditText etAmountCrossing = ViewBindings.findChildViewById(rootView, id);
      if (etAmountCrossing == null) {
        break missingId;
      }

      id = R.id.et_amount_laddi;
      EditText etAmountLaddi = ViewBindings.findChildViewById(rootView, id);
      if (etAmountLaddi == null) {
        break missingId;
      }

      id = R.id.et_crossing1;
      EditText etCrossing1 = ViewBindings.findChildViewById(rootView, id);
      if (etCrossing1 == null) {
        break missingId;
      }

      id = R.id.et_crossing2;
      EditText etCrossing2 = ViewBindings.findChildViewById(rootView, id);
      if (etCrossing2 == null) {
        break missingId;
      }

      id = R.id.et_from;
      EditText etFrom = ViewBindings.findChildViewById(rootView, id);
      if (etFrom == null) {
        break missingId;
      }

      id = R.id.et_to;
      EditText etTo = ViewBindings.findChildViewById(rootView, id);
      if (etTo == null) {
        break missingId;
      }

      id = R.id.iv_close_laddi_dialog;
      ImageView ivCloseLaddiDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseLaddiDialog == null) {
        break missingId;
      }

      id = R.id.ll_crossing;
      LinearLayout llCrossing = ViewBindings.findChildViewById(rootView, id);
      if (llCrossing == null) {
        break missingId;
      }

      id = R.id.ll_crossing_section;
      LinearLayout llCrossingSection = ViewBindings.findChildViewById(rootView, id);
      if (llCrossingSection == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_laddi_section;
      LinearLayout llLaddiSection = ViewBindings.findChildViewById(rootView, id);
      if (llLaddiSection == null) {
        break missingId;
      }

      id = R.id.ll_layout1;
      LinearLayout llLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (llLayout1 == null) {
        break missingId;
      }

      // No id is checked here, so id still holds R.id.ll_layout1 from the step before. A
      // non-RelativeLayout root fails with ClassCastException, not with the missing-id exception.
      RelativeLayout rlLaddiDialogBackground = (RelativeLayout) rootView;

      id = R.id.tv_cancel_crossing;
      TextView tvCancelCrossing = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelCrossing == null) {
        break missingId;
      }

      id = R.id.tv_cancel_laddi;
      TextView tvCancelLaddi = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelLaddi == null) {
        break missingId;
      }

      id = R.id.tv_crossing;
      TextView tvCrossing = ViewBindings.findChildViewById(rootView, id);
      if (tvCrossing == null) {
        break missingId;
      }

      id = R.id.tv_excluding;
      // Worked case: if tv_excluding were absent, the seventeen lookups before it succeed, this
      // one breaks out, and the four after it never run.
      TextView tvExcluding = ViewBindings.findChildViewById(rootView, id);
      if (tvExcluding == null) {
        break missingId;
      }

      id = R.id.tv_okk_crossing;
      TextView tvOkkCrossing = ViewBindings.findChildViewById(rootView, id);
      if (tvOkkCrossing == null) {
        break missingId;
      }

      id = R.id.tv_okk_laddi;
      TextView tvOkkLaddi = ViewBindings.findChildViewById(rootView, id);
      if (tvOkkLaddi == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.view_separator;
      // Last of the twenty-two lookups; reaching the return below means every one of them found
      // its view.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Both this cast and the earlier one apply to the same object, so rootView and
      // rlLaddiDialogBackground end up as one reference.
      return new DialogForLaddiBinding((RelativeLayout) rootView, cardLaddiDialog, cbCrossing,
          etAmountCrossing, etAmountLaddi, etCrossing1, etCrossing2, etFrom, etTo,
          ivCloseLaddiDialog, llCrossing, llCrossingSection, llHeader, llLaddiSection, llLayout1,
          rlLaddiDialogBackground, tvCancelCrossing, tvCancelLaddi, tvCrossing, tvExcluding,
          tvOkkCrossing, tvOkkLaddi, tvText, viewSeparator);
    }
    // getResourceName returns the package:type/entry form. For example, a missing et_to gives
    // "seltator.in.galrovo:id/et_to" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as NullPointerException, so bind never returns a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
