/*
 * Dialog button handler that holds a MainActivity and a permission array, so a dialog button can
 * lead into checkPermissions.
 */
package app.ui;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import pl.v4s.splendi.MainActivity;

/**
 * Passes the given permission strings to MainActivity.checkPermissions() when the dialog is clicked.
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String[] permissions;

    public PermissionDialogListener(MainActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        MainActivity activity = this.activity;
        String[] permissions = this.permissions;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(permissions, "$permissions");
        // dialog and which are ignored, so any button wired to this listener runs the same check,
        // and the array is passed exactly as given.
        activity.checkPermissions(permissions);
    }
}
