/*
 * Shows a PredictionItem.Button as a RecyclerView row: bind wires clicks to the given Callback and
 * sets the label from the item's string resource.
 */
package pl.v4s.splendi.adapter.holder

import android.view.View
import android.widget.Button

import pl.v4s.splendi.R
import pl.v4s.splendi.model.PredictionItem

class ButtonHolder(itemView: View) : ParentHolder(itemView), UnbindCallback {

    private val button = itemView.findViewById<Button>(R.id.item_button)

    fun bind(item: PredictionItem.Button, callback: Callback) {

        button.setOnClickListener {
            callback.onButtonClick(item)
        }
        button.text = context.getString(item.textId)
    }

    /**
     * Drops the listener so a recycled view no longer holds the old callback.
     */
    override fun unbind() {
        button.setOnClickListener(null)
    }

    interface Callback {

        fun onButtonClick(item: PredictionItem.Button)
    }
}
