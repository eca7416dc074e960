/*
 * Shows a horizontal strip of return-shipment photos whose URLs arrive in an intent extra, and
 * opens a full-screen viewer when one is tapped. Callers start it through openActivity, which
 * packs the list into the extra that the lazy property reads during onCreate. The adapter is built
 * only when the list is non-empty. Each tap maps every base URL to its regular-size image before
 * handing that list and the tapped position to the viewer.
 */
package com.belsarel.mall.ui.ordersummary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belsarel.mall.R
import com.belsarel.mall.ui.photo.PhotoAttachmentAdapter
import com.belsarel.mall.ui.photo.PhotoAttachmentModel
import com.belsarel.mall.ui.photo.PhotoAttachmentType
import com.belsarel.mall.widget.photoviewer.PhotoViewerActivity

class OrderProofOfReturnActivity : AppCompatActivity() {

    /**
     * Lazy, so the intent is read on first use in setProofOfReturnShipment; null when the extra is
     * absent.
     */
    private val returnShipmentImageUrl: ArrayList<String>? by lazy { intent.getStringArrayListExtra(RETURN_SHIPMENT_IMAGE_URL) }
    /**
     * Assigned only when there are photos, so reading it after an empty list would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var photoAttachmentAdapter: PhotoAttachmentAdapter

    companion object {
        private const val RETURN_SHIPMENT_IMAGE_URL = "RETURN_SHIPMENT_IMAGE_URL"
        fun openActivity(context: Context, returnShipmentImageUrl: List<String>) {
            val intent = Intent(context, OrderProofOfReturnActivity::class.java)
            // Wrapped in ArrayList because putStringArrayListExtra accepts only that type.
            intent.putStringArrayListExtra(RETURN_SHIPMENT_IMAGE_URL, ArrayList(returnShipmentImageUrl))
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lykamall_activity_order_proof_of_shipment)
        setProofOfReturnShipment()
        setClickListener()
    }

    //SETUP SHIPMENT IMAGE
    private fun setProofOfReturnShipment() {
        // A missing extra falls back to an empty list, which hides the strip and skips the adapter
        // setup.
        val returnProofOfShipment = returnShipmentImageUrl ?: arrayListOf()
        val rvPhoto = findViewById<RecyclerView>(R.id.rv_photo)
        rvPhoto.visibility = if (returnProofOfShipment.isEmpty()) View.GONE else View.VISIBLE
        if (returnProofOfShipment.isNotEmpty()) {
            rvPhoto.layoutManager = LinearLayoutManager(rvPhoto.context, RecyclerView.HORIZONTAL, false)
            photoAttachmentAdapter = PhotoAttachmentAdapter(object : PhotoAttachmentAdapter.PhotoCallBackListener {
                override fun onItemSelected(position: Int, imagePath: String) {
                    // open the regular-size images in the viewer
                    val clickItemUrl = returnProofOfShipment.map { "$it/regular.jpg" }
                    // The mapped list keeps the adapter's order, so tapping the second photo opens
                    // index 1 of the regular-size URLs.
                    PhotoViewerActivity.openPhotoViewer(rvPhoto.context, clickItemUrl, position)
                }

                // The delete and select-image callbacks do nothing on this screen.
                override fun onDelete() {
                }

                override fun selectImage() {
                }
            }, false)
            rvPhoto.adapter = photoAttachmentAdapter
            photoAttachmentAdapter.setPhotoAttachmentType(PhotoAttachmentType.PRODUCT_REVIEW)
            photoAttachmentAdapter.addAllAttachments(returnProofOfShipment.map { PhotoAttachmentModel(it) })
        }
    }

    //SETUP LISTENER
    private fun setClickListener() {
        // The back arrow acts like the system back action.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }
    }
}
