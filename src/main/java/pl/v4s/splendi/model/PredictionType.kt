/*
 * Tags each PredictionItem with its kind: BUTTON or ITEM.
 */
package pl.v4s.splendi.model

enum class PredictionType {
    BUTTON, ITEM
}
