package stubs;

import io.gallero.sdk.genericdocument.entity.CommonFieldType;
import io.gallero.sdk.genericdocument.entity.Field;
import io.gallero.sdk.genericdocument.entity.FieldDataFormat;
import io.gallero.sdk.genericdocument.entity.FieldParsedData;
import io.gallero.sdk.genericdocument.entity.FieldType;
import io.gallero.sdk.genericdocument.entity.FieldValidationStatus;
import io.gallero.sdk.genericdocument.entity.GenericDocument;
import io.gallero.sdk.genericdocument.entity.GenericDocumentType;
import io.gallero.sdk.genericdocument.entity.OcrResult;
import io.gallero.sdk.mrz.MrzDocumentType;
import io.gallero.sdk.mrz.MrzScannerResult;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Parses machine readable zone text (ICAO 9303: TD1 ID cards of 3 x 30 characters, TD2 of 2 x 36,
 * TD3 passports of 2 x 44, MRV-A/MRV-B visas of 2 x 44 / 2 x 36) into the SDK's "MRZ" generic
 * document: plain logic, used by the MRZ scanner's stand-in for its string parser. Check digits
 * (weights 7, 3, 1) mark their fields VALID or INVALID; the result succeeds when all are valid.
 */
final class MrzParser {
    private MrzParser() {
    }

