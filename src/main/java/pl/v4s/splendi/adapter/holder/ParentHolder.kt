/*
 * Base holder that exposes the row view's Context, so subclasses can resolve resources such as
 * strings.
 */
package pl.v4s.splendi.adapter.holder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class ParentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    protected val context: Context
        get() = itemView.context
}
