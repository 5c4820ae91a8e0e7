/*
 * Decides whether one device-specific camera workaround applies and fixes the answer in
 * quirkActive at construction, using either a supplied QuirkSet or the global quirk registries.
 * Callers then ask it to scan capture requests for torch or automatic-flash settings, and both
 * scans report false whenever the quirk is off. withFlashOff separately rebuilds capture settings
 * with the flash mode forced off. matches and isActive both just expose quirkActive, so the size
 * passed to matches plays no part.
 */
package app.camera;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.Preview3AThreadCrashQuirk;
import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import app.camera.tasks.CaptureSettingsBuilder;

import app.size.Size2;

import camera2options.CaptureOptionsBuilder;

import cameracore.CaptureSettings;
import cameracore.CaptureSurface;
import cameracore.QuirkSet;

import corequirks.CoreDeviceQuirks;

import quirks.DeviceQuirks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class FlashQuirkPolicy implements RequestPolicy {
    public boolean quirkActive;

    public FlashQuirkPolicy(QuirkSet quirks, int i) {
        // Kind 3 checks UseTorchAsFlashQuirk, and every other kind checks
        // Preview3AThreadCrashQuirk in the supplied set.
        if (i != 3) {
            this.quirkActive = quirks.contains(Preview3AThreadCrashQuirk.class);
        } else {
            this.quirkActive = quirks.contains(UseTorchAsFlashQuirk.class);
        }
    }

    /**
     * Kind 2 looks up TorchIsClosedAfterImageCapturingQuirk and kind 4 looks up SurfaceOrderQuirk
     * in the core registry. Kind 5 leaves quirkActive at its default of false, and any other kind
     * looks up StillCaptureFlashStopRepeatingQuirk.
     */
    public FlashQuirkPolicy(int i) {
        boolean z = true;
        if (i != 2) {
            if (i != 4) {
                if (i != 5) {
                    this.quirkActive = DeviceQuirks.registry.get(StillCaptureFlashStopRepeatingQuirk.class) != null;
                }
                return;
            } else {
                if (CoreDeviceQuirks.registry.get(SurfaceOrderQuirk.class) == null) {
                    z = false;
                }
                this.quirkActive = z;
                return;
            }
        }
        if (DeviceQuirks.registry.get(TorchIsClosedAfterImageCapturingQuirk.class) == null) {
            z = false;
        }
        this.quirkActive = z;
    }

    public FlashQuirkPolicy(boolean quirkActive) {
        this.quirkActive = quirkActive;
    }

    public FlashQuirkPolicy() {
    }

    /**
     * Copies the template type, every surface and all options from config. It then adds an option
     * set with FLASH_MODE 0, the Camera2 off value, after the copied ones.
     */
    public static CaptureSettings withFlashOff(CaptureSettings config) {
        CaptureSettingsBuilder builder = new CaptureSettingsBuilder();
        builder.templateType = config.templateType;
        Iterator it = Collections.unmodifiableList(config.surfaces).iterator();
        while (it.hasNext()) {
            builder.addSurface((CaptureSurface) it.next());
        }
        builder.addOptions(config.options);
        CaptureOptionsBuilder optionsBuilder = new CaptureOptionsBuilder(0);
        optionsBuilder.setOption(CaptureRequest.FLASH_MODE, 0);
        builder.addOptions(optionsBuilder.build());
        return builder.build();
    }

    /**
     * Returns true at the first request whose FLASH_MODE is 2, the Camera2 torch value, and skips
     * requests without the key. An element that is not a CaptureRequest throws ClassCastException.
     */
    public boolean hasFlashOnRequest(ArrayList requests, boolean shouldCheck) {
        if (!quirkActive || !shouldCheck) {
            return false;
        }
        for (Object request : requests) {
            Integer flashMode = (Integer) ((CaptureRequest) request).get(CaptureRequest.FLASH_MODE);
            if (flashMode != null && flashMode.intValue() == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * AE modes 2 and 3 are the Camera2 auto-flash and always-flash modes, so a list whose only
     * request has AE mode 1 yields false.
     */
    public boolean hasAutoFlashMode(ArrayList requests, boolean shouldCheck) {
        if (!quirkActive || !shouldCheck) {
            return false;
        }
        for (Object request : requests) {
            Integer mode = (Integer) ((CaptureRequest) request).get(CaptureRequest.CONTROL_AE_MODE);
            if (mode != null && (mode.intValue() == 2 || mode.intValue() == 3)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean matches(Size2 size) {
        return quirkActive;
    }

    @Override
    public boolean isActive() {
        return quirkActive;
    }
}
