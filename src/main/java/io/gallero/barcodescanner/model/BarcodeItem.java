/*
 * Builds a record of one detected barcode from raw inputs: text, bytes, an optional image, corner
 * points, a numeric type id, optional JSON and a string-keyed metadata map. The constructor does
 * all the work once. It maps the type id to a BarcodeType, parses the JSON into a document class
 * chosen by its documentFormat field, and keeps only metadata whose keys match BarcodeMetadataKey
 * names, converting them to enum keys. The getters return the stored references directly, so the
 * points list, metadata map and byte array are shared with callers.
 */
package io.gallero.barcodescanner.model;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import gc.NullChecks;

import io.gallero.barcodescanner.model.DEMedicalPlan.DEMedicalPlanDocument;
import io.gallero.barcodescanner.model.IDCardPDF417.IDCardPDF417Document;
import io.gallero.barcodescanner.model.MedicalCertificate.MedicalCertificateDocument;
import io.gallero.barcodescanner.model.SEPA.SEPADocument;
import io.gallero.barcodescanner.model.VCard.VCardDocument;
import io.gallero.barcodescanner.model.aamva.AAMVADocument;
import io.gallero.barcodescanner.model.boardingPass.BoardingPassDocument;
import io.gallero.barcodescanner.model.gs1.Gs1Document;
import io.gallero.barcodescanner.model.swissqr.SwissQRDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import r6.CollectionSizes;

public final class BarcodeItem {
    /**
     * May be null; it is the only reference parameter that is not null-checked.
     */
    private final Bitmap image;
    private final List<Point> pointsList;
    private final String rawString;
    private final BarcodeType type;
    private final Map<BarcodeMetadataKey, String> metadata;
    private final BarCodeFormattedResult formattedResult;
    private final byte[] rawBytes;

