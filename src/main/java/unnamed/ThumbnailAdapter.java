/*
 * Shows OverlayItems as a row of square thumbnails made from each item's shadow drawable and keeps
 * one of them marked, using each item's visible flag as the selection mark. A tap clears every
 * flag, sets the tapped one, rebinds all rows to redraw the borders and passes the drawable and
 * index to the activity's selectDrawableLayer. onStickerSelected works the other way: it marks the
 * item whose drawable matches a sticker picked on the canvas and, for a locked layer, calls back
 * into the activity. The context must be a LogoMakerActivity.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valteza.mobilogomaker.LogoMakerActivity;

import java.util.ArrayList;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {

    private Context context;
    private ArrayList<OverlayItem> items;
    private int selectionState = 0;
    private int lastSelected = -1;
    private ThumbnailHolder boundHolder;
    private Bitmap scaledBitmap;

    public ThumbnailAdapter(Context context, ArrayList<OverlayItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(ArrayList<OverlayItem> items){
        // Copies into a fresh list, so later changes to the caller's list do not reach the
        // adapter. The OverlayItems themselves are shared, so setVisible here is seen by the
        // caller.
        this.items = new ArrayList<>();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ThumbnailHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.style_item, parent, false);
        return new ThumbnailHolder(view);
    }

    public void bindHolder(final ThumbnailHolder holder, final int position) {
        boundHolder = holder;

        // Rows whose item or shadow is null are left as they were, with no image and no click
        // listener set on this bind.
        if(items.get(position) != null && items.get(position).getShadow() != null) {
            // The shadow must be a BitmapDrawable. It is scaled to 100 by 100 without filtering,
            // and the result is kept in scaledBitmap until the next bind.
            scaledBitmap = ((BitmapDrawable) items.get(position).getShadow()).getBitmap();
            scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, 100, 100, false);
            boundHolder.preview.setImageBitmap(scaledBitmap);
            // Only the border shows the selection: selection_background for the visible item and
            // unselection_background for the rest. The overlay is transparent either way.
            if (items.get(position).isVisible()) {
                boundHolder.border.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.selection_background));
                boundHolder.overlay.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent));
            } else {
                boundHolder.border.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.unselection_background));
                boundHolder.overlay.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent));
            }

            holder.preview.setTag(position);
            holder.preview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag holds the row position, so the listener reads the current row even
                    // though holders are reused.
                    int index = (Integer) view.getTag();
                    // Clearing first keeps a single item marked, and notifyDataSetChanged then
                    // redraws every border before the activity is told.
                    clearSelection();
                    items.get(index).setVisible(true);
                    notifyDataSetChanged();
                    ((LogoMakerActivity) context).selectDrawableLayer(items.get(index).getShadow(), index, "");
                }
            });
        }
    }

    class ThumbnailHolder extends RecyclerView.ViewHolder {

        private ImageView preview;
        private RelativeLayout border, overlay;

        ThumbnailHolder(View itemView) {
            super(itemView);
            preview = (ImageView)itemView.findViewById(R.id.item_preview);
            border = (RelativeLayout)itemView.findViewById(R.id.item_border_cell);
            overlay = (RelativeLayout)itemView.findViewById(R.id.item_overlay_cell);
        }
    }

    public void onStickerSelected(Sticker sticker){
        if(sticker != null){
            // Level-4 stickers are matched by ConstantState against item shadows. The loop starts
            // at 1, so item 0 is never matched.
            if((sticker instanceof DrawableSticker) && (sticker.getDrawable() != null) && sticker.getDrawable().getLevel() == 4) {
                if((items != null) && (items.size() > 0)){
                    for (int i = 1; i < items.size(); i++) {
                        if((items.get(i) != null) && (items.get(i).getShadow() != null) && (sticker.getDrawable() != null) &&
                                (sticker.getDrawable().getConstantState().equals(items.get(i).getShadow().getConstantState()))) {
                            // A match is marked the same way a tap marks an item, but
                            // selectDrawableLayer is not called.
                            clearSelection();
                            items.get(i).setVisible(true);
                            notifyDataSetChanged();

                            // The sticker's index in stickerView.stickers picks the entry of
                            // layerItems whose locked flag gates the activity callback.
                            if(((LogoMakerActivity)context).layerItems.size() > (((LogoMakerActivity)context).stickerView.stickers.indexOf(sticker))){
                                if(sticker.getDrawable().getLevel() == 2){
                                    if(((LogoMakerActivity) context).layerItems.get( ((LogoMakerActivity)context).stickerView.stickers.indexOf(sticker)).isLocked()){
                                        ((LogoMakerActivity)context).onStickerSelected(1);
                                    }

                                    ((LogoMakerActivity)context).stickerView.refresh();
                                } else {
                                    if(((LogoMakerActivity) context).layerItems.get( ((LogoMakerActivity)context).stickerView.stickers.indexOf(sticker)).isLocked()){
                                        ((LogoMakerActivity)context).onStickerSelected(2);
                                    }
                                }
                            }
                        }
                    }
                }
            } else if((sticker instanceof DrawableSticker) && (sticker.getDrawable() != null) && sticker.getDrawable().getLevel() == 2) {
                // Level 2: a locked layer gets onStickerSelected(1), and the sticker view is
                // refreshed whether the layer is locked or not.
                if(((LogoMakerActivity)context).layerItems.size() > (((LogoMakerActivity)context).stickerView.stickers.indexOf(sticker))){
                    if(((LogoMakerActivity) context).layerItems.get( ((LogoMakerActivity)context).stickerView.stickers.indexOf(sticker)).isLocked()){
                        ((LogoMakerActivity)context).onStickerSelected(1);
                    }

                    ((LogoMakerActivity)context).stickerView.refresh();
                }
            } else if((sticker instanceof DrawableSticker) && (sticker.getDrawable() != null) && sticker.getDrawable().getLevel() == 3) {
                // Level 3: a locked layer gets onStickerSelected(2), with no refresh.
                if(((LogoMakerActivity)context).layerItems.size() > (((LogoMakerActivity)context).stickerView.stickers.indexOf(sticker))){
                    if(((LogoMakerActivity) context).layerItems.get( ((LogoMakerActivity)context).stickerView.stickers.indexOf(sticker)).isLocked()){
                        ((LogoMakerActivity)context).onStickerSelected(2);
                    }
                }
            } else if ((sticker instanceof TextSticker)) {
                // Text stickers change no mark here; a locked layer only calls showFontPanel.
                if(((LogoMakerActivity)context).layerItems.size() > (((LogoMakerActivity)context).stickerView.stickers.indexOf(sticker))){
                    if(((LogoMakerActivity) context).layerItems.get( ((LogoMakerActivity)context).stickerView.stickers.indexOf(sticker)).isLocked()){
                        ((LogoMakerActivity)context).showFontPanel();
                    }
                }
            }
        }
    }

    /**
     * Unmarks every item; a null or empty list is left alone.
     */
    private void clearSelection(){
        if((items != null) && (items.size() > 0)){
            for(int i = 0; i < items.size(); i++){
                items.get(i).setVisible(false);
            }
        }
    }
}
