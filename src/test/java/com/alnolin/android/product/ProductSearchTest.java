/*
 * Types into the search screen and follows where a query leads: suggestions on the search screen,
 * results in the product list, a row in the SQLite history, or a refusal screen for a narcotic
 * term. search keeps the search screen in the screen field, so a test can still check its
 * suggestions after moving on. The last test starts from the splash and advances the main looper's
 * clock to watch the query hint change.
 */
package com.alnolin.android.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.AppTest;
import com.alnolin.android.R;
import com.alnolin.android.apps.init.SplashActivity;
import com.alnolin.android.apps.product.list.ProductListActivity;
import com.alnolin.android.apps.product.search.NarcoticSearchActivity;
import com.alnolin.android.apps.product.search.ProductSearchActivity;
import com.alnolin.android.init.StartTest;
import com.alnolin.android.sqlite.SQLiteDatabaseHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class ProductSearchTest extends AppTest {

    private ProductSearchActivity screen;

    private Activity search(String query) {
        screen = launch(ProductSearchActivity.class);
        // Setting the text without submitting loads suggestions, and settle lets them arrive
        // before the submit below.
        screen.searchView.setQuery(query, false);
        settle();
        // Submitting opens the product list, which next returns.
        screen.searchView.setQuery(query, true);
        return next(screen);
    }

    @Test
    public void suggestionsThenResultsAndHistory() {
        ProductListActivity list = (ProductListActivity) search("paracetamol");
        // The search screen's suggestions still hold the one match.
        assertEquals(1, screen.productRecycler.getAdapter().getItemCount());
        RecyclerView r = list.findViewById(R.id.product_list_activity_recycler);
        assertEquals(1, r.getAdapter().getItemCount());
        // The submitted query is stored in the local search history.
        assertEquals("paracetamol", new SQLiteDatabaseHelper(RuntimeEnvironment.getApplication()).getSearchHistory(4).get(0));
    }

    @Test
    public void narcoticSearchIsRefused() {
        ProductListActivity list = (ProductListActivity) search("kodein");
        // For "kodein" the list starts the narcotic notice screen in place of showing results.
        assertTrue(next(list) instanceof NarcoticSearchActivity);
    }

    @Test
    public void searchBoxRotatesTheServedSuggestions() {
        // Marks the app as already started, so the splash leads straight to home.
        StartTest.notFirstRun();
        Activity home = next(launch(SplashActivity.class));
        home.findViewById(R.id.menu_activity_search2).performClick();
        SearchView box = ((ProductSearchActivity) next(home)).searchView;
        assertEquals("Coba cari \"Paracetamol\"", box.getQueryHint().toString());
        // Five seconds of looper time is enough for the hint to move on to the next served
        // suggestion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals("Coba cari \"Vitamin C\"", box.getQueryHint().toString());
    }
}
