/*
 * Reads the items JSON object into an Items for Moshi. The constructor builds three list adapters
 * from run-time parameterised types. fromJson matches each key against the options table and
 * parses its array with the matching list adapter. After the closing brace it requires all three
 * keys before constructing Items. Writing is not supported.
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

public final class ItemsJsonAdapter extends JsonAdapter {
    /**
     * Index order here, 0 to 2, is the numbering of the switch cases in fromJson; the two must
     * change together.
     */
    public final JsonReader.Options options = JsonReader.Options.of(
            "sdd_ids",
            "distances",
            "product_ids"
    );

    public final JsonAdapter<List<Integer>> sddIdsAdapter;
    public final JsonAdapter<List<Double>> distancesAdapter;
    public final JsonAdapter<List<String>> productIdsAdapter;

    public ItemsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        // Types.newParameterizedType is needed because List<Integer> cannot be written as a class
        // literal. The empty set means no qualifier annotations.
        sddIdsAdapter = moshi.adapter(
                Types.newParameterizedType(
                        List.class,
                        Integer.class
                ),
                EmptySet.INSTANCE,
                "sdd_ids"
        );

        distancesAdapter = moshi.adapter(
                Types.newParameterizedType(
                        List.class,
                        Double.class
                ),
                EmptySet.INSTANCE,
                "distances"
        );

        productIdsAdapter = moshi.adapter(
                Types.newParameterizedType(
                        List.class,
                        String.class
                ),
                EmptySet.INSTANCE,
                "product_ids"
        );
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");

        // Fails before reading any field unless the next token opens an object.
        reader.beginObject();

        // Null means the key has not been seen yet. An empty JSON array yields an empty list,
        // which counts as present.
        List<Integer> sddIds = null;
        List<Double> distances = null;
        List<String> productIds = null;

        // Keys may appear in any order, and a repeated key overwrites the earlier list.
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // Any other key is skipped along with its full value.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    sddIds = sddIdsAdapter.fromJson(reader);

                    // A JSON null for a list fails at once, separately from the missing-key check
                    // after the loop.
                    if (sddIds == null) {
                        throw Util.unexpectedNull(
                                "sdd_ids",
                                "sdd_ids",
                                reader
                        );
                    }
                    break;
                case 1:
                    distances = distancesAdapter.fromJson(reader);

                    if (distances == null) {
                        throw Util.unexpectedNull(
                                "distances",
                                "distances",
                                reader
                        );
                    }
                    break;
                case 2:
                    productIds = productIdsAdapter.fromJson(reader);

                    if (productIds == null) {
                        throw Util.unexpectedNull(
                                "product_ids",
                                "product_ids",
                                reader
                        );
                    }
                    break;
            }
        }

        reader.endObject();

        // Checked in declaration order, so only the first absent key is reported.
        if (sddIds == null) {
            throw Util.missingProperty(
                    "sdd_ids",
                    "sdd_ids",
                    reader
            );
        }

        if (distances == null) {
            throw Util.missingProperty(
                    "distances",
                    "distances",
                    reader
            );
        }

        if (productIds == null) {
            throw Util.missingProperty(
                    "product_ids",
                    "product_ids",
                    reader
            );
        }

        // The lists are passed on as the child adapters returned them, with no length check
        // between them.
        return new Items(
                sddIds,
                distances,
                productIds
        );
    }

    // Only reading is supported by this adapter.
    @Override
    public final void toJson(JsonWriter writer, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        // Label returned when the adapter is printed.
        return "GeneratedJsonAdapter(Items)";
    }
}
