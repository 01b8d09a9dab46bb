/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served by any
 * registry): the builder's layout, shown over the decor view, whose wheels year/month/day/hour/
 * minute/second pick a date; returnData() hands it to the listener, clamped to the range.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Adds the builder's layout as a bottom sheet over a dimmed full-size overlay, fills whichever
 * wheels it finds by id name, and, when returnData is called, reports the wheels' date, clamped to
 * the start and end dates, to the listener.
 */
public class TimePickerView {

    private static final String[] WHEELS = {"year", "month", "day", "hour", "min", "second"};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final FrameLayout container;
    private final View content;
    private final WheelView[] wheels = new WheelView[WHEELS.length];
    private final int startYear;
    private final int endYear;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        Context context = options.context;
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.argb(0x60, 0, 0, 0));
        container.setClickable(true);
        content = LayoutInflater.from(context).inflate(options.layoutRes, container, false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        container.addView(content, lp);
        startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        for (int i = 0; i < WHEELS.length; i++) {
            int id = context.getResources().getIdentifier(WHEELS[i], "id", context.getPackageName());
            wheels[i] = id == 0 ? null : content.findViewById(id);
            if (wheels[i] == null) continue;
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setCyclic(options.cyclic);
            wheels[i].setTextSize(options.textSizeContent);
            wheels[i].setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheels[i].setLabel(LABELS[i]);
            wheels[i].isCenterLabel(options.centerLabel);
        }
        fill(0, startYear, endYear);
        fill(1, 1, 12);
        fill(3, 0, 23);
        fill(4, 0, 59);
        fill(5, 0, 59);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        select(date);
        if (wheels[0] != null) wheels[0].setOnItemSelectedListener(index -> fillDays());
        if (wheels[1] != null) wheels[1].setOnItemSelectedListener(index -> fillDays());
        if (options.customListener != null) options.customListener.customLayout(content);
    }

    private void fill(int wheel, int from, int to) {
        if (wheels[wheel] == null) return;
        List<String> items = new ArrayList<>();
        for (int v = from; v <= to; v++) items.add(v < 10 ? "0" + v : String.valueOf(v));
        wheels[wheel].setAdapter(new ArrayWheelAdapter<>(items));
    }

    private int value(int wheel, int fallback) {
        if (wheels[wheel] == null || wheels[wheel].getAdapter() == null) return fallback;
        return Integer.parseInt(String.valueOf(wheels[wheel].getAdapter().getItem(wheels[wheel].getCurrentItem())));
    }

    /** The day wheel holds the days of the chosen month; the chosen day stays where it fits. */
    private void fillDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0, c.get(Calendar.YEAR)), value(1, 1) - 1, 1);
        int day = value(2, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        fill(2, 1, max);
        if (wheels[2] != null) wheels[2].setCurrentItem(Math.min(day, max) - 1);
    }

    private void select(Calendar date) {
        if (wheels[0] != null) wheels[0].setCurrentItem(date.get(Calendar.YEAR) - startYear);
        if (wheels[1] != null) wheels[1].setCurrentItem(date.get(Calendar.MONTH));
        fillDays();
        if (wheels[2] != null) wheels[2].setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
        for (int i = 3; i < WHEELS.length; i++) {
            if (wheels[i] != null) wheels[i].setCurrentItem(date.get(FIELDS[i]));
        }
    }

    /** Hands the wheels' date, kept within the range, to the listener. */
    public void returnData() {
        Calendar c = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        for (int i = 0; i < WHEELS.length; i++) {
            if (wheels[i] == null || wheels[i].getVisibility() != View.VISIBLE) {
                if (i >= 3) c.set(FIELDS[i], 0);
                continue;
            }
            int v = value(i, 0);
            c.set(FIELDS[i], i == 1 ? v - 1 : v);
        }
        if (options.startDate != null && c.before(options.startDate)) c = (Calendar) options.startDate.clone();
        if (options.endDate != null && c.after(options.endDate)) c = (Calendar) options.endDate.clone();
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(c.getTime(), content);
    }

    public void show() {
        show(true);
    }

    /**
     * In this stub withAnim is ignored and the overlay is simply added to its parent, unlike
     * Android-PickerView, whose TimePickerView plays its enter animation when withAnim is true.
     */
    public void show(boolean withAnim) {
        if (isShowing()) return;
        ViewGroup parent = options.decorView;
        if (parent == null && options.context instanceof Activity) {
            parent = ((Activity) options.context).findViewById(android.R.id.content);
        }
        if (parent != null) {
            parent.addView(container, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return container.getParent() != null;
    }

    public void dismiss() {
        if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }
}
