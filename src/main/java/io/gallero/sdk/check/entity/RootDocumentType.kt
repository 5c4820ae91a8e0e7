/*
 * Enumerates the supported check kinds and pairs each with a GenericDocumentType built from three
 * strings. USACheck, UAECheck and UnknownCheck take their first and third strings from their
 * classes' constants. The other kinds repeat their own name as literals.
 */
package io.gallero.sdk.check.entity

import io.gallero.sdk.genericdocument.entity.GenericDocumentType

enum class RootDocumentType(val type: GenericDocumentType) {
        USACheck(GenericDocumentType(io.gallero.sdk.check.entity.USACheck.DOCUMENT_NORMALIZED_TYPE, "USACheck", io.gallero.sdk.check.entity.USACheck.DOCUMENT_TYPE)),
        UAECheck(GenericDocumentType(io.gallero.sdk.check.entity.UAECheck.DOCUMENT_NORMALIZED_TYPE, "UAECheck", io.gallero.sdk.check.entity.UAECheck.DOCUMENT_TYPE)),
        /**
         * These kinds have no class constants here, so renaming one means changing all three
         * literals.
         */
        FRACheck(GenericDocumentType("FRACheck", "FRACheck", "FRACheck")),
        ISRCheck(GenericDocumentType("ISRCheck", "ISRCheck", "ISRCheck")),
        KWTCheck(GenericDocumentType("KWTCheck", "KWTCheck", "KWTCheck")),
        AUSCheck(GenericDocumentType("AUSCheck", "AUSCheck", "AUSCheck")),
        INDCheck(GenericDocumentType("INDCheck", "INDCheck", "INDCheck")),
        CANCheck(GenericDocumentType("CANCheck", "CANCheck", "CANCheck")),
        UnknownCheck(GenericDocumentType(io.gallero.sdk.check.entity.UnknownCheck.DOCUMENT_NORMALIZED_TYPE, "UnknownCheck", io.gallero.sdk.check.entity.UnknownCheck.DOCUMENT_TYPE));

        companion object {
            /**
             * Holds all nine entries in declaration order, the same order values() returns.
             */
            val ALL_TYPES = listOf(
                    USACheck, UAECheck,
                    FRACheck, ISRCheck, KWTCheck, AUSCheck, INDCheck, CANCheck,
                    UnknownCheck)
        }
    }
