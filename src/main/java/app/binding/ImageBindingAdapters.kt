/*
 * Lets data-binding layouts set an ImageView's "src" attribute from a path, loaded through Glide.
 */
@file:JvmName("ImageBindingAdapters")

package app.binding

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide

@BindingAdapter(value = ["src"])
fun setImageSrc(view: ImageView, path: String?) {
    Glide.with(view).load(path).into(view)
}