    /**
     * Throws if rawString, jsonString, rawBytes, pointsList or metadataInternal is null, or if
     * type is not a known id.
     */
    public BarcodeItem(String rawString, String jsonString, byte[] rawBytes, int type, Bitmap image, List<? extends Point> pointsList, Map<String, String> metadataInternal) {
        NullChecks.checkNotNullParameter(rawString, "rawString");
        NullChecks.checkNotNullParameter(jsonString, "jsonString");
        NullChecks.checkNotNullParameter(rawBytes, "rawBytes");
        NullChecks.checkNotNullParameter(pointsList, "pointsList");
        NullChecks.checkNotNullParameter(metadataInternal, "metadataInternal");

        this.rawString = rawString;
        this.rawBytes = rawBytes;
        this.image = image;
        // The unchecked cast only changes the static type; the caller's list is stored as is.
        this.pointsList = (List<Point>) pointsList;

        this.type = typeFromInt(type);

        // The "documentFormat" field decides which document class the JSON is parsed into.
        BarCodeFormattedResult formattedResult = null;
        // An empty jsonString leaves formattedResult null. Otherwise the JSON is parsed twice:
        // first as a generic object to read documentFormat, then again into the chosen class. A
        // missing field, or a format not listed below, also yields null. Matching is exact and
        // case-sensitive, so "swissqr" matches nothing.
        if (jsonString.length() != 0) {
            Gson gson = new Gson();
            JsonElement documentFormatElement = gson.fromJson(jsonString, JsonObject.class).get("documentFormat");
            if (documentFormatElement != null) {
                String documentFormat = documentFormatElement.getAsString();
                if (documentFormat != null) {
                    switch (documentFormat) {
                        case "SwissQR":
                            formattedResult = gson.fromJson(jsonString, SwissQRDocument.class);
                            break;
                        case "GS1":
                            formattedResult = gson.fromJson(jsonString, Gs1Document.class);
                            break;
                        case "SEPA":
                            formattedResult = gson.fromJson(jsonString, SEPADocument.class);
                            break;
                        case "AAMVA":
                            formattedResult = gson.fromJson(jsonString, AAMVADocument.class);
                            break;
                        case "VCard":
                            formattedResult = gson.fromJson(jsonString, VCardDocument.class);
                            break;
                        case "BoardingPass":
                            formattedResult = gson.fromJson(jsonString, BoardingPassDocument.class);
                            break;
                        case "IDCardPDF417":
                            formattedResult = gson.fromJson(jsonString, IDCardPDF417Document.class);
                            break;
                        // The format name and the target class differ here:
                        // "DisabilityCertificate" is parsed as a MedicalCertificateDocument.
                        case "DisabilityCertificate":
                            formattedResult = gson.fromJson(jsonString, MedicalCertificateDocument.class);
                            break;
                        case "DEMedicalPlan":
                            formattedResult = gson.fromJson(jsonString, DEMedicalPlanDocument.class);
                            break;
                    }
                }
            }
        }
        this.formattedResult = formattedResult;

        // Keep only entries whose key names a BarcodeMetadataKey constant.
        Map<String, String> filteredMetadata = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : metadataInternal.entrySet()) {
            String key = entry.getKey();
            // A key is kept only when it equals one constant's name() exactly, case included; any
            // other key is dropped without error.
            BarcodeMetadataKey[] knownKeys = BarcodeMetadataKey.values();
            List<String> knownNames = new ArrayList<>(knownKeys.length);
            for (BarcodeMetadataKey knownKey : knownKeys) {
                knownNames.add(knownKey.name());
            }
            boolean isKnown = false;
            if (!knownNames.isEmpty()) {
                Iterator<String> it = knownNames.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    if (NullChecks.areEqual(it.next(), key)) {
                        isKnown = true;
                        break;
                    }
                }
            }
            if (isKnown) {
                filteredMetadata.put(entry.getKey(), entry.getValue());
            }
        }
        // Because filtering used the same names, valueOf cannot fail here. Both LinkedHashMaps
        // keep the order in which metadataInternal iterated its entries.
        Map<BarcodeMetadataKey, String> destination = new LinkedHashMap<>(CollectionSizes.mapCapacity(filteredMetadata.size()));
        for (Map.Entry<String, String> entry : filteredMetadata.entrySet()) {
            destination.put(BarcodeMetadataKey.valueOf(entry.getKey()), entry.getValue());
        }
        this.metadata = destination;
    }

    /**
     * Maps the id to its type; for example, 11 yields QR_CODE. Ids 9, 16 and 28, and any id below
     * 0 or above 29, have no case and throw IllegalStateException, which aborts the constructor.
     */
    private BarcodeType typeFromInt(int typeId) {
        switch (typeId) {
            case 0: return BarcodeType.AZTEC;
            case 1: return BarcodeType.CODABAR;
            case 2: return BarcodeType.CODE_39;
            case 3: return BarcodeType.CODE_93;
            case 4: return BarcodeType.CODE_128;
            case 5: return BarcodeType.DATA_MATRIX;
            case 6: return BarcodeType.EAN_8;
            case 7: return BarcodeType.EAN_13;
            case 8: return BarcodeType.ITF;
            case 10: return BarcodeType.PDF_417;
            case 11: return BarcodeType.QR_CODE;
            case 12: return BarcodeType.DATABAR;
            case 13: return BarcodeType.DATABAR_EXPANDED;
            case 14: return BarcodeType.UPC_A;
            case 15: return BarcodeType.UPC_E;
            case 17: return BarcodeType.MSI_PLESSEY;
            case 18: return BarcodeType.IATA_2_OF_5;
            case 19: return BarcodeType.INDUSTRIAL_2_OF_5;
            case 20: return BarcodeType.CODE_25;
            case 21: return BarcodeType.MICRO_QR_CODE;
            case 22: return BarcodeType.USPS_INTELLIGENT_MAIL;
            case 23: return BarcodeType.ROYAL_MAIL;
            case 24: return BarcodeType.JAPAN_POST;
            case 25: return BarcodeType.ROYAL_TNT_POST;
            case 26: return BarcodeType.AUSTRALIA_POST;
            case 27: return BarcodeType.DATABAR_LIMITED;
            case 29: return BarcodeType.GS1_COMPOSITE;
            default: throw new IllegalStateException("Unknown barcode type from core: " + typeId);
        }
    }

    public final BarcodeType getType() { return this.type; }
    public final Bitmap getImage() { return this.image; }
    public final List<Point> getPointsList() { return this.pointsList; }
    public final String getRawString() { return this.rawString; }
    public final BarCodeFormattedResult getFormattedResult() { return this.formattedResult; }
    /**
     * Returned directly, so changes made through it affect this item.
     */
    public final Map<BarcodeMetadataKey, String> getMetadata() { return this.metadata; }
    /**
     * This is the same array that was passed in; no copy is made.
     */
    public final byte[] getRawBytes() { return this.rawBytes; }
}
