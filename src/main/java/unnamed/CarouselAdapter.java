/*
 * Feeds a RecyclerView with cards built from a list of OverlayItems and presents that list twice
 * in a row: the item count is doubled, and each position is folded back onto the list with a
 * modulo. Each card shows an image that Glide loads from the item's layer index value, plus the
 * item's caption and text.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.CarouselHolder> {

    private Context context;
    private ArrayList<OverlayItem> items;

    public CarouselAdapter(Context context, ArrayList<OverlayItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public CarouselHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CarouselHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // This is twice the list size, so positions run over the list two times. An empty list
        // gives 0, so bindHolder, which divides by the size, is never reached.
        return items.size() * 2;
    }

    public CarouselHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_item_cell, parent, false);
        return new CarouselHolder(view);
    }

    public void bindHolder(final CarouselHolder holder, final int position) {
        // The image load is skipped when the context's activity is not alive, but the caption and
        // text are still set. position % items.size() maps the doubled range back onto the list:
        // with 3 items, position 4 reads item 1.
        if (ImageHelper.isActivityAlive(context)) {
            // The image is decoded at 150 by 150 with no disk caching, while the memory cache
            // stays in use.
            Glide.with(context)
                    .load(items.get(position % items.size()).getLayerIndex())
                    .centerCrop()
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).override(150, 150)
                    .into(holder.thumbnail);
        }

        holder.titleText.setVisibility(View.VISIBLE);
        holder.titleText.setText(items.get(position % items.size()).getCaption());
        holder.subtitleText.setText(items.get(position % items.size()).getText());
    }

    class CarouselHolder extends RecyclerView.ViewHolder {

        private ImageView thumbnail;
        private TextView titleText, subtitleText;
        private CardView card;

        CarouselHolder(View cardView) {
            super(cardView);
            thumbnail = (ImageView) cardView.findViewById(R.id.store_photo);
            titleText = (TextView) cardView.findViewById(R.id.store_content_text);
            subtitleText = (TextView) cardView.findViewById(R.id.store_description_text);
            card = (CardView) cardView.findViewById(R.id.store_card_layout);
        }
    }
}
