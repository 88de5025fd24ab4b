/*
 * Holds a field name and a file; both are fixed in the constructor and only read afterwards.
 */
package per.sue.gear2.net.bean;

import java.io.File;

/**
 * A file to upload and the form field it goes under.
 */
public class InputFile {

    private final String name;
    private final File file;

    public InputFile(String name, File file) {
        this.name = name;
        this.file = file;
    }

    public String getName() {
        return name;
    }

    public File getFile() {
        return file;
    }
}
