package R3;

import java.io.File;
import java.util.Comparator;

/**
 * Stand-in, in stubs/, for the library comparator the import sorts its files with (not served
 * under this name): file-name order.
 */
public final class b_2 {
    public static final Comparator<File> g = new Comparator<File>() {
        @Override
        public int compare(File first, File second) {
            return first.getName().compareTo(second.getName());
        }
    };
}
