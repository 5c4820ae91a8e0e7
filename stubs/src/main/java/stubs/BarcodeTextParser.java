package stubs;

import io.gallero.sdk.barcode.BarcodeDocumentFormat;
import io.gallero.sdk.genericdocument.entity.Field;
import io.gallero.sdk.genericdocument.entity.FieldType;
import io.gallero.sdk.genericdocument.entity.FieldValidationStatus;
import io.gallero.sdk.genericdocument.entity.GenericDocument;
import io.gallero.sdk.genericdocument.entity.GenericDocumentType;
import io.gallero.sdk.genericdocument.entity.OcrResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses a barcode's text into the SDK's barcode documents, for the stand-ins of the native
 * document parser and scanner. Only the plain-text formats are parsed for real: vCard (RFC 6350
 * properties: "VCard" with one child per property holding RawValue, TypeModifier and Value fields)
 * and SEPA (the EPC credit-transfer QR lines). AAMVA, boarding pass, DE medical plan, medical
 * certificate, ID card PDF417, Swiss QR, GS1 and HIBC have no served engine: nothing is parsed.
 */
final class BarcodeTextParser {
    private BarcodeTextParser() {
    }

    /** The document of the first accepted format the text parses as, or null. */
    static GenericDocument parse(String text, List<? extends BarcodeDocumentFormat> accepted) {
        for (BarcodeDocumentFormat format : accepted) {
            GenericDocument document = null;
            if (format == BarcodeDocumentFormat.VCARD) {
                document = vCard(text);
            } else if (format == BarcodeDocumentFormat.SEPA) {
                document = sepa(text);
            }
            if (document != null) {
                return document;
            }
        }
        return null;
    }

    private static final Map<String, String> VCARD_TYPES = new HashMap<>();

    static {
        String[] pairs = {"VERSION", "Version", "SOURCE", "Source", "KIND", "Kind", "XML", "XML", "N", "Name",
                "FN", "FirstName", "NICKNAME", "Nickname", "BDAY", "Birthday", "ANNIVERSARY", "Anniversary",
                "GENDER", "Gender", "ADR", "DeliveryAddress", "PHOTO", "Photo", "TEL", "TelephoneNumber",
                "EMAIL", "Email", "IMPP", "IMPP", "LANG", "Languages", "TZ", "TimeZone", "GEO", "GeoLocation",
                "TITLE", "Title", "ROLE", "Role", "LOGO", "Logo", "ORG", "Organisation", "MEMBER", "Member",
                "RELATED", "Related", "CATEGORIES", "Categories", "NOTE", "Note", "PRODID", "ProductId",
                "REV", "Revision", "SOUND", "Sound", "UID", "UID", "CLIENTPIDMAP", "ClientPIDMap", "URL", "URL",
                "KEY", "PublicKey", "FBURL", "BusyTimeURL", "CALADRURI", "CalendarURIForRequests",
                "CALURI", "CalendarURI"};
        for (int i = 0; i < pairs.length; i += 2) {
            VCARD_TYPES.put(pairs[i], pairs[i + 1]);
        }
    }

    /** Structured properties whose value is a ';'-separated list. */
    private static final List<String> STRUCTURED = List.of("N", "ADR", "ORG", "GENDER", "CLIENTPIDMAP");

    static GenericDocument vCard(String text) {
        // Folded lines (a line break followed by a space or tab) are joined first.
        String[] lines = text.replace("\r\n", "\n").replaceAll("\n[ \t]", "").split("\n");
        boolean inCard = false;
        List<GenericDocument> children = new ArrayList<>();
        for (String line : lines) {
            String l = line.trim();
            if (l.equalsIgnoreCase("BEGIN:VCARD")) {
                inCard = true;
                continue;
            }
            if (!inCard || l.isEmpty()) {
                continue;
            }
            if (l.equalsIgnoreCase("END:VCARD")) {
                break;
            }
            int colon = l.indexOf(':');
            if (colon <= 0) {
                continue;
            }
            String[] head = l.substring(0, colon).split(";");
            String name = head[0].substring(head[0].indexOf('.') + 1).toUpperCase();
            String type = name.startsWith("X-") ? "Custom" : VCARD_TYPES.get(name);
            if (type == null) {
                continue;
            }
            List<Field> fields = new ArrayList<>();
            fields.add(field("VCard." + type, "VCard.Entry", "RawValue", l));
            for (int i = 1; i < head.length; i++) {
                String param = head[i].substring(head[i].indexOf('=') + 1);
                for (String modifier : param.split(",")) {
                    fields.add(field("VCard." + type, "VCard.Entry", "TypeModifier", modifier));
                }
            }
            String value = l.substring(colon + 1);
            for (String v : STRUCTURED.contains(name) ? value.split("(?<!\\\\);", -1) : new String[]{value}) {
                fields.add(field("VCard." + type, "VCard.Entry", "Value", unescape(v)));
            }
            children.add(document(type, "VCard." + type, fields, Collections.emptyList()));
        }
        return !inCard ? null : document("VCard", "VCard", Collections.emptyList(), children);
    }

    private static final String[] SEPA_LINES = {"ServiceTag", "Version", "CharacterSet", "Identification",
            "ReceiverBIC", "ReceiverName", "ReceiverIBAN", "Amount", "Purpose", "Remittance", "Remittance",
            "Information"};

    /**
     * EPC QR: "BCD", version, character set, "SCT", BIC, name, IBAN, then the optional amount,
     * purpose, structured or unstructured remittance and the information to the payer.
     */
    static GenericDocument sepa(String text) {
        String[] lines = text.replace("\r\n", "\n").split("\n", -1);
        if (lines.length < 7 || !lines[0].trim().equals("BCD") || !lines[3].trim().equals("SCT")) {
            return null;
        }
        List<Field> fields = new ArrayList<>();
        for (int i = 0; i < Math.min(lines.length, SEPA_LINES.length); i++) {
            String value = lines[i].trim();
            // The two remittance lines exclude each other; only a filled one is kept.
            if (i < 7 || !value.isEmpty()) {
                fields.add(field("SEPA", "SEPA", SEPA_LINES[i], value));
            }
        }
        return document("SEPA", "SEPA", fields, Collections.emptyList());
    }

    private static String unescape(String value) {
        return value.replace("\\n", "\n").replace("\\N", "\n").replace("\\,", ",").replace("\\;", ";")
                .replace("\\\\", "\\");
    }

    private static Field field(String parent, String normalizedParent, String name, String value) {
        return new Field(new FieldType(name, parent + "." + name, normalizedParent + "." + name, null, null),
                new OcrResult(value, 1.0), 1.0, null, Collections.emptyList(),
                FieldValidationStatus.NONE, Collections.emptyList());
    }

    private static GenericDocument document(String name, String fullName, List<Field> fields, List<GenericDocument> children) {
        return new GenericDocument(new GenericDocumentType(name, fullName, fullName, null), fields, children,
                Collections.emptyList(), Collections.emptyList(), null, 1.0, 1.0);
    }
}
