/*
 * Keeps a list of favorite ID strings in a private SharedPreferences file as one Gson JSON array
 * stored under logoKey. addFavorite reads the stored list through loadList, appends one ID and
 * writes the whole list back through saveList.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FavoritesStore
{
    public static FavoritesStore sInstance = null;

    /**
     * Returns sInstance when it is set, else a new object. Instances hold only the two key
     * strings, so every one of them reads and writes the same stored list.
     */
    public static FavoritesStore getInstance()
    {
        return sInstance == null ? new FavoritesStore() : sInstance;
    }


    private String logoKey  = "FAVORITES_LOGO";
    private String stickerKey  = "FAVORITES_STICKER";

    /**
     * Replaces the stored value with the whole list. commit writes synchronously before returning.
     */
    public void saveList(Context context, List<String> favorites) {
        SharedPreferences pref = context.getSharedPreferences("MyFileOfLogomaker", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        String myList = new Gson().toJson(favorites);

        editor.putString(logoKey, myList);
        editor.commit();
    }

    public void addFavorite(Context context, String Id) {
        List<String> favorites = loadList(context);
        if(favorites == null)
        {
            favorites = new ArrayList<String>();
        }
        // Duplicates are not checked, so adding the same ID twice stores it twice.
        favorites.add(Id);
        saveList(context, favorites);
    }


    /**
     * Returns null, not an empty list, when nothing has been saved yet. A stored ["a","b"] comes
     * back as a new mutable ArrayList holding "a" and "b".
     */
    public ArrayList<String> loadList(Context context) {
        String returnedString = null;
        ArrayList<String> favorites = null;

        SharedPreferences pref = context.getSharedPreferences("MyFileOfLogomaker", Context.MODE_PRIVATE);
        if(pref.contains( logoKey  )) {

            returnedString = pref.getString(logoKey , null);
            String[] array = new Gson().fromJson(returnedString, String[].class);
            favorites = new ArrayList<String>(Arrays.asList(array));
        }
        return favorites;
    }

}
