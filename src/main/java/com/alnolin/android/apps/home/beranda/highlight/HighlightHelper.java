/*
 * Holds one home-screen highlight section parsed from a JSON object and shows it as a horizontal
 * list of highlight cards. The caller assigns the four public view fields, then calls setData,
 * then displayData. setData builds the adapter with whatever context is set at that moment, so
 * context must be assigned before it. displayData does nothing until all four views are set, and
 * it hides the container when no highlights were parsed.
 */
package com.alnolin.android.apps.home.beranda.highlight;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;

import java.util.List;

public class HighlightHelper {
    public Context context;
    public View container;
    public TextView textViewHeader;
    public RecyclerView recyclerView;

    /**
     * Card style passed to the adapter. JSON can only set it to 1 or 2; otherwise the value from
     * the constructor or setType stays.
     */
    private int type;
    private String header;
    private List<Highlight> highlights;
    private HighlightRecyclerAdapter adapter;

    class Highlight {
        Integer id;
        String title;
        List<Product> products;
    }

    public HighlightHelper(int highlightType) {
        this.type = highlightType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(JsonObject object) {
        // When the key is missing or not a valid string, header keeps its previous value.
        if(DataUtils.getInstance().isValidString(object, "header")) {
            header = object.get("header").getAsString();
        }

        highlights = AppUtils.getInstance().gsonFormatter().fromJson(
                object.get("highlights"),
                new TypeToken<List<Highlight>>(){}.getType()
        );

        if(DataUtils.getInstance().isValid(object, "type")) {
            Integer highlightType = object.get("type").getAsInt();
            // A JSON type of 3, for example, is ignored and the current type is kept.
            if(highlightType == 1 || highlightType == 2) {
                this.type = highlightType;
            }
        }

        // The adapter is built here rather than in displayData, so a later setType call does not
        // reach it.
        adapter = new HighlightRecyclerAdapter(context, highlights, this.type);
    }

    public void displayData() {
        if(context == null || container == null || textViewHeader == null || recyclerView == null) {
            return;
        }

        if(highlights == null || highlights.size() <= 0) {
            container.setVisibility(View.GONE);
            return;
        }

        container.setVisibility(View.VISIBLE);

        textViewHeader.setText(header);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }
}
