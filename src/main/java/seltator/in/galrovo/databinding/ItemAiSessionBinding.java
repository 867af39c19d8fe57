/*
 * Binds a session list item whose root is a MaterialCardView holding a go image and a name text.
 * inflate builds the tree and defers to bind, which resolves iv_go then tv_name and throws with
 * the name of the first one missing.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import seltator.in.galrovo.R;

public final class ItemAiSessionBinding implements ViewBinding {
  /**
   * The card is the root itself and gets no public field of its own; callers reach it through
   * getRoot().
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final TextView tvName;

  private ItemAiSessionBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivGo,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivGo = ivGo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the card, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.item_ai_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiSessionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // If iv_go is missing, the break happens here and tv_name is not checked at all.
      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast to MaterialCardView assumes the layout root is a card; a different root fails
      // with ClassCastException rather than the missing-view message.
      return new ItemAiSessionBinding((MaterialCardView) rootView, ivGo, tvName);
    }
    // getResourceName needs a valid id; here it is always one of the two R.id values set above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