    static MrzScannerResult parse(String text) {
        List<String> lines = lines(text);
        String raw = String.join("\n", lines);
        Format format = format(lines);
        if (format == null) {
            return new MrzScannerResult(false, raw, null);
        }
        Builder b = new Builder();
        String l1 = lines.get(0), l2 = lines.get(1);
        String code = l1.substring(0, 2);
        b.text("DocumentTypeCode", clean(code), null);
        b.text("DocumentType", documentType(code).name(), null);
        b.text("TravelDocType", format.name(), null);
        b.text("IssuingAuthority", clean(l1.substring(2, 5)), CommonFieldType.ISSUING_AUTHORITY);
        boolean valid;
        if (format == Format.TD1) {
            String l3 = lines.get(2);
            valid = b.checked("DocumentNumber", l1.substring(5, 14), l1.charAt(14), CommonFieldType.ID);
            b.text("Optional1", clean(l1.substring(15, 30)), null);
            valid &= b.date("BirthDate", l2.substring(0, 6), l2.charAt(6), CommonFieldType.BIRTH_DATE, true);
            b.text("Gender", clean(l2.substring(7, 8)), CommonFieldType.GENDER);
            valid &= b.date("ExpiryDate", l2.substring(8, 14), l2.charAt(14), CommonFieldType.EXPIRY_DATE, false);
            b.text("Nationality", clean(l2.substring(15, 18)), CommonFieldType.NATIONALITY);
            b.text("Optional2", clean(l2.substring(18, 29)), null);
            valid &= b.checkDigit("CheckDigitGeneral",
                    l1.substring(5, 30) + l2.substring(0, 7) + l2.substring(8, 15) + l2.substring(18, 29), l2.charAt(29));
            b.names(l3);
        } else {
            b.names(l1.substring(5));
            valid = b.checked("DocumentNumber", l2.substring(0, 9), l2.charAt(9), CommonFieldType.ID);
            b.text("Nationality", clean(l2.substring(10, 13)), CommonFieldType.NATIONALITY);
            valid &= b.date("BirthDate", l2.substring(13, 19), l2.charAt(19), CommonFieldType.BIRTH_DATE, true);
            b.text("Gender", clean(l2.substring(20, 21)), CommonFieldType.GENDER);
            valid &= b.date("ExpiryDate", l2.substring(21, 27), l2.charAt(27), CommonFieldType.EXPIRY_DATE, false);
            String checked = l2.substring(0, 10) + l2.substring(13, 20);
            switch (format) {
                case TD3:
                    valid &= b.checked("PersonalNumber", l2.substring(28, 42), l2.charAt(42), null);
                    valid &= b.checkDigit("CheckDigitGeneral", checked + l2.substring(21, 43), l2.charAt(43));
                    break;
                case TD2:
                    b.text("Optional1", clean(l2.substring(28, 35)), null);
                    valid &= b.checkDigit("CheckDigitGeneral", checked + l2.substring(21, 35), l2.charAt(35));
                    break;
                default: // visas carry no composite check digit
                    b.text("VisaOptional", clean(l2.substring(28)), null);
            }
        }
        GenericDocument document = new GenericDocument(new GenericDocumentType("MRZ", "MRZ", "MRZ", null),
                b.fields, Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), null, 1.0, 1.0);
        return new MrzScannerResult(valid, raw, document);
    }

    enum Format { TD1, TD2, TD3, MRV_A, MRV_B }

    private static List<String> lines(String text) {
        List<String> lines = new ArrayList<>();
        for (String line : text.toUpperCase().split("\\R")) {
            String l = line.replace(" ", "").trim();
            if (!l.isEmpty()) lines.add(l);
        }
        // One unbroken string of two or three lines' length is split into its lines.
        if (lines.size() == 1) {
            String l = lines.get(0);
            int n = l.length() == 90 ? 30 : l.length() == 72 ? 36 : l.length() == 88 ? 44 : 0;
            if (n > 0) {
                lines.clear();
                for (int i = 0; i < l.length(); i += n) lines.add(l.substring(i, i + n));
            }
        }
        return lines;
    }

    private static Format format(List<String> lines) {
        for (String l : lines) {
            if (!l.matches("[A-Z0-9<]+")) return null;
        }
        boolean visa = !lines.isEmpty() && lines.get(0).charAt(0) == 'V';
        if (lines.size() == 3 && lines.get(0).length() == 30 && lines.get(1).length() == 30 && lines.get(2).length() == 30) {
            return Format.TD1;
        }
        if (lines.size() != 2 || lines.get(0).length() != lines.get(1).length()) return null;
        switch (lines.get(0).length()) {
            case 44: return visa ? Format.MRV_A : Format.TD3;
            case 36: return visa ? Format.MRV_B : Format.TD2;
            default: return null;
        }
    }

    private static MrzDocumentType documentType(String code) {
        if (code.equals("AC")) return MrzDocumentType.CREW_MEMBER_CERTIFICATE;
        switch (code.charAt(0)) {
            case 'P': return MrzDocumentType.PASSPORT;
            case 'V': return MrzDocumentType.VISA;
            case 'I':
            case 'A':
            case 'C': return MrzDocumentType.ID_CARD;
            default: return MrzDocumentType.UNKNOWN;
        }
    }

    /** Fillers become spaces, leading and trailing ones are dropped. */
    private static String clean(String s) {
        return s.replace('<', ' ').trim();
    }

    static int checkDigit(String s) {
        int[] weights = {7, 3, 1};
        int sum = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            int v = c == '<' ? 0 : Character.isDigit(c) ? c - '0' : c - 'A' + 10;
            sum += v * weights[i % 3];
        }
        return sum % 10;
    }

    private static final class Builder {
        final List<Field> fields = new ArrayList<>();

        void text(String name, String value, CommonFieldType common) {
            add(name, value, common, FieldValidationStatus.NONE, Collections.emptyList());
        }

        void add(String name, String value, CommonFieldType common, FieldValidationStatus status, List<FieldParsedData> parsed) {
            fields.add(new Field(new FieldType(name, "MRZ." + name, "MRZ." + name, common, null),
                    new OcrResult(value, 1.0), 1.0, null, Collections.emptyList(), status, parsed));
        }

        /** The check digit's own field; true when it matches [checked]. An unfilled one counts as 0. */
        boolean checkDigit(String name, String checked, char digit) {
            boolean valid = (digit == '<' ? 0 : digit - '0') == MrzParser.checkDigit(checked);
            add(name, String.valueOf(digit), null, status(valid), Collections.emptyList());
            return valid;
        }

        boolean checked(String name, String value, char digit, CommonFieldType common) {
            boolean valid = checkDigit(checkDigitName(name), value, digit);
            add(name, clean(value), common, status(valid), Collections.emptyList());
            return valid;
        }

        /** YYMMDD, with its ISO form (birth dates after this year belong to the last century). */
        boolean date(String name, String value, char digit, CommonFieldType common, boolean birth) {
            boolean valid = checkDigit(checkDigitName(name), value, digit);
            List<FieldParsedData> parsed = new ArrayList<>();
            if (value.matches("\\d{6}")) {
                int yy = Integer.parseInt(value.substring(0, 2));
                int century = birth && yy > LocalDate.now().getYear() % 100 ? 1900 : 2000;
                parsed.add(new FieldParsedData(FieldDataFormat.ISO_DATE,
                        (century + yy) + "-" + value.substring(2, 4) + "-" + value.substring(4, 6)));
            }
            add(name, value, common, status(valid), parsed);
            return valid;
        }

        /** Primary identifier before "<<", secondary after it; fillers inside become spaces. */
        void names(String field) {
            int split = field.indexOf("<<");
            String surname = split < 0 ? field : field.substring(0, split);
            String given = split < 0 ? "" : field.substring(split + 2);
            text("Surname", clean(surname), CommonFieldType.SURNAME);
            text("GivenNames", clean(given), CommonFieldType.GIVEN_NAMES);
        }

        private static String checkDigitName(String name) {
            return "CheckDigit" + name;
        }

        private static FieldValidationStatus status(boolean valid) {
            return valid ? FieldValidationStatus.VALID : FieldValidationStatus.INVALID;
        }
    }
}
