package app.media;

import app.filemanager.dialogs.FolderPickerDialog;

import java.io.Serializable;
import java.util.Comparator;

public class NameComparator implements Comparator, Serializable {
    public int compare(Object o1, Object o2) {
        FolderPickerDialog.FolderItem ageDom1 = (FolderPickerDialog.FolderItem) o1;
        FolderPickerDialog.FolderItem ageDom2 = (FolderPickerDialog.FolderItem) o2;
        String age1 = ageDom1.name;
        String age2 = ageDom2.name;


        // Case-insensitive through lowercasing in the default locale; a null name throws
        // NullPointerException.
        return age1.toLowerCase().compareTo(age2.toLowerCase());
    }
}
