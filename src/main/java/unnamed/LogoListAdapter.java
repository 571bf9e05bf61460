/*
 * Shows a grid of logo cards from one of three sources chosen by listType: resource ids by
 * default, name strings for 2 and bitmaps for 3. Position 0 is a wider lead card, and every other
 * card gets a badge from styleId and PurchaseStore state. Tapping a badged card opens a dialog
 * whose ad button calls back into onFinished, then openItem, which routes to openEditor or
 * startEditor. Those either start LogoMakerActivity for result 100 or, when the host's launchMode
 * is "1", return the pick and finish the host. The code casts the context to ChangedHomeActivity,
 * so it must be one.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valteza.mobilogomaker.ChangedHomeActivity;
import com.valteza.mobilogomaker.LogoMakerActivity;

import java.util.ArrayList;

public class LogoListAdapter extends RecyclerView.Adapter implements RewardedAdHelper.OnAdFinishedListener {

  private int selectedIndex = 0;
  private int lastIndex = -1;
  private int listType;
  private int styleId;
  private Context context;
  private ArrayList<Integer> resourceIds;
  private ArrayList<String> names;
  private int sourceType;
  /**
   * Holds whichever holder was bound last, because bindViewHolder overwrites it on each bind.
   */
  private GridViewHolder holder;
  private ArrayList<Bitmap> bitmaps;
  /**
   * Overwritten on each listType 3 bind, so it holds only the latest scaled bitmap.
   */
  private Bitmap scaledBitmap;

  public LogoListAdapter(Context context, ArrayList<Integer> ids, int sourceType, int listType, int styleid) {
    this.styleId = styleid;
    this.context = context;
    this.resourceIds = ids;
    this.sourceType = sourceType;
    this.listType = listType;
  }

  public LogoListAdapter(Context context, ArrayList<String> names, int sourceType, int listType, String styleid) {
    // Integer.parseInt throws NumberFormatException if styleid is not a decimal integer.
    this.styleId = Integer.parseInt(styleid);
    this.context = context;
    this.names = names;
    this.sourceType = sourceType;
    this.listType = listType;
  }

  public LogoListAdapter(
      Context context,
      ArrayList<Bitmap> bitmaps,
      int sourceType,
      int listType,
      String key,
      int styleId) {
    // styleId is parsed from key here, so key must be a decimal integer string.
    this.styleId = Integer.parseInt(key);
    this.context = context;
    this.bitmaps = bitmaps;
    this.sourceType = sourceType;
    this.listType = listType;
  }

  public void setItems(ArrayList<String> items, int listType) {
    this.listType = listType;
    // Copies into a new list so the adapter does not share the caller's list. The listType is
    // switched before the refresh so getItemCount reads the new source.
    names = new ArrayList<>();
    names.addAll(items);
    notifyDataSetChanged();
  }

  public GridViewHolder createGridViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item, parent, false);

    return new GridViewHolder(view);
  }

  /**
   * Positions below freeItemCount never get a badge. At or above it, the nested checks reduce to
   * showing the badge unless PurchaseStore reports product 4 as purchased; product 6 alone does
   * not hide it.
   */
  private void updateBadge(GridViewHolder holder, int freeItemCount, int pos) {
    if (pos >= freeItemCount) {
      if (!PurchaseStore.getInstance(context).isPurchased(6) && !PurchaseStore.getInstance(context).isPurchased(4)) {
        holder.badge.setVisibility(View.VISIBLE);
      } else {
        if(!PurchaseStore.getInstance(context).isPurchased(4)){
          holder.badge.setVisibility(View.VISIBLE);
        }
        else{
          holder.badge.setVisibility(View.GONE);
        }
      }
    } else {
      holder.badge.setVisibility(View.GONE);
    }
  }


  /**
   * Maps styleId to the number of free leading positions. Styles 12 to 14 get 1, styles 15 and 18
   * to 22 get 6, and 16 gets 61. Style 17 hides every badge, and any other id in this range gets
   * 0. Example: styleId 15 at position 6 gives 6 >= 6, so the badge shows unless product 4 is
   * owned.
   */
  private void applyStyle(int styleId, GridViewHolder holder, int position) {
    switch (styleId) {
      case 12:
        updateBadge(holder, 1, position);
        break;
      case 13:
        updateBadge(holder, 1, position);
        break;
      case 14:
        updateBadge(holder, 1, position);
        break;
      case 15:
        updateBadge(holder, 6, position);
        break;
      case 16:
        updateBadge(holder, 61, position);
        break;
      case 17:
        holder.badge.setVisibility(View.GONE);
        break;
      case 18:
        updateBadge(holder, 6, position);
        break;
      case 19:
        updateBadge(holder, 6, position);
        break;
      case 20:
        updateBadge(holder, 6, position);
        break;
      case 21:
        updateBadge(holder, 6, position);
        break;
      case 22:
        updateBadge(holder, 6, position);
        break;
      default:
        updateBadge(holder, 0, position);
        break;
    }
  }

  public void bindViewHolder(GridViewHolder viewHolder, int position) {
    this.holder = viewHolder;
    // Holders are recycled, so every bind resets card, container, list and overlay visibility
    // before the per-position setup.
    holder.card.setVisibility(View.VISIBLE);
    holder.container.setVisibility(View.GONE);
    holder.recyclerView.setVisibility(View.GONE);
    holder.overlay.setVisibility(View.VISIBLE);
    // Position 0 never shows a badge. With sourceType 0 it is a narrow card loaded from
    // resourceIds[0]. Otherwise it is 75% of the screen width and sourceType itself is loaded as a
    // resource id.
    if (position == 0) {
      holder.badge.setVisibility(View.GONE);
      if (sourceType == 0) {
        // Card width is 37% of the display width, truncated to an int; a 1080-pixel display gives
        // 399.6, so 399.
        float width = (float) (ImageHelper.getScreenDisplay(context).getWidth() * 0.37);
        holder.card.getLayoutParams().width = (int) width;

        if (resourceIds != null
            && resourceIds.get(position) != null
            && resourceIds.size() > 0) {
          if (ImageHelper.isActivityAlive(context)) {
            Glide.with(context)
                .load(resourceIds.get(0))
                .asBitmap()
                .centerCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(180, 180)
                .into(holder.thumbnail);
          }
        }
      } else {
        float width = (float) (ImageHelper.getScreenDisplay(context).getWidth() * 0.75);
        holder.card.getLayoutParams().width = (int) width;
        if (ImageHelper.isActivityAlive(context)) {
          Glide.with(context)
              .load(Integer.valueOf(sourceType))
              .asBitmap()
              .centerCrop()
              .skipMemoryCache(true)
              .diskCacheStrategy(DiskCacheStrategy.NONE)
              .override(230, 230)
              .into(holder.thumbnail);
        }
      }
    } else {
      float width = (float) (ImageHelper.getScreenDisplay(context).getWidth() * 0.37);
      holder.card.getLayoutParams().width = (int) width;

      // Apply styling for all listType values
      if (styleId < 3) {
        updateBadge(holder, 3, position);
      } else if (styleId > 22) {
        updateBadge(holder, 0, position);
      } else {
        applyStyle(styleId, holder, position);
      }

      if (listType == 2 && names != null && names.get(position) != null && names.size() > 0) {
        if (ImageHelper.isActivityAlive(context)) {
          Glide.with(context)
              .load(names.get(position).trim())
              .asBitmap()
              .centerCrop()
              .override(180, 180)
              .skipMemoryCache(true)
              .diskCacheStrategy(DiskCacheStrategy.NONE)
              .into(holder.thumbnail);
        }
      } else if (listType == 3
          && bitmaps != null
          && bitmaps.get(position) != null
          && bitmaps.size() > 0) {
        // Bitmaps are scaled to 280x280 without filtering on every bind, and no Glide call is
        // involved.
        scaledBitmap = Bitmap.createScaledBitmap(bitmaps.get(position), 280, 280, false);
        holder.thumbnail.setImageBitmap(scaledBitmap);
      } else if (resourceIds != null
          && resourceIds.get(position) != null
          && resourceIds.size() > 0) {
        if (ImageHelper.isActivityAlive(context)) {
          Glide.with(context)
              .load(resourceIds.get(position))
              .asBitmap()
              .centerCrop()
              .override(180, 180)
              .skipMemoryCache(true)
              .diskCacheStrategy(DiskCacheStrategy.NONE)
              .into(holder.thumbnail);
        }
      }
    }
    holder.card.setTag(position);
    holder
        .card
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                int pos = (int) view.getTag();
                // Cards after position 0 in a non-zero sourceType, and all cards when sourceType
                // is 0, go either to the options dialog, when the badge drawn at bind is visible,
                // or to the editor. Position 0 with a non-zero sourceType does nothing.
                // pendingAction is set to 3 on the host before the dialog opens.
                if (pos > 0 && sourceType != 0) {
                  if (view.findViewById(R.id.imgCardBadge).getVisibility() == View.VISIBLE) {

                    ((ChangedHomeActivity) context).pendingAction = 3;
                    showOptionsDialog(pos);
                  } else {
                    Log.e("position", (pos) + "");
                    openEditor(pos);
                  }
                } else {
                  if (sourceType == 0) {
                    if (view.findViewById(R.id.imgCardBadge).getVisibility() == View.VISIBLE) {
                      ((ChangedHomeActivity) context).pendingAction = 3;
                      showOptionsDialog(pos);
                    } else {
                      startEditor(pos);
                    }
                  }
                }
              }
            });
  }

  /**
   * When launchMode is "1", the pick goes back to the calling screen and no editor opens.
   */
  public void startEditor(int pos) {
    // The isEmpty check runs first, so launchMode must not be null here.
    if (!((ChangedHomeActivity) context).launchMode.isEmpty()
        && ((ChangedHomeActivity) context).launchMode.equalsIgnoreCase("1")) {
      finishWithResult(pos);
    } else {
      // Sends the resource id, listType as a string, the position and the category name looked up
      // by styleId. styleId must therefore be a valid index into the host's categoryNames.
      ImageHelper.fontIndex = 1;
      Intent intent = new Intent(context, LogoMakerActivity.class);
      intent.putExtra(ImageHelper.currentImageName, String.valueOf(resourceIds.get(pos)));
      intent.putExtra(ImageHelper.positionKey, String.valueOf(listType));
      intent.putExtra(ImageHelper.saveIdKey, pos);
      intent.putExtra(ImageHelper.itemNameKey, ((ChangedHomeActivity)context).categoryNames.get(styleId));
      intent.putExtra(ImageHelper.idKey, 1);
      ((ChangedHomeActivity) context).startActivityForResult(intent, 100);
      ((ChangedHomeActivity) context).overridePendingTransition(R.anim.enter, R.anim.exit);
    }
  }

  /**
   * Chooses the intent extras by listType. Names send the string and idKey 1. Bitmaps send the
   * position as both name and save id, with idKey 2. Resource ids send the id, listType, position,
   * the label "ready" and idKey 1. Both non-bitmap branches reset frameIndex to 0.
   */
  public void openEditor(int position) {
    Log.e("position", position + "");
    if (!((ChangedHomeActivity) context).launchMode.isEmpty()
        && ((ChangedHomeActivity) context).launchMode.equalsIgnoreCase("1")) {
      finishWithResult(position);
    } else {
      ImageHelper.fontIndex = 1;

      Intent intent = new Intent(context, LogoMakerActivity.class);

      if (listType == 2 && names.get(position) != null && names.size() > 0) {
        ImageHelper.frameIndex = 0;
        intent.putExtra(ImageHelper.currentImageName, String.valueOf(names.get(position)));
        intent.putExtra(ImageHelper.idKey, 1);

      } else if (listType == 3 && bitmaps.get(position) != null && bitmaps.size() > 0) {
        intent.putExtra(ImageHelper.currentImageName, "" + position);
        intent.putExtra(ImageHelper.saveIdKey, position);
        intent.putExtra(ImageHelper.idKey, 2);
      } else {
        ImageHelper.frameIndex = 0;
        intent.putExtra(ImageHelper.currentImageName, String.valueOf(resourceIds.get(position)));
        intent.putExtra(ImageHelper.positionKey, String.valueOf(listType));
        intent.putExtra(ImageHelper.saveIdKey, position);
        intent.putExtra(ImageHelper.itemNameKey, "ready");
        intent.putExtra(ImageHelper.idKey, 1);
      }
      ((ChangedHomeActivity) context).startActivityForResult(intent, 100);
      ((ChangedHomeActivity) context).overridePendingTransition(R.anim.enter, R.anim.exit);
    }
  }

  /**
   * Only forwards to showDialog.
   */
  public void showOptionsDialog(int position) {
    showDialog(position);
  }

  /**
   * Builds a cancelable, untitled dialog with a transparent background. Cancel and already-bought
   * only dismiss it, buy dismisses and calls the host's navigateNext, and the ad button dismisses
   * and shows a rewarded ad for this position, with this adapter as the finish listener.
   */
  public void showDialog(int position) {
    final Dialog dialog = new Dialog(context);
    dialog.setCancelable(true);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.setContentView(R.layout.dialog_cloud_controll);
    dialog
        .findViewById(R.id.btn_cancel)
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                dialog.dismiss();
              }
            });
    dialog
        .findViewById(R.id.txt_already_bought)
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                dialog.dismiss();
              }
            });
    dialog
        .findViewById(R.id.txt_buy)
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                dialog.dismiss();
                ((ChangedHomeActivity)context).navigateNext();
              }
            });
    dialog
        .findViewById(R.id.btn_rate)
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                dialog.dismiss();
                RewardedAdHelper.getInstance().showAd(position, LogoListAdapter.this);
              }
            });

    dialog.show();
  }

  /**
   * Repeats the card click routing without the badge check; it is reached from onFinished after a
   * rewarded ad.
   */
  public void openItem(int position) {
    Log.e("MyPos", position + " showIntent");
    if (position > 0 && sourceType != 0) {
      openEditor(position);
    } else {
      if (sourceType == 0) {
        startEditor(position);
      }
    }
  }

  /**
   * Returns the chosen name when listType is 2 and the resource id otherwise, then sets RESULT_OK,
   * finishes the host with the back animation and sets ImageHelper.lastPage to 1.
   */
  private void finishWithResult(int position) {
    Intent intent = new Intent();
    intent.putExtra(ImageHelper.currentImageName, String.valueOf(listType == 2 ? names.get(position) : resourceIds.get(position)));
    // idKey 1 makes the editor load the picked logo in place of its current one.
    intent.putExtra(ImageHelper.idKey, 1);
    ((ChangedHomeActivity) context).setResult(Activity.RESULT_OK, intent);
    ((ChangedHomeActivity) context).finish();
    ((ChangedHomeActivity) context).overridePendingTransition(R.anim.exit_back, R.anim.enter_back);
    ImageHelper.lastPage = 1;
  }

  public ArrayList<String> getItems() {
    return names;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public int getItemCount() {
    // Counts the list for the current listType, so that list must be non-null.
    if (listType == 2) return names.size();
    else if (listType == 3) return bitmaps.size();
    else return resourceIds.size();
  }

  @Override
  public void onFinished(int position) {
    // Called by RewardedAdHelper with the position passed to showAd, opening the item the dialog
    // was shown for.
    openItem(position);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindViewHolder((GridViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createGridViewHolder(parent, viewType);
  }

  class GridViewHolder extends RecyclerView.ViewHolder {
    private ImageView thumbnail;
    private ImageView badge;
    private ImageView overlay;
    private CardView card;
    private RecyclerView recyclerView;
    private RelativeLayout container;

    /**
     * Finds each child view once when the holder is created, so binding does no view lookups;
     * R.id.list and R.id.layContainer are only ever hidden.
     */
    GridViewHolder(View view) {
      super(view);
      this.thumbnail = view.findViewById(R.id.imgThumb);
      this.badge = view.findViewById(R.id.imgCardBadge);
      this.overlay = view.findViewById(R.id.imgOverlay);
      this.card = view.findViewById(R.id.cardView);
      this.recyclerView = view.findViewById(R.id.list);
      this.container = view.findViewById(R.id.layContainer);
    }
  }
}
