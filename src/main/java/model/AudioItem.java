package model;

/**
 * One folder of a folder list: its name, path, newest file and file count.
 */
public class AudioItem {
    public String name;
    public String folderPath;
    public String thumbnailPath;
    public int count;
    public int id;
    public boolean selected;

    public AudioItem(String name, String folderPath, String thumbnailPath, int count) {
        this.name = name;
        this.folderPath = folderPath;
        this.thumbnailPath = thumbnailPath;
        this.count = count;
    }

    public AudioItem(String name, String folderPath, String thumbnailPath, int count, int id) {
        this(name, folderPath, thumbnailPath, count);
        this.id = id;
    }
}
