/*
 * Maps an index to a transformed list element. invoke takes a Number, reads items at that index
 * and returns whatever mapper gives for it; kind does not change the outcome.
 */
package app.demo;

import java.util.List;

import app.compose.ArityLambda;
import app.functions.Function1;

public final class ListItemMapper extends ArityLambda implements Function1 {
    public final int kind;
    public final Function1 mapper;
    public final List items;

    public ListItemMapper(Function1 function1, List list, int i) {
        super(1);
        this.kind = i;
        this.mapper = function1;
        this.items = list;
    }

    /**
     * The index must lie within items or List.get throws. For example, itemAt(2) returns
     * mapper(items.get(2)).
     */
    public final Object itemAt(int i) {
        switch (this.kind) {
            case 0:
                return this.mapper.invoke(this.items.get(i));
            case 1:
                return this.mapper.invoke(this.items.get(i));
            default:
                return this.mapper.invoke(this.items.get(i));
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return itemAt(((Number) obj).intValue());
            case 1:
                return itemAt(((Number) obj).intValue());
            default:
                return itemAt(((Number) obj).intValue());
        }
    }
}
