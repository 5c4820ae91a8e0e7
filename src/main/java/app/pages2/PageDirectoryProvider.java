/*
 * Supplies the root directory under which page folders are resolved.
 */
package app.pages2;

import java.io.File;

public interface PageDirectoryProvider {
    File getDirectory();
}
