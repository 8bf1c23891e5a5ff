/*
 * Pairs a view-model class with the initializer that ViewModelInitializerFactory calls with extras
 * to create it. The constructor always stores x_2.c as that initializer, whatever class is passed.
 */
package viewmodel;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.x_2;

import s2.l_2;

public final class ViewModelInitializer<T extends a0_2> {
    public final l_2<Extras, T> initializer;
    public final Class<T> viewModelClass;

    public ViewModelInitializer(Class viewModelClass) {
        x_2 defaultInitializer = x_2.c;
        this.viewModelClass = viewModelClass;
        this.initializer = defaultInitializer;
    }
}
