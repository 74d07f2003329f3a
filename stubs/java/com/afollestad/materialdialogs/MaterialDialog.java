/* Stand-in for material-dialogs (not served for androidx): a framework AlertDialog and its button callback. */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;

public class MaterialDialog extends AlertDialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public MaterialDialog(Context context) {
        super(context);
    }
}
