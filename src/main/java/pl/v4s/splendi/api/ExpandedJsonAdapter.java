/*
 * Reads one JSON object into an Expanded for Moshi. The constructor fetches one child adapter per
 * distinct field type: String, int, double and PartnerData. fromJson loops over the keys and
 * routes each matched value through the right child adapter. After the closing brace it checks
 * that all eleven keys were present before calling the constructor. The nested partner_data object
 * is parsed by the adapter Moshi resolves for PartnerData. Serialising is not supported.
 */
package pl.v4s.splendi.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class ExpandedJsonAdapter extends JsonAdapter {
    /**
     * Positions here are the indexes selectName returns, 0 for id through 10 for partner_url. The
     * switch cases below are numbered to match, so entries and cases must move together.
     */
    public final JsonReader.Options options = JsonReader.Options.of(
            "id",
            "name",
            "price",
            "sdd_id",
            "distance",
            "image_url",
            "direct_url",
            "sale_price",
            "partner_data",
            "regular_price",
            "partner_url"
    );

    /**
     * Shared by all eight string fields, not only id: name, price, image_url, direct_url,
     * sale_price, regular_price and partner_url are read with it too.
     */
    public final JsonAdapter<String> idAdapter;
    /**
     * Asked for the primitive int type, yet values still arrive boxed as Integer, so absence can
     * be detected before unboxing.
     */
    public final JsonAdapter<Integer> sddIdAdapter;
    public final JsonAdapter<Double> distanceAdapter;
    public final JsonAdapter<PartnerData> partnerDataAdapter;

    /**
     * All adapters are resolved once per instance, so each fromJson call does no lookups. The
     * empty set means no qualifier annotations.
     */
    public ExpandedJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        idAdapter = moshi.adapter(
                String.class,
                EmptySet.INSTANCE,
                "id"
        );

        sddIdAdapter = moshi.adapter(
                int.class,
                EmptySet.INSTANCE,
                "sdd_id"
        );

        distanceAdapter = moshi.adapter(
                double.class,
                EmptySet.INSTANCE,
                "distance"
        );

        // PartnerData.class is resolved through Moshi like any type, so the adapter used depends
        // on what this Moshi instance provides for it.
        partnerDataAdapter = moshi.adapter(
                PartnerData.class,
                EmptySet.INSTANCE,
                "partner_data"
        );
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");

        // Anything but the start of an object makes beginObject throw before any field is read.
        reader.beginObject();

        // Null in each slot means the key has not been seen yet. sddId and distance are boxed so
        // that a missing number is not mistaken for 0.
        String id = null;
        String name = null;
        String price = null;
        Integer sddId = null;
        Double distance = null;
        String imageUrl = null;
        String directUrl = null;
        String salePrice = null;
        PartnerData partnerData = null;
        String regularPrice = null;
        String partnerUrl = null;

        // Key order in the input does not matter, and a key given twice keeps its last value.
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // Unknown keys are dropped together with their complete value, however deeply
                // nested, so extra fields do not stop parsing.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    id = idAdapter.fromJson(reader);

                    // A JSON null for a required key fails immediately with a JsonDataException
                    // naming the field and reader path. This is distinct from the missing-key
                    // failure after the loop.
                    if (id == null) {
                        throw Util.unexpectedNull(
                                "id",
                                "id",
                                reader
                        );
                    }
                    break;
                case 1:
                    name = idAdapter.fromJson(reader);

                    if (name == null) {
                        throw Util.unexpectedNull(
                                "name",
                                "name",
                                reader
                        );
                    }
                    break;
                case 2:
                    price = idAdapter.fromJson(reader);

                    if (price == null) {
                        throw Util.unexpectedNull(
                                "price",
                                "price",
                                reader
                        );
                    }
                    break;
                case 3:
                    sddId = sddIdAdapter.fromJson(reader);

                    if (sddId == null) {
                        throw Util.unexpectedNull(
                                "sdd_id",
                                "sdd_id",
                                reader
                        );
                    }
                    break;
                case 4:
                    distance = distanceAdapter.fromJson(reader);

                    if (distance == null) {
                        throw Util.unexpectedNull(
                                "distance",
                                "distance",
                                reader
                        );
                    }
                    break;
                case 5:
                    imageUrl = idAdapter.fromJson(reader);

                    if (imageUrl == null) {
                        throw Util.unexpectedNull(
                                "image_url",
                                "image_url",
                                reader
                        );
                    }
                    break;
                case 6:
                    directUrl = idAdapter.fromJson(reader);

                    if (directUrl == null) {
                        throw Util.unexpectedNull(
                                "direct_url",
                                "direct_url",
                                reader
                        );
                    }
                    break;
                case 7:
                    salePrice = idAdapter.fromJson(reader);

                    if (salePrice == null) {
                        throw Util.unexpectedNull(
                                "sale_price",
                                "sale_price",
                                reader
                        );
                    }
                    break;
                case 8:
                    // Delegates the whole nested object, so unknown keys or a missing links key
                    // inside partner_data follow that adapter's own rules.
                    partnerData = partnerDataAdapter.fromJson(reader);

                    if (partnerData == null) {
                        throw Util.unexpectedNull(
                                "partner_data",
                                "partner_data",
                                reader
                        );
                    }
                    break;
                case 9:
                    regularPrice = idAdapter.fromJson(reader);

                    if (regularPrice == null) {
                        throw Util.unexpectedNull(
                                "regular_price",
                                "regular_price",
                                reader
                        );
                    }
                    break;
                case 10:
                    partnerUrl = idAdapter.fromJson(reader);

                    if (partnerUrl == null) {
                        throw Util.unexpectedNull(
                                "partner_url",
                                "partner_url",
                                reader
                        );
                    }
                    break;
            }
        }

        // Consumes the closing brace, leaving the reader just past this object. This matters when
        // this adapter runs inside the list adapter for Data.expanded.
        reader.endObject();

        // Presence is checked in declaration order, so with several keys absent only the first,
        // starting with id, is reported.
        if (id == null) {
            throw Util.missingProperty(
                    "id",
                    "id",
                    reader
            );
        }

        if (name == null) {
            throw Util.missingProperty(
                    "name",
                    "name",
                    reader
            );
        }

        if (price == null) {
            throw Util.missingProperty(
                    "price",
                    "price",
                    reader
            );
        }

        if (sddId == null) {
            throw Util.missingProperty(
                    "sdd_id",
                    "sdd_id",
                    reader
            );
        }

        // Unboxing comes after its null check, so it cannot throw here; the same holds for
        // distance below.
        int unboxedSddId = sddId;

        if (distance == null) {
            throw Util.missingProperty(
                    "distance",
                    "distance",
                    reader
            );
        }

        double unboxedDistance = distance;

        if (imageUrl == null) {
            throw Util.missingProperty(
                    "image_url",
                    "image_url",
                    reader
            );
        }

        if (directUrl == null) {
            throw Util.missingProperty(
                    "direct_url",
                    "direct_url",
                    reader
            );
        }

        if (salePrice == null) {
            throw Util.missingProperty(
                    "sale_price",
                    "sale_price",
                    reader
            );
        }

        if (partnerData == null) {
            throw Util.missingProperty(
                    "partner_data",
                    "partner_data",
                    reader
            );
        }

        if (regularPrice == null) {
            throw Util.missingProperty(
                    "regular_price",
                    "regular_price",
                    reader
            );
        }

        if (partnerUrl == null) {
            throw Util.missingProperty(
                    "partner_url",
                    "partner_url",
                    reader
            );
        }

        // All eleven arguments are non-null at this point, which Expanded.hashCode relies on.
        return new Expanded(
                id,
                name,
                price,
                unboxedSddId,
                unboxedDistance,
                imageUrl,
                directUrl,
                salePrice,
                partnerData,
                regularPrice,
                partnerUrl
        );
    }

    // Only reading is supported by this adapter.
    @Override
    public final void toJson(JsonWriter writer, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        // Label returned when the adapter is printed, naming its target type.
        return "GeneratedJsonAdapter(Expanded)";
    }
}
