/*
 * Reads a JSON block into a header, a list of highlights and a display type, then either shows
 * them in a horizontal list or hides the whole section. Call setData after `context` is set,
 * because the adapter is built there with the current context. Call displayData afterwards; it
 * installs that adapter. displayData does nothing at all unless the context, container, header
 * view and list view are all assigned.
 */
package com.alnolin.android.home.beranda.highlight;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.product.objects.Product;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class HighlightHelper {
    public Context context;
    public TextView textViewHeader;
    public RecyclerView recyclerView;
    public HighlightRecyclerAdapter adapter;
    public String header;
    public List<Highlight> highlights;

    public View container;

    /**
     * Starts at 1, is replaced by the constructor argument, and can be changed later only by
     * setType or by a valid "type" in setData.
     */
    public int type = 1;

    public HighlightHelper(int type) {
        this.type = type;
    }

    public void displayData() {
        if (context != null && container != null && textViewHeader != null&&recyclerView != null) {
            // A null or empty list hides the container, so a section with no highlights takes no
            // space.
            if (highlights != null && highlights.size() > 0) {
                container.setVisibility(View.VISIBLE);
                this.textViewHeader.setText(header);
                // The list scrolls sideways, one highlight card per item.
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

                recyclerView.setAdapter(adapter);
            } else {
                container.setVisibility(View.GONE);
            }
        }

    }

    public void setData(JsonObject jsonObject) {
        if (DataUtils.getInstance().isValidString(jsonObject, "header")) {
            header = jsonObject.get("header").getAsString();
        }



        // Gson returns null when "highlights" is absent, which makes displayData hide the section.
        highlights = AppUtils.getInstance().gsonFormatter().fromJson(jsonObject.get("highlights"), new TypeToken<List<Highlight>>() {
        }.getType());


        // Only the values 1 and 2 are accepted. A "type" of 5, for example, leaves the earlier
        // value in place.
        if (DataUtils.getInstance().isValid(jsonObject, "type")) {
            Integer typenu = jsonObject.get("type").getAsInt();
            if(typenu == 1 || typenu == 2)
                type = typenu;
        }

        // The adapter is rebuilt on every setData call, so displayData shows the newest data only
        // if it runs after this.
        adapter = new HighlightRecyclerAdapter(context, highlights,type);
    }

    public void setType(int type) {
        this.type = type;
    }

    public class Highlight {
        public Integer id;
        public String title;
        public List<Product> products;

        public Highlight() {
        }

    }
}
