package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps favorite ids as one serialized string array under logoKey in the "MyFileOfLogomaker"
 * preferences. All state lives there, so any instance reads and writes the same list.
 */
public class FavoritesStore
{
    public static FavoritesStore sInstance = null;

    public static FavoritesStore getInstance()
    {
        return sInstance == null ? new FavoritesStore() : sInstance;
    }


    private String logoKey  = "FAVORITES_LOGO";
    private String stickerKey  = "FAVORITES_STICKER";

    /**
     * Replaces the whole stored list; commit() writes before returning.
     */
    public void saveList(Context context, List<String> home) {
        SharedPreferences pref = context.getSharedPreferences("MyFileOfLogomaker", 0);
        SharedPreferences.Editor editor = pref.edit();

        String myList = new Gson().toJson(home);

        editor.putString(logoKey, myList);
        editor.commit();
    }

    public void addFavorite(Context context, String Id) {
        List<String> home = loadList(context);
        if(home == null)
        {
            home = new ArrayList<String>();
        }
        // There is no duplicate check, so adding the same id twice stores it twice.
        home.add(Id);
        saveList(context, home);
    }


    /**
     * Returns null, not an empty list, when nothing has been saved yet.
     */
    public ArrayList<String> loadList(Context context) {
        String returnedString = null;
        ArrayList<String> home = null;

        SharedPreferences pref = context.getSharedPreferences("MyFileOfLogomaker", 0);
        if(pref.contains( logoKey  )) {

            returnedString = pref.getString(logoKey , null);
            String[] array = new Gson().fromJson(returnedString, String[].class);
            home = new ArrayList<String>(Arrays.asList(array));
        }
        return home;
    }

}
