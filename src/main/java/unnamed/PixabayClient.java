/*
 * Fetches JSON text through one JsonRequester. It offers a Pixabay text search by query and page,
 * a category search sent as name-value pairs, and a fixed curated list.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;

public class PixabayClient {

    JsonRequester  httpFetcher  ;

    /**
     * Replaced on every search call, so two calls on one instance overwrite each other's pairs.
     */
    ArrayList<NameValuePair> nameValuePairs;

    public PixabayClient(){
        httpFetcher = new JsonRequester();
    }

    /**
     * The pairs here are only logged; the request uses the query string built below. For example,
     * page 2 for "cat" ends in q=cat&page=2.
     */
    public String searchImages( String search, int page){

        nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("q", search));
        nameValuePairs.add(new BasicNameValuePair("page", ""+page));
        Log.e("nameValuePairs=",nameValuePairs .toString() + " ");
        System.out.println("nameValuePairs="+nameValuePairs );

        // The query text goes into this URL string URL-encoded, the page as it is.
        return httpFetcher.fetchJson(ApiUrls.local("https://pixabay.com/api/?key=YOUR_PIXABAY_API_KEY&q="+Uri.encode(search)+"&page="+page));
    }


    /**
     * Unlike searchImages, sends category and page as parameters through fetchJsonWithParams
     * rather than inside the URL.
     */
    public String searchByCategory(String category, int page){

        nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("category", category));
        nameValuePairs.add(new BasicNameValuePair("page", ""+page));
        System.out.println("nameValuePairs="+nameValuePairs );

        return  httpFetcher.fetchJsonWithParams(ApiUrls.logoCategoryUrl, nameValuePairs);
    }

    public String getCuratedImages(){

        return httpFetcher.fetchJson(ApiUrls.webServiceUrl);
    }



}
