/*
 * One tab of a tab bar, built from an inflated layout that holds an icon, a label and a red-dot
 * badge. It works in one of two modes: tinting a single icon with a color filter (setIcon), or
 * swapping between two image resources (setImageResource). Both setters store the colors and
 * images, so setDefault and setSelected can later restyle the tab with no arguments. Until one of
 * the setters runs, mode and both colors are 0, so the restyling methods apply a zero color.
 */
package net.wt.gate.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.wt.gate.main.R;

public class TabItemView extends LinearLayout {

    private ImageView ivTabIcon;
    private ImageView iv_red_bot;
    private TextView tvTabName;

    /**
     * 0 tints one icon with a color filter; 1 swaps between defaultImg and selectImg. Any value
     * other than 0 takes the image branch.
     */
    private int mode;
    private int defaultColor;
    private int selectColor;

    private int defaultImg;
    private int selectImg;

    public TabItemView(Context context) {
        super(context);
        init();
    }

    public TabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.main_view_tab_item, this);

        ivTabIcon = findViewById(R.id.ivTabIcon);
        tvTabName = findViewById(R.id.tvTabName);

        iv_red_bot = findViewById(R.id.iv_red_bot);
    }

    public void setIcon(String name, int res, int defaultColor, int selectColor) {
        mode = 0;

        this.defaultColor = defaultColor;
        this.selectColor = selectColor;

        // This runs before the image is set, but the color filter stays on the ImageView, so the
        // new resource is still drawn tinted in the default color.
        setDefault();

        ivTabIcon.setImageResource(res);
        tvTabName.setText(name);
    }

    public void setImageResource(String name, int defaultColor, int selectColor, int defaultImg, int selectImg) {
        mode = 1;

        this.defaultColor = defaultColor;
        this.selectColor = selectColor;
        this.defaultImg = defaultImg;
        this.selectImg = selectImg;

        tvTabName.setText(name);

        setDefault();
    }

    /**
     * GONE rather than INVISIBLE, so the hidden dot also gives up its layout space.
     */
    public void showRedBot(boolean isShow) {
        if (isShow) {
            iv_red_bot.setVisibility(VISIBLE);
        } else {
            iv_red_bot.setVisibility(GONE);
        }
    }

    public void setDefault() {
        if (mode == 0) {
            ivTabIcon.setColorFilter(defaultColor);
        } else {
            ivTabIcon.setImageResource(defaultImg);
        }
        tvTabName.setTextColor(defaultColor);
    }

    /**
     * This no-argument overload only restyles the icon and label; it does not change the View's
     * own selected state.
     */
    public void setSelected() {
        if (mode == 0) {
            ivTabIcon.setColorFilter(selectColor);
        } else {
            ivTabIcon.setImageResource(selectImg);
        }
        tvTabName.setTextColor(selectColor);
    }
}
