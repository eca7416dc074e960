/*
 * Shows the instructions for a gaming pin purchase: the first step's image, loaded with Glide, and
 * a sentence whose text after the first colon opens that step's link. The instructions reach the
 * activity through a companion field that openScreen sets before launching, so openScreen must be
 * the way in. The save button writes the image to the gallery once both storage permissions are
 * granted; otherwise it asks PermissionManager, whose results come back through the observed
 * LiveData into onPermissionResult. The lifecycle callbacks also pass the application context to
 * classes found through ClassResolver and called by reflection.
 */
package com.belsarel.mall.ui.gaming_pins

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.snackbar.Snackbar
import com.belsarel.mall.R
import com.belsarel.mall.repository.network.model.res.GamingPinsInstructions
import com.belsarel.mall.util.extensions.setOnClickWithDebounceListener
import com.belsarel.mall.widget.dialog.DialogManager
import common.ClassResolver
import common.ImageSaver
import shared.ToastHelper
import common.PermissionManager
import common.PermissionResult

class GamingPinsInstructionsActivity : AppCompatActivity(), PermissionManager.PermissionObserver {


    /**
     * URL of the first step's image, set by setImage; saveImage does nothing while it is null.
     */
    private var instructionImage: String? = null



    companion object {

        /**
         * Request code given to PermissionManager; onPermissionResult acts on grants and
         * rationales only when they carry this code.
         */
        const val GALLERY_ID = 1

        const val PROTECTION_CONSTANT = 113

        // Encoded data read by decodeString
        @JvmField
        val STRING_TABLE = byteArrayOf(
            56, -95, -51, 113, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23,
            -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44,
            -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50,
            36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43,
            14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19,
            -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49,
            42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13,
            -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56,
            -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52,
            -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8
        )

        val TAG: String = GamingPinsInstructionsActivity::class.java.simpleName

        /**
         * Kept in the companion, so every instance shares it and the launch intent carries no
         * extras; when it is null, setImage leaves the link and image unset.
         */
        private var gaminsInstructions: GamingPinsInstructions? = null

        /**
         * Stores the instructions before starting the activity so that onCreate, through setImage,
         * can read them.
         */
        fun openScreen(context: Context, gaminsInstructions: GamingPinsInstructions) {
            this.gaminsInstructions = gaminsInstructions
            val intent = Intent(context, GamingPinsInstructionsActivity::class.java)
            context.startActivity(intent)

        }

        // Rebuilds a string from STRING_TABLE, one char per byte
        private fun decodeString(offset: Int, seed: Byte, length: Short): String {
            // The first char uses only the seed; each later char reads the next table byte,
            // starting at index 225 - offset, so size - 1 bytes are read in all.
            var index = 224 - offset
            var value = seed * 2 + 57
            val size = length + 5
            val table = STRING_TABLE
            val chars = CharArray(size)
            var position = 0
            while (true) {
                index++
                chars[position] = (value.toByte().toInt() and 0xFF).toChar()
                if (position == size - 1) {
                    return String(chars)
                }
                position++
                value = value - table[index] - 5
            }
        }
    }

    /**
     * Registers before super.attachBaseContext, using the incoming context because the activity's
     * own base context is not set yet; a null newBase skips registration.
     */
    override fun attachBaseContext(newBase: Context?) {
        newBase?.applicationContext?.let { registerProtection(it) }
        super.attachBaseContext(newBase)
    }

