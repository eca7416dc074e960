/*
 * Carries one feed post, whose fields are mapped to JSON keys through the Moshi @Json names, and
 * lets it travel between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor form a matched pair that walks the fields in one fixed order. Every nullable
 * non-string field is preceded by an int presence flag. Nested models delegate to their own
 * writeToParcel and CREATOR, and a repost carries its original post as another PostFeed in the
 * same stream. Adding, removing or reordering a field must change both sides together, or every
 * later read is misaligned.
 */
package com.belsarel.core_lib.service.repository.post

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.belsarel.core_lib.model.Comment
import com.belsarel.core_lib.model.Location
import com.belsarel.core_lib.model.User

/**
 * The defaults apply only when the class is built in code; the parcel constructor passes every
 * argument, so a null read back from a parcel stays null instead of becoming 0, "" or a fresh
 * object.
 */
data class PostFeed(
    @Json(name = "id")
    var id: Long? = 0,
    @Json(name = "parentId")
    var parentId: Long? = 0,
    @Json(name = "title")
    var title: String? = "",
    @Json(name = "content")
    var content: String? = "",
    @Json(name = "hashtags")
    var hashtags: String?= "",
    @Json(name = "isRated")
    var isRated: Boolean? = false,
    @Json(name = "count")
    var count: PostCount? = PostCount(),
    @Json(name = "mediaContents")
    var mediaContents: List<PostMedia>? = null,
    @Json(name = "owner")
    var owner: Owner? = Owner(),
    @Json(name = "user")
    var user: User? = User(),
    @Json(name = "originalPost")
    var originalPost: PostFeed? = null,
    @Json(name = "url")
    var url: Url? = null,
    @Json(name = "comments")
    var comments: List<Comment>? = listOf(),
    @Json(name = "reposterTitle")
    var reposterTitle: String? = null,
    @Json(name = "reposterContent")
    var reposterContent: String? = null,
    @Json(name = "location")
    var location: Location? = Location(),
    @Json(name = "isHighlight")
    var isHighlight: Boolean? = null,
    @Json(name = "campaign")
    var campaign: NetworkPostCampaignData? = null
) : Parcelable {
    /**
     * Reads back in exactly the order writeToParcel writes. For a flagged field, a 0 flag means
     * the value itself was never written, so nothing more is read for it. For example, a null id
     * writes only 0, while id 42 writes 1 and then the long 42.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else PostCount.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ArrayList<PostMedia>().apply {
            // The size int written before the items gives the number of PostMedia records that
            // follow. Each record is read with PostMedia's CREATOR directly, because no class name
            // is written for them.
            repeat(parcel.readInt()) {
                add(PostMedia.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else Owner.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PostFeed.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readParcelable<Url>(Url::class.java.classLoader),
        if (parcel.readInt() == 0) null else ArrayList<Comment>().apply {
            repeat(parcel.readInt()) {
                add(Comment.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else NetworkPostCampaignData.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings go through writeString, which encodes null by itself, so they need no flag. Every
     * other field gets its flag from its let block.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        parentId.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(hashtags)
        // A Boolean takes two ints: the presence flag, then 1 for true or 0 for false, so false
        // and null stay distinct.
        isRated.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        count.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        mediaContents.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { item -> item.writeToParcel(parcel, flags) }
            }
        }
        owner.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        user.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // The nested post writes its whole field sequence inline, so a repost of a repost nests
        // recursively until some originalPost is null.
        originalPost.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // Unlike the other nested models, this one goes through writeParcelable, which also writes
        // the class name. The constructor must therefore read it with readParcelable and a class
        // loader.
        url.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeParcelable(it, flags) // Url is @Parcelize: its CREATOR is out of Kotlin's sight
            }
        }
        comments.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { item -> item.writeToParcel(parcel, flags) }
            }
        }
        // These two strings sit between comments and location. Their place in the sequence must
        // match the two readString calls in the constructor.
        parcel.writeString(reposterTitle)
        parcel.writeString(reposterContent)
        location.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        isHighlight.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        campaign.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Android finds the creator through the static CREATOR field that this companion provides.
     * Arrays from newArray start out filled with null.
     */
    companion object CREATOR : Parcelable.Creator<PostFeed> {
        override fun createFromParcel(parcel: Parcel): PostFeed {
            return PostFeed(parcel)
        }

        override fun newArray(size: Int): Array<PostFeed?> {
            return arrayOfNulls(size)
        }
    }
}
