/*
 * Binds each menu model's label into a row and colours the selected row pink and the others dark
 * grey. A tap moves the selection to that row, rebinds all rows and passes the new position to the
 * listener. The screen can also move the selection from outside with setSel.
 */
package com.zaldezo.selfie.makeup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldezo.selfie.makeup.Interface.bottomMenuItemClickListener;
import com.zaldezo.selfie.makeup.R;
import com.zaldezo.selfie.makeup.model.BottomMenuModel;

import java.util.List;

/**
 * Bottom menu labels; the selected one stands out, and a tap selects it.
 */
public class BottomMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<BottomMenuModel> list;
    private final bottomMenuItemClickListener listener;
    /**
     * Starts at 0, so the first item is highlighted until something selects another.
     */
    private int sel;

    public BottomMenuAdapter(Context context, List<BottomMenuModel> list, bottomMenuItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    public void setSel(int pos) {
        sel = pos;
        // Rebinding every row is what clears the old highlight as well as drawing the new one.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // row; onBindViewHolder takes that row's root view to be a TextView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bottom_menu, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView label = (TextView) holder.itemView;
        label.setText(list.get(position).getItemName());
        label.setBackgroundColor(position == sel ? 0xFFD81B60 : 0xFF424242);
        label.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // getAdapterPosition reads the row's current place rather than the captured bind
                // position, which can be stale after later changes. The listener gets the
                // position, not the model's item id.
                setSel(holder.getAdapterPosition());
                listener.onItemClick(v, sel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
