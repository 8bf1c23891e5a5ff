/*
 * Creates view models from a fixed list of ViewModelInitializer entries. b scans every entry whose
 * viewModelClass equals the requested class and calls its initializer with the extras. The result
 * is kept when it is an a0_2. If no usable result is found, it throws IllegalArgumentException
 * naming the class.
 */
package viewmodel;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.b0_2;

import t2.e_2;

public final class ViewModelInitializerFactory implements b0_2.a_2 {
    public final ViewModelInitializer<?>[] initializers;

    public ViewModelInitializerFactory(ViewModelInitializer<?>... initializers) {
        e_2.e(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public final a0_2 b(Class modelClass, MutableExtras extras) {
        ViewModelInitializer<?>[] initializers = this.initializers;
        int count = initializers.length;
        a0_2 viewModel = null;

        // Every matching initializer runs; the last match decides the result
        for(int index = 0; index < count; ++index) {

            ViewModelInitializer entry = initializers[index];
            // Matching uses class equality, so a subclass of an entry's class does not match that
            // entry.
            if (e_2.a(entry.viewModelClass, modelClass)) {
                Object created = entry.initializer.c(extras);

                a0_2 candidate;
                if (created instanceof a0_2) {
                    candidate = (a0_2)created;
                } else {
                    candidate = null;
                }

                // A later match overwrites an earlier one even with null. For example, a first
                // match that yields a view model followed by a second that yields a non-a0_2 value
                // ends in the exception.
                viewModel = candidate;
            }
        }

        // This covers both no matching entry and a last match whose result was not an a0_2.
        if (viewModel == null) {
            StringBuilder message = new StringBuilder();
            message.append("No initializer set for given class ");
            message.append(modelClass.getName());
            throw new IllegalArgumentException(message.toString());
        }

        return viewModel;
    }
}
