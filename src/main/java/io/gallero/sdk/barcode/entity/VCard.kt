/*
 * Turns a generic document tree that holds a vCard into typed Kotlin properties. When a VCard is
 * built, it looks up each known child document by its type name and wraps it in the matching
 * nested class, leaving the property null when that child is absent. Each of those nested classes
 * extends Entry, which reads the child's RawValue, TypeModifier and Value fields into FieldValue
 * wrappers, so a read such as card.email?.values goes from VCard to Entry to FieldValue. All
 * lookups run once, in declaration order, while the object is constructed, and every property is a
 * val that is never reassigned. Version is the one child that must be present, and Custom is the
 * only child collected as a list.
 */
package io.gallero.sdk.barcode.entity

import documentmodel.DocumentBase
import documentmodel.FieldValue

import io.gallero.sdk.genericdocument.entity.GenericDocument

import lookup.findChildByType
import lookup.findChildrenByType
import lookup.findFieldByType
import lookup.findFieldsByType

/**
 * The same document instance goes to DocumentBase and is read by every property initializer below,
 * so each wrapper looks at the tree exactly as it stood when this constructor ran.
 */
class VCard(document: GenericDocument) : DocumentBase(document) {

    /**
     * The root's normalized type is the bare type name, while each nested entry's normalized type
     * is "VCard." followed by its own type, for example "VCard.Email" for Email.
     */
    companion object {
        const val DOCUMENT_TYPE = "VCard"
        const val DOCUMENT_NORMALIZED_TYPE = "VCard"
    }
    /**
     * Returns the root type constant; every nested class overrides this in the same way with its
     * own DOCUMENT_TYPE, so each wrapper reports the same string that its property lookup below
     * searches for.
     */
    override fun getRequiredDocumentType(): String = DOCUMENT_TYPE

