/*
 * Static helpers for Android file work: creating files and directories, copying bytes between
 * files, streams and assets, reading files into memory, resolving content or document URIs to
 * filesystem paths, picking a storage root, and formatting sizes, timestamps and file-name
 * classes. getPathFromUri branches on the URI's authority through the isXxxDocument predicates and
 * hands ContentResolver lookups to getDataColumn. File creation chains: createFileAt goes through
 * toFile and createNewFileSafely, which relies on ensureDirectory for the parent, while
 * getFilesDirFile goes through createFileInDirectory and createDirectory. The static dateFormat is
 * shared by every timestamp helper.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {
    /**
     * Result codes of classifyFileType, which returns -1 when no suffix matches.
     */
    public static final int FILE_KIND_NONE = 0;
    public static final int FILE_KIND_ONE = 1;
    public static final int FILE_KIND_TWO = 2;
    /**
     * One shared formatter, used by appendTimestamp, getCurrentTimestamp and, through the latter,
     * insertTimestampBeforeExtension.
     */
    public static SimpleDateFormat dateFormat= new SimpleDateFormat(StringDecryptor.decryptString(new byte[]{}, 22));
    public static final String DEFAULT_TEXT = StringDecryptor.decryptString(new byte[]{}, 132);

    /**
     * Null, empty or whitespace-only paths give null, so createFileAt and ensureDirectoryPath
     * report false through their null checks instead of touching the filesystem.
     */
    public static File toFile(String path) {
        if (isBlank(path)) {
            return null;
        }
        return new File(path);
    }

    /**
     * mkdir creates only the last path segment, so a missing parent makes this fail quietly; the
     * result is ignored and any exception is only logged.
     */
    public static void createDirectory(String dir) {
        try {
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            Log.i(StringDecryptor.decryptString(new byte[]{}, 155), "" + e);
        }
    }

    /**
     * Null, empty and all-whitespace strings count as blank; for " \ta" the loop skips index 0 and
     * 1 and returns false at index 2.
     */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int length = str.length();
        for (int index = 0; index < length; index++) {
            if (!Character.isWhitespace(str.charAt(index))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the whole source channel, from position 0 to its size, into the target file, which
     * FileOutputStream creates or truncates. The caller's stream is closed on every path past the
     * null check. Any Exception yields false; other throwables are rethrown after closing.
     */
    public static boolean transferStreamToFile(FileInputStream inputStream, String targetFilePath) throws IOException {
        if (inputStream == null) {
            return false;
        }
        FileChannel sourceChannel = null;
        FileChannel destinationChannel = null;
        try {
            sourceChannel = inputStream.getChannel();
            destinationChannel = new FileOutputStream(new File(targetFilePath)).getChannel();
            sourceChannel.transferTo(0L, sourceChannel.size(), destinationChannel);
            sourceChannel.close();
        } catch (Exception e) {
            if (inputStream != null) {
                inputStream.close();
            }
            if (sourceChannel != null) {
                sourceChannel.close();
            }
            if (destinationChannel != null) {
                destinationChannel.close();
            }
            return false;
        } catch (Throwable th) {
            if (inputStream != null) {
                inputStream.close();
            }
            if (sourceChannel != null) {
                sourceChannel.close();
            }
            if (destinationChannel != null) {
                destinationChannel.close();
            }
            throw th;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        if (sourceChannel != null) {
            sourceChannel.close();
        }
        if (destinationChannel != null) {
            destinationChannel.close();
        }
        return true;
    }

    /**
     * A null authority gives false because equals(null) is false; a null uri throws.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return HexDecryptUtils.decryptString(new byte[]{}, 34).equals(uri.getAuthority());
    }

    public static String appendTimestamp(String prefix) {
        return prefix + dateFormat.format(new Date());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return StringDecryptor.decryptString(new byte[]{}, 177).equals(uri.getAuthority());
    }

    /**
     * Document URIs are handled only from KitKat on, and only for the three recognised
     * authorities; an unrecognised document authority, and a non-document URI with an unmatched
     * scheme, fall through to null.
     */
    @SuppressLint("NewApi")
    public static String getPathFromUri(final Context context, final Uri uri) {
        boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                // The document id is split on a separator; the first part picks the volume type
                // and split[1] must exist, else the index throws.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecryptor.decryptString(new byte[]{}, 144));
                final String type = split[0];
                if (HexDecryptUtils.decryptString(new byte[]{}, 81).equalsIgnoreCase(type)) {
                    // Only the matching type is resolved; any other type falls through to the null
                    // at the end.
                    return Environment.getExternalStorageDirectory() + StringDecryptor.decryptString(new byte[]{}, 0) + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                // The id must parse as a long to be appended to the content URI; a non-numeric id
                // is logged and gives null, and an empty id also ends in null.
                final String id = DocumentsContract.getDocumentId(uri);
                if (!TextUtils.isEmpty(id)) {
                    try {
                        final Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringDecryptor.decryptString(new byte[]{}, 104)), Long.valueOf(id));
                        return getDataColumn(context, contentUri, null, null);
                    } catch (NumberFormatException e) {
                        Log.i(HexDecryptUtils.decryptString(new byte[]{}, 121), e.getMessage());
                    }
                    return null;
                }
            } else if (isMediaDocument(uri)) {
                // The type part selects the image, video or audio collection; split[1] is then
                // bound as the single selection argument of the query.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(HexDecryptUtils.decryptString(new byte[]{}, 133));
                final String type = split[0];
                Uri contentUri = null;
                if (StringDecryptor.decryptString(new byte[]{}, 59).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (HexDecryptUtils.decryptString(new byte[]{}, 127).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecryptor.decryptString(new byte[]{}, 51).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                HexDecryptUtils.decryptString(new byte[]{}, 113);
                final String[] selectionArgs = new String[]{
                        split[1]
                };
                return getDataColumn(context, contentUri, StringDecryptor.decryptString(new byte[]{}, 95), selectionArgs);
            }
        }else{
            // Non-document URIs are matched on scheme, ignoring case: the first scheme either
            // returns the last path segment for the photos authority or queries the resolver, the
            // second returns the URI's own path.
            if (HexDecryptUtils.decryptString(new byte[]{}, 43).equalsIgnoreCase(uri.getScheme())) {
                if (isGooglePhotosUri(uri)) {
                    return uri.getLastPathSegment();
                }
                return getDataColumn(context, uri, null, null);
            } else if (StringDecryptor.decryptString(new byte[]{}, 131).equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }

    /**
     * Reads one string from the first row only; getColumnIndexOrThrow throws
     * IllegalArgumentException when the column is absent, which is caught and logged. Gives null
     * for a null cursor, no rows or that exception; the finally block closes the cursor on every
     * path.
     */
    public static String getDataColumn(final Context context, final Uri uri, final String selection, final String[] selectionArgs) {
        Cursor cursor = null;
        StringDecryptor.decryptString(new byte[]{}, 77);
        final String[] projection = {};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 174));
                return cursor.getString(index);
            }
        } catch (IllegalArgumentException e) {
            Log.i(HexDecryptUtils.decryptString(new byte[]{}, 187), String.format(Locale.getDefault(), HexDecryptUtils.decryptString(new byte[]{}, 211), e.getMessage()));
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }
    public static String getCurrentTimestamp() {
        return dateFormat.format(new Date());
    }

    /**
     * Requires both the matching storage state and write permission on the root directory.
     */
    public static boolean isExternalStorageWritable() {
        if (Environment.getExternalStorageState().equals(StringDecryptor.decryptString(new byte[]{}, 114)))
            return new File(Environment.getExternalStorageDirectory().getPath()).canWrite();
        else
            return false;
    }

    /**
     * Falls back to the data directory whenever the external root is not writable.
     */
    public static File getStorageRoot() {
        if (isExternalStorageWritable()) {
            return Environment.getExternalStorageDirectory();
        } else {
            return Environment.getDataDirectory();
        }
    }

    /**
     * Thresholds are powers of 1024: 1024, 1048576 (1024²) and 1073741824 (1024³). For 1536 the
     * second branch passes 1536 / 1024 = 1.5 to the DecimalFormat and appends that unit's suffix.
     * Zero returns the fixed default string unformatted; negative sizes fall into the first
     * branch.
     */
    public static String formatFileSize(long size) {
        DecimalFormat decimalFormat = new DecimalFormat(HexDecryptUtils.decryptString(new byte[]{}, 87));
        String fileSizeString = HexDecryptUtils.decryptString(new byte[]{}, 227);
        if (size == 0) {
            return fileSizeString;
        } else if (size < 1024) {
            fileSizeString = decimalFormat.format((double) size) + StringDecryptor.decryptString(new byte[]{}, 39);
        } else if (size < 1048576) {
            fileSizeString = decimalFormat.format(((double) size) / 1024) + StringDecryptor.decryptString(new byte[]{}, 123);
        } else if (size < 1073741824) {
            fileSizeString = decimalFormat.format(((double) size) / 1048576) + HexDecryptUtils.decryptString(new byte[]{}, 187);
        } else {
            fileSizeString = decimalFormat.format(((double) size) / 1073741824) + HexDecryptUtils.decryptString(new byte[]{}, 107);
        }
        return fileSizeString;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return StringDecryptor.decryptString(new byte[]{}, 22).equals(uri.getAuthority());
    }

    /**
     * Creates the file in the app's internal files directory if it does not exist yet.
     */
    public static File getFilesDirFile(Context context, String filename) {
        return createFileInDirectory(context.getFilesDir().getPath(), filename);
    }

  /**
   * An existing path succeeds only if it is a regular file, so an existing directory gives false.
   * A missing parent is created first; a bare name with no parent gives null, which
   * ensureDirectory rejects. createNewFile also returns false if the file appeared in between.
   */
  public static boolean createNewFileSafely(File file) {
    if (file == null) {
      return false;
    }
    if (file.exists()) {
      return file.isFile();
    }
    File directory = file.getParentFile();
    if (!ensureDirectory(directory)) {
      return false;
    }
    try {
      return file.createNewFile();
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
  }

    public static boolean createFileAt(String filename) {
    return createNewFileSafely(toFile(filename));
    }

    /**
     * Returns the File object even when creation failed, since errors are only printed; it is null
     * only if the constructor throws.
     */
    public static File createFileInDirectory(String directory, String fileName) {
        createDirectory(directory);
        File file = null;
        try {
            file = new File(directory, fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
    //获得缓存目录
    public static File getCacheDirectory(Context context) {
        File dir;
        if (isExternalStorageMounted() && context.getExternalCacheDir() != null) {
            dir = context.getExternalCacheDir();
        } else {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static boolean isMediaDocument(Uri uri) {
        return HexDecryptUtils.decryptString(new byte[]{}, 121).equals(uri.getAuthority());
    }


    /**
     * A null array throws on data.length; bytes that do not decode give null from BitmapFactory.
     */
    public static Bitmap decodeBitmap(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Equal paths, ignoring case, return early, because opening the destination would truncate the
     * source before it is read.
     */
    public static void copyFile(@NonNull String srcPath, @NonNull String dstPath) throws IOException {
        if (srcPath.equalsIgnoreCase(dstPath)) {
            return;
        }
        FileChannel source = null;
        FileChannel outputChannel = null;
        try {
            source = new FileInputStream(new File(srcPath)).getChannel();
            outputChannel = new FileOutputStream(new File(dstPath)).getChannel();
            source.transferTo(0L, source.size(), outputChannel);
            source.close();
        }catch (Throwable th) {
            if (source != null) {
                source.close();
            }
            if (outputChannel != null) {
                outputChannel.close();
            }
            throw th;
        }
        if (source != null) {
            source.close();
        }
        if (outputChannel != null) {
            outputChannel.close();
        }

    }


    /**
     * The output buffer starts sized from file.length() cast to int, then 1024-byte chunks are
     * appended until read returns -1.
     */
    public static byte[] readFileBytes(String filePath) throws IOException {
        File file = new File(filePath);
        if (!file.exists()) {
            throw new FileNotFoundException(filePath);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream((int) file.length());
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(file));
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];
            int len = 0;
            while (-1 != (len = in.read(buffer, 0, bufferSize))) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            bos.close();
        }
    }

    /**
     * Failures are printed, not thrown, so the caller cannot tell a partial or missing copy from a
     * full one.
     */
    public static void copyAssetToFile(Context context, String assetName, File outputFile) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = context.getApplicationContext().getAssets().open(assetName);
            outputStream = new FileOutputStream(outputFile.getAbsolutePath());
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally{
            try {
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Suffixes are tested on the lowercased name in order, so a name matching the first group is
     * classed 0 before the others are tried; a null name throws.
     */
    public static int classifyFileType(String fileName) {
        String lowerCaseFileName = fileName.toLowerCase();
        if (lowerCaseFileName.endsWith(StringDecryptor.decryptString(new byte[]{}, 126))
                || lowerCaseFileName.endsWith(StringDecryptor.decryptString(new byte[]{}, 48))
                || lowerCaseFileName.endsWith(StringDecryptor.decryptString(new byte[]{}, 61))
                || lowerCaseFileName.endsWith(HexDecryptUtils.decryptString(new byte[]{}, 164))
                || lowerCaseFileName.endsWith(HexDecryptUtils.decryptString(new byte[]{}, 61))
                || lowerCaseFileName.endsWith(HexDecryptUtils.decryptString(new byte[]{}, 108))) {
            return FILE_KIND_NONE;
        } else if (lowerCaseFileName.endsWith(StringDecryptor.decryptString(new byte[]{}, 87))) {
            return FILE_KIND_ONE;
        } else if (lowerCaseFileName.endsWith(StringDecryptor.decryptString(new byte[]{}, 164))
                || lowerCaseFileName.endsWith(StringDecryptor.decryptString(new byte[]{}, 155))
                || lowerCaseFileName.endsWith(StringDecryptor.decryptString(new byte[]{}, 46))
                || lowerCaseFileName.endsWith(HexDecryptUtils.decryptString(new byte[]{}, 253))) {
            return FILE_KIND_TWO;
        } else {
            return -1;
        }
    }

    public static boolean isExternalStorageMounted() {
        if (Environment.getExternalStorageState().equals(StringDecryptor.decryptString(new byte[]{}, 168))) {
            return true;
        }
        return false;
    }

    /**
     * Saves under storage root + a prefix + the app name, creating directories as needed, at JPEG
     * quality 100. The file name comes from currentTimeMillis, so two saves in the same
     * millisecond write to one file. Returns the absolute path, or "" on any exception.
     */
    public static String saveBitmapAsJpeg(Bitmap bitmap, Context ctx) {
        String qrCodeImageDir = HexDecryptUtils.decryptString(new byte[]{}, 137) + ctx.getString(R.string.app_name);
        String fileName = System.currentTimeMillis() + StringDecryptor.decryptString(new byte[]{}, 77);
        if (!new File(getStorageRoot().getPath() + qrCodeImageDir).exists()) {
            new File(getStorageRoot().getPath() + qrCodeImageDir).mkdirs();
        }
        File file = new File(getStorageRoot().getPath() + qrCodeImageDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * An existing non-directory gives false; otherwise mkdirs creates all missing parents.
     */
    public static boolean ensureDirectory(File dst) {
        if (dst == null) {
            return false;
        }
        return dst.exists() ? dst.isDirectory() : dst.mkdirs();
    }

    /**
     * The part before the last marker and the part from the last second marker enclose a prefix
     * string and the current timestamp; if a marker is absent, lastIndexOf gives -1 and substring
     * throws.
     */
    public static String insertTimestampBeforeExtension(String filepath) {
        String prefix = filepath.substring(0, filepath.lastIndexOf(StringDecryptor.decryptString(new byte[]{}, 99)));
        String suffix = filepath.substring(filepath.lastIndexOf(StringDecryptor.decryptString(new byte[]{}, 62)));
        return prefix + HexDecryptUtils.decryptString(new byte[]{}, 123) + getCurrentTimestamp() + suffix;
    }
    public static boolean fileExists(String localFilename) {
        return new File(localFilename).exists();
    }

  /**
   * A blank path becomes null through toFile and so gives false.
   */
  public static boolean ensureDirectoryPath(String filepath) {
        return ensureDirectory(toFile(filepath));
    }
}
