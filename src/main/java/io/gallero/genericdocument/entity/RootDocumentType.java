/*
 * Lists the root document kinds, each wrapping a GenericDocument.Type built from its own name
 * passed three times. It exposes them as a fixed list through the shared Companion object.
 */
package io.gallero.genericdocument.entity;

import lists.ListFactory;

import intrinsics.DefaultConstructorMarker;

import java.util.List;

public enum RootDocumentType {
    MRZ(new GenericDocument.Type("MRZ", "MRZ", "MRZ")),
    DeIdCardFront(new GenericDocument.Type("DeIdCardFront", "DeIdCardFront", "DeIdCardFront")),
    DeIdCardBack(new GenericDocument.Type("DeIdCardBack", "DeIdCardBack", "DeIdCardBack")),
    DePassport(new GenericDocument.Type("DePassport", "DePassport", "DePassport")),
    DeDriverLicenseFront(new GenericDocument.Type("DeDriverLicenseFront", "DeDriverLicenseFront", "DeDriverLicenseFront")),
    DeDriverLicenseBack(new GenericDocument.Type("DeDriverLicenseBack", "DeDriverLicenseBack", "DeDriverLicenseBack")),
    DeResidencePermitFront(new GenericDocument.Type("DeResidencePermitFront", "DeResidencePermitFront", "DeResidencePermitFront")),
    DeResidencePermitBack(new GenericDocument.Type("DeResidencePermitBack", "DeResidencePermitBack", "DeResidencePermitBack"));

    private final GenericDocument.Type type;
    /**
     * Must stay declared after the constants: creating Companion initializes its ALL_TYPES list,
     * which reads the constants. That list gets non-null values only because enum constants are
     * initialized first.
     */
    public static final Companion Companion = new Companion(null);

    RootDocumentType(GenericDocument.Type type) {
        this.type = type;
    }

    public final GenericDocument.Type getType() {
        return this.type;
    }

    public static final class Companion {
        /**
         * Holds every constant in declaration order, MRZ first and DeResidencePermitBack last; a
         * new constant must also be added here, or it is left out of this list.
         */
        private static final List<RootDocumentType> ALL_TYPES = ListFactory.listOf(
                RootDocumentType.MRZ,
                RootDocumentType.DeIdCardFront,
                RootDocumentType.DeIdCardBack,
                RootDocumentType.DePassport,
                RootDocumentType.DeDriverLicenseFront,
                RootDocumentType.DeDriverLicenseBack,
                RootDocumentType.DeResidencePermitFront,
                RootDocumentType.DeResidencePermitBack
        );

        private Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only gives a second signature that
         * delegates to the private one, which lets the enum build its Companion by passing null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final List<RootDocumentType> getALL_TYPES() {
            return ALL_TYPES;
        }
    }
}