    /**
     * Version wraps the one child that VCard requires. Its DOCUMENT_TYPE "Version" matches the
     * literal passed to findChildByType further down, but the two are written separately, so
     * renaming one means editing the other to keep each wrapper paired with the child it is built
     * from.
     */
    class Version(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Version"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.Version"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class Source(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Source"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.Source"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class Kind(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Kind"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.Kind"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class XML(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "XML"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.XML"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class Name(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Name"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.Name"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class FirstName(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "FirstName"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.FirstName"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class Nickname(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Nickname"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.Nickname"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class Birthday(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Birthday"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.Birthday"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class Anniversary(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Anniversary"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.Anniversary"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class Gender(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Gender"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.Gender"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class DeliveryAddress(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "DeliveryAddress"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.DeliveryAddress"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class Photo(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Photo"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.Photo"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class TelephoneNumber(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "TelephoneNumber"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.TelephoneNumber"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class Email(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Email"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.Email"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class IMPP(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "IMPP"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.IMPP"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class Languages(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Languages"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.Languages"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    /**
     * Inside VCard the simple name TimeZone means this nested class. Code outside needs
     * VCard.TimeZone, or an import alias, when it also uses java.util.TimeZone.
     */
    class TimeZone(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "TimeZone"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.TimeZone"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class GeoLocation(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "GeoLocation"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.GeoLocation"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class Title(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Title"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.Title"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class Role(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Role"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.Role"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class Logo(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Logo"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.Logo"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class Organisation(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Organisation"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.Organisation"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class Member(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Member"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.Member"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class Related(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Related"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.Related"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class Categories(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Categories"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.Categories"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class Note(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Note"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.Note"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class ProductId(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "ProductId"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.ProductId"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class Revision(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Revision"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.Revision"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class Sound(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Sound"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.Sound"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class UID(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "UID"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.UID"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    /**
     * As with TimeZone, the simple name URL means this nested class within VCard, so code that
     * also uses java.net.URL must qualify one of the two.
     */
    class URL(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "URL"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.URL"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class PublicKey(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "PublicKey"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.PublicKey"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class ClientPIDMap(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "ClientPIDMap"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.ClientPIDMap"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    /**
     * Unlike the other entry types, Custom may appear several times. VCard gathers every Custom
     * child into the customs list instead of holding a single nullable property.
     */
    class Custom(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Custom"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.Custom"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class BusyTimeURL(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "BusyTimeURL"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.BusyTimeURL"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class CalendarURIForRequests(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "CalendarURIForRequests"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.CalendarURIForRequests"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    class CalendarURI(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "CalendarURI"
            const val DOCUMENT_NORMALIZED_TYPE = "VCard.CalendarURI"
        }

        override fun getRequiredDocumentType() = DOCUMENT_TYPE
    }

    // Common shape of every vCard entry: an optional raw value plus type modifiers and values
    open class Entry(document: GenericDocument) : DocumentBase(document) {
        /**
         * Null when the child has no RawValue field; otherwise that field wrapped in FieldValue.
         * Only one raw value is read, while type modifiers and values are gathered as lists
         * because they may repeat.
         */
        val rawValue = document.findFieldByType("RawValue")?.let { FieldValue(it) }
        /**
         * The result is never null, because findFieldsByType is called without a safe call and map
         * always returns a list. Callers can iterate it without a null check.
         */
        val typeModifiers = document.findFieldsByType("TypeModifier").map { FieldValue(it) }
        /**
         * For example, a child with two Value fields and one TypeModifier field gives values.size
         * == 2 and typeModifiers.size == 1. All three properties are computed in Entry's
         * initializer, so each subclass instance holds them from construction on.
         */
        val values = document.findFieldsByType("Value").map { FieldValue(it) }

        /**
         * These are the same strings as the literals in the three lookups above. The lookups do
         * not refer to these constants, so changing a field name means editing both places.
         */
        object FieldNames {
            const val RAW_VALUE = "RawValue"
            const val TYPE_MODIFIER = "TypeModifier"
            const val VALUE = "Value"
        }
        /**
         * The constants carry the "VCard.Entry." prefix, not a per-subclass prefix such as
         * "VCard.Email.", because the three fields are declared once on Entry and inherited by
         * every subclass.
         */
        object NormalizedFieldNames {
            const val RAW_VALUE = "VCard.Entry.RawValue"
            const val TYPE_MODIFIER = "VCard.Entry.TypeModifier"
            const val VALUE = "VCard.Entry.Value"
        }
    }

    /**
     * The !! makes Version mandatory. If the document has no Version child, constructing a VCard
     * throws NullPointerException, and because Kotlin runs property initializers in order, none of
     * the lookups below run. Callers should only wrap documents that contain a Version child.
     */
    val version = Version(document.findChildByType("Version")!!)
    /**
     * This line and the ones that follow use the same pattern: findChildByType yields null when
     * nothing is found and ?.let then skips the wrapper, so a card without a Source child has
     * source == null while its other properties are filled in independently.
     */
    val source = document.findChildByType("Source")?.let { Source(it) }
    val kind = document.findChildByType("Kind")?.let { Kind(it) }
    val xml = document.findChildByType("XML")?.let { XML(it) }
    val name = document.findChildByType("Name")?.let { Name(it) }
    val firstName = document.findChildByType("FirstName")?.let { FirstName(it) }
    val nickname = document.findChildByType("Nickname")?.let { Nickname(it) }
    val birthday = document.findChildByType("Birthday")?.let { Birthday(it) }
    val anniversary = document.findChildByType("Anniversary")?.let { Anniversary(it) }
    val gender = document.findChildByType("Gender")?.let { Gender(it) }
    val deliveryAddress = document.findChildByType("DeliveryAddress")?.let { DeliveryAddress(it) }
    val photo = document.findChildByType("Photo")?.let { Photo(it) }
    val telephoneNumber = document.findChildByType("TelephoneNumber")?.let { TelephoneNumber(it) }
    val email = document.findChildByType("Email")?.let { Email(it) }
    val impp = document.findChildByType("IMPP")?.let { IMPP(it) }
    val languages = document.findChildByType("Languages")?.let { Languages(it) }
    val timeZone = document.findChildByType("TimeZone")?.let { TimeZone(it) }
    val geoLocation = document.findChildByType("GeoLocation")?.let { GeoLocation(it) }
    val title = document.findChildByType("Title")?.let { Title(it) }
    val role = document.findChildByType("Role")?.let { Role(it) }
    val logo = document.findChildByType("Logo")?.let { Logo(it) }
    val organisation = document.findChildByType("Organisation")?.let { Organisation(it) }
    val member = document.findChildByType("Member")?.let { Member(it) }
    val related = document.findChildByType("Related")?.let { Related(it) }
    val categories = document.findChildByType("Categories")?.let { Categories(it) }
    val note = document.findChildByType("Note")?.let { Note(it) }
    val productId = document.findChildByType("ProductId")?.let { ProductId(it) }
    val revision = document.findChildByType("Revision")?.let { Revision(it) }
    val sound = document.findChildByType("Sound")?.let { Sound(it) }
    val uid = document.findChildByType("UID")?.let { UID(it) }
    /**
     * Property order here differs from the order of the nested class declarations. The only effect
     * of that order is which lookups have already run if an earlier initializer throws.
     */
    val clientPIDMap = document.findChildByType("ClientPIDMap")?.let { ClientPIDMap(it) }
    val url = document.findChildByType("URL")?.let { URL(it) }
    val publicKey = document.findChildByType("PublicKey")?.let { PublicKey(it) }
    val busyTimeURL = document.findChildByType("BusyTimeURL")?.let { BusyTimeURL(it) }
    val calendarURIForRequests = document.findChildByType("CalendarURIForRequests")?.let { CalendarURIForRequests(it) }
    val calendarURI = document.findChildByType("CalendarURI")?.let { CalendarURI(it) }
    /**
     * Wraps every Custom child through the constructor reference ::Custom. findChildrenByType is
     * called without a safe call, so customs is a non-null list even when the card has no Custom
     * entries, and it is the only property that can hold several entries of one type.
     */
    val customs = document.findChildrenByType("Custom").map(::Custom)

}
