/*
 * Gives typed access to the main_fragment_bind layout: twelve direct children plus an included
 * title layout wrapped in its own MainTitleLayoutBinding. Both inflate overloads end in bind,
 * which resolves the children by id in a fixed order, binds the included layout after all of them,
 * and passes everything to the private constructor. The first id that cannot be found ends bind
 * with a NullPointerException naming it, so a returned instance has no null fields.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainFragmentBindBinding implements ViewBinding {
    /**
     * Layout root exposed through getRoot; bind casts the given view to ConstraintLayout, and any
     * other root type throws a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrowRight1;

    @NonNull
    public final ImageView arrowRight2;

    @NonNull
    public final TextView bindingTitle;

    @NonNull
    public final TextView progress;

    @NonNull
    public final ImageView rippleImg;

    @NonNull
    public final ImageView stepBindingImg;

    @NonNull
    public final TextView stepBindingText;

    @NonNull
    public final ImageView stepFindImg;

    @NonNull
    public final TextView stepFindText;

    @NonNull
    public final ImageView stepUploadImg;

    @NonNull
    public final TextView stepUploadText;

    @NonNull
    public final TextView tips;

    /**
     * Stored as a binding, not a view, so the children of the included title layout are reached
     * through titleLayout's own fields.
     */
    @NonNull
    public final MainTitleLayoutBinding titleLayout;

    private MainFragmentBindBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView arrowRight1, @NonNull ImageView arrowRight2,
            @NonNull TextView bindingTitle, @NonNull TextView progress,
            @NonNull ImageView rippleImg, @NonNull ImageView stepBindingImg,
            @NonNull TextView stepBindingText, @NonNull ImageView stepFindImg,
            @NonNull TextView stepFindText, @NonNull ImageView stepUploadImg,
            @NonNull TextView stepUploadText, @NonNull TextView tips,
            @NonNull MainTitleLayoutBinding titleLayout) {
        this.rootView = rootView;
        this.arrowRight1 = arrowRight1;
        this.arrowRight2 = arrowRight2;
        this.bindingTitle = bindingTitle;
        this.progress = progress;
        this.rippleImg = rippleImg;
        this.stepBindingImg = stepBindingImg;
        this.stepBindingText = stepBindingText;
        this.stepFindImg = stepFindImg;
        this.stepFindText = stepFindText;
        this.stepUploadImg = stepUploadImg;
        this.stepUploadText = stepUploadText;
        this.tips = tips;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainFragmentBindBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the caller gets a detached root with no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainFragmentBindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater call always uses attach false, so it returns the layout root; a given
        // parent only supplies layout params until the root is added below. attachToParent true
        // with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.main_fragment_bind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainFragmentBindBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // Thirteen lookups run in this order, and each miss breaks out with id holding its own id,
        // so only the earliest missing view is reported. For example, if progress and tips are
        // both absent, the message names progress. A lookup added later must set id before its
        // search, or a failure would report the previous id.
        missingId: {
            id = R.id.arrow_right1;
            ImageView arrowRight1 = ViewBindings.findChildViewById(rootView, id);
            if (arrowRight1 == null) {
                break missingId;
            }

            id = R.id.arrow_right2;
            ImageView arrowRight2 = ViewBindings.findChildViewById(rootView, id);
            if (arrowRight2 == null) {
                break missingId;
            }

            id = R.id.binding_title;
            TextView bindingTitle = ViewBindings.findChildViewById(rootView, id);
            if (bindingTitle == null) {
                break missingId;
            }

            id = R.id.progress;
            TextView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.ripple_img;
            ImageView rippleImg = ViewBindings.findChildViewById(rootView, id);
            if (rippleImg == null) {
                break missingId;
            }

            id = R.id.step_binding_img;
            ImageView stepBindingImg = ViewBindings.findChildViewById(rootView, id);
            if (stepBindingImg == null) {
                break missingId;
            }

            id = R.id.step_binding_text;
            TextView stepBindingText = ViewBindings.findChildViewById(rootView, id);
            if (stepBindingText == null) {
                break missingId;
            }

            id = R.id.step_find_img;
            ImageView stepFindImg = ViewBindings.findChildViewById(rootView, id);
            if (stepFindImg == null) {
                break missingId;
            }

            id = R.id.step_find_text;
            TextView stepFindText = ViewBindings.findChildViewById(rootView, id);
            if (stepFindText == null) {
                break missingId;
            }

            id = R.id.step_upload_img;
            ImageView stepUploadImg = ViewBindings.findChildViewById(rootView, id);
            if (stepUploadImg == null) {
                break missingId;
            }

            id = R.id.step_upload_text;
            TextView stepUploadText = ViewBindings.findChildViewById(rootView, id);
            if (stepUploadText == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.title_layout;
            // Found as a plain View because only its binding is stored; it is bound only after the
            // twelve earlier views are all present.
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

            // Argument order must match the constructor's parameter order; several neighbours
            // share a type, such as the ImageView and TextView pairs, so a swap would still
            // compile and wire the wrong views.
            return new MainFragmentBindBinding((ConstraintLayout) rootView, arrowRight1,
                    arrowRight2, bindingTitle, progress, rippleImg, stepBindingImg,
                    stepBindingText, stepFindImg, stepFindText, stepUploadImg, stepUploadText, tips,
                    binding_titleLayout);
        }
        // Resolves the failed id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
