/*
 * A checked-change listener type for CheckableItem views that holds a SelectionTracker and
 * declares no callback bodies here.
 */
package selection;

public final class SelectionTrackerListener implements CheckableItem.OnCheckedChangeListener<CheckableItem<Object>> {
    public final SelectionTracker tracker;

    public SelectionTrackerListener(SelectionTracker tracker) {
        super();
        this.tracker = tracker;
    }
}
