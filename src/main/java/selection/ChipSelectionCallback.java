/*
 * Holds a SelectionOwner for the z1.a_2.a_3 interface and declares no methods itself.
 */
package selection;

public final class ChipSelectionCallback implements z1.a_2.a_3 {
    public final SelectionOwner owner;

    public ChipSelectionCallback(SelectionOwner owner) {
        super();
        this.owner = owner;
    }
}
