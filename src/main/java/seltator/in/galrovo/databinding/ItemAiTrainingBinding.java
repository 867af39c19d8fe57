/*
 * Binds a training list item: a ConstraintLayout root with three TextViews for an input, a model
 * and an output. bind looks them up in that order and throws a NullPointerException naming the
 * first absent id, so a returned binding always has all three set. Both inflate overloads end in
 * bind.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

public final class ItemAiTrainingBinding implements ViewBinding {
  /**
   * Reachable only through getRoot(); there is no main field aliasing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvOutput;

  private ItemAiTrainingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvInput,
      @NonNull TextView tvModel, @NonNull TextView tvOutput) {
    this.rootView = rootView;
    this.tvInput = tvInput;
    this.tvModel = tvModel;
    this.tvOutput = tvOutput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView below, since the parent is used
    // there without a check.
    View root = inflater.inflate(R.layout.item_ai_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTrainingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Example: if tv_model is absent, tv_input passes, the next break leaves id as tv_model, and
      // tv_output is never searched.
      id = R.id.tv_input;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_output;
      TextView tvOutput = ViewBindings.findChildViewById(rootView, id);
      if (tvOutput == null) {
        break missingId;
      }

      // All three children were found; the root cast matches the ConstraintLayout declared for
      // rootView.
      return new ItemAiTrainingBinding((ConstraintLayout) rootView, tvInput, tvModel, tvOutput);
    }
    // Builds the error text from the id left by the break, so the message names the layout entry
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
