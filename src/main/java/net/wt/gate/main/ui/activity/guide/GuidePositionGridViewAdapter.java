/*
 * Draws the three position dots under the guide pager and enlarges and numbers the dot of the
 * selected page. The adapter holds no items, and getCount fixes the count at three.
 * setSelectedPosition stores the index and notifies the grid, which then calls getView again for
 * each dot.
 */
package net.wt.gate.main.ui.activity.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.wt.gate.main.R;
import net.wt.gate.main.util.UnitConversionUtil;

public class GuidePositionGridViewAdapter extends ArrayAdapter<Void> {

    private Context mContext;
    private int mResource;
    /**
     * Index of the highlighted dot; it starts at 0 to match the pager's first page.
     */
    private int mSelectedPosition = 0;

    public GuidePositionGridViewAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        mResource = resource;
    }

    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View itemView = LayoutInflater.from(mContext).inflate(mResource, parent, false);
        TextView positionTextView = itemView.findViewById(R.id.position_text);
        ImageView positionBgImage = itemView.findViewById(R.id.position_bg);
        ViewGroup.LayoutParams layoutParams = positionBgImage.getLayoutParams();

        // The label is one-based, so the dot at position 1 reads "2".
        positionTextView.setText(String.valueOf(position + 1));

        // The selected dot is 20dp, orange and shows its number; every other dot is 10dp, pink and
        // hides the number, with dp turned into pixels by UnitConversionUtil.dip2px.
        if (mSelectedPosition == position) {
            positionTextView.setVisibility(View.VISIBLE);
            layoutParams.height = UnitConversionUtil.dip2px(mContext, 20);
            layoutParams.width = UnitConversionUtil.dip2px(mContext, 20);
            positionBgImage.setImageResource(R.drawable.main_shape_orange_round);
        } else {
            positionTextView.setVisibility(View.GONE);
            layoutParams.height = UnitConversionUtil.dip2px(mContext, 10);
            layoutParams.width = UnitConversionUtil.dip2px(mContext, 10);
            positionBgImage.setImageResource(R.drawable.main_shape_pink_round);
        }

        // Setting the params back applies the changed width and height to the image view.
        positionBgImage.setLayoutParams(layoutParams);

        return itemView;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
