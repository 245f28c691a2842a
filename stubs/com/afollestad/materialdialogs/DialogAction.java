package com.afollestad.materialdialogs;

/**
 * Stand-in, in stubs/, for the material-dialogs library's DialogAction: which button of a
 * MaterialDialog was pressed.
 */
public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
