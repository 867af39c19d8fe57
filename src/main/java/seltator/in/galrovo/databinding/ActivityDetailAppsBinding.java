/*
 * Connects the activity_detail_apps layout, whose root is a LinearLayout, to fourteen typed view
 * fields. Either inflate overload builds the tree and hands it to bind. bind looks up thirteen
 * children by id in a fixed order and takes the root itself as main before calling the private
 * constructor. The binding never changes its references, and getRoot returns the view to set as
 * content. If any required id is missing from the layout, binding fails with an exception naming
 * that id instead of returning a partly filled object.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import seltator.in.galrovo.R;

/**
 * Only bind can create an instance, since the constructor is private; every field it sets is
 * final.
 */
public final class ActivityDetailAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView callBtn;

  @NonNull
  public final WebView demoVideoWebView;

  @NonNull
  public final TextView htmlContent;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView offerPrice;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final MaterialCardView productImageCard;

  @NonNull
  public final TextView productName;

  @NonNull
  public final LinearLayout productPriceLL;

  @NonNull
  public final TextView rupeeIcon;

  @NonNull
  public final TextView whatsApp;

  private ActivityDetailAppsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionBar, @NonNull ImageView backBtn, @NonNull ImageView callBtn,
      @NonNull WebView demoVideoWebView, @NonNull TextView htmlContent, @NonNull LinearLayout main,
      @NonNull TextView offerPrice, @NonNull TextView originalPrice, @NonNull ImageView productImage,
      @NonNull MaterialCardView productImageCard, @NonNull TextView productName,
      @NonNull LinearLayout productPriceLL, @NonNull TextView rupeeIcon,
      @NonNull TextView whatsApp) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.backBtn = backBtn;
    this.callBtn = callBtn;
    this.demoVideoWebView = demoVideoWebView;
    this.htmlContent = htmlContent;
    this.main = main;
    this.offerPrice = offerPrice;
    this.originalPrice = originalPrice;
    this.productImage = productImage;
    this.productImageCard = productImageCard;
    this.productName = productName;
    this.productPriceLL = productPriceLL;
    this.rupeeIcon = rupeeIcon;
    this.whatsApp = whatsApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but never attaches, so layout params can come from the parent
    // while the caller still chooses whether to attach.
    View root = inflater.inflate(R.layout.activity_detail_apps, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, means bind receives the inflated LinearLayout rather than
      // the parent that an attaching inflate call would return.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailAppsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // id is assigned before each search, so when a check breaks out it still holds the missing
    // view's id; for example, if backBtn exists but callBtn does not, the message names callBtn
    // and nothing after it is searched.
    missingId: {
      id = R.id.actionBar;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.callBtn;
      ImageView callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.demo_video_webView;
      WebView demoVideoWebView = ViewBindings.findChildViewById(rootView, id);
      if (demoVideoWebView == null) {
        break missingId;
      }

      id = R.id.htmlContent;
      TextView htmlContent = ViewBindings.findChildViewById(rootView, id);
      if (htmlContent == null) {
        break missingId;
      }

      // The root is cast directly to LinearLayout; if the root is of another type, this throws
      // ClassCastException before offerPrice or any later view is looked up.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.offerPrice;
      TextView offerPrice = ViewBindings.findChildViewById(rootView, id);
      if (offerPrice == null) {
        break missingId;
      }

      id = R.id.originalPrice;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productImageCard;
      MaterialCardView productImageCard = ViewBindings.findChildViewById(rootView, id);
      if (productImageCard == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productPriceLL;
      LinearLayout productPriceLL = ViewBindings.findChildViewById(rootView, id);
      if (productPriceLL == null) {
        break missingId;
      }

      id = R.id.rupeeIcon;
      TextView rupeeIcon = ViewBindings.findChildViewById(rootView, id);
      if (rupeeIcon == null) {
        break missingId;
      }

      id = R.id.whatsApp;
      TextView whatsApp = ViewBindings.findChildViewById(rootView, id);
      if (whatsApp == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups succeeded; the root fills both rootView and main.
      return new ActivityDetailAppsBinding((LinearLayout) rootView, actionBar, backBtn, callBtn,
          demoVideoWebView, htmlContent, main, offerPrice, originalPrice, productImage,
          productImageCard, productName, productPriceLL, rupeeIcon, whatsApp);
    }
    // Only reached by a break. The full resource name, in the form
    // "seltator.in.galrovo:id/whatsApp", identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting the resource name makes a layout that lacks one of these ids fail at bind time,
    // pointing at that view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
