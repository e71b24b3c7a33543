/*
 * Plain mutable record of a file, an untyped item list and five integer fields.
 */
package app.subtitle2;

import java.io.File;
import java.util.ArrayList;

public final class FileEntry {

    public File file;
    public ArrayList items;
    
    public int startColumn, endColumn, fontSize, textColumn, fontSizeColumn;
}
