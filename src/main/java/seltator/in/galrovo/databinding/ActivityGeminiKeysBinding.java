/*
 * Holds typed references to the activity_gemini_keys layout: an add-key button text, a key list
 * and a title inside a LinearLayout root, also exposed as main. inflate builds the tree and
 * delegates to bind. bind checks three child ids in turn and either constructs the binding or
 * throws with the name of the missing one.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

public final class ActivityGeminiKeysBinding implements ViewBinding {
  /**
   * Returned by getRoot(); kept apart from main, though both end up pointing to the same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddKey;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvGeminiKeys;

  @NonNull
  public final TextView title;

  private ActivityGeminiKeysBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAddKey,
      @NonNull LinearLayout main, @NonNull RecyclerView rvGeminiKeys, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnAddKey = btnAddKey;
    this.main = main;
    this.rvGeminiKeys = rvGeminiKeys;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeminiKeysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeminiKeysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params during inflation. It receives the view
    // through addView below, and passing attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_gemini_keys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeminiKeysBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // If btn_add_key is absent, the break leaves id set to it and the error names btn_add_key;
      // the later ids are never tried.
      id = R.id.btn_add_key;
      TextView btnAddKey = ViewBindings.findChildViewById(rootView, id);
      if (btnAddKey == null) {
        break missingId;
      }

      // The root itself serves as main, so no lookup and no null check are needed here.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rv_gemini_keys;
      RecyclerView rvGeminiKeys = ViewBindings.findChildViewById(rootView, id);
      if (rvGeminiKeys == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityGeminiKeysBinding((LinearLayout) rootView, btnAddKey, main, rvGeminiKeys,
          title);
    }
    // getResourceName gives the package-qualified name, so a missing title yields a message ending
    // in the package:id/title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
