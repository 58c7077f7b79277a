// Stand-in for androidx.core:core's androidx.core.content.FileProvider: serves files under the
// roots named in the provider's <meta-data android:name="android.support.FILE_PROVIDER_PATHS">
// xml as content://<authority>/<root name>/<relative path>.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileProvider extends ContentProvider {
    private static final String META_DATA_FILE_PROVIDER_PATHS = "android.support.FILE_PROVIDER_PATHS";
    private static final Map<String, Map<String, File>> ROOTS_BY_AUTHORITY = new HashMap<>();

    private Map<String, File> roots;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        if (info.exported) {
            throw new SecurityException("Provider must not be exported");
        }
        if (!info.grantUriPermissions) {
            throw new SecurityException("Provider must grant uri permissions");
        }
        roots = getRoots(context, info.authority.split(";")[0]);
    }

    public static Uri getUriForFile(Context context, String authority, File file) {
        Map<String, File> roots = getRoots(context, authority);
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        Map.Entry<String, File> best = null;
        for (Map.Entry<String, File> root : roots.entrySet()) {
            String rootPath = root.getValue().getPath();
            if (isUnder(path, rootPath)
                    && (best == null || rootPath.length() > best.getValue().getPath().length())) {
                best = root;
            }
        }
        if (best == null) {
            throw new IllegalArgumentException("Failed to find configured root that contains " + path);
        }
        String rootPath = best.getValue().getPath();
        String relative = rootPath.endsWith("/") ? path.substring(rootPath.length())
                : path.substring(Math.min(path.length(), rootPath.length() + 1));
        return new Uri.Builder().scheme("content").authority(authority)
                .encodedPath(Uri.encode(best.getKey()) + '/' + Uri.encode(relative, "/")).build();
    }

    private static boolean isUnder(String path, String rootPath) {
        return path.equals(rootPath) || path.startsWith(rootPath.endsWith("/") ? rootPath : rootPath + "/");
    }

    private static synchronized Map<String, File> getRoots(Context context, String authority) {
        Map<String, File> roots = ROOTS_BY_AUTHORITY.get(authority);
        if (roots == null) {
            try {
                roots = parseRoots(context, authority);
            } catch (Exception e) {
                throw new IllegalArgumentException("Failed to parse " + META_DATA_FILE_PROVIDER_PATHS + " meta-data", e);
            }
            ROOTS_BY_AUTHORITY.put(authority, roots);
        }
        return roots;
    }

    private static Map<String, File> parseRoots(Context context, String authority) throws Exception {
        ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("Couldn't find meta-data for provider with authority " + authority);
        }
        int xmlId = info.metaData == null ? 0 : info.metaData.getInt(META_DATA_FILE_PROVIDER_PATHS);
        if (xmlId == 0) {
            throw new IllegalArgumentException("Missing " + META_DATA_FILE_PROVIDER_PATHS + " meta-data");
        }
        Map<String, File> roots = new LinkedHashMap<>();
        XmlResourceParser parser = context.getResources().getXml(xmlId);
        try {
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                File base = baseDir(context, parser.getName());
                if (base == null) {
                    continue;
                }
                String name = parser.getAttributeValue(null, "name");
                String path = parser.getAttributeValue(null, "path");
                if (name == null || name.isEmpty()) {
                    throw new IllegalArgumentException("Name must not be empty");
                }
                File root = path == null || path.isEmpty() ? base : new File(base, path);
                roots.put(name, root.getCanonicalFile());
            }
        } finally {
            parser.close();
        }
        return roots;
    }

    private static File baseDir(Context context, String tag) {
        switch (tag) {
            case "root-path":
                return new File("/");
            case "files-path":
                return context.getFilesDir();
            case "cache-path":
                return context.getCacheDir();
            case "external-path":
                return Environment.getExternalStorageDirectory();
            case "external-files-path":
                return context.getExternalFilesDir(null);
            case "external-cache-path":
                return context.getExternalCacheDir();
            default:
                // An external-media-path tag is not recognized and falls through here, so that
                // root is skipped, unlike androidx FileProvider, which maps it to the first
                // external media directory.
                return null;
        }
    }

    private File getFileForUri(Uri uri) {
        String path = uri.getEncodedPath();
        int slash = path.indexOf('/', 1);
        if (slash < 0) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        File root = roots.get(Uri.decode(path.substring(1, slash)));
        if (root == null) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        File file = new File(root, Uri.decode(path.substring(slash + 1)));
        try {
            file = file.getCanonicalFile();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        if (!isUnder(file.getPath(), root.getPath())) {
            throw new SecurityException("Resolved path jumped beyond configured root");
        }
        return file;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = getFileForUri(uri);
        // The projection is ignored and the cursor always has both the display name and size
        // columns, unlike androidx FileProvider, which returns only the requested ones of these
        // two.
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, 1);
        cursor.addRow(new Object[]{file.getName(), file.length()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String name = getFileForUri(uri).getName();
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
            if (mime != null) {
                return mime;
            }
        }
        return "application/octet-stream";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(getFileForUri(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return getFileForUri(uri).delete() ? 1 : 0;
    }
}
