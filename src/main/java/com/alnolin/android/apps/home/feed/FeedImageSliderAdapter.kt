/*
 * Shows every image of one feed post as a page in a slider and loads each one with Glide into the
 * imageFromFeed view. A double tap on any page plays the like animation on the parent post's row
 * holder and checks its like toggle, using helpers from FeedListRecyclerAdapter. A single tap
 * reads the post's blog link and routes it by URL path to the consultation, product detail or
 * product list screens. Any other link is handed to an external ACTION_VIEW handler.
 */
package com.alnolin.android.apps.home.feed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alnolin.android.R
import com.alnolin.android.apps.konsultasi.HomeKonsultasiActivity
import com.alnolin.android.apps.product.detail.ProductDetailActivity
import com.alnolin.android.apps.product.list.ProductListActivity
import com.alnolin.android.base.BaseActivity
import com.alnolin.android.databinding.ProductDetailImageAltItemBinding
import com.alnolin.android.tools.DebugUtils
import com.alnolin.android.tools.DoubleClickListener
import com.alnolin.android.tools.LayoutUtils

/**
 * The activity serves both as Glide's lifecycle owner and as the starter of every screen; feed and
 * feedHolder are shared by all pages, so a tap on any page acts on the same post row.
 */
class FeedImageSliderAdapter(val activity: BaseActivity, private val feedImages: ArrayList<FeedImage>,
                             val feed: Feed, val feedHolder: FeedListRecyclerAdapter.FeedViewHolder) : RecyclerView.Adapter<FeedImageSliderAdapter.ViewHolder>() {

    class ViewHolder(val binding: ProductDetailImageAltItemBinding):
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ProductDetailImageAltItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val feedImage = feedImages[position]
        holder.binding
        // The item layout holds two image views, and only imageFromFeed is used here, so the other
        // one is hidden on every bind.
        holder.binding.image.visibility = View.GONE
        holder.binding.imageFromFeed.visibility = View.VISIBLE
        // A page whose url is null gets no image load and no click listener in this bind.
        if(feedImage.url != null){
            Glide.with(activity)
                .load(feedImage.url)
                .placeholder(R.drawable.product_placeholder)
                .error(R.drawable.noimage)
                .override(Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels)
                .into(holder.binding.imageFromFeed)

            holder.binding.imageFromFeed.setOnClickListener(object :DoubleClickListener(){
                override fun onDoubleClick() {
                    // Without liking on this feed the toggle may still hold an earlier feed's listener.
                    if (feed.likeActive != 1) return
                    // One animation instance is started on both the grey heart and the like
                    // toggle.
                    val animation = FeedListRecyclerAdapter.setAnimationScale()
                    LayoutUtils.getInstance().setVisibility(feedHolder.favoriteGrey, true)
                    feedHolder.favoriteGrey!!.startAnimation(animation)
                    FeedListRecyclerAdapter.startAnimeLike(feedHolder)
                    // A double tap only ever sets the like and never clears it, even when the
                    // toggle is already checked.
                    feedHolder.toggleButtonLike.isChecked = true
                    feedHolder.toggleButtonLike.startAnimation(animation)
                }

                override fun onSingleClick() {
                    val url: String? = feed.urlLinkBlog

                    // Null, empty and "#" links are ignored, so a single tap then does nothing.
                    if (!TextUtils.isEmpty(url) && !url.equals("") && !url.equals("#")) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        val url = Uri.parse(url)
                        intent.data = url

                        if (intent.data != null) {
                            val path = intent.data!!.path
                            DebugUtils.getInstance().v("path:$path")
                            // Known site paths open in-app screens; anything else goes to the external viewer
                            if (path != null && path.contains("/konsultasi/index")) {
                                val i = Intent(activity, HomeKonsultasiActivity::class.java)
                                activity.startActivity(i)
                            } else if (path != null && path.contains("/p/")) {
                                val i = Intent(activity, ProductDetailActivity::class.java)
                                var pid: String? = ""
                                // The product id is the text after the last hyphen, so
                                // "/p/obat-batuk-123" gives "123"; with no hyphen, lastIndexOf
                                // returns -1 and the whole path is used.
                                pid = path.substring(path.lastIndexOf("-") + 1)
                                i.putExtra("INDICATOR_EXTRA_PRODUCT_ID", pid)
                                activity.startActivity(i)
                            } else if (path != null && path.contains("/cariObat/promo")) {
                                val i = Intent(activity, ProductListActivity::class.java)
                                i.putExtra("INDICATOR_EXTRA_TYPE", "TYPE_PRODUCT_PROMO")
                                i.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", "Produk Promo")
                                activity.startActivity(i)
                            } else if (path != null && path.contains("/cariObat/")) {
                                val i = Intent(activity, ProductListActivity::class.java)
                                i.putExtra("INDICATOR_EXTRA_TYPE", "TYPE_STANDARD")
                                var pid: String? = ""
                                // The last path segment becomes the search text with hyphens
                                // turned into spaces, so "/cariObat/obat-batuk" searches for "obat
                                // batuk".
                                pid = path.substring(path.lastIndexOf("/") + 1)
                                i.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", pid.replace("-".toRegex(), " "))
                                activity.startActivity(i)
                            } else {
                                // This throws when no installed app can handle the URI; the
                                // failure is only logged.
                                try {
                                    activity.startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    DebugUtils.getInstance().v("no activity for:$url")
                                }
                            }
                        }
                    }
                }

            })
        }
    }

    override fun getItemCount(): Int {
        // Each image is one slider page.
        return feedImages.size
    }
}
