/*
 * Binds the activity_help_article layout, whose FrameLayout root (also exposed as main) holds a
 * help content LinearLayout and several TextViews: a title, a body, a video hint and
 * btnOpenYoutube. It also holds a MaterialCardView, a WebView and a separate full-screen
 * FrameLayout container. The inflate overloads produce the view tree and pass it to bind, which
 * looks up eight child ids in a set order and stops at the first one missing. A binding is only
 * returned with all nine public fields filled, since any gap ends in a NullPointerException.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import seltator.in.galrovo.R;

public final class ActivityHelpArticleBinding implements ViewBinding {
  /**
   * The root type is FrameLayout here, so getRoot() and the casts in bind use FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnOpenYoutube;

  @NonNull
  public final MaterialCardView cardVideo;

  /**
   * A required child found by lookup like the others; bind throws if the layout omits it.
   */
  @NonNull
  public final FrameLayout fullscreenVideoContainer;

  @NonNull
  public final LinearLayout helpContent;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvVideoHint;

  @NonNull
  public final WebView webVideo;

  private ActivityHelpArticleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnOpenYoutube, @NonNull MaterialCardView cardVideo,
      @NonNull FrameLayout fullscreenVideoContainer, @NonNull LinearLayout helpContent,
      @NonNull FrameLayout main, @NonNull TextView title, @NonNull TextView tvBody,
      @NonNull TextView tvVideoHint, @NonNull WebView webVideo) {
    this.rootView = rootView;
    this.btnOpenYoutube = btnOpenYoutube;
    this.cardVideo = cardVideo;
    this.fullscreenVideoContainer = fullscreenVideoContainer;
    this.helpContent = helpContent;
    this.main = main;
    this.title = title;
    this.tvBody = tvBody;
    this.tvVideoHint = tvVideoHint;
    this.webVideo = webVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated FrameLayout, not the parent.
    // Adding to the parent is a separate step that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_help_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpArticleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup sets id first and breaks out on null, so the code after the block always sees
    // the id of the one view not found.
    missingId: {
      id = R.id.btn_open_youtube;
      TextView btnOpenYoutube = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenYoutube == null) {
        break missingId;
      }

      id = R.id.card_video;
      // findChildViewById returns the view typed by the target variable, so a view with this id of
      // another type fails with ClassCastException, not with the missing-view message.
      MaterialCardView cardVideo = ViewBindings.findChildViewById(rootView, id);
      if (cardVideo == null) {
        break missingId;
      }

      id = R.id.fullscreen_video_container;
      FrameLayout fullscreenVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenVideoContainer == null) {
        break missingId;
      }

      id = R.id.help_content;
      LinearLayout helpContent = ViewBindings.findChildViewById(rootView, id);
      if (helpContent == null) {
        break missingId;
      }

      // main needs no lookup because it is the root; a root that is not a FrameLayout fails here
      // with ClassCastException.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_video_hint;
      TextView tvVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoHint == null) {
        break missingId;
      }

      id = R.id.web_video;
      // Last lookup: getting past it means all eight children were found.
      WebView webVideo = ViewBindings.findChildViewById(rootView, id);
      if (webVideo == null) {
        break missingId;
      }

      return new ActivityHelpArticleBinding((FrameLayout) rootView, btnOpenYoutube, cardVideo,
          fullscreenVideoContainer, helpContent, main, title, tvBody, tvVideoHint, webVideo);
    }
    // For example, a layout without tv_video_hint stops at that lookup, so the message names
    // tv_video_hint and web_video is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
