/*
 * Settings for one snack message. priority is fixed at MEDIUM, icon and type default to info, and
 * message and actions start null.
 */
package app.remove.model;

import ixvelio.app.remove.R;
import app.remove.action.SnackAction;

public final class SnackConfig {
    public final SnackPriority priority = SnackPriority.MEDIUM;
    public String message;
    public int iconRes = R.drawable.ic_info;
    public SnackAction primaryAction;
    public SnackAction secondaryAction;
    public SnackAction tertiaryAction;
    public SnackType type = SnackType.INFO;
}
