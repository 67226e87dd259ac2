/*
 * Shows, one row each, the device list and name map it is handed, which it keeps by reference
 * rather than copying. The owner adds devices to them and then notifies the adapter. A tap passes
 * the row's current adapter position to the listener, which reads the same list at that index.
 */
package com.health.yanhe.adapter;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhenew.R;

import java.util.List;
import java.util.Map;

/**
 * The watches ConnectActivity's scan found, one row each (name and address). A tap reports the
 * row's position, which indexes the same list WatchScanHandler reads.
 */
public class DevicesAdapter extends RecyclerView.Adapter<DevicesAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<BluetoothDevice> devices;
    /** Advertised names by address, for devices whose own name is not known. */
    private final Map<String, String> names;
    /**
     * The listener may be null, and taps are then ignored.
     */
    private OnItemClickListener listener;

    public DevicesAdapter(List<BluetoothDevice> devices, Map<String, String> names) {
        this.devices = devices;
        this.names = names;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_connect_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BluetoothDevice device = devices.get(position);
        String name = device.getName();
        // The device's own name comes first. The map, filled from scan results, is used only when
        // that name is empty.
        holder.name.setText(TextUtils.isEmpty(name) ? names.get(device.getAddress()) : name);
        holder.address.setText(device.getAddress());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not at bind time, so it stays right after inserts.
            // NO_POSITION, returned while the row is being removed or laid out, is dropped.
            int at = holder.getAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) {
                listener.onItemClick(at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.connect_device_name);
            address = itemView.findViewById(R.id.connect_device_address);
        }
    }
}
