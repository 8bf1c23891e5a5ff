/*
 * Keeps the set of checked child views by view id, and keeps each CheckableItem's visible checked
 * state in step with that set. check adds an id; in single-selection mode it first unchecks the
 * current item found through viewsById. uncheck removes an id, but when removal is restricted it
 * keeps the only remaining selection. getCheckedIdsIn reports the checked ids in the order the
 * children appear in a container.
 */
package selection;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.chip.ChipGroup$a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class SelectionTracker<T extends CheckableItem<T>> {
    /**
     * Holds the ids of checked views. Because it is a set, checking the same id twice has no
     * effect.
     */
    public final HashSet<Integer> checkedIds = new HashSet<>();
    public Listener listener;
    /**
     * Maps view ids to items. check relies on it to find the currently checked item so it can
     * clear it.
     */
    public final HashMap<Integer, T> viewsById = new HashMap<>();
    public boolean requiredSelection;
    public boolean singleSelection;

    // Reports the current selection to the chip group that owns this tracker
    public final void notifyListener() {
        Listener listener = this.listener;
        if (listener != null) {
            new HashSet<>(this.checkedIds);
            ChipGroup chipGroup = ((com.google.android.material.chip.b_2) listener).a;
            ChipGroup.d_2 stateListener = chipGroup.i;
            if (stateListener != null) {
                chipGroup.j.getCheckedIdsIn(chipGroup);
                ChipGroup$a innerListener = (ChipGroup$a) stateListener;
                ChipGroup group = innerListener.this$0;
                if (group.j.singleSelection) {
                    group.getCheckedChipId();
                    throw null;
                }
            }
        }

    }

    /**
     * Works on a copy of the set. Ids with no matching child are dropped, and children that are
     * not CheckableItem are skipped. For example, children 3, 7 and 9 with the checked set {9, 3,
     * 12} give [3, 9].
     */
    public final ArrayList<Integer> getCheckedIdsIn(ViewGroup container) {
        int index = 0;
        HashSet<Integer> checked = new HashSet<>(this.checkedIds);
        ArrayList<Integer> ids = new ArrayList<>();
        int childCount = container.getChildCount();

        while(index < childCount) {
            View child = container.getChildAt(index);
            if (child instanceof CheckableItem && checked.contains(child.getId())) {
                int id = child.getId();
                ids.add(id);
            }

            ++index;
        }


        return ids;
    }

    /**
     * Returns -1 when single selection is off or nothing is checked. HashSet order is unspecified,
     * so if more than one id were present, the one returned would be arbitrary.
     */
    public final int getSingleCheckedId() {
        int checkedId;
        if (this.singleSelection && !this.checkedIds.isEmpty()) {
            Integer first = (Integer)this.checkedIds.iterator().next();
            checkedId = first;
        } else {
            checkedId = -1;
        }

        return checkedId;
    }

    /**
     * Returns false without any change when the id is already checked. Otherwise it returns the
     * result of adding the id, which is true because the id was absent. For example, in single
     * mode with {4} checked, check on 7 clears 4 and leaves {7}.
     */
    public final boolean check(CheckableItem<T> checkable) {
        int id = checkable.getId();
        if (this.checkedIds.contains(id)) {
            return false;
        } else {
            // With single selection off, the lookup key is -1, so nothing is unchecked unless
            // viewsById holds the key -1. The previous item is unchecked with requireSingle false,
            // so its removal is never refused.
            CheckableItem view = viewsById.get(this.getSingleCheckedId());
            if (view != null) {
                this.uncheck(view, false);
            }

            // The id is added before the view is marked checked, so the set already holds it when
            // setChecked runs.
            boolean added = this.checkedIds.add(id);
            if (!checkable.isChecked()) {
                checkable.setChecked(true);
            }

            return added;
        }
    }

    /**
     * Returns true only if the id was removed. An id that is not checked gives false and leaves
     * the view untouched.
     */
    public final boolean uncheck(CheckableItem<T> checkable, boolean requireSingle) {
        int id = checkable.getId();
        if (this.checkedIds.contains(id)) {
            // The removal is refused only when requireSingle is set and this id is the sole
            // checked one.
            if (!requireSingle || this.checkedIds.size() != 1 || !this.checkedIds.contains(id)) {
                boolean removed = this.checkedIds.remove(id);
                if (checkable.isChecked()) {
                    checkable.setChecked(false);
                }

                return removed;
            } else {
                // The set still holds the id, so the view is set back to checked to match it.
                checkable.setChecked(true);
                return false;
            }
        } else {
            return false;
        }
    }


    public interface Listener {
    }
}
