/*
 * Reads a partner_data JSON object into PartnerData for Moshi. fromJson looks only for the links
 * key and parses its object with a String-to-String map adapter resolved once in the constructor.
 * It skips every other key and fails if links is absent or null. Writing is not supported.
 */
package pl.v4s.splendi.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Map;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class PartnerDataJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options = JsonReader.Options.of("links");

    public final JsonAdapter<Map<String, String>> linksAdapter;

    public PartnerDataJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        // The map type is built at run time with Types.newParameterizedType since a class literal
        // cannot carry key and value types.
        linksAdapter = moshi.adapter(
                Types.newParameterizedType(
                        Map.class,
                        String.class,
                        String.class
                ),
                EmptySet.INSTANCE,
                "links"
        );
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");

        reader.beginObject();

        Map<String, String> links = null;

        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // Keys other than links are skipped with their whole value.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // If links appears twice, the later map replaces the earlier one rather than
                    // merging.
                    links = linksAdapter.fromJson(reader);

                    if (links == null) {
                        throw Util.unexpectedNull(
                                "links",
                                "links",
                                reader
                        );
                    }
                    break;
            }
        }

        reader.endObject();

        // Absence is detected only after the closing brace, so the error is raised once the whole
        // object has been read.
        if (links == null) {
            throw Util.missingProperty(
                    "links",
                    "links",
                    reader
            );
        }

        return new PartnerData(links);
    }

    // Only reading is supported by this adapter.
    @Override
    public final void toJson(JsonWriter writer, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(PartnerData)";
    }
}
