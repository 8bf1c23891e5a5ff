/*
 * Reads a Prediction, the search service's answer, from JSON. Seven required keys are matched by
 * index, other keys are skipped, and each value goes through one of four field adapters built once
 * per adapter. The strings result, redirect, reload and memory share one adapter, while messages,
 * data and elapsed each have their own. A JSON null fails when it is read, a missing key fails
 * after the object ends, and elapsed is unboxed for the constructor. toJson only throws.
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

public final class PredictionJsonAdapter extends JsonAdapter {
    /**
     * This order fixes the case numbers in fromJson: result 0, messages 1, redirect 2, reload 3,
     * data 4, elapsed 5, memory 6. Changing one side without the other would put values into the
     * wrong fields.
     */
    public final JsonReader.Options options = JsonReader.Options.of(
            "result",
            "messages",
            "redirect",
            "reload",
            "data",
            "elapsed",
            "memory"
    );

    /**
     * This one string adapter reads result, redirect, reload and memory.
     */
    public final JsonAdapter<String> resultAdapter;
    public final JsonAdapter<List<String>> messagesAdapter;
    /**
     * Data is read by whatever adapter Moshi resolves for that class, so errors inside the nested
     * object come up through this call.
     */
    public final JsonAdapter<Data> dataAdapter;
    public final JsonAdapter<Double> elapsedAdapter;

    public PredictionJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        resultAdapter = moshi.adapter(
                String.class,
                EmptySet.INSTANCE,
                "result"
        );

        messagesAdapter = moshi.adapter(
                Types.newParameterizedType(
                        List.class,
                        String.class
                ),
                Types.getFieldJsonQualifierAnnotations(Prediction.class, "messages"),
                "messages"
        );

        dataAdapter = moshi.adapter(
                Data.class,
                EmptySet.INSTANCE,
                "data"
        );

        // The adapter is requested for the primitive double, while the parsed value is kept in a
        // boxed local until the final checks.
        elapsedAdapter = moshi.adapter(
                double.class,
                EmptySet.INSTANCE,
                "elapsed"
        );
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");

        reader.beginObject();

        String result = null;
        List<String> messages = null;
        String redirect = null;
        String reload = null;
        Data data = null;
        // Kept boxed so that null can mean the key has not been seen yet.
        Double elapsed = null;
        String memory = null;

        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // An unknown key loses its name and value together, which keeps the reader on the
                // next key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    result = resultAdapter.fromJson(reader);

                    if (result == null) {
                        throw Util.unexpectedNull(
                                "result",
                                "result",
                                reader
                        );
                    }
                    break;
                case 1:
                    messages = messagesAdapter.fromJson(reader);

                    if (messages == null) {
                        throw Util.unexpectedNull(
                                "messages",
                                "messages",
                                reader
                        );
                    }
                    break;
                case 2:
                    redirect = resultAdapter.fromJson(reader);

                    if (redirect == null) {
                        throw Util.unexpectedNull(
                                "redirect",
                                "redirect",
                                reader
                        );
                    }
                    break;
                case 3:
                    reload = resultAdapter.fromJson(reader);

                    if (reload == null) {
                        throw Util.unexpectedNull(
                                "reload",
                                "reload",
                                reader
                        );
                    }
                    break;
                case 4:
                    // data is the nested object whose expanded list PredictionActivity turns into
                    // cards.
                    data = dataAdapter.fromJson(reader);

                    if (data == null) {
                        throw Util.unexpectedNull(
                                "data",
                                "data",
                                reader
                        );
                    }
                    break;
                case 5:
                    elapsed = elapsedAdapter.fromJson(reader);

                    if (elapsed == null) {
                        throw Util.unexpectedNull(
                                "elapsed",
                                "elapsed",
                                reader
                        );
                    }
                    break;
                case 6:
                    memory = resultAdapter.fromJson(reader);

                    if (memory == null) {
                        throw Util.unexpectedNull(
                                "memory",
                                "memory",
                                reader
                        );
                    }
                    break;
            }
        }

        // The missing-key checks run only after the whole object is read, so the first missing key
        // reported follows the order of these checks, not the order of the JSON.
        reader.endObject();

        if (result == null) {
            throw Util.missingProperty(
                    "result",
                    "result",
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

        if (reload == null) {
            throw Util.missingProperty(
                    "reload",
                    "reload",
                    reader
            );
        }

        if (data == null) {
            throw Util.missingProperty(
                    "data",
                    "data",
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

        // Unboxing comes after the null check above, since doing it earlier would throw
        // NullPointerException instead of Moshi's missing-property error.
        double unboxedElapsed = elapsed;

        if (memory == null) {
            throw Util.missingProperty(
                    "memory",
                    "memory",
                    reader
            );
        }

        return new Prediction(
                result,
                messages,
                redirect,
                reload,
                data,
                unboxedElapsed,
                memory
        );
    }

    // Only reading is supported by this adapter.
    @Override
    public final void toJson(JsonWriter writer, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        // This name is what gets printed when the adapter itself is logged or shown in messages.
        return "GeneratedJsonAdapter(Prediction)";
    }
}
