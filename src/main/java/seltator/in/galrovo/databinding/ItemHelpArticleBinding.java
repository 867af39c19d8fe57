/*
 * Wraps the item_help_article card layout and exposes its author, cover and open images and its
 * author, summary, tags and title texts as typed fields. Inflation always passes through bind,
 * which fetches all seven children before calling the private constructor, so a built binding
 * never holds a null view. getRoot returns the MaterialCardView that bind received.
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
import com.google.android.material.imageview.ShapeableImageView;

import seltator.in.galrovo.R;

public final class ItemHelpArticleBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivAuthor;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTags;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that the only path to an instance is bind, which has already checked each argument.
   */
  private ItemHelpArticleBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivAuthor,
      @NonNull ShapeableImageView ivCover, @NonNull ImageView ivOpen,
      @NonNull TextView tvAuthor, @NonNull TextView tvSummary, @NonNull TextView tvTags,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAuthor = ivAuthor;
    this.ivCover = ivCover;
    this.ivOpen = ivOpen;
    this.tvAuthor = tvAuthor;
    this.tvSummary = tvSummary;
    this.tvTags = tvTags;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_* attributes get no container to be resolved against,
    // so callers that need them should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, because attachToParent is applied by hand
    // below; that makes a non-null parent required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_help_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpArticleBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    // Lookups run in the order author, cover, open, author text, summary, tags, title; if
    // tv_summary and tv_title were both absent, only tv_summary would be named, because the block
    // exits at the first null.
    missingId: {
      id = R.id.iv_author;
      ImageView ivAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthor == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // The generic lookup is cast to ShapeableImageView on assignment, so a plain ImageView
      // carrying iv_cover would throw ClassCastException rather than reach the missing-view path.
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_open;
      ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      TextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a MaterialCardView; the layout's root element
      // has to stay that type.
      return new ItemHelpArticleBinding((MaterialCardView) rootView, ivAuthor, ivCover, ivOpen,
          tvAuthor, tvSummary, tvTags, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry form, so the message names the exact view
    // id that the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
