package app.ui;

import i2.v;
import i2.y_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import pl.v4s.splendi.SingleToArray;

/**
 * Reads a list that the JSON may give either as an array or as one bare value.
 */
public final class SingleToArrayAdapter extends i2.k<Object> {
    public static final SingleToArrayAdapter.Factory FACTORY = new SingleToArrayAdapter.Factory();
    public final i2.k<Object> elementAdapter;
    public final i2.k<List<Object>> listAdapter;

    public SingleToArrayAdapter(i2.k<List<Object>> listAdapter, i2.k<Object> elementAdapter) {
        super();
        this.listAdapter = listAdapter;
        this.elementAdapter = elementAdapter;
    }

    @Override
    public final Object a(i2.p_2 reader) {
        t2.e_2.e(reader, "reader");
        Object value;
        // A single value that is not an array is wrapped into a one-element list
        if (reader.E() != 1) {
            i2.k<Object> elementAdapter = this.elementAdapter;
            Object element = elementAdapter.a(reader);
            value = Collections.singletonList(element);
        } else {
            value = this.listAdapter.a(reader);
        }

        return value;
    }

    public static final class Factory implements i2.k.a_2 {
        @Override
        public final i2.k<Object> a(Type type, Set<? extends Annotation> annotations, v moshi) {
            t2.e_2.e(type, "type");
            t2.e_2.e(annotations, "annotations");
            t2.e_2.e(moshi, "moshi");
            // Throws unless SingleToArray itself carries the i2.o_2 annotation, before any type is
            // checked.
            if (SingleToArray.class.isAnnotationPresent(i2.o_2.class)) {
                Set delegateAnnotations;
                found: {
                    if (!annotations.isEmpty()) {
                        Class qualifier = SingleToArray.class;
                        Iterator iterator = annotations.iterator();

                        while(true) {
                            if (!iterator.hasNext()) {
                                break;
                            }

                            Annotation annotation = (Annotation)iterator.next();
                            if (qualifier.equals(annotation.annotationType())) {
                                // The qualifier is removed so that the list adapter below is
                                // looked up without it; otherwise the lookup would match this
                                // factory again.
                                delegateAnnotations = new LinkedHashSet(annotations);
                                delegateAnnotations.remove(annotation);
                                delegateAnnotations = Collections.unmodifiableSet(delegateAnnotations);
                                break found;
                            }
                        }
                    }

                    // An empty annotation set, or one without the qualifier, leaves this null and
                    // the factory declines.
                    delegateAnnotations = null;
                }

                Set remainingAnnotations = delegateAnnotations;
                if (delegateAnnotations == null) {
                    return null;
                } else {
                    Type rawType = y_2.c(type);
                    // Only a List raw type is accepted; any other annotated type, such as a Set,
                    // throws.
                    if (!t2.e_2.a(rawType, List.class)) {
                        throw new IllegalArgumentException(t2.e_2.h(type, "Only lists may be annotated with @SingleToArray. Found: "));
                    } else {
                        Type elementType = y_2.a(type, List.class);
                        i2.k listAdapter = moshi.c(type, remainingAnnotations, null);
                        // The element adapter is looked up by element type alone, without the
                        // remaining annotations.
                        i2.k elementLookup = moshi.b(elementType);
                        i2.k elementAdapter = elementLookup;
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
