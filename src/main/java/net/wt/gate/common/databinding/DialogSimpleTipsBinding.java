/*
 * Binds the views of dialog_simple_tips, the content TextView and the okBtn TextView, to typed
 * fields. inflate builds the view tree and always hands its root to bind. bind looks up both views
 * in order and throws if either is absent, so the binding never holds a null view.
 */
package net.wt.gate.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.common.R;

/**
 * Views of dialog_simple_tips.
 */
public final class DialogSimpleTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView okBtn;

    private DialogSimpleTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView content, @NonNull TextView okBtn) {
        this.rootView = rootView;
        this.content = content;
        this.okBtn = okBtn;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSimpleTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSimpleTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params even though it is not attached here. With
        // attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.dialog_simple_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSimpleTipsBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so the error names the first view that is missing. For
        // example, if content is found but okBtn is not, id is R.id.okBtn and the message carries
        // okBtn's resource name.
        missingId:
        {
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.okBtn;
            TextView okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so binding a view of any other type throws
            // ClassCastException.
            return new DialogSimpleTipsBinding((LinearLayout) rootView, content, okBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
