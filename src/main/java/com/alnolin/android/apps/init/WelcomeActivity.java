/*
 * Shows five welcome slides in a ViewPager with a row of page dots, and leaves for the menu when
 * the user taps skip on any slide except the last, or finish on the last. onCreate reads optional
 * message, link, activity name and pass id extras into fields, and launchHomeScreen forwards them
 * under its own extra keys. The dots, the page listener and the adapter all read the layouts
 * array, so it must be filled before any of them is set up.
 */
package com.alnolin.android.apps.init;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.apps.home.MenuActivity;

public class WelcomeActivity extends BaseActivity {

    public Button btnFinish;
    public LinearLayout dotsLayout;
    public ViewPager viewPager;

    public int[] layouts;

    public String showMessage = null;
    public String showMessageLink = null;
    public String activityName = null;
    public String activityPassId = null;

    /**
     * Finishes this screen and opens the menu, marked as coming from the splash. The extras are
     * nested: the link and activity name go only with a non-empty message, and the pass id only
     * with a non-empty activity name, so a pass id with no message is dropped.
     */
    public void launchHomeScreen() {
        finish();
        Intent i = new Intent(this, MenuActivity.class);
        i.putExtra("INDICATOR_EXTRA_FROM_SPLASH", true);

        if (showMessage != null && !showMessage.isEmpty()){
            i.putExtra("INDICATOR_EXTRA_SHOW_MESSAGE", showMessage);

            if (showMessageLink != null && !showMessageLink.isEmpty()){
                i.putExtra("INDICATOR_EXTRA_SHOW_MESSAGE_LINK", showMessageLink);
            }

            if (activityName != null && !activityName.isEmpty()){
                i.putExtra("INDICATOR_EXTRA_ACTIVITY_NAME", activityName);

                if (activityPassId != null && !activityPassId.isEmpty()){
                    i.putExtra("INDICATOR_EXTRA_ACTIVITY_PASS_ID", activityPassId);
                }
            }
        }

        startActivity(i);
    }

    /**
     * Clears and re-adds one TextView per slide, each orange except the one at currentPage, which
     * is white. For example, with five slides and currentPage 2, dots 0, 1, 3 and 4 are orange and
     * dot 2 is white. currentPage must be between 0 and layouts.length - 1.
     */
    private void addBottomDots(int currentPage) {
        TextView[] dots;

        dots = new TextView[layouts.length];
        dotsLayout.removeAllViews();

        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryOrange));
            dotsLayout.addView(dots[i]);
        }

        // The length check keeps an empty layouts array from indexing dots[0].
        if (dots.length > 0)
            dots[currentPage].setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryWhite));
    }

    /**
     * Runs only on API 21 and up, where the flag lets the window draw the status bar background so
     * the transparent color can take effect.
     */
    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();

            // A stable fullscreen layout lets slide content extend under the status bar, which
            // changeStatusBarColor then makes transparent.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }

        viewPager = (ViewPager) findViewById(R.id.welcome_view_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.welcome_dots_layout);
        btnFinish = (Button) findViewById(R.id.welcome_button_finish);

        // Extras are read with the same nesting they are forwarded with: the link and activity
        // name are read only when a message String extra passes the check, and the pass id only
        // when the activity name passes too.
        if (getIntentExtra(getIntent(), "message", String.class)) {
            showMessage = getIntent().getStringExtra("message");
            if (getIntentExtra(getIntent(), "message_link", String.class)) {
                showMessageLink = getIntent().getStringExtra("message_link");
            }
            if (getIntentExtra(getIntent(), "activity_name", String.class)) {
                activityName = getIntent().getStringExtra("activity_name");
                if (getIntentExtra(getIntent(), "activity_pass_id", String.class)) {
                    activityPassId = getIntent().getStringExtra("activity_pass_id");
                }
            }
        }

        // layouts of all welcome sliders
        layouts = new int[]{R.layout.welcome_slide_one, R.layout.welcome_slide_two,
                R.layout.welcome_slide_three, R.layout.welcome_slide_four, R.layout.welcome_slide_five};

        // adding bottom dots
        addBottomDots(0);

        // making notification bar transparent
        changeStatusBarColor();

        // The adapter is attached only after layouts is set, because getCount and instantiateItem
        // read it.
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchHomeScreen();
            }
        });
    }

    /**
     * Until the first page change, btnFinish keeps the visibility the layout gives it, because
     * this listener is the only code that changes it.
     */
    public ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            addBottomDots(position);

            // button finish hanya tampil di halaman terakhir
            if (position == layouts.length - 1) {
                // last page
                btnFinish.setVisibility(View.VISIBLE);
            } else {
                // still pages are left
                btnFinish.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /**
     * Builds each slide view from layouts[position] and hands the pager the view itself as the
     * page key.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        public LayoutInflater layoutInflater;
        public TextView btnSkip;

        private MyViewPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The view is inflated without attaching and then added to the container by hand,
            // because the pager expects instantiateItem to add the page itself.
            View view = layoutInflater.inflate(layouts[position], container, false);
            container.addView(view);

            // Every slide layout must contain welcome_button_skip, because the lookup result is
            // used without a null check. btnSkip is overwritten for each page that is built, so it
            // holds the button of the most recently built page.
            btnSkip = (TextView) view.findViewById(R.id.welcome_button_skip);
            btnSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchHomeScreen();
                }
            });

            if (position == layouts.length - 1) {
                // last page, hide skip
                btnSkip.setVisibility(View.GONE);
            } else {
                // still pages are left
                btnSkip.setVisibility(View.VISIBLE);
            }

            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Identity comparison works because instantiateItem returns the inflated view as the
            // key.
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added, using the key it returned.
            container.removeView((View) object);
        }
    }
}
