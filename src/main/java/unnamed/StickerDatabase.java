/*
 * Persists a design's stickers under an integer id in SQLite and rebuilds them as OverlayItem
 * lists. saveSticker clears the id's earlier rows, has insertContentValues write one
 * CONTENTS_VALUE row per sticker, then records the id in the sticker table; loadStickers looks the
 * id up there and calls loadContentItems to rebuild the items. The open database and per-sticker
 * scratch values live in instance fields shared by these methods. Every column but drawable is
 * declared TEXT, and numbers are stored as strings.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.RelativeLayout;

import com.valteza.mobilogomaker.sticker.StickerView;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class StickerDatabase extends SQLiteOpenHelper {

    /**
     * Scratch fields reused by insertContentValues for each drawable sticker: the bitmap, its PNG
     * stream and bytes.
     */
    private byte[] bytes;
    private ByteArrayOutputStream byteStream;
    /**
     * Shared handle: saveSticker, loadStickers and loadContentItems each assign it, and
     * insertContentValues writes through whatever saveSticker opened.
     */
    private SQLiteDatabase database;
    private Bitmap bitmap;
    private Gson gson;
    private Context context;
    private StickerView stickerView;
    private RelativeLayout layout;

    /**
     * Database name "stickerManager" at schema version 3; a higher version passed here triggers
     * onUpgrade.
     */
    public StickerDatabase(Context context) {
        super(context, "stickerManager", null, 3);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // The sticker table holds only the ids that have saved content, one row per saveSticker
        // call that had stickers.
        db.execSQL("CREATE TABLE sticker" + "(id TEXT)");
        // One row per saved sticker, tied to its group by unique_id; the id column says which kind
        // wrote the row, "1" for drawable and "2" for text, and decides which columns are filled.
        db.execSQL("CREATE TABLE CONTENTS_VALUE" + "(unique_id TEXT, id TEXT, bgColor TEXT, SaveColor TEXT,"
                + " stokes TEXT," + " radius TEXT," + " color TEXT, positionY TEXT, positionX TEXT, MSCALE_X TEXT,"
                + " MSCALE_Y TEXT," + " MPERSP_0 TEXT," + " MPERSP_1 TEXT, MPERSP_2 TEXT, MSKEW_X TEXT,"
                + " MSKEW_Y TEXT," + " STARTCOLOR TEXT," + " ENDCOLOR TEXT," + " shadowColor TEXT,"
                + " scale TEXT," + " shadowY TEXT," + " name TEXT," + " drawable BLOB," + " typeface TEXT)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // A version increase drops both tables and recreates them empty, so every saved design is
        // lost.
        db.execSQL("DROP TABLE IF EXISTS sticker");
        db.execSQL("DROP TABLE IF EXISTS CONTENTS_VALUE");
        onCreate(db);
    }

    /**
     * Called by saveSticker with the writable handle already open. The try wraps the whole loop,
     * so an exception on one sticker stops the loop and leaves earlier rows in place.
     */
    private void insertContentValues(List<Sticker> stickers, int uniqueId) {
        try {

            for (int i = 0; i < stickers.size(); i++) {

                ContentValues contentValues = new ContentValues();
                // Android matrices expose nine values, read here and later indexed by the Matrix
                // constants.
                float[] val = new float[9];
                stickers.get(i).getMatrix().getValues(val);

                contentValues.put("unique_id", "" + uniqueId);

                if (stickers.get(i) != null) {

                    // Any sticker that is not a DrawableSticker is cast to TextSticker, which
                    // throws for other kinds and ends the loop.
                    if (stickers.get(i) instanceof DrawableSticker) {

                        contentValues.put("id", "1");

                        // SaveColor holds a label chosen in order: a nonzero logoCounter, else a
                        // non-empty currentLogoId, else two spaces; a counter of 4 is stored as
                        // "4".
                        if (ImageHelper.logoCounter != 0) {

                            contentValues.put("SaveColor", "" + ImageHelper.logoCounter);

                        } else if (ImageHelper.currentLogoId != null && ImageHelper.currentLogoId.length() > 0) {

                            contentValues.put("SaveColor", "" + ImageHelper.currentLogoId);

                        } else {

                            contentValues.put("SaveColor", "  ");
                        }

                        // The drawable must be a BitmapDrawable or the cast throws.
                        bitmap = ((BitmapDrawable) stickers.get(i).getDrawable()).getBitmap();

                        byteStream = new ByteArrayOutputStream();

                        // PNG is lossless, so the quality value 70 has no effect on the bytes.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 70, byteStream);

                        bytes = byteStream.toByteArray();

                        contentValues.put("drawable", bytes);

                        // Only the sticker at index 0 also copies its PNG into bgColor, which
                        // loadContentItems treats as the background image; others store a single
                        // space.
                        if (i == 0) {

                            contentValues.put("bgColor", bytes);

                        } else {

                            contentValues.put("bgColor", " ");

                        }

                    } else {

                        // Text-sticker values are stored through string concatenation, so a float
                        // 2.5 becomes "2.5", to be parsed back with parseFloat or parseInt on
                        // load.
                        contentValues.put("id", "2");
                        contentValues.put("radius", "" + ((TextSticker) stickers.get(i)).getShadowRadius());
                        contentValues.put("color", "" + ((TextSticker) stickers.get(i)).getTextColor());
                        contentValues.put("shadowY", "" + ((TextSticker) stickers.get(i)).getShadowDy());
                        contentValues.put("shadowColor", "" + ((TextSticker) stickers.get(i)).getShadowColor());
                        // Text is trimmed, so leading and trailing spaces are not restored.
                        contentValues.put("name", "" + ((TextSticker) stickers.get(i)).getText().trim());
                        contentValues.put("stokes", "" + ((TextSticker) stickers.get(i)).getStrokeWidth());
                        contentValues.put("typeface", "" + ((TextSticker) stickers.get(i)).getFontName());
                        contentValues.put("STARTCOLOR", "" + ((TextSticker) stickers.get(i)).getFillColor());
                        contentValues.put("ENDCOLOR", "" + ((TextSticker) stickers.get(i)).getStrokeColor());
                    }

                    // Scale is recorded for both kinds of sticker.
                    contentValues.put("scale", "" + stickers.get(i).getCurrentScale());
                }

                // Every row stores the translation, scale, perspective and skew terms of the
                // matrix as text.
                contentValues.put("positionY", "" + val[Matrix.MTRANS_Y]);
                contentValues.put("positionX", "" + val[Matrix.MTRANS_X]);
                contentValues.put("MSCALE_X", "" + val[Matrix.MSCALE_X]);
                contentValues.put("MSCALE_Y", "" + val[Matrix.MSCALE_Y]);
                contentValues.put("MPERSP_0", "" + val[Matrix.MPERSP_0]);
                contentValues.put("MPERSP_1", "" + val[Matrix.MPERSP_1]);
                contentValues.put("MPERSP_2", "" + val[Matrix.MPERSP_2]);
                contentValues.put("MSKEW_X", "" + val[Matrix.MSKEW_X]);
                contentValues.put("MSKEW_Y", "" + val[Matrix.MSKEW_Y]);

                // SQLiteDatabase.insert returns -1 on failure instead of throwing, so a rejected
                // row is skipped without notice.
                database.insert("CONTENTS_VALUE", null, contentValues);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the bytes are not an image BitmapFactory can decode; a null array throws.
     */
    public static Bitmap decodeBitmap(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Rebuilds one OverlayItem per CONTENTS_VALUE row of the id, in cursor order, choosing fields
     * by the row's kind. Returns null for no rows, the full list on success, and on an exception
     * the items read so far.
     */
    private ArrayList<OverlayItem> loadContentItems(int id) {

        // stays null when the query returns no rows
        ArrayList<OverlayItem> result = null;
        ArrayList<OverlayItem> stickers = new ArrayList<>();
        OverlayItem item;
        database = getReadableDatabase();

        // unique_id is TEXT and the id is compared as a bare number; SQLite gives the literal the
        // column's text affinity, so 7 matches "7".
        String selectQuery = "SELECT * FROM CONTENTS_VALUE WHERE unique_id =" + id;
        Cursor cursor;
        try {

            cursor = database.rawQuery(selectQuery, null);
            if (cursor.getCount() != 0) {

                if (cursor.moveToFirst()) {
                    do {

                        item = new OverlayItem();
                        // Layer index is 1 for rows written from drawable stickers and 2 for text
                        // stickers.
                        item.setLayerIndex(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));

                        if (Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))) == 1) {

                            item.setThumbnail(new BitmapDrawable(decodeBitmap(cursor.getBlob(cursor
                                    .getColumnIndex("drawable")))));

                            // A background drawable is set only when bgColor holds bytes.
                            if (cursor.getBlob(cursor.getColumnIndex("bgColor")) != null
                                    && cursor.getBlob(cursor.getColumnIndex("bgColor")).length > 0) {

                                item.setBackground(new BitmapDrawable(decodeBitmap(cursor.getBlob(cursor
                                        .getColumnIndex("bgColor")))));

                            }
                            item.setLabel(cursor.getString(cursor.getColumnIndex("SaveColor")));

                        } else {

                            // Text rows parse their numeric columns back; a value that is not a
                            // number throws and sends control to the catch.
                            item.setRotation(Float.parseFloat(cursor.getString(cursor.getColumnIndex("radius"))));
                            item.setFontName(cursor.getString(cursor.getColumnIndex("color")));
                            item.setSkew(Float.parseFloat(cursor.getString(cursor.getColumnIndex("shadowY"))));
                            item.setFileName(cursor.getString(cursor.getColumnIndex("shadowColor")));
                            item.setCaption(cursor.getString(cursor.getColumnIndex("name")));
                            item.setScale(Float.parseFloat(cursor.getString(cursor.getColumnIndex("stokes"))));
                            item.setTag(cursor.getString(cursor.getColumnIndex("typeface")));
                            item.setTextColor(Integer.parseInt(cursor.getString(cursor.getColumnIndex("STARTCOLOR"))));
                            item.setBackgroundColor(Integer.parseInt(cursor.getString(cursor.getColumnIndex("ENDCOLOR"))));

                        }

                        // Matrix and scale columns are parsed for every row, whatever its kind.
                        item.setPosX(Float.parseFloat(cursor.getString(cursor.getColumnIndex("positionY"))));
                        item.setPosY(Float.parseFloat(cursor.getString(cursor.getColumnIndex("positionX"))));
                        item.setSizeW(Float.parseFloat(cursor.getString(cursor.getColumnIndex("MSCALE_X"))));
                        item.setSizeH(Float.parseFloat(cursor.getString(cursor.getColumnIndex("MSCALE_Y"))));
                        item.setMarginLeft(Float.parseFloat(cursor.getString(cursor.getColumnIndex("MPERSP_0"))));
                        item.setMarginTop(Float.parseFloat(cursor.getString(cursor.getColumnIndex("MPERSP_1"))));
                        item.setMarginRight(Float.parseFloat(cursor.getString(cursor.getColumnIndex("MPERSP_2"))));
                        item.setMarginBottom(Float.parseFloat(cursor.getString(cursor.getColumnIndex("MSKEW_X"))));
                        item.setOpacity(Float.parseFloat(cursor.getString(cursor.getColumnIndex("MSKEW_Y"))));
                        item.setOffsetY(Float.parseFloat(cursor.getString(cursor.getColumnIndex("scale"))));


                        stickers.add(item);

                    } while (cursor.moveToNext());

                }
                result = stickers;
            }

        } catch (Exception e) {
            // On any exception the handle is closed and the partial list is returned, never null.
            database.close();
            Log.e("Exception ", e.getMessage());
            return stickers;
        }

        // Normal path closes the cursor and the handle before returning result.
        try {
            cursor.close();
            database.close();
            return result;
        } catch (Exception e) {
            database.close();
            Log.e("Exception ", e.getMessage());
            return result;
        }

    }

    /**
     * Saves the sticker rows, then the id row, only for a non-null, non-empty list. A null or
     * empty list writes nothing. Saving the same id again replaces its rows.
     */
    public void saveSticker(List<Sticker> list, StickerView view, int id, RelativeLayout layout) {

        // The view, layout and a new Gson are kept in fields; the rows are written through a
        // freshly opened writable handle.
        try {

            stickerView = view;
            this.layout = layout;
            gson = new Gson();
            database = getWritableDatabase();

            ContentValues contentValues = new ContentValues();
            contentValues.put("id", "" + id);

            if (list != null && list.size() > 0) {

                // Both deletes run before the inserts. Because insertContentValues catches its own
                // errors, the id row is inserted even when some sticker rows were not.
                database.delete("CONTENTS_VALUE", "unique_id = ?", new String[]{"" + id});
                database.delete("sticker", "id = ?", new String[]{"" + id});
                insertContentValues(list, id);
                database.insert("sticker", null, contentValues);

            }

            database.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one StickerGroup per sticker-table row for the id, normally one since saveSticker
     * deletes the old row first; the list is empty when the id was never saved or the query fails.
     */
    public ArrayList<StickerGroup> loadStickers(int id) {

        ArrayList<StickerGroup> stickerList = new ArrayList<>();
        StickerGroup stickerGroup;
        database = getReadableDatabase();

        String selectQuery = "SELECT * FROM sticker WHERE id =" + id;

        try {

            Cursor cursor = database.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {

                do {

                    stickerGroup = new StickerGroup();
                    stickerGroup.setId(cursor.getString(cursor.getColumnIndex("id")));
                    // The content query keys on the id, so every group of this id receives the
                    // same items, which may be null.
                    stickerGroup.setStickers(loadContentItems(id));
                    stickerList.add(stickerGroup);

                } while (cursor.moveToNext());
            }

            cursor.close();

        } catch (Exception e) {
            Log.e("database", e.getMessage());
        }

        database.close();

        return stickerList;

    }

}
