/*
 * Binds the activity_add_from_contact layout to typed view fields. Either inflate overload creates
 * the view tree and passes its root to bind, which finds each required child by id and then calls
 * the private constructor. Each field is final, so a binding keeps the same references for its
 * whole life and callers need no further lookups. Use getRoot as the content view; the main field
 * refers to that same root object. If a required id is absent, binding stops with an exception
 * instead of returning an object with a null field.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

/**
 * Holds one final reference per required view; instances can only be made through bind, because
 * the constructor is private.
 */
public final class ActivityAddFromContactBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind stores the same object in main as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final ProgressBar addContactProgress;

  @NonNull
  public final RecyclerView addContactRV;

  @NonNull
  public final TextView dataNotFound;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Never looked up by id: bind casts the root itself into this field, so main and getRoot() are
   * the same object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final CheckBox toolbarCheckUncheck;

  @NonNull
  public final EditText toolbarSearchET;

  @NonNull
  public final ImageView toolbarSearchIV;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityAddFromContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addButton, @NonNull ProgressBar addContactProgress,
      @NonNull RecyclerView addContactRV, @NonNull TextView dataNotFound,
      @NonNull ImageView ivBack, @NonNull LinearLayout linearLayout,
      @NonNull ConstraintLayout main, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull LinearLayout toolbar, @NonNull CheckBox toolbarCheckUncheck,
      @NonNull EditText toolbarSearchET, @NonNull ImageView toolbarSearchIV,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addContactProgress = addContactProgress;
    this.addContactRV = addContactRV;
    this.dataNotFound = dataNotFound;
    this.ivBack = ivBack;
    this.linearLayout = linearLayout;
    this.main = main;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.toolbarCheckUncheck = toolbarCheckUncheck;
    this.toolbarSearchET = toolbarSearchET;
    this.toolbarSearchIV = toolbarSearchIV;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFromContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFromContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachment is always false, so the inflater can build layout
    // params from the parent without adding the view; if attachment is wanted, it happens on the
    // next lines.
    View root = inflater.inflate(R.layout.activity_add_from_contact, parent, false);
    if (attachToParent) {
      // Adding the view here, after inflation, means bind still receives the inflated root rather
      // than the parent that an attaching inflate call returns.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFromContactBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Each step sets id before its search, so after a break id still names the view that was not
    // found; for example, if addButton is found but addContactProgress is not, the message names
    // addContactProgress and later views are never searched.
    missingId: {
      id = R.id.addButton;
      // findChildViewById searches the root's descendants and returns null when none has the id;
      // each null check below depends on that.
      TextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.addContactProgress;
      ProgressBar addContactProgress = ViewBindings.findChildViewById(rootView, id);
      if (addContactProgress == null) {
        break missingId;
      }

      id = R.id.addContactRV;
      RecyclerView addContactRV = ViewBindings.findChildViewById(rootView, id);
      if (addContactRV == null) {
        break missingId;
      }

      id = R.id.dataNotFound;
      TextView dataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (dataNotFound == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is cast directly to ConstraintLayout rather than found by id; a root of another
      // type throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarCheckUncheck;
      CheckBox toolbarCheckUncheck = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCheckUncheck == null) {
        break missingId;
      }

      id = R.id.toolbarSearchET;
      EditText toolbarSearchET = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearchET == null) {
        break missingId;
      }

      id = R.id.toolbarSearchIV;
      ImageView toolbarSearchIV = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearchIV == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the root goes in both as rootView and,
      // through main, as a public field.
      return new ActivityAddFromContactBinding((ConstraintLayout) rootView, addButton,
          addContactProgress, addContactRV, dataNotFound, ivBack, linearLayout, main, swipeRefresh,
          toolbar, toolbarCheckUncheck, toolbarSearchET, toolbarSearchIV, toolbarTitle);
    }
    // Reached only through a break. The resource name, in the form
    // "seltator.in.galrovo:id/addButton", shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure names the resource, so the caller learns which view is missing instead of
    // hitting a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
