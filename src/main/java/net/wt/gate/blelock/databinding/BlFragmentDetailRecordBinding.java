/*
 * Binds the bl_fragment_detail_record layout to typed final fields: an alarm tab and an operation
 * tab (each a container, text and line), the tab row, a ViewPager2 and an included title bar.
 * inflate builds the view tree and passes its root to bind, and bind can also be used alone on an
 * existing root. bind looks up nine views in a fixed order and throws on the first absent one, so
 * the private constructor only ever receives non-null views. The layout holds no lists of its own;
 * its tab views sit beside the ViewPager2.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import net.wt.gate.blelock.R;

public final class BlFragmentDetailRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View alarmTabLine;

    @NonNull
    public final TextView alarmTabText;

    @NonNull
    public final View operationTabLine;

    @NonNull
    public final TextView operationTabText;

    @NonNull
    public final ConstraintLayout tabAlarmLy;

    @NonNull
    public final ConstraintLayout tabLy;

    @NonNull
    public final ConstraintLayout tabOperationLy;

    /**
     * This is a nested binding for the included title bar, built by BlTitleLayoutBinding.bind from
     * the view found under title_layout.
     */
    @NonNull
    public final BlTitleLayoutBinding titleLayout;

    /**
     * The pager is looked up by R.id.viewPager, the one id in this layout written in camel case.
     * The XML id must keep exactly that spelling for the lookup to succeed.
     */
    @NonNull
    public final ViewPager2 viewPager;

    private BlFragmentDetailRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull View alarmTabLine, @NonNull TextView alarmTabText,
            @NonNull View operationTabLine, @NonNull TextView operationTabText,
            @NonNull ConstraintLayout tabAlarmLy, @NonNull ConstraintLayout tabLy,
            @NonNull ConstraintLayout tabOperationLy, @NonNull BlTitleLayoutBinding titleLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.alarmTabLine = alarmTabLine;
        this.alarmTabText = alarmTabText;
        this.operationTabLine = operationTabLine;
        this.operationTabText = operationTabText;
        this.tabAlarmLy = tabAlarmLy;
        this.tabLy = tabLy;
        this.tabOperationLy = tabOperationLy;
        this.titleLayout = titleLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlFragmentDetailRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given LayoutParams from its layout_
        // attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlFragmentDetailRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build fitting LayoutParams. Attachment is deferred to the
        // explicit addView below.
        View root = inflater.inflate(R.layout.bl_fragment_detail_record, parent, false);
        // A null parent combined with attachToParent true throws at addView, so callers that
        // attach must supply a container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlFragmentDetailRecordBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, so after a break it holds the id that failed. For
        // example, if every view up to title_layout is found but viewPager is not, id is
        // R.id.viewPager and the message names that view.
        int id;
        missingId:
        {
            id = R.id.alarm_tab_line;
            View alarmTabLine = ViewBindings.findChildViewById(rootView, id);
            if (alarmTabLine == null) {
                break missingId;
            }

            id = R.id.alarm_tab_text;
            TextView alarmTabText = ViewBindings.findChildViewById(rootView, id);
            if (alarmTabText == null) {
                break missingId;
            }

            id = R.id.operation_tab_line;
            View operationTabLine = ViewBindings.findChildViewById(rootView, id);
            if (operationTabLine == null) {
                break missingId;
            }

            id = R.id.operation_tab_text;
            TextView operationTabText = ViewBindings.findChildViewById(rootView, id);
            if (operationTabText == null) {
                break missingId;
            }

            id = R.id.tab_alarm_ly;
            ConstraintLayout tabAlarmLy = ViewBindings.findChildViewById(rootView, id);
            if (tabAlarmLy == null) {
                break missingId;
            }

            id = R.id.tab_ly;
            ConstraintLayout tabLy = ViewBindings.findChildViewById(rootView, id);
            if (tabLy == null) {
                break missingId;
            }

            id = R.id.tab_operation_ly;
            ConstraintLayout tabOperationLy = ViewBindings.findChildViewById(rootView, id);
            if (tabOperationLy == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // The title bar is bound before the viewPager lookup. If viewPager then turns out to
            // be missing, this nested binding is simply dropped when the exception is thrown.
            BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException even
            // though every child was found.
            return new BlFragmentDetailRecordBinding((ConstraintLayout) rootView, alarmTabLine,
                    alarmTabText, operationTabLine, operationTabText, tabAlarmLy, tabLy,
                    tabOperationLy, binding_titleLayout, viewPager);
        }
        // This runs only after a break. The resource name gives the full package:type/entry form
        // of the missing id for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
