package galrovo.in.seltator.ui.googleBackupjava.util;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Helper interface to expose an input stream and its length.
 *
 */

public interface InputSource {

    InputStream open() throws FileNotFoundException;

    /**
     * Length of the data that open() exposes, as described above.
     */
    long length();

}
