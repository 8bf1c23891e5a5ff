/*
 * A mutable Extras that starts as a copy of every entry of another Extras; the no-argument form
 * starts from Extras.Empty.
 */
package viewmodel;

import t2.e_2;

public final class MutableExtras extends Extras {
    public MutableExtras(Extras initialExtras) {
        e_2.e(initialExtras, "initialExtras");
        this.map.putAll(initialExtras.map);
    }

    public MutableExtras() {
        this(Extras.Empty.INSTANCE);
    }
}
