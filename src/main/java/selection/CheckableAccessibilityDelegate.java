/*
 * Adds the checked state of a CheckableImageButton to accessibility data. Node info is first
 * filled through the wrapped delegate and then marked checkable from the button's g field and
 * checked from isChecked. Events are handled by the superclass first and then get the checked
 * flag.
 */
package selection;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.google.android.material.internal.CheckableImageButton;

public final class CheckableAccessibilityDelegate extends h0.a_2 {
    public final CheckableImageButton button;

    @Override
    public final void d(View host, i0.f_2 info) {
        this.a.onInitializeAccessibilityNodeInfo(host, info.a);
        // Checkable comes from a button field, while checked always reflects isChecked.
        info.a.setCheckable(this.button.g);
        info.a.setChecked(this.button.isChecked());
    }

    public CheckableAccessibilityDelegate(CheckableImageButton button) {
        super();
        this.button = button;
    }

    @Override
    public final void c(View host, AccessibilityEvent event) {
        super.c(host, event);
        event.setChecked(this.button.isChecked());
    }

}
