/*
 * Fills a RecyclerView with bordered views, one per list entry, with one large view followed by
 * four small ones. getItemViewType picks the size from the position, and onCreateViewHolder
 * inflates the matching layout and holder. onBindViewHolder then picks a background from the
 * position and the mode given at construction. Only the size of the list is read, through
 * getItemCount.
 */
package com.valteza.mobilogomaker.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valteza.mobilogomaker.R;

import java.util.List;

public class HorizantalViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Integer> items;
    private Context context;
    /**
     * Sets the middle position range in onBindViewHolder: mode 1 uses 10 through 110, and any
     * other value uses 10 through 40.
     */
    private int mode;

    public HorizantalViewAdapter(Context context, List<Integer> items, int mode){
        this.context=context;
        this.items=items;
        this.mode = mode;
    }

    class LargeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_large)
        View viewLarge;

        public LargeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class SmallViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_small)
        View viewSmall;

        public SmallViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every fifth position from 0 is large (type 0) and the rest are small (type 1); for
        // example, 0, 5 and 10 are large and 1 to 4 are small.
        return position % 5 == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        RecyclerView.ViewHolder holder = null;
        // These type values must match getItemViewType, since onBindViewHolder casts holders by
        // the same values and a mismatch would throw ClassCastException.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.large_item_horizontal_view, parent, false);
            holder = new LargeViewHolder(view);

        } else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_item_horizontal_view, parent,false);
            holder = new SmallViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Mode 1 gives the blue border to positions below 10 or above 110, and an oval border
        // sized to the holder to positions 10 through 110. Position 15 is large (15 % 5 == 0) and
        // in range, so it gets oval_large_border; position 112 is small and above 110, so it gets
        // blue.
        if (mode == 1) {
            if (position < 10) {
                // The background is set on every bind, so a recycled holder never keeps the border
                // of its previous position.
                if (holder.getItemViewType() == 0) {
                    ((LargeViewHolder) holder).viewLarge.setBackgroundResource(R.drawable.bg_color_blue_border);
                } else {
                    ((SmallViewHolder) holder).viewSmall.setBackgroundResource(R.drawable.bg_color_blue_border);
                }
            } else if (position > 110) {
                if (holder.getItemViewType() == 0) {
                    ((LargeViewHolder) holder).viewLarge.setBackgroundResource(R.drawable.bg_color_blue_border);
                } else {
                    ((SmallViewHolder) holder).viewSmall.setBackgroundResource(R.drawable.bg_color_blue_border);
                }
            } else {
                if (holder.getItemViewType() == 0) {
                    ((LargeViewHolder) holder).viewLarge.setBackgroundResource(R.drawable.oval_large_border);
                } else {
                    ((SmallViewHolder) holder).viewSmall.setBackgroundResource(R.drawable.oval_small_border);
                }
            }
        } else {
            // Other modes follow the same rule with 40 as the upper bound: position 40 gets an
            // oval border and position 41 gets blue.
            if (position < 10) {
                if (holder.getItemViewType() == 0) {
                    ((LargeViewHolder) holder).viewLarge.setBackgroundResource(R.drawable.bg_color_blue_border);
                } else {
                    ((SmallViewHolder) holder).viewSmall.setBackgroundResource(R.drawable.bg_color_blue_border);
                }
            } else if (position > 40) {
                if (holder.getItemViewType() == 0) {
                    ((LargeViewHolder) holder).viewLarge.setBackgroundResource(R.drawable.bg_color_blue_border);
                } else {
                    ((SmallViewHolder) holder).viewSmall.setBackgroundResource(R.drawable.bg_color_blue_border);
                }
            } else {
                if (holder.getItemViewType() == 0) {
                    ((LargeViewHolder) holder).viewLarge.setBackgroundResource(R.drawable.oval_large_border);
                } else {
                    ((SmallViewHolder) holder).viewSmall.setBackgroundResource(R.drawable.oval_small_border);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // The count is the list size; a null list would throw here.
        return items.size();
    }
}
