/*
 * Runs the FileUtils helpers against real files in the Robolectric app sandbox. It covers
 * directory and file creation, copying, stream transfer, reading, asset copying, bitmap saving,
 * storage lookups and size formatting.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Environment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

@RunWith(RobolectricTestRunner::class)
class FileUtilsTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @Test fun createsCopiesTransfersAndReadsRealFiles() {
        val dir = File(ctx.filesDir, "a/b").path
        // ensureDirectoryPath creates both nested levels a and b in one call.
        assertTrue(FileUtils.ensureDirectoryPath(dir))
        val src = "$dir/src.txt"
        assertTrue(FileUtils.createFileAt(src))
        File(src).writeText("hello")
        FileUtils.copyFile(src, "$dir/copy.txt")
        assertTrue(FileUtils.transferStreamToFile(FileInputStream(src), "$dir/moved.txt"))
        assertEquals("hello", String(FileUtils.readFileBytes("$dir/copy.txt")))
        assertEquals("hello", String(FileUtils.readFileBytes("$dir/moved.txt")))
        assertTrue(FileUtils.fileExists("$dir/moved.txt"))
        val inFiles = FileUtils.getFilesDirFile(ctx, "g.txt")
        // getFilesDirFile must create the file directly under filesDir, not just build its path.
        assertTrue(inFiles.isFile && inFiles.parentFile == ctx.filesDir)
    }

    @Test fun directoriesAssetCopyAndBitmapSave() {
        assertEquals(ctx.cacheDir, FileUtils.getCacheDirectory(ctx))
        // keep the storage root (the data dir) inside the sandbox
        val data = Environment.getDataDirectory()
        // Environment resolves the data directory from this static field, so replacing it points
        // getStorageRoot and saveBitmapAsJpeg at filesDir; finally restores it for later tests.
        ReflectionHelpers.setStaticField(Environment::class.java, "DIR_ANDROID_DATA", ctx.filesDir)
        try {
            assertEquals(ctx.filesDir, FileUtils.getStorageRoot())
            val saved = File(FileUtils.saveBitmapAsJpeg(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), ctx))
            assertTrue(saved.length() > 0 && saved.path.startsWith(ctx.filesDir.path))
        } finally {
            ReflectionHelpers.setStaticField(Environment::class.java, "DIR_ANDROID_DATA", data)
        }
        val out = File(ctx.filesDir, "logo.png")
        FileUtils.copyAssetToFile(ctx, "images/android-logo-mask.png", out)
        assertArrayEquals(ctx.assets.open("images/android-logo-mask.png").readBytes(), out.readBytes())
    }

    @Test fun copyAndTransferBranches() {
        val src = File(ctx.filesDir, "s.txt").apply { writeText("x") }
        FileUtils.copyFile(src.path, File(ctx.filesDir, "S.TXT").path)
        // The destination differs from the source only in letter case, and copyFile is expected to
        // write nothing for it.
        assertFalse(File(ctx.filesDir, "S.TXT").exists())
        // A missing source surfaces as FileNotFoundException rather than as a silent no-op.
        assertThrows(FileNotFoundException::class.java) { FileUtils.copyFile(src.path + ".missing", src.path + ".out") }
        assertFalse(FileUtils.transferStreamToFile(null, src.path + ".out"))
        // A null stream and a destination that is an existing directory both make
        // transferStreamToFile return false.
        assertFalse(FileUtils.transferStreamToFile(FileInputStream(src), ctx.filesDir.path))
    }

    // every hidden suffix is "": each name falls in the first kind and sizes carry no unit
    @Test fun classifyAndSizeFormattingWithHiddenSuffixes() {
        listOf("a.mp3", "b.jpg", "c").forEach { assertEquals(FileUtils.FILE_KIND_NONE, FileUtils.classifyFileType(it)) }
        // Zero bytes yields an empty string rather than "0".
        assertEquals("", FileUtils.formatFileSize(0))
        assertEquals("512", FileUtils.formatFileSize(512))
        // 1536 / 1024 = 1.5, so kilobyte sizes keep one decimal, while whole MB and GB values
        // print without one.
        assertEquals("1.5", FileUtils.formatFileSize(1536))
        assertEquals("3", FileUtils.formatFileSize(3L * 1048576))
        assertEquals("2", FileUtils.formatFileSize(2L * 1073741824))
    }
}
