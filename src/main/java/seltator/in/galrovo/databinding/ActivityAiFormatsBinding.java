/*
 * Gives typed, non-null handles to the views of the activity_ai_formats layout: an add button
 * text, a format input, a settings image, a list and a title, all under a LinearLayout root.
 * Callers go through one of the inflate methods, which inflate the layout and hand the root to
 * bind. bind looks up each child by id in a fixed order and either builds the object or throws,
 * naming the first missing id. The fields are final, so one instance stays tied to the one view
 * tree it was built from.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

public final class ActivityAiFormatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final EditText etFormat;

  @NonNull
  public final ImageView ivAiSettings;

  /**
   * Same object as rootView: bind takes the root itself rather than searching for a child, so main
   * and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvFormats;

  @NonNull
  public final TextView title;

  private ActivityAiFormatsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdd,
      @NonNull EditText etFormat, @NonNull ImageView ivAiSettings, @NonNull LinearLayout main,
      @NonNull RecyclerView rvFormats, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.etFormat = etFormat;
    this.ivAiSettings = ivAiSettings;
    this.main = main;
    this.rvFormats = rvFormats;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiFormatsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached tree with no layout params from a container; attachToParent
    // must stay false here, or the overload would call addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiFormatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and the returned view is the inflated root, not the parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_ai_formats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiFormatsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and only a full pass
    // reaches the return.
    missingId: {
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // on no match, which is what sends control out of the block.
      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.et_format;
      EditText etFormat = ViewBindings.findChildViewById(rootView, id);
      if (etFormat == null) {
        break missingId;
      }

      id = R.id.iv_ai_settings;
      ImageView ivAiSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivAiSettings == null) {
        break missingId;
      }

      // No lookup here: main is taken as the root itself. A root that is not a LinearLayout fails
      // with ClassCastException instead of the missing-view error.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rv_formats;
      RecyclerView rvFormats = ViewBindings.findChildViewById(rootView, id);
      if (rvFormats == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityAiFormatsBinding((LinearLayout) rootView, btnAdd, etFormat, ivAiSettings,
          main, rvFormats, title);
    }
    // Turns the last id tried into its resource name; for example, a missing rv_formats gives a
    // message ending in the package:id/rv_formats form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
