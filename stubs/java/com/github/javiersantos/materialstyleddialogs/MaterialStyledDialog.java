/*
 * Stand-in for MaterialStyledDialog (not served): its Builder shows a framework AlertDialog with the
 * title, the description and a positive button that calls the callback with DialogAction.POSITIVE.
 */
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class MaterialStyledDialog {

    public static class Builder {
        private final MaterialDialog dialog;
        /**
         * The stub always adds a positive button, labelled OK unless setPositiveText is called,
         * whereas the real builder adds a positive button only when positive text has been set.
         */
        private CharSequence positiveText = "OK";
        private MaterialDialog.SingleButtonCallback callback;

        public Builder(Context context) {
            dialog = new MaterialDialog(context);
        }

        public Builder setTitle(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setDescription(CharSequence description) {
            dialog.setMessage(description);
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder onPositive(MaterialDialog.SingleButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public MaterialDialog show() {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, (d, which) -> {
                if (callback != null) {
                    callback.onClick(dialog, DialogAction.POSITIVE);
                }
            });
            dialog.show();
            return dialog;
        }
    }
}
