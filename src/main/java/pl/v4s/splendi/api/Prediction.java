/*
 * Immutable record for a whole top-level response: a result string, a messages list, redirect and
 * reload strings, the nested Data payload, an elapsed time and a memory string. equals, hashCode
 * and toString cover all seven fields in declaration order. The messages field carries the
 * SingleToArray annotation.
 */
package pl.v4s.splendi.api;

import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import pl.v4s.splendi.SingleToArray;

@JsonClass(generateAdapter = true)
public final class Prediction {
    public final String result;

    @SingleToArray
    public final List<String> messages;
    public final String redirect;
    public final String reload;
    /**
     * Nested payload whose own equals and hashCode take part below, so two Prediction values are
     * equal only when their Data fields match field by field.
     */
    public final Data data;
    public final double elapsed;
    public final String memory;

    public Prediction(
            String result,
            List<String> messages,
            String redirect,
            String reload,
            Data data,
            double elapsed,
            String memory
    ) {
        this.result = result;
        this.messages = messages;
        this.redirect = redirect;
        this.reload = reload;
        this.data = data;
        this.elapsed = elapsed;
        this.memory = memory;
    }

    @Override
    public final String toString() {
        return "Prediction(" +
                "result=" + result + ", " +
                "messages=" + messages + ", " +
                "redirect=" + redirect + ", " +
                "reload=" + reload + ", " +
                "data=" + data + ", " +
                "elapsed=" + elapsed + ", " +
                "memory=" + memory + ')';
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Prediction)) {
            return false;
        }
        Prediction prediction = (Prediction) o;
        if (!Intrinsics.areEqual(result, prediction.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(messages, prediction.messages)) {
            return false;
        }
        if (!Intrinsics.areEqual(redirect, prediction.redirect)) {
            return false;
        }
        if (!Intrinsics.areEqual(reload, prediction.reload)) {
            return false;
        }
        if (!Intrinsics.areEqual(data, prediction.data)) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, consistent with
        // Double.hashCode in hashCode.
        if (Double.compare(elapsed, prediction.elapsed) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(memory, prediction.memory)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-based fold in field order with wrapping overflow. Each reference field's hashCode
        // is called directly, so none may be null when hashing, and data contributes the full hash
        // of its nested fields.
        int hash = result.hashCode() * 31;
        hash = (messages.hashCode() + hash) * 31;
        hash = (redirect.hashCode() + hash) * 31;
        hash = (reload.hashCode() + hash) * 31;
        hash = (data.hashCode() + hash) * 31;
        hash = (Double.hashCode(elapsed) + hash) * 31;
        return memory.hashCode() + hash;
    }
}
