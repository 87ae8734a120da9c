/*
 * Full-screen viewer for a product's images, started with an image list and a selected index in
 * its intent extras. It swaps each image's URL for its large URL when one exists, gives the list
 * to ProductDetailImageSliderAdapter with clicks disabled so pages are PhotoViews, and keeps the
 * page indicator in step with the selected page. A missing or empty list closes the screen at
 * once.
 */
package com.alnolin.android.product.detail;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.product.objects.ProductImage;
import com.rd.PageIndicatorView;

import java.util.ArrayList;

public class ProductImageActivity extends BaseActivity
{
    private static final String TAG = "ProductImageActivity";

    /**
     * Extra keys that ProductDetailImageSliderAdapter writes when a page is tapped.
     */
    public static final String INDICATOR_EXTRA_IMAGE_LIST = "INDICATOR_EXTRA_IMAGE_LIST";
    public static final String INDICATOR_EXTRA_IMAGE_SELECTED = "INDICATOR_EXTRA_IMAGE_SELECTED";

    public ArrayList<ProductImage> productImageList = new ArrayList<>();

    public ViewPager sliderViewPager;
    public PageIndicatorView sliderIndicator;
    public ProductDetailImageSliderAdapter sliderAdapter;

    public ProductImageActivity()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.product_image_activity);

        Intent intent = getIntent();

        // Replaces the default empty list and may be null if the extra is absent.
        productImageList = intent.getParcelableArrayListExtra(INDICATOR_EXTRA_IMAGE_LIST);

        if(productImageList != null && productImageList.size() > 0)
        {
            sliderViewPager = (ViewPager) findViewById(R.id.product_detail_activity_slider_view_pager);
            sliderIndicator = (PageIndicatorView) findViewById(R.id.product_detail_activity_slider_indicator);

            // Show the large version of each image where one exists
            for(int i = 0; i < productImageList.size(); i++)
            {
                String productImageLargeUrl = productImageList.get(i).getUrlLarge();

                if(productImageLargeUrl != null)
                {
                    // Overwrites the URL on the received objects themselves, so the adapter, which
                    // loads getUrl, shows the large image.
                    productImageList.get(i).setUrl(productImageLargeUrl);
                }
            }

            sliderAdapter = new ProductDetailImageSliderAdapter(this, productImageList, false);
            sliderViewPager.setAdapter(sliderAdapter);

            sliderViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                {

                }

                @Override
                public void onPageSelected(int position)
                {
                    // Only page selection moves the indicator; scroll progress and state changes
                    // are ignored.
                    sliderIndicator.setSelection(position);
                }

                @Override
                public void onPageScrollStateChanged(int state)
                {

                }
            });

            // The default of -1 means no selection was sent, leaving the pager on its first page;
            // an index of 2 opens the third image.
            int imageSelected = getIntent().getIntExtra(INDICATOR_EXTRA_IMAGE_SELECTED, -1);

            if(imageSelected >= 0)
            {
                sliderViewPager.setCurrentItem(imageSelected);
            }
        }
        else
        {
            // With nothing to show, the screen leaves the same way a back press would.
            onBackPressed();
        }
    }

    @Override
    public String getTag()
    {
        return TAG;
    }
}
