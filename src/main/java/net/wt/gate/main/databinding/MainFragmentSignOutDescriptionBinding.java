/*
 * Gives typed access to the views of the main_fragment_sign_out_description layout. Both inflate
 * overloads end in bind, which checks five direct lookups and the title_layout view and then
 * builds the instance. Unlike the account-titled screens, the title here is wrapped in
 * MainTitleLayoutBinding. If a view is missing, bind throws before it constructs anything.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

/**
 * layout/main_fragment_sign_out_description.xml 的 ViewBinding
 *
 */
public final class MainFragmentSignOutDescriptionBinding implements ViewBinding {
    /**
     * Private root, always the view bind received and returned unchanged by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Button submit;

    @NonNull
    public final TextView tips;

    /**
     * Built by MainTitleLayoutBinding.bind, not MainAccountTitleLayoutBinding, so the fields
     * reachable through it are those of that other layout binding.
     */
    @NonNull
    public final MainTitleLayoutBinding titleLayout;

    private MainFragmentSignOutDescriptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView content, @NonNull Guideline endGuideline,
            @NonNull Guideline startGuideline, @NonNull Button submit, @NonNull TextView tips,
            @NonNull MainTitleLayoutBinding titleLayout) {
        this.rootView = rootView;
        this.content = content;
        this.endGuideline = endGuideline;
        this.startGuideline = startGuideline;
        this.submit = submit;
        this.tips = tips;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainFragmentSignOutDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the returned root has no container
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainFragmentSignOutDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here. Attaching happens
        // afterwards through addView, which needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.main_fragment_sign_out_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainFragmentSignOutDescriptionBinding bind(@NonNull View rootView) {
        int id;
        // The ID is assigned before each search so that the code after the block can name the view
        // that was not found. The order is content, endGuideline, startGuideline, submit, tips,
        // title_layout.
        missingId: {
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.endGuideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.startGuideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.submit;
            Button submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // Any view missing inside title_layout makes this nested bind throw its own exception
            // rather than the one below.
            MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

            return new MainFragmentSignOutDescriptionBinding((ConstraintLayout) rootView, content,
                    endGuideline, startGuideline, submit, tips, binding_titleLayout);
        }
        // Example: if submit is absent, the break happens with id equal to R.id.submit, and the
        // exception message ends with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
