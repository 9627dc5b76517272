/*
 * Pairs a fixed file with an int mark that a list can change. The mark starts at 0, and setType
 * accepts any value.
 */
package com.tellevia.app.bean;

import java.io.File;

/**
 * A file in a checkable list; type 1 = checked, 0 = not.
 */
public class FileItem {
    private File file;
    private int type;

    public FileItem(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
