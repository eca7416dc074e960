/*
 * Checks and requests runtime permissions, and separately parses, writes and measures an AVC
 * decoder configuration record holding H.264 SPS and PPS NAL units. A permission request starts
 * with from(context), is set up through chained setters on Request, and runs when request() is
 * called. request() either reports granted at once or hands the list to app.PermissionHelper and
 * forwards its callbacks to the listener. The record's ByteBuffer constructor reads fields in a
 * fixed order, and write() emits them in that same order. size() counts the bytes write()
 * produces, so a buffer with size() bytes left holds one write. The string helpers render the
 * stored NAL lists.
 */
package o

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.googlecode.mp4parser.authoring.tracks.CleanInputStream
import com.googlecode.mp4parser.h264.model.PictureParameterSet
import com.googlecode.mp4parser.h264.model.SeqParameterSet
import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.ByteBuffer

/**
 * Holds no state; all per-request state lives in the Request objects that from() creates.
 */
object PermissionHelper {
    fun hasPermissions(context: Context?, permissions: Array<String>): Boolean {
        // With no context nothing can be checked, so the permissions are reported as granted.
        if (context == null) return true

        // none{} gives true only if every permission is granted, and an empty array gives true;
        // with one of two permissions not granted the result is false.
        return permissions.none { permission ->
            ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Pairs each permission with the grant result at the same index, so grantResults must be at
     * least as long as permissions or the lookup throws; results [GRANTED, DENIED] keep only the
     * second permission.
     */
    fun deniedPermissions(permissions: Array<String>, grantResults: IntArray): Array<String> =
            permissions.filterIndexed { index, _ -> grantResults[index] == PackageManager.PERMISSION_DENIED }.toTypedArray()

    /**
     * Same index pairing and length rule as deniedPermissions. A denial counts here only when the
     * fragment would also not show a rationale for that permission.
     */
    fun permanentlyDeniedPermissions(fragment: Fragment, permissions: Array<String>, grantResults: IntArray): Array<String> =
            permissions.filterIndexed { index, permission ->
                grantResults[index] == PackageManager.PERMISSION_DENIED && !fragment.shouldShowRequestPermissionRationale(permission)
            }.toTypedArray()

    /**
     * The context is kept as is and only cast to FragmentActivity later, in request().
     */
    fun from(context: Context) = Request(context)

    interface PermissionListener {
        fun onPermissionGranted()
        // Both denial callbacks get a new PermissionRequest built from the requesting context.
        fun onPermissionDenied(req: PermissionRequest)
        fun onPermanentlyDenied(req: PermissionRequest)
    }

    /** Asks the activity in [context] for the permissions not yet granted; the answer goes to the listener. */
    class Request(private val context: Context) {
        /**
         * Starts empty; an empty array passes hasPermissions, so request() then reports granted at
         * once.
         */
        private var permissions = emptyArray<String>()
        /**
         * Optional; when unset, every outcome of request() is dropped without error.
         */
        private var listener: PermissionListener? = null

        /**
         * Replaces the whole list rather than adding to it; returns this for chaining.
         */
        fun permissions(permissions: Array<String>) = apply { this.permissions = permissions }

        /** The answer comes back through the listener, so no request code is matched. */
        fun requestCode(requestCode: Int) = this

        /**
         * Only the last listener set is kept.
         */
        fun listener(listener: PermissionListener) = apply { this.listener = listener }

        /**
         * Reads permissions and listener at call time, so both must be set before this is called.
         */
        fun request() {
            // When everything is already held, no prompt is shown and only onPermissionGranted
            // fires.
            if (hasPermissions(context, permissions)) {
                listener?.onPermissionGranted()
                return
            }
            // The context must be a FragmentActivity or the cast throws ClassCastException. The
            // full array is passed, including permissions already held. Granted is forwarded only
            // when the collection given to onGranted has the same size as that array, so a partial
            // grant alone never reports granted.
            app.PermissionHelper.with(context as FragmentActivity).permissions(*permissions)
                .onGranted { if (it.size == permissions.size) listener?.onPermissionGranted() }
                .onDenied { listener?.onPermissionDenied(PermissionRequest(context)) }
                .onPermanentlyDenied { listener?.onPermanentlyDenied(PermissionRequest(context)) }
                .request()
        }
    }
}

/**
 * Fields are public and mutable; write() and size() read them at call time, so lists edited after
 * parsing show up in both.
 */
class AvcDecoderConfigurationRecord {
    /**
     * These first four values are whole bytes, each 0..255.
     */
    var configurationVersion: Int = 0
    var avcProfileIndication = 0
    var profileCompatibility = 0
    var avcLevelIndication = 0
    /**
     * Stored in two bits, so 0..3.
     */
    var lengthSizeMinusOne = 0
    /**
     * Together with the profile check, decides whether the extension block is read and written;
     * true for records built empty.
     */
    var hasExts = true
    /**
     * The defaults apply only to records built empty; the parsing constructor overwrites them,
     * with -1 when no extension block is read.
     */
    var chromaFormat = 1
    var bitDepthLumaMinus8 = 0
    var bitDepthChromaMinus8 = 0
    /**
     * Raw NAL units in stream order; each entry's length must fit in 16 bits when written.
     */
    var spsList = mutableListOf<ByteArray>()
    var ppsList = mutableListOf<ByteArray>()
    var spsExtList = mutableListOf<ByteArray>()

    /**
     * Reserved bits are kept as read so write() reproduces them; the default 63 sets all six bits
     * and 7 sets all three.
     */
    var lengthSizeMinusOnePaddingBits = 63
    var numberOfSequenceParameterSetsPaddingBits = 7
    var chromaFormatPaddingBits = 31
    /**
     * 31 sets all five bits.
     */
    var bitDepthLumaMinus8PaddingBits = 31
    var bitDepthChromaMinus8PaddingBits = 31

    /**
     * Empty record, to be filled through its fields before write().
     */
    @SuppressWarnings("unused")
    constructor() {}

    /**
     * Reads from the buffer's current position and advances past the record; a buffer that ends
     * inside a NAL unit makes get() throw BufferUnderflowException.
     */
    @SuppressWarnings("ConstantConditions")
    constructor(content: ByteBuffer) {
        configurationVersion = ByteBufferReader.readUInt8(content)
        avcProfileIndication = ByteBufferReader.readUInt8(content)
        profileCompatibility = ByteBufferReader.readUInt8(content)
        avcLevelIndication = ByteBufferReader.readUInt8(content)
        val bitReaderBuffer = com.googlecode.mp4parser.boxes.mp4.objectdescriptors.BitReaderBuffer(content)
        // The 6+2 and then 3+5 bit reads make two whole bytes, so the 16-bit length read that
        // follows starts on a byte boundary.
        lengthSizeMinusOnePaddingBits = bitReaderBuffer.readBits(6)

        lengthSizeMinusOne = bitReaderBuffer.readBits(2)
        numberOfSequenceParameterSetsPaddingBits = bitReaderBuffer.readBits(3)
        // Five bits, so at most 31 sequence parameter sets.
        val numOfSequenceParameterSets = bitReaderBuffer.readBits(5)

        for (i in 0 until numOfSequenceParameterSets) {
            // Each unit is a 16-bit length followed by that many bytes; length bytes 00 14 are
            // followed by 20 bytes.
            val sequenceParameterSetNALUnit = ByteArray(ByteBufferReader.readUInt16(content))
            content.get(sequenceParameterSetNALUnit)
            spsList.add(sequenceParameterSetNALUnit)
        }
        // A full byte, so up to 255 picture parameter sets.
        val numOfPictureParameterSets = ByteBufferReader.readUInt8(content)

        for (i in 0 until numOfPictureParameterSets) {
            val pictureParameterSetNALUnit = ByteArray(ByteBufferReader.readUInt16(content))
            content.get(pictureParameterSetNALUnit)
            ppsList.add(pictureParameterSetNALUnit)
        }
        // Four bytes is the smallest extension: three bit-packed bytes plus the extension count
        // byte.
        hasExts = content.remaining() >= 4

        // Extension fields are read only for the four listed profile values; with any other
        // profile, the bytes that remain are left unread.
        if (hasExts && (avcProfileIndication == 100 || avcProfileIndication == 110 || avcProfileIndication == 122 || avcProfileIndication == 144)) {
            // read chromaFormat, bitDepthLumaMinus8 etc
            val bitBuf = com.googlecode.mp4parser.boxes.mp4.objectdescriptors.BitReaderBuffer(content)
            chromaFormatPaddingBits = bitBuf.readBits(6)
            chromaFormat = bitBuf.readBits(2)
            bitDepthLumaMinus8PaddingBits = bitBuf.readBits(5)
            bitDepthLumaMinus8 = bitBuf.readBits(3)
            bitDepthChromaMinus8PaddingBits = bitBuf.readBits(5)
            bitDepthChromaMinus8 = bitBuf.readBits(3)

            val numOfSequenceParameterSetExt = ByteBufferReader.readUInt8(content)

            for (i in 0 until numOfSequenceParameterSetExt) {
                val sequenceParameterSetExtNALUnit = ByteArray(ByteBufferReader.readUInt16(content))
                content.get(sequenceParameterSetExtNALUnit)
                spsExtList.add(sequenceParameterSetExtNALUnit)
            }
        } else {
            // -1 marks that no extension values were read. write() never emits these -1 values
            // because the same condition guards its extension block.
            chromaFormat = -1
            bitDepthLumaMinus8 = -1
            bitDepthChromaMinus8 = -1
        }
    }

    @SuppressWarnings("ConstantConditions")
    fun write(bb: ByteBuffer) {
        ByteBufferWriter.writeUInt8(bb, configurationVersion)
        ByteBufferWriter.writeUInt8(bb, avcProfileIndication)
        ByteBufferWriter.writeUInt8(bb, profileCompatibility)
        ByteBufferWriter.writeUInt8(bb, avcLevelIndication)
        val bitWriterBuffer = com.googlecode.mp4parser.boxes.mp4.objectdescriptors.BitWriterBuffer(bb)
        bitWriterBuffer.writeBits(lengthSizeMinusOnePaddingBits, 6)
        bitWriterBuffer.writeBits(lengthSizeMinusOne, 2)
        bitWriterBuffer.writeBits(numberOfSequenceParameterSetsPaddingBits, 3)
        // Only five bits are written, so the list must hold at most 31 entries to read back the
        // same.
        bitWriterBuffer.writeBits(spsList.size, 5)

        spsList.forEach { sequenceParameterSetNALUnit ->
            ByteBufferWriter.writeUInt16(bb, sequenceParameterSetNALUnit.size)
            bb.put(sequenceParameterSetNALUnit)
        }

        // One byte, so at most 255 entries; the same limit holds for spsExtList below.
        ByteBufferWriter.writeUInt8(bb, ppsList.size)

        ppsList.forEach { pictureParameterSetNALUnit ->
            ByteBufferWriter.writeUInt16(bb, pictureParameterSetNALUnit.size)
            bb.put(pictureParameterSetNALUnit)
        }

        // Same condition as the constructor and size(); all three must change together or size()
        // and the parsed layout stop matching what is written.
        if (hasExts && (avcProfileIndication == 100 || avcProfileIndication == 110 || avcProfileIndication == 122 || avcProfileIndication == 144)) {
            val bitWriterBuffer = com.googlecode.mp4parser.boxes.mp4.objectdescriptors.BitWriterBuffer(bb)
            bitWriterBuffer.writeBits(chromaFormatPaddingBits, 6)
            bitWriterBuffer.writeBits(chromaFormat, 2)
            bitWriterBuffer.writeBits(bitDepthLumaMinus8PaddingBits, 5)
            bitWriterBuffer.writeBits(bitDepthLumaMinus8, 3)
            bitWriterBuffer.writeBits(bitDepthChromaMinus8PaddingBits, 5)
            bitWriterBuffer.writeBits(bitDepthChromaMinus8, 3)
            ByteBufferWriter.writeUInt8(bb, spsExtList.size)
            spsExtList.forEach { sequenceParameterSetExtNALUnit ->
                ByteBufferWriter.writeUInt16(bb, sequenceParameterSetExtNALUnit.size)
                bb.put(sequenceParameterSetExtNALUnit)
            }
        }
    }

    fun size(): Long {
        // Counts what write() emits: 6 for the four fixed bytes and two bit-packed bytes, 2 plus
        // the length per NAL unit, 1 for the PPS count and 4 for the extension header. One 20-byte
        // SPS and one 4-byte PPS with profile 66 give 6+22+1+6 = 35. With profile 100 and hasExts
        // set, the same lists give 39 even with no extension units.
        var len: Long = 6
        for (sps in spsList) {
            len += (2 + sps.size).toLong()
        }
        len += 1
        for (pps in ppsList) {
            len += (2 + pps.size).toLong()
        }
        if (hasExts && (avcProfileIndication == 100 || avcProfileIndication == 110 || avcProfileIndication == 122 || avcProfileIndication == 144)) {
            len += 4
            for (spsExt in spsExtList) {
                len += (2 + spsExt.size).toLong()
            }
        }
        return len
    }

    /**
     * One string per SPS in list order, made by ByteArrayFormatter.format and rebuilt on every
     * access.
     */
    val spsStrings: List<String>
        get() {
            val result = ArrayList<String>(spsList.size)
            for (sps in spsList) {
                result.add(ByteArrayFormatter.format(sps))
            }
            return result
        }

    fun getSpsExtStrings(): List<String> {
        val result = ArrayList<String>(spsExtList.size)
        for (spsExt in spsExtList) {
            result.add(ByteArrayFormatter.format(spsExt))
        }
        return result
    }

    fun getPpsStrings(): List<String> {
        val result = ArrayList<String>(ppsList.size)
        for (pps in ppsList) {
            result.add(ByteArrayFormatter.format(pps))
        }
        return result
    }

    /**
     * Parses each PPS after skipping its first byte, the NAL header. An IOException is rethrown
     * wrapped in RuntimeException, so one bad unit fails the whole array.
     */
    val parsedPps: Array<String>
        get() {
            val _return = ArrayList<String>()
            for (b in ppsList) {
                var s: String?
                s = try {
                    PictureParameterSet.read(ByteArrayInputStream(b, 1, b.size - 1)).toString()
                } catch (e: IOException) {
                    throw RuntimeException(e)
                }
                _return.add(s!!)
            }
            return _return.toTypedArray()
        }

    /**
     * Skips the same header byte but passes the bytes through CleanInputStream first; a unit that
     * fails to parse yields "not parsable" instead of throwing.
     */
    val parsedSps: Array<String>
        get() {
            val _return = ArrayList<String>()
            for (b in spsList) {
                val s: String
                s = try {
                    SeqParameterSet.read(CleanInputStream(ByteArrayInputStream(b, 1, b.size - 1))).toString()
                } catch (e: IOException) {
                    "not parsable"
                }

                _return.add(s)
            }
            return _return.toTypedArray()
        }

    /**
     * Lists every scalar field, padding included; the NAL lists are left out.
     */
    override fun toString(): String {
        val sb = StringBuilder("AvcDecoderConfigurationRecord{")
        sb.append("configurationVersion=").append(configurationVersion)
        sb.append(", avcProfileIndication=").append(avcProfileIndication)
        sb.append(", profileCompatibility=").append(profileCompatibility)
        sb.append(", avcLevelIndication=").append(avcLevelIndication)
        sb.append(", lengthSizeMinusOne=").append(lengthSizeMinusOne)
        sb.append(", hasExts=").append(hasExts)
        sb.append(", chromaFormat=").append(chromaFormat)
        sb.append(", bitDepthLumaMinus8=").append(bitDepthLumaMinus8)
        sb.append(", bitDepthChromaMinus8=").append(bitDepthChromaMinus8)
        sb.append(", lengthSizeMinusOnePaddingBits=").append(lengthSizeMinusOnePaddingBits)
        sb.append(", numberOfSequenceParameterSetsPaddingBits=").append(numberOfSequenceParameterSetsPaddingBits)
        sb.append(", chromaFormatPaddingBits=").append(chromaFormatPaddingBits)
        sb.append(", bitDepthLumaMinus8PaddingBits=").append(bitDepthLumaMinus8PaddingBits)
        sb.append(", bitDepthChromaMinus8PaddingBits=").append(bitDepthChromaMinus8PaddingBits)
        sb.append('}')
        return sb.toString()
    }
}
