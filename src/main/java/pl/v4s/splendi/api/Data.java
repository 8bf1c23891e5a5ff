/*
 * Immutable value object for the payload of a parsed response: an Items summary, a list of
 * Expanded entries, a numeric category, an elapsed time and four strings, filled in by
 * DataJsonAdapter. Value semantics come from equals and hashCode, which compare and mix all eight
 * fields in declaration order. toString prints the fields under their JSON key spellings, such as
 * source_image.
 */
package pl.v4s.splendi.api;

import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class Data {
    public final Items items;
    public final double elapsed;
    public final List<Expanded> expanded;
    public final int category;
    public final String sourceImage;
    public final String status;
    /**
     * A single string here, unlike the list-valued messages of Prediction and PredictionError.
     */
    public final String messages;
    public final String redirect;

    public Data(
            Items items,
            double elapsed,
            List<Expanded> expanded,
            int category,
            String sourceImage,
            String status,
            String messages,
            String redirect
    ) {
        this.items = items;
        this.elapsed = elapsed;
        this.expanded = expanded;
        this.category = category;
        this.sourceImage = sourceImage;
        this.status = status;
        this.messages = messages;
        this.redirect = redirect;
    }

    @Override
    public final String toString() {
        return "Data(" +
                "items=" + items + ", " +
                "elapsed=" + elapsed + ", " +
                "expanded=" + expanded + ", " +
                "category=" + category + ", " +
                "source_image=" + sourceImage + ", " +
                "status=" + status + ", " +
                "messages=" + messages + ", " +
                "redirect=" + redirect + ')';
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Data)) {
            return false;
        }
        Data data = (Data) o;
        // Intrinsics.areEqual is null-safe equality that otherwise defers to equals, so the nested
        // Items and the Expanded list compare by content.
        if (!Intrinsics.areEqual(items, data.items)) {
            return false;
        }
        // Double.compare makes NaN equal to NaN and tells 0.0 from -0.0, which matches
        // Double.hashCode below, so equal objects hash alike.
        if (Double.compare(elapsed, data.elapsed) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(expanded, data.expanded)) {
            return false;
        }
        if (category != data.category) {
            return false;
        }
        if (!Intrinsics.areEqual(sourceImage, data.sourceImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(status, data.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(messages, data.messages)) {
            return false;
        }
        if (!Intrinsics.areEqual(redirect, data.redirect)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-based fold over the fields in declaration order, with int overflow wrapping
        // silently. Each reference field's hashCode is called directly. Objects built by
        // DataJsonAdapter support this, since that adapter never passes a null field.
        int result = items.hashCode() * 31;
        result = (Double.hashCode(elapsed) + result) * 31;
        result = (expanded.hashCode() + result) * 31;
        result = (Integer.hashCode(category) + result) * 31;
        result = (sourceImage.hashCode() + result) * 31;
        result = (status.hashCode() + result) * 31;
        result = (messages.hashCode() + result) * 31;
        return redirect.hashCode() + result;
    }
}
