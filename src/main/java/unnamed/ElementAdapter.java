/*
 * Backs the editor's layer list. Each row shows an OverlayItem's caption, a preview and two icons:
 * one marks the selected row, and one shows and toggles the item's locked flag. Rows are styled by
 * caption: "style" and "shape" rows show a thumbnail, a "background" row takes its fill from
 * ImageHelper's static state, and any other row shows a touch icon. Selection lives in two static
 * fields shared by every instance; clicks and sticker matches update them and call
 * notifyDataSetChanged to recolor the rows. The context must be a LogoMakerActivity, since clicks
 * and highlightSticker call into it and read its layerItems and stickerView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valteza.mobilogomaker.LogoMakerActivity;

import java.util.ArrayList;

public class ElementAdapter extends RecyclerView.Adapter<ElementAdapter.ElementHolder>{

    /**
     * selectionMode 1 turns on the highlight for the row at selectedIndex, and selectedIndex -1
     * means no row. Both fields are static, so every ElementAdapter shares them.
     */
    public static int selectionMode = 0;
    public static int selectedIndex = -1;

    /**
     * Used only for the screen height that sizes each row.
     */
    private Display display;
    private Context context;
    private ArrayList<OverlayItem> items;
    private int pendingValue = 0;
    private ImageView imageView;
    private FrameLayout frameLayout;
    private ElementHolder boundHolder;
    /**
     * Holds the last thumbnail scaled in bindHolder and is overwritten on each style or shape
     * bind.
     */
    private Bitmap scaledBitmap;
    private RelativeLayout backgroundLayout;

    public ElementAdapter(Context context, ArrayList<OverlayItem> items, RelativeLayout parentLayout, FrameLayout frameLayout, ImageView imageView) {
        this.context = context;
        this.items = items;
        this.backgroundLayout = parentLayout;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        display = ImageHelper.getScreenDisplay(context);
    }

    @Override
    public ElementHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ElementHolder holder, int position) {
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

    public ElementHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.element_item, parent, false);
        // Each row is 8% of the screen height, truncated to an int: a 1920-pixel display gives
        // 153.
        view.getLayoutParams().height = (int) (display.getHeight() * 0.08);
        return new ElementAdapter.ElementHolder(view);
    }

    public void bindHolder(final ElementHolder holder, final int position) {
        // Only the most recently bound holder is kept, and showTooltips anchors to it.
        boundHolder = holder;
        // Captions are compared ignoring case, so "Style", "SHAPE" and "style" all take the
        // thumbnail path below.
        if (!items.get(position).getCaption().equalsIgnoreCase("style") && !items.get(position).getCaption().equalsIgnoreCase("shape")) {

            if(items.get(position).getCaption().equalsIgnoreCase("background")){
                holder.titleText.setText(items.get(position).getCaption());
                // Background rows hide the preview image and show the item's thumbnail as the
                // preview cell's background instead. Without a thumbnail, the cell keeps whatever
                // it had.
                holder.previewImage.setVisibility(View.GONE);
                if(items.get(position).getThumbnail() != null) {
                    holder.previewLayout.setBackgroundDrawable(items.get(position).getThumbnail());
                }

                // The cell fill is changed only for a locked background item; an unlocked one
                // leaves cellBackground as it was.
                if(items.get(position).isLocked()){
                    // A nonzero logoCounter decides on its own. With colorIndex 1 it is used as a
                    // color. Otherwise a negative value (its string form holds a minus sign) is
                    // still used as a color, and a positive one is passed to
                    // loadThumbnailDrawable.
                    if(ImageHelper.logoCounter != 0){
                        if(ImageHelper.colorIndex == 1) {
                            holder.cellBackground.setBackgroundColor(ImageHelper.logoCounter);
                        } else {
                            if(String.valueOf(ImageHelper.logoCounter).contains("-")) {
                                holder.cellBackground.setBackgroundColor(ImageHelper.logoCounter);
                            } else {
                                holder.cellBackground.setBackgroundDrawable(ImageHelper.loadThumbnailDrawable(context, ImageHelper.logoCounter, 1));
                            }
                        }
                    } else {
                        // colorIndex 2 with a non-empty currentLogoId loads that id as an image.
                        // Otherwise the activity's transparencyChoice picks the fallback.
                        if(ImageHelper.colorIndex == 2 && ImageHelper.currentLogoId != null && ImageHelper.currentLogoId.length() > 0) {
                            // A value containing "http" is fetched by Glide into a 100 by 100
                            // target with both caches skipped. The load is asynchronous, so the
                            // cell background changes only when onResourceReady fires, and a null
                            // bitmap leaves it unchanged.
                            if(ImageHelper.currentLogoId.contains("http")){
                                if(ImageHelper.isActivityAlive(context)) {
                                    Glide.with(context)
                                            .load(ImageHelper.currentLogoId)
                                            .asBitmap()
                                            .skipMemoryCache(true)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE).into(new SimpleTarget<Bitmap>(100, 100) {
                                        @Override
                                        public void onResourceReady(Bitmap bitmap, GlideAnimation transition) {
                                            if (bitmap != null) {
                                                holder.cellBackground.setBackgroundDrawable(new BitmapDrawable(bitmap));
                                            }
                                        }
                                    });
                                }
                            } else {
                                // For other ids, the same load runs only when saveIdKey contains
                                // "10"; otherwise the fixed background_type1 drawable is used.
                                if(ImageHelper.saveIdKey.contains("10")){
                                    if(ImageHelper.isActivityAlive(context)) {
                                        Glide.with(context)
                                                .load(ImageHelper.currentLogoId)
                                                .asBitmap()
                                                .skipMemoryCache(true)
                                                .diskCacheStrategy(DiskCacheStrategy.NONE).into(new SimpleTarget<Bitmap>(100, 100) {
                                            @Override
                                            public void onResourceReady(Bitmap bitmap, GlideAnimation transition) {
                                                if (bitmap != null) {
                                                    holder.cellBackground.setBackgroundDrawable(new BitmapDrawable(bitmap));
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    holder.cellBackground.setBackgroundDrawable(ImageHelper.loadThumbnailDrawable(context, R.drawable.background_type1, 1));
                                }
                            }
                        } else {
                            // transparencyChoice 0 gives black and 2 gives white, both at alpha
                            // 120 of 255. Any other value uses the saved_background_1 drawable.
                            if(((LogoMakerActivity) context).transparencyChoice == 0){
                                holder.cellBackground.setBackgroundColor(Color.argb(120, 0, 0, 0));
                            } else {
                                if(((LogoMakerActivity) context).transparencyChoice == 2){
                                    holder.cellBackground.setBackgroundColor(Color.argb(120, 255, 255, 255));
                                } else {
                                    holder.cellBackground.setBackgroundDrawable(ImageHelper.loadThumbnailDrawable(context, R.drawable.saved_background_1, 2));
                                }
                            }
                        }
                    }
                }

            } else {
                // Rows that are neither background, style nor shape show the touch icon with
                // 8-pixel padding on a black cell.
                holder.previewImage.setVisibility(View.VISIBLE);
                holder.titleText.setText(items.get(position).getCaption());
                holder.previewImage.setImageResource(R.drawable.ic_touch_app_black_48px);
                holder.previewImage.setPadding(8, 8, 8, 8);
                holder.cellBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBlack));
            }
        } else {
            holder.previewImage.setVisibility(View.VISIBLE);
            holder.titleText.setText(items.get(position).getCaption());
            if(items.get(position).getThumbnail() != null) {
                // The thumbnail must be a BitmapDrawable, or the cast throws. It is scaled to 120
                // by 120 without filtering for the preview image, while the unscaled drawable
                // fills the preview cell on a white background.
                scaledBitmap = ((BitmapDrawable) items.get(position).getThumbnail()).getBitmap();
                scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, 120, 120, false);
                holder.previewImage.setImageBitmap(scaledBitmap);
                holder.previewLayout.setBackgroundDrawable(items.get(position).getThumbnail());
                holder.cellBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
            }
        }

        // Only the row matching selectedIndex while selectionMode is 1 gets the accent color on
        // its icon and caption. Each bind resets every other row to the dark primary color.
        if(selectionMode == 1 && selectedIndex == position){
            holder.selectionIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent));
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        } else {
            holder.selectionIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }

        // The action icon shows the locked flag: accent when locked, dark primary when not.
        if(!items.get(position).isLocked()){
            holder.actionIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        } else {
            holder.actionIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent));
        }

        // The position goes into the view's tag so the listener reads the row it belongs to at
        // click time. Listeners are replaced on every bind.
        holder.titleText.setTag(position);
        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (Integer)v.getTag();
                selectionMode = 1;
                selectedIndex = index;
                // Rebinding all rows moves the highlight before the activity is told. The size
                // check keeps an index past the end of the list from being read.
                notifyDataSetChanged();
                if(items.size() > index) {
                    ((LogoMakerActivity)context).selectSticker(items.get(index).getCaption(), items.get(index).getThumbnail(), index);
                }
            }
        });

        holder.selectionIcon.setTag(position);
        // Same as the caption click: it selects the row and hands it to selectSticker.
        holder.selectionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (Integer)v.getTag();
                selectionMode = 1;
                selectedIndex = index;
                notifyDataSetChanged();
                if(items.size() > index) {
                    ((LogoMakerActivity)context).selectSticker(items.get(index).getCaption(), items.get(index).getThumbnail(),  index);
                }
            }
        });

        holder.actionIcon.setTag(position);
        holder.actionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (Integer)v.getTag();
                // Clears the selected row but leaves selectionMode as it is, so no row is
                // highlighted after the rebind.
                selectedIndex = -1;
                if(items.size() > index) {
                    // Flips the locked flag and reports the row to the activity. The third
                    // argument is size minus 2 minus index, so with 5 items, index 1 gives 2 and
                    // index 4 gives -1.
                    if(items.get(index).isLocked()){
                        items.get(index).setLocked(false);
                    } else {
                        items.get(index).setLocked(true);
                    }
                    ((LogoMakerActivity)context).applyStickerVisibility(items.get(index).getCaption(), index, items.size()-2-index, items.get(index).getThumbnail());

                    // The rebind after the toggle recolors the action icon and, for a background
                    // row, reruns the locked fill logic.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Holds the six views of one element_item row; each is looked up once here, so binding does no
     * lookups.
     */
    class ElementHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private ImageView selectionIcon;
        private ImageView previewImage;
        private ImageView actionIcon;
        private RelativeLayout cellBackground;
        private RelativeLayout previewLayout;

        ElementHolder(View itemView) {
            super(itemView);
            titleText = (TextView)itemView.findViewById(R.id.selection_text);
            selectionIcon = (ImageView)itemView.findViewById(R.id.element_type);
            previewImage = (ImageView)itemView.findViewById(R.id.preview_image);
            actionIcon = (ImageView)itemView.findViewById(R.id.visible_icon);
            cellBackground = (RelativeLayout)itemView.findViewById(R.id.background_cell);
            previewLayout = (RelativeLayout)itemView.findViewById(R.id.preview_cell);
        }
    }

    /**
     * Anchors the tooltips to the row bound most recently, so bindHolder must have run at least
     * once before this is called; otherwise boundHolder is still null.
     */
    public void showTooltips() {
        new TooltipHelper(context, imageView, frameLayout, backgroundLayout, boundHolder.actionIcon, boundHolder.titleText, ((LogoMakerActivity)context).undoText, ((LogoMakerActivity)context).redoText, ((LogoMakerActivity)context).mCopy);
    }

    /**
     * Moves the list highlight to match a sticker picked on the canvas and, when that sticker's
     * layer is locked, calls back into the activity. Drawable stickers are handled by drawable
     * level 4, 2 or 3, and text stickers are matched by font name. A null sticker or any other
     * type does nothing.
     */
    public void highlightSticker(Sticker activeSticker, int index){

        if(activeSticker != null){

            if((activeSticker instanceof DrawableSticker) && activeSticker.getDrawable() != null
                    && activeSticker.getDrawable().getLevel() == 4) {

                // A level-4 sticker is matched to an item whose thumbnail's ConstantState equals
                // the sticker drawable's, and the match counts only when it falls at the given
                // index.
                for (int i = 0; i < items.size(); i++) {

                    if ((activeSticker instanceof DrawableSticker) && (items.get(i) != null) && (items.get(i).getThumbnail() != null) &&
                            (activeSticker.getDrawable().getConstantState().equals(items.get(i).getThumbnail().getConstantState()))) {
                        if(i == index) {
                            selectionMode = 1;
                            selectedIndex = i;
                            notifyDataSetChanged();

                            // The sticker's position in stickerView.stickers is used as the index
                            // into layerItems, so the layer read is the one at the same place in
                            // both lists.
                            if(((LogoMakerActivity)context).layerItems.size() > (((LogoMakerActivity)context).stickerView.stickers.indexOf(activeSticker))){
                                if(activeSticker.getDrawable().getLevel() == 2){
                                    if(((LogoMakerActivity) context).layerItems.get( ((LogoMakerActivity)context).stickerView.stickers.indexOf(activeSticker)).isLocked()){
                                        ((LogoMakerActivity)context).onStickerSelected(1);
                                    }

                                    ((LogoMakerActivity)context).stickerView.refresh();
                                } else {
                                    if(((LogoMakerActivity) context).layerItems.get( ((LogoMakerActivity)context).stickerView.stickers.indexOf(activeSticker)).isLocked()){
                                        ((LogoMakerActivity)context).onStickerSelected(2);
                                    }
                                }
                            }
                        }
                    }
                }
            } else if((activeSticker instanceof DrawableSticker) && (activeSticker.getDrawable() != null) && activeSticker.getDrawable().getLevel() == 2) {
                // A level-2 sticker skips the list search. If its layer is locked, the activity
                // gets onStickerSelected(1), and the sticker view is refreshed either way.
                if(((LogoMakerActivity)context).layerItems.size() > (((LogoMakerActivity)context).stickerView.stickers.indexOf(activeSticker))){

                    if(((LogoMakerActivity) context).layerItems.get( ((LogoMakerActivity)context).stickerView.stickers.indexOf(activeSticker)).isLocked()){
                        ((LogoMakerActivity)context).onStickerSelected(1);
                    }

                    ((LogoMakerActivity)context).stickerView.refresh();
                }
            } else if((activeSticker instanceof DrawableSticker) && (activeSticker.getDrawable() != null) && activeSticker.getDrawable().getLevel() == 3) {
                // A level-3 sticker triggers only onStickerSelected(2), and only for a locked
                // layer.
                if(((LogoMakerActivity)context).layerItems.size() > (((LogoMakerActivity)context).stickerView.stickers.indexOf(activeSticker))){
                    if(((LogoMakerActivity) context).layerItems.get( ((LogoMakerActivity)context).stickerView.stickers.indexOf(activeSticker)).isLocked()){
                        ((LogoMakerActivity)context).onStickerSelected(2);
                    }
                }
            } else if ((activeSticker instanceof TextSticker)) {
                // Font names are trimmed and compared without case against each caption. Every
                // matching row is selected in turn, so the last match ends up highlighted, and
                // each match whose layer is locked calls showFontPanel.
                for (int i = 0; i < items.size(); i++) {
                    if((((TextSticker) activeSticker).getFontName() != null) && (((TextSticker) activeSticker).getFontName().length() > 0) && (((TextSticker) activeSticker).getFontName().toLowerCase().trim().equalsIgnoreCase(items.get(i).getCaption().toLowerCase()))) {
                        selectionMode = 1;
                        selectedIndex = i;
                        notifyDataSetChanged();

                        if(((LogoMakerActivity)context).layerItems.size() > (((LogoMakerActivity)context).stickerView.stickers.indexOf(activeSticker))){
                            if(((LogoMakerActivity) context).layerItems.get( ((LogoMakerActivity)context).stickerView.stickers.indexOf(activeSticker)).isLocked()){
                                ((LogoMakerActivity)context).showFontPanel();
                            }
                        }
                    }
                }
            }
        }
    }
}
