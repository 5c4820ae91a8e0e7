/*
 * Wraps the back-side document of a DeDriverLicenseBack tree in typed, read-only accessors that
 * are filled once, at construction. The constructor reads one top-level restrictions field, then
 * takes the child named "Categories" and hands it to Categories, which in turn takes one child per
 * licence category and wraps each in a Category subclass. Each Category subclass reads the same
 * three fields from its own child node. Every required child is unwrapped with !!, so a missing
 * node throws NullPointerException while the object is being built; CategoryB1 alone may be absent
 * and is then null.
 */
package io.gallero.sdk.documentdata.entity

import documentmodel.DocumentBase
import documentmodel.FieldValue
import io.gallero.sdk.genericdocument.entity.GenericDocument
import lookup.findChildByType
import lookup.findFieldByType

/**
 * Every property is set in the constructor, in declaration order: restrictions first, then
 * categories. No lookup runs again after construction.
 */
class DeDriverLicenseBack(document: GenericDocument) : DocumentBase(document) {

    /**
     * These are the raw keys passed to findFieldByType. The NormalizedFieldNames below add the
     * document type as a dotted prefix.
     */
    object FieldNames {
        const val RESTRICTIONS = "Restrictions"
    }

    object NormalizedFieldNames {
        const val RESTRICTIONS = "DeDriverLicenseBack.Restrictions"
    }

    /**
     * This field is optional: when findFieldByType returns null, the let is skipped and
     * restrictions stays null, with no exception.
     */
    val restrictions = document.findFieldByType(FieldNames.RESTRICTIONS)?.let { FieldValue(it) }

    /**
     * This is the shared base of all seventeen category classes. Its lookups run against the
     * category's own child node, not against the back document, so every category reads its own
     * Restrictions, ValidFrom and ValidUntil. Inside this class, FieldNames resolves to the nested
     * object below and not to the outer one.
     */
    open class Category(document: GenericDocument) : DocumentBase(document) {

        object FieldNames {
            const val RESTRICTIONS = "Restrictions"
            const val VALID_FROM = "ValidFrom"
            const val VALID_UNTIL = "ValidUntil"
        }

        /**
         * These names use the fixed segment "Category" instead of the letter, so all category
         * classes share one normalized name per field. For example, A and CE both map restrictions
         * to "DeDriverLicenseBack.Category.Restrictions".
         */
        object NormalizedFieldNames {
            const val RESTRICTIONS = "DeDriverLicenseBack.Category.Restrictions"
            const val VALID_FROM = "DeDriverLicenseBack.Category.ValidFrom"
            const val VALID_UNTIL = "DeDriverLicenseBack.Category.ValidUntil"
        }

        /**
         * Each of the three fields is read on its own and may be null. A category can therefore
         * exist while any of its dates or restrictions is absent.
         */
        val restrictions = document.findFieldByType(FieldNames.RESTRICTIONS)?.let { FieldValue(it) }
        val validFrom = document.findFieldByType(FieldNames.VALID_FROM)?.let { FieldValue(it) }
        val validUntil = document.findFieldByType(FieldNames.VALID_UNTIL)?.let { FieldValue(it) }

    }

    /**
     * This lookup searches the back document for a child of type "Categories". If no such child
     * exists, !! throws NullPointerException and the whole DeDriverLicenseBack construction fails.
     */
    val categories: Categories = Categories(findChildByType(document, Categories.DOCUMENT_TYPE)!!)


    override fun getRequiredDocumentType(): String {
        return DOCUMENT_TYPE
    }

    /**
     * The document received here is already the "Categories" child, so each findChildByType below
     * looks one level deeper, for children named by the category code.
     */
    class Categories(document: GenericDocument) : DocumentBase(document) {

        /**
         * Sixteen of the seventeen category properties are required in the same way. A missing
         * child for any of them aborts construction through !!.
         */
        val a: CategoryA = CategoryA(findChildByType(document, CategoryA.DOCUMENT_TYPE)!!)

        val a1: CategoryA1 = CategoryA1(findChildByType(document, CategoryA1.DOCUMENT_TYPE)!!)

        val a2: CategoryA2 = CategoryA2(findChildByType(document, CategoryA2.DOCUMENT_TYPE)!!)

        val am: AM = AM(findChildByType(document, AM.DOCUMENT_TYPE)!!)

        val b: CategoryB = CategoryB(findChildByType(document, CategoryB.DOCUMENT_TYPE)!!)

        /**
         * Unlike its siblings, B1 uses ?.let instead of !!. Its absence gives null, and callers
         * have to handle the nullable type.
         */
        val b1: CategoryB1? = findChildByType(document, CategoryB1.DOCUMENT_TYPE)
                ?.let { CategoryB1(it) }

        val be: BE = BE(findChildByType(document, BE.DOCUMENT_TYPE)!!)

        val c: CategoryC = CategoryC(findChildByType(document, CategoryC.DOCUMENT_TYPE)!!)

        val c1: CategoryC1 = CategoryC1(findChildByType(document, CategoryC1.DOCUMENT_TYPE)!!)

        val c1E: C1E = C1E(findChildByType(document, C1E.DOCUMENT_TYPE)!!)

