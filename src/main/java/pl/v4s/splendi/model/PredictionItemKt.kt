/*
 * Holds the id shared by every OnceMore button item.
 */
@file:JvmName("PredictionItemKt")

package pl.v4s.splendi.model

const val ONCE_MORE_BUTTON = "ONCE_MORE_BUTTON"
