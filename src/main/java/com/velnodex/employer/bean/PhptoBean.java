/*
 * Pairs a string key with a File, set by constructor or setters; java.io.File is itself
 * Serializable, so an instance serializes the path, not the file's contents.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.io.File;

public class PhptoBean implements Serializable {

    private String key;
    private File file;

    public PhptoBean() {
    }

    public PhptoBean(String key, File file) {
        this.key = key;
        this.file = file;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
