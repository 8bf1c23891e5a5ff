/*
 * Reads a PredictionError from JSON with Moshi's streaming reader. The three known keys are
 * matched against a prebuilt options table, other keys are skipped, and each value goes through a
 * field adapter built once in the constructor. Every field is required and must not be null. A
 * JSON null fails as soon as it is read, and a key that never appears fails after the object
 * closes. toJson only throws.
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

public final class PredictionErrorJsonAdapter extends JsonAdapter {
    /**
     * Each name's position here is the number selectName returns, so this order must match the
     * cases in fromJson: 0 result, 1 error_code, 2 messages.
     */
    public final JsonReader.Options options = JsonReader.Options.of(
            "result",
            "error_code",
            "messages"
    );

    /**
     * This one string adapter reads both result and error_code.
     */
    public final JsonAdapter<String> resultAdapter;
    public final JsonAdapter<List<String>> messagesAdapter;

    public PredictionErrorJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        resultAdapter = moshi.adapter(
                String.class,
                EmptySet.INSTANCE,
                "result"
        );

        // Any JsonQualifier annotations on PredictionError's messages field are passed on, so
        // Moshi can choose a qualified adapter for that list.
        messagesAdapter = moshi.adapter(
                Types.newParameterizedType(
                        List.class,
                        String.class
                ),
                Types.getFieldJsonQualifierAnnotations(PredictionError.class, "messages"),
                "messages"
        );
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");

        reader.beginObject();

        String result = null;
        String errorCode = null;
        List<String> messages = null;

        // Keys may come in any order, and a repeated key is read again, so its last value wins.
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // For a name outside the table, both the name and its value have to be skipped to
                // keep the reader aligned.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    result = resultAdapter.fromJson(reader);

                    // A present key with a JSON null is an error at once, and it is reported apart
                    // from a key that is missing.
                    if (result == null) {
                        throw Util.unexpectedNull(
                                "result",
                                "result",
                                reader
                        );
                    }
                    break;
                case 1:
                    errorCode = resultAdapter.fromJson(reader);

                    if (errorCode == null) {
                        throw Util.unexpectedNull(
                                "errorCode",
                                "error_code",
                                reader
                        );
                    }
                    break;
                case 2:
                    messages = messagesAdapter.fromJson(reader);

                    if (messages == null) {
                        throw Util.unexpectedNull(
                                "messages",
                                "messages",
                                reader
                        );
                    }
                    break;
            }
        }

        // These checks run once the whole object is read, so {"result":"x","messages":[]} fails at
        // the error_code check below.
        reader.endObject();

        if (result == null) {
            throw Util.missingProperty(
                    "result",
                    "result",
                    reader
            );
        }

        if (errorCode == null) {
            throw Util.missingProperty(
                    "errorCode",
                    "error_code",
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

        return new PredictionError(
                result,
                errorCode,
                messages
        );
    }

    // Only reading is supported by this adapter.
    @Override
    public final void toJson(JsonWriter writer, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(PredictionError)";
    }
}
