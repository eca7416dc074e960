/*
 * Builds image URLs with a random photo id; ThreadLocalRandom excludes max, so the defaults give
 * ids 1 to 199.
 */
package o

import java.util.concurrent.ThreadLocalRandom

fun randomPhotoId(min: Int = 1, max: Int = 200): Long = randomInRange(min, max)

fun randomInRange(min: Int, max: Int): Long {
    val random = ThreadLocalRandom.current().nextInt(min, max)
    return random.toLong()
}

fun picsumUrl(width: Int, height: Int): String {
    return "https://picsum.photos/id/${randomPhotoId()}/$width/$height"
}
