/*
 * Lookup table that turns a DocumentDetectionStatus ordinal into a case number, from 1 for OK to 5
 * for OK_BUT_OFF_CENTER, so a switch can run over fixed int labels. Statuses not listed map to 0.
 */
package app.scan.pipeline;

import io.gallero.sdk.document.DocumentDetectionStatus;

public abstract class DetectionStatusMapping {
    public static final int[] $SwitchMap$io$gallero$sdk$document$DocumentDetectionStatus;

    static {
        int[] map = new int[DocumentDetectionStatus.values().length];
        try {
            map[DocumentDetectionStatus.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[DocumentDetectionStatus.OK_BUT_TOO_SMALL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[DocumentDetectionStatus.OK_BUT_BAD_ANGLES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[DocumentDetectionStatus.OK_BUT_BAD_ASPECT_RATIO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[DocumentDetectionStatus.OK_BUT_OFF_CENTER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$gallero$sdk$document$DocumentDetectionStatus = map;
    }
}
