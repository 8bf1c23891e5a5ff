/*
 * Immutable record for an error response: a result string, an error code kept as text, and a
 * messages list carrying the SingleToArray annotation. equals, hashCode and toString work over
 * those three fields.
 */
package pl.v4s.splendi.api;

import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import pl.v4s.splendi.SingleToArray;

@JsonClass(generateAdapter = true)
public final class PredictionError {
    public final String result;
    public final String errorCode;

    @SingleToArray
    public final List<String> messages;

    public PredictionError(String result, String errorCode, List<String> messages) {
        this.result = result;
        this.errorCode = errorCode;
        this.messages = messages;
    }

    @Override
    public final String toString() {
        return "PredictionError(" +
                "result=" + result + ", " +
                "error_code=" + errorCode + ", " +
                "messages=" + messages + ')';
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PredictionError)) {
            return false;
        }
        PredictionError error = (PredictionError) o;
        if (!Intrinsics.areEqual(result, error.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(errorCode, error.errorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(messages, error.messages)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-based fold: if result, errorCode and messages hashed to 1, 2 and 3, the value would
        // be (1*31+2)*31+3 = 1026. Each field's hashCode is called directly, so none may be null.
        int hash = result.hashCode() * 31;
        hash = (errorCode.hashCode() + hash) * 31;
        return messages.hashCode() + hash;
    }
}
