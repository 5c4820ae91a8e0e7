/*
 * Wraps a credit card scanner so that a call with a long either clears its result (kind 0) or
 * sends the scanner's current configuration back through setConfig (any other kind). In both cases
 * invoke returns w_2.a and never a scan result.
 */
package io.gallero.creditcard;

import F5.c_2;

import G5.l_2;

import s5.w_2;

/** Clears the result of, or reapplies the configuration to, a credit card scanner. */
public final class CreditCardConfigFunction extends l_2 implements c_2 {
    public final JniCreditCardScanner scanner;
    public final int kind;

    public CreditCardConfigFunction(JniCreditCardScanner scanner, int kindParam) {
        super(1);
        this.kind = kindParam;
        this.scanner = scanner;
    }

    @Override
    public final Object invoke(Object handle) {
        Number value = (Number) handle;
        w_2 result = w_2.a;
        int currentKind = this.kind;

        switch (currentKind) {
            case 0:
                this.scanner.clearResult(value.longValue());
                break;
            default:
                // Reads getConfiguration from the same scanner and passes it straight back, so the
                // stored configuration is reapplied under the given long.
                this.scanner.setConfig(value.longValue(), this.scanner.getConfiguration());
                break;
        }
        return result;
    }
}
