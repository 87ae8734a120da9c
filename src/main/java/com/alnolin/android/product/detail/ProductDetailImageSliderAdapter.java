/*
 * Pages through a list of product images in a ViewPager, building one page view per image when
 * asked and removing it when the pager discards it. The enableClick flag picks the page type: a
 * tappable image that opens ProductImageActivity with the whole list and the tapped index, or a
 * PhotoView with no click handling, which is what ProductImageActivity itself asks for. Glide
 * loads each image's URL with a placeholder and an error drawable. Pages are keyed by their root
 * view, so instantiateItem's return value, destroyItem and isViewFromObject all rely on that same
 * object.
 */
package com.alnolin.android.product.detail;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.product.objects.ProductImage;
import com.alnolin.android.tools.photoview.PhotoView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ProductDetailImageSliderAdapter extends PagerAdapter
{
    public BaseActivity activity;
    public LayoutInflater inflater;
    public ArrayList<ProductImage> productImages;
    /**
     * When true, pages open the full-screen viewer on tap; when false, they use a PhotoView layout
     * and ignore taps.
     */
    public boolean enableClick;

    public ProductDetailImageSliderAdapter(BaseActivity activity, ArrayList<ProductImage> productImages, boolean enableClick)
    {
        this.activity = activity;
        this.productImages = productImages;
        this.enableClick = enableClick;

        inflater = LayoutInflater.from(activity);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // The object is the root view returned by instantiateItem, so removing it undoes the
        // addView made there.
        container.removeView((View) object);
    }

    @Override
    public int getCount()
    {
        return productImages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position)
    {
        View imageLayout;

        if(enableClick)
        {
            // Inflated with attachToRoot false because the view is added to the container by hand
            // further down.
            imageLayout = inflater.inflate(R.layout.product_detail_image_item, container, false);

            ImageView image = (ImageView) imageLayout.findViewById(R.id.image);
            ProductImage productImage = productImages.get(position);

            // A null URL skips loading, so the page shows whatever the layout's ImageView starts
            // with.
            if(productImage.getUrl() != null)
            {
                Glide.with(activity)
                        .load(productImage.getUrl())
                        .placeholder(R.drawable.product_placeholder)
                        .error(R.drawable.noimage)
                        .into(image);
            }

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ProductImageActivity.class);
                    // Sends the full list and the captured page position so the viewer can open on
                    // the image that was tapped.
                    intent.putExtra(ProductImageActivity.INDICATOR_EXTRA_IMAGE_LIST, productImages);
                    intent.putExtra(ProductImageActivity.INDICATOR_EXTRA_IMAGE_SELECTED, position);
                    activity.startActivity(intent);
                }
            });
        }
        else
        {
            imageLayout = inflater.inflate(R.layout.product_detail_image_alt_item, container, false);

            PhotoView photoView = (PhotoView) imageLayout.findViewById(R.id.image);
            ProductImage productImage = productImages.get(position);

            if(productImage.getUrl() != null)
            {
                Glide.with(activity)
                        .load(productImage.getUrl())
                        .placeholder(R.drawable.product_placeholder)
                        .error(R.drawable.noimage)
                        .into(photoView);
            }
        }

        // Adding the page is required before returning it; the pager only keeps the key object.
        container.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Identity-style match: a page view belongs to the key only if it is that same view.
        return view.equals(object);
    }
}
