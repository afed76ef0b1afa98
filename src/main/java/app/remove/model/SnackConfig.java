package app.remove.model;

import ixvelio.app.remove.R;

public final class SnackConfig {
    /**
     * Priority is fixed at MEDIUM for every config and cannot be reassigned.
     */
    public final SnackPriority priority = SnackPriority.MEDIUM;
    public String message;
    public int iconRes = R.drawable.ic_info;
    public actions.Action primaryAction;
    public actions.Action secondaryAction;
    public actions.Action tertiaryAction;
    public SnackAction closeAction;
}
