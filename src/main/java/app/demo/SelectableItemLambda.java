/*
 * Composes one row of a lazy list from its index. A HeaderEntry becomes a date header, an
 * ItemEntry becomes a document row followed by a divider, and any other entry opens an empty
 * group. Each item row keeps its own remembered selected flag, which a launched
 * LaunchSelectionCoroutine refreshes through IsSelectedCollector from the shared selection set.
 * The row draws from that flag rather than reading the set directly.
 */
package app.demo;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import app.compose.ArityLambda;
import app.compose.StateFactory;
import app.core.UnitValue;
import app.demo.events.ComposeHelpersKt;
import app.dialog.KotlinIntrinsics;
import app.entries.HeaderEntry;
import app.entries.ItemEntry;
import app.entries.ListEntry;
import app.functions.FourArgFunction;
import app.functions.Function1;
import app.functions.Function2;
import app.icons.IconSet;
import app.json.JsonMapConverter;
import app.lazy.Composer;
import app.lazy.ComposerImpl;
import app.lazy.ComposerUtils;
import app.lazy.DefaultPolicy;
import app.lazy.EmptyMarker;
import app.lazy.MutableState;
import app.lazy.StateRef;
import app.lists.LazyItemScope;
import app.scanner.ui.EmptyMarkerValue;

public final class SelectableItemLambda extends ArityLambda implements FourArgFunction {
    public final List items;
    public final StateRef selectedIds;
    public final StateRef currentId;
    public final StateRef selectionMode;
    public final Function1 onClick;
    public final Function1 onLongClick;

    public SelectableItemLambda(List list, StateRef stateRef, StateRef stateRef2, StateRef stateRef3, Function1 function1, Function1 function12) {
        super(4);
        this.items = list;
        this.selectedIds = stateRef;
        this.currentId = stateRef2;
        this.selectionMode = stateRef3;
        this.onClick = function1;
        this.onLongClick = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int iIntValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int iIntValue2 = ((Number) obj4).intValue();
        // Each pair of bits records whether an argument changed. When the caller left them at
        // zero, the composer is asked, adding 4 or 2 for the scope and 32 or 16 for the index.
        if ((iIntValue2 & 6) == 0) {
            iIntValue2 |= ((ComposerImpl) composer).changed(lazyItemScope) ? 4 : 2;
        }
        if ((iIntValue2 & 48) == 0) {
            iIntValue2 |= ((ComposerImpl) composer).changedInt(iIntValue) ? 32 : 16;
        }
        // Skip when neither the scope nor the index changed and the composer allows skipping.
        if ((iIntValue2 & 147) != 146 || !((ComposerImpl) composer).getSkipping()) {
            // Trace of the check above: incoming flags of 128 with both arguments unchanged give
            // 128 | 2 | 16 = 146, and 146 & 147 = 146, so the row may skip. A changed index gives
            // 162, and 162 & 147 = 130, so the row recomposes. The index must lie within items, or
            // get throws.
            ListEntry listEntry = (ListEntry) this.items.get(iIntValue);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // Every branch opens exactly one group under this one. The header branch closes its
            // own, and the other two are closed by the endGroup that follows the inner if.
            composerImpl.startGroup(409286112);
            if (listEntry instanceof HeaderEntry) {
                composerImpl.startGroup(1398677506);
                ComposeHelpersKt.dateHeader(null, ((HeaderEntry) listEntry).label, composer, 0, 1);
                composerImpl.endGroup(false);
            } else {
                if (listEntry instanceof ItemEntry) {
                    composerImpl.startGroup(409469228);
                    composerImpl.startGroup(1398682221);
                    // The flag is created once per slot, starts false, and keeps its value across
                    // recompositions; it stays false until the effect first writes it.
                    Object objI = composerImpl.rememberedValue();
                    EmptyMarkerValue emptyMarkerValue = EmptyMarker.EMPTY;
                    if (objI == emptyMarkerValue) {
                        objI = StateFactory.mutableStateOf(Boolean.FALSE, DefaultPolicy.INSTANCE);
                        composerImpl.updateRememberedValue(objI);
                    }
                    MutableState mutableState = (MutableState) objI;
                    composerImpl.endGroup(false);
                    StateRef stateRef = this.selectedIds;
                    // The effect is keyed on the selection and the entry, so it reruns when either
                    // changes. The lambda itself is rebuilt when either the state or the
                    // entry changes.
                    Object effectKey = Arrays.asList((Collection) stateRef.getValue(), listEntry);
                    composerImpl.startGroup(1398685962);
                    boolean zG = composerImpl.changed(stateRef) | composerImpl.changed(listEntry);
                    Object objI2 = composerImpl.rememberedValue();
                    if (zG || objI2 == emptyMarkerValue) {
                        objI2 = new LaunchSelectionCoroutine(mutableState, stateRef, listEntry, null);
                        composerImpl.updateRememberedValue(objI2);
                    }
                    Function2 function2 = (Function2) objI2;
                    composerImpl.endGroup(false);
                    ComposerUtils.launchedEffect(effectKey, function2, composer);
                    ItemEntry itemEntry = (ItemEntry) listEntry;
                    // selected comes from the row's own flag. highlighted is true only when the
                    // entry's id equals currentId, and selectionMode is read from its state on
                    // each composition.
                    ComposeHelpersKt.documentListItem(null, itemEntry.id, itemEntry.title, itemEntry.pageCount, ((Boolean) this.selectionMode.getValue()).booleanValue(), ((Boolean) mutableState.getValue()).booleanValue(), KotlinIntrinsics.areEqual(itemEntry.id, this.currentId.getValue()), this.onClick, this.onLongClick, itemEntry.thumbnail, composer, 1073741824, 1);
                    JsonMapConverter.divider(null, IconSet.dividerColor, 1, 0.0f, composer, 384, 9);
                } else {
                    // Entries that are neither headers nor items only open a group, which the
                    // following endGroup closes, so the groups stay balanced.
                    composerImpl.startGroup(410508503);
                }
                composerImpl.endGroup(false);
            }
            composerImpl.endGroup(false);
            return UnitValue.INSTANCE;
        }
        ((ComposerImpl) composer).skipToGroupEnd();
        return UnitValue.INSTANCE;
    }
}
