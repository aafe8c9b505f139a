package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the device's media store (MediaProvider, authority "media"), which Robolectric does not have.
 * It indexes the image, video and audio files under external storage into an in-memory SQLite table, as the
 * device's scanner does, and answers queries, deletes and the scanner's "scan_file" call on
 * content://media/VOLUME/{images,video,audio}/media[/ID] and content://media/VOLUME/file[/ID].
 * Files in hidden folders (a name starting with '.') are not indexed, as on a device.
 * Register it with {@link #install()}; it indexes what is on external storage at that moment, later changes
 * reach it through scans (see ShadowMediaScannerConnection), as on a device.
 */
public class MediaStoreProvider extends ContentProvider {
    /** Index = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE (1), _AUDIO (2), _VIDEO (3). */
    private static final List<String> TYPES = Arrays.asList(null, "images", "audio", "video");
    private static final List<String> MIMES = Arrays.asList(("jpg image/jpeg jpeg image/jpeg png image/png gif image/gif"
            + " webp image/webp bmp image/bmp heic image/heic mp4 video/mp4 m4v video/mp4 3gp video/3gpp mkv video/x-matroska"
            + " webm video/webm avi video/avi mov video/quicktime ts video/mp2ts flv video/x-flv wmv video/x-ms-wmv"
            + " mpg video/mpeg mpeg video/mpeg mp3 audio/mpeg m4a audio/mp4 aac audio/aac wav audio/x-wav ogg audio/ogg"
            + " opus audio/ogg flac audio/flac amr audio/amr mid audio/midi wma audio/x-ms-wma").split(" "));
    private SQLiteDatabase db;

    /** Registers the stand-in for authority "media" in the running Robolectric test or start example. */
    public static MediaStoreProvider install() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, media_type INTEGER,"
                + " mime_type TEXT, _display_name TEXT, title TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER,"
                + " datetaken INTEGER, duration INTEGER, width INTEGER, height INTEGER, bucket_id INTEGER,"
                + " bucket_display_name TEXT, artist TEXT, album TEXT)");
        scan(Environment.getExternalStorageDirectory());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> args = new ArrayList<>();
        Cursor c = db.query("files", projection, where(uri, selection, selectionArgs, args), args.toArray(new String[0]),
                null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        int n = db.delete("files", where(uri, selection, selectionArgs, args), args.toArray(new String[0]));
        if (n > 0) notifyChange();
        return n;
    }

    /** The scanner's call (MediaStore.scanFile): brings the rows of a path in line with the disk. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"scan_file".equals(method)) return super.call(method, arg, extras);
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, scan(new File(arg)));
        return out;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(data(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        Cursor c = query(uri, new String[]{"mime_type"}, null, null, null);
        try {
            return uri.getLastPathSegment().matches("\\d+") && c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the app does not insert into the media store");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the app does not update the media store");
    }

    /** Rows the uri names (a type's collection or one row), narrowed by the caller's selection; fills args. */
    private static String where(Uri uri, String selection, String[] selectionArgs, List<String> args) {
        List<String> seg = uri.getPathSegments();
        int type = seg.size() > 2 && "media".equals(seg.get(2)) ? TYPES.indexOf(seg.get(1)) : -1;
        int idAt = type > 0 ? 3 : seg.size() > 1 && "file".equals(seg.get(1)) ? 2 : -1;
        if (idAt < 0 || seg.size() > idAt + 1) throw new UnsupportedOperationException("Unknown or unsupported URL: " + uri);
        StringBuilder w = new StringBuilder("1");
        if (type > 0) {
            w.append(" AND media_type=?");
            args.add(String.valueOf(type));
        }
        if (seg.size() > idAt) {
            w.append(" AND _id=?");
            args.add(seg.get(idAt));
        }
        if (selection != null) w.append(" AND (").append(selection).append(')');
        if (selectionArgs != null) args.addAll(Arrays.asList(selectionArgs));
        return w.toString();
    }

    private String data(Uri uri) throws FileNotFoundException {
        Cursor c = query(uri, new String[]{"_data"}, null, null, null);
        try {
            if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
            return c.getString(0);
        } finally {
            c.close();
        }
    }

    /**
     * Drops the rows of path and of everything under it whose file is gone (or hidden now), then indexes the media
     * files at or under path. Returns the row's content uri when path is an indexed media file, else null.
     */
    synchronized Uri scan(File path) {
        String p = path.getAbsolutePath();
        Cursor c = db.query("files", new String[]{"_id", "_data"}, "_data=? OR substr(_data,1,?)=?",
                new String[]{p, String.valueOf(p.length() + 1), p + "/"}, null, null, null);
        try {
            while (c.moveToNext()) {
                File f = new File(c.getString(1));
                if (!f.isFile() || type(f) == 0) db.delete("files", "_id=?", new String[]{c.getString(0)});
            }
        } finally {
            c.close();
        }
        Uri uri = index(path);
        notifyChange();
        return uri;
    }

    private Uri index(File f) {
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files != null) for (File g : files) index(g);
            return null;
        }
        int type = type(f);
        if (!f.isFile() || type == 0) return null;
        String p = f.getAbsolutePath();
        String name = f.getName();
        File dir = f.getParentFile();
        ContentValues v = new ContentValues();
        v.put("_data", p);
        v.put("media_type", type);
        v.put("mime_type", MIMES.get(MIMES.indexOf(extension(f)) + 1));
        v.put("_display_name", name);
        v.put("_size", f.length());
        v.put("date_modified", f.lastModified() / 1000);
        v.put("datetaken", f.lastModified());
        v.put("bucket_id", dir.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        v.put("bucket_display_name", dir.getName());
        String title = null;
        if (type == 1) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(p, o);
            v.put("width", Math.max(o.outWidth, 0));
            v.put("height", Math.max(o.outHeight, 0));
        } else {
            MediaMetadataRetriever r = new MediaMetadataRetriever();
            try {
                r.setDataSource(p);
                v.put("duration", number(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                if (type == 3) {
                    v.put("width", number(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
                    v.put("height", number(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
                } else {
                    v.put("artist", r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST));
                    v.put("album", r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM));
                }
                title = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            } catch (RuntimeException e) {
                // Unreadable file: no metadata, as with the device's scanner.
            } finally {
                try {
                    r.release();
                } catch (Exception e) {
                    // nothing to free
                }
            }
        }
        if (type == 2) {
            if (v.get("artist") == null) v.put("artist", MediaStore.UNKNOWN_STRING);
            if (v.get("album") == null) v.put("album", dir.getName());
        }
        v.put("title", title != null ? title : name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        if (db.update("files", v, "_data=?", new String[]{p}) == 0) {
            v.put("date_added", System.currentTimeMillis() / 1000);
            db.insert("files", null, v);
        }
        long id = DatabaseUtils.longForQuery(db, "SELECT _id FROM files WHERE _data=?", new String[]{p});
        return Uri.parse("content://media/" + MediaStore.VOLUME_EXTERNAL_PRIMARY + "/" + TYPES.get(type) + "/media/" + id);
    }

    /** MEDIA_TYPE of a file under external storage by its extension; 0 when not media or hidden. */
    private static int type(File f) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        String p = f.getAbsolutePath();
        if (!p.startsWith(root)) return 0;
        for (String part : p.substring(root.length()).split("/")) if (part.startsWith(".")) return 0;
        int i = MIMES.indexOf(extension(f));
        if (i < 0 || i % 2 != 0) return 0;
        String mime = MIMES.get(i + 1);
        return mime.startsWith("image/") ? 1 : mime.startsWith("audio/") ? 2 : 3;
    }

    private static String extension(File f) {
        String name = f.getName();
        return name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
    }

    private static long number(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Tells observers (the app's CursorLoaders) of the collections that the rows changed. */
    private void notifyChange() {
        for (String t : new String[]{"images/media", "video/media", "audio/media", "file"}) {
            getContext().getContentResolver().notifyChange(Uri.parse("content://media/external/" + t), null);
        }
    }
}