        val ce: CE = CE(findChildByType(document, CE.DOCUMENT_TYPE)!!)

        val d: CategoryD = CategoryD(findChildByType(document, CategoryD.DOCUMENT_TYPE)!!)

        val d1: CategoryD1 = CategoryD1(findChildByType(document, CategoryD1.DOCUMENT_TYPE)!!)

        val d1E: D1E = D1E(findChildByType(document, D1E.DOCUMENT_TYPE)!!)

        val de: DE = DE(findChildByType(document, DE.DOCUMENT_TYPE)!!)

        val l: CategoryL = CategoryL(findChildByType(document, CategoryL.DOCUMENT_TYPE)!!)

        val t: CategoryT = CategoryT(findChildByType(document, CategoryT.DOCUMENT_TYPE)!!)


        /**
         * Here DOCUMENT_TYPE binds to this class's own companion, which gives "Categories", not
         * the outer "DeDriverLicenseBack".
         */
        override fun getRequiredDocumentType(): String {
            return DOCUMENT_TYPE
        }

        /**
         * In each category subclass, the unqualified DOCUMENT_TYPE binds to that subclass's
         * companion. If a subclass's companion were removed, the name would quietly resolve to the
         * enclosing Categories value "Categories".
         */
        class CategoryA(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType(): String {
                return DOCUMENT_TYPE
            }


            /**
             * The normalized type joins the parent normalized type, a dot and the code. For
             * example, "DeDriverLicenseBack.Categories" + "." + "A" gives
             * "DeDriverLicenseBack.Categories.A".
             */
            companion object {
                const val DOCUMENT_TYPE = "A"
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.A"
            }
        }

        class CategoryA1(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType(): String {
                return DOCUMENT_TYPE
            }


            companion object {
                const val DOCUMENT_TYPE = "A1"
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.A1"
            }
        }

        class CategoryA2(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType(): String {
                return DOCUMENT_TYPE
            }


            companion object {
                const val DOCUMENT_TYPE = "A2"
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.A2"
            }
        }

        class AM(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType(): String {
                return DOCUMENT_TYPE
            }


            companion object {
                const val DOCUMENT_TYPE = "AM"
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.AM"
            }
        }

        class CategoryB(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType(): String {
                return DOCUMENT_TYPE
            }


            companion object {
                const val DOCUMENT_TYPE = "B"
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.B"
            }
        }

        /**
         * This is the one category class whose instance is created only when its child node
         * exists; see b1 above.
         */
        class CategoryB1(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType(): String {
                return DOCUMENT_TYPE
            }


            companion object {
                const val DOCUMENT_TYPE = "B1"
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.B1"
            }
        }

        class BE(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType(): String {
                return DOCUMENT_TYPE
            }


            companion object {
                const val DOCUMENT_TYPE = "BE"
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.BE"
            }
        }

        class CategoryC(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType(): String {
                return DOCUMENT_TYPE
            }


            companion object {
                const val DOCUMENT_TYPE = "C"
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.C"
            }
        }

        class CategoryC1(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType(): String {
                return DOCUMENT_TYPE
            }


            companion object {
                const val DOCUMENT_TYPE = "C1"
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.C1"
            }
        }

        class C1E(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType(): String {
                return DOCUMENT_TYPE
            }


            companion object {
                const val DOCUMENT_TYPE = "C1E"
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.C1E"
            }
        }

        class CE(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType(): String {
                return DOCUMENT_TYPE
            }


            companion object {
                const val DOCUMENT_TYPE = "CE"
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.CE"
            }
        }

        class CategoryD(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType(): String {
                return DOCUMENT_TYPE
            }


            companion object {
                const val DOCUMENT_TYPE = "D"
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.D"
            }
        }

        class CategoryD1(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType(): String {
                return DOCUMENT_TYPE
            }


            companion object {
                const val DOCUMENT_TYPE = "D1"
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.D1"
            }
        }

        class D1E(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType(): String {
                return DOCUMENT_TYPE
            }


            companion object {
                const val DOCUMENT_TYPE = "D1E"
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.D1E"
            }
        }

        class DE(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType(): String {
                return DOCUMENT_TYPE
            }


            companion object {
                const val DOCUMENT_TYPE = "DE"
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.DE"
            }
        }

        class CategoryL(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType(): String {
                return DOCUMENT_TYPE
            }


            companion object {
                const val DOCUMENT_TYPE = "L"
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.L"
            }
        }

        /**
         * T is the last required category in the Categories constructor, so if it is missing,
         * every lookup before it has already run when !! throws.
         */
        class CategoryT(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType(): String {
                return DOCUMENT_TYPE
            }


            companion object {
                const val DOCUMENT_TYPE = "T"
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.T"
            }
        }

        /**
         * At this level the raw type "Categories" also appears inside the normalized name. It is
         * the value the categories property at the top level searches for.
         */
        companion object {
            const val DOCUMENT_TYPE = "Categories"
            const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories"
        }

    }

    /**
     * At the root the raw and normalized types are identical, because there is no parent prefix.
     */
    companion object {
        const val DOCUMENT_TYPE = "DeDriverLicenseBack"
        const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack"
    }

}
