/*
 * Binds main_dialog_statement_and_terms, whose root is a LinearLayout rather than a
 * ConstraintLayout, exposing agree, link and quit as typed fields. inflate delegates to bind,
 * which looks up agree, link and quit in that order and creates the binding only when all three
 * were found; a missing one raises NullPointerException with its resource name.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

/**
 * Binding for main_dialog_statement_and_terms: the statement text, a line of links and the quit
 * and agree buttons.
 */
public final class MainDialogStatementAndTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button agree;

  @NonNull
  public final TextView link;

  @NonNull
  public final Button quit;

  private MainDialogStatementAndTermsBinding(@NonNull LinearLayout rootView, @NonNull Button agree, @NonNull TextView link, @NonNull Button quit) {
    this.rootView = rootView;
    this.agree = agree;
    this.link = link;
    this.quit = quit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogStatementAndTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogStatementAndTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it give layout params without attaching; the attach happens
    // only in the addView step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_dialog_statement_and_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogStatementAndTermsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agree;
      // The generic lookup result is cast to Button on assignment, so a view with id agree of
      // another type throws ClassCastException instead of breaking out.
      Button agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.quit;
      Button quit = ViewBindings.findChildViewById(rootView, id);
      if (quit == null) {
        break missingId;
      }

      // This cast must match the layout's root type; changing that root to another layout class
      // also needs this cast and the rootView field type changed with it.
      return new MainDialogStatementAndTermsBinding((LinearLayout) rootView, agree, link, quit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
