/*
 * Shows prediction items and buttons in one list: each item's type ordinal becomes its view type,
 * which picks the holder layout, and binding hands the holder its item plus the shared callback;
 * recycled holders implementing UnbindCallback get unbound.
 */
package pl.v4s.splendi.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import pl.v4s.splendi.R
import pl.v4s.splendi.adapter.holder.ButtonHolder
import pl.v4s.splendi.adapter.holder.ItemHolder
import pl.v4s.splendi.adapter.holder.UnbindCallback
import pl.v4s.splendi.inflate
import pl.v4s.splendi.model.PredictionItem
import pl.v4s.splendi.model.PredictionType

class PredictionAdapter(private val callback: Callback): ParentAdapter<PredictionItem, RecyclerView.ViewHolder>() {

    interface Callback : ItemHolder.Callback, ButtonHolder.Callback

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (PredictionType.values()[viewType]) {
               PredictionType.ITEM -> ItemHolder(parent.inflate(R.layout.item_prediction))
               PredictionType.BUTTON -> ButtonHolder(parent.inflate(R.layout.item_button))
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        list.getOrNull(position)?.let {
            // A holder of the wrong kind is skipped by the safe cast instead of failing.
            when (it) {
            is PredictionItem.Button -> {
                (holder as? ButtonHolder)?.bind(it, callback)
            }
                is PredictionItem.Item -> {
                    (holder as? ItemHolder)?.bind(it, callback)
                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? UnbindCallback)?.unbind()

    }

    /**
     * Throws for a position outside the list, unlike the getOrNull lookup in binding.
     */
    override fun getItemViewType(position: Int): Int = list[position].type.ordinal

}
