/*
 * Base64-decodes the input with default flags, then passes the bytes and key to
 * HexDecryptUtils.decrypt.
 */
package unnamed

import android.util.Base64
import com.android.lib.string.decrypt.HexDecryptUtils

/**
 * 先做Base64解码，再用key解密出字符串
 */
object StringDecryptor {
    @JvmStatic
    fun decryptString( src:ByteArray, key:Int):String {
        val bytes = Base64.decode(src, 0)
        return HexDecryptUtils.decrypt(bytes, key)
    }
}
