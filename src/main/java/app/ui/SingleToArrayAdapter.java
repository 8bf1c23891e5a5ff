/*
 * Moshi support for a SingleToArray qualifier on List values. The Factory checks that the
 * qualifier is a JsonQualifier, finds it among a field's annotations, requires the target type to
 * be List, and builds an adapter from two delegates. One delegate reads a whole list and the other
 * reads a single element. When reading, a JSON array goes to the list delegate and any other token
 * is read as one element and wrapped, so both [5] and 5 decode to a list. Writing is not supported
 * and always throws.
 */
package app.ui;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import pl.v4s.splendi.SingleToArray;

public final class SingleToArrayAdapter extends JsonAdapter<Object> {
    /**
     * The Factory has no fields, so a single shared instance serves every Moshi instance.
     */
    public static final SingleToArrayAdapter.Factory FACTORY = new SingleToArrayAdapter.Factory();
    /**
     * Reads one bare value of the list's element type and is requested without annotations.
     */
    public final JsonAdapter<Object> elementAdapter;
    /**
     * Reads a full JSON array. It is requested with the SingleToArray qualifier removed, so Moshi
     * resolves it to an ordinary list adapter and not back to this one.
     */
    public final JsonAdapter<List<Object>> listAdapter;

    public SingleToArrayAdapter(JsonAdapter<List<Object>> listAdapter, JsonAdapter<Object> elementAdapter) {
        super();
        this.listAdapter = listAdapter;
        this.elementAdapter = elementAdapter;
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // peek does not consume the token, so the chosen delegate still reads the value from its
        // start. The wrapped result is an immutable one-element list.
        Object value;
        // A single value that is not an array is wrapped into a one-element list
        if (reader.peek() != JsonReader.Token.BEGIN_ARRAY) {
            Object element = this.elementAdapter.fromJson(reader);
            value = Collections.singletonList(element);
        } else {
            value = this.listAdapter.fromJson(reader);
        }

        return value;
    }

    // Only reading is supported by this adapter.
    @Override
    public final void toJson(JsonWriter writer, Object value) {
        throw new UnsupportedOperationException();
    }

    public static final class Factory implements JsonAdapter.Factory {
        /**
         * Returning null when the qualifier is absent tells Moshi to try its other factories for
         * this type and annotation set.
         */
        @Override
        public final JsonAdapter<Object> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(annotations, "annotations");
            Intrinsics.checkNotNullParameter(moshi, "moshi");
            // Throws unless SingleToArray itself carries the JsonQualifier annotation, before any type is
            // checked.
            if (SingleToArray.class.isAnnotationPresent(JsonQualifier.class)) {
                Set delegateAnnotations;
                found: {
                    // The first annotation whose type is SingleToArray is found. A copy of the set
                    // without it, made unmodifiable, becomes the delegate's annotations, and the
                    // incoming set itself is not changed.
                    if (!annotations.isEmpty()) {
                        Class qualifier = SingleToArray.class;
                        Iterator iterator = annotations.iterator();

                        while(true) {
                            if (!iterator.hasNext()) {
                                break;
                            }

                            Annotation annotation = (Annotation)iterator.next();
                            if (qualifier.equals(annotation.annotationType())) {
                                delegateAnnotations = new LinkedHashSet(annotations);
                                delegateAnnotations.remove(annotation);
                                delegateAnnotations = Collections.unmodifiableSet(delegateAnnotations);
                                break found;
                            }
                        }
                    }

                    // Reached for an empty set or when no annotation matches, and it leads to the
                    // null return below.
                    delegateAnnotations = null;
                }

                Set remainingAnnotations = delegateAnnotations;
                if (delegateAnnotations == null) {
                    return null;
                } else {
                    Type rawType = Types.getRawType(type);
                    // Only the raw type List passes. For example, List<String> is accepted, but
                    // ArrayList<String> has raw type ArrayList and throws.
                    if (!Intrinsics.areEqual(rawType, List.class)) {
                        throw new IllegalArgumentException(Intrinsics.stringPlus("Only lists may be annotated with @SingleToArray. Found: ", type));
                    } else {
                        // For List<String> the element type is String, which is what a bare JSON
                        // value is read as.
                        Type elementType = Types.collectionElementType(type, List.class);
                        // Any other qualifiers on the field still apply to whole arrays, but not
                        // to single wrapped values.
                        JsonAdapter listAdapter = moshi.adapter(type, remainingAnnotations);
                        JsonAdapter elementAdapter = moshi.adapter(elementType);
                        return new SingleToArrayAdapter(listAdapter, elementAdapter);
                    }
                }
            } else {
                String qualifierName = SingleToArray.class.toString();
                StringBuilder message = new StringBuilder();
                message.append(qualifierName);
                message.append(" is not a JsonQualifier.");
                throw new IllegalArgumentException(message.toString());
            }
        }
    }
}
