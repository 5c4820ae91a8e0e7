/*
 * Runnable that calls one of two static routines on the captured controller: action 0 runs
 * runSnapCheck, and any other action runs SnapScheduler.runScheduled.
 */
package io.gallero.sdk.barcode;

public final class BarcodeAutoSnappingTask implements Runnable {
    // selects which controller callback the task runs
    public final int $action;
    public final BarcodeAutoSnappingController $controller;

    public BarcodeAutoSnappingTask(BarcodeAutoSnappingController barcodeAutoSnappingController, int action) {
        this.$action = action;
        this.$controller = barcodeAutoSnappingController;
    }

    @Override
    public final void run() {
        int action = this.$action;
        BarcodeAutoSnappingController barcodeAutoSnappingController = this.$controller;
        // Both branches receive the same controller, so tasks made with any nonzero action, such
        // as 1 or 7, behave the same.
        switch (action) {
            case 0:
                BarcodeAutoSnappingController.runSnapCheck(barcodeAutoSnappingController);
                return;
            default:
                BarcodeAutoSnappingController.SnapScheduler.runScheduled(barcodeAutoSnappingController);
                return;
        }
    }
}
