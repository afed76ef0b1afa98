package styleables;

import ixvelio.app.remove.R;

/**
 * Attributes ProgressView reads, in index order: background colour, indeterminate (auto start),
 * progress, progress colour, corner radius.
 */
public final class ProgressViewStyleable {
    public static final int[] attrs = R.styleable.ProgressView;

    private ProgressViewStyleable() {
    }
}