    /**
     * Registers again before super.onCreate; setImage and setListener must follow setContentView
     * because both look up views by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        resolveApplicationContext()?.let { registerProtection(it) }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gaming_pins_instructions)
        setImage()
        setListener()
    }

    override fun onPause() {
        // Passes a method name and the application context to invokeProtection before the
        // superclass callback runs.
        resolveApplicationContext()?.let { invokeProtection("value", it) }
        super.onPause()
    }

    override fun onResume() {
        // Same pattern as onPause, with a different method name, run before super.onResume.
        resolveApplicationContext()?.let { invokeProtection("ClientTransaction", it) }
        super.onResume()
    }

    // Falls back to a reflectively obtained context when no base context is attached yet
    private fun resolveApplicationContext(): Context? {
        // baseContext is null only before attachBaseContext; in that case a static no-argument
        // method on a class named by decodeString supplies the context.
        var context: Context? = baseContext
        if (context == null) {
            val table = STRING_TABLE
            val holder = Class.forName(decodeString(table[5].toInt(), (-table[191]).toByte(), table[11].toShort()))
            context = holder.getMethod(decodeString(table[150].toInt(), table[11], table[164].toShort()))
                .invoke(null) as Context?
        }
        // Returns null when no context could be found, and each caller then skips its reflective
        // call.
        return context?.applicationContext
    }

    // Rethrows the cause of a failed reflective call instead of its wrapper
    private inline fun <T> unwrapInvocation(block: () -> T): T =
        try {
            block()
        } catch (e: Throwable) {
            // A Throwable with no cause is rethrown unchanged.
            throw e.cause ?: e
        }

    // The protection classes are resolved at runtime by fixed numeric ids
    private fun protectionInstance(): Any? = unwrapInvocation {
        (ClassResolver.resolve(178, '\u0000', 25) as Class<*>).getMethod("ClientTransaction").invoke(null)
    }

    /**
     * Fetches a fresh instance, then calls a four-argument method on it with the context, two
     * decoded strings and a fixed int; any failure propagates and aborts attachBaseContext or
     * onCreate.
     */
    private fun registerProtection(context: Context) {
        val instance = protectionInstance()
        val first = decodeString(221, STRING_TABLE[71], 175)
        val code = STRING_TABLE[188]
        val second = decodeString(code.toInt(), code, code.toShort())
        unwrapInvocation {
            (ClassResolver.resolve(144, '\u0000', 34) as Class<*>)
                .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.java)
                .invoke(instance, context, first, second, -1320984155)
        }
    }

    /**
     * Looks up the method by the given name on the same class as registerProtection, taking only a
     * Context, and calls it on a freshly fetched instance.
     */
    private fun invokeProtection(methodName: String, context: Context) {
        val instance = protectionInstance()
        unwrapInvocation {
            (ClassResolver.resolve(144, '\u0000', 34) as Class<*>)
                .getMethod(methodName, Context::class.java)
                .invoke(instance, context)
        }
    }




    private fun setListener() {

        findViewById<ImageView>(R.id.iv_back).setOnClickListener{
            onBackPressed()
        }

        findViewById<ImageView>(R.id.iv_save).setOnClickWithDebounceListener {
            // Saves at once only when both storage permissions are held; otherwise it asks for
            // them, and a later grant resumes the save from onPermissionResult.
            if (hasGalleryPermission())
                saveImage()
            else
                requestGalleryPermission()
        }

    }

    private fun setImage() {
        // Only the first step is used; null instructions, null steps or an empty list leave the
        // view unchanged.
        gaminsInstructions?.steps?.firstOrNull()?.let { it ->
            instructionImage = it.imageUrl
            val link = getString(R.string.lykamall_gaming_pins_visit_link, it.description)

            val ss = SpannableString(link)

            //make the text after ':' clickable
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.link))
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                }
            }, link.indexOf(":") + 1, link.length, 0)

            // Colours the same range as the clickable span, so the link text is blue as well as
            // underlined.
            ss.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_btn)),
                link.indexOf(":") + 1,
                link.length,
                0
            )

            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            findViewById<TextView>(R.id.tv_link).movementMethod = LinkMovementMethod.getInstance()

            findViewById<TextView>(R.id.tv_link).text = ss

            // SIZE_ORIGINAL loads the image at its full pixel size; the same placeholder shows
            // while loading and on error, and DiskCacheStrategy.ALL caches both the source and the
            // decoded result.
            Glide.with(this)
                .load(it.imageUrl).override(Target.SIZE_ORIGINAL).apply(
                    RequestOptions()
                        .placeholder(R.drawable.lykamall_no_image_placeholder)
                        .error(R.drawable.lykamall_no_image_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(findViewById<ImageView>(R.id.iv_instruction_image))

        }


    }


    private fun saveImage() {
        // The success toast is shown before ImageSaver.saveToGallery is called.
        instructionImage?.let {image->
            ToastHelper.showCustomToast(
                this, getString(R.string.core_save_to_gallery_message),
                ToastHelper.ToastType.SUCCESS
            )
            ImageSaver.saveToGallery(this, image)
        }
    }

    private fun hasGalleryPermission(): Boolean {
        // Returns true only when both READ and WRITE external storage are granted; either one
        // missing gives false.
        return checkSelfPermission(
            android.Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager
            .PERMISSION_GRANTED && checkSelfPermission(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

    }

    internal fun requestGalleryPermission() {

        // Both permissions go in one request under GALLERY_ID; the answer arrives through the
        // LiveData that setupObserver observes.
        PermissionManager.requestPermissions(
            this, GALLERY_ID,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }


    override fun setupObserver(permissionResultLiveData: LiveData<PermissionResult>) {
        // Observing with this activity as lifecycle owner delivers results only while it is at
        // least started.
        permissionResultLiveData.observe(this, androidx.lifecycle.Observer { permissionResult ->
            onPermissionResult(permissionResult)
        })
    }

    private fun onPermissionResult(permissionResult: PermissionResult) {
        when (permissionResult) {
            is PermissionResult.Granted -> {
                Toast.makeText(this, "Granted", Toast.LENGTH_SHORT).show()
                // Only a grant for GALLERY_ID retries the save; other request codes just show the
                // toast.
                when (permissionResult.requestCode) {
                    GALLERY_ID -> saveImage()
                }
            }
            is PermissionResult.Denied -> Toast.makeText(this, "Denied", Toast.LENGTH_SHORT).show()
            is PermissionResult.ShowRational -> {
                when (permissionResult.requestCode) {
                    GALLERY_ID -> {
                        // Explains the need for storage access; the callback requests both
                        // permissions again.
                        DialogManager.simpleDialog(
                            context = this,
                            title = getString(R.string.lykashop_permission_rational_title),
                            msg = getString(R.string.lykashop_permission_gallery_message),
                            negativeText = getString(R.string.lykashop_cancel),
                            positiveText = getString(R.string.lykashop_ok),
                            onClickCallback = { requestGalleryPermission() })
                    }
                }
            }
            is PermissionResult.PermanentlyDenied -> {
                // The Snackbar hangs off the ll_receipt_parent layout, and its SETTINGS action
                // opens the app's settings page so the user can grant the permissions there.
                val mSnackbar =
                    Snackbar.make(findViewById<LinearLayout>(R.id.ll_receipt_parent), "Storage is needed to access Gallery", Snackbar.LENGTH_LONG)
                mSnackbar.setAction("SETTINGS") { openAppSettings() }
                mSnackbar.show()
            }
        }
    }

    private fun openAppSettings() {
        val intent = Intent()
        intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // A "package" URI holding this app's package name makes the settings screen open the
        // details page for this app.
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }


}
