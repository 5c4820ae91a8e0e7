/*
 * Interface constant holding one shared E.d_2 instance, created when the interface is initialized.
 */
package ocr.di;

public interface Defaults {
    static final E.d_2 defaultCounter = new E.d_2();
}
