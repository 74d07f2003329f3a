/* Stand-in for material-dialogs (not served for androidx): the button a callback is called for. */
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE
}
