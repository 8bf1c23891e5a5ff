/*
 * Defines the list's row models: each PredictionItem carries an id and the PredictionType that
 * matches its subclass, Button for actions labelled from resources and Item for products.
 */
package pl.v4s.splendi.model

import pl.v4s.splendi.R

sealed class PredictionItem(val id: String, val type: PredictionType) {

    sealed class Button(id: String, val textId: Int) : PredictionItem(id, PredictionType.BUTTON) {

        class OnceMore : Button(ONCE_MORE_BUTTON, R.string.once_more_text)
    }

    class Item(
        id: String,
        val name: String,
        val price: String,
        val image_url: String,
        val direct_url: String,
        val sale_price: String,
        val regular_price: String
    ) : PredictionItem(id, PredictionType.ITEM)
}
