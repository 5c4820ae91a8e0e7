/*
 * Lazy-list item renderer that takes the filter at the given index from filters, resolves its
 * label and icon, and marks it selected when it is the same object as selectedFilter's value. It
 * then emits an icon button whose click handler is a remembered FilterSelection built from
 * onFilterSelected, the filter and previewState. The caller's changed bits are combined with the
 * composer's own change checks to decide whether the body runs or the group is skipped.
 */
package app.document;

import java.util.List;

import app.dialog.KotlinIntrinsics;
import app.lazy.Composer;
import app.lazy.ComposerImpl;
import app.lazy.EmptyMarker;
import app.lazy.MutableState;
import app.lazy.StateRef;
import app.ocr3.PageProcessingOptions;
import errors.InitializationException;
import widgets.CloseableUtils;
import functions.FourArgFunction;
import functions.Function0;
import functions.Function2;
import lambdas.ArityLambda;
import resources.PainterResources;
import converters.JsonMapConverter;
import bitmaps.BitmapUtils2;
import base.Unit;
import graphics.Painter;
import graphics.PainterCompanion;
import selection.FilterSelection;
import layout.ItemScope;

/**
 * Renders a single filter option.
 */
public final class FilterOptionItem extends ArityLambda
        implements FourArgFunction {

    public final List<PageProcessingOptions> filters;
    public final StateRef<PageProcessingOptions> selectedFilter;
    public final Function2 onFilterSelected;
    public final MutableState previewState;

    public FilterOptionItem(
            List<PageProcessingOptions> filters,
            StateRef<PageProcessingOptions> selectedFilter,
            Function2 onFilterSelected,
            MutableState previewState
    ) {
        super(4);
        this.filters = filters;
        this.selectedFilter = selectedFilter;
        this.onFilterSelected = onFilterSelected;
        this.previewState = previewState;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        ItemScope itemScope = (ItemScope) scope;
        int index2 = ((Number) index).intValue();
        Composer composer2 = (Composer) composer;
        int changed2 = ((Number) changed).intValue();
        int flags = changed2;
        // When the caller left bits 2 and 4 both clear, the composer is asked whether itemScope
        // changed and bit 4 or 2 is set accordingly; bits 32 and 16 are filled the same way for
        // the index.
        if ((changed2 & 6) == 0) {
            flags = changed2 | (((ComposerImpl) composer2).changed(itemScope) ? 4 : 2);
        }
        if ((changed2 & 48) == 0) {
            flags |= ((ComposerImpl) composer2).changedInt(index2) ? 32 : 16;
        }
        // The body is skipped only when the masked flags equal 146 and the composer is skipping;
        // for example changed 128 with scope and index unchanged gives 128 | 2 | 16 = 146.
        if ((flags & 147) != 146 || !((ComposerImpl) composer2).isSkipping()) {
            // The index must lie within filters, or get throws IndexOutOfBoundsException.
            PageProcessingOptions filter =
                    filters.get(index2);
            ComposerImpl composer$iv2 = (ComposerImpl) composer2;
            composer$iv2.startReplaceableGroup(-237758483);

            KotlinIntrinsics.checkNotNullParameter("<this>", filter);
            // Labels are chosen by ordinal, so reordering the enum changes which label each option
            // shows; an ordinal above 4 throws InitializationException.
            String filterName = BitmapUtils2.stringResource((switch (filter.ordinal()) {
                case 0 -> 2131755309;
                case 1 -> 2131755076;
                case 2 -> 2131755077;
                case 3 -> 2131755179;
                case 4 -> 2131755120;
                default -> throw new InitializationException();
            }), composer$iv2);

            composer$iv2.startReplaceableGroup(-497104290);
            Painter icon;
            // NO_FILTER loads its own drawable, the four other listed options share one icon, and
            // any other option throws.
            if (filter == PageProcessingOptions.NO_FILTER) {
                PainterCompanion painterCompanion = Painter.Companion;
                icon = PainterResources.painterResource(2131230909, composer$iv2);
            } else if (filter == PageProcessingOptions.GALLERO_BINARIZATION ||
                    filter == PageProcessingOptions.GALLERO_BINARIZATION_ANTIALIASED ||
                    filter == PageProcessingOptions.GRAYSCALE ||
                    filter == PageProcessingOptions.COLOR_DOCUMENT) {
                icon = JsonMapConverter.filterIcon();
            } else {
                throw new InitializationException();
            }
            composer$iv2.endGroup(false);

            boolean selected = selectedFilter.getValue() == filter;

            composer$iv2.startReplaceableGroup(-1531683556);
            Function2 onFilterSelected2 = onFilterSelected;
            // The non-short-circuit | makes both changed calls run on every pass, so each input is
            // checked even when the first already reports a change.
            boolean invalid$iv = (((ComposerImpl) composer$iv2).changed(onFilterSelected2) | ((ComposerImpl) composer$iv2).changed(filter));

            Object obj$iv = ((ComposerImpl) composer$iv2).rememberedValue();

            // The click handler is rebuilt only when the callback or the filter changes.
            if (invalid$iv || obj$iv == EmptyMarker.EMPTY) {
                obj$iv = new FilterSelection(onFilterSelected2, filter, FilterOptionItem.this.previewState, 11);
                ((ComposerImpl) composer$iv2).updateRememberedValue(obj$iv);
            }
            composer$iv2.endGroup(false);

            CloseableUtils.iconButton(icon, filterName, selected, (Function0) obj$iv, composer$iv2, 0);
            // Closes the outer group opened before the label lookup; start and end calls must stay
            // paired.
            composer$iv2.endGroup(false);
        } else {
            ((ComposerImpl) composer2).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
