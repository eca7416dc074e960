package o

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.io.File

/**
 * The moment editor the camera and the moment gallery hand a shot or picked file to:
 * it shows the photo on its binding's editing surface; send hands the file back with RESULT_OK, exit closes it without.
 */
class MomentPostMediaEditActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_PATH = "path"

        fun startForResult(activity: Activity, path: String, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, MomentPostMediaEditActivity::class.java).putExtra(EXTRA_PATH, path), requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMomentImageEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val path = intent.getStringExtra(EXTRA_PATH) ?: ""
        if (!path.contains(".mp4")) {
            binding.photoEditorView.source.setImageURI(Uri.fromFile(File(path)))
        }
        binding.exitImageView.setOnClickListener { finish() }
        binding.sendTextView.setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_PATH, path))
            finish()
        }
    }
}
