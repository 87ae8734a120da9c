/*
 * Shows product images in a swipeable full-screen pager. It reads a ProductImage list and a start
 * index from the launching intent, builds a list of each image's large URL, and gives it to
 * ImageSliderAdapter. A missing or empty list leaves the pager with no adapter.
 */
package com.alnolin.android.apps.product.detail

import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.alnolin.android.R
import com.alnolin.android.apps.product.objects.ProductImage
import com.alnolin.android.base.BaseActivity

class ImageDetailActivity : BaseActivity() {

    var viewPager: ViewPager2? = null

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.image_detail_activity)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        initToolbar(toolbar, null, true)
        viewPager = findViewById(R.id.viewPager)

        // When no index is passed, the first page is used.
        val imageSelected = intent.getIntExtra("INDICATOR_EXTRA_IMAGE_SELECTED", 0)

        // From API 33 the typed overload is used. Older versions fall back to the untyped call,
        // whose deprecation warning the Suppress annotation silences.
        val imageList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getIntent().getParcelableArrayListExtra("INDICATOR_EXTRA_IMAGE_LIST", ProductImage::class.java)
        } else {
            getIntent().getParcelableArrayListExtra<ProductImage>("INDICATOR_EXTRA_IMAGE_LIST")
        }

        if (!imageList.isNullOrEmpty()) {
            val urls = arrayListOf<String>()
            for (imageItem in imageList) {
                urls.add(imageItem.urlLarge)
            }
            val adapter = ImageSliderAdapter(urls)
            viewPager?.adapter = adapter

            // ViewPager2 clamps an index outside the list to the nearest valid page, and true asks
            // for a smooth scroll.
            viewPager?.setCurrentItem(imageSelected, true)
        }
    }
}
