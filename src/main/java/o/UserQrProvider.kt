package o

/**
 * Finds the user name a scanned profile QR code stands for; the capture manager returns it to the caller.
 */
interface UserQrProvider {

    fun getUserByQr(qr: String): String?
}
