/*
 * CameraX resolution filter that keeps only the candidate sizes that fit within the Size held by
 * resolutionLimit; in mode 0 it first narrows the list to square sizes when there are any. Input
 * order is kept and the rotation argument is unused. When filtering would leave nothing, the list
 * passed in is returned unchanged, so a non-empty input never comes back empty.
 */
package app.camera3;

import android.util.Size;

import app.dialog.KotlinIntrinsics;

import java.util.ArrayList;
import java.util.List;

import camera.control.ResolutionLimit;

public final class ResolutionFilter implements androidx.camera.core.resolutionselector.ResolutionFilter {

    public final int mode; // 0: prefer square sizes, then apply the limit; otherwise only apply the limit
    /**
     * Its value is cast to Size on every comparison, so it must hold a Size, such as
     * FullHdResolutionLimit's 1920x1080.
     */
    public final ResolutionLimit resolutionLimit;

    public ResolutionFilter(ResolutionLimit resolutionLimit, int mode) {
        this.mode = mode;
        this.resolutionLimit = resolutionLimit;
    }

    @Override
    public final List filter(List sizes, int rotation) {
        switch (mode) {
            case 0: {

                ResolutionLimit request = this.resolutionLimit;
                KotlinIntrinsics.checkNotNullParameter("$resolutionLimit", request);

                ArrayList squareSizes = new ArrayList();
                for (Object item : sizes) {
                    Size size = (Size) item;
                    // For sizes [4000x3000, 1440x1440, 1080x1080, 1280x720] this keeps [1440x1440,
                    // 1080x1080].
                    if (size.getWidth() == size.getHeight()) {
                        squareSizes.add(item);
                    }
                }

                List candidates = sizes;
                if (!squareSizes.isEmpty()) {
                    candidates = squareSizes;
                }
                ArrayList limitedSizes = new ArrayList();
                for (Object item : candidates) {
                    Size size = (Size) item;
                    // Both sides must fit, so with a 1920x1080 limit 1440x1440 fails on height and
                    // 1080x1080 passes, giving [1080x1080].
                    if (size.getWidth() <= ((Size) request.value).getWidth() && size.getHeight() <= ((Size) request.value).getHeight()) {
                        limitedSizes.add(item);
                    }
                }

                if (!limitedSizes.isEmpty()) {
                    sizes = limitedSizes;
                }
                // If there were squares but none fit, limitedSizes is empty, and the full original
                // list is returned rather than the square list.
                return sizes;
            }
            default: {
                ResolutionLimit request = this.resolutionLimit;
                KotlinIntrinsics.checkNotNullParameter("$resolutionLimit", request);

                ArrayList limitedSizes = new ArrayList();
                for (Object item : sizes) {
                    Size size = (Size) item;
                    // The same per-side check without the square step: [4000x3000, 1280x720]
                    // becomes [1280x720], while a portrait 1080x1920 fails a 1920x1080 limit.
                    if (size.getWidth() <= ((Size) request.value).getWidth() && size.getHeight() <= ((Size) request.value).getHeight()) {
                        limitedSizes.add(item);
                    }
                }

                if (!limitedSizes.isEmpty()) {
                    sizes = limitedSizes;
                }
                return sizes;
            }
        }
    }
}
