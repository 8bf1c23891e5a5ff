/*
 * Fills a RecyclerView row for a PredictionItem.Item: bind routes container clicks to the
 * Callback, loads the image with Picasso and shows one of two price layouts, and unbind later
 * clears the click listener. Because views are recycled, each branch sets the visibility of all
 * three price views.
 */
package pl.v4s.splendi.adapter.holder

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.squareup.picasso.Picasso

import pl.v4s.splendi.R
import pl.v4s.splendi.model.PredictionItem

class ItemHolder(itemView: View) : ParentHolder(itemView), UnbindCallback {

    private var ivImage = itemView.findViewById<ImageView>(R.id.item_image)

    private var tvName = itemView.findViewById<TextView>(R.id.item_name)
    private var tvPrice = itemView.findViewById<TextView>(R.id.item_price)
    private var tvSalePrice = itemView.findViewById<TextView>(R.id.item_sale_price)
    private var tvRegularPrice = itemView.findViewById<TextView>(R.id.item_regular_price)

    private val contentContainer = itemView.findViewById<ViewGroup>(R.id.item_container)

    fun bind(item: PredictionItem.Item, callback: Callback) {
        contentContainer.setOnClickListener { callback.onItemClick(item) }

        Picasso.get()
            .load(item.image_url)
            .placeholder(R.drawable.item_placeholder)
            .into(ivImage)

        tvName.text = item.name

        // A non-empty sale price shows the sale price and the struck-through regular price and
        // hides the plain price. For example, sale_price "49" and regular_price "59" render as "49
        // PLN" and "59 PLN".
        if (item.sale_price.isNotEmpty()) {
            tvPrice.visibility = View.GONE
            tvSalePrice.visibility = View.VISIBLE
            tvRegularPrice.visibility = View.VISIBLE

            tvSalePrice.text = "${item.sale_price} PLN"

            tvRegularPrice.text = "${item.regular_price} PLN"
            // Adds the strike-through flag while keeping the view's other paint flags.
            tvRegularPrice.paintFlags = tvRegularPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        } else {
            tvPrice.visibility = View.VISIBLE
            tvSalePrice.visibility = View.GONE
            tvRegularPrice.visibility = View.GONE

            tvPrice.text = "${item.price} PLN"
        }


    }

    override fun unbind() {
        contentContainer.setOnClickListener(null)
    }

    interface Callback {

        fun onItemClick(item: PredictionItem.Item)
    }
}
