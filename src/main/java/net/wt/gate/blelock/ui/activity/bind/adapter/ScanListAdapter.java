/*
 * Shows scanned BLE devices in a RecyclerView and passes taps to a listener. refreshData replaces
 * the adapter's own list and redraws every row. Each row shows the device name and MAC address.
 * The row icon depends on the category key set from outside. Whether the row is highlighted
 * depends on BleLockFilter's check of that device's scan record.
 */
package net.wt.gate.blelock.ui.activity.bind.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;

import java.util.ArrayList;
import java.util.List;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.util.BleLockFilter;
import net.wt.gate.common.constant.DeviceCategory;

@SuppressWarnings("FieldCanBeLocal")
public class ScanListAdapter extends RecyclerView.Adapter<ScanListAdapter.ViewHolder> {

  /**
   * The adapter's own copy of the device list; refreshData fills it from the caller's list, so
   * later changes to the caller's list are not reflected until the next refresh.
   */
  private List<BleDevice> mList = new ArrayList<>();
  private OnItemClickListener mOnItemClickListener;
  /**
   * Category key that selects the row icon; null or empty selects the default lock icon.
   */
  private String mBindDeviceKey = null;

  public void setBindDeviceCategoryKey(String bindDeviceKey) {
    mBindDeviceKey = bindDeviceKey;
  }

  public void refreshData(List<BleDevice> list) {
    mList.clear();
    mList.addAll(list);
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.bl_item_scan_device, parent, false);
    final ViewHolder holder = new ViewHolder(view);
    // The listener is set once per holder, so the position is read at click time rather than
    // captured at creation.
    view.setOnClickListener(v -> {
      int position = holder.getAdapterPosition();
      // NO_POSITION is returned while the holder has no valid position in the adapter, so the
      // click is ignored.
      if (position == RecyclerView.NO_POSITION) {
        return;
      }
      if (mOnItemClickListener == null) {
        return;
      }
      mOnItemClickListener.onItemClick(mList.get(position), position);
    });
    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    BleDevice device = mList.get(position);
    holder.name.setText(device.getName());
    holder.address.setText(device.getMac());

    // Only the WB category key gets the wireless lock icon; any other key, null or empty, gets the
    // Bluetooth lock icon.
    if (!TextUtils.isEmpty(mBindDeviceKey) && mBindDeviceKey.equals(DeviceCategory.WB.getKey())) {
      holder.device_icon.setImageResource(net.wt.gate.common.R.mipmap.common_ic_wireless_lock);
    } else {
      holder.device_icon.setImageResource(net.wt.gate.common.R.mipmap.common_ic_bl_lock);
    }

    // Rows that pass the scan-record filter are drawn selected, with opaque white text and arrow
    // 2. Other rows are unselected, with near-black 0xff181818 text and arrow 1.
    if (BleLockFilter.filterMode(device.getScanRecord())) {
      holder.name.setTextColor(0xffffffff);
      holder.address.setTextColor(0xffffffff);
      holder.icon.setImageResource(R.drawable.bl_ic_arrow_right_2);
      holder.layout.setSelected(true);
    } else {
      holder.name.setTextColor(0xff181818);
      holder.address.setTextColor(0xff181818);
      holder.icon.setImageResource(R.drawable.bl_ic_arrow_right_1);
      holder.layout.setSelected(false);
    }
  }

  @Override
  public int getItemCount() {
    return mList.size();
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.mOnItemClickListener = onItemClickListener;
  }

  protected static class ViewHolder extends RecyclerView.ViewHolder {

    ImageView device_icon;
    TextView name;
    TextView address;
    ImageView icon;
    View layout;

    public ViewHolder(View itemView) {
      super(itemView);
      // The whole item view is kept as layout so its selected state can be toggled per row.
      layout = itemView;
      device_icon = itemView.findViewById(R.id.device_icon);
      name = itemView.findViewById(R.id.name);
      address = itemView.findViewById(R.id.address);
      icon = itemView.findViewById(R.id.icon);
    }
  }

  /**
   * Receives the tapped device together with its position in the adapter's list.
   */
  public interface OnItemClickListener {

    void onItemClick(BleDevice device, int position);
  }
}
