/*
 * Acts as a no-argument callback bound to a preview view model that passes one fixed item variant
 * to its handleAction method. The kind given at construction picks the variant in dispatchAction.
 * invoke calls dispatchAction in every branch of its switch and then returns the unit value.
 */
package app.ocr.result;

import runtime.ArityLambda;

import functions.Function0;

import units.Unit;

public final class ActionDispatcher extends ArityLambda implements Function0 {

    public final int kind;
    public final PreviewViewModel viewModel;

    public ActionDispatcher(PreviewViewModel viewModel, int kind) {
        super(0);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    /**
     * Maps kind to a variant: 0 gives variantC, 1 gives variantE, 2 gives variantB and 3 gives
     * variantA. Any other value, such as 4 or a negative number, gives variantD.
     */
    public final void dispatchAction() {
        int i = this.kind;
        switch(i){
            case 0:
                this.viewModel.handleAction(ItemVariant.variantC);
                break;
            case 1:
                this.viewModel.handleAction(ItemVariant.variantE);
                break;
            case 2:
                this.viewModel.handleAction(ItemVariant.variantB);
                break;
            case 3:
                this.viewModel.handleAction(ItemVariant.variantA);
                break;
            default:
                this.viewModel.handleAction(ItemVariant.variantD);
                break;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        switch(i){
            case 1:
                dispatchAction();
                break;
            case 2:
                dispatchAction();
                break;
            case 3:
                dispatchAction();
                break;
            case 4:
                dispatchAction();
                break;
            default:
                dispatchAction();
                break;
        }
        return unit;
    }

}
