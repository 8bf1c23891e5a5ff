/*
 * Reads one JSON object into a Data instance for Moshi. The constructor asks Moshi once for a
 * child adapter per distinct field type. fromJson walks the object's keys, matches each against
 * the options table and hands the value to the matching child adapter. After the closing brace it
 * checks that all eight keys were seen before building Data. Items and the Expanded list are
 * parsed by whatever adapters Moshi resolves for those types, so their own rules apply inside.
 * Writing is not supported.
 */
package pl.v4s.splendi.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class DataJsonAdapter extends JsonAdapter {
    /**
     * Key table whose positions are the indexes selectName returns: 0 for items through 7 for
     * redirect. The switch cases in fromJson depend on this order, so reordering entries without
     * moving the cases would send values into the wrong fields.
     */
    public final JsonReader.Options options = JsonReader.Options.of(
            "items",
            "elapsed",
            "expanded",
            "category",
            "source_image",
            "status",
            "messages",
            "redirect"
    );

    public final JsonAdapter<Items> itemsAdapter;
    public final JsonAdapter<Double> elapsedAdapter;
    public final JsonAdapter<List<Expanded>> expandedAdapter;
    public final JsonAdapter<Integer> categoryAdapter;
    public final JsonAdapter<String> sourceImageAdapter;

    /**
     * Resolving every child adapter here means fromJson does no lookups per call. The empty set
     * passed each time means no qualifier annotations apply.
     */
    public DataJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        itemsAdapter = moshi.adapter(
                Items.class,
                EmptySet.INSTANCE,
                "items"
        );

        // Requested for the primitive double type, but results come back boxed as Double and are
        // unboxed only after the missing-key check.
        elapsedAdapter = moshi.adapter(
                double.class,
                EmptySet.INSTANCE,
                "elapsed"
        );

        // Types.newParameterizedType builds List<Expanded> at run time because a class literal
        // cannot carry the element type.
        expandedAdapter = moshi.adapter(
                Types.newParameterizedType(
                        List.class,
                        Expanded.class
                ),
                EmptySet.INSTANCE,
                "expanded"
        );

        categoryAdapter = moshi.adapter(
                int.class,
                EmptySet.INSTANCE,
                "category"
        );

        sourceImageAdapter = moshi.adapter(
                String.class,
                EmptySet.INSTANCE,
                "source_image"
        );
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");

        // beginObject fails unless the next token opens an object, so an array or primitive here
        // is rejected before any field is read.
        reader.beginObject();

        // Null marks a key not yet seen. elapsed and category are boxed for the same reason, so an
        // absent number is not confused with zero.
        Items items = null;
        Double elapsed = null;
        List<Expanded> expanded = null;
        Integer category = null;
        String sourceImage = null;
        String status = null;
        String messages = null;
        String redirect = null;

        // Keys may arrive in any order, and a repeated key simply overwrites the earlier value.
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // A key outside the table is skipped along with its whole value, nested or not, so
                // extra fields never stop parsing.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    items = itemsAdapter.fromJson(reader);

                    // An explicit JSON null throws a JsonDataException right away, naming the
                    // field and reader path. This is separate from the missing-key error raised
                    // after the loop.
                    if (items == null) {
                        throw Util.unexpectedNull(
                                "items",
                                "items",
                                reader
                        );
                    }
                    break;
                case 1:
                    elapsed = elapsedAdapter.fromJson(reader);

                    if (elapsed == null) {
                        throw Util.unexpectedNull(
                                "elapsed",
                                "elapsed",
                                reader
                        );
                    }
                    break;
                case 2:
                    expanded = expandedAdapter.fromJson(reader);

                    if (expanded == null) {
                        throw Util.unexpectedNull(
                                "expanded",
                                "expanded",
                                reader
                        );
                    }
                    break;
                case 3:
                    category = categoryAdapter.fromJson(reader);

                    if (category == null) {
                        throw Util.unexpectedNull(
                                "category",
                                "category",
                                reader
                        );
                    }
                    break;
                case 4:
                    sourceImage = sourceImageAdapter.fromJson(reader);

                    if (sourceImage == null) {
                        throw Util.unexpectedNull(
                                "source_image",
                                "source_image",
                                reader
                        );
                    }
                    break;
                case 5:
                    // status, messages and redirect all reuse the one String adapter created for
                    // source_image.
                    status = sourceImageAdapter.fromJson(reader);

                    if (status == null) {
                        throw Util.unexpectedNull(
                                "status",
                                "status",
                                reader
                        );
                    }
                    break;
                case 6:
                    messages = sourceImageAdapter.fromJson(reader);

                    if (messages == null) {
                        throw Util.unexpectedNull(
                                "messages",
                                "messages",
                                reader
                        );
                    }
                    break;
                case 7:
                    redirect = sourceImageAdapter.fromJson(reader);

                    if (redirect == null) {
                        throw Util.unexpectedNull(
                                "redirect",
                                "redirect",
                                reader
                        );
                    }
                    break;
            }
        }

        // Consumes the closing brace so the caller's reader is left just past this object.
        reader.endObject();

        // Presence is checked in declaration order, so when several keys are absent only the first
        // of them, starting with items, is reported.
        if (items == null) {
            throw Util.missingProperty(
                    "items",
                    "items",
                    reader
            );
        }

        if (elapsed == null) {
            throw Util.missingProperty(
                    "elapsed",
                    "elapsed",
                    reader
            );
        }

        // Unboxing comes after the null check, so it cannot throw a NullPointerException.
        double unboxedElapsed = elapsed;

        if (expanded == null) {
            throw Util.missingProperty(
                    "expanded",
                    "expanded",
                    reader
            );
        }

        if (category == null) {
            throw Util.missingProperty(
                    "category",
                    "category",
                    reader
            );
        }

        int unboxedCategory = category;

        if (sourceImage == null) {
            throw Util.missingProperty(
                    "source_image",
                    "source_image",
                    reader
            );
        }

        if (status == null) {
            throw Util.missingProperty(
                    "status",
                    "status",
                    reader
            );
        }

        if (messages == null) {
            throw Util.missingProperty(
                    "messages",
                    "messages",
                    reader
            );
        }

        if (redirect == null) {
            throw Util.missingProperty(
                    "redirect",
                    "redirect",
                    reader
            );
        }

        // Every argument is non-null at this point, which is what Data.hashCode relies on.
        return new Data(
                items,
                unboxedElapsed,
                expanded,
                unboxedCategory,
                sourceImage,
                status,
                messages,
                redirect
        );
    }

    // Only reading is supported by this adapter.
    @Override
    public final void toJson(JsonWriter writer, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        // Label returned when the adapter itself is printed, naming its target type.
        return "GeneratedJsonAdapter(Data)";
    }
}
