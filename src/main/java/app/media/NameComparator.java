package app.media;

import app.filemanager.dialogs.FolderPickerDialog;

import java.io.Serializable;
import java.util.Comparator;

public class NameComparator implements Comparator, Serializable {
    public int compare(Object o1, Object o2) {
        FolderPickerDialog.FolderItem folder1 = (FolderPickerDialog.FolderItem) o1;
        FolderPickerDialog.FolderItem folder2 = (FolderPickerDialog.FolderItem) o2;
        String name1 = folder1.name;
        String name2 = folder2.name;


        // Case-insensitive through lowercasing in the default locale; a null name throws
        // NullPointerException.
        return name1.toLowerCase().compareTo(name2.toLowerCase());
    }
}
