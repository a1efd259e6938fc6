/*
 * Holds a directory name and a picture name, both private and set by the constructor. Setters can
 * replace either value later without any check.
 */
package com.syvavex.blendpics.susana;

public class yeimi {
    private String DirName;
    private String PicName;

    public yeimi(String dirName, String picName) {
        this.DirName = dirName;
        this.PicName = picName;
    }

    public String getDirName() {
        return DirName;
    }

    public void setDirName(String dirName) {
        DirName = dirName;
    }

    public String getPicName() {
        return PicName;
    }

    public void setPicName(String picName) {
        PicName = picName;
    }
}
