/*
 * Shows a list of entries, each with a title, a large thumbnail and a round avatar, and opens the
 * entry's URL in another app when the row or its subtitle is tapped. RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which pass straight to createItemViewHolder and
 * bindViewHolder. All item data is read from the shared items list by adapter position.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class LinkListAdapter extends RecyclerView.Adapter{
  private Context context;
  private ArrayList<ImageInfo> items;
  private int viewType = 0;
  private int lastIndex = -1;
  private int mode = 0;

  public LinkListAdapter(Context context, ArrayList<ImageInfo> items) {
    this.context = context;
    this.items = items;
  }

  public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.link_item, parent, false);

    return new ItemViewHolder(view);
  }

  public void bindViewHolder(ItemViewHolder holder, int position) {
    // The title text comes from getLicense, while the two Glide requests load what getAuthor and
    // getTag return. Image loads are skipped when ImageHelper.isActivityAlive reports false for
    // the context, so a recycled row can keep its previous images.
    holder.title.setText(items.get(position).getLicense());
      if(ImageHelper.isActivityAlive(context)){
        Glide.with(context)
            .load(items.get(position).getAuthor())
            .asBitmap()
            .centerCrop()
            .override(800,800)
            .dontAnimate()
            .into(holder.thumbnail);
        Glide.with(context)
            .load(items.get(position).getTag())
            .asBitmap()
            .centerCrop()
            .override(200,200)
            .dontAnimate()
            .placeholder(R.drawable.photo)
            .into(holder.avatar);
      }


    // The position is stored as the view's tag and read back at click time, so a recycled row
    // opens the entry it was bound to most recently.
    holder.root.setTag(position);
    holder.root.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            int pos = (int) v.getTag();
            openLink(pos);
          }
        });
    holder.subtitle.setTag(position);
    holder.subtitle.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            int pos = (int) v.getTag();
            openLink(pos);
          }
        });

  }

  /**
   * Builds an ACTION_VIEW intent from getImageUrl and starts it with the adapter's context; the
   * platform picks which app handles the URI.
   */
  private void openLink(int position) {
    Uri url = Uri.parse(items.get(position).getImageUrl());
    Intent intent = new Intent(Intent.ACTION_VIEW, url);
    context.startActivity(intent);
  }

  @Override
  public long getItemId(int position) {
    // Item ids are the adapter positions themselves.
    return position;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindViewHolder((ItemViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  class ItemViewHolder extends RecyclerView.ViewHolder {
    private TextView title;
    private ImageView thumbnail;
    private CircleImageView avatar;
    private TextView subtitle;
    private LinearLayout root;

    ItemViewHolder(View view) {
      super(view);
      this.title = view.findViewById(R.id.title);
      this.thumbnail = view.findViewById(R.id.imgThumb);
      this.avatar = view.findViewById(R.id.image);
      this.subtitle = view.findViewById(R.id.txtimageurl);
      this.root = view.findViewById(R.id.linksroot);
    }
  }
}
