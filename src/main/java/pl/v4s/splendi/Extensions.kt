/*
 * Extension helpers for inflating a layout into a parent, converting between dp and px with the
 * system display density, and straightening a bitmap by reading its file's EXIF orientation and
 * rotating it.
 */
package pl.v4s.splendi

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.exifinterface.media.ExifInterface

import kotlin.math.roundToInt

fun ViewGroup.inflate(layout: Int, attachToRoof: Boolean = false): View =
        LayoutInflater.from(context).inflate(layout, this, attachToRoof)

/** Density-independent pixels of the display in pixels. */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/** Pixels of the display in density-independent pixels. */
fun Int.toDp(): Int = (this / Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * Rotates only for the three pure rotation tags; undefined, normal or mirrored orientations return
 * this same bitmap unchanged.
 */
fun Bitmap.fixRotation(path: String): Bitmap {
    val ei = ExifInterface(path)
    val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
    return when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(90F)
        ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(180F)
        ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(270F)
        else -> this
    }
}

fun Bitmap.rotateImage(angle: Float): Bitmap {
    val matrix = Matrix().apply { postRotate(angle) }
    // Builds a rotated copy of the whole bitmap, so 90 or 270 degrees swaps the sides, e.g.
    // 400x300 becomes 300x400, with filtering on.
    return Bitmap.createBitmap(this, 0, 0, this.width, this.height, matrix, true)
}
