/*
 * Supplies square image cells from one of three sources chosen by mode: resource ids (mode 1),
 * path strings (modes 2 and 3) or in-memory bitmaps (any other value). Each constructor fills only
 * one source, so the mode must agree with it, because getCount and getView read whichever list the
 * mode selects. getView recycles rows through a ViewHolder stored as the view tag and loads ids
 * and paths through Glide at a third of the screen width. A pro badge can stay visible only in
 * mode 1, from position 60 on.
 */
package com.valteza.mobilogomaker.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.valteza.mobilogomaker.R;

import java.util.ArrayList;

import unnamed.ImageHelper;
import unnamed.PurchaseStore;

public class ImageAdapter extends BaseAdapter {
    private ArrayList<String> paths;
    private ArrayList<Bitmap> bitmaps;
    private ArrayList<Integer> ids;
    private Context context;
    /**
     * Filled from the display the first time a row is inflated and reused for every later row;
     * only the width is read when sizing images.
     */
    private int screenWidth, screenHeight;
    private int mode;
    private Display display;

    public ImageAdapter(Context context, ArrayList<String> paths, String modeNumber) {
        this.context = context;
        this.paths = paths;
        // modeNumber must be numeric text, since Integer.parseInt throws NumberFormatException
        // otherwise; for example, "2" gives mode 2.
        this.mode = Integer.parseInt(modeNumber);
    }

    public ImageAdapter(Context context, ArrayList<Integer> ids, int modeNumber) {
        this.context = context;
        this.ids = ids;
        this.mode = modeNumber;
    }

    public ImageAdapter(Context context, int modeNumber, ArrayList<Bitmap> bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
        this.mode = modeNumber;
    }

    /**
     * Swaps in a copy of the given list, so later edits to the caller's list do not show until the
     * next call; a null list throws in addAll. The paths are displayed only when modeNumber is 2
     * or 3.
     */
    public void updatePaths(ArrayList<String> paths, int modeNumber) {
        this.mode = modeNumber;
        this.paths = new ArrayList<>();
        this.paths.addAll(paths);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Mode 1 counts ids, modes 2 and 3 count paths, and any other value counts bitmaps; the
        // selected list must not be null.
        return mode == 1 ? ids.size() : mode == 2 || mode == 3 ? paths.size() : bitmaps.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the image.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered, and the holder is stored on
        // the view tag so later calls can reuse it.
        if (convertView == null) {
            holder = new ViewHolder(convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.row_image, parent, false));
            display = ImageHelper.getScreenDisplay(context);
            screenHeight = display.getHeight();
            screenWidth = display.getWidth();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Items from position 60 on carry the pro badge unless the matching purchase was made
        if (position >= 60) {
            // The badge shows unless product 4 is purchased. With neither product purchased the
            // first branch applies, with only 6 purchased the second applies, and once 4 is
            // purchased it is hidden whatever 6 is.
            if (!PurchaseStore.getInstance(context).isPurchased(6) && !PurchaseStore.getInstance(context).isPurchased(4)) {
                holder.imagePro.setVisibility(View.VISIBLE);
            } else if (!PurchaseStore.getInstance(context).isPurchased(4)) {
                holder.imagePro.setVisibility(View.VISIBLE);
            } else {
                holder.imagePro.setVisibility(View.GONE);
            }
        } else {
            holder.imagePro.setVisibility(View.GONE);
        }

        if (mode == 1) {
            if (ids != null && ids.size() > 0 && ids.get(position) != null) {
                // Loads into a square 33% of the screen width, so a 1080 px wide screen gives a
                // 356 px square, and only when ImageHelper.isActivityAlive returns true.
                if (ImageHelper.isActivityAlive(context))
                    Glide.with(context).load(ids.get(position)).override((int) (screenWidth * 0.33), (int) (screenWidth * 0.33)).into(holder.imageHolder);
            }
        } else if (mode == 2 || mode == 3) {
            if (paths != null && paths.size() > 0) {
                String imagePath = paths.get(position);
                if (imagePath != null && !imagePath.isEmpty() && imagePath.length() > 0) {
                    if (ImageHelper.isActivityAlive(context))
                        Glide.with(context).load(paths.get(position).trim()).override((int) (screenWidth * 0.33), (int) (screenWidth * 0.33)).into(holder.imageHolder);
                }
            }
            // Modes 2 and 3 and the bitmap mode hide the badge after the check above, so the badge
            // stays visible only in mode 1.
            holder.imagePro.setVisibility(View.GONE);
        } else {
            if (bitmaps != null && bitmaps.size() > 0) {
                // Every bind scales the bitmap to a fixed 600 by 600 without filtering, so a
                // non-square bitmap is stretched and each call allocates a new bitmap.
                Bitmap icon = Bitmap.createScaledBitmap(bitmaps.get(position), 600, 600, false);
                holder.imageHolder.setImageBitmap(icon);
            }
            holder.imagePro.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the two image views bound from row_image; one is created per inflated row.
     */
    public class ViewHolder {
        @BindView(R.id.image_holder)
        ImageView imageHolder;
        @BindView(R.id.image_pro)
        public ImageView imagePro;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
