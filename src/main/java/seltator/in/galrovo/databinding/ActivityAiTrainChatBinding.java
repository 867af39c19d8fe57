/*
 * Binds the activity_ai_train_chat layout to typed fields: a send button text, a message input, a
 * chat list and a title, under a LinearLayout root that is also exposed as main. Both inflate
 * overloads end in bind, which resolves each child by id and fails fast with a
 * NullPointerException naming the first id it could not find. Once built, the fields never change,
 * so the binding serves the single view tree passed to bind.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

public final class ActivityAiTrainChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final TextView title;

  private ActivityAiTrainChatBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSend,
      @NonNull EditText etMessage, @NonNull LinearLayout main, @NonNull RecyclerView rvChat,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etMessage = etMessage;
    this.main = main;
    this.rvChat = rvChat;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiTrainChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiTrainChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always gets the inflated root; attaching is done by hand
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_train_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiTrainChatBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Lookups run in this order, and id is overwritten before each, so after a break it names
      // exactly the view that failed.
      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so this step cannot trigger the missing-view path;
      // main and getRoot() are the same view.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only if every lookup above returned a view, which is what lets every field be
      // declared non-null.
      return new ActivityAiTrainChatBinding((LinearLayout) rootView, btnSend, etMessage, main,
          rvChat, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
