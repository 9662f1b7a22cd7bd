package app.decode;

import androidx.annotation.NonNull;

import resource.Resource;

/**
 * Also a Key, so every transformation contributes to the disk cache key.
 */
public interface ResourceTransformer extends Key {

    /**
     * Returns a {@link Resource} containing the transformed data.
     */
    @androidx.annotation.Nullable
    Resource transform(
            @NonNull com.bumptech.glide.f_2 context,
            @NonNull Resource resource,
            int outWidth,
            int outHeight);
}
