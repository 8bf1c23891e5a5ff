/*
 * Contract for holders that release their listeners when their row is unbound.
 */
package pl.v4s.splendi.adapter.holder

interface UnbindCallback {
    fun unbind()
}
