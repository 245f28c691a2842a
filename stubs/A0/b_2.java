package A0;

/**
 * Stand-in, in stubs/, for the confirm-dialog library's button kind (not served under this name):
 * which button of an A0.f_2 dialog was pressed.
 */
public enum b_2 {
    POSITIVE,
    NEGATIVE
}
