/*
 * Feeds an autocomplete text view with place suggestions. Android's Filter runs performFiltering
 * off the UI thread, where findLocations makes a blocking HTTP request and parses the
 * "predictions" array into GeoSearchResult items. publishResults then runs on the UI thread, swaps
 * those items into resultList and refreshes the views. getCount, getItem and getView all read
 * resultList, so they always show the last list that was published.
 */
package com.alnolin.android.apps.map.geo;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alnolin.android.R;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GeoAutoCompleteAdapter extends BaseAdapter implements Filterable {

    private List resultList = new ArrayList<>();

    private final Context mContext;

    public GeoAutoCompleteAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public GeoSearchResult getItem(int position) {
        return (GeoSearchResult) resultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a new row is inflated only when no convertView is passed in.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.geo_recycler, parent, false);
        }

        ((TextView) convertView.findViewById(R.id.geo_search_result_text)).setText(getItem(position).display());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint, or a failed lookup, leaves count at 0 with no values.
                if (constraint != null) {
                    List searchResults = findLocations(mContext, constraint.toString());
                    if (searchResults != null) {
                        filterResults.values = searchResults;
                        filterResults.count = searchResults.size();
                    }
                }
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // With no results the old resultList is kept, and the views are only marked
                // invalid.
                if (results != null && results.count > 0) {
                    resultList = (List) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    /**
     * Finds possible locations basing on parameter keyWord
     */
    private List<GeoSearchResult> findLocations(Context context, String keyWord) {

        StringBuilder jsonResults = new StringBuilder();
        HttpURLConnection conn = null;

        try {
            // The keyword is URI-encoded before it goes into the autocomplete URL. The key query
            // parameter is the geo maps string resource passed through doMagic.
            String autoCompleteUrl = AppUtils.getInstance().urlMapGetAutocomplete(Uri.encode(keyWord)) + "&key=" + DebugUtils.getInstance().doMagic(ContextCompat.getString(context, R.string.google_maps_key_encoded));
            URL url = new URL(autoCompleteUrl);
            conn = (HttpURLConnection) url.openConnection();
            // Without a charset argument, InputStreamReader decodes the response with the
            // platform's default charset.
            InputStreamReader in = new InputStreamReader(conn.getInputStream());

            // Load the result
            int read;
            char[] buff = new char[1024];
            // Copies the body 1024 chars at a time until end of stream.
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }

        } catch (IOException ex) {
            DebugUtils.getInstance().v("GeoAutoCompleteAdapter:: " + ex.getMessage());
            // A network or HTTP read failure returns null, which performFiltering turns into an
            // empty result.
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        // searchResult stays null if the body is not valid JSON or has no "predictions". The list
        // is created before the loop, so an error at item k returns the items before k.
        List searchResult = null;
        try {
            // Create a JSON object hierarchy from the results
            JSONObject jsonObj = new JSONObject(jsonResults.toString());
            JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");

            // Extract the Place ids
            searchResult = new ArrayList<>();
            for (int i = 0; i < predsJsonArray.length(); i++) {
                // The label is main_text, a newline, then secondary_text. optString gives "" when
                // secondary_text is absent, so "Jakarta" alone becomes "Jakarta\n". The place_id
                // and description are passed as the other two arguments.
                searchResult.add(new GeoSearchResult(
                        predsJsonArray.getJSONObject(i).getString("place_id"),
                        predsJsonArray.getJSONObject(i).getJSONObject("structured_formatting").getString("main_text") + "\n" +
                                predsJsonArray.getJSONObject(i).getJSONObject("structured_formatting").optString("secondary_text"),
                                predsJsonArray.getJSONObject(i).getString("description")
                ));
            }
        } catch (Exception e) {
            DebugUtils.getInstance().e("GeoAutoCompleteAdapter:: findLocations errors: " + e.getMessage());
            e.printStackTrace();
        }
        return searchResult;
    }
}
