/*
 * Binds a chat-message item layout: a LinearLayout root with a bubble LinearLayout and a message
 * TextView below it. bind looks up the bubble, then the message text, and throws naming whichever
 * is missing; inflate builds the tree and calls bind.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

public final class ItemAiChatMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id below the root, so it is a separate view from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final TextView tvMessage;

  private ItemAiChatMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bubble,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the row that parent's layout params without
    // adding it here.
    View root = inflater.inflate(R.layout.item_ai_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatMessageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.bubble;
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.tv_message;
      // tv_message is searched from the root's children downward, so it is found at any depth
      // under the root, for example inside bubble.
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new ItemAiChatMessageBinding((LinearLayout) rootView, bubble, tvMessage);
    }
    // Only reached through a break, with id set to either bubble or tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
