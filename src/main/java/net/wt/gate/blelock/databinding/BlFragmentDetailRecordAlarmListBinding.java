/*
 * Gives typed access to each id-bearing view of the bl_fragment_detail_record_alarm_list layout,
 * so a fragment can reach them without its own lookups. Callers either inflate, which builds the
 * layout and passes its root to bind, or call bind on a root they already hold. Both paths end in
 * the private constructor, which only stores what bind found. bind resolves thirteen children in a
 * fixed order and fails on the first one that is absent, so a built instance never holds a null
 * reference. The layout carries an alarm list and an operation list, both
 * PullLoadMoreRecyclerView, each with a tab text and tab line, plus a no-data block and an
 * included title bar.
 */
package net.wt.gate.blelock.databinding;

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

import net.wt.gate.blelock.R;
import net.wt.gate.common.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public final class BlFragmentDetailRecordAlarmListBinding implements ViewBinding {
    /**
     * The inflated layout's top view is kept private and handed out only through getRoot. It is
     * the same object bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PullLoadMoreRecyclerView alarmList;

    @NonNull
    public final View alarmTabLine;

    @NonNull
    public final TextView alarmTabText;

    @NonNull
    public final ImageView noDataIcon;

    @NonNull
    public final ConstraintLayout noDataLy;

    @NonNull
    public final TextView noDataTxt;

    @NonNull
    public final PullLoadMoreRecyclerView operationList;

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
     * The included title bar is wrapped in its own binding, so its child views are reached through
     * this nested object rather than as fields of this class.
     */
    @NonNull
    public final BlTitleLayoutBinding titleLayout;

    /**
     * Only bind calls this constructor, after checking every argument against null, so the
     * constructor does no checks of its own.
     */
    private BlFragmentDetailRecordAlarmListBinding(@NonNull ConstraintLayout rootView,
            @NonNull PullLoadMoreRecyclerView alarmList, @NonNull View alarmTabLine,
            @NonNull TextView alarmTabText, @NonNull ImageView noDataIcon,
            @NonNull ConstraintLayout noDataLy, @NonNull TextView noDataTxt,
            @NonNull PullLoadMoreRecyclerView operationList, @NonNull View operationTabLine,
            @NonNull TextView operationTabText, @NonNull ConstraintLayout tabAlarmLy,
            @NonNull ConstraintLayout tabLy, @NonNull ConstraintLayout tabOperationLy,
            @NonNull BlTitleLayoutBinding titleLayout) {
        this.rootView = rootView;
        this.alarmList = alarmList;
        this.alarmTabLine = alarmTabLine;
        this.alarmTabText = alarmTabText;
        this.noDataIcon = noDataIcon;
        this.noDataLy = noDataLy;
        this.noDataTxt = noDataTxt;
        this.operationList = operationList;
        this.operationTabLine = operationTabLine;
        this.operationTabText = operationTabText;
        this.tabAlarmLy = tabAlarmLy;
        this.tabLy = tabLy;
        this.tabOperationLy = tabOperationLy;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root's layout_ attributes are not turned into LayoutParams, and the
     * view is not attached, so the caller must add the root to a hierarchy.
     */
    @NonNull
    public static BlFragmentDetailRecordAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlFragmentDetailRecordAlarmListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets LayoutParams that fit it. Attaching is always
        // false here and is done by hand below, so bind runs the same way whether or not the view
        // is attached.
        View root = inflater.inflate(R.layout.bl_fragment_detail_record_alarm_list, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly. A null parent is accepted only when attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlFragmentDetailRecordAlarmListBinding bind(@NonNull View rootView) {
        // Each step stores the resource id in id before its lookup, so when a lookup returns null
        // and the labeled block is left, id still names the absent view. For example, if
        // alarm_list and alarm_tab_line are found but alarm_tab_text is not, the break leaves id
        // equal to R.id.alarm_tab_text, and that is the view the exception names.
        int id;
        missingId:
        {
            id = R.id.alarm_list;
            PullLoadMoreRecyclerView alarmList = ViewBindings.findChildViewById(rootView, id);
            if (alarmList == null) {
                break missingId;
            }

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

            id = R.id.no_data_icon;
            ImageView noDataIcon = ViewBindings.findChildViewById(rootView, id);
            if (noDataIcon == null) {
                break missingId;
            }

            id = R.id.no_data_ly;
            ConstraintLayout noDataLy = ViewBindings.findChildViewById(rootView, id);
            if (noDataLy == null) {
                break missingId;
            }

            id = R.id.no_data_txt;
            TextView noDataTxt = ViewBindings.findChildViewById(rootView, id);
            if (noDataTxt == null) {
                break missingId;
            }

            id = R.id.operation_list;
            PullLoadMoreRecyclerView operationList = ViewBindings.findChildViewById(rootView, id);
            if (operationList == null) {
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

            // The include is found as a plain View and then wrapped by BlTitleLayoutBinding.bind,
            // which is the last step before construction.
            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

            // The cast requires the layout's root to be a ConstraintLayout. A root of another type
            // fails here with ClassCastException, after all the children have already been found.
            return new BlFragmentDetailRecordAlarmListBinding((ConstraintLayout) rootView, alarmList,
                    alarmTabLine, alarmTabText, noDataIcon, noDataLy, noDataTxt, operationList,
                    operationTabLine, operationTabText, tabAlarmLy, tabLy, tabOperationLy,
                    binding_titleLayout);
        }
        // This line is reached only through a break. getResourceName turns the int id into the
        // package:type/entry form, so the message names the missing view rather than a bare
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
